// Part of the particle library stand-in (see particles/ParticleSystem.java). Fades a particle from full alpha (255)
// to endAlpha between startMs and endMs of its life.
package modifiers;

import android.view.animation.Interpolator;

import particles.ParticleSystem;

public final class AlphaModifier implements ParticleSystem.Modifier {
    private final int endAlpha;
    private final long startMs, endMs;
    private final Interpolator interpolator;

    public AlphaModifier(int endAlpha, long startMs, long endMs, Interpolator interpolator) {
        this.endAlpha = endAlpha;
        this.startMs = startMs;
        this.endMs = endMs;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(ParticleSystem.Particle particle, long ageMs) {
        if (ageMs < startMs) {
            particle.alpha = 255;
        } else if (ageMs > endMs) {
            particle.alpha = endAlpha;
        } else {
            float t = interpolator.getInterpolation((ageMs - startMs) / (float) (endMs - startMs));
            particle.alpha = (int) (255 + (endAlpha - 255) * t);
        }
    }
}
