/*
 * Runs on the scheduler thread when a delayed Callable fires. It submits the callable, wrapped
 * with the completer in a SetUpdateTask, to the owner's executor and returns the executor's Future
 * at once instead of waiting for the result.
 */
package app.executor;

import app.util.Dispatcher;

import amma.ui.SetUpdateTask;

import java.util.concurrent.Callable;

public final class SubmitCallable implements Callable {
    public final TaskExecutor owner;
    public final Callable callable;
    public final Dispatcher completer;
    
    public SubmitCallable(TaskExecutor taskExecutor, Callable callable, Dispatcher dispatcher) {
        owner = taskExecutor;
        this.callable = callable;
        completer = dispatcher;
    }
    
    @Override
    public final Object call() {
        TaskExecutor taskExecutor = owner;
        taskExecutor.getClass();
        return taskExecutor.executor.submit(new SetUpdateTask(callable, 8, completer));
    }
}
