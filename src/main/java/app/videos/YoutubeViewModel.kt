/*
 * Starts syncPlaylists in viewModelScope as soon as it is built. loadChannel asks the API for the
 * channel's sections and keeps a switchMap over the answer observed forever, with
 * ChannelSectionsHandler turning each answer into further LiveData. fetchPlaylistDetails records
 * the id in playlistOrder, enqueues the playlists request, fetches the first page through
 * youtubeDataSource and adds both LiveData to videosMediator. handlePlaylistResponse merges one
 * playlist into the mediator's map in playlistOrder and updates latestVideo for the uploads
 * playlist. onCleared removes the forever observer.
 */
package app.videos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.api.LiveDataCallback
import app.evlevan.LambdaObserver
import app.network.ApiResult
import app.network.ApiSuccess
import app.util.Dispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.caltaria.amma.R
import org.caltaria.amma.videos.model.ChannelSectionListResponse
import org.caltaria.amma.videos.model.playlistitems.Item
import org.caltaria.amma.videos.model.playlistitems.PlaylistItemsListResponse

/**
 * The channel's playlists for the YouTube tab: the uploads playlist and every single-playlist section, each with its
 * title and first page of videos, and the latest upload.
 */
class YoutubeViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val playlistsByTitle = LinkedHashMap<String, PlaylistItemsListResponse>()
    @JvmField val channelInfo = MutableLiveData<LinkedHashMap<String, PlaylistItemsListResponse>>()
    /**
     * Set only by handlePlaylistResponse, to the first item of the uploads playlist's first page,
     * or null when that page is empty.
     */
    @JvmField val latestVideo = MutableLiveData<Item>()
    // playlist id -> (title, first page)
    @JvmField val videosMediator = MediatorLiveData<Map<String, Pair<String, PlaylistItemsListResponse>>>()
    // The playlist ids in the order fetchPlaylistDetails was called: uploads first, then the channel's sections.
    private val playlistOrder = LinkedHashSet<String>()

    val youtubeDataSource = Dispatcher(28)
    val apiKey: String = application.getString(R.string.youtube_api_key)
    val channelId: String = application.getString(R.string.youtube_channel_id)
    val uploadsPlaylistId: String = application.getString(R.string.youtube_uploads_playlist)

    // The sections chain runs only while observed; the view model keeps it observed until it is cleared.
    private var sections: LiveData<Any?>? = null
    /**
     * Does nothing. It only keeps the chain active so switchMap keeps reacting to result.
     */
    private val keepObserved = Observer<Any?> { }

    init {
        viewModelScope.launch { syncPlaylists() }
    }

    suspend fun loadChannel(vm: YoutubeViewModel) {
        val result = MutableLiveData<ApiResult>()
        vm.youtubeDataSource.youtubeService.getChannelSections(
            mapOf("part" to "snippet,contentDetails", "channelId" to vm.channelId, "key" to vm.apiKey)
        ).enqueue(LiveDataCallback(result, 2))
        val handler = ChannelSectionsHandler(vm, 1)
        @Suppress("UNCHECKED_CAST")
        val chain = Transformations.switchMap(result) { handler.invoke(it) as LiveData<Any?>? }
        chain.observeForever(keepObserved)
        vm.sections = chain
    }

    suspend fun fetchPlaylistDetails(playlistId: String) {
        // The id is added before any request, so the order of calls holds even when answers arrive
        // in another order. A repeated id keeps its first place in the set.
        playlistOrder += playlistId
        val playlist = MutableLiveData<ApiResult>()
        youtubeDataSource.youtubeService.getPlaylists(
            mapOf("part" to "snippet", "id" to playlistId, "key" to apiKey)
        ).enqueue(LiveDataCallback(playlist, 2))
        // MAX_RESULTS, which is 5, caps the size of this first page.
        val items = youtubeDataSource.fetchPlaylistItems(playlistId, apiKey, "", MAX_RESULTS)
        val playlistArrived = Ref.BooleanRef()
        val itemsArrived = Ref.BooleanRef()
        // Both observers get the same two flags with their positions swapped, plus the other
        // LiveData. Each one holds its own flag first and its partner's second.
        videosMediator.addSource(playlist, LambdaObserver(CollectLambda(playlistArrived, itemsArrived, items, this, playlistId, playlist, 1), 2))
        videosMediator.addSource(items, LambdaObserver(CollectLambda(itemsArrived, playlistArrived, playlist, this, playlistId, items, 0), 2))
    }

    override fun onCleared() {
        // Without this, the forever observer keeps the chain and its handler running after the
        // view model is cleared.
        sections?.removeObserver(keepObserved)
    }

    companion object {
        const val MAX_RESULTS = 5

        /** first: the playlists answer (title), second: the playlist's first page; whichever playlist answers first, the map keeps playlistOrder. */
        @JvmStatic
        fun handlePlaylistResponse(vm: YoutubeViewModel, first: ApiResult, second: ApiResult, playlistId: String) {
            // Both casts expect successful answers. An error result throws ClassCastException
            // here.
            val playlist = (first as ApiSuccess).data as ChannelSectionListResponse
            val page = (second as ApiSuccess).data as PlaylistItemsListResponse
            // An empty playlists answer or a missing snippet falls back to the id as the title.
            val title = playlist.items.firstOrNull()?.snippet?.title ?: playlistId
            // The new entry is added to the current value, which starts as an empty map, and the
            // loop then rebuilds it in playlistOrder. For example, with order [U, A], A already
            // stored and U now answering, the result is U then A.
            val answered = vm.videosMediator.value.orEmpty() + (playlistId to Pair(title, page))
            val playlists = LinkedHashMap<String, Pair<String, PlaylistItemsListResponse>>()
            // Ids in the order with no answer yet are skipped.
            for (id in vm.playlistOrder) answered[id]?.let { playlists[id] = it }
            vm.videosMediator.value = playlists
            if (playlistId == vm.uploadsPlaylistId) {
                vm.latestVideo.value = page.items.firstOrNull()
            }
        }
    }
}
