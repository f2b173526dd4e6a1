/*
 * Settings for one practice run: mode, tempo, which hands are played, shown or lit, score and star
 * grades, feedback strings and hints. Field initializers and the constructor together set the
 * defaults, so an instance created without input imitates with the right hand at speed 1.
 * hintByScene looks up a hint by scene name.
 */
package cn.ixdalia.pianist.pp.entity;

import cn.ixdalia.pianist.midi.entity.PlayHand;

public class PracticeConfig {
    public int id;
    public PracticeMode mode;

    // tempo rate
    public float speed = 1;
    public int lowestScore;
    public boolean showPlayStar;

    public PlayHand showHitNote;
    // play range
    public PlayHand hand;
    // 本地键盘弹奏哪些轨
    public PlayHand localNotePlay;
    // light hint
    public boolean lightHint;
    // show metronome
    public boolean metronome;
    public boolean showFinger;
    public boolean blockKeyboard;
    // show note distance
    public PlayHand showNoteDistance;
    public int version = 11;
    public long paddingInterval;
    public float passScore;
    // 每个星级的得分线
    public float[] scoreGrade;
    public String langGoodLevel1;
    public String langGoodLevel2;
    public String langGoodLevel3;
    public String langGoodLevel4;
    public String langWrongHits;
    public String langWrongRhythm;
    public String langTooFast;
    public String langTooSlow;
    public String langSlowdown;
    public boolean backAllowed;
    public float nonsenseFactor = 2;

    public float[] diffGrade;
    public int nonsenseEdge = 2;
    public ConditionForward forward;
    public PracticeHint[] hints;
    // 指法显示哪只手
    public PlayHand fingeringHand;
    public int waitingBeforeLightOn;
    public float noteCheckLimit;
    public float[] starGrade;

    /**
     * Defaults: imitate mode, right hand played, sounded and shown, note distance on the left,
     * fingering for all hands, light hint on, 100 for waitingBeforeLightOn, 3000 for
     * noteCheckLimit, and an empty hints array so hintByScene can loop without a null check.
     */
    public PracticeConfig() {
        backAllowed = false;
        nonsenseFactor = 2;
        hand = PlayHand.right;
        localNotePlay = PlayHand.right;
        lightHint = true;
        metronome = false;
        showFinger = false;
        blockKeyboard = false;
        mode = PracticeMode.imitate;
        showPlayStar = false;
        showHitNote = PlayHand.right;
        showNoteDistance = PlayHand.left;
        paddingInterval = 0;
        nonsenseEdge = 2;
        hints = new PracticeHint[0];
        fingeringHand=PlayHand.all;
        waitingBeforeLightOn = 100;
        noteCheckLimit = 3000;
    }

    /**
     * Linear scan that returns the first hint whose scene matches ignoring case, so with duplicate
     * scenes the earlier hint wins. It returns null when nothing matches, and a null argument
     * never matches. A hint whose scene is null makes the loop throw.
     */
    public PracticeHint hintByScene(String scene) {
        for (PracticeHint hint : hints) {
            if (hint.scene.equalsIgnoreCase(scene)) {
                return hint;
            }
        }
        return null;
    }
}
