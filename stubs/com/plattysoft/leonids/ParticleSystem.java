// Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids:LeonidsLib, not served by Maven Central).
// A plain stand-in for a particle renderer: it keeps the emitter's settings and state (where it emits,
// how many particles a second, whether it is emitting) and draws nothing.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.animation.Interpolator;

import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;

public class ParticleSystem {
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final List<ParticleModifier> modifiers = new ArrayList<>();
    private int emitX;
    private int emitY;
    private int particlesPerSecond;
    private boolean emitting;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        return this;
    }

    public ParticleSystem setFadeOut(long milliseconds, Interpolator interpolator) {
        return this;
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    /** Starts emitting at (x, y); the emitter stops by itself after emittingTime ms. */
    public void emit(int x, int y, int particlesPerSecond, int emittingTime) {
        this.emitX = x;
        this.emitY = y;
        this.particlesPerSecond = particlesPerSecond;
        this.emitting = emittingTime > 0;
    }

    public void updateEmitPoint(int x, int y) {
        this.emitX = x;
        this.emitY = y;
    }

    public void stopEmitting() {
        emitting = false;
    }
}
