/*
 * Shows one feed entry from Intent extras. It inflates the layout, wires the views by hand, then
 * fills in the date, the title, a type icon and an optional image. The type decides how the body
 * is shown: type 2 puts the content in a plain text view, and any other type rewrites the HTML and
 * loads it into a WebView. The image gets a listener that is handed the serialized AmmaFeed, and
 * the share icon gets one that is handed the title, date and content.
 */
package org.caltaria.amma.feed

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import app.feed.AmmaFeed
import app.feed.FeedImageClickListener
import androidx.viewbinding.ViewBindings
import app.parcel.FeedDetailBinding
import app.videos.ItemClickListener
import com.bumptech.glide.Glide
import java.util.regex.Pattern
import org.caltaria.amma.R

class DetailedFeedActivity : AppCompatActivity() {

    companion object {

        @JvmField
        val NONE = 0

    }

    /**
     * Set only in onCreate from the hand-built views; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedDetailBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_detailed_feed, null, false)
        // Each required view is looked up in the inflated tree; a missing ID throws with the
        // resource name, so the failing layout is easy to find.
        val shareImage = ViewBindings.findChildViewById<View>(root, R.id.shareImage) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.shareImage))
        val messageText = ViewBindings.findChildViewById<View>(root, R.id.messageText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.messageText))
        val contentWebView = ViewBindings.findChildViewById<View>(root, R.id.contentWebView) as WebView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.contentWebView))
        // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
        val view = root as ConstraintLayout
        binding = FeedDetailBinding(view, shareImage, messageText, contentWebView)
        setContentView(view)

        supportActionBar?.hide()

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")
        val mediaUrl = intent.getStringExtra("MEDIA_URL_KEY")
        val createdAt =intent.getStringExtra("CREATED_AT_KEY")
        val type = intent.getIntExtra("TYPE_KEY", NONE)
        val ammaFeed = intent.getSerializableExtra("amma feed item") as AmmaFeed


        // These views are not in the binding and are searched only after setContentView, when the
        // activity has a view tree.
        val feedImage = findViewById<ImageView>(R.id.feedImageView)
        val feedDate = findViewById<TextView>(R.id.feedDate)
        val feedTxt = findViewById<TextView>(R.id.feedText)
        val feedType = findViewById<ImageView>(R.id.feedTypeImageView)


        // Without a media URL the image is cleared and gets no click listener.
        if (mediaUrl != null) {

            Glide.with(this).load(mediaUrl).into(feedImage)
            feedImage.setOnClickListener(FeedImageClickListener(this, ammaFeed))
        } else {
            feedImage.setImageDrawable(null)
        }

        System.out.println("TITLE: ${title}")
        System.out.println("MEDIA_URL_KEY: ${mediaUrl}")
        System.out.println("type: ${type}")
        System.out.println("CRATED AT: ${createdAt}")

        feedDate.text = createdAt

        feedTxt.text = title

        // Unknown codes fall back to the NONE icon, so type 5 shows the same drawable as type 0.
        val resourceId = when (type) {
            NONE -> R.drawable.ic_fiber_manual_record_black_24dp
            1 -> R.drawable.ic_feed_type_html
            2 -> R.drawable.ic_chat_bubble_outline_black_24dp
            3 -> R.drawable.ic_feed_type_teaser
            else -> R.drawable.ic_fiber_manual_record_black_24dp

        }

        feedType.setImageResource(resourceId)

        binding.shareImage.setOnClickListener(
            ItemClickListener(
                this,
                title,
                createdAt,
                content
            )
        )

        // A missing content extra throws here, after the share listener is already set; past this
        // line content is smart-cast to String.
        content!!

        // Type 2 content is shown as raw text with no HTML handling, and only this branch makes
        // the text view visible.
        if (type == 2) {
            binding.messageText.text = content
            binding.messageText.visibility = View.VISIBLE
        } else {


            // Every "img" gets a width attribute so images fit the view: "<img src=x>" becomes
            // "<img width="100%" src=x>". Only tags change, not "img" in links or text.
            var newcontent =
                content.replace("<img", "<img width=\"100%\"").replace("<figure", "<img width=\"100%\" ")
            // This strips numeric character references, so "it&#8217;s" becomes "its". The pattern
            // also matches the empty "&#;".
            val pattern = Pattern.compile("&#[0-9]*;")
            val matcher = pattern.matcher(newcontent)
            newcontent = matcher.replaceAll("")

            System.out.println("CONTENT_KEY: ${newcontent}")

            // UTF-8 is given both as the WebView default and in the MIME type, so non-ASCII text
            // left after stripping decodes correctly.
            val settings = binding.contentWebView.settings
            settings.defaultTextEncodingName = "utf-8"

            binding.contentWebView.loadData(newcontent, "text/html; charset=utf-8", "utf-8")
        }


    }

    /**
     * The single View parameter fits the signature that a layout's android:onClick attribute
     * requires.
     */
    fun close(view: View) {
        finish()
    }

    fun heartFeed(view: View) {
        Toast.makeText(this, "Coming soon", Toast.LENGTH_SHORT).show()
    }
}
