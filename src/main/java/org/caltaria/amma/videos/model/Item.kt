/*
 * Parcelable YouTube API item with nested content details and snippet, written field by field and
 * rebuilt by ParcelCreator(13).
 */
package org.caltaria.amma.videos.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

@Keep
data class Item(
    val contentDetails: ContentDetails,
    val etag: String?,
    val id: String?,
    val kind: String?,
    val snippet: Snippet
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(13) as Parcelable.Creator<Item>
    }
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Nested objects are written inline with no null marker, in this order; reading must follow
     * it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        this.contentDetails.writeToParcel(out, flags)
        out.writeString(this.etag)
        out.writeString(this.id)
        out.writeString(this.kind)
        this.snippet.writeToParcel(out, flags)
    }
}
