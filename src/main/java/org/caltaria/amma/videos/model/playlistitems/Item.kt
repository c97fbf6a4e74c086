/*
 * Describes one list entry by etag, id and kind strings. Its contentDetails and snippet are
 * nullable, so every reader must handle them being absent.
 */
package org.caltaria.amma.videos.model.playlistitems

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class Item(
    val contentDetails: ContentDetails?,
    val etag: String,
    val id: String,
    val kind: String,
    val snippet: Snippet?
) : Parcelable
