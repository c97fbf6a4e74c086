/*
 * Wraps a Context whose handling depends on mode. Mode 1 stores the application context after null
 * checks, mode 5 stores the application context without a check, other modes store the given
 * context after a null check, and the three-argument constructor stores it unchanged. As a loader
 * factory it picks a ContentLoader variant by mode. It also starts emoji metadata loading on a
 * background executor, looks up packages, checks whether the binder caller is an instant app, and
 * fetches the measurement log.
 */
package app.parcel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import app.holder.ResultKt;

import callbacks.LoadCallback;

import checks.Checks;

import emoji.LoadTask;
import emoji.LoaderThreadFactory;
import emoji.MetadataLoader;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import loader.ContentLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import platform.Versions;

public final class ServiceContextHolder implements LoaderFactory, MetadataLoader {
    public final int mode;
    public final Context context;

    public ServiceContextHolder(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                Checks.checkNotNull(context);
                Context applicationContext = context.getApplicationContext();
                Checks.checkNotNull(applicationContext);
                this.context = applicationContext;
                return;
            case 5:
                this.context = context.getApplicationContext();
                return;
            default:
                Checks.checkNotNull(context);
                this.context = context;
                return;
        }
    }

    @Override // emoji.MetadataLoader
    public void initializeEmoji(LoadCallback initCallback) {
        LoaderThreadFactory threadFactory = new LoaderThreadFactory("EmojiCompatInitializer");
        // The pool has zero core threads, a maximum of one thread, and a 15-second idle timeout.
        // Because the deque is unbounded, extra tasks wait in the queue instead of getting a
        // second thread.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new LoadTask(this, initCallback, threadPoolExecutor, 0));
    }

    /**
     * The parameter order is flags then package name, the reverse of the PackageManager call it
     * forwards to.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        // A caller with this process's uid is checked as this app. On Android O or later the
        // caller's package name is resolved and checked. Below O, or when the name can't be
        // resolved, the result is false.
        if (callingUid == myUid) {
            return ResultKt.isInstantApp(context);
        }
        if (Versions.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
            return false;
        }
        return false;
    }

    public void startLocalService() {
        // Each call looks up the shared core with null extra arguments and checks that its log is
        // active before using it.
        MeasurementLog log = MeasurementCore.getInstance(this.context, null, null).log;
        MeasurementCore.checkActive(log);
        log.verbose.log("Local AppMeasurementService is starting up");
    }

    public MeasurementLog getMeasurementService() {
        MeasurementLog measurementService = MeasurementCore.getInstance(this.context, null, null).log;
        MeasurementCore.checkActive(measurementService);
        return measurementService;
    }

    /**
     * Stores the context exactly as given, without a null check or an application-context lookup.
     */
    public ServiceContextHolder(Context context, int mode, boolean useAsIs) {
        this.mode = mode;
        this.context = context;
    }

    @Override // loader.LoaderFactory
    public Loader createDelegate(LoaderRegistry registry) {
        // Modes 2 and 3 select ContentLoader variants 0 and 1. Every other mode, including 1 and
        // 5, selects variant 2.
        switch (this.mode) {
            case 2:
                return new ContentLoader(this.context, 0);
            case 3:
                return new ContentLoader(this.context, 1);
            default:
                return new ContentLoader(this.context, 2);
        }
    }
}
