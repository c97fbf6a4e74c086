package org.caltaria.amma.videos.model.playlistitems

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * nextPageToken is missing on the last page; items may be an empty list.
 */
@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class PlaylistItemsListResponse(
    val etag: String,
    val items: List<Item>,
    val kind: String,
    val nextPageToken: String?,
    val pageInfo: PageInfo
) : Parcelable
