/*
 * Robolectric tests of the feeds tab and of the detail and zoom screens it opens. feedList fetches
 * all feeds and marks the last visit as now. It then opens the main screen on tab 3, waits up to
 * 10 s for six rows and lays the list out at 1080 px wide. openRow clicks a row and builds the
 * detail screen from the intent that row started. The tests cover list order, redraw counts after
 * the page's view is rebuilt, HTML and plain-text details, image zoom and sharing.
 */
package app.feed

import amma.ui.FeedFetcher
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.caltaria.amma.MainActivity
import org.caltaria.amma.R
import org.caltaria.amma.db.AmmaDB
import org.caltaria.amma.feed.DetailedFeedActivity
import org.caltaria.amma.feed.TouchImageActivity
import org.caltaria.amma.photos.TouchImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Date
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
        // Fills the database before the screen opens, so the tab starts from stored feeds.
        runBlocking { FeedFetcher(RuntimeEnvironment.getApplication()).fetchAllFeeds() }
        // A visit just now: no feed counts as new (nor does a count that another test's main screen left), so the list
        // holds the feeds alone.
        FeedFetcher.newFeedCount = 0
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("last feed time", System.currentTimeMillis()).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.tabLayout.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep and a second idle give the background load time to post its rows to the main
        // thread.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":3") as FeedFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val end = System.currentTimeMillis() + 10000
        // Pumps until six rows arrive or 10 s pass; a shorter list fails later, at the test's own
        // count check.
        while ((list.adapter?.itemCount ?: 0) < 6 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        // A fixed width, with up to 20000 px of height, lays the rows out so their view holders
        // can be found by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    // Clicks a row and opens the detail screen with the intent the row started.
    private fun openRow(list: RecyclerView, position: Int): DetailedFeedActivity {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The intent the row started is read back from the application's record of started
        // activities.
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
    fun aFeedsTabShownAgainRedrawsItsListOncePerChange() {
        val activity = feedList().context as MainActivity
        // Tab 0 lets the feeds page's view go; tab 3 makes it again.
        activity.tabLayout.getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        activity.tabLayout.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":3") as FeedFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        var redraws = 0
        // Registered after the rebuilt list exists, so the count covers only the insert below.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { redraws++ }
        })
        val dao = AmmaDB.companion.getContentDao(activity)
        // Room refuses writes on the main thread, so the insert runs on its own thread and is
        // joined.
        val insert = Thread { dao.insert(AmmaFeed("web-302", Date(), "Newest", "<p>newest</p>", null, 1, "web")) }
        insert.start()
        insert.join()
        val end = System.currentTimeMillis() + 10000
        while (redraws == 0 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        // The pause after the first redraw leaves time for a second one, so a count of 1 means one
        // redraw for one change.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // 7 is the six fetched feeds plus the one just inserted.
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals(1, redraws)
    }

    @Test
    fun htmlRowOpensDetailWithTheHtmlInTheWebView() {
        val detail = openRow(feedList(), 0)
        assertEquals("Retreat registration opens", detail.findViewById<TextView>(R.id.feedText).text.toString())
        assertEquals(View.GONE, detail.binding.messageText.visibility)
        // The HTML that the WebView last loaded is read back from Robolectric's shadow.
        val html = shadowOf(detail.binding.contentWebView as WebView).lastLoadData.data
        assertTrue(html, html.contains("<img width=\"100%\"  src=") && !html.contains("&#8211;"))
        // "img" in a link is not a tag: the link stays whole.
        assertTrue(html, html.contains("<a href=\"https://www.retreat.example/img/retreat-map.png\">map</a>"))
        // Tapping the header image must open the zoom screen with the same feed item as a
        // serializable extra.
        detail.findViewById<View>(R.id.feedImageView).performClick()
        val image = shadowOf(detail).nextStartedActivity
        assertEquals(TouchImageActivity::class.java.name, image.component!!.className)
        assertEquals("web-301", (image.getSerializableExtra("amma feed item") as AmmaFeed).id)
        val screen = Robolectric.buildActivity(TouchImageActivity::class.java, image).setup().get()
        assertEquals("Retreat registration opens", screen.findViewById<TextView>(R.id.touchImageTitle).text.toString())
        val zoomable = screen.findViewById<TouchImageView>(R.id.touchImageView)
        val end = System.currentTimeMillis() + 10000
        // The image arrives later, so the loop pumps the looper for up to 10 s until a drawable is
        // set.
        while (zoomable.drawable == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(zoomable.drawable)
    }

    @Test
    fun plainTextRowOpensDetailWithTheTextAndShares() {
        val list = feedList()
        val date = (list.findViewHolderForAdapterPosition(2) as FeedItemViewHolder).dateText.text.toString()
        // Expected form: a three-letter weekday, the day number, May, then hour:minute and AM or
        // PM.
        assertTrue(date, date.matches(Regex("\\w{3} \\d+ May \\d+:\\d\\d [AP]M")))
        val detail = openRow(list, 2)
        // The detail screen must show exactly the row's date text.
        assertEquals(date, detail.findViewById<TextView>(R.id.feedDate).text.toString())
        val message = detail.binding.messageText
        assertEquals(View.VISIBLE, message.visibility)
        // This row's text is a link, shown in messageText while the HTML row above hides that
        // view.
        assertEquals("https://twitter.example/amma/status/201", message.text.toString())
        detail.binding.shareImage.performClick()
        val share = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text has three lines: the first line of the feed, the row's date, then the
        // link.
        assertEquals("The new bhajan recording is out today.\n$date\nhttps://twitter.example/amma/status/201",
            share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
