// Part of the particle library stand-in (see particles/ParticleSystem.java). Mode 0: acceleration, mode 1: speed;
// each a value between minRate and maxRate (px/ms² or px/ms) in a direction between minAngle and maxAngle (deg).
package initializers;

import java.util.Random;

import particles.ParticleSystem;

public final class MotionInitializer implements ParticleSystem.Initializer {
    public final int mode;
    public float minRate, maxRate;
    public int minAngle, maxAngle;

    public MotionInitializer(int mode) {
        this.mode = mode;
    }

    @Override
    public void initParticle(ParticleSystem.Particle particle, Random random) {
        float value = minRate + random.nextFloat() * (maxRate - minRate);
        double angle = Math.toRadians(minAngle + random.nextFloat() * (maxAngle - minAngle));
        float x = (float) (value * Math.cos(angle)), y = (float) (value * Math.sin(angle));
        if (mode == 0) {
            particle.accelerationX = x;
            particle.accelerationY = y;
        } else {
            particle.speedX = x;
            particle.speedY = y;
        }
    }
}
