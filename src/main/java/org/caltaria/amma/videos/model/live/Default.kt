/*
 * Carries a height, URL and width as an Android Parcelable, and CREATOR rebuilds an instance by
 * reading the fields in the same order that writeToParcel writes them.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Default(
    val height: Int,
    val url: String,
    val width: Int,
): Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
            // The reads go int, string, int, so changing the write order in writeToParcel would
            // misread every later field.
            override fun createFromParcel(parcel: Parcel): Default =
                Default(parcel.readInt(),parcel.readString()!!,parcel.readInt())

            override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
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
