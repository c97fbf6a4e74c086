/*
 * Starts a repeating schedule on the owner's scheduler, at a fixed rate when kind is 0 and with a
 * fixed delay otherwise. Each tick runs an ExecutorDispatchRunnable that only hands the command to
 * the executor. The timing therefore counts from each handoff rather than from the command
 * finishing, and a slow command does not hold back the next tick.
 */
package app.executor;

import app.util.Dispatcher;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicScheduler implements Scheduler {
    public final int kind;
    public final TaskExecutor owner;
    public final Runnable command;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    
    public PeriodicScheduler(TaskExecutor owner, Runnable command, long initialDelay, long period, TimeUnit unit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.command = command;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }
    
    @Override
    public final ScheduledFuture schedule(Dispatcher dispatcher) {
        switch (kind) {
            case 0:
                TaskExecutor taskExecutor = owner;
                taskExecutor.getClass();
                // Dispatch kind 0 leads to ErrorReportingRunnable kind 0, which rethrows after
                // reporting.
                return taskExecutor.scheduler.scheduleAtFixedRate((Runnable) new ExecutorDispatchRunnable(taskExecutor, command, dispatcher, 0), initialDelay, period, unit);
            default:
                TaskExecutor taskExecutor2 = owner;
                taskExecutor2.getClass();
                // Dispatch kind 2 takes the default branch and leads to ErrorReportingRunnable
                // kind 1, which reports without rethrowing.
                return taskExecutor2.scheduler.scheduleWithFixedDelay((Runnable) new ExecutorDispatchRunnable(taskExecutor2, command, dispatcher, 2), initialDelay, period, unit);
        }
    }
}
