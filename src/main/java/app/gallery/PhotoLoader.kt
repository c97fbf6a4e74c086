package app.gallery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends the caller while FeedSyncCoroutine runs on the IO dispatcher.
 */
suspend fun loadPhotos(viewModel: PhotosViewModel){
    withContext(
        Dispatchers
            .IO
    ) {
        FeedSyncCoroutine(viewModel, null).invoke(this, null)
    }
}
