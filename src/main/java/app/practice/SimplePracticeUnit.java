/*
 * Listens to the default microphone, estimates pitch with the YIN algorithm and matches each
 * detected note against the notes queued by expectNote, recording hits, misses and a final score
 * through a PracticeRecorder. startRecognition starts a HandlerThread that runs the TarsosDSP
 * dispatcher, and each analysed frame reaches onPitchDetected, which routes it to the learn or
 * guided handler according to guidedMode. A matched note is removed from pendingNotes and locks
 * input for three quarters of its duration through the Timer. It also writes a note-on and posts
 * the note-off and listener callbacks to the main thread. The audio thread, the Timer thread and
 * the main thread share pendingNotes, inputLocked and noteSounding, and all elapsed times are
 * measured from startTimeMs, which startPractice sets.
 */
package app.practice;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.pitch.PitchDetectionResult;
import be.tarsos.dsp.pitch.PitchProcessor;

import cn.ixdalia.pianist.dsp.PitchComparator;
import cn.ixdalia.pianist.dsp.PitchDifference;
import cn.ixdalia.pianist.midi.MidiSequence;
import cn.ixdalia.pianist.midi.SimpleMelodyPlayer;
import cn.ixdalia.pianist.midi.SimpleMidiPlayer;
import cn.ixdalia.pianist.pp.entity.PracticeConfig;
import cn.ixdalia.pianist.pp.entity.PracticePhase;
import cn.ixdalia.pianist.pp.entity.PracticeResult;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.gson.JsonObject;

public class SimplePracticeUnit {

    public static final String TAG = "SimplePracticeUnit";

    /**
     * At 44100 Hz a 4096-sample frame spans about 92.9 ms.
     */
    public static final int SAMPLE_RATE = 44100;
    public static final int BUFFER_SIZE = 4096;
    /**
     * With 3072 samples of overlap the dispatcher advances 1024 samples per frame, so
     * onPitchDetected runs roughly every 23.2 ms.
     */
    public static final int OVERLAP_SIZE = 3072;
    /**
     * A level above SILENCE_DB can start a note, but a sounding note only counts as ended below
     * the lower RELEASE_DB, giving 2 dB of hysteresis between start and end.
     */
    public static final double SILENCE_DB = -30.0;
    public static final double RELEASE_DB = -32.0;
    /**
     * Compared against lastOnsetTime, so at about 23 ms per frame, roughly four frames must pass
     * between two accepted guided onsets.
     */
    public static final long MIN_INTERVAL_MS = 100L;
    /**
     * Frames whose YIN probability is below this value are treated as silence by onPitchDetected.
     */
    public static final float MIN_PROBABILITY = 0.8F;
    /**
     * In acceptsNote, a new note needs the level to rise by more than this over the previous
     * frame.
     */
    public static final double ONSET_DELTA_DB = 2.0;
    public static final double ATTACK_DELTA_DB = 1.0;
    public static final int HISTORY_SIZE = 5;
    /**
     * Per-note cooldown, checked against the timestamps kept in hitTimes.
     */
    public static final long NOTE_COOLDOWN_MS = 100L;

    /**
     * The class invokes these callbacks on the main thread through mainHandler. onNoteStart fires
     * after a hit, and onNoteEnd fires durationMs later.
     */
    public interface NoteListener {
        void onNoteStart(int note, long durationMs);

        void onNoteEnd(int note);

        default void onNoteDetected(int note, Set<Integer> expected) {}
    }

    public int sheetId;
    public MidiSequence sequence;
    public PracticeConfig config;

    public int startPosition;
    public int totalDuration;

    public PracticeRecorder session;

    public NoteListener listener;
    public Handler mainHandler;

    public HandlerThread audioThread;
    public AudioDispatcher dispatcher;
    /**
     * recognizing makes startRecognition and stop idempotent, and released makes release one-shot
     * and blocks any later start.
     */
    public final AtomicBoolean recognizing = new AtomicBoolean(false);
    public final AtomicBoolean released = new AtomicBoolean(false);

