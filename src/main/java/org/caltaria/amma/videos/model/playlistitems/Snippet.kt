package org.caltaria.amma.videos.model.playlistitems

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * resourceId and title may be missing (private and deleted videos keep a title only).
 */
@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class Snippet(
    val playlistId: String,
    val resourceId: ResourceId?,
    val thumbnails: Thumbnails,
    val title: String?
) : Parcelable
