package extensions

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that runs action, ignoring clicks that come within throttleMs of the last
 * one it ran.
 */
fun View.clickWithThrottle(throttleMs: Long = 500, action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= throttleMs) {
            lastClick = now
            action()
        }
    }
}
