package be.tarsos.dsp.pitch;

/**
 * Stand-in for TarsosDSP's PitchDetectionResult (TarsosDSP is not served on Maven Central): the
 * pitch in Hz, -1 when none was found, and how sure the detector is (0 to 1).
 */
public class PitchDetectionResult {
    private final float pitch;
    private final float probability;

    public PitchDetectionResult(float pitch, float probability) {
        this.pitch = pitch;
        this.probability = probability;
    }

    public float getPitch() {
        return pitch;
    }

    public float getProbability() {
        return probability;
    }
}
