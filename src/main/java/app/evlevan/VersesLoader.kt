package app.evlevan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The job is built on an IO thread, keeping its construction off the main thread.
 */
suspend fun loadVerses(viewModel: EvlevanViewModel2) =
    withContext(Dispatchers.IO) {
        CatalogSyncJob(viewModel)
    }
