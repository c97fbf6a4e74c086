/*
 * A single call that starts a schedule for the given completion dispatcher and returns its handle.
 */
package app.executor;

import app.util.Dispatcher;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    ScheduledFuture schedule(Dispatcher dispatcher);
}
