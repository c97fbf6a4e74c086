/*
 * Loading playlist videos just suspends on the activity's loadNextPage.
 */
package app.videos

import org.caltaria.amma.videos.PlaylistVideosActivity

suspend fun PlaylistVideosActivity.loadPlaylistVideos(){
    loadNextPage()
}
