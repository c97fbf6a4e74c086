/*
 * Models a response holding a list of Item values plus paging data, and serializes it into an
 * Android Parcel. writeToParcel emits etag, a count, each Item, then kind and PageInfo.
 * createFromParcel consumes them in that order and uses the count to know how many Items to read
 * before kind.
 */
package org.caltaria.amma.videos.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveBroadcastListResponse(
    val etag: String,
    val items: List<Item>,
    val kind: String,
    val pageInfo: PageInfo
): Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveBroadcastListResponse> =
            object : Parcelable.Creator<LiveBroadcastListResponse> {
                override fun createFromParcel(parcel: Parcel): LiveBroadcastListResponse {
                    val etag = parcel.readString()!!
                    // Items are stored as a count followed by each item's fields
                    val size = parcel.readInt()
                    // Capacity comes from the stored count. For an empty list the count is 0, so
                    // the loop is skipped and kind is read next.
                    val items = ArrayList<Item>(size)
                    for (index in 0 until size) {
                        items.add(Item.CREATOR.createFromParcel(parcel))
                    }
                    return LiveBroadcastListResponse(
                        etag,
                        items,
                        parcel.readString()!!,
                        PageInfo.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<LiveBroadcastListResponse?> = arrayOfNulls(size)
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(etag)
        // The count must come before the items, since the reader has no other way to tell where
        // the list ends and kind begins.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(kind)
        pageInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
