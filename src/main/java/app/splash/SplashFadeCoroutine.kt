/*
 * Runs FeedCountFetcher with the activity and the animation on an IO thread, passing the coroutine
 * scope, and suspends the caller until it returns.
 */
package app.splash

import android.view.animation.AlphaAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.caltaria.amma.MainActivity

suspend fun splashFade(activity : MainActivity, animation :  AlphaAnimation){
        withContext(Dispatchers.IO) {
        FeedCountFetcher(activity, animation, null).invoke(this, null)
        }
}
