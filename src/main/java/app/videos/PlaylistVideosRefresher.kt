/*
 * Refreshing makes the same single call as loading: loadNextPage on the activity.
 */
package app.videos

import org.caltaria.amma.videos.PlaylistVideosActivity

suspend fun PlaylistVideosActivity.refreshPlaylistVideos(){
    loadNextPage()
}
