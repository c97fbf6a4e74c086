/*
 * Names a resource by its kind and videoId strings, and is parcelable through the implementation
 * that Parcelize generates.
 */
package org.caltaria.amma.videos.model.playlistitems

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@SuppressLint("ParcelCreator")
@Parcelize
data class ResourceId(
    val kind: String,
    val videoId: String
) : Parcelable
