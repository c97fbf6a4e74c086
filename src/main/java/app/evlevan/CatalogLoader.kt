package app.evlevan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The job runs on an IO thread, keeping the download and the insert off the main thread.
 */
suspend fun loadCatalog(viewModel: EvlevanCatalogViewModel) =
    withContext(Dispatchers.IO) {
        CatalogSyncJob(viewModel, null).invoke(this, null)
    }
