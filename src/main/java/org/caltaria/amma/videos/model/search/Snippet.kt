package org.caltaria.amma.videos.model.search

import androidx.annotation.Keep
import org.caltaria.amma.videos.model.playlistitems.Thumbnails

/**
 * A search result's thumbnails have the same sizes as a playlist item's.
 */
@Keep
data class Snippet(
    val channelId: String?,
    val thumbnails: Thumbnails,
    val title: String?
)
