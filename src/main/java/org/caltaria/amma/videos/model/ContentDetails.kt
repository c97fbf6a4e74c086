/*
 * Parcelable holder of a YouTube item's channel and playlist string lists, rebuilt by
 * ParcelCreator(12).
 */
package org.caltaria.amma.videos.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

@Keep
data class ContentDetails(
    val channels: List<String>?,
    val playlists: List<String>
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(12) as Parcelable.Creator<ContentDetails>
    }
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Channels first, then playlists; the reading side must keep this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(this.channels)
        out.writeStringList(this.playlists)
    }
}
