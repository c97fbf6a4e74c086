/*
 * Exposes a delayed task as a ScheduledFuture by building it through a Scheduler. Delay, ordering
 * and cancellation are delegated to the future that schedule returns, while the executor-side
 * wrappers call i and j on this object.
 */
package app.executor;

import app.util.Dispatcher;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFuture extends t.h implements ScheduledFuture {
    public final ScheduledFuture future;
    
    public ScheduledTaskFuture(Scheduler scheduler) {
        this.future = scheduler.schedule(new Dispatcher(27, (Object) this));
    }
    
    @Override
    public final void c() {
        // Interruption is requested only when field i is a t.a_2 whose a is true; anything else
        // cancels without interrupting.
        this.future.cancel(this.i instanceof t.a_2 ? ((t.a_2) this.i).a : false);
    }
    
    @Override // java.util.concurrent.ScheduledFuture, java.lang.Comparable
    public final int compareTo(Object obj) {
        return this.future.compareTo((Delayed) obj);
    }
    
    @Override // java.util.concurrent.ScheduledFuture
    public final long getDelay(TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}
