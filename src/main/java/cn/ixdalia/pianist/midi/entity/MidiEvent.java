/*
 * A single timeline entry. The type constants classify it, and the tick, time, tempo, beat-group
 * and flag fields place and mark it. The copy constructor duplicates every field and gives the
 * copy its own MIDINoteMessage.
 */
package cn.ixdalia.pianist.midi.entity;

public final class MidiEvent {

    /**
     * The constants below are the values stored in eventType.
     */
    public static final int EVENT_TYPE_NOTE = 0x1;

    public static final int EVENT_TYPE_TEMPO = 0x2;

    public static final int EVENT_TYPE_METRONOME_HIGH = 0x3;

    public static final int EVENT_TYPE_METRONOME_LOW = 0x4;

    public MidiEvent() {
    }

    public MidiEvent(MidiEvent copy) {
        eventId = copy.eventId;
        eventType = copy.eventType;
        tick = copy.tick;
        nextEndTick = copy.nextEndTick;
        nextEndTime = copy.nextEndTime;
        durationTick = copy.durationTick;
        timestamp = copy.timestamp;
        rhythmEventNoteTag = copy.rhythmEventNoteTag;
        seqIndex = copy.seqIndex;
        isAccent = copy.isAccent;
        isLevelStartNote = copy.isLevelStartNote;
        flag = copy.flag;
        tempo = copy.tempo;
        isBeatsStart = copy.isBeatsStart;
        beatsGroup = copy.beatsGroup;
        isFilter = copy.isFilter;
        // The note message is copied, not shared, so editing the copy's note leaves the original
        // alone. A null copy.noteMessage throws NullPointerException here.
        noteMessage = new MIDINoteMessage(copy.noteMessage);
    }

    public int eventId;
    public int eventType;
    public int tick;
    public int nextEndTick;
    public long nextEndTime;
    public int durationTick;
    public long timestamp;
    public long rhythmEventNoteTag;

    public int seqIndex;

    public boolean isAccent = false; // 是否重音
    public boolean isLevelStartNote = false;
    public boolean flag = false;

    public long tempo;

    public boolean isBeatsStart = false;
    public int beatsGroup = 0;
    public boolean isFilter = false;

    public MIDINoteMessage noteMessage;


}
