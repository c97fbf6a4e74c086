/*
 * Groups the five thumbnail sizes and parcels them by asking each one to write itself in turn.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

@Keep
data class Thumbnails(
    val default: Default,
    val high: High,
    val maxres: Maxres,
    val medium: Medium,
    val standard: Standard
) : Parcelable {
    companion object {
        // Shared creator class; the number picks the model type
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(26) as Parcelable.Creator<Thumbnails>
    }
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Children are written back to back without separators, so the reader must know each child's
     * layout and take default, high, maxres, medium and standard in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        this.default.writeToParcel(out, flags)
        this.high.writeToParcel(out, flags)
        this.maxres.writeToParcel(out, flags)
        this.medium.writeToParcel(out, flags)
        this.standard.writeToParcel(out, flags)
    }
}
