/*
 * Runs one piano practice round: a MidiSequencer plays the MidiSequence and calls back here with
 * due note windows, lights, auto-accompaniment, ticks and the stop, while key presses arrive from
 * a MIDI device, on-screen keyboards, a timer or microphone pitch recognition. Each press is
 * matched against the scored notes in scoreMap, timed against the score or the wait start, scored
 * and starred, written to a PracticeRecorder session and reported to a PracticeListener. Notes the
 * user must play sit in heldIndexes, and the sequencer pauses until that set empties.
 * startPractice must run first, since it builds scoreMap and the session; stopPractice ends the
 * threads. Work is spread over the practice and auto HandlerThreads, the main looper, an audio
 * thread and Timer threads, so most shared collections are concurrent types.
 */
package app.practice;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import app.log.PreferenceStore;
import cn.ixdalia.pianist.base.PNApp;
import cn.ixdalia.pianist.dsp.PitchComparator;
import cn.ixdalia.pianist.dsp.PitchDifference;
import cn.ixdalia.pianist.midi.MidiMessageReceiver;
import cn.ixdalia.pianist.midi.MidiSequence;
import cn.ixdalia.pianist.midi.MidiSequencer;
import cn.ixdalia.pianist.midi.entity.MIDINoteMessage;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.io.device.DeviceManager;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;
import cn.ixdalia.pianist.pojo.LeftChordAnchor;
import cn.ixdalia.pianist.pp.entity.ConditionForward;
import cn.ixdalia.pianist.pp.entity.PlayHitState;
import cn.ixdalia.pianist.pp.entity.PlayNote;
import cn.ixdalia.pianist.pp.entity.PracticeConfig;
import cn.ixdalia.pianist.pp.entity.PracticeEntry;
import cn.ixdalia.pianist.pp.entity.PracticeHint;
import cn.ixdalia.pianist.pp.entity.PracticeMode;
import cn.ixdalia.pianist.pp.entity.PracticePhase;
import cn.ixdalia.pianist.pp.entity.PracticeResult;
import cn.ixdalia.pianist.pp.entity.UnitPlayedState;
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard;
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView;
import cn.ixdalia.pianist.widget.PlaySingKeyboardView;
import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.pitch.PitchDetectionResult;
import be.tarsos.dsp.pitch.PitchProcessor;
import log.Logger;
import app.util.AppUtilsKtKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements both the sequencer's event listener and the device message receiver, so one object
 * sees both the expected notes and the played ones and can compare them directly.
 */
public final class PracticeUnit implements MidiSequencer.EventListener, MidiMessageReceiver {
    public static final String LOG_TAG = "PracticeUnit";

    /**
     * Callbacks may run on the practice HandlerThread, on the thread that delivers sequencer
     * callbacks, or from note-off runnables, so implementations should not assume the UI thread.
     */
    public interface PracticeListener {
        void onAutoEvents(MidiEvent[] events);

        /**
         * played is the due event array after filterLeftEvents has dropped the auto-played
         * left-hand notes; unplayed is passed through unchanged.
         */
        void onEventsDispatched(PracticeConfig config, MidiEvent[] played, MidiEvent[] unplayed);

        void onLightsUpdate(SparseArray<PlayHand> onLights, SparseArray<PlayHand> next);

        /**
         * The next lights given here have already been through filterLeftLights, so left-hand keys
         * the unit plays itself never light up.
         */
        void onNextLights(SparseArray<PlayHand> next, boolean noTouch);

        void onNoteAdded(PlayNote note);

        void onNoteHit(PlayNote note);

        void onNoteMissed(PlayNote note);

        void onReset();

        void onCountdown(long countdown, PracticeHint hint);

        /**
         * Called once per finished run with finished when the config has no forward condition, and
         * otherwise with fail or success.
         */
        void onUnitFinished(UnitPlayedState status, PracticeResult result, PracticeHint hint);

        void onTick(long millis);

        /**
         * Default does nothing, so listeners that do not draw beats need not implement it.
         */
        default void onBeat(MidiEvent event) {
        }

        void onResume();
    }

    /**
     * Fired from applyKeyboardTransposition only when keyboardBase differs from the last applied
     * base, so a UI can shift its keyboard drawing.
     */
    public interface TranslationListener {
        void onTranslationChanged();
    }

    /**
     * Converts recognizer note names such as "C4" or "C4_SHARP" into MIDI note numbers; only sharp
     * spellings are keys, and noteNameToMidi turns a missing name into 0.
     */
    public static final Map<String, Integer> NOTE_NAME_TO_MIDI;

    /**
     * An auto-played note counts as its own device echo for this many milliseconds after
     * recordAutoNote; consumeRepeatGuard drops presses of that pitch inside the window.
     */
    public static final long NOTE_EXPIRE_MS = 180L;

    static {
        // Covers the 88 piano keys one semitone apart, from A0 = 21 up to C8 = 108, so for example
        // C4 is 60 and A4 is 69.
        NOTE_NAME_TO_MIDI = MapBuilder.mapOf(new Map.Entry[]{MapEntryFactory.entry("A0", 21), MapEntryFactory.entry("A0_SHARP", 22),
                MapEntryFactory.entry("B0", 23), MapEntryFactory.entry("C1", 24), MapEntryFactory.entry("C1_SHARP", 25), MapEntryFactory.entry("D1", 26),
                MapEntryFactory.entry("D1_SHARP", 27), MapEntryFactory.entry("E1", 28), MapEntryFactory.entry("F1", 29), MapEntryFactory.entry("F1_SHARP", 30),
                MapEntryFactory.entry("G1", 31), MapEntryFactory.entry("G1_SHARP", 32), MapEntryFactory.entry("A1", 33), MapEntryFactory.entry("A1_SHARP", 34),
                MapEntryFactory.entry("B1", 35), MapEntryFactory.entry("C2", 36), MapEntryFactory.entry("C2_SHARP", 37), MapEntryFactory.entry("D2", 38),
                MapEntryFactory.entry("D2_SHARP", 39), MapEntryFactory.entry("E2", 40), MapEntryFactory.entry("F2", 41), MapEntryFactory.entry("F2_SHARP", 42),
                MapEntryFactory.entry("G2", 43), MapEntryFactory.entry("G2_SHARP", 44), MapEntryFactory.entry("A2", 45), MapEntryFactory.entry("A2_SHARP", 46),
                MapEntryFactory.entry("B2", 47), MapEntryFactory.entry("C3", 48), MapEntryFactory.entry("C3_SHARP", 49), MapEntryFactory.entry("D3", 50),
                MapEntryFactory.entry("D3_SHARP", 51), MapEntryFactory.entry("E3", 52), MapEntryFactory.entry("F3", 53), MapEntryFactory.entry("F3_SHARP", 54),
                MapEntryFactory.entry("G3", 55), MapEntryFactory.entry("G3_SHARP", 56), MapEntryFactory.entry("A3", 57), MapEntryFactory.entry("A3_SHARP", 58),
                MapEntryFactory.entry("B3", 59), MapEntryFactory.entry("C4", 60), MapEntryFactory.entry("C4_SHARP", 61), MapEntryFactory.entry("D4", 62),
                MapEntryFactory.entry("D4_SHARP", 63), MapEntryFactory.entry("E4", 64), MapEntryFactory.entry("F4", 65), MapEntryFactory.entry("F4_SHARP", 66),
                MapEntryFactory.entry("G4", 67), MapEntryFactory.entry("G4_SHARP", 68), MapEntryFactory.entry("A4", 69), MapEntryFactory.entry("A4_SHARP", 70),
                MapEntryFactory.entry("B4", 71), MapEntryFactory.entry("C5", 72), MapEntryFactory.entry("C5_SHARP", 73), MapEntryFactory.entry("D5", 74),
                MapEntryFactory.entry("D5_SHARP", 75), MapEntryFactory.entry("E5", 76), MapEntryFactory.entry("F5", 77), MapEntryFactory.entry("F5_SHARP", 78),
                MapEntryFactory.entry("G5", 79), MapEntryFactory.entry("G5_SHARP", 80), MapEntryFactory.entry("A5", 81), MapEntryFactory.entry("A5_SHARP", 82),
                MapEntryFactory.entry("B5", 83), MapEntryFactory.entry("C6", 84), MapEntryFactory.entry("C6_SHARP", 85), MapEntryFactory.entry("D6", 86),
                MapEntryFactory.entry("D6_SHARP", 87), MapEntryFactory.entry("E6", 88), MapEntryFactory.entry("F6", 89), MapEntryFactory.entry("F6_SHARP", 90),
                MapEntryFactory.entry("G6", 91), MapEntryFactory.entry("G6_SHARP", 92), MapEntryFactory.entry("A6", 93), MapEntryFactory.entry("A6_SHARP", 94),
                MapEntryFactory.entry("B6", 95), MapEntryFactory.entry("C7", 96), MapEntryFactory.entry("C7_SHARP", 97), MapEntryFactory.entry("D7", 98),
                MapEntryFactory.entry("D7_SHARP", 99), MapEntryFactory.entry("E7", 100), MapEntryFactory.entry("F7", 101), MapEntryFactory.entry("F7_SHARP", 102),
                MapEntryFactory.entry("G7", 103), MapEntryFactory.entry("G7_SHARP", 104), MapEntryFactory.entry("A7", 105), MapEntryFactory.entry("A7_SHARP", 106),
                MapEntryFactory.entry("B7", 107), MapEntryFactory.entry("C8", 108)});
    }

    /**
     * Result of searchNoteWindow: firstIndex holds the highest already-hit index seen and
     * secondIndex the matching unchecked note, each -1 when not found. As a non-static inner class
     * each instance keeps a reference to its PracticeUnit.
     */
    public class IndexPair {
        public int firstIndex;
        public int secondIndex;

        public IndexPair(int first, int second) {  // 构造函数，初始化索引对
            this.firstIndex = first;   // 设置第一个索引
            this.secondIndex = second; // 设置第二个索引
        }
    }

    /**
     * Copies the entry's range, phase, config stack and hand, and binds a new sequencer to this
     * unit as listener. Both HandlerThread handlers are assigned later on their own threads in
     * onLooperPrepared, so practiceHandler and autoHandler can still be null right after
     * construction; onMidiEvents and receiveNoteOn check for that.
     */
    public PracticeUnit(int sheetId, PracticeEntry entry, int configCursor, MidiSequence midiSequence) {
        this.startTick = entry.startTick;
        this.sheetId = sheetId;
        this.phase = entry.phase;
        this.endTick = entry.endTick;
        this.stack = entry.stack;
        this.configCursor = configCursor;
        this.sequence = midiSequence;
        MidiSequencer midiSequencer = new MidiSequencer(midiSequence, this, entry.hand);
        this.sequencer = midiSequencer;
        this.hand = entry.hand;
        setEventModel(this.eventModel);
        // The sequencer stops at the sequence's last sounding moment rather than at an end given
        // by the entry.
        midiSequencer.setEndTimestamp(midiSequence.getSoundEnd());
        HandlerThread handlerThread = new HandlerThread("practicingUnit") {
            @Override
            public void onLooperPrepared() {   // looper即将准备好
                super.onLooperPrepared();
                // Runs on the new thread once its looper exists; the constructing thread does not
                // wait for this assignment.
                PracticeUnit.this.practiceHandler = new Handler(getLooper());
            }
        };
        this.practiceThread = handlerThread;
        handlerThread.start();
        HandlerThread handlerThread2 = new HandlerThread("autoEventThread") {
            @Override
            public void onLooperPrepared() {   // looper即将准备好
                super.onLooperPrepared();
                PracticeUnit.this.autoHandler = new Handler(getLooper());
            }
        };
        this.autoThread = handlerThread2;
        handlerThread2.start();
        // Only with sound recognition does construction clear the targets, unpause and start the
        // microphone; otherwise paused stays true until startPractice.
        if (DeviceManager.INSTANCE.isDeviceConnectedSound()) {
            this.pendingTargets.clear();
            this.paused = false;
            // 初始化识别线程
            this.mainHandler = new Handler(Looper.getMainLooper());
            this.audioDispatcherThread = new HandlerThread("audioDispatcherThread");
            this.audioDispatcherThread.start();
            Handler handler = new Handler(this.audioDispatcherThread.getLooper());
            // The recognizer's run loop blocks its thread until stopped, so it gets a dedicated
            // HandlerThread; that looper handles nothing else while recognition runs.
            handler.post(this::startRecognitionOrWarn);
        }
    }

    /**
     * 启动声音识别，如果启动失败则显示Toast提示
     */
    private void startRecognitionOrWarn() {
        // startRecognizer returns only after the dispatcher stops or fails, so the toast appears
        // only when opening or running the microphone threw.
        if (!startRecognizer()) {
            Context context = PNApp.context;
            AppUtilsKtKt.showToastWithContext(context, context.getString(cn.ixdalia.pianist.R.string.please_try_again_later), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 以识别到的音符触发按下
     *
     * @param noteValue 音符值
     */
    private void playPhoneNoteOn(int noteValue) {
        // Recognized notes enter through receiveNoteOnnew, which passes isSoundRecog = true to
        // matchKeyPress, with the default pop-piano volume and channel 0.
        receiveNoteOnnew((byte) noteValue, PPDeviceHolder.INSTANCE.getDEF_POP_PIANO_VOLUME(), (byte) 0);
    }

    /**
     * 以识别到的音符触发松开
     *
     * @param noteValue 音符值
     */
    private void playPhoneNoteOff(int noteValue) {
        // Releases go through receiveNoteOffnew, which only stops phone sound when neither a MIDI
        // device nor sound recognition is connected.
        receiveNoteOffnew((byte) noteValue, (byte) 0);
    }

    /**
     * 以空灵鼓识别到的音符触发按下
     *
     * @param noteValue 音符值
     */
    private void playHighlightOn(int noteValue) {
        // Same path as playPhoneNoteOn; handleStrikeDetection uses this pair for its onset-based
        // matches.
        receiveNoteOnnew((byte) noteValue, PPDeviceHolder.INSTANCE.getDEF_POP_PIANO_VOLUME(), (byte) 0);
    }

    /**
     * 以空灵鼓识别到的音符触发松开
     *
     * @param noteValue 音符值
     */
    private void playHighlightOff(int noteValue) {
        receiveNoteOffnew((byte) noteValue, (byte) 0);
    }

    /**
     * 处理音频处理器检测到的音高
     *
     * @param pitchResult 音高检测结果
     * @param audioEvent  音频事件
     */
    private void onPitchDetected(PitchDetectionResult pitchResult, AudioEvent audioEvent) {
        float detectedPitch = pitchResult.getPitch();
        // The pitch processor reports -1 when a buffer has no detectable pitch, and such frames
        // are dropped before any note lookup.
        if (detectedPitch != -1.0f) {
            PitchDifference pitchDifference = PitchComparator.retrieveNote(detectedPitch);
            if (pitchDifference != null && pitchDifference.note != null) {
                handlePitchHit(pitchDifference);
            }
        }
    }

    public boolean isIdle() {
        // True while the unit is paused or the sequencer is stopped, which includes the waits for
        // held notes that onMidiEvents triggers.
        return this.paused || !this.sequencer.isPlaying();
    }

    public void bindRhythmView(GLRhythmPlayerView view) {
        // Hands this unit to the rhythm view as its keyboard listener.
        view.setKeyboardListener(this);
    }

    public void bindKeyboard(Keyboard keyboardView) {
        // Before startPractice there is no session, so binding silently does nothing; the keyboard
        // mode is written to the record before the view is attached.
        PracticeRecorder recorder = this.session;
        if (recorder != null) {
            recorder.writeKeyboardMode();
            keyboardView.setKeyboardListener(this);
        }
    }

    public void refreshSession() {
        PracticeRecorder recorder = this.session;
        if (recorder != null) {
            recorder.writeKeyboardMode();
        }
    }

    public void setUserAccompany(boolean userAccompany) {
        this.userAccompany = userAccompany;
    }

    /**
     * 开始计时
     * 记录开始播放的序列时间，并启动秒表
     */
    public final void resumeTiming() {
        // startSequenceTime becomes the start of the measured duration used by buildResult and
        // onStopped, and pausedByUser makes later waits write a wait record in onMidiEvents.
        this.listener.onReset(); // 触发重置事件
        this.startSequenceTime = this.sequencer.getLastSequenceTime(); // 记录开始播放的时间
        this.pausedByUser = true;
        this.stopwatch.start(); // 启动秒表
    }

    /**
     * 查找与指定note匹配的音高八度
     *
     * @param baseNote 基准音符的MIDI值
     * @return 根据八度关系调整后的音符值，如果没有合适的匹配则返回0
     */
    public final int findOctaveMatch(int baseNote) {
        // 直接匹配基准音符
        if (this.pendingTargets.containsKey(baseNote)) {
            // Candidates are tried in the order same pitch, one octave down, two down, one up, two
            // up, and the first pending target wins; 0 means none, and callers treat any value of
            // 0 or less as no match.
            return baseNote;
        }
        // 向下八度（-12半音）
        int octaveDown1 = baseNote - 12;
        // Downward octaves win over upward ones: with pending keys 48 and 84 and a base of 72, 60
        // is missing, 48 is found and returned before 84 is ever checked.
        if (this.pendingTargets.containsKey(octaveDown1)) {
            return octaveDown1;
        }
        // 向下两个八度（-24半音）
        int octaveDown2 = baseNote - 24;
        if (this.pendingTargets.containsKey(octaveDown2)) {
            return octaveDown2;
        }
        // 向上八度（+12半音）
        int octaveUp1 = baseNote + 12;
        if (this.pendingTargets.containsKey(octaveUp1)) {
            return octaveUp1;
        }
        // 向上两个八度（+24半音）
        int octaveUp2 = baseNote + 24;
        if (this.pendingTargets.containsKey(octaveUp2)) {
            return octaveUp2;
        }
        // 没有匹配的音符
        return 0;
    }

    /**
     * 暂停练习
     * 暂停音频播放、计时器，更新状态，并记录暂停事件
     */
    public void pausePractice() {
        // 如果已经暂停，直接返回
        if (this.paused) {
            // A second call returns here, so the sequencer, timer, stopwatch and pause record are
            // touched once per pause; paused is cleared again only by startPractice or, with sound
            // recognition, by the constructor. The session must already exist, since writePause is
            // called without a null check.
            return;
        }
        // 设置暂停标志
        this.paused = true;
        // 暂停音序器
        this.sequencer.pause();
        // 如果使用定时器，则取消定时器
        if (this.useScheduledTimer) {
            // The scheduled press timer only exists when useScheduledTimer is on and startPractice
            // ran; a cancelled Timer cannot be reused, so startPractice creates a fresh one.
            Timer timer = this.scheduledTimer;
            if (timer != null) {
                timer.cancel();
            }
        }
        // 暂停秒表计时
        this.stopwatch.pause();
        // 记录暂停事件到会话记录
        this.session.writePause();
    }

    /**
     * 派发暂存的自动伴奏事件
     * 将待处理的自动事件转换为事件数组并触发处理
     */
    public final void flushPendingAutoEvents() {
        // 如果没有待处理的自动事件，直接返回
        if (this.pendingAutoEvents.size() == 0) {
            // Nothing is dispatched, not even an empty array, when no accompaniment was deferred.
            return;
        }
        // Works on a snapshot so indexes queued by another thread during dispatch stay queued;
        // removeAll later drops only the snapshot's entries.
        List<Integer> pending = new ArrayList<>(this.pendingAutoEvents);
        // 创建事件数组用于存储待处理事件
        MidiEvent[] events = new MidiEvent[pending.size()];
        // Events go out in the order they were added to pendingAutoEvents.
        Integer count = 0;
        // 从序列中获取对应索引的事件
        for (Integer index : pending) {
            // The set holds event indexes rather than events, so each is looked up in the sequence
            // at flush time.
            events[count] = this.sequence.getEvent(index);
            // count is a boxed Integer and is re-boxed on each step; it only serves as the array
            // position.
            count = count + 1;
        }
        // 处理自动事件
        onAutoEvents(events);
        // 移除已派发的待处理事件
        this.pendingAutoEvents.removeAll(pending);
    }

    /**
     * 结束等待开始状态
     * 非用户触发时（非跟弹模式下）暂停音序器并标记待恢复；用户触发时开始计时
     *
     * @param isUserAction 是否为用户操作触发
     */
    public final void pausePlayback(boolean isUserAction) {
        // 重置等待开始标志
        this.waitingStart = false;

        // When playback reached a note with no user press yet, imitate mode keeps the sequencer
        // running while other modes stop it, and pendingResume makes the next press in
        // matchKeyPress start timing. A user press starts timing at once instead.
        if (!isUserAction) {
            // 非跟弹模式下，暂停音序器
            if (getConfig().mode != PracticeMode.imitate) {
                this.sequencer.pause();
            }
            // 设置待恢复标志
            this.pendingResume = true;
        }

        if (isUserAction) {
            resumeTiming();
        }
    }

    /**
     * 处理识别到的音高
     * <p>
     * 将音高转换为MIDI音符，并在期望音符中按八度关系查找匹配。
     * 找到匹配时，在主线程上触发按下和松开。
     *
     * @param pitchDifference 音高识别结果
     */
    public final void handlePitchHit(PitchDifference pitchDifference) {
        // 识别冷却中则直接返回
        if (this.recognitionBusy.get()) {
            // recognitionBusy is a cooldown set on each match and cleared by an autoTimer task, so
            // one sustained sound cannot count as several presses.
            return;
        }
        // Targets come from onNextNoteInfo; with none pending, detected pitches are ignored.
        if (this.pendingTargets.isEmpty()) {
            return;
        }
        // 获取MIDI音符值
        String noteNameString = pitchDifference.note.toString();
        // Unknown names map to 0, which findOctaveMatch then treats like any other base note.
        int midiNoteValue = noteNameToMidi(noteNameString);
        int matchedNote = findOctaveMatch(midiNoteValue);
        // 如果没有找到匹配的音符，则直接返回
        if (matchedNote <= 0) {
            // Covers both no match and the 0 result from findOctaveMatch.
            return;
        }
        // 冷却时长为期望音符时值的3/4
        Long expectedDuration = this.pendingTargets.get(matchedNote);
        // The target may have been removed by another detection between the containsKey check and
        // this read, so a missing duration ends the attempt.
        if (expectedDuration == null) {
            return;
        }
        // The cooldown is three quarters of the note length: an expected note of 800 ms blocks
        // recognition for 600 ms.
        long delay = expectedDuration * 3L / 4L;

        this.recognitionBusy.set(true);

        // autoTimer is created by startRecognizer, which is the only source of these pitch
        // callbacks.
        this.autoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recognitionBusy.set(false);
            }
        }, delay);
        // Removing the target first keeps a later detection of the same pitch from matching it
        // again.
        this.pendingTargets.remove(matchedNote);
        // Press and release are posted to the main looper; the release follows 500 ms later
        // whatever the note's length.
        this.mainHandler.post(() -> playPhoneNoteOn(matchedNote));
        this.mainHandler.postDelayed(() -> playPhoneNoteOff(matchedNote), 500L);
    }

