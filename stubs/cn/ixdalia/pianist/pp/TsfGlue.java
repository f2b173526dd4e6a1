// Stand-in for the native TinySoundFont synth bridge (no native library exists here): keeps which
// notes sound on which channel and the sustain pedal, and renders silence.
package cn.ixdalia.pianist.pp;

import android.content.res.AssetManager;
import android.util.SparseIntArray;

/**
 * Stand-in for the native TinySoundFont synth bridge (no native library ships with the project).
 * It keeps which notes sound on which channel and the sustain pedal, and renders silence: no
 * sound font is read and no audio is produced. The player's tick thread and the main thread both
 * play notes, so the notes are kept under the object's lock.
 */
public class TsfGlue {
    private final SparseIntArray[] sounding = new SparseIntArray[16];
    private String soundFont;
    private int sustain;

    public TsfGlue() {
        for (int i = 0; i < sounding.length; i++) {
            sounding[i] = new SparseIntArray();
        }
    }

    public void loadAsset(AssetManager assets, String fileName) {
        soundFont = fileName;
    }

    public void loadFile(String path) {
        soundFont = path;
    }

    public synchronized void noteOn(int channel, int note, int velocity) {
        if (velocity == 0) {
            noteOff(channel, note);
        } else {
            sounding[channel & 0xf].put(note, velocity);
        }
    }

    public synchronized void noteOff(int channel, int note) {
        sounding[channel & 0xf].delete(note);
    }

    public void setSustain(int value) {
        sustain = value;
    }

    /** Silences every note and releases the pedal; the sound font stays loaded. */
    public synchronized void reset() {
        for (SparseIntArray notes : sounding) {
            notes.clear();
        }
        sustain = 0;
    }

    /** Silences every note and unloads the sound font. */
    public void stop() {
        reset();
        soundFont = null;
    }
}
