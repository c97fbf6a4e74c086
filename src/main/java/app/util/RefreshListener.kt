package app.util

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedFragment
import app.feed.FeedViewModel
import app.feed.feedRefresh
import kotlinx.coroutines.launch

/** Pull to refresh; kind 5 is the feeds tab: fetch the feeds again, then stop the spinner. */
class RefreshListener(val kind: Int, val fragment: FeedFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = ViewModelProvider(fragment).get(FeedViewModel::class.java)
        fragment.lifecycleScope.launch {
            feedRefresh(viewModel)
            fragment.mSwipeRefreshLayout.isRefreshing = false
        }
    }
}
