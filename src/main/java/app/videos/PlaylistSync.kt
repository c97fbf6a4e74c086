/*
 * Syncing playlists simply suspends on loadChannel, given this view model.
 */
package app.videos

suspend fun YoutubeViewModel.syncPlaylists(){
    loadChannel(this)
}
