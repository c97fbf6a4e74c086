// Part of the particle library stand-in (see particles/ParticleSystem.java). A value between start and end: mode 0
// rotation speed (deg/s), mode 1 scale.
package initializers;

import java.util.Random;

import particles.ParticleSystem;

public final class ScaleOrRotationSpeedInitializer implements ParticleSystem.Initializer {
    public final int mode;
    public float start, end;

    public ScaleOrRotationSpeedInitializer(int mode) {
        this.mode = mode;
    }

    @Override
    public void initParticle(ParticleSystem.Particle particle, Random random) {
        float value = start + random.nextFloat() * (end - start);
        if (mode == 0) {
            particle.rotationSpeed = value;
        } else {
            particle.scale = value;
        }
    }
}
