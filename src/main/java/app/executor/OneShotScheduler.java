/*
 * Schedules a single delayed run on the owner's scheduler: a Runnable when kind is 0 and a
 * Callable otherwise. ScheduledTaskFuture calls schedule once from its constructor and passes the
 * Dispatcher that the scheduled wrappers use to report back.
 */
package app.executor;

import app.util.Dispatcher;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class OneShotScheduler implements Scheduler {
    public final int kind;
    public final TaskExecutor owner;
    public final Object command;
    public final long delay;
    public final TimeUnit unit;
    
    public OneShotScheduler(TaskExecutor owner, Object command, long delay, TimeUnit unit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.command = command;
        this.delay = delay;
        this.unit = unit;
    }
    
    @Override
    public final ScheduledFuture schedule(Dispatcher dispatcher) {
        switch (kind) {
            case 0:
                // command is a Runnable
                TaskExecutor taskExecutor = owner;
                taskExecutor.getClass();
                // The scheduler only fires ExecutorDispatchRunnable kind 1, which moves the work
                // to the executor, so delay measures the wait until handoff.
                return taskExecutor.scheduler.schedule((Runnable) new ExecutorDispatchRunnable(taskExecutor, (Runnable) command, dispatcher, 1), delay, unit);
            default:
                // command is a Callable
                TaskExecutor taskExecutor2 = owner;
                taskExecutor2.getClass();
                // The scheduled Callable's result is the Future from submitting to the executor,
                // not the command's own value.
                return taskExecutor2.scheduler.schedule((Callable) new SubmitCallable(taskExecutor2, (Callable) command, dispatcher), delay, unit);
        }
    }
}
