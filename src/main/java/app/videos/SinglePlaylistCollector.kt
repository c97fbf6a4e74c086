package app.videos

import org.caltaria.amma.videos.model.Item

/*
 * get the latest playlist videos and all the single playlists
 */
suspend fun YoutubeViewModel.collectSinglePlaylists(items: List<Item>) {
    // Uploads are fetched before any single playlists.
    fetchPlaylistDetails(uploadsPlaylistId)
    //Fetch Single Playlists
    for (item in items.filter { it.snippet.type.equals("singleplaylist", ignoreCase = true) }) {
        val playlistIds = item.contentDetails.playlists
        // Only the first playlist of each item is fetched; items with none are skipped.
        val id = playlistIds.firstOrNull()
        if (id == null) {
            continue
        }
        fetchPlaylistDetails(id)
    }
}
