package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import app.store.ContentDao
import app.store.ContentQueryTask
import app.store.EntityInsertAdapter
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.caltaria.amma.DefaultApplication
import org.caltaria.amma.db.AmmaDB
import org.caltaria.amma.events.EventsAdapter
import org.caltaria.amma.events.EventsAdapter.AmmaEvent
import java.net.URL

class EventsViewModel : ViewModel() {
    val dao: ContentDao = AmmaDB.companion.getContentDao(DefaultApplication.applicationContext())

    // Oldest first: the month header and the upcoming-event scroll read list positions as dates.
    @Suppress("UNCHECKED_CAST")
    val events = (dao.db as AmmaDB).invalidationTracker.createLiveData(arrayOf("AmmaEvent"),
        ContentQueryTask(dao, RoomSQLiteQuery.acquire("SELECT * FROM AmmaEvent ORDER BY start ASC", 0), 3)) as LiveData<List<AmmaEvent>>

    init {
        viewModelScope.launch { feedLoad(this@EventsViewModel) }
    }
}

/** Downloads the events feed and stores its items in the AmmaEvent table in one transaction. */
fun loadEvents(viewModel: EventsViewModel) {
    val events = Gson().fromJson(URL("https://feed.example:8101/feed?feed=events").readText(), EventsAdapter.Events::class.java)
    val db = viewModel.dao.db as AmmaDB
    db.runInTransaction(Runnable { (viewModel.dao.eventInsert as EntityInsertAdapter).insert(events.items) })
}
