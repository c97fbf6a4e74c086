/*
 * Shows stored verses and drives the song's audio. onCreate reads the extras and watches the
 * EvlevanVersesItem row stored under uniqueDBName through a LiveData that the invalidation tracker
 * creates for that table. It also launches loadEvlevan. Play and pause go through the bound
 * AudioPlaybackService. The shared playbackState and downloadingSongs LiveData update the buttons
 * through SongStateHandler.
 */
package org.caltaria.amma.evlevan2

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomSQLiteQuery
import app.databinding.EvlevanBinding
import app.evlevan.ContentAdapter
import app.evlevan.EvlevanViewModel
import app.evlevan.ResultObserver
import app.evlevan.ServiceBinder
import app.evlevan.SongStateHandler
import app.evlevan.loadEvlevan
import app.store.ContentDao
import app.store.ContentQueryTask
import kotlinx.coroutines.launch
import org.caltaria.amma.db.AmmaDB
import org.caltaria.amma.db.EvlevanCatalogItem

/**
 * The verses of one catalog item in one language (extras from app.evlevan.ClickHandler kind 0: name, file, lang,
 * test), with play/pause through AudioPlaybackService and download through AudioDownloadService.
 */
class EvlevanActivity : AppCompatActivity() {

    val viewModel: EvlevanViewModel by viewModels()
    lateinit var binding: EvlevanBinding
    lateinit var adapter: ContentAdapter
    lateinit var ammaDao: ContentDao
    lateinit var lang: String
    lateinit var evlevanFilename: String
    // One stored verses row (and ETag) per evlevan and language
    lateinit var uniqueDBName: String
    /**
     * Stays null until onServiceConnected runs, which is after bindService returns, and again
     * after a disconnect; playOrPause ignores clicks meanwhile.
     */
    private var playbackService: AudioPlaybackService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The binder must be a ServiceBinder or the cast throws; its service is the instance
            // whose player and handler playOrPause drives.
            playbackService = (service as ServiceBinder).service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            playbackService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EvlevanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras are required: a missing one throws NullPointerException here.
        lang = intent.getStringExtra("lang")!!
        evlevanFilename = intent.getStringExtra("name")!!
        // Name and language are joined with no separator, so name "a" with lang "en" gives "aen".
        uniqueDBName = evlevanFilename + lang
        // The test extra must hold an EvlevanCatalogItem or the cast throws; its song may be null,
        // which hides both audio buttons in updateAudioVisibility.
        viewModel.evlevan = intent.getSerializableExtra("test") as EvlevanCatalogItem
        viewModel.song = viewModel.evlevan.song
        title = viewModel.evlevan.title

        adapter = ContentAdapter(this, 0)
        binding.versesList.layoutManager = LinearLayoutManager(this)
        binding.versesList.adapter = adapter
        ammaDao = AmmaDB.companion.getContentDao(this)
        val query = RoomSQLiteQuery.acquire("SELECT * FROM EvlevanVersesItem WHERE title = ?", 1)
        query.bindString(1, uniqueDBName)
        (ammaDao.db as AmmaDB).invalidationTracker.createLiveData(arrayOf("EvlevanVersesItem"), ContentQueryTask(ammaDao, query, 2))
            .observe(this, ResultObserver(0, this))
        lifecycleScope.launch { loadEvlevan(this@EvlevanActivity) }

        binding.playButton.setOnClickListener { playOrPause() }
        binding.downloadButton.setOnClickListener {
            startService(Intent(this, AudioDownloadService::class.java).putExtra("SONG_NAME", viewModel.song))
        }
        val playing = SongStateHandler(this, 0)
        AudioPlaybackService.playbackState.observe(this) { playing.invoke(it) }
        val downloading = SongStateHandler(this, 1)
        AudioDownloadService.downloadingSongs.observe(this) { downloading.invoke(it) }
        // BIND_AUTO_CREATE creates the service if it is not running; the unbind in onDestroy
        // balances this bind.
        bindService(Intent(this, AudioPlaybackService::class.java), connection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        unbindService(connection)
        super.onDestroy()
    }

    /**
     * The flag is kept per song under "audio" plus the song name, e.g. "audiox" for song "x", and
     * reads false when never set.
     */
    private fun hasAudioFile() =
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("audio" + viewModel.song, false)

    private fun playOrPause() {
        val service = playbackService ?: return
        val song = viewModel.song ?: return
        // The state is a Pair of song and playing flag, compared by equality: this song playing
        // pauses, this song paused resumes, and any other value, such as null or another song,
        // asks the service to load this one.
        when (AudioPlaybackService.playbackState.value) {
            Pair(song, true) -> {
                service.mediaPlayer?.pause()
                AudioPlaybackService.playbackState.value = Pair(song, false)
            }
            Pair(song, false) -> {
                service.mediaPlayer?.start()
                AudioPlaybackService.playbackState.value = Pair(song, true)
            }
            else -> {
                // SongStateHandler makes the button clickable again and hides the loader once the song plays.
                binding.playButton.isClickable = false
                binding.audioLoader.visibility = View.VISIBLE
                val message = service.serviceHandler.obtainMessage()
                // The message carries the song name and whether its audio file is stored.
                message.data = bundleOf(AudioPlaybackService.SONG_NAME_KEY to song, service.HAS_AUDIO_FILE_KEY to hasAudioFile())
                service.serviceHandler.sendMessage(message)
            }
        }
    }

    fun showDownloadProgress() {
        binding.downloadButton.visibility = View.GONE
        binding.downloadProgress.visibility = View.VISIBLE
    }

    /**
     * Play shows only when there is a song; download shows only when there is a song with no
     * stored file.
     */
    fun updateAudioVisibility() {
        val song = viewModel.song
        binding.downloadProgress.visibility = View.GONE
        binding.playButton.visibility = if (song == null) View.GONE else View.VISIBLE
        binding.downloadButton.visibility = if (song == null || hasAudioFile()) View.GONE else View.VISIBLE
    }
}
