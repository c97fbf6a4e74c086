/*
 * Requests snippets of videos related to the current one within the activity's channel, then hands
 * the response to onRelatedVideosLoaded through an observed LiveData.
 */
package app.videos

import androidx.lifecycle.MutableLiveData
import app.api.LiveDataCallback
import org.caltaria.amma.videos.PlayVideoActivity

fun PlayVideoActivity.loadRelatedVideos() {
    var result = MutableLiveData<Any?>()

    viewModel.youtubeDataSource.youtubeService.searchRelatedVideos(
        mapOf(
            "part" to "snippet",
            "channelId" to channelId,
            "key" to apiKey,
            "relatedToVideoId" to videoId,
            "type" to "video",
        )
    ).enqueue(LiveDataCallback(result, 3))

    // Observing after the request is enqueued still works, since LiveData gives an active observer
    // its latest value.
    result.observe(this) { response -> onRelatedVideosLoaded(response) }
}