    /**
     * Onset-based matching: a frame only counts when detectStrikeOnset sees a new strike, and the
     * pitch may be off by any interval in matchDetectedNote's list.
     */
    public final void handleStrikeDetection(PitchDifference p, double dB, float probability) {
        if (this.recognitionBusy.get()) {
            return;
        }
        if (this.pendingTargets.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        int midiNoteValue = noteNameToMidi(p.note.toString());
        // detectStrikeOnset also updates inStrikeWindow, so this call must come before matching.
        boolean isOnset = detectStrikeOnset(dB, now);
        Logger.INSTANCE.debug("识别:: isOnset - " + isOnset);
        Logger.INSTANCE.debug("识别:: --------------------------------------");
        if (!isOnset) return;
        int matchedNote = matchDetectedNote(midiNoteValue, probability);
        if (matchedNote > 0) {
            // Cooldown and strike window both last three quarters of the expected duration, and
            // lastSoundTime feeds the 150 ms debounce in detectStrikeOnset.
            long releaseDelay = this.pendingTargets.get(matchedNote) * 3L / 4L;
            this.recognitionBusy.set(true);
            this.inStrikeWindow = true;
            this.autoTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    recognitionBusy.set(false);
                    inStrikeWindow = false;
                }
            }, releaseDelay);
            this.pendingTargets.remove(matchedNote);
            Logger.INSTANCE.debug("识别::空灵鼓触发 - 原始note: " + midiNoteValue + " -> 修正note: " + matchedNote + " | 音量: " + String.format("%.2f", dB) + " dB");
            this.mainHandler.post(() -> playHighlightOn(matchedNote));
            this.mainHandler.postDelayed(() -> playHighlightOff(matchedNote), 500L);
            this.lastSoundTime = now;
        }
    }

    /**
     * 匹配按键事件
     * <p>
     * 该方法处理用户按键输入，执行以下功能：
     * 1. 检查音符是否为重复音符
     * 2. 搜索匹配的音符事件
     * 3. 计算音符的评分和星级
     * 4. 处理左手和弦的自动播放
     * 5. 管理音符的发送和播放
     *
     * @param inputNote          用户按下的音符
     * @param referenceTimeStamp 参考时间戳
     * @param atTime             发生时间
     * @param isSoundRecog       是否由声音识别触发
     * @return 如果处理了该按键则返回true，否则返回false
     */
    public final boolean matchKeyPress(byte inputNote, long referenceTimeStamp, long atTime, boolean isSoundRecog) {
        // 检查是否为重复音符，如果是则直接返回
        if (isRepeatedNote(inputNote, referenceTimeStamp)) {
            // Hardware repeats inside the device filter window return false before any state
            // changes, so the caller writes no note-on for them.
            return false;
        }

        // validNote may be replaced by the score's note in the phone branch below, so a wrong-note
        // record uses that pitch.
        byte validNote = inputNote;
        // Stays -1 unless a held note or a nearby unchecked note matches.
        int matchedIndex = -1;

        // 如果有持有的音符索引，则在持有音符中查找匹配
        if (!this.heldIndexes.isEmpty()) {
            // 遍历所有持有的音符索引
            for (Integer index : this.heldIndexes) {
                // heldIndexes is non-empty while playback waits for the user, so held notes are
                // tried before any wider search.
                int tempIndex = index;

                // 判断当前设备是否未连接
                boolean isDeviceNotConnected = !DeviceManager.INSTANCE.isDeviceConnected() && !DeviceManager.INSTANCE.isDeviceConnectedSound();

                // With no hardware and outside rhythm mode the phone must make the sound. Sing
                // mode (eventModel 1) needs the exact pitch; other models accept any pitch
                // strictly within 3 semitones, so a held 60 is matched by 62 and sounded as 60,
                // while 63 just sounds 63 and the next held note is tried.
                if (isDeviceNotConnected && !this.rhythm) {
                    // 设备未连接且非节奏模式时，用手机发声
                    if (this.eventModel == 1) {
                        if (this.sequence.getEvent(tempIndex).noteMessage.note != inputNote) {
                            continue;
                        }
                    } else if (inputNote <= this.sequence.getEvent(tempIndex).noteMessage.note - 3 || inputNote >= this.sequence.getEvent(tempIndex).noteMessage.note + 3) {
                        // 不在容忍范围内，播放输入音符
                        PPDeviceHolder.INSTANCE.playNoteOn(inputNote, PPDeviceHolder.INSTANCE.getDEF_PHONE_VOLUME(), (byte) 0);
                        continue;
                    }
                    // 使用谱面音符进行播放
                    validNote = this.sequence.getEvent(tempIndex).noteMessage.note;
                    // An exact match in sing mode also reaches this line, so the phone sounds the
                    // score's note on every match in this branch.
                    PPDeviceHolder.INSTANCE.playNoteOn(validNote, PPDeviceHolder.INSTANCE.getDEF_PHONE_VOLUME(), (byte) 0);
                    matchedIndex = tempIndex;
                    break;
                }
                // 其他情况匹配精确音符
                if (this.sequence.getEvent(tempIndex).noteMessage.note == inputNote) {
                    matchedIndex = tempIndex;
                    break;
                }
            }

            // 如果没有找到有效索引且启用了容错功能，则尝试从光标位置搜索
            if (matchedIndex == -1 && this.faultTolerant) {
                // Fault-tolerant fallback: when no held note matches, an unchecked score note of
                // the same pitch near the cursor may still count, so a correct note played a
                // little early or late is scored.
                int nextHitIndex = -1;
                int nextCandidate = -1;

                // 向前搜索
                if (this.cursor < this.sequence.getMidiEvents().size() - 1) {
                    // The forward search starts after the cursor and runs only if the cursor is
                    // not on the last event; the backward search below starts at the cursor itself
                    // and goes down to 0.
                    IndexPair nextIndexes = searchNoteWindow(validNote, this.cursor + 1, this.sequence.getMidiEvents().size() - 1, referenceTimeStamp, true);
                    nextHitIndex = nextIndexes.firstIndex;
                    nextCandidate = nextIndexes.secondIndex;
                }

                // 向后搜索
                IndexPair previousIndexes = searchNoteWindow(validNote, this.cursor, 0, referenceTimeStamp, false);
                int previousHitIndex = previousIndexes.firstIndex;
                int previousCandidate = previousIndexes.secondIndex;

                // 根据时间戳选择合适的音符事件
                if (nextCandidate >= 0 && previousCandidate >= 0) {
                    long nextTimestamp = this.sequence.getEvent(nextCandidate).timestamp;
                    long previousTimestamp = this.sequence.getEvent(previousCandidate).timestamp;
                    long diff1 = Math.abs(nextTimestamp - referenceTimeStamp);
                    long diff2 = Math.abs(referenceTimeStamp - previousTimestamp);
                    // The nearer candidate in time wins and ties go to the earlier one: with the
                    // press at 1000, a next candidate at 1080 (80 away) and a previous one at 940
                    // (60 away), the previous one is taken.
                    matchedIndex = (diff1 >= diff2) ? previousCandidate : nextCandidate;
                } else if (previousCandidate >= 0 || nextCandidate >= 0) {
                    matchedIndex = previousCandidate >= 0 ? previousCandidate : nextCandidate;
                }

                // A candidate lying more than 100 ms before the latest already-hit note is treated
                // as passed and dropped: candidate at 500 ms and a hit at 700 ms gives 200, so the
                // match is cleared.
                int maxHitIndex = Math.max(previousHitIndex, nextHitIndex);
                // 检查是否超过最大间隔
                if (matchedIndex >= 0 && maxHitIndex > matchedIndex) {
                    long timeDiff = this.sequence.getEvent(maxHitIndex).timestamp - this.sequence.getEvent(matchedIndex).timestamp;
                    if (timeDiff > 100) {
                        matchedIndex = -1;
                    }
                }
            }
        } else {
            // 如果没有持有的音符索引，则搜索邻近的音符事件
            int nextHitIndex = -1;
            // With nothing held, the same two-way search runs on the raw input pitch.
            int nextCandidate = -1;

            // 向前搜索
            if (this.cursor < this.sequence.getMidiEvents().size() - 1) {
                IndexPair nextIndexes = searchNoteWindow(inputNote, this.cursor + 1, this.sequence.getMidiEvents().size() - 1, referenceTimeStamp, true);
                nextHitIndex = nextIndexes.firstIndex;
                nextCandidate = nextIndexes.secondIndex;
            }

            // 向后搜索
            IndexPair prevIndexes = searchNoteWindow(inputNote, this.cursor, 0, referenceTimeStamp, false);
            int prevHitIndex = prevIndexes.firstIndex;
            int prevCursorCandidate = prevIndexes.secondIndex;

            // 根据时间戳选择合适的音符事件
            if (nextCandidate >= 0 && prevCursorCandidate >= 0) {
                // Same nearest-in-time rule as above, ties going to the earlier candidate.
                if (Math.abs(this.sequence.getEvent(nextCandidate).timestamp - referenceTimeStamp) >= Math.abs(referenceTimeStamp - this.sequence.getEvent(prevCursorCandidate).timestamp)) {
                    matchedIndex = prevCursorCandidate;
                } else {
                    matchedIndex = nextCandidate;
                }
            } else if (prevCursorCandidate >= 0 || nextCandidate >= 0) {
                matchedIndex = prevCursorCandidate >= 0 ? prevCursorCandidate : nextCandidate;
            } else {
                matchedIndex = -1;
            }

            // Same 100 ms rule as in the held branch: a match lying well before a later hit is
            // rejected.
            int maxHitIndex = Math.max(prevHitIndex, nextHitIndex);
            if (matchedIndex >= 0 && maxHitIndex > matchedIndex) {
                if (this.sequence.getEvent(maxHitIndex).timestamp - this.sequence.getEvent(matchedIndex).timestamp > 100) {
                    matchedIndex = -1;
                }
            }

            // 如果未连接设备且基准值为0，则播放输入音符
            if (this.playBaseline == 0 && !DeviceManager.INSTANCE.isDeviceConnected() && !DeviceManager.INSTANCE.isDeviceConnectedSound()) {
                // In this branch the phone sounds the press only with a zero play baseline and no
                // hardware; in the held branch the sound was played inside the loop.
                PPDeviceHolder.INSTANCE.playNoteOn(inputNote, PPDeviceHolder.INSTANCE.getDEF_PHONE_VOLUME(), (byte) 0);
            }
        }

        // 如果找到匹配的音符事件，则处理计分和记录
        if (matchedIndex >= 0) {
            // A found index without a scored note returns false, so nothing is recorded and the
            // caller writes no note-on.
            PlayNote matchedNote = this.scoreMap.get(matchedIndex);
            if (matchedNote == null) {
                return false;
            }

            // diff is the timing error in ms; negative means early. Without rhythmNoPause, notes
            // on the first tick score 0 because the user starts them; notes the unit waited for
            // measure wall time since the wait began, for example waitFrom 10000 and a press at
            // 10250 gives 250; otherwise the press is compared with the score time, shifted by
            // playBaseline when waitFrom is -1.
            matchedNote.playedTime = referenceTimeStamp;

            // 根据RhythmNoPause设置计算延迟时间
            if (!this.rhythmNoPause) {
                if (matchedNote.comesFirst) {
                    matchedNote.diff = 0L;
                } else if (matchedNote.waitFrom > 0) {
                    matchedNote.diff = atTime - matchedNote.waitFrom;
                } else if (matchedNote.waitFrom == -1) {
                    matchedNote.diff = (referenceTimeStamp + this.playBaseline) - this.sequence.getEvent(matchedIndex).timestamp;
                } else {
                    matchedNote.diff = referenceTimeStamp - this.sequence.getEvent(matchedIndex).timestamp;
                }
            } else {
                // In rhythm-without-pause mode the baseline-shifted score time is used unless a
                // wait time was set.
                if (matchedNote.waitFrom > 0) {
                    matchedNote.diff = atTime - matchedNote.waitFrom;
                } else {
                    matchedNote.diff = (referenceTimeStamp + this.playBaseline) - this.sequence.getEvent(matchedIndex).timestamp;
                }
            }

            long diff = matchedNote.diff;

            // 根据RhythmNoPause设置计算得分
            if (this.rhythmNoPause) {
                // Rhythm-without-pause keeps the raw score, while other modes never let a matched
                // note score below 60.
                matchedNote.score = scoreForDiff(diff);
            } else {
                matchedNote.score = scoreForDiff(diff);
                if (matchedNote.score < 60) {
                    matchedNote.score = 60;
                }
            }

            // 计算星级和状态
            matchedNote.star = countStars(scoreForDiff(matchedNote.diff));
            // Stars come from the raw score, so a note lifted to 60 above can still show fewer
            // stars than 60 would earn.
            matchedNote.hitState = PlayHitState.hit;

            // 处理事件模型和节奏记录
            if (this.eventModel != 1) {
                // Sing mode keeps no presses in playedNotes or noteMap, so repeat filtering and
                // the no-device release lookup see none of them.
                this.playedNotes.add(matchedNote);
                // Keyed by the pressed pitch so receiveNoteOff can find this note on release
                // without a device; a second press of the same key replaces the entry.
                this.noteMap.put((int) inputNote, matchedNote);
            }

            if (this.rhythm) {
                // Rhythm mode records each press with type 1 when its score is at least 60 and 3
                // otherwise; rhythm-without-pause stamps it with the note's scheduled start.
                int finalScore = matchedNote.score;
                int noteType = finalScore >= 60 ? 1 : 3;
                if (this.rhythmNoPause) {
                    this.session.recordNote(matchedNote.note, matchedNote.eventIndex, matchedNote.start, matchedNote.finger, noteType, finalScore);
                } else {
                    // Rebuilds the elapsed time across pauses: elapsedBase is set when the
                    // sequencer paused in onMidiEvents, and wall time since then is added, so 350
                    // ms after a pause at 4200 gives 4550.
                    this.lastHitTime = this.elapsedBase + (System.currentTimeMillis() - this.wallClockStart);
                    this.session.recordNote(matchedNote.note, matchedNote.eventIndex, this.lastHitTime, matchedNote.finger, noteType, matchedNote.score);
                }
            }

            // 处理MP设备相关逻辑
            if (DeviceManager.INSTANCE.isMpDevice() && this.eventModel == 1) {
                // With play_sing_mp_device set, one MP press completes every held note: each gets
                // the same diff and score, is fed to the sequencer, sounded with its own velocity
                // and channel, and released after its duration on the practice thread. Removing
                // from heldIndexes while iterating is allowed because the copy-on-write set
                // iterates a snapshot.
                if (PreferenceStore.getInstance().get("play_sing_mp_device", Boolean.FALSE)) {
                    for (int index : this.heldIndexes) {
                        byte heldKey = this.sequence.getEvent(index).noteMessage.note;
                        PlayNote heldNote = this.scoreMap.get(index);
                        heldNote.playedTime = referenceTimeStamp;
                        heldNote.diff = diff;
                        heldNote.score = scoreForDiff(diff);
                        heldNote.star = countStars(scoreForDiff(diff));
                        heldNote.hitState = PlayHitState.hit;
                        this.playedNotes.add(heldNote);
                        this.noteMap.put((int) inputNote, heldNote);
                        this.listener.onNoteAdded(heldNote);
                        this.sequencer.receiveInputNote(heldKey);
                        this.heldIndexes.remove(index);
                        PPDeviceHolder.INSTANCE.playNoteOn(this.sequence.getEvent(index).noteMessage.note, this.sequence.getEvent(index).noteMessage.velocity, this.sequence.getEvent(index).noteMessage.channel);
                        // The release reads the event again when it runs, on the practice thread,
                        // after the note's own duration in ms.
                        this.practiceHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PPDeviceHolder.INSTANCE.receiveNoteOff(sequence.getEvent(index).noteMessage.note, sequence.getEvent(index).noteMessage.channel);
                            }
                        }, this.sequence.getEvent(index).noteMessage.duration);
                    }
                } else {
                    // Without the preference only the matched note completes, and the sequencer
                    // hears the score's pitch.
                    this.listener.onNoteAdded(matchedNote);
                    this.heldIndexes.remove(matchedIndex);
                    if (this.sequencer != null && this.eventModel == 1) {
                        this.sequencer.receiveInputNote(matchedNote.note);
                    }
                }
            } else {
                // 正常处理音符添加
                this.listener.onNoteAdded(matchedNote);
                // The matched note leaves the wait set; the sequencer gets the pitch in sing mode
                // or with sound recognition, and triggerLeftChord then auto-plays the left-hand
                // notes this anchor unlocks at velocity 80.
                this.heldIndexes.remove(matchedIndex);
                if (this.sequencer != null && (this.eventModel == 1 || DeviceManager.INSTANCE.isDeviceConnectedSound())) {
                    this.sequencer.receiveInputNote(matchedNote.note);
                }
                // 触发左手和弦处理
                triggerLeftChord(matchedIndex, referenceTimeStamp, atTime, (byte) 80);
            }
        } else if (!isSoundRecog) {
            // 如果没有找到匹配的音符事件
            if (isRepeatedNonsense(validNote, referenceTimeStamp)) {
                // The same stray key pressed again is not recorded twice; see isRepeatedNonsense.
                return false;
            }
            // A wrong note takes the cursor event's tick, event index -1 and an unknown hand.
            PlayNote wrongNote = new PlayNote(referenceTimeStamp, this.sequence.getEvent(this.cursor).tick, validNote, -1, PlayHand.unknown);
            wrongNote.playedTime = referenceTimeStamp;
            wrongNote.hitState = PlayHitState.nonsense;
            if (this.eventModel != 1) {
                this.playedNotes.add(wrongNote);
                this.noteMap.put((int) inputNote, wrongNote);
            }
            if (this.rhythm) {
                // In rhythm mode a stray press can still land on a score note of the same pitch
                // whose start lies within 80 ms of the baseline-shifted press: with baseline 0, a
                // press at 1030 and a note starting at 1000 gives offset 30, and that note becomes
                // a hit with diff 30. The first such note in scoreMap key order wins.
                for (int i = 0; i < this.scoreMap.size(); i++) {
                    int index = this.scoreMap.keyAt(i);
                    PlayNote value = this.scoreMap.get(index);
                    long offset = this.playBaseline + referenceTimeStamp - value.start;
                    // 在±80ms内且音高相同的谱面音符记为命中
                    if (offset >= -80L && offset <= 80L && validNote == value.note) {
                        value.diff = offset;
                        value.score = scoreForDiff(value.diff);
                        value.star = countStars(scoreForDiff(value.diff));
                        value.hitState = PlayHitState.hit;
                        break;
                    }
                }
                // The record type is chosen by the wrong note's own score, with the same 60-point
                // split as a matched press.
                int finalScore = wrongNote.score;
                int type = finalScore >= 60 ? 1 : 3;
                if (this.rhythmNoPause) {
                    this.session.recordNote(wrongNote.note, wrongNote.eventIndex, wrongNote.start, wrongNote.finger, type, finalScore);
                } else {
                    this.lastHitTime = this.elapsedBase + (System.currentTimeMillis() - this.wallClockStart);
                    this.session.recordNote(wrongNote.note, wrongNote.eventIndex, this.lastHitTime, wrongNote.finger, type, wrongNote.score);
                }
            } else if (DeviceManager.INSTANCE.isMpDevice() && this.eventModel == 1) {
                // MP sing-mode timing compares the gap between this press and the previous MP
                // press with the score gap spanning the held notes: a 600 ms played gap against a
                // 500 ms score gap gives 100. A cursor of 4 takes 0, and a cursor below the held
                // count takes 1000.
                long diff2;
                if (this.cursor == 4) {
                    diff2 = 0;
                } else if (this.cursor - this.heldIndexes.size() >= 0) {
                    long playedInterval = atTime - this.lastMpHitTime;
                    long scoreInterval = this.sequence.getEvent(this.cursor).timestamp - this.sequence.getEvent(this.cursor - this.heldIndexes.size()).timestamp;
                    diff2 = playedInterval - scoreInterval;
                } else {
                    diff2 = 1000;
                }
                // Updated before the held notes are scored so the next press measures from this
                // one.
                this.lastMpHitTime = atTime;
                if (PreferenceStore.getInstance().get("play_sing_mp_device", Boolean.FALSE)) {
                    for (int index : this.heldIndexes) {
                        byte heldKey = this.sequence.getEvent(index).noteMessage.note;
                        PlayNote heldNote = this.scoreMap.get(index);
                        heldNote.diff = diff2;
                        heldNote.score = scoreForDiff(diff2);
                        heldNote.star = countStars(scoreForDiff(diff2));
                        heldNote.playedTime = referenceTimeStamp;
                        heldNote.hitState = PlayHitState.hit;
                        this.playedNotes.add(heldNote);
                        this.noteMap.put((int) inputNote, heldNote);
                        this.listener.onNoteAdded(heldNote);
                        this.sequencer.receiveInputNote(heldKey);
                        this.heldIndexes.remove(index);
                        PPDeviceHolder.INSTANCE.playNoteOn(this.sequence.getEvent(index).noteMessage.note, this.sequence.getEvent(index).noteMessage.velocity, this.sequence.getEvent(index).noteMessage.channel);
                        this.practiceHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PPDeviceHolder.INSTANCE.receiveNoteOff(sequence.getEvent(index).noteMessage.note, sequence.getEvent(index).noteMessage.channel);
                            }
                        }, this.sequence.getEvent(index).noteMessage.duration);
                    }
                } else {
                    // Despite its name this set holds pitches; on release the matching PlayNote is
                    // marked nonsense.
                    this.unmatchedIndexes.add((int) validNote);
                    this.listener.onNoteAdded(wrongNote);
                }
            } else {
                this.unmatchedIndexes.add((int) validNote);
                this.listener.onNoteAdded(wrongNote);
            }
        }
        // A stopped sequencer means playback is waiting. The first press after an automatic start
        // pause starts timing, and once nothing is held, deferred accompaniment is flushed before
        // the sequencer resumes, so it sounds first; the resume is recorded at lastHitTime.
        if (this.sequencer != null && !this.sequencer.isPlaying()) {
            if (this.pendingResume) {
                this.pendingResume = false;
                resumeTiming();
            }
            if (this.heldIndexes.isEmpty()) {
                if (this.pendingAutoEvents.size() > 0) {
                    flushPendingAutoEvents();
                }
                this.sequencer.resume();
                this.session.recordResume(this.lastHitTime);
            }
        }
        // Any press that passed the repeat filters returns true, matched or not, so the caller
        // writes its note-on.
        return true;
    }

    /**
     * Counts auto-played notes per pitch and gives each pitch a 180 ms expiry; consumeRepeatGuard
     * spends one count per echoed press, so two auto plays of 60 inside the window absorb two
     * presses and the third goes through.
     */
    public final void recordAutoNote(byte note) {
        Integer count = this.noteCounts.get((int) note);
        if (count == null) {
            this.noteCounts.put((int) note, 1);
        } else {
            this.noteCounts.put((int) note, count + 1);
        }
        this.noteExpiry.put((int) note, System.currentTimeMillis() + NOTE_EXPIRE_MS);
    }

    /**
     * Fills scoreMap with one PlayNote per playable event for the config's hand, keyed by
     * seqIndex; startPractice clears scoreMap first, since this only adds. repeatWindowCap ends up
     * as the shortest duration plus 10 ms, at most 10000, so a shortest note of 120 ms caps the
     * repeat window at 130 ms.
     */
    public final void buildPlayNotes() {
        // 初始化重复过滤窗口上限为10秒
        this.repeatWindowCap = 10000L;
        // 获取当前配置
        PracticeConfig config = getConfig();
        // Holds the tick of the first playable note so every later note on that tick is also
        // marked as coming first.
        int previousTick = -1;
        boolean isFirstNote = false;

        // 遍历MIDI序列中的所有事件
        for (MidiEvent event : this.sequence.getMidiEvents()) {
            // 重置事件标志
            event.flag = false;

            // 检查音符消息是否有效
            MIDINoteMessage noteMessage = event.noteMessage;
            // Events without a note message or not playable by the practiced hand get no score
            // entry and can never be matched or missed.
            if (noteMessage == null || !noteMessage.isPlayable(config.hand)) {
                continue;
            }

            // 创建播放音符对象并设置基本属性
            PlayNote playNote = new PlayNote(event.timestamp, event.tick, event.noteMessage.note, event.seqIndex, event.noteMessage.playHand());
            // endTime lets isRepeatedNonsense tell whether a pressed note is still sounding.
            playNote.endTime = event.timestamp + event.noteMessage.duration;
            playNote.finger = event.noteMessage.finger();
            playNote.isBeatsStart = event.isBeatsStart;

            // 与第一个音符同一刻度的音符都标记为首音
            int currentTick = event.tick;
            // The tick check runs before the first-note block, so only later notes on the first
            // note's tick are caught here.
            if (previousTick == currentTick) {
                playNote.comesFirst = true;
            }
            if (!isFirstNote) {
                playNote.comesFirst = true;
                previousTick = currentTick;
                isFirstNote = true;
            }

            // 将播放音符添加到得分映射中
            this.scoreMap.put(event.seqIndex, playNote);

            // 窗口上限取最短音符时值加10ms
            long window = this.repeatWindowCap;
            long duration = event.noteMessage.duration;
            // The cap shrinks to the shortest note plus 10 ms, so a repeat window never swallows a
            // genuinely repeated short note.
            if (window > duration + 10) {
                this.repeatWindowCap = duration + 10;
            }
        }

        // 清理延迟的左声部索引并重建左声部锚点
        this.deferredLeftIndexes.clear();
        // Anchors can only be aligned once scoreMap exists, so they are rebuilt here for the new
        // run.
        this.rebuildLeftAnchors();
    }

    public void resumePlayback() {
        MidiSequencer midiSequencer = this.sequencer;
        if (midiSequencer != null) {
            midiSequencer.resume();
        }
    }

    /**
     * 根据时间误差计算得分
     *
     * @param diff 实际误差（毫秒）
     * @return 评分
     */
    public final int scoreForDiff(long diff) {
        // 节奏模式下误差先偏移25ms
        float accuracy = (this.rhythm ? (diff < 0L ? Math.abs(diff + 25L) : Math.abs(diff - 25L)) : Math.abs(diff)) / 1000.0f;
        // 误差等级
        float[] gradeSteps = getConfig().diffGrade;
        // 得分等级
        float[] scoreSteps = getConfig().scoreGrade;
        // accuracy is the error in seconds. Rhythm mode first moves the error 25 ms toward zero,
        // so 30 and -30 both become 5 ms and 0 becomes 25 ms. The first diffGrade step at or above
        // the accuracy picks the score at the same position; the last step is never tested. For
        // example, with steps 0.05, 0.1, 0.3 and scores 100, 80, 60, a 70 ms error gives 80 and
        // anything over 100 ms gives lowestScore.
        for (int i = 0; i < gradeSteps.length - 1; i++) {
            if (accuracy <= gradeSteps[i]) {
                return (int) scoreSteps[i];
            }
        }
        // 默认返回最低分
        return getConfig().lowestScore;
    }

    /**
     * A user hit on a left-hand anchor unlocks left-hand notes up to the next anchor tick:
     * followUntilTick is moved, collectLeftChordIndexes gathers the unlocked notes, other unhit
     * left notes on the anchor's own tick are added, and all of them are auto-played.
     */
    public final void triggerLeftChord(int foundIndex, long referenceTimeStamp, long atTime, byte velocity) {
        if (!this.leftChordEnabled || foundIndex < 0) {
            return;
        }
        // In sing mode with the MP preference every left note is the user's, so nothing is
        // unlocked.
        if (isSingMpBypass()) {
            return;
        }
        if (foundIndex >= this.sequence.getMidiEvents().size()) {
            return;
        }
        // Only anchor hits unlock; a hit on any other left note just logs.
        if (!isLeftAnchored(foundIndex)) {
            MidiEvent event = this.sequence.getEvent(foundIndex);
            Logger.INSTANCE.debug("[leftChordSimple] hit note=" + (event.noteMessage != null ? (int) event.noteMessage.note : -1) + " tick=" + event.tick + " NOT in leftChordsAnchors, no unlock");
            return;
        }
        MidiEvent anchor = this.sequence.getEvent(foundIndex);
        // With anchor ticks 0, 480 and 960, a hit at 480 unlocks left notes below 960; after the
        // last anchor the limit becomes Integer.MAX_VALUE, so all remaining left notes unlock.
        this.followUntilTick = findNextAnchorTick(anchor.tick);
        Logger.INSTANCE.debug("[leftChordSimple] TRIGGER note=" + (int) anchor.noteMessage.note + " tick=" + anchor.tick + " unlock left until tick<" + this.followUntilTick);
        // Gathered after followUntilTick has moved, so the new limit applies.
        Set<Integer> toUnlock = collectLeftChordIndexes();
        List<MidiEvent> evts = this.sequence.getMidiEvents();
        int i = 0;
        while (i < evts.size()) {
            MidiEvent e = evts.get(i);
            // The loop position i is used both as event position and as scoreMap key.
            if (e.noteMessage != null && e.noteMessage.playHand() == PlayHand.left && this.scoreMap.get(i) != null) {
                PlayNote pn = this.scoreMap.get(i);
                if (pn == null || pn.hitState != PlayHitState.hit) {
                    // Chord partners on the anchor's tick are unlocked even when not yet due.
                    if (!isLeftAnchored(i) && e.tick == anchor.tick) {
                        toUnlock.add(i);
                    }
                }
            }
            i++;
        }
        toUnlock.remove(foundIndex); // 当前命中的锚点音已由用户弹奏
        // The hit anchor was played by the user, so it is removed before auto-playing.
        autoPlayLeftNotes(toUnlock, referenceTimeStamp, atTime, velocity, "afterTrigger");
    }

    public void setAutoAccompaniment(boolean auto) {
        this.autoAccompaniment = auto;
    }

    /**
     * Plays left-hand notes for the user and scores them perfectly; invalid indexes, non-left
     * notes, anchors and already-hit notes are skipped, so the same index can safely be passed
     * twice.
     */
    public final void autoPlayLeftNotes(Set<Integer> ids, long referenceTimeStamp, long atTime, byte velocity, String tag) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        // Velocities of 20 or less become 80.
        byte vel = velocity <= 20 ? (byte) 80 : velocity;
        int count = 0;
        for (Integer idx : ids) {
            if (idx == null) {
                continue;
            }
            int i = idx.intValue();
            // Indexes come from several sources, so the range is checked before each lookup.
            if (i < 0 || i >= this.sequence.getMidiEvents().size()) {
                continue;
            }
            MidiEvent e = this.sequence.getEvent(i);
            if (e.noteMessage == null || e.noteMessage.playHand() != PlayHand.left) {
                continue;
            }
            if (isLeftAnchored(i)) { // 锚点音需由用户弹奏
                continue;
            }
            PlayNote pn = this.scoreMap.get(i);
            if (pn == null || pn.hitState == PlayHitState.hit) {
                continue;
            }
            // Marked as played on time with diff 0, so auto-played notes earn the best score and
            // never count as missed.
            pn.playedTime = e.timestamp;
            pn.diff = 0;
            pn.score = scoreForDiff(0);
            pn.star = countStars(pn.score);
            pn.hitState = PlayHitState.hit;
            // The listener still gets the note, but the flag lets the keyboard skip drawing it as
            // a user press.
            pn.suppressKeyboardVisual = true;
            this.playedNotes.add(pn);
            this.heldIndexes.remove(i);
            this.deferredLeftIndexes.remove(i);
            if (this.listener != null) {
                this.listener.onNoteAdded(pn);
            }
            // The recorded note-on uses the event's own timestamp, not the press time.
            long ts = e.timestamp;
            if (this.session != null) {
                this.session.writeNoteOn(e.noteMessage.note, vel, ts);
            }
            // A device may send the sounded note back as a press; recording it lets
            // consumeRepeatGuard drop that echo.
            recordAutoNote(e.noteMessage.note);
            PPDeviceHolder.INSTANCE.playNoteOn(e.noteMessage.note, vel, e.noteMessage.channel);
            // 发声时长限制在120~450ms
            long len = e.noteMessage.duration >= 120 ? (e.noteMessage.duration > 450 ? 450 : e.noteMessage.duration) : 120;
            // Sound length is clamped to 120..450 ms: 60 becomes 120, 300 stays 300 and 900
            // becomes 450.
            final long offTime = ts + len;
            final byte noteId = e.noteMessage.note;
            final byte ch = e.noteMessage.channel;
            final PlayNote ppn = pn;
            // The note-off, its record and onNoteHit all run on the practice thread after the
            // clamped length.
            if (this.practiceHandler != null) {
                this.practiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PPDeviceHolder.INSTANCE.playNoteOff(noteId, ch);
                        if (PracticeUnit.this.session != null) {
                            PracticeUnit.this.session.writeNoteOff(noteId, offTime);
                        }
                        if (PracticeUnit.this.listener != null) {
                            PracticeUnit.this.listener.onNoteHit(ppn);
                        }
                    }
                }, len);
            }
            count++;
        }
        if (count > 0) {
            Logger.INSTANCE.debug("[leftChordSimple] " + tag + " autoPlay " + count + " left notes (followUntil=" + this.followUntilTick + ")");
        }
    }

    public void setConfigCursor(int configCursor) {
        this.configCursor = configCursor;
    }

    /**
     * Only when the current config shows no light hint and is not the first, steps back over
     * consecutive configs without light hint, stopping at one with lights or at 0. The result is
     * successCount plus totalSuccess of every config stepped onto, the stop included: from cursor
     * 2 over B (2) to A (3) with 1 success gives 6. It is written as a manual go-back and the held
     * notes are lit.
     */
    public int goBackUnits() {
        if (!getConfig().lightHint && this.configCursor > 0) {
            // 累积回退单元的成功次数
            int accumulatedSuccess = this.successCount;
            // The first step back happens before the loop tests lightHint, so the config just left
            // is never summed.
            this.configCursor--;
            // 回退所有没有灯光提示的单元
            while (this.configCursor > 0 && !getConfig().lightHint) {
                ConditionForward forwardCondition = getConfig().forward;
                if (forwardCondition != null) {
                    accumulatedSuccess += forwardCondition.totalSuccess;
                }
                this.configCursor--;
            }
            // 处理最后停留的单元
            ConditionForward lastForwardCondition = getConfig().forward;
            if (lastForwardCondition != null) {
                accumulatedSuccess += lastForwardCondition.totalSuccess;
            }
            // 写入回退记录
            if (accumulatedSuccess > 0) {
                // A zero total writes no go-back record.
                this.session.writeArgument(PracticeRecorder.ArgumentType.manualGoBack, accumulatedSuccess);
            }

            // 为正在等待的音符点亮灯光
            if (this.heldIndexes.size() > 0) {
                // Turning back to a config with light hints relights any notes still awaited.
                turnOnLightsFor(this.heldIndexes);
            }
            return accumulatedSuccess;
        }
        return 0;
    }

    public void setEventModel(int eventModel) {
        this.eventModel = eventModel;
    }

    /**
     * 根据左手和弦锚点信息重建左手音符索引映射
     * 该方法将左手和弦锚点与实际的MIDI事件进行匹配，以便在播放过程中能够正确处理左手音符
     */
    public final void rebuildLeftAnchors() {
        // 清空所有锚点索引、锚点刻度和跟随刻度
        this.anchorIndexes.clear();
        // Old alignments and any unlock range are dropped so a rebuild starts clean.
        this.anchorTicks.clear();
        this.followUntilTick = Integer.MIN_VALUE;

        // 如果没有左手和弦锚点或序列、事件、得分映射为空，则直接返回
        if (this.leftChordAnchors.isEmpty() || this.sequence == null || this.sequence.getMidiEvents() == null || this.sequence.getMidiEvents().isEmpty() || this.scoreMap.size() == 0) {
            Logger.INSTANCE.debug("[leftChordSimple] build skip anchors=" + this.leftChordAnchors.size() + " events=" + (this.sequence == null || this.sequence.getMidiEvents() == null ? 0 : this.sequence.getMidiEvents().size()) + " scoreMap=" + this.scoreMap.size() + " enable=" + this.leftChordEnabled);
            // Called before buildPlayNotes, scoreMap is empty and no anchors are found;
            // buildPlayNotes calls this again once notes exist.
            return;
        }

        // 构建左手音符索引映射："刻度_音高" -> 事件索引
        Map<String, Integer> midiIndex = new HashMap<>();
        // 构建左手音符刻度映射：刻度 -> 事件索引列表
        Map<Integer, List<Integer>> tickToNotes = new HashMap<>();
        // Left notes are indexed two ways: by "tick_note", such as "480_48", for exact matches,
        // and by tick for a fallback.
        List<MidiEvent> midiEvents = this.sequence.getMidiEvents();

        // 遍历所有MIDI事件，构建左手音符映射
        for (int idx = 0; idx < midiEvents.size(); idx++) {
            MidiEvent event = midiEvents.get(idx);
            // 检查是否为左手音符且在得分映射中存在
            if (event.noteMessage == null || event.noteMessage.playHand() != PlayHand.left || this.scoreMap.get(idx) == null) {
                continue;
            }
            // 以刻度和音高为键存储索引
            midiIndex.put(event.tick + "_" + (int) event.noteMessage.note, idx);
            // 以刻度为键存入索引列表
            List<Integer> atTick = tickToNotes.get(event.tick);
            // Notes on one tick keep their event order, so the fallback below picks the earliest
            // event on that tick.
            if (atTick == null) {
                atTick = new ArrayList<Integer>();
                tickToNotes.put(event.tick, atTick);
            }
            atTick.add(idx);
        }

        // 用于跟踪已处理的刻度，防止重复
        Set<Integer> seenTicks = new HashSet<>();
        // 遍历所有左手和弦锚点进行匹配
        for (LeftChordAnchor anchor : this.leftChordAnchors) {
            // Null anchors are skipped.
            if (anchor == null) {
                continue;
            }
            int anchorTick = anchor.getTick();
            int anchorNote = anchor.getNote();
            // 尝试通过刻度和音高直接匹配
            Integer matchedIdx = midiIndex.get(anchorTick + "_" + anchorNote);
            // Duplicate anchors align to the same index, and the set keeps it once.
            if (matchedIdx != null) {
                // 直接匹配成功
                this.anchorIndexes.add(matchedIdx);
                // seenTicks keeps anchorTicks free of duplicates when several anchors share a
                // tick.
                if (seenTicks.add(anchorTick)) {
                    this.anchorTicks.add(anchorTick);
                }
                Logger.INSTANCE.debug("[leftChordSimple] align OK tick=" + anchorTick + " note=" + anchorNote + " -> eventIdx=" + matchedIdx);
            } else {
                // 直接匹配失败，尝试通过刻度匹配其他音符
                List<Integer> fallback = tickToNotes.get(anchorTick);
                if (fallback != null && !fallback.isEmpty()) {
                    // 使用该刻度上的第一个左手音符作为替代
                    int idxFallback = fallback.get(0);
                    // When no left note has the anchor's pitch, the first left note on that tick
                    // stands in as the anchor.
                    this.anchorIndexes.add(idxFallback);
                    if (seenTicks.add(anchorTick)) {
                        this.anchorTicks.add(anchorTick);
                    }
                    MidiEvent event = midiEvents.get(idxFallback);
                    Logger.INSTANCE.debug("[leftChordSimple] align FALLBACK tick=" + anchorTick + " wantNote=" + anchorNote + " -> use note=" + (int) event.noteMessage.note + " idx=" + idxFallback);
                } else {
                    // 匹配失败
                    Logger.INSTANCE.debug("[leftChordSimple] align MISS tick=" + anchorTick + " note=" + anchorNote + " (no left event)");
                }
            }
        }
        // 对锚点刻度进行排序
        Collections.sort(this.anchorTicks);
        // anchorTicks is sorted ascending; findNextAnchorTick and findAnchorTickBefore both scan
        // it in that order.
        Logger.INSTANCE.debug("[leftChordSimple] build done anchors=" + this.leftChordAnchors.size() + " matchedIdx=" + this.anchorIndexes.size() + " ticks=" + this.anchorTicks + " enable=" + this.leftChordEnabled);
    }

    public void setFaultTolerant(boolean faultTolerant) {
        this.faultTolerant = faultTolerant;
    }

    /**
     * 清除过期的自动发声记录
     */
    public final void expireOldNotes(long currentTime) {
        // ConcurrentHashMap iteration tolerates the removals made by forgetNote during the loop.
        for (Map.Entry<Integer, Long> e : this.noteExpiry.entrySet()) {
            Long expireTime = e.getValue();
            if (expireTime != null && currentTime > expireTime) {
                this.forgetNote(e.getKey());
            }
        }
    }

    /**
     * 应用键盘移调设置
     */
    public final void applyKeyboardTransposition() {
        // 计算并设置键盘移调量
        int transposition = this.keyboardBase - DeviceManager.INSTANCE.getStartNote();
        // The transposition is the offset from the device's start note: base 60 on a device
        // starting at 48 gives 12.
        PPDeviceHolder.INSTANCE.setKbTransposition(transposition);

        // 如果当前应用的基准与键盘基准不同，则通知移调监听器
        if (this.appliedBase != this.keyboardBase) {
            // The listener hears only real changes, and appliedBase remembers the last announced
            // base.
            if (this.translationListener != null) {
                this.translationListener.onTranslationChanged();
            }
            this.appliedBase = this.keyboardBase;
        }
    }

    /**
     * 移除指定键号的记录
     */
    public final void forgetNote(int noteKey) {
        // Counts and expiries are always dropped together, so one never outlives the other.
        this.noteCounts.remove(noteKey);
        this.noteExpiry.remove(noteKey);
    }

    /**
     * A non-zero stored time means the run starts mid-piece: computeStartTime starts near it, and
     * onMidiEvents does not wait on notes before it.
     */
    public void setLastSequenceTime(long storedSequenceTime) {
        this.storedSequenceTime = storedSequenceTime;
        this.sequencer.setLastSequenceTime(storedSequenceTime);
    }

    /**
     * 收集需要解锁的左手和弦索引
     *
     * @return 需要解锁的左手音符索引集合
     */
    public final Set<Integer> collectLeftChordIndexes() {
        // 创建存储结果的集合
        Set<Integer> out = new HashSet<>();

        // 如果未设置解锁刻度，返回空集合
        if (this.followUntilTick == Integer.MIN_VALUE) {
            // Without an unlocking anchor hit nothing is unlocked.
            return out;
        }

        // 获取当前序列时间，用于时间窗口判断
        long now = this.sequencer != null ? this.sequencer.getLastSequenceTime() : 0;
        // 获取所有MIDI事件
        List<MidiEvent> evts = this.sequence.getMidiEvents();

        // 遍历所有MIDI事件寻找左手音符
        for (int i = 0; i < evts.size(); i++) {
            // Sequencer time without a sequencer is 0, so only notes at or before 50 ms count as
            // due.
            MidiEvent e = evts.get(i);

            // 检查是否为左手音符
            if (e.noteMessage == null || e.noteMessage.playHand() != PlayHand.left) {
                continue;
            }

            // 获取对应的乐谱音符
            PlayNote pn = this.scoreMap.get(i);
            // 跳过已命中的音符或未找到的音符
            if (pn == null || pn.hitState == PlayHitState.hit) {
                // Only unhit, scored, non-anchor left notes below the limit are candidates.
                continue;
            }

            // 跳过锚点索引
            if (isLeftAnchored(i)) {
                continue;
            }

            // 检查音符是否在解锁刻度范围内
            if (e.tick >= this.followUntilTick) {
                continue;
            }

            // 检查音符是否处于允许解锁的状态：
            // 1. 在等待的索引中
            // 2. 在延迟的左手索引中
            // 3. 时间戳不超过当前序列时间加50毫秒的容差
            if (this.heldIndexes.contains(i) || this.deferredLeftIndexes.contains(i) || e.timestamp <= now + 50) {
                // A candidate unlocks if it is awaited, deferred, or due within 50 ms of the
                // current sequence time.
                out.add(i);
            }
        }

        // 处理延迟的左手索引，确保它们也能被解锁
        for (Integer o : this.deferredLeftIndexes) {
            // 检查索引有效性
            if (o == null || o.intValue() >= evts.size()) {
                // Deferred indexes are added without checking hit state or scoreMap;
                // autoPlayLeftNotes skips those that fail its own checks.
                continue;
            }
            // 获取对应的MIDI事件
            MidiEvent e = evts.get(o);
            // 检查是否在解锁刻度范围内
            if (e.tick >= this.followUntilTick) {
                continue;
            }
            // 跳过锚点索引
            if (isLeftAnchored(o)) {
                continue;
            }
            // 添加到结果集合
            out.add(o);
        }
        // The returned set is new on each call, so callers may add to it.
        return out;
    }

    public void setLeftChordEnabled(boolean enable) {
        boolean wasEnabled = this.leftChordEnabled;
        this.leftChordEnabled = enable;
        Logger.INSTANCE.debug("[leftChordSimple] enable -> " + enable + " anchors=" + this.leftChordAnchors.size() + " anchorIdx=" + this.anchorIndexes.size() + " followUntil=" + this.followUntilTick);
        // Turning the feature off gives every deferred left note back to the user by putting it in
        // heldIndexes, and ends the unlock range; turning it on does not rebuild anchors.
        if (wasEnabled && !enable) {
            for (Integer o : this.deferredLeftIndexes) {
                if (o != null) {
                    this.heldIndexes.add(o);
                }
            }
            this.deferredLeftIndexes.clear();
            this.followUntilTick = Integer.MIN_VALUE;
        }
    }

    public PracticeConfig getConfig() {
        // A cursor past the end clamps to the last config: with three configs, a cursor of 5 reads
        // the third.
        return this.configCursor >= this.stack.length ? this.stack[this.stack.length - 1] : this.stack[this.configCursor];
    }

    public void setLeftChordAnchors(List<LeftChordAnchor> anchors) {
        // Keeps its own list, so later changes to the caller's list do not affect alignment; null
        // gives an empty list.
        this.leftChordAnchors = anchors != null ? new ArrayList<>(anchors) : new ArrayList<LeftChordAnchor>();
        rebuildLeftAnchors();
    }

    /**
     * 检测空灵鼓的起音时刻
     */
    public final boolean detectStrikeOnset(double soundDb, long now) {
        // Strike detection with hysteresis: a strike starts above -30 dB and ends below -40 dB, so
        // a ringing note between them neither ends nor restarts.
        Logger.INSTANCE.debug("识别:: 空灵鼓击打检测 " + soundDb + " | " + now + " | " + this.lastSoundTime + " | " + this.inStrikeWindow + " | lastSoundDB: " + this.lastSoundDb);
        // Within 150 ms of the last matched strike every frame is ignored: a frame 100 ms later is
        // dropped, one 200 ms later can start a new strike.
        if (now - this.lastSoundTime < ONSET_DEBOUNCE_MS) {
            Logger.INSTANCE.debug("识别:: 空灵鼓击打检测 - 忽略");
            return false;
        }
        boolean inStrike = this.inStrikeWindow;
        // Outside a strike, a frame above the start threshold and louder than lastSoundDb counts
        // as a new strike.
        if (!inStrike && soundDb > ONSET_START_DB && soundDb > this.lastSoundDb) {
            Logger.INSTANCE.debug("识别:: 空灵鼓击打检测 - 击打");
            return true;
        }
        // While sustained at or above -40 dB the strike continues.
        if (inStrike && soundDb >= ONSET_END_DB) {
            Logger.INSTANCE.debug("识别:: 空灵鼓击打检测 - 延音");
            return false;
        }
        // Falling below -40 dB ends the strike window, but this frame still returns false; only a
        // later frame can start a new strike.
        if (inStrike && soundDb < ONSET_END_DB) {
            Logger.INSTANCE.debug("识别:: 空灵鼓击打检测 - 音符结束");
            this.inStrikeWindow = false;
        }
        return false;
    }

    public void setMpMaxNote(int mpMaxNote) {
        this.mpMaxNote = mpMaxNote;
    }

    public long getSoundEnd() {
        MidiSequence sequence = this.sequence;
        if (sequence != null) {
            return sequence.getSoundEnd();
        }
        return 0L;
    }

    public void setMpMinNote(int mpMinNote) {
        this.mpMinNote = mpMinNote;
    }

    /**
     * 将已解锁但未命中的左手音符记为命中并写入会话记录
     * 用于练习结束后结果的上传
     */
    public final void fillUnlockedLeftNotes() {
        // Called when a run finishes: unhit non-anchor left notes that were unlocked, or whose
        // governing anchor was hit or is absent, are marked as hit and written to the session so
        // the uploaded result counts them. Nothing is sounded and the listener is not told.
        if (!this.leftChordEnabled || this.anchorIndexes.isEmpty() || isSingMpBypass()) {
            return;
        }
        if (this.sequence == null) {
            return;
        }
        List<MidiEvent> evts = this.sequence.getMidiEvents();
        int filled = 0;
        for (int i = 0; i < evts.size(); i++) {
            MidiEvent e = evts.get(i);
            if (e.noteMessage == null || e.noteMessage.playHand() != PlayHand.left) {
                continue;
            }
            if (isLeftAnchored(i)) {
                continue;
            }
            PlayNote pn = this.scoreMap.get(i);
            if (pn == null || pn.hitState == PlayHitState.hit) {
                continue;
            }
            // Unlocked means below the current unlock limit; MIN_VALUE means no limit is active.
            boolean inChord = this.followUntilTick != Integer.MIN_VALUE && e.tick < this.followUntilTick;
            if (inChord || isTickAwaitingAnchor(e.tick)) {
                byte vel = (byte) 80;
                pn.playedTime = e.timestamp;
                pn.diff = 0;
                pn.score = scoreForDiff(0);
                pn.star = countStars(pn.score);
                pn.hitState = PlayHitState.hit;
                pn.suppressKeyboardVisual = true;
                // Added to playedNotes so they also enter repeat checks and the nonsense count.
                this.playedNotes.add(pn);
                this.heldIndexes.remove(i);
                this.deferredLeftIndexes.remove(i);
                if (this.session != null) {
                    // Written with the event's own time and velocity 80.
                    this.session.writeNoteOn(e.noteMessage.note, vel, e.timestamp);
                    // The same 120..450 ms clamp as autoPlayLeftNotes, so recorded and live auto
                    // notes look alike.
                    long len = e.noteMessage.duration >= 120 ? (e.noteMessage.duration > 450 ? 450 : e.noteMessage.duration) : 120;
                    this.session.writeNoteOff(e.noteMessage.note, e.timestamp + len);
                }
                filled++;
            }
        }
        if (filled > 0) {
            Logger.INSTANCE.debug("[leftChordSimple] fillUnlocked for upload count=" + filled);
        }
    }

    public boolean isRhythmNoPause() {
        return this.rhythmNoPause;
    }

    /**
     * playBaseline is added to the press time when computing diffs and missed notes, and the
     * sequencer gets the same value.
     */
    public void setPlayMode(int playBaseline, boolean isRhythmNoPause, boolean isRhythm) {
        this.playBaseline = playBaseline;
        this.rhythmNoPause = isRhythmNoPause;
        this.rhythm = isRhythm;
        this.sequencer.setPlayBaseline(playBaseline);
    }

    // 过滤自动处理的左手事件
    public final MidiEvent[] filterLeftEvents(MidiEvent[] in) {
        // Passes the input through unchanged when the chord feature is off or no anchor aligned.
        if (!this.leftChordEnabled || this.anchorIndexes.isEmpty() || in == null || in.length == 0) {
            return in;
        }
        ArrayList<MidiEvent> kept = new ArrayList<>();
        for (MidiEvent e : in) {
            // Non-anchor left events are played by the unit, so the listener does not receive
            // them.
            if (isLeftEventHeld(e)) {
                continue;
            }
            kept.add(e);
        }
        // Returns the same array when nothing was removed, saving a copy.
        if (kept.size() == in.length) {
            return in;
        }
        return kept.toArray(new MidiEvent[0]);
    }

    public void setSheetMaxNote(int sheetMaxNote) {
        this.sheetMaxNote = sheetMaxNote;
    }

    /**
     * Keys are note numbers. Left-hand lights remain only for notes the user must still play;
     * other hands pass untouched, and a new array is built whenever the feature is active.
     */
    public final SparseArray<PlayHand> filterLeftLights(SparseArray<PlayHand> in) {
        if (!this.leftChordEnabled || this.anchorIndexes.isEmpty() || in == null || in.size() == 0) {
            return in;
        }
        SparseArray<PlayHand> out = new SparseArray<>();
        for (int i = 0; i < in.size(); i++) {
            int key = in.keyAt(i);
            PlayHand playHand = in.valueAt(i);
            if (playHand == PlayHand.left && !isLeftHeldNote(key)) {  // 左手音符仅在需要弹奏时亮灯
                continue;
            }
            out.put(key, playHand);
        }
        return out;
    }

    public void setSheetMinNote(int sheetMinNote) {
        this.sheetMinNote = sheetMinNote;
    }

    /**
     * 按常见音程偏移匹配检测到的音符
     */
    public final int matchDetectedNote(int rawNote, float confidence) {
        // Offsets in semitones tried in this order: exact, then ±5, ±12, ±7, ±4, ±6 and ±24,
        // negative first each time; the first pending target wins. A detected 67 with target 62
        // matches at -5.
        int[] pitchOffsets = new int[]{0, -5, 5, -12, 12, -7, 7, -4, 4, -6, 6, -24, 24};
        for (int offset : pitchOffsets) {
            int targetNote = rawNote + offset;
            if (this.pendingTargets.containsKey(targetNote)) {
                // Counts which offsets match; releaseResources logs the totals.
                this.pitchOffsetCounts.merge(offset, 1, Integer::sum);
                Logger.INSTANCE.debug("识别:: 音符匹配成功 - 偏移: " + offset + " | 检测note: " + rawNote + " -> 匹配note: " + targetNote + " | 置信度: " + confidence);
                return targetNote;
            }
        }
        Logger.INSTANCE.debug("识别::未找到匹配音符 - 检测note: " + rawNote + " | 期望音符: " + this.pendingTargets.keySet());
        // 0 means no target matched; confidence is only logged.
        return 0;
    }

    public void setTickUnit(int tickUnit) {
        this.sequencer.setTickUnit(tickUnit);
    }

    /**
     * 在窗口内搜索具有特定MIDI音符的播放事件
     * 该方法用于在给定的索引范围内查找与输入音符匹配的事件，
     * 同时记录最近的已命中事件索引
     *
     * @param inputNote   要匹配的MIDI音符值
     * @param startCursor 搜索起始索引
     * @param endCursor   搜索结束索引
     * @param timestamp   当前时间戳，用于时间窗口判断
     * @param forward     搜索方向，true表示向前搜索，false表示向后搜索
     * @return IndexPair对象，包含最近已命中事件索引和匹配音符事件索引
     */
    public final IndexPair searchNoteWindow(byte inputNote, int startCursor, int endCursor, long timestamp, boolean forward) {
        // 初始化匹配音符事件索引
        int matchedIndex = -1;
        // 初始化搜索步长，根据方向确定正负
        int step = forward ? 1 : -1;
        // 获取当前配置
        PracticeConfig config = getConfig();
        // 初始化最近已命中事件索引
        int latestIndex = -1;

        // 遍历指定索引范围内的事件
        for (; forward && startCursor <= endCursor || !forward && startCursor >= endCursor; startCursor += step) {
            // 获取事件
            MidiEvent event = this.sequence.getEvent(startCursor);
            // 检查事件是否为音符事件
            if (event.noteMessage != null) {
                // 计算时间差
                long timeDiff = forward ? event.timestamp - timestamp : timestamp - event.timestamp;
                // 如果时间差超出限制，终止搜索
                if (timeDiff > config.noteCheckLimit * 1000.0f) {
                    // Walks from start to end in the chosen direction and stops at the first note
                    // event lying further ahead of the press time than noteCheckLimit seconds: a
                    // limit of 0.5 stops beyond 500 ms. Backward search compares against earlier
                    // times only, so events after the press never stop it.
                    break;
                }
                // 获取对应的乐谱音符
                PlayNote playNote = this.scoreMap.get(startCursor);
                // Events without a score entry are passed over but can still end the search by
                // time.
                if (playNote != null) {
                    // 更新已命中音符事件索引
                    if (playNote.hitState == PlayHitState.hit && startCursor > latestIndex) {
                        // Keeps the highest index of hit notes seen; matchKeyPress uses it to
                        // reject candidates already passed.
                        latestIndex = startCursor;
                    }
                    // 检查是否找到匹配的未检查状态音符
                    if (event.noteMessage.note == inputNote && playNote.hitState == PlayHitState.notCheck) {
                        // Only unchecked notes of the exact pitch match; hit or missed ones are
                        // skipped.
                        matchedIndex = startCursor;
                        break;
                    }
                }
            }
        }
        // firstIndex is the latest hit, secondIndex the match; both stay -1 when none.
        return new IndexPair(latestIndex, matchedIndex);
    }

    public void setTotalSuccess(int totalSuccess) {
        this.successCount = totalSuccess;
    }

    /**
     * Sums totalSuccess of configs before the cursor, plus the current count: totals 2, 3, 1 with
     * cursor 2 and 1 success give 6.
     */
    public int countFinishedParts() {
        int total = 0;
        for (int i = 0; i < this.configCursor && i < this.stack.length; i++) {
            ConditionForward forwardCondition = this.stack[i].forward;
            if (forwardCondition != null) {
                total += forwardCondition.totalSuccess;
            }
        }
        return total + this.successCount;
    }

    public void setListener(PracticeListener practiceListener) {
        this.listener = practiceListener;
    }

    public int getConfigCursor() {
        return this.configCursor;
    }

    /**
     * 检查是否为设备硬件层重复触发
     * <p>
     * 使用从硬件层获取的重复过滤时间
     */
    public final boolean isRepeatedNote(final byte note, final long timeStamp) {
        // The device's own repeat filter in ms; 0 turns this check off.
        long windowTime = PPDeviceHolder.INSTANCE.device().repeatFilter();
        if (windowTime == 0) {
            return false;
        }

        PracticeConfig config = getConfig();

        // 两次按键间隔超出NoteCheckLimit时不过滤
        if (this.lastPressTime - this.prevPressTime > config.noteCheckLimit * 1000.0f) {
            // Press times are updated before matching, so this is the gap between this press and
            // the one before; a gap over noteCheckLimit means the key was played anew.
            return false;
        }

        // 窗口时间不超过最短音符时值
        if (windowTime > this.repeatWindowCap) {
            // The window never exceeds the shortest note plus 10 ms from buildPlayNotes.
            windowTime = this.repeatWindowCap;
        }

        // Scans from newest to oldest and stops at the first note older than the window: with
        // window 80, a press of 60 at 1000 after a played 60 at 950 is 50 ms old, so it is a
        // repeat.
        for (int i = this.playedNotes.size() - 1; i >= 0; i--) {
            PlayNote pn = this.playedNotes.get(i);
            if (timeStamp - pn.playedTime > windowTime) {
                return false;
            }
            if (pn.note == note) {
                // The pitch stays in repeatFiltered until its release in receiveNoteOff.
                if (!this.repeatFiltered.contains((int) note)) {
                    this.repeatFiltered.add((int) note);
                }
                return true;
            }
        }
        return false;
    }

    public long getEndTimestamp() {
        return this.sequencer.getEndTimestamp();
    }

    /**
     * Decides whether an unmatched press repeats the same stray key; hits on other pitches,
     * counted per hand, show that the user has moved on.
     */
    public final boolean isRepeatedNonsense(final byte note, final long timeStamp) {
        // 设备没有重复过滤时不处理
        if (PPDeviceHolder.INSTANCE.device().repeatFilter() == 0) {
            return false;
        }

        // 获取当前配置
        PracticeConfig config = getConfig();

        // 两次按键间隔超出NoteCheckLimit时不过滤
        if (this.lastPressTime - this.prevPressTime > config.noteCheckLimit * 1000.0f) {
            return false;
        }

        // 初始化左右手命中音符计数
        int leftHitCount = 0;
        int rightHitCount = 0;

        // 从后往前遍历已演奏的音符
        for (int i = this.playedNotes.size() - 1; i >= 0; i--) {
            // 获取当前音符
            PlayNote currentNote = this.playedNotes.get(i);

            // 检查是否是相同的音符
            if (currentNote.note == note) {
                // 如果该音符已经被标记为nonsense，则不属于重复nonsense
                if (currentNote.hitState == PlayHitState.nonsense) {
                    // The last press of this pitch was already wrong, so this one is a new wrong
                    // note and is recorded.
                    return false;
                }

                // 根据左手或右手获取相应的命中计数
                int handHitCount = currentNote.hand == PlayHand.right ? rightHitCount : leftHitCount;

                // 如果音符仍未结束或者之后没有同手命中，则判定为重复
                if (currentNote.endTime >= timeStamp || handHitCount == 0) {
                    // Same pitch still sounding, or no other hit by the same hand since, means the
                    // same key again, so the press is dropped.
                    if (!this.repeatFiltered.contains((int) note)) {
                        this.repeatFiltered.add((int) note);
                    }
                    return true;
                }
            } else if (currentNote.hitState == PlayHitState.hit && currentNote.playedTime < timeStamp) {
                // 统计命中的音符
                if (currentNote.hand == PlayHand.right) {
                    // Hand unknown counts with left here, since only right is tested.
                    rightHitCount++;
                } else {
                    leftHitCount++;
                }
            }

            // 超出NoteCheckLimit时停止
            if (timeStamp - currentNote.playedTime > config.noteCheckLimit * 1000.0f) {
                // The limit is tested after the note is examined, so a note just past the limit is
                // still compared before the scan stops.
                return false;
            }
        }
        return false;
    }

    public long getSequencerTime() {
        return this.sequencer.getLastSequenceTime();
    }

    /**
     * 过滤自动伴奏在设备上回传的按键：更新计数并判断是否应该过滤
     *
     * @return true 表示应该过滤该音符，false 表示不过滤
     */
    public final boolean consumeRepeatGuard(byte note) {
        // Only for two named devices while the right hand is practiced; others never filter.
        if (!isSupportedDevice()) return false;
        long now = System.currentTimeMillis();
        // Old entries go first, so a count whose expiry has passed cannot absorb a press.
        expireOldNotes(now);
        Integer count = this.noteCounts.get((int) note);
        Long expiry = this.noteExpiry.get((int) note);
        if (count != null && count > 0 && expiry != null && now <= expiry) {
            // A live count of 1 is used up by removing the pitch; larger counts drop by one.
            if (count <= 1) {
                forgetNote(note);
            } else {
                this.noteCounts.put((int) note, count - 1);
            }
            return true;
        }
        // An expired or absent entry is removed and the press goes through.
        forgetNote(note);
        return false;
    }

    /**
     * A new set, so callers cannot change the unit's anchors.
     */
    public Set<Integer> copyAnchorIndexes() {
        return new HashSet<>(this.anchorIndexes);
    }

    /**
     * 判断事件是否为由左手和弦功能自动处理的非锚点左手音符
     */
    public boolean isLeftEventHeld(MidiEvent e) {
        // True only while the chord feature is active with at least one aligned anchor.
        if (this.leftChordEnabled && !this.anchorIndexes.isEmpty() && e != null) {
            // Left events that are not anchors are played by the unit; anchor lookups use the
            // event's seqIndex.
            if (e.noteMessage != null && e.noteMessage.playHand() == PlayHand.left && !isLeftAnchored(e.seqIndex)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 for names not in the table; callers read 0 as no note.
     */
    public final int noteNameToMidi(String noteName) {
        Map<String, Integer> map = NOTE_NAME_TO_MIDI;
        if (map.containsKey(noteName)) {
            try {
                return map.get(noteName);
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * 更新八度窗口
     * 该方法根据当前设备状态和亮灯音符调整基准八度，确保可以正确弹奏目标音符
     *
     * @param left 当前亮灯的音符集合
     */
    public final void updateOctaveWindow(SparseArray<PlayHand> left) {
        // 没有连接设备时不进行八度窗口更新
        if (!DeviceManager.INSTANCE.isDeviceConnected() && !DeviceManager.INSTANCE.isDeviceConnectedSound()) {
            // Moves keyboardBase in whole octaves so the lit notes fit the connected keyboard,
            // then applies the transposition.
            return;
        }
        // Runs for MP devices, or for other devices when at least three are connected.
        if (!DeviceManager.INSTANCE.isMpDevice() && DeviceManager.INSTANCE.getMpDeviceConnectCount() < 3) {
            return;
        }
        // No lit keys, no change.
        if (left == null || left.size() == 0) {
            return;
        }
        // 初始化基准八度
        if (this.keyboardBase <= 0) {
            // The first call after a reset takes the device start note as base.
            this.keyboardBase = DeviceManager.INSTANCE.getStartNote();
            this.appliedBase = this.keyboardBase;
        }

        // 获取第一个音符作为参考音符
        int firstTarget = left.keyAt(0);

        // 获取谱面最高最低音
        int maxNote;
        // The range comes from the MP-specific bounds when both are set and fewer than two devices
        // are connected, otherwise from the sequence.
        int minNote;
        if (this.mpMaxNote > 0 && this.mpMinNote > 0 && DeviceManager.INSTANCE.getMpDeviceConnectCount() < 2) {
            maxNote = this.mpMaxNote;
            minNote = this.mpMinNote;
        } else {
            maxNote = this.sequence.getHighestNote();
            minNote = this.sequence.getLowestNote();
        }

        // 如果谱面音域可以在一个键盘范围内容纳
        if (minNote != 0 && maxNote != 0 && maxNote - minNote <= DeviceManager.INSTANCE.getMpKeyBoardCount() && this.eventModel != 1) {
            // When the whole piece fits one keyboard outside sing mode, the base stays if the
            // lowest lit key, keyAt(0) of the ascending SparseArray, is inside the window.
            if (this.keyboardBase <= firstTarget && firstTarget <= (this.keyboardBase + DeviceManager.INSTANCE.getMpKeyBoardCount())) {
                applyKeyboardTransposition();
                return;
            }
            // 以最低音所在八度为键盘基准
            this.keyboardBase = minNote - (minNote % 12);
            // Otherwise the base moves to the octave of the lowest note, 53 giving 48; if the
            // highest note still does not fit, the base is rebuilt around the lit key below.
            if (maxNote - this.keyboardBase > DeviceManager.INSTANCE.getMpKeyBoardCount()) {
                if (this.keyboardBase <= firstTarget && firstTarget <= (this.keyboardBase + DeviceManager.INSTANCE.getMpKeyBoardCount())) {
                    applyKeyboardTransposition();
                    return;
                }
                // Octave of the lit key, one octave lower when the highest note fits below base
                // plus the key count.
                this.keyboardBase = firstTarget - (firstTarget % 12);
                if (maxNote < this.keyboardBase + DeviceManager.INSTANCE.getMpKeyBoardCount()) {
                    this.keyboardBase -= 12;
                }
                // 调整以适应当前音符
                if (firstTarget < this.keyboardBase) {
                    // Rounds up to whole octaves: base 48 with a lit 40 moves down ceil(8 / 12) =
                    // 1 octave to 36.
                    double ceil = Math.ceil((this.keyboardBase - firstTarget) / 12.0d);
                    this.keyboardBase = (int) (this.keyboardBase - ceil * 12.0d);
                } else if (firstTarget > this.keyboardBase + DeviceManager.INSTANCE.getMpKeyBoardCount()) {
                    // Base 48, 24 keys and a lit 77: ceil(5 / 12) = 1, so the base becomes 60.
                    double ceil = Math.ceil((firstTarget - this.keyboardBase - DeviceManager.INSTANCE.getMpKeyBoardCount()) / 12.0d);
                    this.keyboardBase = (int) (this.keyboardBase + ceil * 12.0d);
                }
            }
        } else {
            // 音符已经在窗口内
            if (this.keyboardBase <= firstTarget && firstTarget <= (this.keyboardBase + DeviceManager.INSTANCE.getMpKeyBoardCount())) {
                // The piece does not fit one keyboard, so only the lit key matters; if it is
                // inside, nothing changes and no transposition is sent.
                return;
            }
            if (firstTarget < this.keyboardBase || firstTarget > this.keyboardBase + DeviceManager.INSTANCE.getMpKeyBoardCount()) {
                // 调整以适应当前音符
                if (firstTarget < this.keyboardBase) {
                    double ceil = Math.ceil((this.keyboardBase - firstTarget) / 12.0d);
                    this.keyboardBase = (int) (this.keyboardBase - ceil * 12.0d);
                } else if (firstTarget > this.keyboardBase + DeviceManager.INSTANCE.getMpKeyBoardCount()) {
                    double ceil = Math.ceil((firstTarget - this.keyboardBase - DeviceManager.INSTANCE.getMpKeyBoardCount()) / 12.0d);
                    this.keyboardBase = (int) (this.keyboardBase + ceil * 12.0d);
                }
            }
        }
        // 额外调整以容纳多个音符
        if (left.size() > 1) {
            // Keys of a SparseArray are sorted, so these are the lowest and highest lit notes.
            int lowest = left.keyAt(0);
            int highest = left.keyAt(left.size() - 1);
            // Lit notes 62..75 on base 48 with 24 keys: 75 lies beyond 72 and the span 13 fits, so
            // the base rises floor(14 / 12) = 1 octave to 60.
            if (highest > this.keyboardBase + DeviceManager.INSTANCE.getMpKeyBoardCount() && highest - lowest <= DeviceManager.INSTANCE.getMpKeyBoardCount()) {
                double floor = Math.floor((lowest - this.keyboardBase) / 12.0d);
                if (floor > 0.0d) {
                    this.keyboardBase = (int) (this.keyboardBase + floor * 12.0d);
                }
            }
        }
        // Reached on every path that did not return earlier.
        applyKeyboardTransposition();
    }

    public String getSessionHint() {
        // Sing rounds (eventModel 1) keep no presses in playedNotes (see matchKeyPress), so only the
        // default model asks for some; together rounds (2) always give their record.
        if (this.eventModel == 0) {
            CopyOnWriteArrayList<PlayNote> copyOnWriteArrayList = this.playedNotes;
            if (copyOnWriteArrayList == null || copyOnWriteArrayList.size() == 0) {
                return null;
            }
        }
        // Returns the session's encoded record, or null before startPractice.
        PracticeRecorder recorder = this.session;
        if (recorder != null) {
            return recorder.encodeRecord();
        }
        return null;
    }

    /**
     * 查找当前刻度之后的下一个锚点刻度
     */
    public final int findNextAnchorTick(int curTick) {
        // anchorTicks is ascending, so the first tick after the current one is the next anchor.
        for (Integer t : this.anchorTicks) {
            if (t > curTick) {
                return t;
            }
        }
        // No later anchor means unlock to the end of the piece.
        return Integer.MAX_VALUE;
    }

    public com.google.gson.JsonObject getSessionStats() {
        PracticeRecorder recorder = this.session;
        if (recorder != null) {
            return recorder.getResultJson();
        }
        return null;
    }

    /**
     * 根据得分计算星级数量
     */
    public final int countStars(int score) {
        // One star per threshold the score reaches: thresholds 60, 80 and 95 give 85 two stars.
        float[] gradeSteps = getConfig().starGrade;
        int stars = 0;
        for (float threshold : gradeSteps) {
            if (score >= threshold) {
                stars++;
            }
        }
        return stars;
    }

    /**
     * Plays auto-accompaniment from the sequencer or from flushPendingAutoEvents; the listener
     * always hears of the events first, even an empty or null array.
     */
    @Override
    public void onAutoEvents(MidiEvent[] autoEvents) {
        Logger.INSTANCE.debug("onAutoEvents ----------- ");
        if (this.listener != null) {
            this.listener.onAutoEvents(autoEvents);
        }
        if (autoEvents == null || autoEvents.length == 0) {
            return;  // 如果事件数组为空或为null，直接返回
        }
        // Accompaniment outside sing mode needs the auto_accompaniment preference.
        if (!this.autoAccompaniment && this.eventModel != 1) {
            return;  // 如果自动伴奏未开启且事件模型不是模式1
        }
        // Sing mode plays accompaniment only when the user turned it on.
        if (this.eventModel == 1 && !this.userAccompany) {
            return;  // 如果事件模型是模式1但用户伴奏未开启
        }

        // 清理过期音符记录
        expireOldNotes(System.currentTimeMillis());

        // Cleared before counting so new counts do not merge with expired ones.
        PracticeConfig config = getConfig();  // 获取当前配置

        // 处理每个自动事件
        for (MidiEvent autoEvent : autoEvents) {
            if (autoEvent.noteMessage == null) {
                continue;  // 如果音符消息为null，跳过处理
            }
            // Only events for the config's auto-play hand sound.
            if (autoEvent.noteMessage.playHand() != config.localNotePlay) {
                continue;  // 如果音符的手与自动弹奏的手不一致，跳过
            }

            // 如果练习的是右手，记录自动发声的音符
            if (this.hand != null && this.hand == PlayHand.right) {
                // Only right-hand practice records auto notes, matching isSupportedDevice's
                // right-hand rule.
                recordAutoNote(autoEvent.noteMessage.note);
            }

            // 异步播放音符
            this.autoHandler.post(new Runnable() {
                // On and off are both posted to the auto thread, the off delayed by the note's
                // duration in ms.
                @Override
                public void run() {
                    PPDeviceHolder.INSTANCE.playNoteOn(autoEvent.noteMessage.note, autoEvent.noteMessage.velocity, PlayHand.left, autoEvent.noteMessage.channel);
                }
            });

            // 延迟停止音符播放
            this.autoHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PPDeviceHolder.INSTANCE.playNoteOff(autoEvent.noteMessage.note, autoEvent.noteMessage.channel);
                }
            }, autoEvent.noteMessage.duration);
        }
    }

    /**
     * Requires a listener; it is called without a null check.
     */
    @Override
    public void onBeat(MidiEvent midiEvent) {
        this.listener.onBeat(midiEvent);
    }

    /**
     * Updates both the device lights and the listener, each with left-hand keys filtered out.
     */
    @Override
    public void onLightsUpdate(SparseArray<PlayHand> onLights, SparseArray<PlayHand> onNextLights) {
        PracticeConfig config = getConfig();
        SparseArray<PlayHand> leftLights = filterLeftLights(onLights);
        SparseArray<PlayHand> nextLeftLights = filterLeftLights(onNextLights);
        // Device lights follow only when both the config and the device allow light hints;
        // otherwise lights are reset.
        if (config.lightHint && DeviceManager.INSTANCE.isLightHint()) {
            // 连接了MP设备或声音识别时更新八度窗口
            if ((DeviceManager.INSTANCE.isDeviceConnected() && DeviceManager.INSTANCE.isMpDevice()) || DeviceManager.INSTANCE.isDeviceConnectedSound()) {
                // The keyboard window follows the lit notes for MP devices and sound recognition.
                updateOctaveWindow(leftLights);
            }
            if (leftLights.size() == 0 && this.eventModel == 1) {
                // In sing mode, once nothing is lit, the next lights are shown a single time;
                // lightsCleared stops this repeating until lights appear again.
                if (!this.lightsCleared) {
                    this.lightsCleared = true;
                    updateOctaveWindow(nextLeftLights);
                    // The last beat has no next beat (null): no key is lit then.
                    PPDeviceHolder.INSTANCE.device().lightsUpdate(nextLeftLights != null ? nextLeftLights : new SparseArray<>());
                }
            } else {
                // Any lit update re-arms the one-time next-lights display.
                this.lightsCleared = false;
                PPDeviceHolder.INSTANCE.device().lightsUpdate(leftLights);
            }
        } else {
            PPDeviceHolder.INSTANCE.device().resetLightsIfPossible();
        }
        PracticeListener listener = this.listener;
        if (listener != null) {
            // The listener gets the filtered arrays even when device lights are off.
            listener.onLightsUpdate(leftLights, nextLeftLights);
        }
    }

    @Override
    public void onMidiEvents(final MidiEvent[] events, final MidiEvent[] otherEvents, final MidiEvent[] autoEvents) {
        // The practice thread may still be starting or may have died; without a handler the events
        // are dropped.
        if (this.practiceHandler == null) {
            ensurePracticeHandler();
            if (this.practiceHandler == null) {
                return;
            }
        }
        final PracticeConfig config = getConfig();
        // Wall-clock time taken at dispatch, before the posted work runs; it is the wait start
        // compared with atTime in matchKeyPress.
        final long now = new Date().getTime();

        // All matching state changes run on the practice thread, in the order events arrive.
        this.practiceHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<Integer> leftToAutoPlay = new HashSet<>();
                for (MidiEvent event : events) {
                    // The cursor follows the latest due event and anchors the fault-tolerant
                    // search.
                    cursor = event.seqIndex;
                    PlayNote note = scoreMap.get(event.seqIndex);
                    // Notes are awaited only in imitate mode, or before the first press; other
                    // modes let notes pass unplayed.
                    if (note != null && (config.mode == PracticeMode.imitate || waitingStart) && note.hitState == PlayHitState.notCheck) {
                        boolean handled = false;
                        // The chord path applies only with the feature on, anchors aligned and not
                        // in the MP sing bypass.
                        boolean chordMode = leftChordEnabled && !anchorIndexes.isEmpty() && !isSingMpBypass();
                        if (chordMode && event.noteMessage != null && event.noteMessage.playHand() == PlayHand.left) {
                            note.waitFrom = now;
                            if (isLeftAnchored(event.seqIndex)) {
                                // Anchors must be played by the user unless they come before the
                                // resume point.
                                if (storedSequenceTime == 0 || event.timestamp >= storedSequenceTime) {
                                    heldIndexes.add(event.seqIndex);
                                }
                                Logger.INSTANCE.debug("[leftChordSimple] expect TRIGGER note=" + (int) event.noteMessage.note + " tick=" + event.tick);
                            } else if (followUntilTick != Integer.MIN_VALUE && event.tick < followUntilTick) {
                                // Already unlocked by an earlier anchor hit, so played at once.
                                leftToAutoPlay.add(event.seqIndex);
                            } else if (isTickAwaitingAnchor(event.tick)) {
                                // Governed by no anchor or by an anchor already hit, so played at
                                // once.
                                leftToAutoPlay.add(event.seqIndex);
                            } else {
                                // Waits for its anchor; triggerLeftChord or
                                // collectLeftChordIndexes picks it up later.
                                deferredLeftIndexes.add(event.seqIndex);
                                Logger.INSTANCE.debug("[leftChordSimple] pending left note=" + (int) event.noteMessage.note + " tick=" + event.tick + " wait governing anchor");
                            }
                            handled = true;
                        }
                        if (!handled) {
                            note.waitFrom = now;
                            // A fresh run waits on every note; a resumed run only on notes at or
                            // after the stored time.
                            if (storedSequenceTime == 0) {
                                heldIndexes.add(event.seqIndex);
                            } else if (event.noteMessage != null && event.timestamp >= storedSequenceTime) {
                                heldIndexes.add(event.seqIndex);
                            }
                        }
                    }
                    // While still waiting for the start, reaching a playable note with nothing
                    // held starts timing at once.
                    if (waitingStart && event.noteMessage.isPlayable(config.hand) && heldIndexes.isEmpty()) {
                        pausePlayback(true);
                    }
                }
                if (!leftToAutoPlay.isEmpty()) {
                    autoPlayLeftNotes(leftToAutoPlay, sequencer.getLastSequenceTime(), now, (byte) 80, "followRight");
                }

                if (autoEvents != null && autoEvents.length > 0) {
                    // While waiting on held notes outside rhythm mode, eventModel 2 plays
                    // accompaniment at once; other models queue it until the held notes clear.
                    if (!rhythm && heldIndexes.size() > 0) {
                        if (eventModel == 2) {
                            onAutoEvents(autoEvents);
                        } else {
                            for (MidiEvent autoEvent : autoEvents) {
                                pendingAutoEvents.add(autoEvent.seqIndex);
                            }
                        }
                    } else {
                        onAutoEvents(autoEvents);
                    }
                }

                // The listener sees due events only if there are any, with left auto notes
                // removed.
                if (events.length + otherEvents.length > 0) {
                    listener.onEventsDispatched(config, filterLeftEvents(events), otherEvents);
                    if (events.length > 0) {
                        if (!heldIndexes.isEmpty()) {
                            // eventModel 2 never pauses the sequencer for held notes.
                            if (eventModel == 2) {
                                return;
                            }
                            if (!rhythmNoPause) {
                                // Carries the time played since the last pause into the new base:
                                // previous pause 3000, last hit 3200 and a new pause at 4000 give
                                // elapsedBase 4200.
                                pauseDelta = lastHitTime - pausedSequenceTime;
                                pausedSequenceTime = sequencer.getLastSequenceTime();
                                wallClockStart = System.currentTimeMillis();
                                elapsedBase = pausedSequenceTime + pauseDelta;
                                // The sequencer waits here until matchKeyPress clears heldIndexes
                                // and resumes it.
                                sequencer.pause();
                                session.recordPause(elapsedBase);
                                // Waits are written only after the user's first press started
                                // timing.
                                if (pausedByUser) {
                                    session.writeWait();
                                }
                                // Without a light hint, the notes light after waitingBeforeLightOn
                                // ms, and only if still held then.
                                if (!config.lightHint) {
                                    practiceHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            releaseNotes(heldIndexes, config);
                                        }
                                    }, config.waitingBeforeLightOn);
                                }
                            }
                        }
                        // Still waiting for the first press, so playback stops and pendingResume
                        // is set.
                        if (waitingStart) {
                            pausePlayback(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The noTouch flag passes through unchanged.
     */
    @Override
    public void onNextLights(SparseArray<PlayHand> onNextLights, boolean noTouch) {
        PracticeListener listener = this.listener;
        if (listener != null) {
            listener.onNextLights(filterLeftLights(onNextLights), noTouch);
        }
    }

    @Override
    public void onNextNoteInfo(byte note, long duration) {
        if (DeviceManager.INSTANCE.isDeviceConnectedSound()) {
            Logger.INSTANCE.debug("识别:: onNextNoteInfo " + ((int) note) + " " + duration);
            // In sound mode only the next expected note is a target, so recognition never matches
            // an older one.
            this.pendingTargets.clear();
            this.pendingTargets.put((int) note, duration);
        }
    }

    @Override
    public void onResume() {
        this.listener.onResume();
    }

    /**
     * Start needs no work; timing begins in startPractice and resumeTiming.
     */
    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped(boolean finished) {
        // Runs for every stop; only a finished run goes on to scoring.
        if (this.useScheduledTimer) {
            Timer timer = this.scheduledTimer;
            if (timer != null) {
                timer.cancel();
            }
        }
        // 设置暂停状态为true
        this.paused = true;

        // 暂停秒表
        this.stopwatch.pause();

        // 如果不是正常播放结束，则直接返回
        if (!finished) {
            // An interrupted run leaves the result and the config cursor untouched.
            return;
        }

        // 补记已解锁的左手音符
        fillUnlockedLeftNotes();

        // 获取当前配置
        PracticeConfig config = getConfig();

        // 构建练习结果
        PracticeResult result = buildResult();

        // 写入结果到会话，记录练习时长
        this.session.writeResult(result, this.sequence.getEnd() - this.startSequenceTime);

        // 获取前进条件
        ConditionForward forwardCondition = config.forward;

        // 如果没有前进条件，则直接结束并触发监听器
        if (forwardCondition == null) {
            this.session.finishStopped();
            // With no forward condition the run simply finishes, without pass or fail.
            this.listener.onUnitFinished(UnitPlayedState.finished, result, config.hintByScene("finish"));
            return;
        }

        // 判定失败：
        // 1. 错误数量超出允许范围（唱歌模式下忽略）
        // 2. 平均分数未达到要求
        if ((this.eventModel != 1 && result.nonsense + result.missed > forwardCondition.missedOrNonsense) || result.avgScore < forwardCondition.avgScore) {
            // Fails when wrong plus missed notes exceed the allowance (not checked in sing mode)
            // or the average score is too low.
            this.session.finishAborted();
            this.listener.onUnitFinished(UnitPlayedState.fail, result, config.hintByScene("fail"));
            return;
        }

        // The session is finished as completed before the cursor advances.
        this.successCount++;
        this.session.finishCompleted();

        // 检查是否达到总成功次数要求
        int req = forwardCondition.totalSuccess;
        // Reaching the required count moves to the next config: a requirement of 3 with the third
        // success advances the cursor and resets the count.
        if (req > 0 && this.successCount >= req) {
            this.configCursor++;
            this.successCount = 0;
        }

        // Computed after the cursor moved, so finishedParts already includes the completed
        // config's totalSuccess.
        result.totalParts = countTotalParts();
        result.finishedParts = countFinishedParts();
        PracticeHint successHint = config.hintByScene("success");
        if (successHint != null) {
            // The success hint carries the run's star count.
            successHint.star = result.star;
        }
        this.listener.onUnitFinished(UnitPlayedState.success, result, successHint);
    }

    /**
     * Requires a listener; it is called without a null check.
     */
    @Override
    public void onTick(long timestamp) {
        this.listener.onTick(timestamp);
        // The copy-on-write set lets notes be removed during this loop.
        if (!this.heldIndexes.isEmpty()) {
            for (Integer index : this.heldIndexes) {
                int intValue = index;
                PlayNote note = this.scoreMap.get(intValue);
                if (note != null) {
                    // 超过300ms未弹奏则记为漏弹
                    long lastTime = this.sequencer.getLastSequenceTime() + this.playBaseline;
                    // A held note is missed once either the baseline-shifted sequence time or the
                    // tick time is more than 300 ms past its start: start 1000, sequence 1250 and
                    // baseline 100 give 350, so it is missed.
                    if (lastTime - note.start <= 300L && timestamp - note.start <= 300L) {
                        continue;
                    }

                    // hitState stays notCheck, so buildResult counts the note as missed.
                    this.heldIndexes.remove(intValue);
                    // Type 2 marks a missed note in the record.
                    this.session.recordNote(note.note, note.eventIndex, this.sequencer.getLastSequenceTime(), note.finger, 2, note.score);
                    if (this.listener != null) {
                        this.listener.onNoteMissed(note);
                    }
                }
            }
        }
    }

    public MidiSequence getMidiSequence() {
        return this.sequence;
    }

    /**
     * Starts a run from a clean state; a listener must be set, since onCountdown is called without
     * a check.
     */
    public void startPractice() {
        // 如果当前配置光标超出配置数组长度，则将其设置为最后一个配置
        if (this.configCursor > this.stack.length - 1) {
            // Clamps the cursor so getConfig and the session use the last config.
            this.configCursor = this.stack.length - 1;
        }

        // 清空各种状态标志和数据结构
        this.heldIndexes.clear();
        // The per-run collections are cleared before buildPlayNotes refills scoreMap.
        this.pendingAutoEvents.clear();
        this.deferredLeftIndexes.clear();
        this.followUntilTick = Integer.MIN_VALUE;
        this.playedNotes.clear();
        this.scoreMap.clear();
        this.unmatchedIndexes.clear();
        this.repeatFiltered.clear();

        // 重置秒表和游标位置
        this.stopwatch.reset();
        // The cursor restarts at the first event for the fault-tolerant search.
        this.cursor = 0;

        // 初始化播放状态
        this.startSequenceTime = -1L;
        this.paused = false;
        // Until the first press, onMidiEvents holds due notes and pausePlayback decides how to
        // wait.
        this.waitingStart = true;

        // 清空定时器模拟按下的音符
        this.sustainedIndexes.clear();

        // 构建播放音符
        buildPlayNotes();

        // 重置按键时间记录
        this.prevPressTime = 0L;
        // Zeroed so the first press's gap in the repeat filters is not measured against an old
        // run.
        this.lastPressTime = 0L;

        // 创建新的会话记录
        this.session = new PracticeRecorder(this.sheetId, this.phase, this.startTick, this.endTick, getConfig());
        // A new recorder is made each run, so pressing again never writes into an old record.
        this.session.setRhythmMode(this.rhythm, this.rhythmNoPause);

        // 触发倒计时事件
        this.listener.onCountdown(computeStartTime(), getConfig().hintByScene("start"));

        // 计算音域范围并调整键盘基准
        if (((DeviceManager.INSTANCE.isDeviceConnected() && DeviceManager.INSTANCE.isMpDevice()) || DeviceManager.INSTANCE.isDeviceConnectedSound())) {
            int maxNote;
            int minNote;
            // Same range choice as updateOctaveWindow.
            if (this.mpMaxNote > 0 && this.mpMinNote > 0 && DeviceManager.INSTANCE.getMpDeviceConnectCount() < 2) {
                maxNote = this.mpMaxNote;
                minNote = this.mpMinNote;
            } else {
                maxNote = this.sequence.getHighestNote();
                minNote = this.sequence.getLowestNote();
            }

            // keyboardBase is reset to 0 by stopPractice, so each new practice reads the device
            // start note again.
            if (this.keyboardBase <= 0) {
                this.keyboardBase = DeviceManager.INSTANCE.getStartNote();
            }

            // 音域在一个八度内时，将键盘整体上移
            if (minNote - this.keyboardBase >= 12 && minNote - this.keyboardBase < 24 && maxNote - minNote <= 12) {
                // A range within 12 semitones that lies one octave up is moved up: base 36, notes
                // 50..60 give 14 and 10, so the base becomes 48 with transposition 12.
                this.keyboardBase += 12;
                PPDeviceHolder.INSTANCE.setKbTransposition(12);
            } else if (minNote - this.keyboardBase >= 24 && minNote - this.keyboardBase < 36 && maxNote - minNote <= 12) {
                this.keyboardBase += 24;
                PPDeviceHolder.INSTANCE.setKbTransposition(24);
            }
        }

        // 设置音序器速度和自动弹奏手部
        this.sequencer.setSpeed(getConfig().speed);
        // The sequencer plays the config's auto hand itself.
        this.sequencer.setAutoPlayHand(getConfig().localNotePlay);

        // 启动音序器并开始计时
        this.sequencer.start(computeStartTime());
        this.stopwatch.start();

        // 重置灯光状态并设置MIDI接收器
        PPDeviceHolder.INSTANCE.device().resetLightsIfPossible();
        // From here the device sends presses to this unit.
        PPDeviceHolder.INSTANCE.setMidiMessageReceiver(this);
        // Device output is turned on once the run is wired up.
        PPDeviceHolder.INSTANCE.device().configOutput(true);

        // Off by default; when on, a timer plays the held notes itself every 100 ms after a 2 s
        // delay.
        if (this.useScheduledTimer) {
            // 启动定时器模拟弹奏等待中的音符
            this.scheduledTimer = new Timer();
            // Each tick first releases last tick's presses and then presses every held note, both
            // through the normal receive methods.
            this.scheduledTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // 创建副本以避免并发修改异常
                    Set<Integer> sustainedCopy = new HashSet<>(sustainedIndexes);

                    // 松开上一轮按下的音符
                    for (int i : sustainedCopy) {
                        // Releases use the event's own note and channel.
                        MidiEvent event = sequence.getEvent(i);
                        receiveNoteOff(event.noteMessage.note, event.noteMessage.channel);
                        sustainedIndexes.remove(i);
                    }

                    // 创建副本以避免并发修改异常
                    Set<Integer> heldCopy = new HashSet<>(heldIndexes);

                    // 按下所有等待中的音符
                    for (int i : heldCopy) {
                        // Each press goes through the full receiveNoteOn path, so pauses, filters
                        // and matching apply.
                        MidiEvent event = sequence.getEvent(i);
                        receiveNoteOn(event.noteMessage.note, event.noteMessage.velocity, event.noteMessage.channel);
                        sustainedIndexes.add(i);
                    }
                }
            }, 2000L, 100L);
        }
    }

    public int getSuccessCount() {
        return this.successCount;
    }

    /**
     * 启动音频识别器
     */
    public final boolean startRecognizer() {
        // Each call makes a new timer for recognition cooldowns.
        this.autoTimer = new Timer();
        this.recognitionBusy.set(false);
        boolean success = false;
        try {
            // 44100 Hz with a 4096-sample buffer and 3072-sample overlap, so the window moves 1024
            // samples, about 23 ms, per frame.
            this.recognizer = AudioDispatcherFactory.fromDefaultMicrophone(SAMPLE_RATE, FFT_SIZE, HOP_SIZE);
            // FFT_YIN estimates the pitch of each buffer, and each result goes to onPitchDetected.
            PitchProcessor processor = new PitchProcessor(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, (float) SAMPLE_RATE, FFT_SIZE, (pitchResult, audioEvent) -> onPitchDetected(pitchResult, audioEvent));
            this.recognizer.addAudioProcessor(processor);
            // Blocks until the dispatcher stops, so success means a normal stop.
            this.recognizer.run();
            success = true;
        } catch (Exception e) {
            Logger.INSTANCE.debug("声音识别异常 " + e);
        }
        // False means opening or running the microphone threw.
        return success;
    }

    /**
     * 找出当前刻度及之前最近的锚点刻度，没有则返回Integer.MIN_VALUE
     */
    public final int findAnchorTickBefore(int curTick) {
        // Integer.MIN_VALUE means no anchor lies at or before the tick.
        int last = Integer.MIN_VALUE;
        for (Integer t : this.anchorTicks) {
            if (t > curTick) {
                // Ticks are ascending, so the scan stops at the first later tick: ticks 0, 480,
                // 960 and tick 700 give 480.
                break;
            }
            last = t;
        }
        return last;
    }

    /**
     * 计算开始播放的时间点
     *
     * @return 返回计算出的开始播放时间点（毫秒），负值表示提前开始
     */
    public long computeStartTime() {
        // Negative values start the sequencer before the score's time zero.
        long startTime = this.storedSequenceTime;
        long paddingInterval;

        // 如果存在之前存储的序列时间，则减去配置的填充间隔
        if (startTime > 0) {
            // A resumed run starts one padding interval before the stored point: 5000 with padding
            // 1000 starts at 4000.
            paddingInterval = getConfig().paddingInterval;
        } else {
            // 根据不同的事件模型计算开始时间
            if (this.eventModel == 2) {
                // Sing-together runs start 2900 ms before zero.
                return -2900L;
            }
            // 节奏无暂停模式返回固定的负值时间
            if (this.rhythm && this.rhythmNoPause) {
                // Rhythm-without-pause runs start 3200 ms before zero.
                return -3200L;
            }

            // 默认从序列的开始时间减去配置的填充间隔，再提前2秒
            startTime = this.sequence.getSoundStart() - getConfig().paddingInterval;
            // A fresh run starts the padding plus 2 s before the first sound: sound start 500 with
            // padding 1000 gives -2500.
            paddingInterval = 2000L;
        }

        return startTime - paddingInterval;
    }

    /**
     * Log messages from the device are ignored.
     */
    @Override
    public void receiveLog(String log) {
    }

    @Override
    public void receiveNoteOff(byte note, byte channel) {
        // The release is recorded at the current sequence time.
        long lastSequenceTime = this.sequencer.getLastSequenceTime();
        PlayNote playNote;
        // Without hardware, the press's PlayNote comes from noteMap; sing-mode presses are absent,
        // so nothing more happens for them.
        if (!DeviceManager.INSTANCE.isDeviceConnected() && !DeviceManager.INSTANCE.isDeviceConnectedSound()) {
            playNote = this.noteMap.remove(Integer.valueOf(note));
        } else {
            // With hardware or sound recognition a new unknown-hand note is built for the
            // listener.
            playNote = new PlayNote(lastSequenceTime, 0, note, -1, PlayHand.unknown);
        }
        // A released key is no longer treated as repeating.
        if (this.repeatFiltered.contains((int) note)) {
            this.repeatFiltered.remove((int) note);
        }
        if (playNote != null) {
            // A pitch recorded as wrong turns its note into nonsense for the listener.
            if (this.unmatchedIndexes.contains((int) note)) {
                this.unmatchedIndexes.remove((int) note);
                playNote.hitState = PlayHitState.nonsense;
            }
            this.listener.onNoteHit(playNote);
            this.session.writeNoteOff(note, lastSequenceTime);
            // Only the MIDI device check decides the phone note-off here, unlike
            // receiveNoteOffnew.
            if (!DeviceManager.INSTANCE.isDeviceConnected()) {
                PPDeviceHolder.INSTANCE.playNoteOff(note, channel);
            }
        }
    }

    /**
     * Release path for recognized notes; the same as receiveNoteOff except the phone note-off
     * below.
     */
    @Override
    public void receiveNoteOffnew(byte note, byte channel) {
        long lastSequenceTime = this.sequencer.getLastSequenceTime();
        PlayNote playNote;
        if (!DeviceManager.INSTANCE.isDeviceConnected() && !DeviceManager.INSTANCE.isDeviceConnectedSound()) {
            playNote = this.noteMap.remove(Integer.valueOf((int) note));
        } else {
            playNote = new PlayNote(lastSequenceTime, 0, note, -1, PlayHand.unknown);
        }
        if (this.repeatFiltered.contains((int) note)) {
            this.repeatFiltered.remove((int) note);
        }
        if (playNote != null) {
            if (this.unmatchedIndexes.contains((int) note)) {
                this.unmatchedIndexes.remove((int) note);
                playNote.hitState = PlayHitState.nonsense;
            }
            this.listener.onNoteHit(playNote);
            this.session.writeNoteOff(note, lastSequenceTime);
            // Phone sound stops only with neither a MIDI device nor sound recognition connected.
            if (!DeviceManager.INSTANCE.isDeviceConnected() && !DeviceManager.INSTANCE.isDeviceConnectedSound()) {
                PPDeviceHolder.INSTANCE.playNoteOff(note, channel);
            }
        }
    }

    /**
     * Entry for device and keyboard presses; press times are always in sequence time.
     */
    @Override
    public void receiveNoteOn(final byte note, final byte velocity, final byte channel) {
        long now = this.sequencer.getLastSequenceTime();
        // Rhythm-without-pause runs ignore the start wait and need only a live practice thread.
        if (this.rhythmNoPause) {
            if (this.paused) {
                return;
            }
            // Restarts a dead practice thread before accepting the press.
            ensurePracticeHandler();
            // A finished (paused) unit takes no press: its tail would resume the ended sequencer, which reports the round again.
            if (this.practiceHandler == null || this.paused) {
                return;
            }
        } else if (this.paused || (this.waitingStart && now + 500L < this.sequence.getSoundStart()) || this.practiceHandler == null) {
            return;
        }
        // Echoes of auto-played notes are dropped before the press times move.
        if (consumeRepeatGuard(note)) {
            return;
        }
        // Shifts the press times so the repeat filters see the gap between the last two presses.
        this.prevPressTime = this.lastPressTime;
        this.lastPressTime = System.currentTimeMillis();
        // isSoundRecog is false, so unmatched presses are recorded as wrong notes.
        boolean hit = matchKeyPress(note, now, this.lastPressTime, false);

        // Rhythm-without-pause writes presses through recordNote instead of a note-on.
        if (hit && !this.rhythmNoPause) {
            this.session.writeNoteOn(note, velocity, now);
        }
    }

    /**
     * Entry for recognized notes; like receiveNoteOn, but unmatched sounds are not recorded as
     * wrong notes.
     */
    @Override
    public void receiveNoteOnnew(final byte note, final byte velocity, final byte channel) {
        long now = this.sequencer.getLastSequenceTime();
        if (this.rhythmNoPause) {
            if (this.paused) {
                return;
            }
            // When the practice thread had to be restarted, this recognized note is dropped rather
            // than processed.
            if (this.practiceHandler == null) {
                ensurePracticeHandler();
                return;
            }
        } else if (this.paused || (this.waitingStart && now + 500L < this.sequence.getSoundStart()) || this.practiceHandler == null) {
            return;
        }

        if (consumeRepeatGuard(note)) {  // 如果检测到重复音符
            return;  // 直接返回
        }

        this.prevPressTime = this.lastPressTime;

        this.lastPressTime = System.currentTimeMillis();

        // isSoundRecog is true, so an unmatched sound only reaches the resume logic.
        boolean hit = matchKeyPress(note, now, this.lastPressTime, true);

        if (hit && !this.rhythmNoPause) {
            this.session.writeNoteOn(note, velocity, now);
        }
    }

    /**
     * 确保practiceHandler已初始化，线程失效时重建并短暂等待
     */
    public final void ensurePracticeHandler() {
        // Restarts a dead practice thread, or attaches a handler to a live one; callers must still
        // check practiceHandler, which can remain null.
        try {
            // A null or finished thread is replaced before any handler is made.
            if (this.practiceThread == null || !this.practiceThread.isAlive()) {
                if (this.practiceThread != null) {
                    // quitSafely on an already dead thread is harmless.
                    this.practiceThread.quitSafely();
                }
                this.practiceThread = new HandlerThread("practicingUnit") {
                    @Override
                    public void onLooperPrepared() {   // looper即将准备好
                        super.onLooperPrepared();
                        practiceHandler = new Handler(getLooper());
                    }
                };
                this.practiceThread.start();
                long waitStart = System.currentTimeMillis();
                // Polls every 10 ms for about 30 ms for onLooperPrepared to set the handler; the
                // method returns either way.
                while (this.practiceHandler == null && System.currentTimeMillis() - waitStart < 30) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                // After a restart the handler check below is skipped.
                return;
            }
            // A live thread without a handler gets one from its looper; HandlerThread.getLooper
            // waits until the looper exists.
            if (this.practiceHandler == null) {
                this.practiceHandler = new Handler(this.practiceThread.getLooper());
            }
        } catch (Exception e) {
            Logger.INSTANCE.error("Failed to initialize practicingHandler: " + e.getMessage());
        }
    }

    /**
     * 停止练习会话
     * 暂停练习、停止线程、重置键盘基准并释放资源
     */
    public void stopPractice() {
        // Pausing first writes the pause record and cancels the press timer before the threads go.
        pausePractice();
        // quitSafely runs messages already due and drops delayed ones, so scheduled note-offs and
        // light-ons that are not yet due never run.
        this.practiceThread.quitSafely();
        this.autoThread.quitSafely();
        // Zero makes the next start read the device start note again.
        this.keyboardBase = 0;

        // Recognition resources go last, after playback and threads have stopped.
        releaseResources();
    }

    public void setOnKeyboardTranslationListener(TranslationListener translationListener) {
        this.translationListener = translationListener;
    }

    /**
     * 检查当前设备是否需要过滤自动伴奏回传的按键
     *
     * @return 如果需要则返回true，否则返回false
     */
    public final boolean isSupportedDevice() {
        // Echo filtering needs one of two exact device names and right-hand practice.
        String deviceName = DeviceManager.INSTANCE.getDeviceName();
        return !TextUtils.isEmpty(deviceName) &&
                ("msby midi".equals(deviceName) || "PIANO MIDI-0837".equals(deviceName)) &&
                this.hand == PlayHand.right;
    }

    /**
     * 释放与声音识别相关的资源
     */
    public final void releaseResources() {
        // 取消定时任务
        Timer timer = this.autoTimer;
        // Cancelling the timer drops pending cooldown resets; recognitionBusy is cleared below.
        if (timer != null) {
            timer.cancel();
            this.autoTimer = null;
        }

        // 停止音频识别器
        AudioDispatcher dispatcher = this.recognizer;
        // Stopping the dispatcher ends its run loop, so startRecognizer returns on the audio
        // thread.
        if (dispatcher != null && !dispatcher.isStopped()) {
            this.recognizer.stop();
        }

        // 停止音频分发器线程
        if (this.audioDispatcherThread != null) {
            // The audio thread ends after its current message.
            this.audioDispatcherThread.quitSafely();
        }

        // 清理主线程回调
        if (this.mainHandler != null) {
            // Drops recognized presses and releases still queued on the main looper.
            this.mainHandler.removeCallbacksAndMessages(null);
        }

        // 清理识别相关状态
        this.pendingTargets.clear();
        // Detection state returns to defaults so a later start begins fresh.
        this.recognitionBusy.set(false);
        this.inStrikeWindow = false;
        this.lastSoundDb = -100.0;
        this.lastSoundTime = 0L;

        // 打印统计信息
        if (!this.pitchOffsetCounts.isEmpty()) {
            // Logs how often each pitch offset matched in matchDetectedNote.
            Logger.INSTANCE.debug("空灵鼓音符偏移统计: " + this.pitchOffsetCounts);
        }
    }

    /**
     * 判断该刻度的左手音符是否可以自动弹奏：
     * 之前没有锚点，或之前最近的锚点已被命中
     */
    public final boolean isTickAwaitingAnchor(int curTick) {
        // A tick governed by no anchor can be auto-played at once.
        int anchorTick = findAnchorTickBefore(curTick);
        if (anchorTick == Integer.MIN_VALUE) {
            return true;
        }
        // True once any anchor on the governing tick has been hit: with an anchor at 480 not yet
        // hit, a note at 600 must wait.
        for (Integer aIdx : this.anchorIndexes) {
            if (aIdx == null || aIdx.intValue() >= this.sequence.getMidiEvents().size()) {
                continue;
            }
            MidiEvent ae = this.sequence.getEvent(aIdx);
            PlayNote pn = this.scoreMap.get(aIdx.intValue());
            if (ae.tick == anchorTick && pn != null && pn.hitState == PlayHitState.hit) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums totalSuccess over all configs, the target that countFinishedParts counts toward.
     */
    public int countTotalParts() {
        int total = 0;
        for (int i = 0; i < this.stack.length; i++) {
            ConditionForward forwardCondition = this.stack[i].forward;
            if (forwardCondition != null) {
                total += forwardCondition.totalSuccess;
            }
        }
        return total;
    }

    /**
     * 判断指定事件索引是否为左手锚点
     */
    public final boolean isLeftAnchored(int idx) {
        // Anchor indexes are event indexes as aligned by rebuildLeftAnchors.
        return this.anchorIndexes.contains(idx);
    }

    /**
     * 构建练习结果
     *
     * @return 包含练习结果信息的对象
     */
    public final PracticeResult buildResult() {
        // Tallies the run from scoreMap and playedNotes; called by onStopped after
        // fillUnlockedLeftNotes so auto-filled left notes count as hits.
        PracticeResult result = new PracticeResult();
        result.total = this.scoreMap.size();
        PracticeConfig config = getConfig();
        int early = 0;
        int slow = 0;
        // Iterates scoreMap by position and reads each note through its key.
        for (int i = 0; i < this.scoreMap.size(); i++) {
            PlayNote note = this.scoreMap.get(this.scoreMap.keyAt(i));
            switch (note.hitState) {
                case hit: {
                    // Scores are recomputed from diff, so the 60-point minimum matchKeyPress
                    // applies during play does not count here.
                    int score = scoreForDiff(note.diff);
                    result.totalScore += score;
                    // A hit scoring 0 adds nothing and is not counted as hit.
                    if (score > 0) {
                        result.hit++;
                    }
                    // A hit below passScore counts as slow when late and as early otherwise,
                    // including a diff of 0.
                    if (score >= config.passScore) {
                        result.hitPassed++;
                        break;
                    }
                    if (note.diff > 0L) {
                        slow++;
                        break;
                    }
                    early++;
                    break;
                }
                // Unchecked notes, including those onTick dropped from the wait set, count as
                // missed.
                case notCheck:
                case missed:
                    result.missed++;
                    break;
                default:
                    break;
            }
        }
        // Wrong presses live only in playedNotes, so they are counted there.
        for (PlayNote playedNote : this.playedNotes) {
            if (playedNote.hitState == PlayHitState.nonsense) {
                result.nonsense++;
            }
        }
        result.costTime = this.stopwatch.getElapsed();
        // Wrong presses enlarge the divisor: 800 points over 10 notes with 2 wrong presses and
        // factor 0.5 gives 800 / 11, about 72.7.
        result.avgScore = result.totalScore / (result.total + (config.nonsenseFactor * result.nonsense));
        // Stars use the average truncated to an int.
        result.star = countStars((int) result.avgScore);
        ConditionForward forwardCondition = config.forward;
        if (forwardCondition != null) {
            // Timing is judged only when there is a forward condition and a positive sequence
            // duration.
            long totalDuration = this.sequence.getEnd() - this.startSequenceTime;
            if (totalDuration > 0) {
                // Timed out when play took more than costTimeRate times the sequence duration.
                result.timeOut = result.costTime / totalDuration > forwardCondition.costTimeRate;
            } else {
                result.timeOut = false;
            }
        }
        // Too many errors take priority over every other reason.
        if (forwardCondition != null && result.nonsense + result.missed > forwardCondition.missedOrNonsense) {
            // Which text is used depends on whether the lowest score lies below the pass score.
            result.reason = config.lowestScore < config.passScore ? config.langWrongHits : config.langSlowdown;
        } else if (result.avgScore < config.passScore) {
            // Below the pass score, too many wrong presses explain the result first; otherwise
            // more slow notes than early ones give too slow with speed grade 1, the opposite gives
            // too fast with grade 2, and a tie gives wrong rhythm.
            if (result.nonsense > config.nonsenseEdge) {
                result.reason = config.langWrongHits;
            } else if (early < slow) {
                result.reason = config.langTooSlow;
                result.speedGrade = 1;
            } else if (early > slow) {
                result.reason = config.langTooFast;
                result.speedGrade = 2;
            } else {
                result.reason = config.langWrongRhythm;
            }
        } else if (result.avgScore >= 90.0f) {
            // An average of 90 or more gets the top praise whatever the stars.
            result.reason = config.langGoodLevel4;
        } else {
            // Otherwise praise follows the stars: over 2, over 1, or the lowest level.
            int star = result.star;
            if (star > 2) {
                result.reason = config.langGoodLevel3;
            } else if (star > 1) {
                result.reason = config.langGoodLevel2;
            } else {
                result.reason = config.langGoodLevel1;
            }
        }
        return result;
    }

    public boolean isLeftChordEnabled() {
        return this.leftChordEnabled;
    }

    public void resetSuccessCount() {
        this.successCount = 0;
    }

    /**
     * 判断指定的MIDI音符是否为需要用户弹奏的左手音符
     *
     * @param note MIDI音符值
     * @return 是未命中的锚点音或等待中的左手音符返回true，否则返回false
     */
    public final boolean isLeftHeldNote(int note) {
        // 遍历所有左手锚点索引，检查是否有匹配的音符且未命中
        for (Integer aIdx : this.anchorIndexes) {
            // 检查索引是否有效
            if (aIdx == null || aIdx.intValue() < 0 || aIdx.intValue() >= this.sequence.getMidiEvents().size()) {
                // Invalid indexes are skipped, so the check works with stale sets.
                continue;
            }
            // & 0xFF turns the signed byte note into 0..255 before comparing with the int key.
            MidiEvent ae = this.sequence.getEvent(aIdx);
            PlayNote pn = this.scoreMap.get(aIdx.intValue());
            // 如果音符消息存在、音符值匹配且音符未被命中，返回true
            if (ae.noteMessage != null && (ae.noteMessage.note & 0xFF) == note && pn != null && pn.hitState != PlayHitState.hit) {
                return true;
            }
        }
        // 遍历所有等待中的索引，检查是否有左手音符且音符值匹配
        for (Integer hIdx : this.heldIndexes) {
            // 检查索引是否有效
            if (hIdx == null || hIdx.intValue() < 0 || hIdx.intValue() >= this.sequence.getMidiEvents().size()) {
                continue;
            }
            // Held left notes light up even when not anchors, such as those returned after the
            // feature was turned off.
            MidiEvent he = this.sequence.getEvent(hIdx);
            // 如果音符消息存在、是左手音符且音符值匹配，返回true
            if (he.noteMessage != null && he.noteMessage.playHand() == PlayHand.left && (he.noteMessage.note & 0xFF) == note) {
                // Any awaited left note of that pitch keeps its light.
                return true;
            }
        }
        // 如果以上条件都不满足，返回false
        return false;
    }

    /**
     * 为指定的MIDI事件索引点亮灯光
     * 该方法会过滤掉自动处理的左手事件，然后点亮剩余事件的灯光
     *
     * @param indexes 要点亮灯光的MIDI事件索引集合
     */
    public final void turnOnLightsFor(Set<Integer> indexes) {
        // 检查索引集合为空
        if (indexes.size() <= 0) {
            // An empty set lights nothing.
            return;
        }
        // 创建临时列表来存储有效的MIDI事件
        ArrayList<MidiEvent> tmp = new ArrayList<>();
        // 遍历索引集合，根据索引获取MIDI事件并筛选
        for (Integer idx : indexes) {
            // Left notes the unit plays itself never light.
            MidiEvent e = this.sequence.getEvent(idx.intValue());
            // 跳过自动处理的左手事件
            if (isLeftEventHeld(e)) {
                continue;
            }
            tmp.add(e);
        }
        // 如果筛选后没有剩余事件，则直接返回
        if (tmp.isEmpty()) {
            return;
        }
        // 将列表转换为数组并点亮灯光
        MidiEvent[] arr = tmp.toArray(new MidiEvent[0]);
        // The device receives only the notes the user must play.
        PPDeviceHolder.INSTANCE.device().turnOnLights(arr);
    }

    // 是否处于唱歌模式且开启了MP设备弹唱
    public final boolean isSingMpBypass() {
        // Sing mode with the MP sing preference, where the chord feature steps aside.
        return this.eventModel == 1 && PreferenceStore.getInstance().get("play_sing_mp_device", Boolean.FALSE);
    }

    /**
     * Run after the wait delay: lights turn on only if notes are still held, and the light-on is
     * recorded.
     */
    public final void releaseNotes(Set<Integer> indexes, PracticeConfig config) {
        if (this.heldIndexes.size() > 0) {
            turnOnLightsFor(indexes);
            this.session.writeLightOn();
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void bindPlaySingKeyboard(PlaySingKeyboardView playSingKeyboardView) {
        if (playSingKeyboardView != null) {
            playSingKeyboardView.setKeyboardListener(this);
        }
    }

    /**
     * Measures active practice time across pauses; startMark 0 means not running.
     */
    public static class Stopwatch {
        /**
         * Wall-clock ms when the current running segment began, or 0.
         */
        public long startMark;
        /**
         * Time of finished segments in ms.
         */
        public long accumulated;

        public Stopwatch() {
        }

        /**
         * Includes the running segment: 3000 accumulated and running for 1000 gives 4000.
         */
        public long getElapsed() {
            if (this.startMark > 0) {
                return this.accumulated + new Date().getTime() - this.startMark;
            }
            return this.accumulated;
        }

        /**
         * Adds the running segment, so start at 1000 and pause at 4000 adds 3000; pausing twice
         * adds nothing the second time.
         */
        public void pause() {
            if (this.startMark > 0) {
                this.accumulated += new Date().getTime() - this.startMark;
            }
            this.startMark = 0;
        }

        /**
         * Only used at run start; a running watch also stops.
         */
        public void reset() {
            this.startMark = 0L;
            this.accumulated = 0L;
        }

        /**
         * Calling start while running folds the segment into accumulated and restarts it, so no
         * time is lost.
         */
        public void start() {
            long now = new Date().getTime();
            if (this.startMark > 0) {
                this.accumulated += now - this.startMark;
            }
            this.startMark = now;
        }
    }

    /**
     * Same sentinel as followUntilTick uses for no unlock range.
     */
    public static final int UNSET_TICK = Integer.MIN_VALUE;

    /**
     * 音频系统的采样频率
     */
    public static final int SAMPLE_RATE = 44100;

    /**
     * 音频缓冲区大小
     */
    public static final int FFT_SIZE = 4096;

    /**
     * Passed as the dispatcher's buffer overlap; the buffer advances FFT_SIZE minus this, 1024
     * samples.
     */
    public static final int HOP_SIZE = 3072;

    public static final int CHANNEL_MONO = 1;

    /** 起音起始阈值 */
    public static final double ONSET_START_DB = -30.0;

    /**
     * A strike window closes below this level; the 10 dB gap to the start level keeps a ringing
     * note from retriggering.
     */
    public static final double ONSET_END_DB = -40.0;

    /**
     * Minimum gap after a matched strike before another can start.
     */
    public static final long ONSET_DEBOUNCE_MS = 150L;

    public static final float MIN_CONFIDENCE = 0.8f;

    public static boolean enabled;

    /**
     * Non-zero means the run resumes from this sequence time.
     */
    public long storedSequenceTime;
    public PracticeRecorder session;
    /**
     * Handler of the practice thread; null until that thread's looper is ready.
     */
    public Handler practiceHandler;
    public Handler autoHandler;
    /**
     * Wall clock when the sequencer last paused for held notes; with elapsedBase it gives
     * lastHitTime.
     */
    public long wallClockStart;
    public long lastHitTime;
    public long lastMpHitTime;
    public long pauseDelta;
    public long pausedSequenceTime;
    public long elapsedBase;
    /**
     * Lowest note of the device keyboard window; 0 means not yet read from the device.
     */
    public int keyboardBase;
    /**
     * Base last sent to the translation listener.
     */
    public int appliedBase;
    public PracticeListener listener;
    public TranslationListener translationListener;
    public int sheetMinNote;
    public int sheetMaxNote;
    /**
     * Set when playback stopped before the first press; the next press starts timing.
     */
    public boolean pendingResume;
    /**
     * Index of the latest due event, the starting point of the fault-tolerant search.
     */
    public int cursor;
    public long lastPressTime;
    public long prevPressTime;
    /**
     * Longest repeat-filter window in ms, the shortest note plus 10.
     */
    public long repeatWindowCap;
    public AudioDispatcher recognizer;
    public long startSequenceTime;
    public boolean pausedByUser;
    public Timer autoTimer;
    public int successCount;
    /**
     * Per-pitch counts of auto-played notes not yet echoed back by the device.
     */
    public final ConcurrentHashMap<Integer, Integer> noteCounts = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Long> noteExpiry = new ConcurrentHashMap<>();
    /**
     * Every scored note of the run, keyed by event index.
     */
    public SparseArray<PlayNote> scoreMap = new SparseArray<>();
    /**
     * Presses in order, hits and wrong notes; read by the repeat filters and nonsense count.
     */
    public CopyOnWriteArrayList<PlayNote> playedNotes = new CopyOnWriteArrayList<>();
    /**
     * Pitch to the last press, so releases without a device find their note.
     */
    public Map<Integer, PlayNote> noteMap = new HashMap<>();
    /**
     * Notes playback waits on; copy-on-write because the practice thread, timers and ticks use it
     * together.
     */
    public Set<Integer> heldIndexes = new CopyOnWriteArraySet<>();
    /**
     * Event indexes of accompaniment held back while notes are awaited.
     */
    public Set<Integer> pendingAutoEvents = new CopyOnWriteArraySet<>();
    public Stopwatch stopwatch = new Stopwatch();
    /**
     * Pitches of wrong presses, cleared on their release.
     */
    public Set<Integer> unmatchedIndexes = new HashSet<>();
    /**
     * Pitches currently filtered as repeats.
     */
    public Set<Integer> repeatFiltered = new HashSet<>();
    /**
     * Volatile because presses on other threads read it to drop input.
     */
    public volatile boolean paused = true;
    public boolean waitingStart = true;
    /**
     * Expected pitch to duration in ms for sound recognition.
     */
    public final ConcurrentHashMap<Integer, Long> pendingTargets = new ConcurrentHashMap<>();
    public boolean useScheduledTimer = false;
    public boolean faultTolerant = true;
    /**
     * 1 is sing mode and 2 sing-together; other models follow the default rules.
     */
    public int eventModel = 0;
    public boolean userAccompany = false;
    public int playBaseline = 0;
    public boolean rhythmNoPause = false;
    public boolean rhythm = false;
    public int mpMinNote = 0;
    public int mpMaxNote = 0;
    /**
     * 左手和弦开关，开启后非锚点左手音符自动播放，需要命中锚点音才解锁
     */
    public boolean leftChordEnabled = false;
    /**
     * 左手和弦锚点列表
     */
    public List<LeftChordAnchor> leftChordAnchors = new ArrayList<>();
    /**
     * 锚点对应的MidiEvent索引
     */
    public final Set<Integer> anchorIndexes = new HashSet<>();
    /**
     * 已对齐的锚点刻度（升序）
     */
    public final List<Integer> anchorTicks = new ArrayList<>();
    /**
     * Left notes below this tick are unlocked; MIN_VALUE means none are.
     */
    public int followUntilTick = Integer.MIN_VALUE;
    /**
     * 等待所属锚点被命中后再自动播放的左手音符索引
     */
    public final Set<Integer> deferredLeftIndexes = new CopyOnWriteArraySet<>();
    /**
     * Keeps sing mode from resending the next lights on every empty update.
     */
    public boolean lightsCleared = false;
    public double lastSoundDb = -100.0;
    public long lastSoundTime = 0L;
    public boolean inStrikeWindow = false;
    public final ConcurrentHashMap<Integer, Integer> pitchOffsetCounts = new ConcurrentHashMap<>();
    public Timer scheduledTimer = null;
    /**
     * Held notes the press timer pressed last tick and must release.
     */
    public Set<Integer> sustainedIndexes = new HashSet<>();
    /**
     * Atomic because audio callbacks set it and timer threads clear it.
     */
    public final AtomicBoolean recognitionBusy = new AtomicBoolean(false);
    /**
     * Read once at construction; setAutoAccompaniment changes it later.
     */
    public boolean autoAccompaniment = PreferenceStore.getInstance().get("auto_accompaniment", Boolean.TRUE);
    public int startTick;
    public int sheetId;
    public PracticePhase phase;
    public int endTick;
    public PracticeConfig[] stack;
    public int configCursor;
    public MidiSequence sequence;
    public MidiSequencer sequencer;
    public PlayHand hand;
    public HandlerThread practiceThread;
    public HandlerThread autoThread;
    public Handler mainHandler;
    public HandlerThread audioDispatcherThread;
}
