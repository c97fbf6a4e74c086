/*
 * Displays one feed image in a TouchImageView together with its title. onCreate inflates the
 * layout and checks that both views exist, then hides the action bar. It then reads the serialized
 * AmmaFeed from the intent and has Glide load its mediaUrl into the view.
 */
package org.caltaria.amma.feed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import app.feed.AmmaFeed
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import org.caltaria.amma.photos.TouchImageView
import org.caltaria.amma.R

class TouchImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_touch_image, null, false)
        // A missing view throws with its resource name, and the root must be a ConstraintLayout.
        val touchImageView = ViewBindings.findChildViewById<View>(root, R.id.touchImageView) as TouchImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.touchImageView))
        val titleView = ViewBindings.findChildViewById<View>(root, R.id.touchImageTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.touchImageTitle))
        val view = root as ConstraintLayout
        setContentView(view)

        supportActionBar?.hide()

        // The extra must be present and must be an AmmaFeed; otherwise this cast throws and the
        // activity fails in onCreate.
        val ammaFeed = intent.getSerializableExtra("amma feed item") as AmmaFeed

        Glide.with(this).load(ammaFeed.mediaUrl)
            .into(touchImageView)

        titleView.text = ammaFeed.title

    }


}
