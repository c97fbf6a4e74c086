/*
 * Holds one thumbnail size (height, URL, width) and writes it to a Parcel as int, string, int.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

@Keep
data class Standard(
    val height: Int,
    val url: String,
    val width: Int
): Parcelable {
    companion object {
        // Shared creator class; the number picks the model type
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(24) as Parcelable.Creator<Standard>
    }
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Thumbnails.writeToParcel calls this directly, so only these three values are written, with
     * no type or null marker ahead of them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.height)
        out.writeString(this.url)
        out.writeInt(this.width)
    }
}
