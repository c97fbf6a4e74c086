/*
 * Runs a wrapped task on an executor thread and passes its outcome to the ScheduledTaskFuture
 * reached through completer.target, with kind choosing one of three behaviours.
 * ExecutorDispatchRunnable builds these: kind 0 for fixed-rate runs, kind 1 for fixed-delay runs
 * and any other kind for one-shot runs. Only Exception subclasses are caught, so an Error never
 * reaches j.
 */
package app.executor;

import app.util.Dispatcher;

public final class ErrorReportingRunnable implements Runnable {
    public final int kind;
    public final Runnable task;
    public final Dispatcher completer;
    
    public ErrorReportingRunnable(Runnable task, Dispatcher completer, int kind) {
        this.kind = kind;
        this.task = task;
        this.completer = completer;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Report the failure and rethrow it
                Runnable fixedRateTask = task;
                try {
                    fixedRateTask.run();
                    return;
                } catch (Exception e) {
                    ((ScheduledTaskFuture) completer.target).j(e);
                    // Rethrowing here does not stop the periodic schedule, because the scheduler
                    // only ran ExecutorDispatchRunnable, which had already returned after the
                    // handoff.
                    throw e;
                }
            case 1:
                // Report the failure only
                Runnable fixedDelayTask = task;
                try {
                    fixedDelayTask.run();
                    return;
                } catch (Exception e2) {
                    ((ScheduledTaskFuture) completer.target).j(e2);
                    return;
                }
            default:
                // One-shot: complete with null or with the failure
                Runnable task = this.task;
                Dispatcher completer = this.completer;
                try {
                    task.run();
                    ((ScheduledTaskFuture) completer.target).i(null);
                    return;
                } catch (Exception e3) {
                    ((ScheduledTaskFuture) completer.target).j(e3);
                    return;
                }
        }
    }
}
