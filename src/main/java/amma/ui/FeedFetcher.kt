package amma.ui

import android.content.Context
import androidx.preference.PreferenceManager
import app.feed.AmmaFeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.caltaria.amma.db.AmmaDB
import org.caltaria.amma.feed.FbFeed
import org.caltaria.amma.feed.TwitterFeed
import org.caltaria.amma.feed.WebFeed
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the three feeds (Facebook, Twitter, web) and stores them as AmmaFeed rows. Each source
 * is fetched with its ETag unless forced; an unchanged or failed answer stores nothing.
 */
class FeedFetcher(context: Context) {

    val context: Context = context.applicationContext

    // ETag of the last answer per cache key, kept once its feeds are saved.
    private val pendingETags = HashMap<String, String>()

    suspend fun fetchAllFeeds(force: Boolean = false, onDone: (() -> Unit)? = null) {
        withContext(Dispatchers.IO) { FbFeedFetcher(this@FeedFetcher, "facebook", "Etag-facebook", force, "facebook", null).invoke(this, null) }
        withContext(Dispatchers.IO) { TwitterFeedFetcher(this@FeedFetcher, "twitter", "Etag-twitter", force, "twitter", null).invoke(this, null) }
        withContext(Dispatchers.IO) { WebFeedFetcher(this@FeedFetcher, "web", "Etag-web", force, "web", null).invoke(this, null) }
        onDone?.invoke()
    }

    companion object {
        @JvmField
        var instance: FeedFetcher? = null

        // Number of feeds newer than the last visit to the feeds tab (the badge count).
        @JvmField
        var newFeedCount: Int = 0

        // Lower bound for the new-feed count before the feeds tab was ever left.
        @JvmField
        var sinceTimestamp: Long = 0L

        /** The JSON list of feed accountId; "[]" when it is unchanged since cacheKey's ETag or the fetch fails. */
        @JvmStatic
        fun fetchUrl(fetcher: FeedFetcher, accountId: String, cacheKey: String, force: Boolean): String {
            val prefs = PreferenceManager.getDefaultSharedPreferences(fetcher.context)
            val connection = URL("https://feed.example:8101/feed?feed=$accountId").openConnection() as HttpURLConnection
            try {
                if (!force) connection.setRequestProperty("If-None-Match", prefs.getString(cacheKey, ""))
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return "[]"
                val json = connection.inputStream.bufferedReader().readText()
                connection.getHeaderField("ETag")?.let { synchronized(fetcher.pendingETags) { fetcher.pendingETags[cacheKey] = it } }
                return json
            } catch (e: IOException) {
                println("feed $accountId not fetched: $e")
                return "[]"
            } finally {
                connection.disconnect()
            }
        }

        /** Stores each feed as an AmmaFeed row tagged with its source, then keeps the answer's ETag. */
        @JvmStatic
        fun saveFeeds(fetcher: FeedFetcher, feeds: List<*>, tag: String, cacheKey: String) {
            val dao = AmmaDB.companion.getContentDao(fetcher.context)
            for (feed in feeds) {
                dao.insert(when (feed) {
                    is FbFeed -> AmmaFeed(feed.id, feed.created_time, feed.message, feed.permalink_url, feed.media_url, 2, tag)
                    is TwitterFeed -> AmmaFeed(feed.id, feed.created_at, feed.text, feed.url, feed.media_url, 2, tag)
                    else -> (feed as WebFeed).let { AmmaFeed(it.id, it.created_at, it.title, it.content, it.media_url, 1, tag) }
                })
            }
            val eTag = synchronized(fetcher.pendingETags) { fetcher.pendingETags.remove(cacheKey) }
            if (eTag != null) PreferenceManager.getDefaultSharedPreferences(fetcher.context).edit().putString(cacheKey, eTag).apply()
        }
    }
}