    /**
     * Set after a hit and cleared by a Timer task after three quarters of the note's duration, or
     * by stop. While it is set, both handlers ignore every frame.
     */
    public final AtomicBoolean inputLocked = new AtomicBoolean(false);
    /**
     * Maps a MIDI note number to its duration in ms. expectNote replaces the whole content, so
     * through that method only one note is pending at a time.
     */
    public final ConcurrentHashMap<Integer, Long> pendingNotes = new ConcurrentHashMap<>();

    /**
     * Incremented once per expectNote call, and used as the denominator of the score in
     * reportResult.
     */
    public int totalNotes = 0;

    public boolean guidedMode = false;

    /**
     * The next dbHistory slot to write. This is also the oldest entry, once the buffer has
     * wrapped.
     */
    public int historyIndex = 0;

    public long lastTimestamp = 0;
    /**
     * Created in startDetector and cancelled in stop, so it is null whenever recognition is not
     * running.
     */
    public Timer timer;

    /**
     * Level of the previous analysed frame. -100 marks silence, so a sound after silence shows a
     * large rise.
     */
    public double lastDb = -100.0;

    /**
     * Updated only when a guided hit is accepted.
     */
    public long lastOnsetTime = 0;

    public SimpleMidiPlayer midiPlayer;

    public SimpleMelodyPlayer melodyPlayer;
    /**
     * Volatile because the audio thread and the Timer thread both write it.
     */
    public volatile boolean noteSounding = false;

    /**
     * Base for every elapsed time written to the session. It stays 0 until startPractice runs.
     */
    public long startTimeMs = 0;

    /**
     * Keys use sharps only, written as "C4_SHARP", and must match the note's toString from
     * PitchDifference. The values run from 21 (A0) to 108 (C8), one per piano key.
     */
    public static final Map<String, Integer> NOTE_MAP = MapBuilder.<String, Integer>of(MapEntryFactory.of("A0", 21),
            MapEntryFactory.of("A0_SHARP", 22),
            MapEntryFactory.of("B0", 23),
            MapEntryFactory.of("C1", 24),
            MapEntryFactory.of("C1_SHARP", 25),
            MapEntryFactory.of("D1", 26),
            MapEntryFactory.of("D1_SHARP", 27),
            MapEntryFactory.of("E1", 28),
            MapEntryFactory.of("F1", 29),
            MapEntryFactory.of("F1_SHARP", 30),
            MapEntryFactory.of("G1", 31),
            MapEntryFactory.of("G1_SHARP", 32),
            MapEntryFactory.of("A1", 33),
            MapEntryFactory.of("A1_SHARP", 34),
            MapEntryFactory.of("B1", 35),
            MapEntryFactory.of("C2", 36),
            MapEntryFactory.of("C2_SHARP", 37),
            MapEntryFactory.of("D2", 38),
            MapEntryFactory.of("D2_SHARP", 39),
            MapEntryFactory.of("E2", 40),
            MapEntryFactory.of("F2", 41),
            MapEntryFactory.of("F2_SHARP", 42),
            MapEntryFactory.of("G2", 43),
            MapEntryFactory.of("G2_SHARP", 44),
            MapEntryFactory.of("A2", 45),
            MapEntryFactory.of("A2_SHARP", 46),
            MapEntryFactory.of("B2", 47),
            MapEntryFactory.of("C3", 48),
            MapEntryFactory.of("C3_SHARP", 49),
            MapEntryFactory.of("D3", 50),
            MapEntryFactory.of("D3_SHARP", 51),
            MapEntryFactory.of("E3", 52),
            MapEntryFactory.of("F3", 53),
            MapEntryFactory.of("F3_SHARP", 54),
            MapEntryFactory.of("G3", 55),
            MapEntryFactory.of("G3_SHARP", 56),
            MapEntryFactory.of("A3", 57),
            MapEntryFactory.of("A3_SHARP", 58),
            MapEntryFactory.of("B3", 59),
            MapEntryFactory.of("C4", 60),
            MapEntryFactory.of("C4_SHARP", 61),
            MapEntryFactory.of("D4", 62),
            MapEntryFactory.of("D4_SHARP", 63),
            MapEntryFactory.of("E4", 64),
            MapEntryFactory.of("F4", 65),
            MapEntryFactory.of("F4_SHARP", 66),
            MapEntryFactory.of("G4", 67),
            MapEntryFactory.of("G4_SHARP", 68),
            MapEntryFactory.of("A4", 69),
            MapEntryFactory.of("A4_SHARP", 70),
            MapEntryFactory.of("B4", 71),
            MapEntryFactory.of("C5", 72),
            MapEntryFactory.of("C5_SHARP", 73),
            MapEntryFactory.of("D5", 74),
            MapEntryFactory.of("D5_SHARP", 75),
            MapEntryFactory.of("E5", 76),
            MapEntryFactory.of("F5", 77),
            MapEntryFactory.of("F5_SHARP", 78),
            MapEntryFactory.of("G5", 79),
            MapEntryFactory.of("G5_SHARP", 80),
            MapEntryFactory.of("A5", 81),
            MapEntryFactory.of("A5_SHARP", 82),
            MapEntryFactory.of("B5", 83),
            MapEntryFactory.of("C6", 84),
            MapEntryFactory.of("C6_SHARP", 85),
            MapEntryFactory.of("D6", 86),
            MapEntryFactory.of("D6_SHARP", 87),
            MapEntryFactory.of("E6", 88),
            MapEntryFactory.of("F6", 89),
            MapEntryFactory.of("F6_SHARP", 90),
            MapEntryFactory.of("G6", 91),
            MapEntryFactory.of("G6_SHARP", 92),
            MapEntryFactory.of("A6", 93),
            MapEntryFactory.of("A6_SHARP", 94),
            MapEntryFactory.of("B6", 95),
            MapEntryFactory.of("C7", 96),
            MapEntryFactory.of("C7_SHARP", 97),
            MapEntryFactory.of("D7", 98),
            MapEntryFactory.of("D7_SHARP", 99),
            MapEntryFactory.of("E7", 100),
            MapEntryFactory.of("F7", 101),
            MapEntryFactory.of("F7_SHARP", 102),
            MapEntryFactory.of("G7", 103),
            MapEntryFactory.of("G7_SHARP", 104),
            MapEntryFactory.of("A7", 105),
            MapEntryFactory.of("A7_SHARP", 106),
            MapEntryFactory.of("B7", 107),
            MapEntryFactory.of("C8", 108));

