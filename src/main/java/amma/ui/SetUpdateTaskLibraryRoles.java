// Library-only roles moved unchanged out of amma/ui/SetUpdateTask.java: addToSet and modes 1-8 (core
// ResourcesCompat.FontCallback, activity ComponentActivity back-invoker, appcompat SerialExecutor, Room
// TransactionExecutor, firebase OptionalProvider/LazySet, CustomThreadFactory runnable, DelegatingScheduledExecutorService
// submit). Nothing in the app builds them; this file stays out of the build.
package amma.ui;

import activity.BackDispatcher;
import activity.BackObserver;
import activity.BaseActivity;

import app.executor.NamedThreadFactory;
import app.executor.ScheduledTaskFuture;
import app.transition.PendingHandler;
import app.util.Dispatcher;

import android.graphics.Typeface;
import android.os.StrictMode;

import components.DeferredProvider;
import components.ProviderSet;

import fonts.FontCallback;

import inject.ValueProvider;

import java.util.Set;
import java.util.concurrent.Callable;

import queue.ExecutorHolder;

/**
 * Performs one of eight actions picked by mode, each reading owner and payload as the types that
 * mode needs. Both fields must hold matching objects before run or addToSet is called, otherwise
 * the casts throw ClassCastException.
 */
final class SetUpdateTaskLibraryRoles {
    public Object owner;
    public Object payload;

    /**
     * Picks the target set and adds to it inside one lock on the owner. A concurrent switch from
     * providers to values therefore cannot happen between the check and the add, which would lose
     * the entry.
     */
    private void addToSet() {
        ProviderSet providerSet = (ProviderSet) this.owner;
        ValueProvider valueProvider = (ValueProvider) this.payload;
        Object value = valueProvider;
        synchronized (providerSet) {
            Set targetSet;
            // Stores the provider until values are resolved, afterwards the value itself.
            if (providerSet.values == null) {
                targetSet = providerSet.providers;
            } else {
                targetSet = providerSet.values;
                value = valueProvider.get();
            }
            targetSet.add(value);
        }
    }

    public final void run(int mode) {
        switch (mode) {
            case 1:
                ((FontCallback) this.owner).deliverTypeface((Typeface) this.payload);
                return;
            case 2:
                BaseActivity baseActivity = (BaseActivity) this.owner;
                NullChecks.checkParameter("this$0", baseActivity);
                BackDispatcher backDispatcher = (BackDispatcher) this.payload;
                NullChecks.checkParameter("$dispatcher", backDispatcher);
                int defaultMode = BaseActivity.DEFAULT_MODE;
                // Ties the back dispatcher to the activity by registering a BackObserver on the
                // activity's lifecycle. Both captured values were passed to NullChecks first.
                baseActivity.lifecycle.addObserver(new BackObserver(backDispatcher, baseActivity));
                return;
            case 3:
                Runnable runnable = (Runnable) this.payload;
                ExecutorHolder executorHolder = (ExecutorHolder) this.owner;
                // getClass() dereferences the holder, so a null holder throws NullPointerException
                // before the task runs.
                executorHolder.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // scheduleNext sits in finally, so it runs even when the task throws.
                    executorHolder.scheduleNext();
                }
            case 4:
                // Same as mode 3, but the roles of owner and payload are swapped.
                Runnable runnable2 = (Runnable) this.owner;
                NullChecks.checkParameter("$command", runnable2);
                ExecutorHolder executorHolder2 = (ExecutorHolder) this.payload;
                NullChecks.checkParameter("this$0", executorHolder2);
                try {
                    runnable2.run();
                    return;
                } finally {
                    executorHolder2.scheduleNext();
                }
            case 5:
                DeferredProvider deferredProvider = (DeferredProvider) this.owner;
                ValueProvider provider = (ValueProvider) this.payload;
                // The delegate must still be EMPTY. A second call throws IllegalStateException
                // before any state changes.
                if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                PendingHandler pendingHandler;
                // Taking and clearing the handler and setting the delegate happen under one lock.
                // Code synchronized on the same provider sees both changes together.
                synchronized (deferredProvider) {
                    pendingHandler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = provider;
                }
                // Throws NullPointerException when no handler was pending; the delegate has
                // already been set by then.
                pendingHandler.getClass();
                return;
            case 6:
                addToSet();
                return;
            case 7:
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.owner;
                // The priority and any StrictMode policy are set on the current thread before
                // payload runs, so the task runs under them. A null policy leaves the thread's
                // existing policy in place.
                android.os.Process.setThreadPriority(namedThreadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = namedThreadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.payload).run();
                return;
            case 8:
                Callable callable = (Callable) this.owner;
                Dispatcher dispatcher = (Dispatcher) this.payload;
                // The Callable's result completes the future. An Exception thrown from call()
                // fails the future instead. Throwables that are not Exceptions are not caught
                // here.
                try {
                    ((ScheduledTaskFuture) dispatcher.target).complete(callable.call());
                    return;
                } catch (Exception e) {
                    ((ScheduledTaskFuture) dispatcher.target).fail(e);
                    return;
                }
        }
    }
}
