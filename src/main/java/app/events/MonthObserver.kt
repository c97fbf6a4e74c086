package app.events

import amma.ui.SetUpdateTask
import androidx.lifecycle.Observer
import org.caltaria.amma.events.EventsAdapter
import org.caltaria.amma.events.EventsAdapter.AmmaEvent

/**
 * Shows each new event list, then, once the rows are laid out, scrolls to the upcoming event and
 * sets the month header.
 */
class MonthObserver(private val adapter: EventsAdapter, private val fragment: EventsFragment) : Observer<List<AmmaEvent>> {
    override fun onChanged(events: List<AmmaEvent>) {
        fragment.events = events
        adapter.events = events
        adapter.notifyDataSetChanged()
        adapter.mRecyclerView.post(SetUpdateTask(adapter, 9, fragment))
    }
}
