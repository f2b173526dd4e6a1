/*
 * Runs a direct-form IIR filter in place over TarsosDSP audio buffers. Subclasses fill the
 * feedforward and feedback coefficient arrays in computeCoefficients, and the constructor calls it
 * before sizing the history buffers from those array lengths. For each sample, process shifts it
 * into the input history, sums coefficient-weighted inputs and previous outputs, and writes the
 * result back. Both histories persist across calls, so filter state carries from one buffer into
 * the next.
 */
package audio.filter;

/**
 * Implementation of IIR filtering functions.
 *
 */
public abstract class IirFilter implements be.tarsos.dsp.AudioProcessor {
    public float[] feedforwardCoefficients;
    public float[] feedbackCoefficients;
    public float[] inputHistory;
    public float[] outputHistory;
    public final float sampleRate;
    public float frequency;

  public IirFilter(float frequency, float sampleRate){
    this.sampleRate = sampleRate;
    this.frequency = frequency;

    // Must run before the histories are allocated, since their lengths come from the coefficient
    // arrays. It also runs before subclass constructor bodies, so subclass fields still hold their
    // defaults here.
    computeCoefficients();

    // Create the input and output history buffers.
    this.inputHistory = new float[feedforwardCoefficients.length];
    this.outputHistory = new float[feedbackCoefficients.length];
  }

    @Override
    public boolean process(be.tarsos.dsp.AudioEvent audioEvent) {
        float[] audioBuffer = audioEvent.getFloatBuffer();
        int offset = audioEvent.getOverlap();
        for (int i = offset; i < audioBuffer.length; i++) {
            // update input history
            System.arraycopy(inputHistory, 0, inputHistory, 1, inputHistory.length - 1);
            inputHistory[0] = audioBuffer[i];

            // Calculate output
            float out = 0.0f;
            for (int j = 0; j < feedforwardCoefficients.length; j++) {
                out += feedforwardCoefficients[j] * inputHistory[j];
            }
            // Feedback terms are added, not subtracted, so subclasses store each coefficient with
            // the sign it contributes, e.g. +n for a one-pole filter.
            for (int j = 0; j < feedbackCoefficients.length; j++) {
                out += feedbackCoefficients[j] * outputHistory[j];
            }

            // Update output history and write the result back in place
            System.arraycopy(outputHistory, 0, outputHistory, 1, outputHistory.length - 1);
            outputHistory[0] = out;
            audioBuffer[i] = out;
        }
        return true;
    }

    @Override
    public void processingFinished() {

    }

    /**
   * Compute coefficients for the specific filter design.
   */
    public abstract void computeCoefficients();
    public final float getFrequency() {
        return frequency;
    }
    public final float getSampleRate() {
        return sampleRate;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
        // Recomputes coefficients at once, while both histories keep their contents, so output
        // continues smoothly across the change.
        computeCoefficients();
  }
}