    /**
     * Records in the "learn" phase from position 0 to the sequence duration. A null sequence gives
     * a total duration of 0.
     */
    public SimplePracticeUnit(int sheetId, MidiSequence sequence,
                              PracticeConfig config) {
        this.sheetId = sheetId;
        this.sequence = sequence;
        this.config = config;
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.startPosition = 0;
        this.totalDuration = sequence != null ? (int) sequence.getDuration() : 0;

        this.session = new PracticeRecorder(sheetId, PracticePhase.valueOf("learn"),
                startPosition, totalDuration, config);
        this.session.setRhythmMode(true, false);

        // dbHistory is declared further down, but field initializers run before the constructor
        // body, so the array already exists here. Filling it with -100 means hasRisingEnergy sees
        // no valid readings until three real levels arrive.
        for (int i = 0; i < HISTORY_SIZE; i++) {
            dbHistory[i] = -100.0;
        }
    }

    public int hitCount = 0;

    public int missCount = 0;

    /**
     * Any note still pending is discarded without being counted as a miss, and every call adds one
     * to totalNotes.
     */
    public void expectNote(int note, long durationMs) {
        pendingNotes.clear();
        pendingNotes.put(note, durationMs);
        totalNotes++;
    }

    /**
     * Must be called before notes are played, otherwise elapsed times are measured from the epoch.
     */
    public void startPractice() {
        startTimeMs = System.currentTimeMillis();
        session.writeKeyboardMode();
    }

    public void pausePractice() {
        session.writePause();
    }

    public void clearPending() {
        pendingNotes.clear();
    }

    public void finish() {
        session.finishCompleted();
        reportResult();
    }

