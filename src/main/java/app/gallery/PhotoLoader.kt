package app.gallery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends the caller while PhotoSyncCoroutine runs on the IO dispatcher.
 */
suspend fun loadPhotos(viewModel: PhotosViewModel){
    withContext(
        Dispatchers
            .IO
    ) {
        PhotoSyncCoroutine(viewModel, null).invoke(this, null)
    }
}
