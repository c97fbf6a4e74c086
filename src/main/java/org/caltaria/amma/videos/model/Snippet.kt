/*
 * Holds a snippet with a nested Localized and parcels it field by field. A reader must take
 * channelId, the localized title, position, style, title and type back in exactly this order.
 */
package org.caltaria.amma.videos.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

@Keep
data class Snippet(
    val channelId: String?,
    val localized: Localized,
    val position: Int,
    val style: String?,
    val title: String?,
    val type: String?
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(15) as Parcelable.Creator<Snippet>
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.channelId)
        // Writes localized's fields in place, with no class name or null marker, so localized must
        // be non-null, as its type requires.
        this.localized.writeToParcel(out, flags)
        out.writeInt(this.position)
        out.writeString(this.style)
        out.writeString(this.title)
        out.writeString(this.type)
    }
}
