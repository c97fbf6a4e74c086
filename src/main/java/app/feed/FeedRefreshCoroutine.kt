/*
 * Fetches all feeds through the view model's fetcher, doing nothing when it is null.
 */
package app.feed

suspend fun feedRefresh(viewModel: FeedViewModel){
    viewModel.feedFetcher?.fetchAllFeeds()
}
