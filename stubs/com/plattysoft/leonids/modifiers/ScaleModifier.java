// Stand-in for Leonids' ScaleModifier (not served by Maven Central): scales a particle from initial to
// final value between startMillis and endMillis of its life; the stand-in ParticleSystem draws nothing.
package com.plattysoft.leonids.modifiers;

public class ScaleModifier implements ParticleModifier {
    private final float initialValue;
    private final float finalValue;
    private final long startMillis;
    private final long endMillis;

    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
        this.initialValue = initialValue;
        this.finalValue = finalValue;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
