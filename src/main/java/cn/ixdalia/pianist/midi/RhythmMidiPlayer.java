/*
 * Plays an encoded sheet through the phone's sound font, one playback at a time, from a single
 * shared instance. Each play method resets the device lights, stops any running sequencer, and
 * parses base64 data with SheetParser using a time signature of 4. It then starts a new
 * MidiSequencer wired to the shared listener. The listener turns note-on and note-off batches into
 * SoundFontManager calls, optionally remapping pitches through toneMappingNotes. When the
 * sequencer reports it has stopped, the listener tears down state and notifies the
 * OnPlayStopCallback.
 */
package cn.ixdalia.pianist.midi;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;
import cn.ixdalia.pianist.pojo.ToneMappingNotes;
import cn.ixdalia.pianist.pp.entity.Sheet;

import app.tone.SoundFontManager;

public final class RhythmMidiPlayer {
    /**
     * Eager singleton; with the private constructor every caller shares this one sequencer,
     * listener and stop callback.
     */
    private static final RhythmMidiPlayer instance = new RhythmMidiPlayer();

    private MidiSequencer sequencer;
    private Sheet sheet;
    private boolean isPlaying = false;
    private OnPlayStopCallback onPlayStopCallback;
    /**
     * Selects whether the listener routes notes through toneMappingNote; set by playSelectTone and
     * cleared by both play overloads.
     */
    private boolean isCreate = false;
    private ToneMappingNotes toneMappingNotes = null;

    private RhythmMidiPlayer() {
    }

    public static RhythmMidiPlayer shared() {
        return instance;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The current sequencer is stopped only for a non-null sheet; a null sheet just clears the
     * sheet reference. A sheet without raw data stops the old sequencer but starts nothing.
     */
    public void play(Sheet s) {
        this.isCreate = false;
        PPDeviceHolder.INSTANCE.device().resetLightsIfPossible();
        if (s != null) {
            if (sequencer != null) {
                sequencer.stop();
            }
        }
        this.sheet = s;
        if (sheet != null && sheet.raw != null) {
            MidiSequence sequence = SheetParser.parseFromBase64(sheet.raw, sheet.timebase, 4);
            // Undecodable or empty data yields null, so stop() drops the sequencer reference and
            // resets the lights instead of starting playback.
            if (sequence == null) {
                stop();
            } else {
                sequencer = new MidiSequencer(sequence, listener);
                sequencer.start();
            }
        }
    }

    /**
     * The mapping must be non-null, because every note played while isCreate is true is passed to
     * its getters.
     */
    public void playSelectTone(String sheetRaw, int timeBase, ToneMappingNotes toneMappingNotes) {
        this.toneMappingNotes = toneMappingNotes;
        // The other play methods reset isCreate, so only notes from this method go through the
        // tone mapping.
        this.isCreate = true;
        PPDeviceHolder.INSTANCE.device().resetLightsIfPossible();
        if (sequencer != null) {
            sequencer.stop();
        }
        if (!TextUtils.isEmpty(sheetRaw)) {
            MidiSequence sequence = SheetParser.parseFromBase64(sheetRaw, timeBase, 4);
            if (sequence == null) {
                stop();
            } else {
                sequencer = new MidiSequencer(sequence, listener);
                sequencer.start();
            }
        }
    }

    public void setOnPlayStopCallback(OnPlayStopCallback callback) {
        this.onPlayStopCallback = callback;
    }

    /**
     * The sheet is cleared only when no sequencer is held. onStopped nulls the sequencer before
     * calling this, so a finished playback also clears the sheet.
     */
    public void stop() {
        if (sequencer != null) {
            sequencer.stop();
            sequencer = null;
        } else {
            sheet = null;
        }
        PPDeviceHolder.INSTANCE.device().resetLightsIfPossible();
    }

    public void play(String base64, int timeBase) {
        this.isCreate = false;
        PPDeviceHolder.INSTANCE.device().resetLightsIfPossible();
        if (sequencer != null) {
            sequencer.stop();
        }
        if (!TextUtils.isEmpty(base64)) {
            MidiSequence sequence = SheetParser.parseFromBase64(base64, timeBase, 4);
            if (sequence == null) {
                stop();
            } else {
                sequencer = new MidiSequencer(sequence, listener);
                sequencer.start();
            }
        }
    }

    /**
     * Maps the three source pitches 52, 53 and 55 to the low, middle and high tones; any other
     * pitch falls back to the low tone. For example, note 53 plays at getMiddle().
     */
    private int toneMappingNote(int note) {
        if (note == 52) {
            return toneMappingNotes.getLow();
        } else if (note == 53) {
            return toneMappingNotes.getMiddle();
        } else if (note == 55) {
            return toneMappingNotes.getHigh();
        }
        return toneMappingNotes.getLow();
    }

    /**
     * One listener instance is handed to every MidiSequencer created here, so callbacks from any
     * of them update this player's shared fields.
     */
    private MidiSequencer.EventListener listener = new MidiSequencer.EventListener() {

        @Override
        public void onStarted() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onMidiEvents(MidiEvent[] onEvents, MidiEvent[] offEvents, MidiEvent[] autoMidiEvents) {
            // isPlaying becomes true on the first delivered batch, not when start() is called, and
            // stays true until onStopped.
            isPlaying = true;
            for (MidiEvent event : onEvents) {
                if (isCreate) {
                    // Every note is sounded as the left hand at the default phone volume;
                    // autoMidiEvents are not played.
                    SoundFontManager.INSTANCE.noteOn(toneMappingNote(event.noteMessage.note), PPDeviceHolder.INSTANCE.getDEF_PHONE_VOLUME(), PlayHand.left);
                } else {
                    SoundFontManager.INSTANCE.noteOn(event.noteMessage.note, PPDeviceHolder.INSTANCE.getDEF_PHONE_VOLUME(), PlayHand.left);
                }
            }
            for (MidiEvent event : offEvents) {
                if (isCreate) {
                    // Off events use the same mapping as on events, so a mapped pitch is released
                    // with the same note number that was sounded.
                    SoundFontManager.INSTANCE.noteOff(toneMappingNote(event.noteMessage.note), PlayHand.left);
                } else {
                    SoundFontManager.INSTANCE.noteOff(event.noteMessage.note, PlayHand.left);
                }
            }
        }

        @Override
        public void onAutoEvents(MidiEvent[] autoEvents) {
        }

        @Override
        public void onNextLights(SparseArray<PlayHand> lights, boolean isLight) {
        }

        @Override
        public void onLightsUpdate(SparseArray<PlayHand> lights, SparseArray<PlayHand> nextLights) {
        }

        @Override
        public void onTick(long realTime) {

        }

        @Override
        public void onStopped(boolean isFinish) {
            // Cleared first so that stop() takes its else branch, clearing the sheet and skipping
            // a second stop on this sequencer.
            sequencer = null;
            stop();
            if (onPlayStopCallback != null) {
                onPlayStopCallback.onStop();
            }
            // Reset after the callback runs, so the callback still observes isPlaying as true.
            isPlaying = false;
        }
    };

    public interface OnPlayStopCallback {
        void onStop();
    }
}
