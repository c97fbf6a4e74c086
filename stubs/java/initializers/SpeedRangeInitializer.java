// Part of the particle library stand-in (see particles/ParticleSystem.java). Speed by components, px/ms.
package initializers;

import java.util.Random;

import particles.ParticleSystem;

public final class SpeedRangeInitializer implements ParticleSystem.Initializer {
    public float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;

    @Override
    public void initParticle(ParticleSystem.Particle particle, Random random) {
        particle.speedX = minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX);
        particle.speedY = minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY);
    }
}
