/*
 * Holds a live broadcast's snippet fields and flattens them into an Android Parcel, writing the
 * nested thumbnails inline between the scheduled start time and the title.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelCreator

@Keep
data class Snippet(
    val actualStartTime: String,
    val channelId: String,
    val description: String,
    val isDefaultBroadcast: Boolean,
    val liveChatId: String,
    val publishedAt: String,
    val scheduledStartTime: String,
    val thumbnails: Thumbnails,
    val title: String
): Parcelable {
    companion object {
        // Shared creator class; the number picks the model type
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelCreator(23) as Parcelable.Creator<Snippet>
    }
    override fun describeContents(): Int {
        return 0
    }
    /**
     * The write order is the wire format: the creator must read fields back in exactly this
     * sequence, or every later value shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.actualStartTime)
        out.writeString(this.channelId)
        out.writeString(this.description)
        // The boolean travels as an int, 1 for true and 0 for false.
        out.writeInt((if(this.isDefaultBroadcast) 1 else 0))
        out.writeString(this.liveChatId)
        out.writeString(this.publishedAt)
        out.writeString(this.scheduledStartTime)
        this.thumbnails.writeToParcel(out, flags)
        out.writeString(this.title)
    }
}
