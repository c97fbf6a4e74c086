/*
 * Runs one measurement-manager operation on an AppInfo, chosen by mode: process, update, register,
 * clear, cleanup, process-and-update, or refresh. Every path first calls initializeIfNeeded on the
 * owner's manager. Clear, cleanup and process-and-update also check that they run on the worker
 * thread and that the manager is initialized, and they require a non-empty app id.
 */
package app.parcel;

import checks.Checks;

public final class EventDispatchTask implements Runnable {
    public final int mode;
    public AppInfo event;
    public MeasurementBinder owner;

    /**
     * This constructor leaves event and owner null, so both must be assigned before run.
     */
    public EventDispatchTask(int mode) {
        this.mode = mode;
    }

    public EventDispatchTask(MeasurementBinder owner, AppInfo event, int mode) {
        this.mode = mode;
        this.event = event;
        this.owner = owner;
    }

    private void runRefresh() {
        MeasurementBinder binder = this.owner;
        binder.manager.initializeIfNeeded();
        binder.manager.refreshApp(this.event);
    }

    private void runRegister() {
        MeasurementBinder binder = this.owner;
        binder.manager.initializeIfNeeded();
        binder.manager.registerApp(this.event);
    }

    private void runClear() {
        MeasurementBinder binder = this.owner;
        binder.manager.initializeIfNeeded();
        MeasurementManager manager = binder.manager;
        manager.getScheduler().checkOnWorkerThread();
        manager.checkInitialized();
        AppInfo info = this.event;
        Checks.checkNotEmpty(info.appId);
        manager.clearApp(info);
    }

    private void runCleanup() {
        MeasurementBinder binder = this.owner;
        binder.manager.initializeIfNeeded();
        MeasurementManager manager = binder.manager;
        manager.getScheduler().checkOnWorkerThread();
        manager.checkInitialized();
        AppInfo info = this.event;
        Checks.checkNotNull(info);
        String appId = info.appId;
        Checks.checkNotEmpty(appId);
        // Cleanup runs only when the data-cleanup flag is on. The time-based variant passes a null
        // app id and an age cutoff, while the other variant passes this app's id and a cutoff of
        // 0.
        if (manager.getConfig().isEnabled(null, ConfigFlags.DATA_CLEANUP)) {
            if (manager.getConfig().isEnabled(null, ConfigFlags.TIME_BASED_CLEANUP)) {
                manager.getClock().getClass();
                long currentTimeMillis = System.currentTimeMillis();
                int limit = manager.getConfig().getInt(null, ConfigFlags.TIME_BASED_CLEANUP_BATCHES);
                manager.getConfig();
                // Example: with the current time at 10,000,000 ms and a maximum age of 3,600,000
                // ms, the cutoff is 6,400,000 ms.
                long cutoff = currentTimeMillis - ((Long) ConfigFlags.MAX_DATA_AGE.get(null)).longValue();
                // Deletes batches until none are left or the limit is reached.
                for (int count = 0; count < limit && manager.deleteExpiredBatch(null, cutoff); count++) {
                }
            } else {
                manager.getConfig();
                int limit = ((Integer) ConfigFlags.CLEANUP_BATCHES.get(null)).intValue();
                // Deletes batches until none are left or the limit is reached.
                for (int count = 0; count < limit && manager.deleteExpiredBatch(appId, 0L); count++) {
                }
            }
            // The follow-up is scheduled whenever its flag is on, even if no batch was deleted.
            if (manager.getConfig().isEnabled(null, ConfigFlags.CLEANUP_FOLLOW_UP)) {
                manager.scheduleFollowUp();
            }
        }
    }

    private void runProcessAndUpdate() {
        MeasurementBinder binder = this.owner;
        binder.manager.initializeIfNeeded();
        MeasurementManager manager = binder.manager;
        manager.getScheduler().checkOnWorkerThread();
        manager.checkInitialized();
        AppInfo info = this.event;
        Checks.checkNotEmpty(info.appId);
        // Processing happens before the update, both on the same AppInfo.
        manager.processAppInfo(info);
        manager.updateAppInfo(info);
    }

    private void runProcess() {
        MeasurementManager manager = this.owner.manager;
        manager.initializeIfNeeded();
        manager.processAppInfo(this.event);
    }

    private void runUpdate() {
        MeasurementManager manager = this.owner.manager;
        manager.initializeIfNeeded();
        manager.updateAppInfo(this.event);
    }

    @Override
    public final void run() {
        // Modes 0 to 5 have their own operations, and every other value runs the refresh.
        switch (this.mode) {
            case 0:
                runProcess();
                return;
            case 1:
                runUpdate();
                return;
            case 2:
                runRegister();
                return;
            case 3:
                runClear();
                return;
            case 4:
                runCleanup();
                return;
            case 5:
                runProcessAndUpdate();
                return;
            default:
                runRefresh();
                return;
        }
    }
}
