/*
 * Holds one note's data and decodes the codes packed into its release velocity bytes. The low four
 * bits of each release byte form a finger code, which playHand and playHand2 map to a hand
 * category. Bits 4 and 5 of the first byte form a two-bit value. isPlayable checks the first
 * code's hand against a requested filter, and the copy constructor copies every field.
 */
package cn.ixdalia.pianist.midi.entity;

public class MIDINoteMessage {
    public byte note;
    public byte velocity;
    public byte releaseVelocity;
    public byte releaseVelocity2;
    public boolean hand;
    public byte channel;
    public long duration;
    public int eventModel = 0;

    public byte finger() {
        // Keeps the low four bits, so the result is 0..15; releaseVelocity 0x27 gives 7.
        return (byte) (releaseVelocity & 0xf);
    }

    public byte finger2() {
        return (byte) (releaseVelocity2 & 0xf);
    }

    public byte logicEnd() {
        // Masks bits 4 and 5 and shifts them down, giving 0..3; 0x27 gives 2.
        return (byte) ((releaseVelocity & 0x30) >> 4);
    }

    public PlayHand playHand() {
        byte finger = finger();
        // The finger code is always 0..15, so codes 0–5 give left, 6–11 right, 12 accompany, 13
        // playSing, and only 14 and 15 give unknown.
        if (finger == 12) {
            return PlayHand.accompany;
        } else if (finger == 13) {
            return PlayHand.playSing;
        } else if (finger > 5 && finger < 12) {
            return PlayHand.right;
        } else if (finger >= 0 && finger <= 5) {
            return PlayHand.left;
        } else {
            return PlayHand.unknown;
        }
    }

    public PlayHand playHand2() {
        byte finger2 = finger2();
        if (finger2 == 12) {
            return PlayHand.accompany;
        } else if (finger2 == 13) {
            return PlayHand.playSing;
        } else if (finger2 > 5 && finger2 < 12) {
            return PlayHand.right;
        } else if (finger2 >= 0 && finger2 <= 5) {
            return PlayHand.left;
        } else {
            return PlayHand.unknown;
        }
    }

    public boolean isPlayable(PlayHand ph) {
        PlayHand ph2 = playHand();
        // Only the first code counts. Unknown, accompany and playSing notes are never playable.
        // For a left or right note, all and known always match, and a matching hand matches.
        // notLeft accepts only right notes and notRight only left ones, so a right note passes
        // notLeft but fails notRight.
        return ph != PlayHand.unknown && ph2 != PlayHand.unknown && ph2 != PlayHand.accompany && ph2 != PlayHand.playSing &&
                (ph == PlayHand.all || ph == ph2 || ph == PlayHand.known || (ph == PlayHand.notLeft && ph2 != PlayHand.left) ||
                        (ph == PlayHand.notRight && ph2 != PlayHand.right));
    }

    public MIDINoteMessage() {
    }

    public MIDINoteMessage(MIDINoteMessage copy) {
        note = copy.note;
        velocity = copy.velocity;
        duration = copy.duration;
        releaseVelocity = copy.releaseVelocity;
        releaseVelocity2 = copy.releaseVelocity2;
        channel = copy.channel;
        hand = copy.hand;
        eventModel = copy.eventModel;
    }
}