    /**
     * Same path as finish and onComplete, except the session is closed as stopped instead of
     * completed.
     */
    public void onAbort() {
        session.finishStopped();
        reportResult();
    }

    public void onComplete() {
        session.finishCompleted();
        reportResult();
    }

    public void onWrongNote(int detectedNote) {
        missCount++;
        long elapsed = System.currentTimeMillis() - startTimeMs;
        // elapsed is taken since startPractice, and the byte casts keep the low 8 bits of the note
        // number.
        session.writeNoteMiss((byte) detectedNote, elapsed, (byte) 0);
    }

    public void updateProgress() {
        session.recordResume(System.currentTimeMillis() - startTimeMs);
    }

    /**
     * Builds the result from the counters kept by the handlers and onWrongNote. When totalNotes is
     * 0, totalScore and star keep whatever PracticeResult starts with.
     */
    public final void reportResult() {
        long duration = System.currentTimeMillis() - startTimeMs;
        PracticeResult result = new PracticeResult();
        result.total = totalNotes;
        result.hit = hitCount;
        result.hitPassed = hitCount;
        result.missed = missCount;
        result.nonsense = 0;
        result.costTime = duration;
        if (totalNotes > 0) {
            // Integer division truncates the rate. 17 hits of 20 gives 85, a score of 850 and 2
            // stars. 18 of 19 gives 94, so it stays at 2 stars rather than 3.
            int rate = hitCount * 100 / totalNotes;
            result.totalScore = rate * 10;
            result.star = rate >= 95 ? 3 : rate >= 80 ? 2 : rate >= 60 ? 1 : 0;
        }
        session.writeResult(result, duration);
    }

    public void release() {
        // getAndSet lets only the first caller proceed. stop runs before the fields are cleared,
        // and afterwards startRecognition refuses to restart.
        if (released.getAndSet(true)) return;
        stop();
        sequence = null;
        midiPlayer = null;
        melodyPlayer = null;
        listener = null;
        session = null;
        pendingNotes.clear();
        offsetCounts.clear();
        hitTimes.clear();
    }

    public void setListener(NoteListener listener) {
        this.listener = listener;
    }

    public void setMelodyPlayer(SimpleMelodyPlayer player) {
        this.melodyPlayer = player;
    }

    public void setMidiPlayer(SimpleMidiPlayer player) {
        this.midiPlayer = player;
    }

    public void setGuidedMode(boolean enabled) {
        this.guidedMode = enabled;
    }

    /**
     * Returns as soon as the audio thread is started. The detector is set up asynchronously, and
     * true is also returned when recognition is already running.
     */
    public boolean startRecognition() {
        if (released.get()) {
            Log.w(TAG, "练习单元已释放");
            return false;
        }
        if (recognizing.getAndSet(true)) {
            Log.w(TAG, "声音识别已启动");
            return true;
        }

        // dispatcher.run blocks its thread until stop, so it gets a dedicated HandlerThread
        // instead of the main looper.
        audioThread = new HandlerThread("AudioDispatcherThread");
        audioThread.start();
        Handler handler = new Handler(audioThread.getLooper());
        handler.post(this::initAudioOnThread);
        return true;
    }

    private void initAudioOnThread() {
        if (!startDetector()) {
            Log.e(TAG, "初始化音频识别失败");
            // Failure is reported only by stop() clearing the flag, after startRecognition has
            // already returned true.
            stop();
        }
    }

    public void stop() {
        // Only the call that flips recognizing from true does the teardown, so repeated calls are
        // no-ops.
        if (!recognizing.getAndSet(false)) return;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Stopping the dispatcher ends the blocking run() in startDetector, which lets the looper
        // quit.
        if (dispatcher != null && !dispatcher.isStopped()) {
            dispatcher.stop();
        }

        if (audioThread != null) {
            audioThread.quitSafely();
            audioThread = null;
        }

        if (mainHandler != null) {
            // Drops every pending note-off write and listener callback that the handlers posted.
            mainHandler.removeCallbacksAndMessages(null);
        }

        // Resets detection state, so a later start begins from silence with input unlocked.
        pendingNotes.clear();
        inputLocked.set(false);
        noteSounding = false;
        lastDb = -100.0;
        lastOnsetTime = 0;
        offsetCounts.clear();
    }

