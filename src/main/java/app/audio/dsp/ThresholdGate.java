/*
 * Runs the Haar inverse in place on each event buffer, then zeroes every sample whose magnitude is
 * at most the (compression+1)-th smallest. A sorted copy of the magnitudes supplies that
 * threshold, so ties can zero extra samples.
 */
package app.audio.dsp;

import java.util.Arrays;

/**
 * 舍入法数据压缩：
 * 在通过小波变换后对数据进行置0，从而减少数据的精度，使其更容易无损压缩。
 */
public class ThresholdGate implements be.tarsos.dsp.AudioProcessor {

    public int compression;
    public final HaarTransform transform = new HaarTransform();

    public ThresholdGate() {
        this(16);
    }

    public ThresholdGate(int compression) {
        this.compression = compression;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }

    @Override
    public void processingFinished() {

    }

    @Override
    public boolean process(be.tarsos.dsp.AudioEvent audioEvent) {
        float[] buffer = audioEvent.getFloatBuffer();
        int len = buffer.length;
        transform.inverse(audioEvent.getFloatBuffer());
        float[] absBuffer = new float[len];
        for (int i = 0; i < absBuffer.length; i++) {
            absBuffer[i] = Math.abs(buffer[i]);
        }
        Arrays.sort(absBuffer);
        // compression must be below the buffer length. With 32 samples and compression 16 this is
        // the 17th smallest magnitude, so at least 17 samples become 0.
        double sample = absBuffer[compression];

        for (int i = 0; i < buffer.length; i++) {
            if (Math.abs(buffer[i]) <= sample)
                buffer[i] = 0;
        }
        return true;
    }
}
