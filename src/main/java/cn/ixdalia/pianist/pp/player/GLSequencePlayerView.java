/*
 * Stacks a GL texture view of the note sequence, an on-screen keyboard, a coloured separator, two
 * fingering-hand views and a note-distance view, lays them out itself, and drives them from one of
 * two players: a PracticeUnit for scored practice when the entry's performCategory is 0, and a
 * PlaybackController for any other category. applyPracticeEntry is the entry point: it releases
 * the old players, picks the whole sheet sequence or a tick range of it, merges accompaniment
 * events once, starts a player and renders. The players' listeners post UI work through a
 * main-looper handler and feed the playhead back through seekTo, which moves the texture view, the
 * progress position and the lyric line together. In editor mode, touches scrub the sequence, and
 * rhythm patterns are copied into the sheet sequence as extra events tagged with release velocity
 * 12. setSequenceLayoutStyle must run first, because rebuildViews creates the children that almost
 * every other method uses.
 */
package cn.ixdalia.pianist.pp.player;

import android.animation.TimeAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import cn.ixdalia.pianist.midi.MidiMessageReceiver;
import cn.ixdalia.pianist.midi.MidiSequence;
import cn.ixdalia.pianist.midi.SheetParser;
import cn.ixdalia.pianist.midi.entity.MIDINoteMessage;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.io.device.DeviceManager;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;
import cn.ixdalia.pianist.pojo.LeftChordAnchor;
import cn.ixdalia.pianist.pojo.Rhythm;
import cn.ixdalia.pianist.pp.entity.ConditionForward;
import cn.ixdalia.pianist.pp.entity.PlayHitState;
import cn.ixdalia.pianist.pp.entity.PlayNote;
import cn.ixdalia.pianist.pp.entity.PracticeConfig;
import cn.ixdalia.pianist.pp.entity.PracticeEntry;
import cn.ixdalia.pianist.pp.entity.PracticeHint;
import cn.ixdalia.pianist.pp.entity.PracticePhase;
import cn.ixdalia.pianist.pp.entity.PracticeResult;
import cn.ixdalia.pianist.pp.entity.SequenceDrawStyle;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle;
import cn.ixdalia.pianist.pp.entity.Sheet;
import cn.ixdalia.pianist.pp.entity.UnitPlayedState;
import cn.ixdalia.pianist.pp.keyboard.view.ColorfulSeparator;
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard;
import cn.ixdalia.pianist.pp.keyboard.view.KeyboardTouchable;
import cn.ixdalia.pianist.pp.practice.FingeringHand;
import cn.ixdalia.pianist.pp.practice.NoteDistance;
import cn.ixdalia.pianist.widget.PlaySingKeyboardView;

import render.DrawCallback;
import render.NoteTouchListener;
import render.PlaybackListener;

import app.practice.PlaybackController;
import app.practice.PracticeUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.log.DensityUtils;
import app.log.PreferenceStore;
import device.DeviceUtils;
import log.Logger;

/**
 * GL渲染
 */
