/*
 * Removes the DC offset from audio by giving the shared IIR loop a one-pole, one-zero high-pass
 * design.
 */
package audio.filter;

/**
 * DC blocking filter implemented as a one pole IIR filter.
 */
public class DcBlockFilter extends IirFilter {

    public DcBlockFilter(float frequency, float sampleRate) {
        super(frequency, sampleRate);
    }

    @Override
    public void computeCoefficients() {
        // n is the pole, exp(-2π·f/fs). For example, f=10 and fs=44100 give n≈0.9986. The zero at
        // DC cancels constant input, and the gain at Nyquist works out to 1.
        float n = (float) Math.exp(-2.0 * Math.PI * (getFrequency() / getSampleRate()));
        this.feedforwardCoefficients = new float[]{
                (1f + n) / 2f, -(1f + n) / 2f
        };
        this.feedbackCoefficients = new float[]{
                n
        };
    }
}
