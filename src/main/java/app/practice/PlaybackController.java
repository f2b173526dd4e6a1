/*
 * Drives playback of a MidiSequence through a MidiSequencer, receiving its callbacks as the
 * EventListener. Notes are sounded through PPDeviceHolder or SoundFontManager, and callbacks are
 * forwarded to a PlaybackListener. A keyboard light window starting at baseKey is moved so lit
 * notes stay inside it. Auto-played notes go to a background HandlerThread: note-on is posted at
 * once and note-off after the note's duration, and stop() silences any still sounding. The
 * constructor starts that thread, but its handler is created asynchronously, so auto events
 * arriving before it exists are dropped. start4 or startAt begins playback, and pause/resume keep
 * elapsedTimer in step with the sequencer.
 */
package app.practice;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import app.tone.SoundFontManager;
import cn.ixdalia.pianist.base.PNApp;
import cn.ixdalia.pianist.midi.MidiSequence;
import cn.ixdalia.pianist.midi.MidiSequencer;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.io.device.DeviceManager;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;

import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaybackController implements MidiSequencer.EventListener {
    /**
     * When true, auto notes sound through SoundFontManager instead of the device, and
     * getStartTimestamp uses the sequence's sound start.
     */
    public boolean editorMode = false;
    public boolean customTone = false;
    /**
     * Wall-clock time spent playing; it is paused and resumed together with the sequencer.
     */
    public ElapsedTimer elapsedTimer = new ElapsedTimer();
    public boolean isRhythm = false;
    public HandlerThread thread;
    /**
     * Stays null until the thread's looper is prepared; onAutoEvents and stop check for null
     * before posting.
     */
    public Handler handler;
    /**
     * The baseKey value for which the translation listener was last notified.
     */
    public int lastBaseKey;
    public MidiSequencer sequencer;
    public boolean isRhythmNoPause = false;
    public int playBaseline = 0;
    public PlaybackListener listener;
    public MidiSequence sequence;
    /**
     * When positive, playback starts 500 before this timestamp instead of at the sequence's own
     * lead-in.
     */
    public long lastSequenceTime;
    public PracticeUnit.TranslationListener keyboardTranslationListener;
    /**
     * Starts true; start4 and startAt clear it.
     */
    public boolean paused = true;
    /**
     * When mpMinNote and mpMaxNote are both positive and fewer than 2 devices are connected, they
     * replace the sequence's lowest and highest notes in updateLights.
     */
    public int mpMinNote = 0;
    public int mpMaxNote = 0;
    /**
     * Notes whose lights were turned on, already shifted back by the keyboard transposition.
     */
    public CopyOnWriteArrayList<Integer> pendingNotes = new CopyOnWriteArrayList();
    /**
     * Auto notes between their posted note-on and note-off, so stop can silence them early.
     */
    private final CopyOnWriteArrayList<MidiEvent> soundingAutoNotes = new CopyOnWriteArrayList<>();
    public boolean userAccompany = false;
    /**
     * Value 1 mutes auto notes unless userAccompany is set, and skips the whole-range fitting in
     * updateLights.
     */
    public int eventModel = 0;
    /**
     * Lowest note of the keyboard light window. A value of 0 or less means unset, and updateLights
     * then takes the device start note. stop resets it to 0.
     */
    public int baseKey = 0;

    public PlaybackController(MidiSequence sequence, PlayHand mpPlayHand, float speed, PlayHand autoPlayHand) {
        this.sequence = sequence;
        sequencer = new MidiSequencer(sequence, this, mpPlayHand);
        sequencer.setSpeed(speed);
        sequencer.setAutoPlayHand(autoPlayHand);
        // The handler is built on the new thread's own looper, so every posted note on or off runs
        // serially on that thread.
        thread = new HandlerThread("autoEventThread") {
            @Override
            public void onLooperPrepared() {
                super.onLooperPrepared();
                handler = new Handler(getLooper());
            }
        };
        thread.start();
    }

    /**
     * Editor mode sends noteOn twice with the left-hand voice and ignores the channel; otherwise
     * one device note-on carries the event's channel.
     */
    private void playNoteOn(MidiEvent midiEvent) {
        if (editorMode) {
            for (int i = 0; i < 2; i++) {
                SoundFontManager.INSTANCE.noteOn(midiEvent.noteMessage.note,
                        midiEvent.noteMessage.velocity, PlayHand.left);
            }
        } else {
            PPDeviceHolder.INSTANCE.playNoteOn(midiEvent.noteMessage.note,
                    midiEvent.noteMessage.velocity, midiEvent.noteMessage.channel);

        }
    }

    private void playNoteOff(MidiEvent midiEvent) {
        if (editorMode) {
            for (int i = 0; i < 2; i++) {
                SoundFontManager.INSTANCE.noteOff(midiEvent.noteMessage.note, PlayHand.left);
            }
        } else {
            PPDeviceHolder.INSTANCE.playNoteOff(midiEvent.noteMessage.note,
                    midiEvent.noteMessage.channel);
        }
    }


    /**
     * End timestamp of the sound for the sequencer's play hand; start methods apply it only when
     * positive.
     */
    public long getSoundEnd() {
        return sequence.soundEndBy(sequencer.getPlayHand());
    }

    public MidiSequence getSequence() {
        return sequence;
    }

    public boolean isIdle() {
        return paused || !sequencer.isPlaying();
    }

    /**
     * The early return stops a repeated pause from pausing the sequencer twice.
     */
    public void pause() {
        if (paused) return;
        paused = true;
        sequencer.pause();
        elapsedTimer.pause();
    }

    /**
     * There is no guard here; if the timer is already running, ElapsedTimer.resume folds the
     * running span in first.
     */
    public void resume() {
        paused = false;
        sequencer.resume();
        elapsedTimer.resume();
    }

    public void setCustomTone(boolean customTone) {
        this.customTone = customTone;
    }

    public void setEditorMode(boolean editorMode) {
        this.editorMode = editorMode;
        // The auto play hand becomes playSing whatever value is passed.
        sequencer.setAutoPlayHand(PlayHand.playSing);
    }

    public interface PlaybackListener {
        void onMidiEvents2(MidiEvent[] onEvents, MidiEvent[] offEvents);

        void onStart(long tick);

        void onTick2(long tick);

        void onLightsUpdate2(SparseArray<PlayHand> lights);

        void onStopped2(boolean finished);

        void onAutoEvents(MidiEvent[] autoEvents);
    }

    public void setEventModel(int model) {
        eventModel = model;
    }

    /**
     * Transposition is the window's offset from the device start note, e.g. baseKey 48 with start
     * note 36 gives 12. The listener fires only when baseKey differs from the last notified value.
     */
    public final void updateKeyboardBase() {
        PPDeviceHolder.INSTANCE.setKbTransposition(baseKey - DeviceManager.INSTANCE.getStartNote());
        if (lastBaseKey != baseKey) {
            if (keyboardTranslationListener != null) {
                keyboardTranslationListener.onTranslationChanged();
            }
            lastBaseKey = baseKey;
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onMidiEvents(MidiEvent[] onEvents, MidiEvent[] offEvents, MidiEvent[] autoEvents) {
        for (MidiEvent midiEvent : onEvents) {
            if (midiEvent.noteMessage != null) {
                // Lights for each note-on are driven here only when an MP device or a sound device
                // is connected; onLightsUpdate returns early in those cases.
                if ((DeviceManager.INSTANCE.isDeviceConnected() && DeviceManager.INSTANCE.isMpDevice())
                        || DeviceManager.INSTANCE.isDeviceConnectedSound()) {
                    SparseArray<PlayHand> sparseArray = new SparseArray<>();
                    sparseArray.put(midiEvent.noteMessage.note, midiEvent.noteMessage.playHand());
                    //添加灯光
                    updateLights(sparseArray);
                    // Note 60 with transposition 12 is stored as 48.
                    int turnKey = midiEvent.noteMessage.note - PPDeviceHolder.INSTANCE.getKbTransposition();
                    pendingNotes.add(turnKey);
                    PPDeviceHolder.INSTANCE.otherPianoTurnOnLight(midiEvent.noteMessage.note, midiEvent.noteMessage.playHand());
                }
                // With a custom tone, note-ons are not sent to the device, yet the off loop below
                // still sends note-offs.
                if (!customTone) {
                    PPDeviceHolder.INSTANCE.playNoteOn(midiEvent.noteMessage.note,
                            midiEvent.noteMessage.velocity, midiEvent.noteMessage.channel);
                }
            }
        }
        for (MidiEvent midiEvent : offEvents) {
            if (midiEvent.noteMessage != null) {
                PPDeviceHolder.INSTANCE.playNoteOff(midiEvent.noteMessage.note,
                        midiEvent.noteMessage.channel);
                if (DeviceManager.INSTANCE.isMpDevice()) {
                    // Any single note-off on an MP device clears every pending light, not just the
                    // released note's.
                    for (Integer note : pendingNotes) {
                        PPDeviceHolder.INSTANCE.otherPianoTurnOffLight(note.byteValue());
                    }
                    pendingNotes.clear();
                }
            }
        }
        if (listener != null) {
            listener.onMidiEvents2(onEvents, offEvents);
        }
        onAutoEvents(autoEvents);
    }

    @Override
    public void onAutoEvents(MidiEvent[] autoEvents) {
        // The listener is notified even when the checks below skip sounding.
        if (listener != null) {
            listener.onAutoEvents(autoEvents);
        }
        // Returns when there is nothing to play, the handler is not ready, eventModel 1 is set
        // without user accompaniment, or auto play is muted.
        if (autoEvents == null || autoEvents.length == 0 || handler == null || ((eventModel == 1 && !userAccompany) || PNApp.Companion.isAutoPlayMuted())) {
            return;
        }
        for (MidiEvent midiEvent : autoEvents) {

            // Only notes for the auto play hand or the accompaniment are sounded, and only without
            // a custom tone.
            if (midiEvent.noteMessage != null &&
                    (midiEvent.noteMessage.playHand() == sequencer.getAutoPlayHand() ||
                            midiEvent.noteMessage.playHand() == PlayHand.accompany) && !this.customTone) {
                handler.post(() -> {
                    playNoteOn(midiEvent);
                    soundingAutoNotes.add(midiEvent);
                });
                // Handler delays are in milliseconds. Because both posts share one looper, the off
                // runs after its on.
                handler.postDelayed(() -> {
                    soundingAutoNotes.remove(midiEvent);
                    playNoteOff(midiEvent);
                }, midiEvent.noteMessage.duration);
            }
        }
    }

    @Override
    public void onTick(long tick) {
        if (listener != null) {
            listener.onTick2(tick);
        }
    }

    @Override
    public void onLightsUpdate(SparseArray<PlayHand> lights, SparseArray<PlayHand> lightsNext) {
        // In these cases onMidiEvents lights notes itself, so the sequencer's light set is not
        // sent.
        if (DeviceManager.INSTANCE.isDeviceConnected() && DeviceManager.INSTANCE.isMpDevice()) {
            return;
        }
        if (DeviceManager.INSTANCE.isDeviceConnectedSound()) {
            return;
        }
        PPDeviceHolder.INSTANCE.device().lightsUpdate(lights);
        if (listener != null) {
            listener.onLightsUpdate2(lights);
        }
    }

    @Override
    public void onNextLights(SparseArray<PlayHand> lightsNext, boolean shouldAutoPlay) {

    }


    @Override
    public void onStopped(boolean finished) {
        if (listener != null) {
            listener.onStopped2(finished);
        }
    }

    @Override
    public void onResume() {

    }

    public void setLastSequenceTime(long lastSequenceTime) {
        this.lastSequenceTime = lastSequenceTime;
        sequencer.setLastSequenceTime(lastSequenceTime);
    }

    public void setMpMaxNote(int mpMaxNote) {
        this.mpMaxNote = mpMaxNote;
    }

    public void setMpMinNote(int mpMinNote) {
        this.mpMinNote = mpMinNote;
    }

    public void setPlayBaseline(int baseline, boolean no, boolean bl) {
        this.playBaseline = baseline;
        this.isRhythmNoPause = no;
        this.isRhythm = bl;
        sequencer.setPlayBaseline(baseline);
    }

    public void setOnKeyboardTranslationListener(PracticeUnit.TranslationListener listener) {
        this.keyboardTranslationListener = listener;
    }

    public void setTickUnit(int i) {
        sequencer.setTickUnit(i);
    }

    public final void updateLights(SparseArray<PlayHand> lights) {
        // A sound device always proceeds. A connected device proceeds only if it is an MP device
        // or at least 3 MP devices are connected. With no device, nothing happens.
        if (DeviceManager.INSTANCE.isDeviceConnectedSound()) {
        } else if (DeviceManager.INSTANCE.isDeviceConnected()) {
            if (!DeviceManager.INSTANCE.isMpDevice() && DeviceManager.INSTANCE.getMpDeviceConnectCount() < 3) {
                return;
            }
        } else {
            return;
        }
        if (lights == null || lights.size() == 0) {
            return;
        }
        if (baseKey <= 0) {
            baseKey = DeviceManager.INSTANCE.getStartNote();
            lastBaseKey = baseKey;
        }
        // Width of the light window in keys; the window spans baseKey to baseKey plus this count.
        int pianoOuterSoundCount = DeviceManager.INSTANCE.getMpKeyBoardCount();
        // SparseArray keys are kept ascending, so index 0 is the lowest lit note.
        int firstSoundKey = lights.keyAt(0);
        int lastSoundKey = 0;
        int firstAllSoundKey = 0;
        if (mpMaxNote > 0 && mpMinNote > 0 && DeviceManager.INSTANCE.getMpDeviceConnectCount() < 2) {
            lastSoundKey = mpMaxNote;
            firstAllSoundKey = mpMinNote;
        } else {
            lastSoundKey = sequence.getHighestNote();
            firstAllSoundKey = sequence.getLowestNote();
        }
        // When the piece's whole note range fits in the window, the window is anchored at the
        // octave (multiple of 12) at or below the lowest note, e.g. lowest 50 gives base 48.
        if (firstAllSoundKey != 0 && lastSoundKey != 0 && (lastSoundKey - firstAllSoundKey) <= pianoOuterSoundCount && eventModel != 1) {
            if (baseKey <= firstSoundKey &&
                    firstSoundKey <= baseKey + pianoOuterSoundCount) {
                updateKeyboardBase();
                return;
            } else {
                baseKey = firstAllSoundKey - firstAllSoundKey % 12;
                // Flooring to an octave can push the highest note up to 11 keys past the window.
                // In that case the window is re-anchored on the first lit key's octave instead,
                // dropped one octave if the highest note then fits.
                if (lastSoundKey - baseKey > pianoOuterSoundCount) {
                    if (baseKey <= firstSoundKey &&
                            firstSoundKey <= baseKey + pianoOuterSoundCount) {
                        updateKeyboardBase();
                        return;
                    } else {
                        baseKey = firstSoundKey - firstSoundKey % 12;
                        if (lastSoundKey < baseKey + pianoOuterSoundCount) {
                            baseKey = baseKey - 12;
                        }
                        if (firstSoundKey < baseKey) {
                            int b1 = (int) (Math.ceil((baseKey - firstSoundKey) / 12d)) * 12;
                            baseKey = baseKey - b1;
                        } else if (firstSoundKey > baseKey + pianoOuterSoundCount) {
                            int b1 = (int) (Math.ceil((firstSoundKey - baseKey - pianoOuterSoundCount) / 12d)) * 12;
                            baseKey = baseKey + b1;
                        }
                    }
                }
            }
        } else {
            // This branch only moves the window when the lit key falls outside. It returns without
            // updateKeyboardBase when the key is already inside.
            if (baseKey <= firstSoundKey &&
                    firstSoundKey <= baseKey + pianoOuterSoundCount) {
                return;
            } else {
                if (firstSoundKey < baseKey) {
                    // The shift is by the fewest whole octaves needed: base 48, width 24 and key
                    // 40 give ceil(8/12)*12 = 12, so base 36.
                    int b1 = (int) (Math.ceil((baseKey - firstSoundKey) / 12d)) * 12;
                    baseKey = baseKey - b1;
                } else if (firstSoundKey > baseKey + pianoOuterSoundCount) {
                    // Base 48, width 24 and key 80 give ceil(8/12)*12 = 12, so base 60, whose
                    // window 60..84 holds 80.
                    int b1 = (int) (Math.ceil((firstSoundKey - baseKey - pianoOuterSoundCount) / 12d)) * 12;
                    baseKey = baseKey + b1;
                }
            }
        }
        // With several lit keys, when the highest lies past the window but their span fits, the
        // base moves up by whole octaves. For example, base 48, width 24 and keys 62 and 75 give
        // floor(14/12) = 1, so base 60.
        if (lights.size() > 1) {
            firstSoundKey = lights.keyAt(0);
            lastSoundKey = lights.keyAt(lights.size() - 1);
            if (lastSoundKey > baseKey + pianoOuterSoundCount) {
                if (lastSoundKey - firstSoundKey <= pianoOuterSoundCount) {
                    int b = (int) (Math.floor((firstSoundKey - baseKey) / 12d));
                    if (b > 0) {
                        baseKey = baseKey + b * 12;
                    }
                }
            }
        }
        updateKeyboardBase();
    }

    /**
     * Lights are reset first so none remain from earlier playback. The listener receives the same
     * start timestamp as the sequencer.
     */
    public void start4() {
        PPDeviceHolder.INSTANCE.device().resetLightsIfPossible();
        sequencer.start(getStartTimestamp());
        if (getSoundEnd() > 0) {
            sequencer.setEndTimestamp(getSoundEnd());
        }
        if (listener != null) {
            listener.onStart(getStartTimestamp());
        }
        paused = false;
    }

    /**
     * Lead-in before the first sound, in sequence timestamp units. For example, a normal start
     * with sound start 4000 begins at 2500. Rhythm mode uses a 1996 lead-in, or a fixed -2500 when
     * set not to pause. Editor mode starts exactly at the sound start.
     */
    public long getStartTimestamp() {
        if (lastSequenceTime > 0) {
            return lastSequenceTime - 500;
        } else if (isRhythm) {
            return isRhythmNoPause ? -2500 : sequence.soundStartBy(sequencer.getPlayHand()) - 1996;
        } else if (editorMode) {
            if (sequence.getSoundStart() != 0) {
                return sequence.getSoundStart();
            } else {
                return 0;
            }

        } else {
            return !isRhythmNoPause ? sequence.soundStartBy(sequencer.getPlayHand()) - 1500 : -2000;
        }
    }

    /**
     * The sequencer starts at the default start when isSingle is set. Otherwise it starts at the
     * default start plus length plus index*pos when length is non-zero, or else at pos*index, e.g.
     * pos 1000 and index 3 give 3000.
     */
    public void startAt(long pos, long index, long length, boolean isSingle) {
        PPDeviceHolder.INSTANCE.device().resetLightsIfPossible();
        if (isSingle) {
            sequencer.start(getStartTimestamp());
        } else if (length != 0) {
            sequencer.start(getStartTimestamp() + length + index * pos);
        } else {
            sequencer.start(pos * index);
        }
        if (getSoundEnd() > 0) {
            sequencer.setEndTimestamp(getSoundEnd());
        }
        if (listener != null) {
            if (length != 0) {
                listener.onStart(getStartTimestamp() + length + index * pos);
            } else {
                listener.onStart(pos * index);
            }
        }
        paused = false;
    }

    public void stop() {
        if (handler != null) {
            // quitSafely runs messages already due but drops delayed ones, so pending delayed
            // note-offs would never run. This posted task silences the notes still sounding before
            // the looper ends.
            handler.post(() -> {
                for (MidiEvent midiEvent : soundingAutoNotes) {
                    playNoteOff(midiEvent);
                }
                soundingAutoNotes.clear();
            });
        }
        thread.quitSafely();
        sequencer.stop();
        // Zeroing baseKey makes the next updateLights re-read the device start note.
        baseKey = 0;
    }

    /**
     * Accumulates wall-clock milliseconds. startTime is 0 while stopped and holds the start of the
     * running span otherwise.
     */
    public static class ElapsedTimer {
        public long elapsed;
        public long startTime;

        public long getElapsed() {
            // For example, elapsed 2000 with a span started 500 ms ago reports 2500.
            return startTime > 0 ? elapsed + (new Date().getTime() - startTime) : elapsed;
        }

        public void pause() {
            if (startTime > 0) {
                elapsed += new Date().getTime() - startTime;
            }
            startTime = 0;
        }

        public void reset() {
            startTime = 0;
            elapsed = 0;
        }

        public void resume() {
            long now = new Date().getTime();
            // Resuming while running adds the open span first, so no time is lost.
            if (startTime > 0) {
                elapsed += now - startTime;
            }
            startTime = now;
        }
    }

    /**
     * With eventModel 1, auto notes sound only when this is true.
     */
    public void setUserAccompany(boolean userAccompany) {
        this.userAccompany = userAccompany;
    }
}
