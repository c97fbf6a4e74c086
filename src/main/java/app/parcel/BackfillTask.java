/*
 * Saves, clears or backfills an app's default event parameters in the event store, using the
 * appId, bundle and owner fields that must be set before it runs. Mode 0 clears on an empty
 * bundle, and otherwise saves and backfills without conditions. Other modes decide clearing and
 * backfilling by config flags. They backfill only when a first-open event for the app was logged
 * within the last 15 seconds and no event whose name does not start with an underscore exists.
 */
package app.parcel;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

public final class BackfillTask implements Runnable {
    public String appId;
    public Bundle bundle;
    public MeasurementBinder owner;
    /**
     * 0 selects the unconditional path, and any other value selects the flag-gated path.
     */
    public final int mode;

    public BackfillTask(int mode) {
        this.mode = mode;
    }

    private void applyDefaultParams() {
        MeasurementBinder binder = this.owner;
        // Throws a NullPointerException at this point if owner was never set.
        binder.getClass();
        Bundle bundle = this.bundle;
        boolean isEmpty = bundle.isEmpty();
        String appId = this.appId;
        MeasurementManager manager = binder.manager;
        if (isEmpty) {
            EventStore store = manager.store;
            // Every store access is preceded by requireInitialized on that store.
            MeasurementManager.requireInitialized(store);
            store.clearDefaultParams(appId);
            return;
        }
        EventStore savingStore = manager.store;
        MeasurementManager.requireInitialized(savingStore);
        savingStore.saveDefaultParams(appId, bundle);
        EventStore backfillStore = manager.store;
        MeasurementManager.requireInitialized(backfillStore);
        backfillStore.backfillDefaultParams(appId, bundle);
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                applyDefaultParams();
                return;
            default:
                MeasurementManager manager = this.owner.manager;
                Config config = manager.getConfig();
                ConfigFlag clearFlag = ConfigFlags.CLEAR_EMPTY_DEFAULT_PARAMS;
                // Both flags are read with a null app id, so the decision does not depend on
                // appId.
                boolean clearOnEmpty = config.isEnabled(null, clearFlag);
                boolean backfillEnabled = manager.getConfig().isEnabled(null, ConfigFlags.BACKFILL_DEFAULT_PARAMS);
                Bundle bundle = this.bundle;
                boolean isEmpty = bundle.isEmpty();
                String appId = this.appId;
                // An empty bundle is cleared only when both flags are on. Otherwise it is saved
                // like any other bundle. Example: an empty bundle with the clear flag on and the
                // backfill flag off reaches saveDefaultParams.
                if (isEmpty && clearOnEmpty && backfillEnabled) {
                    EventStore store = manager.store;
                    MeasurementManager.requireInitialized(store);
                    store.clearDefaultParams(appId);
                    return;
                } else {
                    EventStore savingStore = manager.store;
                    MeasurementManager.requireInitialized(savingStore);
                    savingStore.saveDefaultParams(appId, bundle);
                    if (backfillEnabled) {
                        EventStore queryStore = manager.store;
                        MeasurementManager.requireInitialized(queryStore);
                        Cursor cursor = null;
                        boolean recentFirstOpen = false;
                        boolean hasOtherEvents = false;
                        try {
                            try {
                                // Fetches the timestamp of one _f event for the app. If there is
                                // no row, the method returns right after the save and does no
                                // backfill.
                                cursor = queryStore.getDatabase().rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[]{appId});
                                if (cursor.moveToFirst()) {
                                    long firstOpenTimestamp = cursor.getLong(0);
                                    ((MeasurementCore) queryStore.core).clock.getClass();
                                    // Example: a first open at 1,000,000 ms counts as recent until
                                    // the clock passes 1,015,000 ms.
                                    recentFirstOpen = System.currentTimeMillis() < firstOpenTimestamp + 15000;
                                    // The escape makes the underscore literal instead of a LIKE
                                    // wildcard, so this counts only events whose names do not
                                    // begin with an underscore.
                                    hasOtherEvents = queryStore.queryLong("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[]{appId}, 0L) > 0;
                                } else {
                                    cursor.close();
                                    return;
                                }
                            } catch (SQLiteException e) {
                                // After a database error both conditions stay false, so nothing is
                                // backfilled, but the saved parameters remain.
                                queryStore.getLog().error.logValue("Error checking backfill conditions", e);
                            }
                        } catch (Throwable th) {
                            // Closes the cursor before rethrowing any failure other than an
                            // SQLiteException.
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw th;
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Only backfill right after the first open, before any other events were logged.
                        if (recentFirstOpen && !hasOtherEvents) {
                            EventStore backfillStore = manager.store;
                            MeasurementManager.requireInitialized(backfillStore);
                            backfillStore.backfillDefaultParams(appId, bundle);
                        }
                    }
                    return;
                }
        }
    }
}
