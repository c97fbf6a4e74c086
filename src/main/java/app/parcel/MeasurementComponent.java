/*
 * Holds a main-looper handler, an enabled flag that starts true, and three task objects built with
 * this component as their argument. onInitialize reports false. The handler is created only on
 * demand, on the worker thread.
 */
package app.parcel;

import android.os.Looper;

import scheduling.DelayedTask;

public final class MeasurementComponent extends InitTask {
    public com.google.android.gms.internal.measurement.Y_2 handler;
    public boolean enabled = true;
    public final DelayedTask initTask = new DelayedTask(7, this);
    public final DispatchRunner dispatchTask = new DispatchRunner(this);
    public final com.google.android.gms.internal.measurement.R1_2 batchTask = new com.google.android.gms.internal.measurement.R1_2(this);

    public MeasurementComponent(MeasurementCore core) {
        super(core);
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }

    public final void ensureMainHandler() {
        checkOnWorkerThread();
        // Created on the first call only, so later calls reuse the same handler.
        if (this.handler == null) {
            this.handler = new com.google.android.gms.internal.measurement.Y_2(Looper.getMainLooper(), 0);
        }
    }
}
