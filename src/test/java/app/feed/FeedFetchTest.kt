/*
 * Robolectric tests of FeedFetcher that read results back through FeedViewModel's LiveData. read
 * observes a LiveData and pumps the main looper for up to 10 s until a value arrives. onIo runs
 * DAO work on a separate thread and waits for it to finish. The tests check the merged order
 * across three sources, that unchanged feeds are skipped unless forced, and that an error answer
 * leaves stored rows.
 */
package app.feed

import amma.ui.FeedFetcher
import amma.ui.WebFeedFetcher
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.store.ContentDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.caltaria.amma.db.AmmaDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        // A LiveData still empty after 10 s fails here with a null-pointer error.
        return value!!
    }

    private fun stored(): List<Pair<String?, String?>> =
        read(FeedViewModel(app).feeds).map { (it as AmmaFeed).id to it.title }

    private fun onIo(work: (ContentDao) -> Unit) {
        val dao = AmmaDB.companion.getContentDao(app)
        // get() blocks until the work finishes and rethrows any failure from it.
        Executors.newSingleThreadExecutor().submit { work(dao) }.get()
    }

    @Test
    fun fetchStoresAllThreeSourcesNewestFirst() {
        runBlocking { fetcher.fetchAllFeeds() }
        val feeds = read(FeedViewModel(app).feeds).map { it as AmmaFeed }
        assertEquals(listOf("web-301", "fb-101", "tw-201", "tw-200", "fb-100", "web-300"), feeds.map { it.id })
        // Web rows must carry type 1, and facebook and twitter rows type 2.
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
        // After the tables are cleared, an unforced fetch must store nothing, while a forced one
        // must store all six feeds again.
        onIo { (it.db as AmmaDB).clearAllTables() }
        runBlocking { fetcher.fetchAllFeeds() }
        assertEquals(emptyList<Any>(), stored())
        runBlocking { fetcher.fetchAllFeeds(true) }
        assertEquals(6, stored().size)
    }

    @Test
    fun anErrorAnswerLeavesTheStoredFeeds() {
        onIo { it.insert(AmmaFeed("web-301", Date(1000), "stored before", "<p>old</p>", null, 1, "web")) }
        // The fetch runs for a source named "missing" on the IO dispatcher; the row stored above
        // must come back unchanged.
        runBlocking(Dispatchers.IO) { WebFeedFetcher(fetcher, "missing", "Etag-missing", true, "web", null).invoke(this, null) }
        assertEquals(listOf("web-301" to "stored before"), stored())
    }
}
