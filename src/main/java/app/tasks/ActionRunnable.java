/*
 * Runs one of seventeen deferred actions chosen by caseIndex, casting payload to the type that
 * case needs, so a mismatched pair fails with ClassCastException only when run() executes. Most
 * cases forward to a single method on the payload. The longer ones recreate an activity, trying a
 * reflective relaunch below API 28. Others load an emoji font and report to the loader's callback
 * under its lock, replay lifecycle events, or step a side-sheet settle. The last rewrites a stored
 * registration entry under a class-wide lock plus a process lock, then hands work to an executor.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.L_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.w_2;

import activity.DeferredRunner;
import activity.ReportHandler;
import base.AppInstance;
import base.MetadataParser;
import drag.DragHelper;
import emoji.FontLoader;
import endicon.ClearIconDelegate;
import endicon.DropdownIconDelegate;
import fragment.FragmentCompat;
import fragment.FragmentManagerCompat;
import fragment.ViewOwner;
import handlers.CallbackRunnable;
import helpers.CastHelper;
import jobs.SwitchRunnable;
import locks.ProcessLock;
import metadata.MetadataRepo;
import provider.FontFetcher;
import registration.RegistrationManager;
import runtime.Intrinsics;
import sheet.SettleRunnable;
import store.Entry;
import store.EntryBuilder;
import store.EntryStore;
import support.FontInfo;
import tracing.TraceHelper;
import typeface.TypefaceFactory;
import util.Completer;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;

import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.ws.RealWebSocket;

public final class ActionRunnable implements Runnable {
    /**
     * Values 0 to 15 pick a case; any other value, negative ones included, reaches the default
     * branch, which expects a RegistrationManager.
     */
    public final int caseIndex;
    public final Object payload;

    public ActionRunnable(final int caseIndex, final Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    /**
     * Runs case 3. The fetch, the typeface and buffer building, and the metadata parsing all sit
     * in one try, so any Throwable from them ends in onFailed, while success ends in onLoaded.
     * cleanUp runs after either report, but not when the early check finds no callback.
     */
    private final void loadEmojiFont() {
        final FontLoader loader = (FontLoader) this.payload;
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfo = loader.fetchFont();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
                final Object lock = loader.lock;
                synchronized (lock) {
                }
            }
            // A nonzero code such as 1 becomes a RuntimeException whose message carries the code,
            // and the catch below turns it into onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo metadataRepo;
            try {
                int marker = TraceHelper.marker;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontFetcher fetcher = loader.fetcher;
                final Context context = loader.context;
                fetcher.getClass();
                final FontInfo[] fontInfos = {fontInfo};
                Typeface typeface = TypefaceFactory.impl.createFromFontInfo(context, fontInfos, 0);
                final MappedByteBuffer buffer = android.support.v4.media.session.b_2.H(loader.context, fontInfo.uri);
                // Both the typeface and the mapped buffer are needed to build the MetadataRepo;
                // either one being null is reported as a failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                // Each Trace.beginSection has its endSection in a finally, inner before outer, so
                // the sections stay balanced when parsing or building throws.
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new MetadataRepo(typeface, MetadataParser.parse(buffer));
                } finally {
                    int marker2 = TraceHelper.marker;
                    Trace.endSection();
                }
            } finally {
                int marker3 = TraceHelper.marker;
                Trace.endSection();
            }
            synchronized (loader.lock) {
                // The callback is read again under the lock instead of relying on the earlier
                // check, so one that is null by now gets no report; if onLoaded itself throws, the
                // catch below calls onFailed too.
                Completer callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.cleanUp();
        } catch (Throwable error) {
            synchronized (loader.lock) {
                Completer callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                // Case 0 leaves a finishing activity alone. From API 28 a plain recreate is used;
                // below that, a reflective route is tried first, and any failure in it falls back
                // to the plain recreate at the end.
                final Activity activity = (Activity) this.payload;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        final Class threadClass = ActivityRecreator.activityThreadClass;
                        activity.recreate();
                    } else {
                        final Class threadClass = ActivityRecreator.activityThreadClass;
                        int needsRelaunch = 0;
                        if (sdkInt == 26 || sdkInt == 27) {
                            needsRelaunch = 1;
                        }
                        final Method relaunchMethod = ActivityRecreator.relaunchMethod;
                        l1: {
                            // Trace: on API 27 with relaunchMethod null the test fails and the
                            // plain recreate runs; on API 25 needsRelaunch is 0, so only one of
                            // the two stop methods has to be present.
                            if ((needsRelaunch == 0 || relaunchMethod != null) && (ActivityRecreator.stopActivityMethod != null || ActivityRecreator.stopMethod != null)) {
                                try {
                                    // A null token or activity thread breaks out of the labelled
                                    // block to the plain recreate.
                                    final Object token = ActivityRecreator.tokenField.get(activity);
                                    if (token == null) {
                                        break l1;
                                    }
                                    final Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                    if (activityThread == null) {
                                        break l1;
                                    }
                                    final Application application = activity.getApplication();
                                    // The callbacks are registered before anything is posted. One
                                    // CallbackRunnable carrying the token is posted before the
                                    // relaunch or recreate. The second, carrying the application,
                                    // is posted from a finally, so it is queued even when the
                                    // invoke throws.
                                    final LifecycleCheckCallbacks callbacks = new LifecycleCheckCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    final Handler handler = ActivityRecreator.mainHandler;
                                    try {
                                        handler.post(new CallbackRunnable(callbacks, 14, token));
                                        int relaunch = 0;
                                        if (sdkInt == 26 || sdkInt == 27) {
                                            relaunch = 1;
                                        }
                                        try {
                                            if (relaunch != 0) {
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                        }
                                        finally {
                                            handler.post(new CallbackRunnable(application, 15, callbacks));
                                        }
                                        // Returning here skips the fallback; a Throwable from the
                                        // steps above is caught instead and reaches the plain
                                        // recreate below.
                                        return;
                                    }
                                    catch (final Throwable t) {
                                        // fall back to a plain recreate
                                    }
                                }
                                catch (final Throwable t2) {
                                    // fall back to a plain recreate
                                }
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 1: {
                ((CarouselLayoutManager) this.payload).i0();
                return;
            }
            case 2: {
                // Case 2 asks the input method service to show the soft keyboard for this view,
                // with flags 0.
                View view = (View) this.payload;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 3: {
                loadEmojiFont();
                return;
            }
            case 4: {
                L_2 owner = (L_2) this.payload;
                Intrinsics.checkNotNullParameter("this$0", owner);
                // Trace: with j and i both 0, k is set first, so ON_PAUSE and then ON_STOP go to
                // registry.d and l is set; with j nonzero and k still false, neither event is
                // sent.
                int resumed = owner.j;
                w_2 registry = owner.n;
                if (resumed == 0) {
                    owner.k = true;
                    registry.d(m_2.ON_PAUSE);
                }
                if (owner.i == 0 && owner.k) {
                    registry.d(m_2.ON_STOP);
                    owner.l = true;
                }
                return;
            }
            case 5: {
                DeferredRunner runner = (DeferredRunner) this.payload;
                Intrinsics.checkNotNullParameter("this$0", runner);
                // The pending runnable runs at most once per assignment: it is cleared only after
                // run() returns, so if it throws it stays set.
                Runnable runnable = runner.pending;
                if (runnable != null) {
                    runnable.run();
                    runner.pending = null;
                }
                return;
            }
            case 6: {
                ReportHandler.handle((ReportHandler) this.payload);
                return;
            }
            case 7: {
                SettleRunnable settleTask = (SettleRunnable) this.payload;
                // posted is cleared first. While the drag helper still reports settling, settle is
                // called again with the same target state; once settling has ended and h equals 2,
                // r receives that target state.
                settleTask.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTask.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleTask.settle(settleTask.targetState);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(settleTask.targetState);
                }
                return;
            }
            case 8: {
                FragmentCompat fragment = (FragmentCompat) this.payload;
                ViewOwner viewOwner = fragment.viewOwner;
                Bundle bundle = fragment.savedState;
                viewOwner.savedStateController.restore(bundle);
                fragment.savedState = null;
                return;
            }
            case 9: {
                Iterator it = ((FragmentManagerCompat) this.payload).listeners.iterator();
                if (it.hasNext()) {
                    CastHelper.castItem(it.next());
                    throw null;
                }
                return;
            }
            case 10: {
                ((com.google.android.material.timepicker.e) this.payload).m();
                return;
            }
            case 11: {
                ((ClearIconDelegate) this.payload).animateIcon(true);
                return;
            }
            case 12: {
                DropdownIconDelegate delegate = (DropdownIconDelegate) this.payload;
                // The popup state is read once; updateChecked is called before checked is
                // assigned, so during that call checked still holds the previous value.
                boolean isPopupShowing = delegate.textView.isPopupShowing();
                delegate.updateChecked(isPopupShowing);
                delegate.checked = isPopupShowing;
                return;
            }
            case 13: {
                ((TextInputLayout) this.payload).l.requestLayout();
                return;
            }
            case 14: {
                RealConnectionPool.a((RealConnectionPool) this.payload);
                return;
            }
            case 15: {
                RealWebSocket.a((RealWebSocket) this.payload);
                return;
            }
            default: {
                final RegistrationManager manager = (RegistrationManager) this.payload;
                manager.getClass();
                Entry entry;
                // RegistrationManager.lock is static, so this section excludes every manager in
                // the process; the process lock is taken inside it, and checkNotDeleted runs
                // before either store access.
                synchronized (RegistrationManager.lock) {
                    final AppInstance app = manager.app;
                    app.checkNotDeleted();
                    final ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        entry = manager.store.read();
                        int status = entry.status;
                        // Only status 1 or 2 is rewritten: the entry gets a new id from createId
                        // and status 3, and is written back. Any other status, for example 3, is
                        // kept as read.
                        if (status == 2 || status == 1) {
                            String id = manager.createId(entry);
                            EntryStore store = manager.store;
                            EntryBuilder builder = entry.toBuilder();
                            builder.id = id;
                            builder.status = 3;
                            entry = builder.build();
                            store.write(entry);
                        }
                    }
                    finally {
                        // Release happens only when acquire returned a lock; a null result skips
                        // it.
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                // updateState and the executor handoff run after both locks are released, using
                // the entry as written, or as read when it was left unchanged.
                manager.updateState(entry);
                manager.executor.execute(new SwitchRunnable(1, manager));
                return;
            }
        }
    }
}
