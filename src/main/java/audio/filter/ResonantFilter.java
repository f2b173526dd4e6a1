/*
 * Peak filter: the center frequency and a bandwidth in Hz set the poles and zeros of a
 * second-order section run by the shared IIR loop.
 */
package audio.filter;

/**
 * Resonant (peak) filter implemented as a second order IIR filter.
 */
public class ResonantFilter extends IirFilter {
    public float bandwidthRatio;

    public ResonantFilter(float frequence, float bandwidth, float sampleRate) {
    super(frequence, sampleRate);
    // The superclass constructor already computed coefficients with bandwidthRatio still 0; this
    // stores the real ratio and recomputes.
    setBandwidth(bandwidth);
  }

    @Override
    public void computeCoefficients() {
        // h is the pole radius. Bandwidth 441 Hz at 44100 Hz gives ratio 0.01 and h=0.97, and a
        // wider band lowers h.
        float h = 1.0f - 3.0f * bandwidthRatio;
        float o = 2.0f * (float) Math.cos(2.0 * Math.PI * (getFrequency() / getSampleRate()));

        float k = ((1.0f - h * o + h * h) / (2.0f - o));
        feedforwardCoefficients = new float[]{
                1 - k, ((k - h) * o), h * h - k
        };
        feedbackCoefficients = new float[]{
                h * o, -h * h
        };
    }

  public float getBandwidth() {
    return bandwidthRatio * getSampleRate();
  }

  public void setBandwidth(float bandwidth) {
    this.bandwidthRatio = bandwidth / getSampleRate();
    computeCoefficients();
  }
}