public class GLSequencePlayerView extends ViewGroup
        implements GLSequenceTextureView.RendererStateObserver {

    public static final String TAG = "SequencePlayerView";
    public static final int MODE_SOLO = 0;
    public static final int MODE_ACCOMPANY = 1;

    /**
     * Built by rebuildViews but added as a child only by the first layoutChildren pass after each
     * rebuild, which also registers this view as its renderer observer; rebuildViews also stores
     * it in progressBar.
     */
    public GLSequenceTextureView textureView;
    public ColorfulSeparator colorfulSeparator;
    public Keyboard keyboard;
    public FingeringHand leftFingeringHand;
    public FingeringHand rightFingeringHand;
    public NoteDistance noteDistanceView;
    /**
     * After rebuildViews this is the same object as textureView, used through the DrawCallback
     * interface for positions, ranges and part counts.
     */
    public DrawCallback progressBar;
    /**
     * Length from the active player's start to its sound end, set with startTime in
     * onRendererReady; until it is above zero, seekTo and onAnimateProgress post no percentages,
     * and startTime is the offset they subtract.
     */
    public float totalDuration;
    public float startTime;
    public SequenceLayoutStyle layoutStyle;
    public PlaySingKeyboardView singKeyboardView;
    public PlaybackListener playCallback;
    public PlaybackController sequencePlayer;
    public PracticeUnit practicePlayer;
    public PracticeEntry practiceEntry;
    /**
     * Parsed by setSheet; the rhythm methods add and remove events directly on its event list, and
     * applyPracticeEntry plays either this sequence itself or a tick range of it.
     */
    public MidiSequence sheetSequence;
    public List<MidiEvent> accompanyEvents;
    /**
     * Copied from each entry by applyPracticeEntry; 1, the accompaniment model per the layout
     * comment, plays the whole sheet, makes user accompaniment depend on accompanyEvents and may
     * reserve space under the keyboard.
     */
    public int eventModel = 0;
    /**
     * Rounds credited from scores in onUnitFinished; in intelligence mode practice stops once this
     * reaches totalRepeats, which applyPracticeEntry copies from entry.times.
     */
    public int currentRepeat;
    public int totalRepeats;
    /**
     * Cursor and success count saved from the finished practice unit and handed to the next one in
     * startRhythmPractice, each only when above zero; resetOffsets sets both back to zero.
     */
    public int startOffset;
    public int endOffset;
    /**
     * Shared by animateTimeRange and animateProgressTo; each sets its own time listener, so
     * starting one replaces the listener of the other.
     */
    public TimeAnimator timeAnimator = new TimeAnimator();
    /**
     * When true at the end of a unit, onUnitFinished registers a MIDI receiver whose first
     * note-off clears this flag and calls onResume2.
     */
    public boolean waitingNoteOff = false;
    /**
     * When true, refreshLayout also dispatches a global-layout event to the view tree observers.
     */
    public boolean useGlobalLayout = false;
    public Sheet sheet;
    /**
     * Rhythm pattern sequences keyed by rhythm id, built by setRhythmList; every rhythm-insertion
     * method returns early while this is null or empty.
     */
    public HashMap<Integer, MidiSequence> rhythmSequences;
    public List<String> rhythmTitles;
    /**
     * Decides how onPlaybackStep and onUnitFinished end a session: by currentRepeat reaching
     * totalRepeats when true, otherwise by all practice parts being finished.
     */
    public boolean intelligencePlayable;
    public Keyboard.OnScreenPlayOverLayCallback overlayCallback;
    public Keyboard.OnKeyboardPlayedCallback keyboardPlayedCallback;
    public int playModel = 0;
    public int handType = 0; //手型
    public boolean promptKeyboard;
    public boolean editorMode = false;
    /**
     * Bottom edge of the texture view from the last layoutChildren pass; findNoteAt uses it to
     * turn a touch Y into the note-position coordinate space.
     */
    public int sequenceBottom;
    public NoteTouchListener rhythmEditCallback;
    public List<MidiEvent> rhythmSettingEvents = new ArrayList<>();
    /**
     * Set once setNotePositionRhythms has spread a rhythm over the bars; from then on further
     * spreading is skipped, newly chosen notes are not marked, and isNotePlayable accepts only
     * selected notes. resetRhythmState clears it.
     */
    public boolean rhythmApplied = false;
    public long sheetTempo;
    /**
     * Texture timestamp at touch-down, then moved by each drag step in onTouchEvent so the next
     * step is applied relative to it.
     */
    public long touchDownTime;
    public String timeSignature;
    public int touchDownY;
    /**
     * Drag offset already applied in this gesture, so each move seeks only by the distance added
     * since the last one.
     */
    public float dragDistance;
    public List<Rhythm> rhythmList;
    /**
     * Note range limits copied from the entry and passed to both kinds of player.
     */
    public int minNote = 0;
    public int mpMaxNote = 0;
    public boolean notationModel = false;
    /** Left-hand chord simple mode and its anchors, handed to every practice unit this view starts. */
    public boolean leftChordMode = false;
    public List<LeftChordAnchor> leftChordAnchors = new ArrayList<>();
    /** The keyboard's vocal range overlay, kept across keyboard rebuilds. */
    public boolean vocalRangeMode = false;
    /** With lyrics, the playhead's lyric line (a line a bar, as the stage titles count them) goes to onCountdown. */
    public boolean hasLyrics = false;
    /**
     * -1 until a line is reported; applyPracticeEntry resets it, so the first seek of a new
     * session reports its line even when the number matches the previous session's.
     */
    public int lyricLine = -1;
    /**
     * Posted by requestLayout; it measures this view at exactly its present width and height and
     * lays it out in place, so the children are laid out again without the size changing.
     */
    public final Runnable layoutTask = new Runnable() {
        @Override
        public void run() {
            View view = GLSequencePlayerView.this;
            view.measure(MeasureSpec.makeMeasureSpec(view.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(GLSequencePlayerView.this.getHeight(), MeasureSpec.EXACTLY));
            GLSequencePlayerView.this.layout(getLeft(), GLSequencePlayerView.this.getTop(),
                    GLSequencePlayerView.this.getRight(), GLSequencePlayerView.this.getBottom());
        }
    };
    public long soundEnd = 0;  // 0为不做处理
    /**
     * Stops accompanyEvents from being merged more than once, across every later
     * applyPracticeEntry call on this view.
     */
    public boolean accompanyAdded = false;
    /**
     * Position in the reversed note-position copy that getNextNote reads; the listeners set it
     * back to 0 when a round restarts.
     */
    public int nextNoteIndex = 0;
    /**
     * Lets onTick call getNextNote once per round; the round-reset helpers set it true again.
     */
    public boolean nextNoteReady = true;
    public boolean showNextLights = false;
    /**
     * On-events array last reported through onFinish; the reference check keeps the same array
     * from being reported twice.
     */
    public MidiEvent[] lastOnEvents;
    public int activePointerId = -1;
    // 拖动距离换算为时间戳的倍数
    public long scrollFactor = 5L;
    public boolean dragging = false;
    // 触摸点落在已设置节奏的音符旁边
    public boolean nearRhythmNote = false;
    /**
     * In editor mode, once this is set, renderSequence only restarts drawing instead of laying the
     * sequence out again.
     */
    public boolean rendered = false;
    /**
     * Bound to the main looper, so work that the players' listeners post runs on the UI thread;
     * onDetachedFromWindow drops everything still queued.
     */
    public Handler handler;
    /**
     * Minimum vertical travel, in pixels, before an editor-mode touch counts as a drag.
     */
    public int touchSlop;

    public GLSequencePlayerView(Context context) {
        this(context, null, 0);
    }

    public GLSequencePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLSequencePlayerView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(context.getMainLooper());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Final step of a backward sweep: scrolling goes back to top-to-down, the current sequence is
     * laid out again and the practice unit starts a new round.
     */
    private void restartPlayback() {
        textureView.setScrollTopToDown(true);
        renderSequence();
        practicePlayer.startPractice();
    }

    /**
     * Maps animator time linearly over 750 ms from `from` to `to` and seeks there. Example: from
     * 8000, to 2000, totalTime 375 gives (2000 - 8000) * 375 / 750 + 8000 = 5000.
     */
    private void onAnimateTimeRange(long to, long from, TimeAnimator animator,
                                    long totalTime, long deltaTime) {
        seekTo(((to - from) * totalTime / 750L) + from);
        // Once 750 ms have passed the listener is detached, so later frames stop seeking, and the
        // restart follows 100 ms later.
        if (totalTime >= 750L) {
            handler.postDelayed(this::restartPlayback, 100L);
            animator.cancel();
            animator.setTimeListener(null);
        }
    }

    /**
     * Moves nextNoteIndex on by one per call, stopping at the end of a reversed copy of the
     * texture view's note positions; the copy keeps the reversal from reordering the renderer's
     * own list, and any exception is printed and swallowed.
     */
    protected void getNextNote() {
        try {
            ArrayList<GLSequenceTextureView.NotePosition> notePositions = textureView.getNotePositions();
            @SuppressWarnings("unchecked")
            ArrayList<GLSequenceTextureView.NotePosition> list =
                    (ArrayList<GLSequenceTextureView.NotePosition>) notePositions.clone();
            if (notePositions.size() > 0) {
                Collections.reverse(list);
                if (nextNoteIndex < list.size()) {
                    GLSequenceTextureView.NotePosition nextNote = list.get(nextNoteIndex);
                    nextNoteIndex++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted by animateTimeRange so the listener hears onPause2 after the sweep and restart.
     */
    private void onSweepEnd() {
        if (playCallback != null) {
            playCallback.onPause2();
        }
    }

    /**
     * Converts a position, measured from startTime, into a whole percentage of totalDuration. For
     * example, with startTime 2000, 5000 of 12000 gives 25. The cast truncates, so 99.9 reports 99.
     */
    private void updateProgress(long value) {
        playCallback.onTimeUpdate((long) ((value - startTime) / totalDuration * 100.0F));
    }

    /**
     * Moves the progress position linearly from `from` to `to` over `variation` ms of animator
     * time. Example: from 0, to 8000, variation 1600, totalTime 400 gives 2000.
     */
    private void onAnimateProgress(long to, long from, long variation,
                                   FinishListener callback,
                                   TimeAnimator animator, long totalTime, long deltaTime) {
        long value = (((to - from) * totalTime / variation) + from);
        progressBar.onPosition(value);
        if (playCallback != null && totalDuration > 0.0F) {
            handler.post(() -> updateProgress(value));
        }
        // At the end the texture view resumes playback, the listener is detached so no further
        // frames apply, and the caller's callback runs; for animateBeforePlay that callback is
        // onPlaybackStep.
        if (totalTime >= variation) {
            textureView.startPlayback();
            animator.cancel();
            animator.setTimeListener(null);
            callback.onFinished();
        }
    }

    /**
     * Sends the session hint with 1 when the unit is completed and 0 otherwise.
     */
    private void notifyPlayStateChanged(String hint, boolean completed) {
        if (playCallback != null) {
            playCallback.onProgress(hint, completed ? 1 : 0);
        }
    }

    private void onBackwardClick(View view) {
        // Restarts only when the unit actually moved back by at least one unit; the not-finished
        // state is reported first.
        if (practicePlayer.goBackUnits() > 0) {
            notifyPlayState(false);
            practicePlayer.startPractice();
        }
    }

    /**
     * Posted by startFromBeginning, so the first config is applied on the UI thread.
     */
    private void applyInitialConfig(PracticeConfig config) {
        // 每次重新开始前，更新当前键盘的 UI 状态
        applyPracticeConfig(config);
        refreshLayout();
    }

    /**
     * Finish callback of the pre-play progress animation: it reports the finished part count, then
     * either starts the next round or reports loading and completion.
     */
    private void onPlaybackStep() {
        if (playCallback != null) {
            playCallback.onScoreUpdate(practicePlayer.countFinishedParts());
        }
        if (intelligencePlayable) {
            // In intelligence mode rounds repeat until onUnitFinished has credited enough repeats;
            // after completion currentRepeat returns to 0 for a later session.
            if (currentRepeat < totalRepeats) {
                progressBar.onStateChanged(practicePlayer.countFinishedParts());
                practicePlayer.startPractice();
            } else {
                if (playCallback != null) {
                    playCallback.onLoading();
                    playCallback.onComplete();
                }
                currentRepeat = 0;
            }
        } else {
            // Otherwise practice goes on while fewer parts are finished than exist. Example: 3 of
            // 5 finished starts another round, 5 of 5 completes.
            if (practicePlayer.countFinishedParts() < practicePlayer.countTotalParts()) {
                progressBar.onStateChanged(practicePlayer.countFinishedParts());
                practicePlayer.startPractice();
            } else {
                if (playCallback != null) {
                    playCallback.onLoading();
                    playCallback.onComplete();
                }
            }
        }
    }

    /**
     * Posted by prepareForPractice; it does the same work as applyInitialConfig, for the practice
     * unit's current config.
     */
    private void applyPrepareConfig(PracticeConfig config) {
        applyPracticeConfig(config);
        refreshLayout();
    }

    /**
     * The value is already measured from startTime by seekTo. Example: 3000 elapsed of a 12000
     * total reports 25.
     */
    private void updateProgressFraction(float value) {
        playCallback.onTimeUpdate((long) (value / totalDuration * 100.0F));
    }

    /**
     * 为指定音符设置节奏，并按小节向后续音符铺设同一节奏
     */
    public void setNoteRhythm(int index, PlayHand hand, int type, int rhythmId) {
        // Only the first note position with this event index is used. It is selected, given the
        // type and rhythm id, and marked only while no rhythm has been spread, which is what
        // applyActiveRhythm later looks for; its old rhythm events are cleared before the pattern
        // is inserted at its timestamp.
        ArrayList<GLSequenceTextureView.NotePosition> notePositions =
                textureView.getNotePositions();
        // A missing or empty position list means nothing has been laid out yet, so the call does
        // nothing.
        if (notePositions == null || notePositions.size() <= 0) {
            return;
        }
        for (GLSequenceTextureView.NotePosition note : textureView.getNotePositions()) {
            if (note.eventIndex == index) {
                note.selected = true;
                note.spareCounter = type;
                note.spareValue = rhythmId;
                note.marked = !rhythmApplied;
                textureView.highlightEventNotes(index);
                insertRhythmEvents(note.timestamp, note.eventIndex, rhythmId, true);
                setNotePositionRhythms(note, hand, type, rhythmId);
                textureView.requestRender();
                return;
            }
        }
    }

    /**
     * 设置节奏
     *
     * @param timestamp          节奏开始的时间戳
     * @param rhythmEventNoteTag 节奏事件所属音符
     * @param rhythmId           节奏 id
     * @param clear              是否先清除该音符上已有的节奏事件
     */
    public final void insertRhythmEvents(long timestamp, int rhythmEventNoteTag,
                                         int rhythmId, boolean clear) {
        // Returns without change unless the rhythm map holds the id and both the pattern and the
        // sheet have event lists.
        if (rhythmSequences == null || rhythmSequences.size() <= 0) {
            return;
        }
        MidiSequence rhythmSequence = rhythmSequences.get(rhythmId);
        if (rhythmSequence == null || rhythmSequence.getMidiEvents() == null) {
            return;
        }
        if (sheetSequence == null || sheetSequence.getMidiEvents() == null) {
            return;
        }
        if (clear) { //清空标记的节奏事件
            for (MidiEvent n : sheetSequence.getMidiEvents()) {
                // Only events tagged for this note and carrying release velocity 12, the value
                // written on every inserted rhythm event, are removed.
                if (rhythmEventNoteTag == n.rhythmEventNoteTag
                        && n.noteMessage != null
                        && n.noteMessage.releaseVelocity == 12) {
                    sheetSequence.getMidiEvents().remove(n);
                }
            }
        }
        // Takes the token after the slash, up to the first space, as the beat unit, so
        // timeSignature must be set and numeric there. Example: "3/8" gives 8, and 8 / 4 = 2
        // halves baseTempo; "4/4" and "2/2" give 1 and 0 and leave it unchanged.
        String beat = timeSignature.split("/")[1];
        String[] beats = beat.split(" ");
        long currentBeat = Integer.parseInt(beats[0]);
        long baseTempo = rhythmSequence.tempo;
        if (currentBeat / 4 > 1) {
            baseTempo = baseTempo / (currentBeat / 4);
        }
        boolean hasSet = false;
        for (MidiEvent event : rhythmSequence.getMidiEvents()) {
            if (event.noteMessage != null) {
                BigDecimal bg = new BigDecimal(sheet.tempo);
                BigDecimal bg1 = new BigDecimal(baseTempo);
                MidiEvent e = new MidiEvent();
                e.noteMessage = new MIDINoteMessage();
                // Velocity 12 tags the copy so the clear step, resetRhythmState and
                // getRhythmSettingList can find it, and so dispatchNoteEvents leaves its note-off
                // highlight alone; the pattern's own value is kept in releaseVelocity2.
                e.noteMessage.releaseVelocity = 12;
                e.noteMessage.releaseVelocity2 = event.noteMessage.releaseVelocity;
                e.noteMessage.note = event.noteMessage.note;
                e.noteMessage.velocity = event.noteMessage.velocity;
                e.noteMessage.channel = event.noteMessage.channel;
                e.noteMessage.duration = event.noteMessage.duration;
                e.rhythmEventNoteTag = rhythmEventNoteTag;
                // Each pattern time is scaled by sheet.tempo / baseTempo, rounded to one decimal
                // half-down, and offset by the note's timestamp. Example: 500000 / 400000 = 1.25
                // rounds to 1.2, so a pattern event at 100 lands at timestamp + 120.
                e.timestamp = (long) (timestamp + (event.timestamp) * bg.divide(bg1, 1, BigDecimal.ROUND_HALF_DOWN).floatValue());
                e.nextEndTime = event.nextEndTime;
                e.eventType = event.eventType;
                e.tick = event.tick;
                e.nextEndTick = event.nextEndTick;
                e.durationTick = event.durationTick;
                e.isLevelStartNote = event.isLevelStartNote;
                e.flag = event.flag;
                // Only the first copied note of the pattern is flagged as an accent.
                if (!hasSet) {
                    e.isAccent = true;
                    hasSet = true;
                }
                // Copies are appended to the end of the sheet's event list; nothing here reorders
                // it by time.
                sheetSequence.getMidiEvents().add(e);
            }
        }
    }

    /**
     * 从起始节奏音符开始，每隔一小节为后续音符设置同一节奏
     */
    public final void setNotePositionRhythms(GLSequenceTextureView.NotePosition startRhythmNote,
                                             PlayHand hand, int type, int id) {
        // Spreads only once, until resetRhythmState clears rhythmApplied.
        if (rhythmApplied) {
            return;
        }
        // Bar length is the number before the slash times sheetTempo / 1000, with the integer
        // division done first. Example: sheetTempo 500000 with "4/4" gives 500 * 4 = 2000; a
        // result of 0 or less does nothing and leaves rhythmApplied false.
        long beatsPerMeasure = Integer.parseInt(timeSignature.split("/")[0]);
        long measureDuration = sheetTempo / 1000L * beatsPerMeasure;
        if (measureDuration > 0L) {
            long nextTimestamp = startRhythmNote.timestamp + measureDuration;
            ArrayList<GLSequenceTextureView.NotePosition> notePositions =
                    textureView.getNotePositions();
            int rhythmCount = 1;
            if (notePositions != null && notePositions.size() > 0) {
                @SuppressWarnings("unchecked")
                ArrayList<GLSequenceTextureView.NotePosition> list =
                        (ArrayList<GLSequenceTextureView.NotePosition>) notePositions.clone();
                // Walks a reversed copy; each note whose timestamp has reached the next bar mark
                // takes the rhythm and moves the mark one bar on. Example: with a 2000 bar from 0
                // and notes visited at 2100, 3000 and 4500, notes 2100 (mark becomes 4000) and
                // 4500 (mark becomes 6000) get it, and 3000 does not.
                Collections.reverse(list);
                for (GLSequenceTextureView.NotePosition note : list) {
                    if (note.timestamp >= nextTimestamp) {
                        note.selected = true;
                        note.spareCounter = type;
                        note.spareValue = id;
                        textureView.highlightEventNotes(note.eventIndex);
                        // Clear is false here, so a spread note keeps any rhythm events it already
                        // had.
                        insertRhythmEvents(note.timestamp, note.eventIndex, id, false);
                        nextTimestamp += measureDuration;
                        rhythmCount++;
                    }
                }
            }
            // Set even when no later note qualified, in which case the logged count stays 1.
            rhythmApplied = true;
            Logger.INSTANCE.info("setNotePositionRhythms rhythmCount : " + rhythmCount);
        }
    }

    /**
     * Counts note events with eventType 1 in list order and tags the first preludeCount of them
     * with release velocity 13, saving the old value in releaseVelocity2; notes already at 13 are
     * skipped, so their saved value is not overwritten. Example: preludeCount 2 tags the first two
     * such notes, and dispatchNoteEvents then skips their note-off highlight.
     */
    public final void markPreludeNotes(MidiSequence sequence, int preludeCount) {
        int l = 0;
        for (int i = 0; i < sequence.getMidiEvents().size(); i++) {
            if (sequence.getMidiEvents().get(i).noteMessage != null
                    && sequence.getMidiEvents().get(i).eventType == 1) {
                l++;
                if (l <= preludeCount && sequence.getMidiEvents().get(i).noteMessage.releaseVelocity != 13) {
                    sequence.getMidiEvents().get(i).noteMessage.releaseVelocity2 = sequence.getMidiEvents().get(i).noteMessage.releaseVelocity;
                    sequence.getMidiEvents().get(i).noteMessage.releaseVelocity = 13;
                }
            }
        }
    }

    /**
     * 开始试听
     */
    public void startAudition() {
        // Category 1 sends applyPracticeEntry down the PlaybackController path, and passing true
        // keeps currentRepeat; the preference flag records that audition is on.
        PreferenceStore.getInstance().put("audition", Boolean.TRUE);
        if (practiceEntry != null) {
            practiceEntry.performCategory = 1;
            applyPracticeEntry(practiceEntry, true);
        }
    }

    /**
     * Plays the sequence through a PlaybackController, with speed and local play taken from the
     * entry's first config; a running practice unit is paused first, not released.
     */
    public final void startPracticeSession(MidiSequence sequence) {
        if (practicePlayer != null && !practicePlayer.isPaused()) {
            practicePlayer.pausePractice();
        }
        resetKeyboardState();
        PracticeConfig config = practiceEntry.stack[0];
        sequencePlayer = new PlaybackController(sequence, practiceEntry.hand,
                config.speed, config.localNotePlay);
        sequencePlayer.setTickUnit(layoutStyle.tickUnit);
        sequencePlayer.setEditorMode(editorMode);
        sequencePlayer.setMpMaxNote(mpMaxNote);
        sequencePlayer.setMpMinNote(minNote);
        // In the accompaniment model user accompaniment is on only when accompaniment events were
        // given; in any other model it is always on.
        if (eventModel == 1) {
            sequencePlayer.setUserAccompany(accompanyEvents != null);
        } else {
            sequencePlayer.setUserAccompany(true);
        }
        sequencePlayer.setEventModel(eventModel);
        // Reports the section length, sound end minus start timestamp, cast to int.
        if (playCallback != null) {
            playCallback.onSectionChanged((int) (sequencePlayer.getSoundEnd() -
                    sequencePlayer.getStartTimestamp()));
        }
        sequencePlayer.setListener(new PlaybackController.PlaybackListener() {
            private void dispatchHands(SparseArray<PlayHand> onLights) {
                if (playCallback != null) {
                    playCallback.onHandsUpdate(onLights, null, true);
                }
            }

            // Refreshes the key region masks before highlighting; onFinish fires once for each new
            // non-empty on-events array while next lights are shown.
            private void dispatchEvents(MidiEvent[] onEvents, MidiEvent[] offEvents) {
                keyboard.refreshRegionMasks();
                dispatchNoteEvents(onEvents, offEvents);
                if (playCallback != null && showNextLights && onEvents != null && onEvents.length > 0
                        && lastOnEvents != onEvents) {
                    lastOnEvents = onEvents;
                    playCallback.onFinish();
                }
            }

            // Round-start UI reset posted by onStart: note names are shown, nextNoteIndex is
            // rewound and advanced once, and next lights are enabled.
            private void restartNotes() {
                keyboard.setNoteNameVisible(true);
                nextNoteIndex = 0;
                getNextNote();
                showNextLights = true;
            }

            private void resetNoteIndex() {
                keyboard.setNoteNameVisible(true);
                nextNoteIndex = 0;
            }

            @Override
            public void onMidiEvents2(final MidiEvent[] onEvents, final MidiEvent[] offEvents) {
                handler.post(() -> dispatchEvents(onEvents, offEvents));
            }

            @Override
            public void onStart(long from) {
                // startFromBeginning posts the first config itself; the note state is then reset
                // on the UI thread and any practice unit's success count is cleared.
                startFromBeginning();
                handler.post(this::restartNotes);
                if (practicePlayer != null) {
                    practicePlayer.resetSuccessCount();
                }
            }

            @Override
            public void onTick2(long tick) {
                // Seeks directly on the calling thread, not through the handler.
                seekTo(tick);
            }

            @Override
            public void onLightsUpdate2(SparseArray<PlayHand> onLights) {
                handler.post(() -> dispatchHands(onLights));
            }

            @Override
            public void onStopped2(boolean finished) {
                // Every stop reports onReset; only a finished playback also reports onReplay and
                // rewinds the note index, and next lights are turned off in both cases.
                notifyPlayFinished();
                if (finished) {
                    if (playCallback != null) {
                        playCallback.onReplay();
                    }
                    handler.post(this::resetNoteIndex);
                }
                showNextLights = false;
            }

            @Override
            public void onAutoEvents(MidiEvent[] autoEvents) {
            }
        });
        sequencePlayer.start4();
    }

    public final void startRhythmPractice(MidiSequence sequence) {
        // Picks the starting config from entry.finishedParts by summing the configs'
        // forward.totalSuccess until the sum would pass it. Example: totals 3, 4 and 5 with 5
        // parts finished: 3 does not pass 5 but 3 + 4 = 7 does, so config 1 is used. Configs
        // without a forward condition are passed over.
        int effectiveConfig = 0;
        if (practiceEntry.finishedParts > 0) {
            int playedCount = 0;
            for (; effectiveConfig < practiceEntry.stack.length;
                 effectiveConfig++) {
                ConditionForward forward = practiceEntry.stack[effectiveConfig].forward;
                if (forward != null) {
                    if (playedCount + forward.totalSuccess > practiceEntry.finishedParts) {
                        break;
                    }
                    playedCount += forward.totalSuccess;
                }
            }
        }
        // When the finished parts reach past every config, no unit starts and the old one is left
        // as it is.
        if (effectiveConfig >= practiceEntry.stack.length) return;

        if (practicePlayer != null) {
            practicePlayer.stopPractice();
        }
        practicePlayer = new PracticeUnit(sheet.id, practiceEntry,
                effectiveConfig, sequence);
        practicePlayer.setMpMaxNote(mpMaxNote);
        practicePlayer.setMpMinNote(minNote);
        // Saved offsets are restored only when above zero, so a fresh session keeps the unit's
        // defaults.
        if (startOffset > 0) {
            practicePlayer.setConfigCursor(startOffset);
        }
        if (endOffset > 0) {
            practicePlayer.setTotalSuccess(endOffset);
        }
        if (eventModel == 1) {
            practicePlayer.setUserAccompany(accompanyEvents != null);
        } else {
            practicePlayer.setUserAccompany(true);
        }
        // Fault tolerance is off only in notation model.
        practicePlayer.setFaultTolerant(!notationModel);
        practicePlayer.setEventModel(eventModel);
        // The practice unit always uses tick unit 2, while the playback path takes
        // layoutStyle.tickUnit.
        practicePlayer.setTickUnit(2);
        practicePlayer.setLeftChordAnchors(leftChordAnchors);
        practicePlayer.setLeftChordEnabled(leftChordMode);
        practicePlayer.setListener(new PracticeUnit.PracticeListener() {
            // Posted for each added note; only a hit note advances the next-note index.
            private void checkHit(PlayNote note) {
                if (note.hitState == PlayHitState.hit) {
                    getNextNote();
                }
            }

            // Called on each tick; it advances once, then waits until a reset helper allows it
            // again.
            private void advanceNextNote() {
                if (nextNoteReady) {
                    getNextNote();
                    nextNoteReady = false;
                }
            }

            private void resetForNextNote() {
                nextNoteReady = true;
                nextNoteIndex = 0;
                keyboard.setNoteNameVisible(true);
            }

            // Fail path: sweeps the view back from the sound end to the start time, which then
            // restarts the round through restartPlayback.
            private void animateRange() {
                nextNoteReady = true;
                animateTimeRange(practicePlayer.getSoundEnd(), practicePlayer.computeStartTime());
                nextNoteIndex = 0;
            }

            // Success path: the progress animation runs, and onPlaybackStep then chooses between
            // another round and completion.
            private void prepareAnimation() {
                animateBeforePlay();
                nextNoteReady = true;
                nextNoteIndex = 0;
            }

            private void applyFingering(PracticeConfig config, MidiEvent[] onEvents, MidiEvent[] offEvents) {
                updateFingering(config, onEvents, offEvents);
                keyboard.setFingerTexts(onEvents);
                if (playCallback != null && showNextLights && onEvents != null && onEvents.length > 0
                        && lastOnEvents != onEvents) {
                    lastOnEvents = onEvents;
                    playCallback.onFinish();
                }
            }

            // With hardware keys connected, or sound connected to an MP device, on-screen keys are
            // released and masks refreshed before the new hands are reported.
            private void applyLights(SparseArray<PlayHand> onLights, SparseArray<PlayHand> onNextLights) {
                // 硬件连接，先释放所有灯
                if (keyboard != null) {
                    DeviceManager manager = DeviceManager.INSTANCE;
                    if (manager.isDeviceConnected() || (manager.isDeviceConnectedSound() && manager.isMpDevice())) {
                        keyboard.releaseAllKeys();
                        keyboard.refreshRegionMasks();
                    }
                }
                if (playCallback != null) {
                    playCallback.onHandsUpdate(onLights, onNextLights, false);
                }
            }

            private void applyKeyLights(SparseArray<PlayHand> onLights) {
                if (keyboard != null) {
                    keyboard.setLightKeys(onLights);
                }
            }

            private void applyNextLights(SparseArray<PlayHand> onNextLights,
                                         boolean noTouch) {
                if (playCallback != null) {
                    playCallback.onNextLights(onNextLights, noTouch);
                }
            }

            private void releaseNote(PlayNote playNote) {
                keyboard.noteOff(playNote);
            }

            private void pressNote(PlayNote playNote) {
                keyboard.noteOn(playNote);
            }

            // Saves the unit's cursor and success count for the next unit, then detaches the MIDI
            // receiver and resets device lights before crediting repeats. Example with
            // totalRepeats 3: an average of 75 adds 1, 92 adds 2, 96 jumps to 3, and under 60 adds
            // nothing; starting from 2, a 92 makes 4, which the later checks still treat as done.
            @Override
            public void onUnitFinished(UnitPlayedState state,
                                       PracticeResult result,
                                       PracticeHint hint) {
                if (practicePlayer != null) {
                    startOffset = practicePlayer.getConfigCursor();
                    endOffset = practicePlayer.getSuccessCount();
                }
                PPDeviceHolder holder = PPDeviceHolder.INSTANCE;
                holder.setMidiMessageReceiver(null);
                holder.device().resetLightsIfPossible();
                if (totalRepeats > 0) {
                    float avgScore = result.avgScore;
                    if (avgScore >= 60.0F && avgScore < 90.0F) {
                        currentRepeat = currentRepeat + 1;
                    } else if (avgScore >= 90.0F && avgScore < 95.0F) {
                        currentRepeat = currentRepeat + 2;
                    } else if (avgScore >= 95.0F) {
                        currentRepeat = totalRepeats;
                    }
                }
                // 设置状态，标记播放已经结束
                // Posted before the result is reported, so the round's upload (onProgress) runs
                // before a score screen that the result opens replaces the player.
                if (intelligencePlayable) {
                    // In intelligence mode the finished state is reported only once the repeats
                    // are used up; otherwise it is reported after every unit.
                    if (currentRepeat >= totalRepeats) {
                        notifyPlayState(true);
                    }
                } else {
                    notifyPlayState(true);
                }
                if (playCallback != null) {
                    playCallback.onResult(result, currentRepeat, state);
                }
                if (hint != null && playCallback != null) {
                    playCallback.onHint(hint);
                }
                // A failed unit sweeps back and restarts itself; success or finished runs the
                // progress animation first. Other states start nothing here.
                switch (state) {
                    case fail:
                        if (practicePlayer != null) {
                            handler.post(this::animateRange);
                        }
                        break;
                    case success:
                    case finished:
                        handler.post(this::prepareAnimation);
                        break;
                    default:
                        break;
                }
                // Registered after the receiver was cleared above, so a pending note-off wait
                // keeps a listener.
                if (waitingNoteOff) {
                    registerMidiReceiver();
                }
            }

            @Override
            public void onReset() {
                // Reports onStart and turns next lights on for the new round.
                if (playCallback != null) {
                    playCallback.onStart();
                }
                showNextLights = true;
            }

            @Override
            public void onNoteHit(final PlayNote playNote) {
                handler.post(() -> releaseNote(playNote));
            }

            @Override
            public void onNoteMissed(PlayNote playNote) {
            }

            @Override
            public void onNoteAdded(final PlayNote playNote) {
                // Key press and hit check go through the handler, while the texture highlight and
                // onNotePlayed happen on the calling thread.
                handler.post(() -> pressNote(playNote));
                textureView.highlightNoteByEvent(playNote.eventIndex);
                handler.post(() -> checkHit(playNote));
                if (playCallback != null) {
                    playCallback.onNotePlayed(playNote);
                }
            }

            @Override
            public void onEventsDispatched(final PracticeConfig config,
                                           final MidiEvent[] onEvents,
                                           final MidiEvent[] offEvents) {
                // Fingering work is posted only when fingers or note distances are shown.
                if (config.showFinger || config.showNoteDistance != PlayHand.unknown) {
                    handler.post(() -> applyFingering(config, onEvents, offEvents));
                }
            }

            @Override
            public void onCountdown(long from, PracticeHint hint) {
                // Reports the hint, binds the input views and sets the level start at once, then
                // posts the next-note reset.
                if (hint != null && playCallback != null) {
                    playCallback.onHint(hint);
                }
                prepareForPractice();
                handler.post(this::resetForNextNote);
            }

            @Override
            public void onAutoEvents(MidiEvent[] autoEvents) {
            }

            @Override
            public void onLightsUpdate(SparseArray<PlayHand> onLights, SparseArray<PlayHand> onNextLights) {
                handler.post(() -> applyLights(onLights, onNextLights));
                // Hands always go to the callback; on-screen key lights are set only in notation
                // model.
                if (!notationModel) {
                    return;
                }
                handler.post(() -> applyKeyLights(onLights));
            }

            @Override
            public void onNextLights(SparseArray<PlayHand> onNextLights,
                                     boolean noTouch) {
                handler.post(() -> applyNextLights(onNextLights, noTouch));
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onTick(final long timestamp) {
                // Moves the playhead and, through advanceNextNote, the next-note index once per
                // round.
                seekTo(timestamp);
                handler.post(this::advanceNextNote);
            }
        });
        practicePlayer.startPractice();
    }

    public void releasePlayers() {
        // A practice unit is stopped and dropped only when it is not paused; a paused unit stays
        // referenced. The not-finished state is sent while the unit is still set, because
        // notifyPlayState needs it.
        if (practicePlayer != null && !practicePlayer.isPaused()) {
            practicePlayer.stopPractice();
            notifyPlayState(false);
            practicePlayer = null;
        }
        if (sequencePlayer != null) {
            // Cleared before the stop: a finished playback's stop reports finished again, and the
            // listener's replay (onReplay) releases the players anew.
            PlaybackController stopped = sequencePlayer;
            sequencePlayer = null;
            stopped.stop();
        }
        // Device lights are reset and output turned off in every case, player or not.
        PPDeviceHolder holder = PPDeviceHolder.INSTANCE;
        holder.device().resetLightsIfPossible();
        holder.device().configOutput(false);
    }

    /**
     * 取消试听
     */
    public void stopAudition() {
        PreferenceStore.getInstance().put("audition", Boolean.FALSE);
        // Category 0 sends applyPracticeEntry down the PracticeUnit path, again keeping
        // currentRepeat.
        if (practiceEntry != null) {
            practiceEntry.performCategory = 0;
            applyPracticeEntry(practiceEntry, true);
        }
    }

    public int getTotalTick() {
        // Total practice parts, or 0 without a practice unit.
        if (practicePlayer != null) {
            return practicePlayer.countTotalParts();
        }
        return 0;
    }

    public final void animateBeforePlay() {
        // Animates the progress bar over 1600 ms from the unit's start time to its sound end, then
        // runs onPlaybackStep; without a unit or progress bar nothing happens and no next round
        // starts.
        if (practicePlayer != null && progressBar != null) {
            animateProgressTo(practicePlayer.computeStartTime(),
                    practicePlayer.getSoundEnd(), this::onPlaybackStep, 1600L);
        }
    }

    public final void prepareForPractice() {
        // Needs a practice unit. The on-screen keyboard is bound for input only when the layout is
        // touchable, and the config is applied on the UI thread.
        final PracticeConfig config = practicePlayer.getConfig();
        textureView.setScrollTopToDown(true);
        if (layoutStyle != null && layoutStyle.touchable && keyboard != null) {
            practicePlayer.bindKeyboard(keyboard);
        }
        if (singKeyboardView != null) {
            practicePlayer.bindPlaySingKeyboard(singKeyboardView);
        }
        textureView.setLevelStart(practiceEntry.from);
        handler.post(() -> applyPrepareConfig(config));
    }

    public final void updateFingering(PracticeConfig config, MidiEvent[] onEvents,
                                      MidiEvent[] offEvents) {
        // Collects finger numbers from note-ons and note-offs into sets and gives both sets to
        // each hand view; each playable note-off for the chosen note-distance hand advances the
        // distance view once. Neither array may be null.
        final Set<Integer> downFingers = new HashSet<>();
        final Set<Integer> offFingers = new HashSet<>();
        for (MidiEvent event : onEvents) {
            if (event.noteMessage != null) {
                downFingers.add((int) event.noteMessage.finger());
            }
        }
        for (MidiEvent event : offEvents) {
            if (event.noteMessage != null) {
                offFingers.add((int) event.noteMessage.finger());
                if (event.noteMessage.isPlayable(config.showNoteDistance)) {
                    noteDistanceView.advanceNote();
                }
            }
        }
        leftFingeringHand.updateFingers(downFingers, offFingers);
        rightFingeringHand.updateFingers(downFingers, offFingers);
    }

    public final void seekTo(final long timestamp) {
        // Central playhead update: texture view, progress position and lyric line move together;
        // elapsed is computed before posting, so the posted percentage belongs to this timestamp.
        textureView.seekToTimestamp(timestamp);
        progressBar.onPosition(timestamp);
        if (hasLyrics) {
            reportLyricLine(timestamp);
        }
        if (playCallback != null && totalDuration > 0.0F) {
            float elapsed = timestamp - startTime;
            handler.post(() -> updateProgressFraction(elapsed));
        }
    }

    public final void registerMidiReceiver() {
        // Replaces any receiver on the shared device holder; only note-offs act, and only while
        // waitingNoteOff is set, so a single note-off resumes the listener once.
        PPDeviceHolder.INSTANCE.setMidiMessageReceiver(new MidiMessageReceiver() {
            @Override
            public void receiveLog(String log) {
            }

            @Override
            public void receiveNoteOff(byte note, byte channel) {
                if (!waitingNoteOff) {
                    return;
                }
                if (playCallback != null) {
                    playCallback.onResume2();
                }
                waitingNoteOff = false;
            }

            @Override
            public void receiveNoteOffnew(byte note, byte channel) {
            }

            @Override
            public void receiveNoteOn(byte note, byte velocity, byte channel) {
            }

            @Override
            public void receiveNoteOnnew(byte note, byte velocity, byte channel) {
            }
        });
    }

    public void applyActiveRhythm() {
        // Copies the rhythm of the first marked note (id 0 when none is marked) over the whole
        // sheet from time 0, with the scaling of insertRhythmEvents and tag -12; existing rhythm
        // events are not cleared first.
        if (textureView.getNotePositions() == null
                || textureView.getNotePositions().size() == 0) {
            return;
        }
        int rhythmId = 0;
        for (GLSequenceTextureView.NotePosition ne : textureView.getNotePositions()) {
            if (ne.marked) {
                rhythmId = ne.spareValue;
                break;
            }
        }
        if (rhythmSequences != null && rhythmSequences.size() > 0) {
            MidiSequence rhythmSequence = rhythmSequences.get(rhythmId);
            if (rhythmSequence == null || rhythmSequence.getMidiEvents() == null) {
                return;
            }
            if (sheetSequence == null || sheetSequence.getMidiEvents() == null) {
                return;
            }
            // Same beat-unit rule as in insertRhythmEvents.
            String beat = timeSignature.split("/")[1];
            String[] beats = beat.split(" ");
            long currentBeat = Integer.parseInt(beats[0]);
            long baseTempo = rhythmSequence.tempo;
            if (currentBeat / 4 > 1) {
                baseTempo = baseTempo / (currentBeat / 4);
            }
            boolean hasSet = false;
            for (MidiEvent event : rhythmSequence.getMidiEvents()) {
                if (event.noteMessage != null) {
                    BigDecimal bg = new BigDecimal(sheet.tempo);
                    BigDecimal bg1 = new BigDecimal(baseTempo);
                    MidiEvent e = new MidiEvent();
                    e.noteMessage = new MIDINoteMessage();
                    e.noteMessage.releaseVelocity = 12;
                    e.noteMessage.releaseVelocity2 = event.noteMessage.releaseVelocity;
                    e.noteMessage.note = event.noteMessage.note;
                    e.noteMessage.velocity = event.noteMessage.velocity;
                    e.noteMessage.channel = event.noteMessage.channel;
                    e.noteMessage.duration = event.noteMessage.duration;
                    e.rhythmEventNoteTag = -12;
                    // No note timestamp is added, so pattern times count from the start of the
                    // sheet.
                    e.timestamp = (long) ((event.timestamp) * bg.divide(bg1, 1, BigDecimal.ROUND_HALF_DOWN).floatValue());
                    e.nextEndTime = event.nextEndTime;
                    e.eventType = event.eventType;
                    e.tick = event.tick;
                    e.nextEndTick = event.nextEndTick;
                    e.durationTick = event.durationTick;
                    e.isLevelStartNote = event.isLevelStartNote;
                    e.flag = event.flag;
                    if (!hasSet) {
                        e.isAccent = true;
                        hasSet = true;
                    }
                    sheetSequence.getMidiEvents().add(e);
                }
            }
        }
    }

    /**
     * 过度到演奏节点
     */
    public final void animateTimeRange(final long from, final long to) {
        // Uses the shared timeAnimator, so this replaces any running progress listener.
        // onSweepEnd at 1200 ms comes after the 750 ms sweep and the 100 ms restart delay.
        textureView.setScrollTopToDown(false);
        // The listener seeks from `from` toward `to`; restartPlayback sets scrolling back to
        // top-to-down when the sweep ends.
        timeAnimator.setTimeListener((animation, totalTime, deltaTime) ->
                onAnimateTimeRange(to, from, animation, totalTime, deltaTime));
        timeAnimator.start();
        handler.postDelayed(this::onSweepEnd, 1200L);
    }

    /**
     * 设置等待演奏前的长度动画
     */
    public final void animateProgressTo(final long from,
                                        final long to,
                                        final FinishListener callback,
                                        final long variation) {
        // The new listener replaces any sweep listener, and the play time is set to 0 before
        // starting.
        timeAnimator.setTimeListener((animation, totalTime, deltaTime) ->
                onAnimateProgress(to, from, variation, callback,
                        animation, totalTime, deltaTime));
        timeAnimator.setCurrentPlayTime(0L);
        timeAnimator.start();
    }

    /**
     * 通知当前播放状态
     *
     * @param finished 是否播放结束
     */
    public void notifyPlayState(boolean finished) {
        // Does nothing without a practice unit or a session hint; otherwise the hint is sent on
        // the UI thread.
        if (practicePlayer == null) {
            return;
        }
        String hint = practicePlayer.getSessionHint();
        if (hint != null) {
            handler.post(() -> notifyPlayStateChanged(hint, finished));
        }
    }

    public boolean isNotePlayable(int eventIndex) {
        // Returns false with no note positions. A note carrying a rhythm is always playable; any
        // other note is playable only until a rhythm has been spread.
        ArrayList<GLSequenceTextureView.NotePosition> pl =
                textureView.getNotePositions();
        if (pl == null || pl.size() <= 0) {
            return false;
        }
        for (GLSequenceTextureView.NotePosition p :
                textureView.getNotePositions()) {
            if (eventIndex == p.eventIndex && p.selected) return true;
        }
        return !rhythmApplied;
    }

    /**
     * 重置节奏控制状态
     */
    public void resetRhythmState() {
        // Needs sheetSequence. Events tagged with release velocity 12 are removed, which covers
        // the events of all three rhythm-insertion methods; every note's rhythm flags and the
        // settings list are then cleared.
        if (sheetSequence.getMidiEvents() != null
                && sheetSequence.getMidiEvents().size() > 0) {
            for (MidiEvent n : sheetSequence.getMidiEvents()) {
                if (n.noteMessage != null && n.noteMessage.releaseVelocity == 12) {
                    sheetSequence.getMidiEvents().remove(n);
                }
            }
        }
        rhythmApplied = false;
        textureView.stopPlayback();
        if (textureView.getNotePositions() != null
                && textureView.getNotePositions().size() > 0) {
            for (GLSequenceTextureView.NotePosition id :
                    textureView.getNotePositions()) {
                id.selected = false;
                id.marked = false;
                id.spareCounter = 0;
                id.spareValue = 0;
                textureView.requestRender();
            }
        }
        rhythmSettingEvents.clear();
    }

    public final void applyPracticeConfig(PracticeConfig config) {
        // Keyboard flags follow the config and all keys are released; the backward listener is set
        // only when going back is allowed.
        keyboard.setBackAllowed(config.backAllowed);
        keyboard.setShowHitStar(config.showPlayStar);
        keyboard.setKeyboardBlocked(config.blockKeyboard);
        keyboard.setShowDoReMi(config.showHitNote);
        keyboard.releaseAllKeys();
        if (config.backAllowed) {
            keyboard.setBackwardClickListener(view -> onBackwardClick(view));
        }
        // Both hands are hidden first; with fingers shown, the right hand appears for all or right
        // and the left hand for left.
        leftFingeringHand.setVisibility(View.GONE);
        rightFingeringHand.setVisibility(View.GONE);
        if (config.showFinger) {
            leftFingeringHand.clearFingers();
            rightFingeringHand.clearFingers();
            PlayHand hand = config.hand;
            if (hand == PlayHand.all || hand == PlayHand.right) {
                rightFingeringHand.setVisibility(View.VISIBLE);
            } else if (hand == PlayHand.left) {
                leftFingeringHand.setVisibility(View.VISIBLE);
            }
        }
        // Note distances are shown or hidden only when a practice unit with a sequence exists.
        if (practicePlayer != null && practicePlayer.getMidiSequence() != null) {
            if (config.showNoteDistance != PlayHand.unknown) {
                noteDistanceView.setVisibility(View.VISIBLE);
                noteDistanceView.setChordList(
                        practicePlayer.getMidiSequence().buildChordList(config.showNoteDistance));
            } else {
                noteDistanceView.setVisibility(View.GONE);
            }
        }
        // A practice unit reports finished and total parts, and the playback path reports 0 of 1;
        // the learn phase gets one colour and other phases another.
        if (practicePlayer != null) {
            progressBar.onRangeUpdate(practicePlayer.countFinishedParts(), practicePlayer.countTotalParts(),
                    practicePlayer.computeStartTime(), practicePlayer.getSoundEnd(),
                    practiceEntry.phase == PracticePhase.learn
                            ? Color.parseColor("#00FD30")
                            : Color.parseColor("#00D5FF"));
        } else if (sequencePlayer != null) {
            progressBar.onRangeUpdate(0, 1,
                    sequencePlayer.getStartTimestamp(), sequencePlayer.getSoundEnd(),
                    practiceEntry.phase == PracticePhase.learn
                            ? Color.parseColor("#00FD30")
                            : Color.parseColor("#00D5FF"));
        }
    }

    @Override
    public void onRendererReady(GLSequenceTextureView textureView) {
        if (practicePlayer != null || sequencePlayer != null) {
            renderSequence();
            if (practicePlayer != null) {
                progressBar.onRangeUpdate(practicePlayer.countFinishedParts(), practicePlayer.countTotalParts(),
                        practicePlayer.computeStartTime(), practicePlayer.getSoundEnd(),
                        practiceEntry.phase ==
                                (PracticePhase.learn)
                                ? Color.parseColor("#00FD30")
                                : Color.parseColor("#00D5FF"));
                totalDuration = practicePlayer.getSoundEnd() - practicePlayer.computeStartTime();
                startTime = practicePlayer.computeStartTime();
            } else {
                PlaybackController sequencePlayer = this.sequencePlayer;
                progressBar.onRangeUpdate(0, 1,
                        sequencePlayer.getStartTimestamp(), sequencePlayer.getSoundEnd(),
                        practiceEntry.phase ==
                                (PracticePhase.learn)
                                ? Color.parseColor("#00FD30")
                                : Color.parseColor("#00D5FF"));
                totalDuration = sequencePlayer.getSoundEnd() -
                        sequencePlayer.getStartTimestamp();
                startTime = sequencePlayer.getStartTimestamp();
            }
            if (playCallback != null) {
                playCallback.onStop();
            }
        }
    }

    public final void resetKeyboardState() {
        // Unblocks the keyboard, resets note names to the right hand, hides both hands and lays
        // out again.
        keyboard.setKeyboardBlocked(false);
        keyboard.setShowDoReMi(PlayHand.right);
        leftFingeringHand.setVisibility(View.GONE);
        rightFingeringHand.setVisibility(View.GONE);
        refreshLayout();
    }

    /**
     * 查找触摸点下的音符，也匹配已设置节奏音符底部两侧的区域
     */
    public final GLSequenceTextureView.NotePosition findNoteAt(int currentY, int currentX) {
        ArrayList<GLSequenceTextureView.NotePosition> notePositions =
                textureView.getNotePositions();
        if (notePositions != null && notePositions.size() > 0) {
            for (GLSequenceTextureView.NotePosition note : textureView.getNotePositions()) {
                int y = currentY - sequenceBottom + textureView.getSequenceTotalHeight();
                if (y >= note.top && y <= note.bottom && currentX >= note.left && currentX <= note.right) {
                    nearRhythmNote = false;
                    return note;
                }
                int bottom = note.bottom;
                // A selected note also matches in the 100 px band above its bottom, either from
                // 250 px left of its left edge to 60 px inside its right edge or from 60 to 310 px
                // right of its right edge; nearRhythmNote then tells the caller it was a side hit.
                if (y >= bottom - 100 && y <= bottom
                        && (currentX >= note.left - 250 && currentX <= note.right - 60
                        || currentX >= note.right + Math.abs(-60)
                        && currentX <= note.right + Math.abs(-60) + Math.abs(-250))
                        && note.selected) {
                    nearRhythmNote = true;
                    return note;
                }
            }
        }
        return null;
    }

    public int getCurrentTick() {
        // Finished practice parts, or 0 without a practice unit.
        if (practicePlayer != null) {
            return practicePlayer.countFinishedParts();
        }
        return 0;
    }

    /**
     * 强制更新布局
     */
    public void refreshLayout() {
        if (useGlobalLayout) {
            layoutWithCurrentSize();
            getViewTreeObserver().dispatchOnGlobalLayout();
        } else {
            layoutWithCurrentSize();
        }
    }

    public void setPromptKeyboard(boolean open) {
        promptKeyboard = open;
    }

    /**
     * 获取当前已经标记节奏的音符
     */
    public ArrayList<GLSequenceTextureView.NotePosition>
    getRhythmPositionNoteList() {
        // Collects the selected note positions; the texture view must already have a position
        // list.
        ArrayList<GLSequenceTextureView.NotePosition> list =
                new ArrayList<>();
        for (GLSequenceTextureView.NotePosition id :
                textureView.getNotePositions()) {
            if (id.selected) list.add(id);
        }
        return list;
    }

    public List<MidiEvent> getRhythmSettingList() {
        // Rebuilds and returns the shared rhythmSettingEvents list, so a list returned earlier
        // changes on the next call or on resetRhythmState.
        rhythmSettingEvents.clear();
        for (MidiEvent e : sheetSequence.getMidiEvents()) {
            if (e.noteMessage != null && e.noteMessage.releaseVelocity == 12) {
                rhythmSettingEvents.add(e);
            }
        }
        return rhythmSettingEvents;
    }

    /**
     * 获取当前歌曲数据
     */
    public Sheet getSheet() {
        return sheet;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Queued handler work is dropped, so nothing posted touches the view after detach, and the
        // device receiver is cleared.
        handler.removeCallbacksAndMessages(null);
        PPDeviceHolder.INSTANCE.setMidiMessageReceiver(null);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is laid out before rebuildViews has created the children.
        if (textureView == null) {
            return;
        }
        layoutChildren(r - l, b - t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Outside editor mode touches go to the default handling; in editor mode every event is
        // consumed, a drag past touchSlop scrubs the sequence, and a tap resumes drawing.
        if (!editorMode) {
            return super.onTouchEvent(ev);
        }
        int actionMasked = ev.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            touchDownY = (int) ev.getY();
            activePointerId = ev.getPointerId(0);
            touchDownTime = textureView.getTimestamp();
            dragDistance = 0.0F;
            GLSequenceTextureView.NotePosition note = findNoteAt((int) ev.getY(), (int) ev.getX());
            // Only an unselected note directly under the finger is highlighted on touch-down.
            if (note != null && !note.selected && !nearRhythmNote) {
                textureView.highlightNoteByEvent(note.eventIndex);
                textureView.requestRender();
            }
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            // A drag ends without the tap behaviour.
            if (dragging) {
                dragging = false;
            } else {
                if (findNoteAt((int) ev.getY(), (int) ev.getX()) != null) {
                    NoteTouchListener listener = rhythmEditCallback;
                }
                textureView.startPlayback();
                textureView.requestRender();
                nearRhythmNote = false;
            }
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            int pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex != -1) {
                float y = ev.getY(pointerIndex);
                ev.getX(pointerIndex);
                // Example with scrollFactor 5, a touch slop below 40 and touch-down at 500: a move
                // to 460 gives offset 40, and with nothing applied yet the time moves back 200; a
                // following move to 450 adds 10 and moves it back 50 more.
                float offset = touchDownY - y;
                if (Math.abs(offset) > touchSlop) {
                    dragging = true;
                    float moveDistance = offset - dragDistance;
                    dragDistance = offset;
                    Logger.INSTANCE.debug("moveDistance : " + moveDistance);
                    long timestamp = touchDownTime = (long) (touchDownTime - moveDistance * scrollFactor);
                    textureView.seekToTimestamp(timestamp);
                    textureView.startPlayback();
                    textureView.requestRender();
                }
            }
        }
        return true;
    }

    /**
     * 负责自定义 group 的布局
     */
    public void layoutChildren(int width, int height) {
        try {
            if (layoutStyle == null) {
                return;
            }
            // The reserve is 180 dp on tablets and 150 dp otherwise; it is added under the
            // keyboard only in the accompaniment model with neither device nor sound connected.
            final int lineHeight = DensityUtils.dp2px(getContext(),
                    DeviceUtils.isTablet(getContext()) ? 180.0F : 150.0F);
            int sequenceMargin = DensityUtils.dp2px(getContext(), 80.0F);
            // 伴奏模式下未连接设备时，键盘下方额外留出 lineHeight
            DeviceManager manager = DeviceManager.INSTANCE;
            boolean reserveBottom = eventModel == 1
                    && !manager.isDeviceConnected()
                    && !manager.isDeviceConnectedSound();
            int keyboardHeight = layoutStyle.keyboardPixelHeight + (reserveBottom ? lineHeight : 0);
            // 编辑器模式下序列底部只留固定边距
            if (!editorMode) {
                sequenceMargin = keyboardHeight;
            }
            int sequenceY = layoutStyle.sequenceY;
            SequenceDrawStyle drawStyle = layoutStyle.drawStyle;
            int progressBarHeight = drawStyle.progressBarHeight;
            int sideGap = layoutStyle.sideGap;
            int separatorHeight = drawStyle.separatorHeight;
            int contentRight = width - sideGap;
            progressBar.layout(sideGap, sequenceY, contentRight,
                    progressBarHeight + sequenceY);

            if (!editorMode) {
                // The keyboard is laid out only outside editor mode; layoutStyle.x and
                // layoutStyle.width are its left and right edges, and it spans from the top to the
                // height less any reserve.
                keyboard.layout(layoutStyle.x, 0, layoutStyle.width,
                        height - (reserveBottom ? lineHeight : 0));
            }
            // Example: height 2000 and keyboardPixelHeight 400 with no reserve put the sequence
            // bottom at 1600 outside editor mode; editor mode subtracts the 80 dp margin instead.
            int bottom = height - sequenceMargin;
            textureView.layout(layoutStyle.x, sequenceY, layoutStyle.width, bottom);
            sequenceBottom = bottom;

            // After each rebuild the texture view is inserted at index 2, after the note-distance
            // view and separator and before the keyboard, so in default drawing order the keyboard
            // is drawn after it; the observer is set here, so onRendererReady depends on this
            // first layout.
            if (indexOfChild(textureView) == -1) {
                addView(textureView, 2);
                textureView.setRendererStateObserver(this);
                if (notationModel) {
                    colorfulSeparator.setZ(2.0f);
                }
            }

            // The separator and both hand views sit on the sequence bottom, and the hands are
            // inset by sideGap on each side.
            colorfulSeparator.layout(0, bottom - separatorHeight, width, bottom);
            int fingeringWidth = getResources().getDimensionPixelSize(cn.ixdalia.pianist.R.dimen.dimen_dp_69);
            int fingeringHeight = getResources().getDimensionPixelSize(cn.ixdalia.pianist.R.dimen.dimen_dp_100);
            int fingeringBottom = bottom - sideGap;
            int fingeringTop = fingeringBottom - fingeringHeight;
            leftFingeringHand.layout(sideGap, fingeringTop,
                    fingeringWidth + sideGap, fingeringBottom);
            rightFingeringHand.layout(contentRight - fingeringWidth, fingeringTop,
                    contentRight, fingeringBottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startFromBeginning() {
        // Applies the first config again on the UI thread, after resetting scrolling and the level
        // start.
        final PracticeConfig config = practiceEntry.stack[0];
        textureView.setScrollTopToDown(true);
        textureView.setLevelStart(practiceEntry.from);
        handler.post(() -> applyInitialConfig(config));
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Each layout request also queues layoutTask, so a layout at the current size follows.
        post(layoutTask);
    }

    public final void notifyPlayFinished() {
        if (playCallback != null) {
            playCallback.onReset();
        }
        int category = practiceEntry.performCategory;
    }

    /**
     * 设置伴奏数据
     */
    public void setAccompanyMidiEventData(List<MidiEvent> midiEventList) {
        // applyPracticeEntry merges these only the first time, as accompanyAdded records.
        this.accompanyEvents = midiEventList;
    }

    public void setEditorMode(boolean editorMode) {
        // Layout, touch handling and renderSequence read it at once; the texture view gets it only
        // when rebuildViews creates one.
        this.editorMode = editorMode;
    }

    /**
     * 设置手型
     */
    public void setHandType(int handType) {
        this.handType = handType;
    }

    public void setIntelligencePlayable(boolean intelligencePlayable) {
        this.intelligencePlayable = intelligencePlayable;
    }

    public void setNotationModel(boolean open) {
        this.notationModel = open;
    }

    public PlaybackListener getOnPlayPracticeCallback() {
        return playCallback;
    }

    public void setOnPlayPracticeCallback(
            PlaybackListener onPlayPracticeCallback) {
        playCallback = onPlayPracticeCallback;
    }

    /**
     * 设置节奏编辑回调
     */
    public void setOnRhythmEditCallback(NoteTouchListener onRhythmEditCallback) {
        this.rhythmEditCallback = onRhythmEditCallback;
    }

    /**
     * 设置琴键播放轨道图层回调
     */
    public void setOnScreenPlayOverLayCallback(
            Keyboard.OnScreenPlayOverLayCallback onScreenPlayOverLayCallback) {
        this.overlayCallback = onScreenPlayOverLayCallback;
    }

    /** Key presses on the on-screen keyboard go to the callback (kept across keyboard rebuilds). */
    public void setOnKeyboardPlayedCallback(Keyboard.OnKeyboardPlayedCallback callback) {
        this.keyboardPlayedCallback = callback;
        if (keyboard != null) {
            keyboard.setOnKeyboardPlayedCallback(callback);
        }
    }

    public void setPlayModel(int playModel) {
        this.playModel = playModel;
    }

    public void setPlaySingKeyboardView(PlaySingKeyboardView playSingKeyboardView) {
        this.singKeyboardView = playSingKeyboardView;
    }

    public void setRhythmList(List<Rhythm> rhythmList) {
        // Null or empty input leaves any earlier rhythms in place. Each rhythm is parsed from its
        // raw data with its timebase and given its own tempo; a repeated id replaces the earlier
        // sequence but both titles stay, and titles reach the texture view only in rebuildViews.
        if (rhythmList == null || rhythmList.size() <= 0) {
            return;
        }
        rhythmSequences = new HashMap<>();
        rhythmTitles = new ArrayList<>();
        for (Rhythm rhythm : rhythmList) {
            rhythmTitles.add(rhythm.getTitle());
            MidiSequence sequence =
                    SheetParser.parseFromBase64(rhythm.getRaw(), rhythm.getTimebase(), 4);
            sequence.tempo = rhythm.getTempo();
            rhythmSequences.put(rhythm.getId(), sequence);
        }
        this.rhythmList = rhythmList;
    }

    public void setSequenceLayoutStyle(SequenceLayoutStyle seqLS) {
        // Every call discards all children and builds new ones.
        this.layoutStyle = seqLS;
        rebuildViews();
    }

    /**
     * 设置歌曲
     */
    public void setSheet(Sheet sheet) {
        // The same raw text, ignoring case, leaves everything as it is; otherwise the sequence is
        // parsed again, dropping any rhythm events added to the previous one.
        if (this.sheet != null
                && this.sheet.raw != null
                && this.sheet.raw
                .equalsIgnoreCase(sheet.raw)) {
            return;
        }
        this.sheet = sheet;
        sheetSequence = SheetParser.parseFromBase64(sheet.raw,
                sheet.timebase, 4);
        if (editorMode) {
            SheetParser.setTempoTick(sheet.tempo);
        } else {
            SheetParser.setTempoTick(0L);
        }
    }

    public void setSheetTempo(long sheetTempo) {
        this.sheetTempo = sheetTempo;
    }

    public void setSoundEnd(long soundEnd) {
        this.soundEnd = soundEnd;
    }

    public void setTimeSignature(String timeSignature) {
        this.timeSignature = timeSignature;
    }

    public void setWholeSongRhythm(int rhythmId) {
        // Clears all rhythm state and tagged events, then copies one rhythm over the whole sheet
        // from time 0, scaled as in insertRhythmEvents and without an accent; an unknown id leaves
        // the sheet cleared.
        resetRhythmState();
        if (rhythmSequences == null || rhythmSequences.size() <= 0) {
            return;
        }
        MidiSequence rhythmSequence = rhythmSequences.get(rhythmId);
        if (rhythmSequence == null || rhythmSequence.getMidiEvents() == null) {
            return;
        }
        if (sheetSequence == null || sheetSequence.getMidiEvents() == null) {
            return;
        }
        String beat = timeSignature.split("/")[1];
        String[] beats = beat.split(" ");
        long currentBeat = Integer.parseInt(beats[0]);
        long baseTempo = rhythmSequence.tempo;
        if (currentBeat / 4 > 1) {
            baseTempo = baseTempo / (currentBeat / 4);
        }
        for (MidiEvent event : rhythmSequence.getMidiEvents()) {
            if (event.noteMessage != null) {
                BigDecimal bg = new BigDecimal(sheet.tempo);
                BigDecimal bg1 = new BigDecimal(baseTempo);
                MidiEvent e = new MidiEvent();
                e.noteMessage = new MIDINoteMessage();
                e.noteMessage.releaseVelocity = 12;
                e.noteMessage.releaseVelocity2 = event.noteMessage.releaseVelocity;
                e.noteMessage.note = event.noteMessage.note;
                e.noteMessage.velocity = event.noteMessage.velocity;
                e.noteMessage.channel = event.noteMessage.channel;
                e.noteMessage.duration = event.noteMessage.duration;
                e.rhythmEventNoteTag = -12;
                e.timestamp = (long) ((event.timestamp) * bg.divide(bg1, 1, BigDecimal.ROUND_HALF_DOWN).floatValue());
                e.nextEndTime = event.nextEndTime;
                e.eventType = event.eventType;
                e.tick = event.tick;
                e.nextEndTick = event.nextEndTick;
                e.durationTick = event.durationTick;
                e.isLevelStartNote = event.isLevelStartNote;
                e.flag = event.flag;
                sheetSequence.getMidiEvents().add(e);
            }
        }
    }

    public final void dispatchNoteEvents(MidiEvent[] onEvents, MidiEvent[] offEvents) {
        // Each note-on highlights its key and texture note and is reported as a PlayNote;
        // right-hand notes also move the keyboard position and advance the next-note index.
        // Note-offs clear highlights except for events tagged 12 or 13.
        for (MidiEvent event : onEvents) {
            if (event.noteMessage != null) {
                if (event.noteMessage.playHand() == PlayHand.right) {
                    keyboard.dispatchKeyPosition(event.noteMessage.note);
                    getNextNote();
                }
                keyboard.setNoteHighlight(event.noteMessage.note, true);
                textureView.highlightNoteByEvent(event.seqIndex);
                if (playCallback != null) {
                    playCallback.onNotePlayed(new PlayNote(event.timestamp, event.tick,
                            event.noteMessage.note, event.seqIndex, event.noteMessage.playHand()));
                }
            }
        }
        for (MidiEvent event : offEvents) {
            if (event.noteMessage != null) {
                byte releaseVelocity = event.noteMessage.releaseVelocity;
                if (releaseVelocity != 13 && releaseVelocity != 12) {
                    keyboard.setNoteHighlight(event.noteMessage.note, false);
                    textureView.highlightNoteByEvent(event.seqIndex);
                }
            }
        }
    }

    public void applyPracticeEntry(PracticeEntry entry, boolean isListening) {
        // When isListening is false, currentRepeat starts again from 0.
        if (!isListening) {
            currentRepeat = 0;
        }
        releasePlayers();
        practiceEntry = entry;
        totalRepeats = entry.times;
        eventModel = entry.eventModel;
        mpMaxNote = entry.mpMaxNote;
        minNote = entry.mpMinNote;
        // The whole sheet plays for category 2 or the accompaniment model; otherwise only
        // startTick to endTick.
        MidiSequence sequence = (entry.performCategory == 2
                || eventModel == 1
        ) ? sheetSequence : sheetSequence.subSequence(
                entry.startTick,
                entry.endTick);
        // Prelude notes are tagged and accompaniment merged only on the first merge, and soundEnd
        // is applied only then and only when above 0.
        if (accompanyEvents != null && accompanyEvents.size() > 0
                && !accompanyAdded) {
            if (entry.eventModel == 1
                    && entry.preludeIndex > 0) {
                markPreludeNotes(sequence, entry.preludeIndex);
            }
            sequence.getMidiEvents().addAll(accompanyEvents);
            accompanyAdded = true;
            if (textureView != null) {
                textureView.setEventModel(eventModel);
            }
            if (soundEnd > 0) {
                sequence.setSoundEnd(soundEnd);
            }
        }
        // Category 0 starts scored practice; any other category plays through the
        // PlaybackController.
        if (entry.performCategory == 0) {
            startRhythmPractice(sequence);
        } else {
            startPracticeSession(sequence);
        }
        refreshLayout();
        // Renders now only when the renderer is ready; otherwise onRendererReady does it.
        if (textureView != null && textureView.isRendererReady()) {
            renderSequence();
        }
        lyricLine = -1;
        if (playCallback != null) {
            playCallback.onPrepared();
        }
    }

    /**
     * Each bar of the sequence sings one lyric line, as a stage titled "5-8" holds lines 5 to 8;
     * the line of the last note played by the timestamp, counted from the sequence's first bar, is
     * reported once, when the playhead enters it. Example: in 4/4 at timebase 480, a stage from
     * tick 7680 whose last note played is at tick 9600 is in line 1.
     */
    public final void reportLyricLine(long timestamp) {
        // Reads the practice unit's sequence when there is one, otherwise the whole sheet.
        MidiSequence sequence = practicePlayer != null ? practicePlayer.getMidiSequence() : sheetSequence;
        if (sequence == null || playCallback == null) {
            return;
        }
        // bar is the timebase times the time-signature numerator, for example 480 * 4 = 1920.
        int bar = sequence.getTimebase() * sequence.getTimeSignatureNumber();
        int first = -1;
        int line = 0;
        // first is the bar of the first note event; line follows the last note event in list order
        // whose timestamp is at or before the playhead, so it stays 0 until one is reached.
        for (MidiEvent event : sequence.getMidiEvents()) {
            if (event.noteMessage != null) {
                first = first < 0 ? event.tick / bar : first;
                line = event.timestamp <= timestamp ? event.tick / bar - first : line;
            }
        }
        // Reported only when the line changes, with the callback captured before posting.
        if (line != lyricLine) {
            lyricLine = line;
            final int reported = line;
            final PlaybackListener callback = playCallback;
            handler.post(() -> callback.onCountdown(reported));
        }
    }

    /**
     * 渲染当前序列
     */
    public void renderSequence() {
        // In editor mode the sequence is laid out only once; later calls only restart drawing.
        if (editorMode && rendered) {
            textureView.startPlayback();
            textureView.requestRender();
            return;
        }
        try {
            // The practice unit wins when both players exist, and the playback path uses the
            // entry's first config; a failed layout is printed and leaves rendered unset.
            if (practicePlayer != null) {
                textureView.layoutSequence(practicePlayer.getMidiSequence(),
                        layoutStyle, practicePlayer.getConfig());
            } else if (sequencePlayer != null) {
                textureView.layoutSequence(sequencePlayer.getSequence(),
                        layoutStyle,
                        practiceEntry.stack[0]);
            }
            rendered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void layoutWithCurrentSize() {
        int width = getWidth();
        int height = getHeight();
        // Skipped until the view has a size.
        if (height <= 0 || width <= 0) {
            return;
        }
        layoutChildren(width, height);
    }

    /**
     * 重建所有视图
     */
    @SuppressLint("ClickableViewAccessibility")
    public void rebuildViews() {
        // Children are added in the order note distance, separator, keyboard, left hand, right
        // hand, and the texture view is added later by layoutChildren; keyboard settings held in
        // fields are applied again so they survive the rebuild.
        Context context = getContext();
        removeAllViews();
        noteDistanceView = new NoteDistance(context);
        addView(noteDistanceView);
        boolean displayKeyboardColor =
                PreferenceStore.getInstance()
                        .get("display_keyboard_color", Boolean.FALSE);
        colorfulSeparator = new ColorfulSeparator(context);
        colorfulSeparator.setFullWidth(layoutStyle.fullWidth);
        colorfulSeparator.setOffset(layoutStyle.x);
        colorfulSeparator.setDisplayColorful(displayKeyboardColor);
        colorfulSeparator.setKeys(layoutStyle.keys);
        addView(colorfulSeparator);
        textureView = new GLSequenceTextureView(context);
        textureView.setOpaque(false);
        textureView.setEditorMode(editorMode);
        textureView.setRhythmList(rhythmTitles);
        if (layoutStyle.touchable) {
            keyboard = new KeyboardTouchable(context);
        } else {
            keyboard = new Keyboard(context);
        }
        keyboard.setSequenceLayoutStyle(layoutStyle);
        keyboard.setPlayModel(playModel);
        keyboard.setHandType(handType);
        keyboard.setPromptKeyboard(promptKeyboard);
        keyboard.setOnScreenPlayOverLayCallback(overlayCallback);
        keyboard.setOnKeyboardPlayedCallback(keyboardPlayedCallback);
        keyboard.setVocalRangeMode(vocalRangeMode);
        addView(keyboard);
        // Progress goes to the texture view from here on.
        progressBar = textureView;

        leftFingeringHand = new FingeringHand(context);
        leftFingeringHand.setVisibility(View.GONE);
        addView(leftFingeringHand);
        leftFingeringHand.setHand(1);
        rightFingeringHand = new FingeringHand(context);
        rightFingeringHand.setVisibility(View.GONE);
        rightFingeringHand.setHand(6);
        addView(rightFingeringHand);

        if (layoutStyle != null) {
            keyboard.setNoteRange(layoutStyle.beginNote, layoutStyle.endNote);
            noteDistanceView.setNoteRange(layoutStyle.beginNote,
                    layoutStyle.endNote);
        }
    }

    public void resetKeyboard() {
        if (keyboard != null) {
            keyboard.releaseAllKeys();
        }
    }

    public void resetOffsets() {
        // The next practice unit then starts without a restored cursor or success count.
        this.startOffset = 0;
        this.endOffset = 0;
    }

    /**
     * Called by onAnimateProgress once the progress animation ends.
     */
    public interface FinishListener {
        void onFinished();
    }
}
