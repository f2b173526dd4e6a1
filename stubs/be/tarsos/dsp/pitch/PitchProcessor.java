package be.tarsos.dsp.pitch;

import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;

/**
 * Stand-in for TarsosDSP's PitchProcessor (TarsosDSP is not served on Maven Central): finds the
 * pitch of each buffer with the YIN method (difference function, cumulative mean normalisation,
 * absolute threshold 0.2, parabolic interpolation) and reports it to the handler. FFT_YIN gives
 * the same estimate, computed in the time domain here.
 */
public class PitchProcessor implements AudioProcessor {
    public enum PitchEstimationAlgorithm {
        YIN, FFT_YIN
    }

    private static final double THRESHOLD = 0.2;

    private final float sampleRate;
    private final float[] yin;
    private final PitchDetectionHandler handler;

    public PitchProcessor(PitchEstimationAlgorithm algorithm, float sampleRate, int bufferSize, PitchDetectionHandler handler) {
        this.sampleRate = sampleRate;
        this.yin = new float[bufferSize / 2];
        this.handler = handler;
    }

    @Override
    public boolean process(AudioEvent audioEvent) {
        handler.handlePitch(detect(audioEvent.getFloatBuffer()), audioEvent);
        return true;
    }

    @Override
    public void processingFinished() {
    }

    private PitchDetectionResult detect(float[] buffer) {
        int size = Math.min(yin.length, buffer.length / 2);
        yin[0] = 1;
        float runningSum = 0;
        for (int tau = 1; tau < size; tau++) {
            float sum = 0;
            for (int i = 0; i < size; i++) {
                float delta = buffer[i] - buffer[i + tau];
                sum += delta * delta;
            }
            runningSum += sum;
            yin[tau] = runningSum == 0 ? 1 : sum * tau / runningSum;
        }
        int tau = 2;
        while (tau < size && yin[tau] >= THRESHOLD) {
            tau++;
        }
        if (tau >= size) {
            return new PitchDetectionResult(-1, 0);
        }
        while (tau + 1 < size && yin[tau + 1] < yin[tau]) {
            tau++;
        }
        float betterTau = tau;
        if (tau + 1 < size) {
            float s0 = yin[tau - 1];
            float s1 = yin[tau];
            float s2 = yin[tau + 1];
            float denominator = 2 * (2 * s1 - s2 - s0);
            if (denominator != 0) {
                betterTau = tau + (s2 - s0) / denominator;
            }
        }
        return new PitchDetectionResult(sampleRate / betterTau, 1 - yin[tau]);
    }
}
