package app.feed

import amma.ui.FeedFetcher
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.room.RoomSQLiteQuery
import app.store.ContentQueryTask
import org.caltaria.amma.db.AmmaDB

/**
 * The stored feeds, newest first, kept up to date by Room as new ones are saved; while there are new feeds (the
 * badge's count), their number comes first, for the adapter's "N new feed" row.
 */
class FeedViewModel(application: Application) : AndroidViewModel(application) {

    val feedFetcher: FeedFetcher? = FeedFetcher.instance

    @Suppress("UNCHECKED_CAST")
    val feeds: LiveData<ArrayList<Any>> = AmmaDB.companion.getContentDao(application).let { dao ->
        Transformations.map((dao.db as AmmaDB).invalidationTracker.createLiveData(arrayOf("AmmaFeed"),
            ContentQueryTask(dao, RoomSQLiteQuery.acquire("SELECT * FROM AmmaFeed ORDER BY created_at DESC", 0), 0)) as LiveData<List<Any>>) { rows ->
            ArrayList<Any>().apply {
                if (FeedFetcher.newFeedCount > 0) add(FeedFetcher.newFeedCount)
                addAll(rows)
            }
        }
    }
}
