package org.caltaria.amma.videos.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

/**
 * A channelSections list. A playlists list has the same shape (etag, items with id and snippet.title, kind), so the
 * playlist title request reads into it too.
 */
@Keep
data class ChannelSectionListResponse(
    val etag: String?,
    val items: ArrayList<Item>,
    val kind: String?
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(11) as Parcelable.Creator<ChannelSectionListResponse>
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.etag)
        out.writeInt(this.items.size)
        for (item in this.items) {
            item.writeToParcel(out, flags)
        }
        out.writeString(this.kind)
    }
}
