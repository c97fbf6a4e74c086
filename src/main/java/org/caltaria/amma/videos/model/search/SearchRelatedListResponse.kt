/*
 * A search response: an optional etag and kind, and its result items.
 */
package org.caltaria.amma.videos.model.search

import androidx.annotation.Keep

@Keep
data class SearchRelatedListResponse(
    val etag: String?,
    val items: List<Item>,
    val kind: String?
)
