/*
 * Shows events in a vertical RecyclerView backed by an EventsAdapter and keeps a header showing
 * the month and year of the item in the middle of the visible range. onCreateView builds the list,
 * stores the layout manager and header view, and connects the view model's events LiveData to a
 * MonthObserver. It also attaches a scroll listener and a next-month button handler, each of which
 * is given the fragment or the adapter. updateMonthHeader reads the `events` field, the stored
 * layout manager and the header view, so it can only run after onCreateView has set them.
 */
package app.events

import amma.ui.ClickHandler
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.videos.RecyclerScrollListener
import org.caltaria.amma.MainActivity
import org.caltaria.amma.R
import org.caltaria.amma.events.EventsAdapter
import org.caltaria.amma.events.EventsAdapter.AmmaEvent

class EventsFragment : Fragment() {


    private val viewModel: EventsViewModel by viewModels()
    lateinit var layoutManager: LinearLayoutManager

    var events = listOf<AmmaEvent>()
    lateinit var monthTV: TextView

    override fun onResume() {
        super.onResume()

        // The light status bar flag exists from API 23. Assigning systemUiVisibility replaces the
        // whole flag set rather than adding to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.window?.decorView?.apply{
                systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.tabLayout.setBackgroundResource(R.color.white)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_events, container, false)
        val recyclerView = root.findViewById<View>(R.id.calendarView) as RecyclerView
        val context = requireContext()
        val mAdapter = EventsAdapter(context)
        recyclerView.adapter = mAdapter
        // Kept in a field because updateMonthHeader asks it for the first and last visible
        // positions.
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        monthTV = root.findViewById<View>(R.id.month) as TextView

        recyclerView.addOnScrollListener(RecyclerScrollListener(2, this))

        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed, not
        // when the fragment is.
        viewModel.events.observe(viewLifecycleOwner, MonthObserver(mAdapter, this))
        root.findViewById<TextView>(R.id.nextMonthButton)
                .setOnClickListener(ClickHandler(6, mAdapter))

        return root
    }

    fun updateMonthHeader() {
        if (events.isEmpty()) return
        // Integer midpoint of the visible range: first 4 and last 9 give 6. With nothing laid out,
        // both calls return -1, so midPos is -1 and the next check returns.
        val midPos = (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition())/2
        // `events` can differ in length from what the adapter shows, so the index is
        // bounds-checked before use.
        if (midPos<0 || midPos>=events.size)
            return
        val date = events[midPos].start.date
        // The header is the full month name, a comma, then the four-digit year.
        val month = DateFormat.format("MMMM", date)
        val year = DateFormat.format("yyyy", date)
        val header = "$month, $year"
        monthTV.text = header
    }
}
