package app.feed

import android.app.Activity
import android.content.Intent
import android.view.View
import org.caltaria.amma.feed.TouchImageActivity

/** Opens the feed's picture full screen, zoomable, with its title. */
class FeedImageClickListener(val activity: Activity, val feed: AmmaFeed) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, TouchImageActivity::class.java).putExtra("amma feed item", feed))
    }
}
