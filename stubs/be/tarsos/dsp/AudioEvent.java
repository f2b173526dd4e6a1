package be.tarsos.dsp;

/**
 * Stand-in for TarsosDSP's AudioEvent (TarsosDSP is not served on Maven Central): one buffer of
 * float samples passed along an AudioProcessor chain; the first overlap samples repeat the end
 * of the previous buffer.
 */
public class AudioEvent {
    private float[] floatBuffer;
    private int overlap;

    public AudioEvent(float[] floatBuffer, int overlap) {
        this.floatBuffer = floatBuffer;
        this.overlap = overlap;
    }

    public float[] getFloatBuffer() {
        return floatBuffer;
    }

    public void setFloatBuffer(float[] floatBuffer) {
        this.floatBuffer = floatBuffer;
    }

    public int getOverlap() {
        return overlap;
    }
}
