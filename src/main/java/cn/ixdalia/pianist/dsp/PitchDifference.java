package cn.ixdalia.pianist.dsp;

/**
 * The piano key nearest to a detected pitch, named as the practice units' note tables name keys:
 * letter, octave and "_SHARP" for black keys ("C4", "C4_SHARP"), with how far the pitch is from
 * it in cents.
 */
public final class PitchDifference {
    public final String note;
    public final double deviation;

    public PitchDifference(String note, double deviation) {
        this.note = note;
        this.deviation = deviation;
    }
}