    public final double[] dbHistory = new double[HISTORY_SIZE];

    /**
     * Time of the last accepted guided hit for each MIDI note, used for NOTE_COOLDOWN_MS.
     */
    public final ConcurrentHashMap<Integer, Long> hitTimes = new ConcurrentHashMap<>();

    /**
     * Counts how often each semitone offset in matchOctaveOffset produced the match.
     */
    public final ConcurrentHashMap<Integer, Integer> offsetCounts = new ConcurrentHashMap<>();

    /**
     * Runs on the audio thread once per analysed frame. The level is computed before any
     * filtering, so every branch can update lastDb.
     */
    private void onPitchDetected(PitchDetectionResult e, AudioEvent h) {
        float pitch = e.getPitch();
        float probability = e.getProbability();
        double db = computeRmsDb(h.getFloatBuffer());

        // An unvoiced or low-confidence frame pushes silence into the history and resets lastDb,
        // so the next voiced frame registers as a rise from -100.
        if (pitch < 0 || probability < MIN_PROBABILITY) {
            pushDb(-100.0);
            lastDb = -100.0;
            return;
        }

        if (!(probability > 0.7f) || pitch == -1) {
            lastDb = db;
            return;
        }

        // PitchComparator maps the frequency to a nearest note. Frames with no resolvable note
        // keep only their level.
        PitchDifference difference = PitchComparator.retrieveNote(pitch);
        if (difference == null || difference.note == null) {
            lastDb = db;
            return;
        }
        noteToMidi(difference.note.toString());
        // Learn mode checks only pitch, while guided mode also requires a level onset.
        if (guidedMode) {
            handleGuidedNote(difference, db, probability);
        } else {
            handleLearnNote(difference, db, probability);
        }
        // Updated after the handler, so acceptsNote compares the current level with the previous
        // frame's level.
        lastDb = db;
    }

    // ring buffer of recent levels
    public final void pushDb(double db) {
        // The slot overwritten is always the oldest one, and the index wraps from 4 back to 0.
        dbHistory[historyIndex] = db;
        historyIndex = (historyIndex + 1) % HISTORY_SIZE;
    }

    // compares the oldest slot with the most recently written level; needs at least three valid readings
    public final boolean hasRisingEnergy() {
        int validCount = 0;
        for (double d : dbHistory) {
            if (d > -100.0) validCount++;
        }
        if (validCount < 3) return false;

        // After a push, historyIndex points at the oldest entry and latest sits one slot behind
        // it. For example, oldest -40 and latest -38.5 give a delta of 1.5, which counts as
        // rising.
        int latest = (historyIndex - 1 + HISTORY_SIZE) % HISTORY_SIZE;
        double delta = dbHistory[latest] - dbHistory[historyIndex];

        return delta > ATTACK_DELTA_DB;
    }

    /**
     * Same level test as acceptsNote but without the per-note cooldown. Any rise above SILENCE_DB
     * while nothing sounds counts as an onset, and a drop below RELEASE_DB clears noteSounding.
     */
    public final boolean isOnset(double db, long timestamp) {

        if (timestamp - lastOnsetTime < MIN_INTERVAL_MS) {
            return false;
        }

        if (!noteSounding && db > SILENCE_DB && db > lastDb) {
            return true;
        }

        if (noteSounding && db >= RELEASE_DB) {
            return false;
        }

        if (noteSounding && db < RELEASE_DB) {
            noteSounding = false;
            return false;
        }

        return false;
    }

