/*
 * Holds an optional title and parcels it. writeToParcel writes only that one string, and CREATOR
 * is a ParcelCreator built with a fixed number.
 */
package org.caltaria.amma.videos.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

@Keep
data class Localized(
    val title: String?
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(14) as Parcelable.Creator<Localized>
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
    }
}
