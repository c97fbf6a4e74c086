/*
 * Fetches all feeds with the flag set to true through the shared FeedFetcher instance, if one
 * exists.
 */
package app.feed

import amma.ui.FeedFetcher

suspend fun feedSync() {
    FeedFetcher.instance?.fetchAllFeeds(true)
}
