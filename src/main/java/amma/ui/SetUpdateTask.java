/*
 * Runs one of two deferred UI jobs, chosen by mode. Mode 0 configures a splash-screen particle
 * system with acceleration, scale, rotation-speed and speed initializers plus an alpha modifier.
 * It then works out the emitter rectangle from the root view's window position, size and gravity,
 * and emits. Any other mode scrolls an events adapter to upcoming items and then refreshes the
 * fragment's month header. The emitter bounds come from the view's current location and size, so
 * they are only meaningful once the view has been laid out.
 */
package amma.ui;

import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import binding.SplashBinding;

import initializers.MotionInitializer;
import initializers.ScaleOrRotationSpeedInitializer;
import initializers.SpeedRangeInitializer;

import java.util.ArrayList;

import modifiers.AlphaModifier;

import kotlin.jvm.internal.Intrinsics;

import org.caltaria.amma.events.EventsAdapter;
import org.caltaria.amma.splashscreen.SplashScreen;

import app.events.EventsFragment;

import particles.ParticleSystem;

public final class SetUpdateTask implements Runnable {
    /**
     * 0 selects the particle setup, and any other value selects the events update.
     */
    public final int mode;
    /**
     * A SplashScreen in mode 0, an EventsAdapter otherwise.
     */
    public final Object owner;
    /**
     * The splash binding in mode 0, an EventsFragment otherwise.
     */
    public final Object payload;

    public SetUpdateTask(Object owner, int mode, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                SplashScreen splashScreen = (SplashScreen) this.owner;
                Intrinsics.checkNotNullParameter(splashScreen, "this$0");
                Object binding = this.payload;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                ParticleSystem particleSystem = splashScreen.particleSystem;
                // particleSystem is a late-initialized property, so running this before it is
                // assigned throws instead of continuing.
                if (particleSystem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("particleSystem");
                    throw null;
                }
                ArrayList initializerList = particleSystem.initializers;
                // Min and max are set to equal values, so every particle gets the same rate and
                // angle instead of a random pick from a range.
                MotionInitializer accelerationInitializer = new MotionInitializer(0);
                accelerationInitializer.minRate = 1.0E-5f;
                accelerationInitializer.maxRate = 1.0E-5f;
                accelerationInitializer.minAngle = 90;
                accelerationInitializer.maxAngle = 90;
                initializerList.add(accelerationInitializer);
                // This is the same list object as initializerList, so all four initializers land
                // in one list in the order they are added.
                ArrayList initializerList2 = particleSystem.initializers;
                ScaleOrRotationSpeedInitializer scaleInitializer = new ScaleOrRotationSpeedInitializer(1);
                scaleInitializer.start = 0.7f;
                scaleInitializer.end = 0.3f;
                initializerList2.add(scaleInitializer);
                // start and end are symmetric around zero, so both signs of the value are
                // possible.
                ScaleOrRotationSpeedInitializer rotationSpeedInitializer = new ScaleOrRotationSpeedInitializer(0);
                rotationSpeedInitializer.end = 50.0f;
                rotationSpeedInitializer.start = -50.0f;
                initializerList.add(rotationSpeedInitializer);
                // The speeds are multiplied by dpScale so they track screen density. For example,
                // with dpScale 2.0 the Y speed range is 0.1 to 0.2 and the X range is -0.02 to
                // 0.02.
                float dpScale = particleSystem.dpScale;
                SpeedRangeInitializer speedInitializer = new SpeedRangeInitializer();
                speedInitializer.minSpeedX = (-0.01f) * dpScale;
                speedInitializer.maxSpeedX = 0.01f * dpScale;
                speedInitializer.minSpeedY = 0.05f * dpScale;
                speedInitializer.maxSpeedY = 0.1f * dpScale;
                initializerList.add(speedInitializer);
                particleSystem.modifiers.add(new AlphaModifier(50, 3000L, 6000L, new LinearInterpolator()));
                int[] location = new int[2];
                View view = ((SplashBinding) binding).root;
                // Every branch below subtracts parentLocation, which turns window coordinates into
                // coordinates relative to the particle parent.
                view.getLocationInWindow(location);
                // Left, right or centre gravity collapses the X range to a single point. With none
                // of these, the emitter spans the full view width. Example: a view at window x 100
                // with width 300, under a parent at x 20, gives the range 80 to 380.
                if (ParticleSystem.hasGravity(Gravity.LEFT)) {
                    particleSystem.emitterMaxX = location[0] - particleSystem.parentLocation[0];
                    particleSystem.emitterMinX = location[0] - particleSystem.parentLocation[0];
                } else if (ParticleSystem.hasGravity(Gravity.RIGHT)) {
                    particleSystem.emitterMinX = (location[0] + view.getWidth()) - particleSystem.parentLocation[0];
                    particleSystem.emitterMaxX = (location[0] + view.getWidth()) - particleSystem.parentLocation[0];
                } else if (!ParticleSystem.hasGravity(Gravity.CENTER_HORIZONTAL)) {
                    particleSystem.emitterMinX = location[0] - particleSystem.parentLocation[0];
                    particleSystem.emitterMaxX = (location[0] + view.getWidth()) - particleSystem.parentLocation[0];
                } else {
                    // Integer division means an odd width such as 301 puts the emitter at offset
                    // 150.
                    particleSystem.emitterMinX = (location[0] + (view.getWidth() / 2)) - particleSystem.parentLocation[0];
                    particleSystem.emitterMaxX = (location[0] + (view.getWidth() / 2)) - particleSystem.parentLocation[0];
                }
                // Vertical placement follows the same rules. With no top, bottom or centre
                // gravity, the emitter spans the full view height.
                if (ParticleSystem.hasGravity(Gravity.TOP)) {
                    particleSystem.emitterMaxY = location[1] - particleSystem.parentLocation[1];
                    particleSystem.emitterMinY = location[1] - particleSystem.parentLocation[1];
                } else if (ParticleSystem.hasGravity(Gravity.BOTTOM)) {
                    particleSystem.emitterMinY = (location[1] + view.getHeight()) - particleSystem.parentLocation[1];
                    particleSystem.emitterMaxY = (location[1] + view.getHeight()) - particleSystem.parentLocation[1];
                } else if (ParticleSystem.hasGravity(Gravity.CENTER_VERTICAL)) {
                    particleSystem.emitterMaxY = (location[1] + (view.getHeight() / 2)) - particleSystem.parentLocation[1];
                    particleSystem.emitterMinY = (location[1] + (view.getHeight() / 2)) - particleSystem.parentLocation[1];
                } else {
                    particleSystem.emitterMinY = location[1] - particleSystem.parentLocation[1];
                    particleSystem.emitterMaxY = (location[1] + view.getHeight()) - particleSystem.parentLocation[1];
                }
                // Emission comes last, so the particles are created after the initializers,
                // modifiers and bounds are all in place.
                particleSystem.emit(10);
                return;
            default:
                EventsAdapter eventsAdapter = (EventsAdapter) this.owner;
                Intrinsics.checkNotNullParameter(eventsAdapter, "$adapter");
                EventsFragment eventsFragment = (EventsFragment) this.payload;
                Intrinsics.checkNotNullParameter(eventsFragment, "this$0");
                eventsAdapter.scrollToUpcoming();
                eventsFragment.updateMonthHeader();
                return;
        }
    }
}
