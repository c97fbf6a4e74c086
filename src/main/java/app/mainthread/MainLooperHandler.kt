/*
 * Creates a Handler on a given Looper whose messages are asynchronous where possible, choosing the
 * route by SDK level. The companion object builds one such handler for the main looper when the
 * companion is first initialised.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

sealed class MainLooperHandler {

    companion object {

        @Volatile
        private var choreographer: Choreographer? = null

        // Builds an async handler; falls back to a plain handler when the hidden constructor is missing.
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28 the public static createAsync is looked up by reflection and invoked
            // with a null receiver, and any failure here propagates.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod(
                        "createAsync",
                        Looper::class.java,
                ).invoke(null, looper) as Handler
            }
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // The third argument, true, makes messages asynchronous; the callback is null.
            return constructor.newInstance(
                    looper,
                    null,
                    true,
            )
        }

        /**
         * runCatching turns any exception from creation into null.
         */
        private val handler: MainThreadHandler? = runCatching {
            MainThreadHandler(createHandler(Looper.getMainLooper()))
        }.getOrNull()

    }
}
