/*
 * Pairs the page size with the total result count, both plain Ints, and can travel between Android
 * components as a Parcelable.
 */
package org.caltaria.amma.videos.model.playlistitems

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class PageInfo(
    val resultsPerPage: Int,
    val totalResults: Int
) : Parcelable
