package render;

import android.util.SparseArray;

import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.pp.entity.PlayNote;
import cn.ixdalia.pianist.pp.entity.PracticeHint;
import cn.ixdalia.pianist.pp.entity.PracticeResult;
import cn.ixdalia.pianist.pp.entity.UnitPlayedState;

/**
 * Every callback except onTick, onNotePlayed, onPrepared and onComplete is abstract, so
 * implementers must supply all the others.
 */
public interface PlaybackListener {
    /**
     * Empty default, so listeners that don't need per-tick calls can leave it out.
     */
    default void onTick(long timestamp) {

    }

    void onTimeUpdate(long timestamp);

    void onStart();

    void onStop();

    void onNoteStart(PlayNote note);

    void onNoteEnd(PlayNote note);

    void onPause2();

    void onResume2();

    void onReset();

    void onHint(PracticeHint hint);

    void onScoreUpdate(int score);

    void onProgress(String progress, int status);

    void onFinish();

    void onSectionChanged(int targetSection);

    void onHandsUpdate(SparseArray<PlayHand> targetHands, SparseArray<PlayHand> waitKeys, boolean leftHandMode);

    void onReplay();

    void onResult(PracticeResult practiceResult, int repeatCount, UnitPlayedState state);

    void onCountdown(int countdownSec);

    void onLoading();

    void onNextLights(SparseArray<PlayHand> highlightKeys, boolean leftMode);

    /** A note of the sheet sounded: played back while listening, or played by the user. */
    default void onNotePlayed(PlayNote note) {
    }

    /** The practice entry is loaded and its unit or playback started. */
    default void onPrepared() {
    }

    /** Every part of the entry is finished. */
    default void onComplete() {
    }

}
