/*
 * Shows a playlist's videos in a RecyclerView backed by playlistItems. onCreate feeds the tab's
 * first page through ResultObserver kind 3 as a success response and launches loadPlaylistVideos.
 * Later pages come from loadNextPage. It requests nextPageToken's page from the view model's
 * youtubeDataSource and observes the result with the same observer kind. requestedToken keeps one
 * page from being asked for twice.
 */
package org.caltaria.amma.videos

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evlevan.ResultObserver
import app.network.ApiSuccess
import app.videos.PlaylistViewModel
import app.videos.RecyclerScrollListener
import app.videos.VideoClickListener
import app.videos.VideoListAdapter
import app.videos.YoutubeViewModel
import app.videos.loadPlaylistVideos
import kotlinx.coroutines.launch
import org.caltaria.amma.R
import org.caltaria.amma.videos.model.playlistitems.Item
import org.caltaria.amma.videos.model.playlistitems.PageInfo
import org.caltaria.amma.videos.model.playlistitems.PlaylistItemsListResponse

/**
 * A playlist's videos, starting with the page the YouTube tab has; further pages load as the list is scrolled to its
 * end. A video opens PlayVideoActivity.
 */
class PlaylistVideosActivity : AppCompatActivity(), VideoClickListener {
    @JvmField var nextPageToken: String? = null
    @JvmField val playlistItems = ArrayList<Any>()
    lateinit var playlistAdapter: RecyclerView.Adapter<*>
    lateinit var progressBar: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var playlistId: String
    private lateinit var apiKey: String
    private lateinit var playlistViewModel: PlaylistViewModel
    /**
     * Last token asked for; a repeated scroll event with the same nextPageToken then asks for
     * nothing.
     */
    private var requestedToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playlist_videos)
        // playlistId is required; a missing extra throws here.
        playlistId = intent.getStringExtra("playlistId")!!
        title = intent.getStringExtra("title")
        apiKey = getString(R.string.youtube_api_key)
        playlistViewModel = ViewModelProvider(this).get(PlaylistViewModel::class.java)
        progressBar = findViewById<View>(R.id.youtube_playlist_progress)!!
        playlistAdapter = VideoListAdapter(playlistItems, this)
        recyclerView = findViewById<RecyclerView>(R.id.youtube_playlist_videos)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = playlistAdapter
        recyclerView.addOnScrollListener(RecyclerScrollListener(0, this))
        // The tab's first page takes the later pages' way in, which leaves out private and deleted videos.
        val firstPage = intent.getParcelableArrayListExtra<Item>("items").orEmpty()
        // The response gets an empty etag and kind, the nextToken extra as its next page token,
        // and a PageInfo of the page size twice, e.g. 20 items give PageInfo(20, 20).
        ResultObserver(3, this).onChanged(ApiSuccess(PlaylistItemsListResponse("", firstPage, "", intent.getStringExtra("nextToken"),
            PageInfo(firstPage.size, firstPage.size))))
        lifecycleScope.launch { loadPlaylistVideos() }
    }

    /**
     * Asks for the page of nextPageToken once, and only while the list cannot scroll further down; the last page
     * has no token.
     */
    suspend fun loadNextPage() {
        val token = nextPageToken
        // Example: with token "B" already requested, or while the list can still scroll down, the
        // call returns at once.
        if (token.isNullOrEmpty() || token == requestedToken || recyclerView.canScrollVertically(1)) {
            return
        }
        // Recorded before the request, so calls that arrive while it runs return early.
        requestedToken = token
        progressBar.visibility = View.VISIBLE
        playlistViewModel.youtubeDataSource.fetchPlaylistItems(playlistId, apiKey, token, YoutubeViewModel.MAX_RESULTS)
            .observe(this, ResultObserver(3, this))
    }

    override fun loadVideo(videoId: String, title: String) {
        // These are the extras PlayVideoActivity reads in onCreate.
        startActivity(Intent(this, PlayVideoActivity::class.java).putExtra("videoId", videoId).putExtra("videoTitle", title))
    }
}
