package audio.filter;

/**
 * Four stage ladder low pass filter implemented as an IIR filter.
 * Frequencies below 60 Hz are raised to 60 Hz.
 *
 */
public class LadderLowPassFilter extends IirFilter {

    public LadderLowPassFilter(float frequency, float sampleRate) {
        // The frequency is clamped before super, so the first computeCoefficients call already
        // sees it. For example, 40 becomes 60.
        super(frequency > 60 ? frequency : 60, sampleRate);
    }

    @Override
    public void computeCoefficients() {
        // Four equal poles at o. The feedback terms expand (1 - o z^-1)^4 with signs folded in,
        // and the (1 - o)^4 gain keeps a constant input at unity.
        float o = (float) Math.exp(getFrequency() / getSampleRate() * -14.445);
        this.feedforwardCoefficients = new float[]{
                (float) Math.pow((1f - o), 4)
        };

        this.feedbackCoefficients = new float[]{
                4f * o,
                -6f * o * o,
                4f * o * o * o,
                -o * o * o * o
        };
    }
}
