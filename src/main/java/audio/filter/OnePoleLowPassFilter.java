package audio.filter;

/**
 * One pole low pass filter implemented as an IIR filter.
 *
 */
public class OnePoleLowPassFilter extends IirFilter {
  public OnePoleLowPassFilter(float frequency, float sampleRate) {
    super(frequency, sampleRate);
  }

    @Override
    public void computeCoefficients() {
    // The two coefficients sum to 1, so a constant input settles to its own value.
    float n = (float) Math.exp(-2.0 * Math.PI * (getFrequency() / getSampleRate()));
    this.feedforwardCoefficients = new float[]{
            1 - n
    };
    this.feedbackCoefficients = new float[]{
                n
    };
  }
}
