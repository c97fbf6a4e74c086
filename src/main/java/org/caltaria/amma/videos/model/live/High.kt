/*
 * Holds a height, URL and width and round-trips them through an Android Parcel, with CREATOR
 * reading them back in the order writeToParcel writes them.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class High(
    val height: Int,
    val url: String,
    val width: Int
): Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<High> = object : Parcelable.Creator<High> {
            override fun createFromParcel(parcel: Parcel): High =
                High(parcel.readInt(),parcel.readString()!!,parcel.readInt())

            override fun newArray(size: Int): Array<High?> = arrayOfNulls(size)
        }
    }

    // Must stay in step with createFromParcel: height first, then url, then width.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeString(url)
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }
}
