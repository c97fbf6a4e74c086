/*
 * Carries a broadcast's lifecycle, privacy, recording and made-for-kids values and writes them to
 * a Parcel in declaration order.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

@Keep
data class Status(
    val lifeCycleStatus: String,
    val madeForKids: Boolean,
    val privacyStatus: String,
    val recordingStatus: String,
    val selfDeclaredMadeForKids: Boolean
): Parcelable {
    companion object {
        // Shared creator class; the number picks the model type
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(25) as Parcelable.Creator<Status>
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.lifeCycleStatus)
        // Each boolean becomes an int, so a reader must compare the int to rebuild it; for
        // example, madeForKids=false writes 0.
        out.writeInt((if(this.madeForKids) 1 else 0))
        out.writeString(this.privacyStatus)
        out.writeString(this.recordingStatus)
        out.writeInt((if(this.selfDeclaredMadeForKids) 1
        else 0))
    }
}
