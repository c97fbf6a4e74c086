/*
 * Plays one YouTube video with related videos listed under it. onCreate sets the title and binds
 * VideoListAdapter to videoList with a PlayerTitleUpdater. It then starts the player's
 * asynchronous initialize and loads the related videos at the same time. The player arrives in
 * onInitializationSuccess, which attaches one listener for both state changes and playback events
 * and loads videoId.
 */
package org.caltaria.amma.videos

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evlevan.ResultObserver
import app.videos.PlayVideoViewModel
import app.videos.PlayerEventsListener
import app.videos.PlayerTitleUpdater
import app.videos.VideoListAdapter
import app.videos.loadRelatedVideos
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import org.caltaria.amma.R

/**
 * Plays the video of the videoId/videoTitle extras and lists the channel's videos related to it; a related video
 * plays in the same player.
 */
class PlayVideoActivity : AppCompatActivity(), YouTubePlayer.OnInitializedListener {
    /**
     * Set only in onInitializationSuccess; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: YouTubePlayer
    /**
     * Read when the player becomes ready, so the value held at that moment is the video loaded.
     */
    @JvmField var videoId: String? = null
    lateinit var titleView: TextView
    @JvmField val videoList = ArrayList<Any>()
    lateinit var videoAdapter: RecyclerView.Adapter<*>
    lateinit var viewModel: PlayVideoViewModel
    lateinit var channelId: String
    lateinit var apiKey: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_video)
        videoId = intent.getStringExtra("videoId")
        val videoTitle = intent.getStringExtra("videoTitle")
        channelId = getString(R.string.youtube_channel_id)
        apiKey = getString(R.string.youtube_api_key)
        viewModel = ViewModelProvider(this).get(PlayVideoViewModel::class.java)
        title = videoTitle
        titleView = findViewById<TextView>(R.id.youtube_video_title)!!
        titleView.text = videoTitle
        videoAdapter = VideoListAdapter(videoList, PlayerTitleUpdater(this))
        val related = findViewById<RecyclerView>(R.id.youtube_related_videos)!!
        related.layoutManager = LinearLayoutManager(this)
        related.adapter = videoAdapter
        findViewById<YouTubePlayerView>(R.id.youtube_player)!!.initialize(apiKey, this)
        loadRelatedVideos()
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        this.player = player
        val listener = PlayerEventsListener(player, this)
        player.setPlayerStateChangeListener(listener)
        player.setPlaybackEventListener(listener)
        player.loadVideo(videoId)
    }

    fun onRelatedVideosLoaded(response: Any?) {
        // The response goes straight to a ResultObserver of kind 2, as if a LiveData had delivered
        // it.
        ResultObserver(2, this).onChanged(response)
    }
}
