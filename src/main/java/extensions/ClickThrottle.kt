package extensions

import android.os.SystemClock
import android.view.View

/**
 * Runs action on a click of this view, ignoring clicks that come within throttleTime ms of the
 * last one that ran it.
 */
fun View.clickWithThrottle(throttleTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) return
            lastClickTime = SystemClock.elapsedRealtime()
            action()
        }
    })
}