    // decides whether the current frame starts a new note
    public final boolean acceptsNote(int detectedNote, double db, long timestamp) {
        // Checks run in this order: the global interval, the per-note cooldown, a sounding note
        // whose energy is still rising, then the onset rule. Only the onset rule returns true.
        if (timestamp - lastOnsetTime < MIN_INTERVAL_MS) {
            return false;
        }

        Long lastHit = hitTimes.get(detectedNote);
        if (lastHit != null && timestamp - lastHit < NOTE_COOLDOWN_MS) {
            return false;
        }

        if (noteSounding && hasRisingEnergy()) {
            return false;
        }

        double db_delta = db - lastDb;
        // A rise from -35 to -28 passes, since the delta of 7 is above 2 and -28 is above -30. A
        // rise from -40 to -36 fails because -36 is still below SILENCE_DB.
        if (!noteSounding && db > SILENCE_DB && db_delta > ONSET_DELTA_DB) {
            return true;
        }

        if (noteSounding && db >= RELEASE_DB) {
            if (db_delta < ATTACK_DELTA_DB) {
                return false;
            }
            return false;
        }
        // A sounding note that falls below RELEASE_DB is marked ended, so a later frame can start
        // a new note. This frame itself is still rejected.
        if (noteSounding && db < RELEASE_DB) {
            noteSounding = false;
            return false;
        }

        return false;
    }

