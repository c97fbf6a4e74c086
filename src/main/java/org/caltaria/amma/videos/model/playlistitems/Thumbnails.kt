package org.caltaria.amma.videos.model.playlistitems

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Each size may be missing; callers fall back to another.
 */
@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class Thumbnails(
    val default: Default?,
    val high: High?,
    val maxres: Maxres?,
    val medium: Medium?
) : Parcelable
