package amma.ui;

import activity.BackDispatcher;
import activity.BackObserver;
import activity.BaseActivity;

import org.caltaria.amma.events.EventsAdapter;
import app.events.EventsFragment;
import app.executor.NamedThreadFactory;
import app.executor.ScheduledTaskFuture;
import app.transition.PendingHandler;
import app.util.Dispatcher;

import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.LinearInterpolator;

import binding.SplashBinding;

import components.DeferredProvider;
import components.ProviderSet;

import fonts.FontCallback;

import initializers.RotateModifier;
import initializers.ScaleModifier;
import initializers.SpeedRangeInitializer;

import inject.ValueProvider;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

import modifiers.AlphaModifier;

import kotlin.jvm.internal.Intrinsics;

import org.caltaria.amma.splashscreen.SplashScreen;

import particles.ParticleSystem;

import queue.ExecutorHolder;

/**
 * Runnable whose owner and payload types depend on mode, as the casts show. Mismatched types throw
 * ClassCastException.
 */
public final class SetUpdateTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public SetUpdateTask(Object owner, int mode, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    private void addToSet() {
        ProviderSet providerSet = (ProviderSet) this.owner;
        ValueProvider valueProvider = (ValueProvider) this.payload;
        Object value = valueProvider;
        // Holding the set's lock keeps the check of values and the add together, so an add cannot
        // land in providers after values exist.
        synchronized (providerSet) {
            Set targetSet;
            // Stores the provider until values are resolved, afterwards the value itself.
            if (providerSet.values == null) {
                targetSet = providerSet.providers;
            } else {
                targetSet = providerSet.values;
                // get() runs while the lock is held.
                value = valueProvider.get();
            }
            targetSet.add(value);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int initialMode = SplashScreen.INITIAL_MODE;
                SplashScreen splashScreen = (SplashScreen) this.owner;
                Intrinsics.checkNotNullParameter(splashScreen, "this$0");
                Object binding = this.payload;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                ParticleSystem particleSystem = splashScreen.particleSystem;
                // The particle system must be created before this runs. Otherwise it throws.
                if (particleSystem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("particleSystem");
                    throw null;
                }
                ArrayList initializerList = particleSystem.initializers;
                // Equal min and max give every particle the same rate and a fixed 90-degree angle.
                RotateModifier rotateModifier = new RotateModifier(0);
                rotateModifier.minRate = 1.0E-5f;
                rotateModifier.maxRate = 1.0E-5f;
                rotateModifier.minAngle = 90;
                rotateModifier.maxAngle = 90;
                initializerList.add(rotateModifier);
                ArrayList initializerList2 = particleSystem.initializers;
                ScaleModifier scaleModifier = new ScaleModifier(1);
                scaleModifier.start = 0.7f;
                scaleModifier.end = 0.3f;
                initializerList2.add(scaleModifier);
                ScaleModifier scaleModifier2 = new ScaleModifier(0);
                scaleModifier2.end = 50.0f;
                scaleModifier2.start = -50.0f;
                initializerList.add(scaleModifier2);
                float dpScale = particleSystem.dpScale;
                SpeedRangeInitializer speedInitializer = new SpeedRangeInitializer();
                // Speeds scale with dpScale. With dpScale 2, x spans -0.02..0.02 and y spans
                // 0.1..0.2.
                speedInitializer.minSpeedX = (-0.01f) * dpScale;
                speedInitializer.maxSpeedX = 0.01f * dpScale;
                speedInitializer.minSpeedY = 0.05f * dpScale;
                speedInitializer.maxSpeedY = 0.1f * dpScale;
                initializerList.add(speedInitializer);
                particleSystem.modifiers.add(new AlphaModifier(50, 3000L, 6000L, new LinearInterpolator()));
                int[] location = new int[2];
                View view = ((SplashBinding) binding).root;
                // Emitter bounds are window positions minus the parent's. For example, a view at x
                // 300 with the parent at 100 and width 200 gives left 200, centre 300 and right
                // 400.
                view.getLocationInWindow(location);
                // Gravity constants: 3 left, 5 right, 1 horizontal center, 48 top, 80 bottom, 16 vertical center.
                if (ParticleSystem.hasGravity(3)) {
                    particleSystem.emitterMaxX = location[0] - particleSystem.parentLocation[0];
                    particleSystem.emitterMinX = location[0] - particleSystem.parentLocation[0];
                } else if (ParticleSystem.hasGravity(5)) {
                    particleSystem.emitterMinX = (location[0] + view.getWidth()) - particleSystem.parentLocation[0];
                    particleSystem.emitterMaxX = (location[0] + view.getWidth()) - particleSystem.parentLocation[0];
                } else if (!ParticleSystem.hasGravity(1)) {
                    particleSystem.emitterMinX = location[0] - particleSystem.parentLocation[0];
                    particleSystem.emitterMaxX = (location[0] + view.getWidth()) - particleSystem.parentLocation[0];
                } else {
                    particleSystem.emitterMinX = (location[0] + (view.getWidth() / 2)) - particleSystem.parentLocation[0];
                    particleSystem.emitterMaxX = (location[0] + (view.getWidth() / 2)) - particleSystem.parentLocation[0];
                }
                if (ParticleSystem.hasGravity(48)) {
                    particleSystem.emitterMaxY = location[1] - particleSystem.parentLocation[1];
                    particleSystem.emitterMinY = location[1] - particleSystem.parentLocation[1];
                } else if (ParticleSystem.hasGravity(80)) {
                    particleSystem.emitterMinY = (location[1] + view.getHeight()) - particleSystem.parentLocation[1];
                    particleSystem.emitterMaxY = (location[1] + view.getHeight()) - particleSystem.parentLocation[1];
                } else if (ParticleSystem.hasGravity(16)) {
                    particleSystem.emitterMaxY = (location[1] + (view.getHeight() / 2)) - particleSystem.parentLocation[1];
                    particleSystem.emitterMinY = (location[1] + (view.getHeight() / 2)) - particleSystem.parentLocation[1];
                } else {
                    particleSystem.emitterMinY = location[1] - particleSystem.parentLocation[1];
                    particleSystem.emitterMaxY = (location[1] + view.getHeight()) - particleSystem.parentLocation[1];
                }
                particleSystem.emit(10);
                return;
            case 1:
                ((FontCallback) this.owner).deliverTypeface((Typeface) this.payload);
                return;
            case 2:
                BaseActivity baseActivity = (BaseActivity) this.owner;
                NullChecks.checkParameter("this$0", baseActivity);
                BackDispatcher backDispatcher = (BackDispatcher) this.payload;
                NullChecks.checkParameter("$dispatcher", backDispatcher);
                int defaultMode = BaseActivity.DEFAULT_MODE;
                baseActivity.lifecycle.addObserver(new BackObserver(backDispatcher, baseActivity));
                return;
            case 3:
                Runnable runnable = (Runnable) this.payload;
                ExecutorHolder executorHolder = (ExecutorHolder) this.owner;
                executorHolder.getClass();
                // finally schedules the next queued task even when this one throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    executorHolder.scheduleNext();
                }
            case 4:
                Runnable runnable2 = (Runnable) this.owner;
                NullChecks.checkParameter("$command", runnable2);
                ExecutorHolder executorHolder2 = (ExecutorHolder) this.payload;
                NullChecks.checkParameter("this$0", executorHolder2);
                try {
                    runnable2.run();
                    return;
                } finally {
                    executorHolder2.scheduleNext();
                }
            case 5:
                DeferredProvider deferredProvider = (DeferredProvider) this.owner;
                ValueProvider provider = (ValueProvider) this.payload;
                // provide() may succeed only once. This check runs before taking the lock.
                if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                PendingHandler pendingHandler;
                // Swapping handler and delegate under the lock keeps other users from seeing one
                // changed without the other.
                synchronized (deferredProvider) {
                    pendingHandler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = provider;
                }
                // Throws NullPointerException when no handler was pending.
                pendingHandler.getClass();
                return;
            case 6:
                addToSet();
                return;
            case 7:
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.owner;
                // Priority and policy are applied to the calling thread before the task runs on
                // it.
                android.os.Process.setThreadPriority(namedThreadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = namedThreadFactory.threadPolicy;
                // A null policy leaves the thread's current policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.payload).run();
                return;
            case 8:
                Callable callable = (Callable) this.owner;
                Dispatcher dispatcher = (Dispatcher) this.payload;
                // An exception from the callable fails the future instead of propagating. Errors
                // are not caught.
                try {
                    ((ScheduledTaskFuture) dispatcher.target).complete(callable.call());
                    return;
                } catch (Exception e) {
                    ((ScheduledTaskFuture) dispatcher.target).fail(e);
                    return;
                }
            default:
                EventsAdapter eventsAdapter = (EventsAdapter) this.owner;
                Intrinsics.checkNotNullParameter(eventsAdapter, "$adapter");
                EventsFragment eventsFragment = (EventsFragment) this.payload;
                Intrinsics.checkNotNullParameter(eventsFragment, "this$0");
                // The list refreshes first, then the month header.
                eventsAdapter.scrollToUpcoming();
                eventsFragment.updateMonthHeader();
                return;
        }
    }
}
