package app.feed

import amma.ui.FeedFetcher
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.store.ContentDao
import kotlinx.coroutines.runBlocking
import org.caltaria.amma.db.AmmaDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.app.Activity
import android.widget.TextView
import org.caltaria.amma.feed.TouchImageActivity
import org.caltaria.amma.photos.TouchImageView
import org.junit.Assert.assertNotNull
import java.io.File
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedFetchTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fetcher = FeedFetcher(app)

    @After
    fun closeDatabase() {
        AmmaDB.instance?.close()
        AmmaDB.instance = null
    }

    private fun <T> read(live: LiveData<T>): T {
        var value: T? = null
        live.observeForever { value = it }
        val end = System.currentTimeMillis() + 10000
        while (value == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        return value!!
    }

    private fun stored(): List<Pair<String?, String?>> =
        read(FeedViewModel(app).feeds).map { (it as AmmaFeed).id to it.title }

    private fun onIo(work: (ContentDao) -> Unit) {
        val dao = AmmaDB.migrationCache.getContentDao(app)
        Executors.newSingleThreadExecutor().submit { work(dao) }.get()
    }

    @Test
    fun fetchStoresAllThreeSourcesNewestFirst() {
        runBlocking { fetcher.fetchAllFeeds() }
        val feeds = read(FeedViewModel(app).feeds).map { it as AmmaFeed }
        assertEquals(listOf("web-301", "fb-101", "tw-201", "tw-200", "fb-100", "web-300"), feeds.map { it.id })
        assertEquals(listOf("web", "facebook", "twitter"), feeds.take(3).map { it.typeName })
        assertEquals(listOf(1, 2, 2), feeds.take(3).map { it.type })
        assertEquals("https://twitter.example/amma/status/201", feeds[2].content)
        assertEquals(null, feeds[2].mediaUrl)
    }

    @Test
    fun unchangedFeedsAreNotStoredAgainUnlessForced() {
        var done = false
        runBlocking { fetcher.fetchAllFeeds(false) { done = true } }
        assertEquals(true, done)
        onIo { (it.db as AmmaDB).clearAllTables() }
        runBlocking { fetcher.fetchAllFeeds() }
        assertEquals(emptyList<Any>(), stored())
        runBlocking { fetcher.fetchAllFeeds(true) }
        assertEquals(6, stored().size)
    }

    @Test
    fun anErrorAnswerLeavesTheStoredFeeds() {
        onIo { it.insert(AmmaFeed("web-301", Date(1000), "stored before", "<p>old</p>", null, 1, "web")) }
        val data = File("stubs/data/feeds/web.json")
        val away = File("stubs/data/feeds/web.json.away")
        check(data.renameTo(away))
        try {
            runBlocking { fetcher.fetchAllFeeds(true) }
        } finally {
            check(away.renameTo(data))
        }
        val feeds = stored()
        assertEquals("web-301" to "stored before", feeds.last())
        assertEquals(listOf("fb-101", "tw-201", "tw-200", "fb-100", "web-301"), feeds.map { it.first })
    }

    @Test
    fun feedImageOpensZoomableImageWithTitle() {
        val feed = AmmaFeed("web-300", Date(1000), "Tree planting day", "<p>x</p>", "https://feed.example:8101/image?name=web-300.png", 1, "web")
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedImageClickListener(detail, feed).onClick(null)
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(TouchImageActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(TouchImageActivity::class.java, intent).setup().get()
        assertEquals("Tree planting day", screen.findViewById<TextView>(2131362343).text.toString())
        val image = screen.findViewById<TouchImageView>(2131362192)
        val end = System.currentTimeMillis() + 10000
        while (image.drawable == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(image.drawable)
    }
}
