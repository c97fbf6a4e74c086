/*
 * By mode, either calls incrementAndGet on a static field of Y1_2, or runs emoji loading inside a
 * named trace section. Mode 0 does the former, and any other value does the latter.
 */
package app.parcel;

import android.os.Trace;

import emoji.EmojiManager;

import tracing.TraceState;

public final class TraceTask implements Runnable {
    public final int mode;

    public TraceTask(int mode) {
        this.mode = mode;
    }

    private void incrementCounter() {
        com.google.android.gms.internal.measurement.Y1_2.k.incrementAndGet();
    }

    private void loadEmoji() {
        try {
            int apiLevel = TraceState.apiLevel;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            // Loading runs only if the emoji manager instance already exists. Otherwise the trace
            // section is opened and closed with no work in it.
            if (EmojiManager.instance != null) {
                EmojiManager.getInstance().load();
            }
        } finally {
            // The finally block makes endSection always match the beginSection above, even if
            // loading throws.
            int apiLevel = TraceState.apiLevel;
            Trace.endSection();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                incrementCounter();
                return;
            default:
                loadEmoji();
                return;
        }
    }
}
