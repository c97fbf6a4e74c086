/*
 * Holds one image's width, height and url. Parcelize generates the Parcelable code, so the lint
 * CREATOR warning is suppressed.
 */
package org.caltaria.amma.videos.model.playlistitems

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class Default(
    val height: Int,
    val url: String,
    val width: Int
) : Parcelable
