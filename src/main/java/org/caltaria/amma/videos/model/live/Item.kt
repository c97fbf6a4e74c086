/*
 * Bundles three strings with a nested Snippet and Status and makes the whole tree Parcelable.
 * writeToParcel appends the strings and then delegates to the nested objects, so their data sits
 * inline in the same parcel. createFromParcel reads everything back in that sequence.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Item(
    val etag: String,
    val id: String,
    val kind: String,
    val snippet: Snippet,
    val status: Status
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
            // The nested creators read from the current shared parcel position, so each must
            // consume exactly what its own writeToParcel produced, or Status reads misaligned
            // data.
            override fun createFromParcel(parcel: Parcel): Item = Item(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Snippet.CREATOR.createFromParcel(parcel),
                Status.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(etag)
        parcel.writeString(id)
        parcel.writeString(kind)
        snippet.writeToParcel(parcel, flags)
        status.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
