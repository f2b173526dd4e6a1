package cn.ixdalia.pianist.midi;

import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A parsed sheet: its events sorted by tick, with timestamps in milliseconds (SheetParser). Start
 * and end span every event; the sound range spans the note events (type 1) only.
 */
public final class MidiSequence {
    private final CopyOnWriteArrayList<MidiEvent> midiEvents;
    private List<MidiEvent> noteEvents = new ArrayList<>();
    private int indexedSize = -1;
    private int timebase;
    private int timeSignatureNumber = 4;
    private long soundEnd;
    private long soundStart = -1;

    /** The sheet's tempo where a caller knows it (rhythm sheets); the parser leaves it 0. */
    public long tempo;

    public MidiSequence(CopyOnWriteArrayList<MidiEvent> midiEvents) {
        this.midiEvents = midiEvents;
        indexEvents();
    }

    /**
     * Each event's seqIndex is its position in this sequence, so getEvent(event.seqIndex) is the
     * event (the practice unit keys its notes by it). A slice re-indexes the events it shares.
     */
    private void indexEvents() {
        for (int i = 0; i < midiEvents.size(); i++) {
            midiEvents.get(i).seqIndex = i;
        }
    }

    /** The note events in list order, indexed again whenever events were added or removed. */
    private synchronized List<MidiEvent> notes() {
        if (indexedSize != midiEvents.size()) {
            List<MidiEvent> notes = new ArrayList<>();
            for (MidiEvent event : midiEvents) {
                if (event.eventType == MidiEvent.EVENT_TYPE_NOTE && event.noteMessage != null) {
                    notes.add(event);
                }
            }
            noteEvents = notes;
            indexedSize = midiEvents.size();
            indexEvents();
        }
        return noteEvents;
    }

    public CopyOnWriteArrayList<MidiEvent> getMidiEvents() {
        return midiEvents;
    }

    public MidiEvent getEvent(int index) {
        return midiEvents.get(index);
    }

    public int getNoteCount() {
        return notes().size();
    }

    /** The index-th note event, counting from the first. */
    public MidiEvent getEventPosition(int index) {
        return notes().get(index);
    }

    /** The index-th note event, counting back from the last. */
    public MidiEvent getEventByReversedNotePosition(int index) {
        List<MidiEvent> notes = notes();
        return notes.get(notes.size() - 1 - index);
    }

    public long getStart() {
        return midiEvents.isEmpty() ? 0 : midiEvents.get(0).timestamp;
    }

    public long getEnd() {
        long end = getStart();
        for (MidiEvent event : midiEvents) {
            end = Math.max(end, event.timestamp + (event.noteMessage != null ? event.noteMessage.duration : 0));
        }
        return end;
    }

    public long getDuration() {
        return getEnd() - getStart();
    }

    /** The first note, unless setSoundStart gave another. */
    public long getSoundStart() {
        return soundStart >= 0 ? soundStart : soundStartBy(PlayHand.all);
    }

    public void setSoundStart(long soundStart) {
        this.soundStart = soundStart;
    }

    /** The tick where the last event ends. */
    public long getEndTick() {
        long end = 0;
        for (MidiEvent event : midiEvents) {
            end = Math.max(end, event.tick + event.durationTick);
        }
        return end;
    }

    /** The end of the last note, unless setSoundEnd gave another. */
    public long getSoundEnd() {
        return soundEnd > 0 ? soundEnd : soundEndBy(PlayHand.all);
    }

    public void setSoundEnd(long soundEnd) {
        this.soundEnd = soundEnd;
    }

    /** The first note the hand plays; all notes when the hand plays none. */
    public long soundStartBy(PlayHand hand) {
        long start = Long.MAX_VALUE;
        for (MidiEvent event : notes()) {
            if (hand == PlayHand.all || event.noteMessage.isPlayable(hand)) {
                start = Math.min(start, event.timestamp);
            }
        }
        if (start == Long.MAX_VALUE) {
            return hand == PlayHand.all ? getStart() : soundStartBy(PlayHand.all);
        }
        return start;
    }

    /** The end of the last note the hand plays; all notes when the hand plays none. */
    public long soundEndBy(PlayHand hand) {
        long end = Long.MIN_VALUE;
        for (MidiEvent event : notes()) {
            if (hand == PlayHand.all || event.noteMessage.isPlayable(hand)) {
                end = Math.max(end, event.timestamp + event.noteMessage.duration);
            }
        }
        if (end == Long.MIN_VALUE) {
            return hand == PlayHand.all ? getEnd() : soundEndBy(PlayHand.all);
        }
        return end;
    }

    /** 0 when there is no note. */
    public int getHighestNote() {
        int highest = 0;
        for (MidiEvent event : notes()) {
            highest = Math.max(highest, event.noteMessage.note);
        }
        return highest;
    }

    /** 0 when there is no note. */
    public int getLowestNote() {
        int lowest = 0;
        for (MidiEvent event : notes()) {
            if (lowest == 0 || event.noteMessage.note < lowest) {
                lowest = event.noteMessage.note;
            }
        }
        return lowest;
    }

    /** The events from startTick up to, not including, endTick, with this sheet's settings. */
    public MidiSequence subSequence(int startTick, int endTick) {
        return slice(startTick, endTick, null);
    }

    /** The notes the hand plays from startTick up to, not including, endTick. */
    public MidiSequence noteSubSequence(int startTick, int endTick, PlayHand hand) {
        return slice(startTick, endTick, hand);
    }

    private MidiSequence slice(int startTick, int endTick, PlayHand hand) {
        CopyOnWriteArrayList<MidiEvent> events = new CopyOnWriteArrayList<>();
        for (MidiEvent event : midiEvents) {
            if (event.tick < startTick || event.tick >= endTick) {
                continue;
            }
            if (hand == null || (event.eventType == MidiEvent.EVENT_TYPE_NOTE && event.noteMessage != null
                    && event.noteMessage.isPlayable(hand))) {
                events.add(event);
            }
        }
        MidiSequence sequence = new MidiSequence(events);
        sequence.timebase = timebase;
        sequence.timeSignatureNumber = timeSignatureNumber;
        sequence.tempo = tempo;
        return sequence;
    }

    /** Whether every note lies on a 61-key keyboard (MIDI 36 to 96). */
    public boolean canUse61Keys() {
        for (MidiEvent event : notes()) {
            if (event.noteMessage.note < 36 || event.noteMessage.note > 96) {
                return false;
            }
        }
        return true;
    }

    /** The notes the hand plays, grouped into chords by start time, in time order. */
    public List<List<Integer>> buildChordList(PlayHand hand) {
        List<List<Integer>> chords = new ArrayList<>();
        long chordTime = Long.MIN_VALUE;
        for (MidiEvent event : notes()) {
            if (!event.noteMessage.isPlayable(hand)) {
                continue;
            }
            if (chords.isEmpty() || event.timestamp != chordTime) {
                chords.add(new ArrayList<>());
                chordTime = event.timestamp;
            }
            chords.get(chords.size() - 1).add((int) event.noteMessage.note);
        }
        return chords;
    }

    public int getTimebase() {
        return timebase;
    }

    public void setTimebase(int timebase) {
        this.timebase = timebase;
    }

    public int getTimeSignatureNumber() {
        return timeSignatureNumber;
    }

    public void setTimeSignatureNumber(int timeSignatureNumber) {
        this.timeSignatureNumber = timeSignatureNumber;
    }
}
