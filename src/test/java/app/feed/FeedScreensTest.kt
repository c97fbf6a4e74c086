// Pending: runs once MainActivity, app.evlevan.ClickHandler and app.videos.ItemClickListener compile (verified here
// against throwaway stand-ins of those three); then move it to src/test/java/app/feed/.
package app.feed

import amma.ui.FeedFetcher
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.caltaria.amma.MainActivity
import org.caltaria.amma.R
import org.caltaria.amma.db.AmmaDB
import org.caltaria.amma.feed.DetailedFeedActivity
import org.caltaria.amma.feed.TouchImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedScreensTest {

    @After
    fun closeDatabase() {
        AmmaDB.instance?.close()
        AmmaDB.instance = null
    }

    // The feeds tab after a fetch from the stand-in, its list filled.
    private fun feedList(): RecyclerView {
        runBlocking { FeedFetcher(RuntimeEnvironment.getApplication()).fetchAllFeeds() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FeedFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val end = System.currentTimeMillis() + 10000
        while ((list.adapter?.itemCount ?: 0) < 6 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    // Clicks a row and opens the detail screen with the intent the row started.
    private fun openRow(list: RecyclerView, position: Int): DetailedFeedActivity {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DetailedFeedActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(DetailedFeedActivity::class.java, intent).setup().get()
    }

    @Test
    fun feedTabShowsTheFetchedFeedsNewestFirst() {
        val list = feedList()
        assertEquals(6, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0) as FeedItemViewHolder
        assertEquals("Retreat registration opens", first.titleText.text.toString())
    }

    @Test
    fun htmlRowOpensDetailWithTheHtmlInTheWebView() {
        val detail = openRow(feedList(), 0)
        assertEquals("Retreat registration opens", detail.findViewById<TextView>(R.id.feedText).text.toString())
        assertEquals(View.GONE, detail.binding.messageText.visibility)
        val html = shadowOf(detail.binding.contentWebView as WebView).lastLoadData.data
        assertTrue(html, html.contains("<img width=\"100%\"  src=") && !html.contains("&#8211;"))
        detail.findViewById<View>(R.id.feedImageView).performClick()
        val image = shadowOf(detail).nextStartedActivity
        assertEquals(TouchImageActivity::class.java.name, image.component!!.className)
        assertEquals("web-301", (image.getSerializableExtra("amma feed item") as AmmaFeed).id)
    }

    @Test
    fun plainTextRowOpensDetailWithTheTextAndShares() {
        val detail = openRow(feedList(), 2)
        val message = detail.binding.messageText
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("https://twitter.example/amma/status/201", message.text.toString())
        detail.binding.actionImage.performClick()
        val share = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("The new bhajan recording is out today.\n" + detail.findViewById<TextView>(R.id.feedDate).text + "\nhttps://twitter.example/amma/status/201",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
