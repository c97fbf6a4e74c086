/*
 * Runs downloadEvlevan for the activity on the IO dispatcher and suspends until it returns.
 */
package app.evlevan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.caltaria.amma.evlevan2.EvlevanActivity

suspend fun loadEvlevan(
    activity: EvlevanActivity,
) = withContext(Dispatchers.IO) {

    downloadEvlevan(activity)

}
