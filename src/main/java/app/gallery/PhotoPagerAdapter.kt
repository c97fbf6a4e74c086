/*
 * Supplies a ViewPager with one page per entry in the activity's photoList. Each page is inflated
 * from the photo_item layout, and Glide loads the image into a TouchImageView on it.
 * instantiateItem adds the page to the container and returns that same view as the page key, which
 * isViewFromObject compares with == and destroyItem removes.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide

import org.caltaria.amma.R
import org.caltaria.amma.photos.PhotoActivity
import org.caltaria.amma.photos.TouchImageView

class PhotoPagerAdapter(
    private val activity: PhotoActivity,
    private val context: Context

    ) : PagerAdapter() {
    override fun getCount(): Int {
        // photoList must be set before the pager asks for a count, since !! throws on null.
        return activity.photoList!!.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
         return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout: View = inflater.inflate(R.layout.photo_item, container, false)
        val image: String? = activity.photoList?.get(position)
        val imageView = layout.findViewById<View>(R.id.img) as TouchImageView

        println("current photo: " + image)

        Glide.with(context).load(image).into(imageView)

        container.addView(layout, 0)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

}
