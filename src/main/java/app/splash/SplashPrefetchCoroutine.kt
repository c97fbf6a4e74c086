/*
 * Fetches all feeds through the shared FeedFetcher instance, or does nothing when none exists.
 */
package app.splash

import amma.ui.FeedFetcher

suspend fun splashPrefetch() {
    FeedFetcher.instance?.fetchAllFeeds()
}
