/*
 * Counts one-shot setup tasks on a TaskHost: constructing a task raises the host's initTaskCount,
 * and initialize() runs onInitialize(), then marks the task initialized and raises
 * initializedCount only when that hook returns false.
 */
package app.parcel;

public abstract class InitTask extends BaseTask {

    public boolean initialized;

    public InitTask(TaskHost taskHost) {
        super(taskHost);
        ((TaskHost) host).initTaskCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The host's count only grows when onInitialize() returns false.
        if (!onInitialize()) {
            ((TaskHost) host).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }

    /**
     * Return false to mark setup finished; a true result leaves initialized false, so a later
     * initialize() call is still allowed.
     */
    public abstract boolean onInitialize();
}
