/*
 * One search result: an id, an optional etag, kind and snippet.
 */
package org.caltaria.amma.videos.model.search

import androidx.annotation.Keep

@Keep
data class Item(
    val etag: String?,
    val id: Id,
    val kind: String?,
    val snippet: Snippet?
)
