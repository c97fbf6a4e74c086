package org.caltaria.amma.feed

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.compat.BaseActivity
import app.feed.AmmaFeed
import app.holder.ViewLookup
import com.bumptech.glide.Glide
import org.caltaria.amma.photos.TouchImageView

class TouchImageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both views are required; a missing one throws with its resource name.
        val root = layoutInflater.inflate(2131558467, null, false)
        val touchImageView = ViewLookup.findChild(root, 2131362192) as TouchImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362192))
        val textview = ViewLookup.findChild(root, 2131362343) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362343))
        val view = root as ConstraintLayout
        setContentView(view)

        actionBarCompat()?.hide()

        // The cast is non-null, so a missing feed extra throws here. The image and caption both
        // come from it.
        val ammaFeed = intent.getSerializableExtra("amma feed item") as AmmaFeed

        Glide.with(this).load(ammaFeed.mediaUrl)
            .into(touchImageView)

        textview.text = ammaFeed.title

    }


}
