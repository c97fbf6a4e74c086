/*
 * Holds two paging counts, resultsPerPage and totalResults, as a Parcelable that is written and
 * read as two ints in the same order.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PageInfo(
    val resultsPerPage: Int,
    val totalResults: Int
): Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageInfo> = object : Parcelable.Creator<PageInfo> {
            override fun createFromParcel(parcel: Parcel): PageInfo =
                PageInfo(parcel.readInt(),parcel.readInt())

            override fun newArray(size: Int): Array<PageInfo?> = arrayOfNulls(size)
        }
    }

    // Both values are ints, so swapping the order here would not fail but would silently exchange
    // the two counts on read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resultsPerPage)
        parcel.writeInt(totalResults)
    }

    override fun describeContents(): Int {
        return 0
    }
}
