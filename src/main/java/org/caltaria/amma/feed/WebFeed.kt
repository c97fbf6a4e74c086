/*
 * Feed record implementing FeedItem that carries a title and a content body; @Keep shields it from
 * code shrinking.
 */
package org.caltaria.amma.feed

import androidx.annotation.Keep
import app.feed.FeedItem
import java.util.Date

@Keep
data class WebFeed(
    override val id: String,
    val created_at: Date,
    val title: String,
    val content: String,
    val media_url: String
) : FeedItem
