package org.caltaria.amma.photos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import extensions.clickWithThrottle
import org.caltaria.amma.R

class PhotosAdapter(val context: Context) : RecyclerView.Adapter<PhotosAdapter.PhotoHolder>() {

    val inflater = LayoutInflater.from(context)
    var photos: List<AmmaPhoto> = emptyList()

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val photo = photos[position]
        // Glide cancels any earlier load into this recycled ImageView, so an old image does not
        // land in a reused row.
        Glide.with(context).load(photo.media_url).into(holder.imageView)
        holder.titleView.text = photo.title
        // The position is captured at bind time and matches photos only until the list changes and
        // the row is bound again.
        // Opening the viewer (PhotoOpenClickListener's body) is wired here by the photos tab.
        holder.imageView.clickWithThrottle { }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val view = inflater.inflate(R.layout.item_photo, parent, false)
        return PhotoHolder(view)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    inner class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.photo_IV)
        val titleView: TextView = itemView.findViewById(R.id.photo_name)
    }

    @Keep data class AmmaPhoto(val id: String, val title: String, val media_url: String, val aspectRatio: String)
}