    /**
     * Unlike guided mode, there is no level or onset check. Any frame whose note equals a pending
     * note, or the same pitch class up to two octaves away, counts as a hit.
     */
    public final void handleLearnNote(PitchDifference difference, double db, float confidence) {
        if (inputLocked.get() || pendingNotes.isEmpty()) return;

        String noteSymbol = difference.note.toString();
        int detectedNote = noteToMidi(noteSymbol);

        int matchingNote = findOctaveNote(detectedNote);
        if (matchingNote <= 0) return;

        long duration = pendingNotes.get(matchingNote);

        // The lock is set before the unlock task is scheduled. For an 800 ms note, input reopens
        // after 600 ms.
        inputLocked.set(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputLocked.set(false);
            }
        }, duration * 3L / 4);
        pendingNotes.remove(matchingNote);
        hitCount++;
        long elapsed = System.currentTimeMillis() - startTimeMs;
        session.writeNoteOn((byte) matchingNote, (byte) 100, elapsed);

        // The note-off is written on the main thread after the note's full duration, later than
        // the input unlock.
        mainHandler.postDelayed(() -> releaseKey(matchingNote), duration);
        scheduleNoteEvent(matchingNote, duration);
    }

    private void releaseKey(int note) {
        long elapsed = System.currentTimeMillis() - startTimeMs;
        session.writeNoteOff((byte) note, elapsed);
    }

    /**
     * Only this path pushes real levels into dbHistory, so hasRisingEnergy reflects guided frames
     * and the silence markers from onPitchDetected.
     */
    public final void handleGuidedNote(PitchDifference difference, double db, float probability) {
        if (inputLocked.get() || pendingNotes.isEmpty()) return;

        pushDb(db);

        long timestamp = System.currentTimeMillis();

        int detectedMidi = noteToMidi(difference.note.toString());
        if (!acceptsNote(detectedMidi, db, timestamp)) {
            return;
        }

        int match = matchOctaveOffset(detectedMidi, probability);
        if (match <= 0) {
            return;
        }

        final long duration = pendingNotes.get(match);
        final int hitNote = match;

        // Takes a local copy because stop can null the field from another thread. A null value
        // means recognition has already stopped.
        final Timer unlockTimer = timer;
        if (unlockTimer == null) return;
        inputLocked.set(true);
        noteSounding = true;
        hitTimes.put(match, timestamp);
        try {
            unlockTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    inputLocked.set(false);
                    noteSounding = false;
                }
            }, duration * 3L / 4);
        } catch (IllegalStateException ex) {
            inputLocked.set(false);
            noteSounding = false;
            return;
        }
        pendingNotes.remove(hitNote);
        hitCount++;
        long elapsed = System.currentTimeMillis() - startTimeMs;
        session.writeNoteOn((byte) hitNote, (byte) 100, elapsed);

        mainHandler.postDelayed(() -> releaseKeyDelayed(hitNote), duration);
        scheduleNoteEvent(hitNote, duration);

        // Recorded only after a successful hit, which starts the MIN_INTERVAL_MS window in
        // acceptsNote.
        lastOnsetTime = timestamp;
    }

    private void releaseKeyDelayed(int note) {
        long elapsed = System.currentTimeMillis() - startTimeMs;
        session.writeNoteOff((byte) note, elapsed);
    }

    /**
     * Returns the first pending note reached by the offsets, otherwise 0. For example, with 67
     * pending, a detected 60 tries -7 (53) and then +7 (67), which matches and adds one to
     * offsetCounts[7].
     */
    public final int matchOctaveOffset(int detectedNote, float confidence) {
        // semitone offsets tried in order, nearest first
        int[] offsets = {0, -1, 1, -2, 2, -3, 3, -5, 5, -7, 7, -9, 9, -11, 11, -13, 13, -15, 15, -17, 17, -19, 19, -21, 21, -22, 22, -23, 23, -24, 24, -25, 25};

        for (int offset : offsets) {
            int checkNote = detectedNote + offset;

            if (pendingNotes.containsKey(checkNote)) {

                offsetCounts.merge(offset, 1, Integer::sum);
                return checkNote;
            }
        }

        return 0;
    }

    /**
     * Tries the exact note, then one and two octaves down, then one and two up. For example, a
     * detected 72 with 60 pending matches on the -12 step.
     */
    public final int findOctaveNote(int detectedNote) {
        if (pendingNotes.containsKey(detectedNote)) {
            return detectedNote;
        }
        int[] offsets = {-12, -24, 12, 24};
        for (int offset : offsets) {
            int checkNote = detectedNote + offset;
            if (pendingNotes.containsKey(checkNote)) {
                return checkNote;
            }
        }
        return 0;
    }

    /**
     * Runs on the main thread and chains notifyNoteEnd after the note's duration.
     */
    private void notifyNoteStart(int note, long duration) {
        listener.onNoteStart(note, duration);
        mainHandler.postDelayed(() -> notifyNoteEnd(note), duration);
    }

    public final void scheduleNoteEvent(int note, long duration) {
        // The listener is checked when the event is posted, and checked again in notifyNoteEnd.
        if (listener != null) {
            mainHandler.post(() -> notifyNoteStart(note, duration));
        }
    }

    private void notifyNoteEnd(int note) {
        if (listener != null) {
            listener.onNoteEnd(note);
        }
    }

    public String getStatus() {
        return session.encodeRecord();
    }

    public JsonObject getDetails() {
        return session.getResultJson();
    }

    /**
     * Runs on the audio thread. Because dispatcher.run blocks until stop, true is returned only
     * after the dispatcher finishes, and an exception during setup returns false.
     */
    public final boolean startDetector() {
        try {
            // The timer is created before audio starts, so the handlers find one from the first
            // frame.
            timer = new Timer();

            inputLocked.set(false);

            dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(SAMPLE_RATE, BUFFER_SIZE, OVERLAP_SIZE);

            PitchProcessor processor = new PitchProcessor(
                PitchProcessor.PitchEstimationAlgorithm.YIN,
                SAMPLE_RATE,
                BUFFER_SIZE,
                (result, event) -> onPitchDetected(result, event)
            );

            dispatcher.addAudioProcessor(processor);

            dispatcher.run();

            return true;

        } catch (Exception e) {
            Log.e(TAG, "音频识别器初始化失败: " + e.getMessage());
            return false;
        }
    }

    // RMS level in decibels
    public final double computeRmsDb(float[] buffer) {
        double sum = 0;
        for (float v : buffer) {
            sum += v * v;
        }
        // The 1e-10 keeps log10 finite: an all-zero buffer gives -200 dB, and a full-scale sine
        // with RMS about 0.707 gives about -3 dB.
        double rms = Math.sqrt(sum / buffer.length);
        return 20 * Math.log10(rms + 1e-10);
    }

    public final int noteToMidi(String noteSymbol) {
        try {
            // An unknown symbol maps to 0, which the matching helpers treat as a non-match.
            return NOTE_MAP.getOrDefault(noteSymbol, 0);
        } catch (Exception e) {
            Log.e(TAG, "获取音符值失败: " + noteSymbol);
            return 0;
        }
    }
}
