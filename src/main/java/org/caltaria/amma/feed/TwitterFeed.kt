/*
 * Feed record implementing FeedItem; unlike the other two records here, its media_url may be null.
 */
package org.caltaria.amma.feed

import androidx.annotation.Keep
import app.feed.FeedItem
import java.util.Date

@Keep
data class TwitterFeed(
    override val id: String,
    val created_at: Date,
    val text: String,
    val url: String,
    val media_url: String?
) : FeedItem
