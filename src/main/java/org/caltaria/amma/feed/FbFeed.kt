/*
 * Immutable feed record implementing FeedItem; @Keep stops code shrinking from removing or
 * renaming it.
 */
package org.caltaria.amma.feed

import androidx.annotation.Keep
import app.feed.FeedItem
import java.util.Date

@Keep
data class FbFeed(
    override val id: String,
    val created_time: Date,
    val message: String,
    val permalink_url: String,
    val media_url: String
) : FeedItem
