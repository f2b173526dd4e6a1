/*
 * Plays a short sheet app-wide through a single instance. play stops whatever is sounding, parses
 * the Base64 sheet and starts a new sequencer. The sequencer's listener turns note events into
 * PPDeviceHolder note-on and note-off calls and ignores every other callback. A sequencer that
 * finishes by itself calls stop, which releases it.
 */
package cn.ixdalia.pianist.midi;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;

/**
 * Process-wide player for short sheets such as the result screens' jingles: each play call parses
 * the Base64 sheet and replaces the current sequencer; every note sounds through PPDeviceHolder.
 */
public final class MidiPlayer {
    private static final MidiPlayer instance = new MidiPlayer();

    private MidiSequencer sequencer;

    private MidiPlayer() {
    }

    public static MidiPlayer shared() {
        return instance;
    }

    /**
     * Stopping first means both a new sheet and an empty string cut off the one already playing.
     */
    public void play(String base64, int timeBase) {
        stop();
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        MidiSequence sequence = SheetParser.parseFromBase64(base64, timeBase, 4);
        // When parsing fails, nothing is left playing.
        if (sequence != null) {
            sequencer = new MidiSequencer(sequence, listener);
            sequencer.start();
        }
    }

    public void stop() {
        // The field is cleared before release, so a stop reached again while releasing finds null
        // and releases nothing twice.
        MidiSequencer current = sequencer;
        sequencer = null;
        if (current != null) {
            current.release();
        }
    }

    private final MidiSequencer.EventListener listener = new MidiSequencer.EventListener() {
        @Override
        public void onMidiEvents(MidiEvent[] onEvents, MidiEvent[] offEvents, MidiEvent[] otherEvents) {
            for (MidiEvent event : onEvents) {
                PPDeviceHolder.INSTANCE.playNoteOn(event.noteMessage.note, event.noteMessage.velocity, event.noteMessage.channel);
            }
            for (MidiEvent event : offEvents) {
                // Note-offs are sent on channel 0 whatever channel the note was on.
                PPDeviceHolder.INSTANCE.playNoteOff(event.noteMessage.note, (byte) 0);
            }
        }

        @Override
        public void onAutoEvents(MidiEvent[] events) {
        }

        @Override
        public void onLightsUpdate(SparseArray<PlayHand> onLights, SparseArray<PlayHand> nextLights) {
        }

        @Override
        public void onTick(long sequenceTime) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onStopped(boolean finished) {
            // Only a natural end releases the sequencer here; any other stop is left to the
            // caller.
            if (finished) {
                stop();
            }
        }

        @Override
        public void onNextLights(SparseArray<PlayHand> lightDataMap, boolean sequenceStart) {
        }
    };
}
