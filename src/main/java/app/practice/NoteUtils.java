/*
 * Classifies notes as black or white piano keys by pitch class (note mod 12, with 0 as C) and
 * counts the white keys in a note range.
 */
package app.practice;

public class NoteUtils {
    public static boolean isBlackKey(byte note) {
        int[] blackNotes = new int[]{1, 3, 6, 8, 10};
        byte blackNote = (byte) (note % 12);
        for (int i : blackNotes) {
            if (blackNote == i) {
                return true;
            }
        }
        return false;
    }

    public static int countWhiteKeys(int startNote, int endNote) {
        int count = 0;
        // The range is half-open, so 60 to 72 visits 60..71 and counts 7.
        for (int note = startNote; note < endNote; note++) {
            if (!isBlackKey((byte) note)) {
                count++;
            }
        }
        return count;
    }
}
