/*
 * Runs on the scheduler's thread and only hands the command, wrapped in an ErrorReportingRunnable,
 * to the owner's executor, so the task itself never occupies the scheduler thread. The kind maps
 * to the wrapper's kind: 0 stays 0 (fixed rate), 1 becomes 2 (one-shot) and any other value
 * becomes 1 (fixed delay).
 */
package app.executor;

import app.util.Dispatcher;

public final class ExecutorDispatchRunnable implements Runnable {
    public final int kind;
    public final TaskExecutor owner;
    public final Runnable command;
    public final Dispatcher completer;
    
    public ExecutorDispatchRunnable(TaskExecutor owner, Runnable command, Dispatcher completer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.command = command;
        this.completer = completer;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TaskExecutor taskExecutor = owner;
                // getClass serves only as a null check on owner.
                taskExecutor.getClass();
                taskExecutor.executor.execute((Runnable) new ErrorReportingRunnable(command, completer, 0));
                return;
            case 1:
                TaskExecutor taskExecutor2 = owner;
                taskExecutor2.getClass();
                taskExecutor2.executor.execute((Runnable) new ErrorReportingRunnable(command, completer, 2));
                return;
            default:
                TaskExecutor taskExecutor3 = owner;
                taskExecutor3.getClass();
                taskExecutor3.executor.execute((Runnable) new ErrorReportingRunnable(command, completer, 1));
                return;
        }
    }
}
