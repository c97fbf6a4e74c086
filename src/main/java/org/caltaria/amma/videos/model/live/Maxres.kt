/*
 * Holds a height, URL and width as an Android Parcelable, written and read in a fixed int, string,
 * int order.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Maxres(
    val height: Int,
    val url: String,
    val width: Int
): Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Maxres> = object : Parcelable.Creator<Maxres> {
            override fun createFromParcel(parcel: Parcel): Maxres =
                Maxres(parcel.readInt(),parcel.readString()!!,parcel.readInt())

            override fun newArray(size: Int): Array<Maxres?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeString(url)
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }
}
