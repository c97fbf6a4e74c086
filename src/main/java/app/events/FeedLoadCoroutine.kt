package app.events

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun feedLoad(viewModel : EventsViewModel){

    // Suspends the caller until loadEvents returns on an IO thread.
    withContext(Dispatchers.IO) {
        loadEvents(viewModel)
    }

}
