/*
 * Creates threads from the platform default factory and names them from a shared counter. Each
 * thread runs the given runnable inside a SetUpdateTask that also receives this factory. newThread
 * itself never reads priority or threadPolicy; they are only stored here.
 */
package app.executor;

import android.os.StrictMode;

import amma.ui.SetUpdateTask;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicLong threadCount = new AtomicLong();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    
    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
    
    @Override
    public final Thread newThread(Runnable runnable) {
        SetUpdateTask newRunnable = new SetUpdateTask(this, 7, runnable);
        Thread thread = defaultFactory.newThread(newRunnable);
        Locale locale = Locale.ROOT;
        // getAndIncrement gives each thread a distinct number starting at 0, so a prefix of "io"
        // yields "io Thread #0", then "io Thread #1".
        thread.setName(namePrefix + " Thread #" + threadCount.getAndIncrement());
        return thread;
    }
}
