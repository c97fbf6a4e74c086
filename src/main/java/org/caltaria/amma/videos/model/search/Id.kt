/*
 * Identifies one search result by its video id; kind may be absent.
 */
package org.caltaria.amma.videos.model.search

import androidx.annotation.Keep

@Keep
data class Id(
    val kind: String?,
    val videoId: String
)
