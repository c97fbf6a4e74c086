package app.gallery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends the caller while FeedSyncCoroutine runs on the IO dispatcher.
 */
suspend fun PhotoLoad(amaViewModel: PhotosViewModel){
    withContext(
        Dispatchers
            .IO
    ) {
        FeedSyncCoroutine(amaViewModel, null).invoke(this, null)
    }
}
