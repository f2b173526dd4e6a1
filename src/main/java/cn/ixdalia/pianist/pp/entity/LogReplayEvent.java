/*
 * One recorded event of a replayed log; playHand derives the hand from the finger number, not from
 * the stored hand field.
 */
package cn.ixdalia.pianist.pp.entity;

import cn.ixdalia.pianist.midi.entity.PlayHand;

public class LogReplayEvent {
    public int hit;
    public String type;
    public long duration;
    public long sequenceTime;
    public long at;
    public int finger;
    public PlayHand hand;
    public byte note;
    public int score;
    public int star;
    public int index;
    public byte velocity;

    public PlayHand playHand() {
        if (finger == 12) {
            return PlayHand.accompany;
        }
        if (finger == 13) {
            return PlayHand.playSing;
        }
        // Fingers 6 to 11 give right, 0 to 5 give left, and any other number gives unknown; e.g.
        // finger 7 gives right and finger 3 gives left.
        return finger > 5 && finger < 12 ? PlayHand.right : (finger >= 0 && finger <= 5 ? PlayHand.left : PlayHand.unknown);
    }

}
