/*
 * Shows the feeds from FeedViewModel in a vertical list through FeedAdapter, replacing the
 * adapter's items on each LiveData emission. It shares a static new-feed count with FeedFetcher.
 * onResume reads that count and fades out MainActivity's badge after showing it. onStop saves the
 * current time in the default shared preferences and sets the count back to zero.
 */
package app.feed

import amma.ui.FeedFetcher
import app.util.RefreshListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.caltaria.amma.MainActivity
import org.caltaria.amma.R
import java.util.Date

class FeedFragment : Fragment() {

    private val viewModel: FeedViewModel by viewModels()
    private lateinit var adapter: FeedAdapter

    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    override fun onStop() {
        super.onStop()

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Stored as epoch milliseconds under the key "last feed time".
        prefs.edit().putLong("last feed time", Date().time).apply()

        // Resetting here means the next onResume shows only the feeds counted after this stop.
        FeedFetcher.newFeedCount = 0
    }

    override fun onResume() {
        super.onResume()

        System.out.println("resume online")

        val mainActivity = activity as MainActivity
        // Fades from fully opaque to transparent. fillAfter keeps the badge invisible once the
        // animation ends.
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = mainActivity.animationDuration
        animation.fillAfter = true

        val count = FeedFetcher.newFeedCount
        System.out.println("New feed: $count")
        // With a count of zero the badge is left exactly as it was.
        if (count>0) {
            mainActivity.newFeeds.text = "$count"
            mainActivity.newFeeds.startAnimation(animation)
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val context = requireContext()
        // Created here rather than in onCreateView, so the lateinit adapter must not be read
        // before onViewCreated runs.
        adapter = FeedAdapter(context, this)
        recyclerView.adapter = adapter

        val mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = mLayoutManager
        viewModel.feeds.observe(viewLifecycleOwner, Observer {
            // Each emission swaps in the new list reference and redraws every row.
            adapter.items = it
            adapter.notifyDataSetChanged()
        })

        mSwipeRefreshLayout = view.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        // While disabled, the pull gesture starts no refresh, even though the listener below is
        // still attached.
        mSwipeRefreshLayout.isEnabled = false
        mSwipeRefreshLayout.setOnRefreshListener(RefreshListener(5, this))
    }


}
