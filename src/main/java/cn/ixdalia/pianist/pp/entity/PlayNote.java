/*
 * Mutable per-note state for playback and scoring. The five-argument constructor sets start time,
 * tick, pitch, event index and hand. Every other field keeps its default until it is assigned.
 */
package cn.ixdalia.pianist.pp.entity;

import cn.ixdalia.pianist.midi.entity.PlayHand;

public final class PlayNote {
    public long start;
    public int startTick;
    public long playedTime;
    public long endTime;
    public byte note;
    public boolean isBeatsStart;
    public long diff;
    /**
     * Every note begins unjudged, including notes built with the no-argument constructor.
     */
    public PlayHitState hitState = PlayHitState.notCheck;

    public int eventIndex;
    /**
     * Starts at -1 rather than 0, so an assigned time of 0 can be told apart from one never set.
     */
    public long waitFrom = -1;
    public int star;
    public int score;
    public PlayHand hand;
    public byte finger;

    public boolean comesFirst;
    public boolean suppressKeyboardVisual;

    /**
     * Leaves every field at its default, with hitState notCheck and waitFrom -1.
     */
    public PlayNote() {
    }

    @Override
    public String toString() {
        // suppressKeyboardVisual is left out of this string.
        return "PlayNote{" +
                "diff=" + diff +
                ", hitState=" + hitState +
                ", note=" + note +
                ", start=" + start +
                ", playedTime=" + playedTime +
                ", endTime=" + endTime +
                ", startTick=" + startTick +
                ", eventIndex=" + eventIndex +
                ", waitFrom=" + waitFrom +
                ", star=" + star +
                ", score=" + score +
                ", hand=" + hand +
                ", finger=" + finger +
                ", isBeatsStart=" + isBeatsStart +
                ", comesFirst=" + comesFirst +
                '}';
    }

    /**
     * finger, star, score, diff and all time fields other than start are not set here.
     */
    public PlayNote(long startTime, int startTick, byte note, int eventIndex, PlayHand hand) {
        this.start = startTime;
        this.startTick = startTick;
        this.note = note;
        this.eventIndex = eventIndex;
        this.hand = hand;
    }

}
