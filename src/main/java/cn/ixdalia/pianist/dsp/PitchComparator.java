package cn.ixdalia.pianist.dsp;

/** Maps a detected pitch to the nearest of the 88 piano keys (A4 = 440 Hz, equal temperament). */
public final class PitchComparator {
    private static final String[] NAMES = {"C", "C", "D", "D", "E", "F", "F", "G", "G", "A", "A", "B"};
    private static final boolean[] SHARP = {false, true, false, true, false, false, true, false, true, false, true, false};

    private PitchComparator() {
    }

    /** Null for a pitch that is not positive or lies outside A0..C8. */
    public static PitchDifference retrieveNote(float pitch) {
        if (!(pitch > 0)) {
            return null;
        }
        double semitones = 69 + 12 * Math.log(pitch / 440.0) / Math.log(2);
        int midi = (int) Math.round(semitones);
        if (midi < 21 || midi > 108) {
            return null;
        }
        String name = NAMES[midi % 12] + (midi / 12 - 1) + (SHARP[midi % 12] ? "_SHARP" : "");
        return new PitchDifference(name, (semitones - midi) * 100);
    }
}
