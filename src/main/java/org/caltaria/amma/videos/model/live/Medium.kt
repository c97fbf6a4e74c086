/*
 * Carries a height, URL and width and round-trips them through an Android Parcel in int, string,
 * int order via writeToParcel and CREATOR.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Medium(
    val height: Int,
    val url: String,
    val width: Int
): Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Medium> = object : Parcelable.Creator<Medium> {
            override fun createFromParcel(parcel: Parcel): Medium =
                Medium(parcel.readInt(),parcel.readString()!!,parcel.readInt())

            override fun newArray(size: Int): Array<Medium?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeString(url)
        parcel.writeInt(width)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }
}
