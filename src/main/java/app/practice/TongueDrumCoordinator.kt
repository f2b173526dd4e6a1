/*
 * Turns a loaded MIDI sequence into timed tongue-drum animations and note expectations for a
 * practice unit. loadSequence splits note-on events into right-hand AnimationEvents, which get
 * fly-in coordinates and a trigger time of arrival minus travel time, and left-hand events; both
 * lists are sorted by time. startPlayback posts one main-looper task per note. A right-hand note
 * then moves through four steps: its circle is added, it is enqueued halfway, it waits at arrival,
 * and it completes. In manual mode arrival pauses playback until onNoteDetected matches the head
 * of waitingQueue; in autoPlay the note completes after 20 ms. Pauses are subtracted from the
 * playback clock, and resuming cancels the tracked tasks and reposts whatever each note's state
 * still needs.
 */
package app.practice

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.practice.TongueDrumCoordinator.Companion.TimingMode
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.widget.TongueDrumView
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Owns the playback clock and all note state for one view and one practice unit. Right-hand notes
 * that noteMapper cannot map to a key index are dropped during loading.
 */
class TongueDrumCoordinator(
    private val tongueDrumView: TongueDrumView,
    private val noteMapper: NoteIndexMap, // MIDI音符号 → 按键Index
    private val practiceUnit: SimplePracticeUnit
) {

    companion object {
        const val TAG = "TongueDrumCoordinator"
        /**
         * Travel time in ms for every circle in FIXED_DURATION mode. It is also the default
         * argument of setTimingModeAndDuration.
         */
        const val DEFAULT_DURATION_MS: Long = 3000
        /**
         * Used by computeDurationMs in FIXED_SPEED mode: 400 px at density 2 is 200 dp, which
         * takes 1000 ms.
         */
        const val SPEED_DP_PER_SEC: Float = 200f

        /**
         * FIXED_DURATION gives every right-hand note the same travel time; FIXED_SPEED scales it
         * with distance. In both modes addRightNote caps the time at the note's timestamp.
         */
        enum class TimingMode {
            FIXED_DURATION,
            FIXED_SPEED,
        }
    }

    /**
     * One right-hand note, with times in ms from playback start; triggerTime is arrivalTime minus
     * animationDuration. movingId stays -1 until startAnimatingNote receives an id from the view.
     */
    data class AnimationEvent(
        val noteId: Int,
        val midiNote: Byte,
        val triggerTime: Long,
        val arrivalTime: Long,
        val animationDuration: Long,
        val noteDuration: Long,
        val startX: Float,
        val startY: Float,
        val endX: Float,
        val endY: Float,
        var movingId: Long = -1,
        var state: AnimationState = AnimationState.PENDING,
    ) {
        /**
         * A note is PENDING until its trigger task runs, ANIMATING while its circle flies, WAITING
         * from arrival until it is hit or auto-completed, and COMPLETED until resetPlayback sets
         * it back to PENDING.
         */
        enum class AnimationState {
            PENDING,
            ANIMATING,
            HANDLEABLE,
            WAITING,
            COMPLETED,
        }
    }

    /**
     * A left-hand note that is never drawn; it is only reported through onLeftNotePlaying and
     * counts toward completion only in autoPlay.
     */
    data class LeftHandNoteEvent(
        val midiNote: Byte,
        val velocity: Byte,
        val timestamp: Long,
        val duration: Long,
        var state: LeftHandNoteState = LeftHandNoteState.PENDING,
    ) {
        /**
         * playLeftNote sets PLAYING, and a task posted for the note's duration sets COMPLETED.
         */
        enum class LeftHandNoteState {
            PENDING,
            PLAYING,
            COMPLETED,
        }
    }

    /**
     * progress is a fraction from 0 to 1; percent truncates it, so 2 of 3 gives 0.666 and then 66.
     */
    data class PlaybackProgress(val currentIndex: Int, val totalCount: Int, val progress: Float) {
        val percent: Int
            get() = (progress * 100).toInt()
    }

    /**
     * Called from this class's public methods and from its main-looper tasks. onLeftNotePlaying
     * and onProgressChanged have empty defaults.
     */
    interface PlaybackListener {
        fun onStarted()

        fun onPaused()

        fun onResumed()

        fun onFinished()

        fun onReset()

        fun onNoteAnimationStart(event: AnimationEvent)

        /**
         * Only fired in manual mode, after playback has already been paused for the note.
         */
        fun onNoteWaiting(event: AnimationEvent)

        fun onNoteCompleted(event: AnimationEvent)

        fun onLeftNotePlaying(midiNote: Int, velocity: Int, durationMs: Long) {}

        fun onProgressChanged(progress: PlaybackProgress) {}

        /**
         * Fired when the detected pitch differs from the head of waitingQueue; the queue is not
         * changed.
         */
        fun onWrongNote(detectedMidiNote: Int, expectedMidiNote: Int)
    }

    /**
     * Does nothing if the value is unchanged. While startTimeMs is 0 it only stores the flag,
     * which startPlayback hands to the view. resetPlayback does not clear startTimeMs, so after a
     * run has started, later changes go through applyAutoPlayMode.
     */
    var autoPlay: Boolean = false
        set(value) {
            val old = field
            if (old == value) return
            field = value
            if (startTimeMs == 0L) return
            applyAutoPlayMode(old, value)
        }

    /**
     * Sorted by triggerTime once loaded. resetPlayback resets the states here, and loadSequence
     * and release clear the list.
     */
    private val rightHandNotes = mutableListOf<AnimationEvent>()
    /**
     * Manual mode only: notes past the halfway point of their flight, in enqueue order. The head
     * is the only note onNoteDetected accepts.
     */
    private val waitingQueue = mutableListOf<AnimationEvent>()
    private val leftHandNotes = mutableListOf<LeftHandNoteEvent>()

    /* Handler 用于所有延时任务的调度 */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Tasks tracked here so resetPlayback and resumePlayback can cancel them. Tasks sent with
     * handler.post or with an inline postDelayed are not tracked; they rely on their own paused or
     * state checks.
     */
    private val scheduledTasks = mutableListOf<Runnable>()

    /**
     * Wall-clock time of the last startPlayback; 0 means playback has never started.
     */
    private var startTimeMs: Long = 0
    /**
     * For example, a start at 10000, now 17000 and 2000 ms paused give 5000. This is only read
     * after resumePlayback has added the current pause to totalPausedMs.
     */
    private val elapsedTime: Long
        get() = System.currentTimeMillis() - startTimeMs - totalPausedMs

    /**
     * Posted note tasks check this flag and do nothing while it is true; resetPlayback sets it so
     * stray tasks stay inert.
     */
    private var paused: Boolean = false
    private var totalPausedMs: Long = 0
    private var pauseStartMs: Long = 0
    /**
     * The note whose arrival paused manual playback. completeHitNote resumes playback only when
     * the hit note is this one.
     */
    private var waitingNote: AnimationEvent? = null
    /**
     * Prevents a second end task from being posted; startPlayback and resetPlayback clear it.
     */
    private var finishScheduled: Boolean = false

    private var listener: PlaybackListener? = null

    /**
     * Read only in addRightNote, so a change takes effect at the next loadSequence.
     */
    var timingMode: TimingMode = TimingMode.FIXED_DURATION
    var fixedDurationMs: Long = DEFAULT_DURATION_MS

    fun getPracticeName(): String? {
        return practiceUnit.getStatus()
    }

    /**
     * Switching to manual starts recognition, logging any failure, then pauses the practice unit
     * and refreshes its progress. Switching to auto stops the practice unit. If playback is paused
     * on a waiting note, that note is completed and playback resumed 50 ms later.
     */
    fun applyAutoPlayMode(oldAutoPlay: Boolean, newAutoPlay: Boolean) {
        tongueDrumView.setAutoPlayMode(newAutoPlay)
        when {
            oldAutoPlay && !newAutoPlay -> {
                if (!practiceUnit.startRecognition()) {
                    Log.w(TAG, "启动声音识别失败")
                }
                practiceUnit.pausePractice()
                practiceUnit.updateProgress()
            }
            !oldAutoPlay && newAutoPlay -> {
                practiceUnit.stop()
                if (paused) {
                    waitingNote?.let { note ->
                        handler.postDelayed({
                            // The 50 ms task is untracked, so this check makes it do nothing if
                            // the note was hit or reset in the meantime.
                            if (note.state == AnimationEvent.AnimationState.WAITING) {
                                note.state = AnimationEvent.AnimationState.COMPLETED
                                tongueDrumView.removeNote(note.noteId, note.movingId)
                                listener?.onNoteCompleted(note)
                                waitingNote = null
                                practiceUnit.clearPending()
                                resumePlayback()
                            }
                        }, 50)
                    }
                }
            }
        }
    }

    /**
     * Left-hand notes count only in autoPlay. The result is true when both lists are empty.
     */
    private fun isAllCompleted(): Boolean {
        val rightHandCompleted = rightHandNotes.all { it.state == AnimationEvent.AnimationState.COMPLETED }
        return if (autoPlay) {
            val leftHandCompleted = leftHandNotes.all { it.state == LeftHandNoteEvent.LeftHandNoteState.COMPLETED }
            rightHandCompleted && leftHandCompleted
        } else {
            rightHandCompleted
        }
    }

    private fun reportProgress() {
        listener?.onProgressChanged(getPlaybackProgress())
    }

    private fun getPlaybackProgress(): PlaybackProgress {
        val (current, total) = getProgressCounts()
        // A total of 0 gives 0f, so there is no division by zero.
        val progress = if (total > 0) current.toFloat() / total else 0f
        return PlaybackProgress(current, total, progress)
    }

    /**
     * In autoPlay, 3 of 4 right-hand notes and 1 of 2 left-hand notes give 4 of 6.
     */
    private fun getProgressCounts(): Pair<Int, Int> {
        val rightCompleted = rightHandNotes.count { it.state == AnimationEvent.AnimationState.COMPLETED }
        if (autoPlay) {
            val leftCompleted = leftHandNotes.count { it.state == LeftHandNoteEvent.LeftHandNoteState.COMPLETED }
            return (rightCompleted + leftCompleted) to (rightHandNotes.size + leftHandNotes.size)
        }
        return rightCompleted to rightHandNotes.size
    }

    /**
     * The result is the start point of a note's flight. The radius is the view's diagonal, so the
     * point lies outside the view. The angle is in degrees and turns clockwise on screen, because
     * y grows downward. A 400x300 view at 90 degrees gives (200, 650); with no angle the point is
     * straight above the centre, at (200, -350).
     */
    fun computeNoteTarget(noteId: Int, viewWidth: Float, viewHeight: Float): Pair<Float, Float> {
        val centerX = viewWidth / 2f
        val centerY = viewHeight / 2f
        val angle = tongueDrumView.getNoteAngle(noteId)
        val radius = sqrt(viewWidth * viewWidth + viewHeight * viewHeight)
        return if (angle == null) {
            centerX to centerY - radius
        } else {
            val angleRad = Math.toRadians(angle.toDouble())
            (centerX + (radius * cos(angleRad)).toFloat()) to
                (centerY + (radius * sin(angleRad)).toFloat())
        }
    }

    /**
     * Does nothing if an end is already scheduled or any counted note is unfinished. Otherwise it
     * posts endPlayback after 500 ms as a tracked task, so a reset cancels it.
     */
    private fun scheduleEndIfDone() {
        if (finishScheduled) return
        if (!isAllCompleted()) {
            val rightRemaining = rightHandNotes.count { it.state != AnimationEvent.AnimationState.COMPLETED }
            val leftRemaining = leftHandNotes.count { it.state != LeftHandNoteEvent.LeftHandNoteState.COMPLETED }
        } else {
            finishScheduled = true
            val endTask = Runnable { endPlayback() }
            scheduledTasks.add(endTask)
            handler.postDelayed(endTask, 500)
        }
    }

    /**
     * Completes a manual-mode note that was hit. The note may still be ANIMATING if the player hit
     * it early, and then playback keeps running.
     */
    private fun completeHitNote(event: AnimationEvent) {
        event.state = AnimationEvent.AnimationState.COMPLETED
        tongueDrumView.removeNote(event.noteId, event.movingId)
        listener?.onNoteCompleted(event)
        reportProgress()
        // A note missing from the queue is only logged; completion still goes ahead.
        if (!waitingQueue.remove(event)) {
            Log.w(TAG, "警告：事件不在队列中！")
        }
        val pausedForThis = waitingNote == event
        if (waitingNote == event) waitingNote = null
        // The practice unit is re-armed for the new head. With an empty queue it expects nothing.
        val nextExpected = waitingQueue.firstOrNull()

        if (nextExpected != null) {
            practiceUnit.clearPending()
            practiceUnit.expectNote(nextExpected.midiNote.toInt(), nextExpected.noteDuration)
        } else {
            practiceUnit.clearPending()
        }

        // Playback resumes only when waitForNote paused it for this note.
        if (!isAllCompleted()) {
            if (pausedForThis) resumePlayback()
        } else {
            endPlayback()
        }
    }

    /**
     * Runs when a circle reaches its key. A note that was hit early is already COMPLETED and is
     * only dropped from the queue.
     */
    private fun waitForNote(event: AnimationEvent) {
        if (event.state == AnimationEvent.AnimationState.COMPLETED) {
            waitingQueue.remove(event)
            return
        }
        event.state = AnimationEvent.AnimationState.WAITING
        waitingNote = event

        // The 20 ms task is untracked; the WAITING check keeps it from acting on a note that was
        // reset first.
        if (autoPlay) {
            // 自动模式：延迟20ms后直接完成
            handler.postDelayed({
                if (event.state == AnimationEvent.AnimationState.WAITING) {
                    event.state = AnimationEvent.AnimationState.COMPLETED
                    tongueDrumView.removeNote(event.noteId, event.movingId)
                    listener?.onNoteCompleted(event)
                    reportProgress()
                    waitingNote = null
                    waitingQueue.remove(event)
                    scheduleEndIfDone()
                }
            }, 20)
        } else {
            // A note that missed its halfway enqueue is added at the tail. If an earlier note is
            // still unhit, this note is not the head, and onNoteDetected keeps expecting that
            // earlier note.
            if (!waitingQueue.contains(event)) {
                waitingQueue.add(event)
            }
            if (waitingQueue.firstOrNull() != event) {
                Log.w(TAG, "警告：到达的事件不是队首！当前队列=${waitingQueue.map { it.midiNote }}")
            }
            practiceUnit.clearPending()
            practiceUnit.expectNote(event.midiNote.toInt(), event.noteDuration)
            // Freezes the view and the practice unit. completeHitNote resumes playback when this
            // note is hit.
            pausePlayback()
            listener?.onNoteWaiting(event)
        }
    }

    /**
     * Ignored in autoPlay. Only when the queue was empty does the practice unit switch to this
     * note; otherwise the head keeps its expectation.
     */
    fun enqueueNote(event: AnimationEvent) {
        if (autoPlay) return
        waitingQueue.add(event)
        if (waitingQueue.size == 1) {
            practiceUnit.clearPending()
            practiceUnit.expectNote(event.midiNote.toInt(), event.noteDuration)
        }
    }

    /**
     * Notes must be hit in queue order. With a queue of [60, 62], detecting 62 reports a wrong
     * note, 62 against 60, and removes nothing.
     */
    fun onNoteDetected(midiNote: Int) {
        val nextExpected = waitingQueue.firstOrNull()
        if (nextExpected == null) {
            Log.w(TAG, "识别错误: 队列为空，检测到=$midiNote")
            return
        }

        val expectedMidi = nextExpected.midiNote.toInt()
        if (expectedMidi == midiNote) {
            completeHitNote(nextExpected)
        } else {
            Log.w(TAG, "识别错误: 检测到=$midiNote, 期望=$expectedMidi (队首), 队列=${waitingQueue.map { it.midiNote }}")
            listener?.onWrongNote(midiNote, expectedMidi)
        }
    }

    /**
     * Skipped when an end was scheduled while paused; resumePlayback later finds every note
     * complete and schedules the end again. Otherwise it finishes the practice unit, resets all
     * notes to PENDING and then notifies the listener.
     */
    private fun endPlayback() {
        if (finishScheduled && paused) return
        practiceUnit.finish()
        resetPlayback()
        listener?.onFinished()
    }

    /**
     * Tasks already posted stay queued, but their paused checks keep them idle. resumePlayback
     * cancels and reposts them, using pauseStartMs to measure the pause.
     */
    fun pausePlayback() {
        if (paused) return
        paused = true
        pauseStartMs = System.currentTimeMillis()
        tongueDrumView.pauseAll()
        practiceUnit.pausePractice()
        listener?.onPaused()
    }

    /**
     * Needs a laid-out view: a zero width or height logs an error and leaves both lists empty.
     * Only eventType 1 events that have a noteMessage are used, and hands other than left and
     * right are skipped.
     */
    fun loadSequence(sequence: MidiSequence) {
        rightHandNotes.clear()
        leftHandNotes.clear()

        val viewWidth = tongueDrumView.width.toFloat()
        val viewHeight = tongueDrumView.height.toFloat()
        val displayDensity = tongueDrumView.context.resources.displayMetrics.density

        if (viewWidth <= 0 || viewHeight <= 0) {
            Log.e(TAG, "视图尺寸无效: width=$viewWidth, height=$viewHeight")
            return
        }

        for (event in sequence.midiEvents) {
            if (event.eventType != 1) continue

            val noteMessage = event.noteMessage ?: continue
            val note = noteMessage.note // byte类型
            val velocity = noteMessage.velocity // byte类型
            val durationMs = noteMessage.duration

            when (noteMessage.playHand()) {
                PlayHand.right -> addRightNote(event, viewWidth, viewHeight, displayDensity)
                PlayHand.left -> {
                    leftHandNotes.add(LeftHandNoteEvent(
                        midiNote = note,
                        velocity = velocity,
                        timestamp = event.timestamp,
                        duration = durationMs,
                    ))
                }
                else -> {}
            }
        }

        // Trigger order can differ from arrival order when FIXED_SPEED gives notes different
        // travel times.
        if (rightHandNotes.size > 1) rightHandNotes.sortBy { it.triggerTime }
        if (leftHandNotes.size > 1) leftHandNotes.sortBy { it.timestamp }
    }

    /**
     * Distance runs from the off-screen start point to the key position. Travel time is capped at
     * the timestamp, so triggerTime is never negative. With a timestamp of 1200 and a fixed 3000,
     * the duration becomes 1200 and the trigger 0, so early notes fly faster.
     */
    private fun addRightNote(event: MidiEvent, viewWidth: Float, viewHeight: Float, density: Float) {
        val noteMessage = event.noteMessage
        val midiNoteRaw = noteMessage.note // byte类型

        noteMapper.getNoteIndex(midiNoteRaw)?.let { noteId ->
            val targetPos = tongueDrumView.getNotePosition(noteId)
            val (startX, startY) = computeNoteTarget(noteId, viewWidth, viewHeight)
            val distance = sqrt((targetPos.first - startX).let { it * it } + (targetPos.second - startY).let { it * it })

            val duration = when (timingMode) {
                TimingMode.FIXED_DURATION -> fixedDurationMs
                TimingMode.FIXED_SPEED -> computeDurationMs(distance, density)
            }.coerceAtMost(max(0L, event.timestamp))

            rightHandNotes.add(AnimationEvent(
                noteId = noteId,
                midiNote = midiNoteRaw, // 保持byte类型
                triggerTime = max(0L, event.timestamp - duration),
                arrivalTime = event.timestamp,
                animationDuration = duration,
                noteDuration = noteMessage.duration,
                startX = startX,
                startY = startY,
                endX = targetPos.first,
                endY = targetPos.second,
            ))
        }
    }

    /**
     * Converts px to dp, then to seconds at SPEED_DP_PER_SEC, then to ms.
     */
    private fun computeDurationMs(distancePx: Float, density: Float): Long {
        return (distancePx / density / SPEED_DP_PER_SEC * 1000).toLong()
    }

    /**
     * The listener is cleared last, so onReset from resetPlayback still reaches it.
     */
    fun release() {
        resetPlayback()
        rightHandNotes.clear()
        leftHandNotes.clear()
        practiceUnit.release()
        listener = null
    }

    /**
     * durationMs is ignored in FIXED_SPEED mode. Either change takes effect at the next
     * loadSequence.
     */
    fun setTimingModeAndDuration(mode: TimingMode, durationMs: Long = DEFAULT_DURATION_MS) {
        timingMode = mode
        if (mode == TimingMode.FIXED_DURATION) {
            fixedDurationMs = durationMs
        }
    }

    fun setPlaybackListener(listener: PlaybackListener) {
        this.listener = listener
    }

    /**
     * Needs loadSequence first; with no notes it logs and returns. The clock and pause totals
     * restart here, because scheduleAllNotes uses each note's time as its delay from now.
     * Recognition starts only in manual mode.
     */
    fun startPlayback() {
        finishScheduled = false
        if (rightHandNotes.isEmpty() && leftHandNotes.isEmpty()) {
            Log.w(TAG, "没有可播放的事件")
            return
        }

        startTimeMs = System.currentTimeMillis()
        paused = false
        totalPausedMs = 0

        tongueDrumView.setAutoPlayMode(autoPlay)
        practiceUnit.startPractice()

        scheduleAllNotes()

        if (!autoPlay) {
            practiceUnit.startRecognition()
        }

        listener?.onStarted()
    }

    /**
     * Setting paused keeps untracked tasks inert. Tracked tasks are cancelled, the queue is
     * emptied and every note goes back to PENDING; startTimeMs is kept.
     */
    fun resetPlayback() {
        paused = true
        finishScheduled = false
        tongueDrumView.setAutoPlayMode(false)

        for (task in scheduledTasks) {
            handler.removeCallbacks(task)
        }
        scheduledTasks.clear()
        practiceUnit.stop()

        waitingNote = null
        waitingQueue.clear()
        rightHandNotes.forEach { it.state = AnimationEvent.AnimationState.PENDING }
        leftHandNotes.forEach { it.state = LeftHandNoteEvent.LeftHandNoteState.PENDING }

        listener?.onReset()
    }

    /**
     * Adds the pause length to the clock, then rebuilds every tracked task from the elapsed time.
     * For example, a pause at 4000 ms that lasts 3000 ms gives a note with triggerTime 6000 a
     * delay of 2000.
     */
    fun resumePlayback() {
        if (!paused) return
        val pauseDuration = System.currentTimeMillis() - pauseStartMs
        totalPausedMs += pauseDuration
        paused = false

        for (task in scheduledTasks) {
            handler.removeCallbacks(task)
        }
        scheduledTasks.clear()
        rescheduleRemaining()
        practiceUnit.updateProgress()

        listener?.onResumed()
    }

    /**
     * Reposts work for each note according to its state. WAITING notes fall to else: they keep
     * their queue place and get no new task.
     */
    private fun rescheduleRemaining() {
        val elapsed = elapsedTime

        for (event in rightHandNotes) {
            when (event.state) {
                AnimationEvent.AnimationState.PENDING -> {
                    // An overdue trigger is posted at once and untracked; its checks still block
                    // it if playback pauses again.
                    val delay = event.triggerTime - elapsed
                    if (delay > 0) {
                        val task = Runnable {
                            if (!paused && event.state == AnimationEvent.AnimationState.PENDING) {
                                startAnimatingNote(event)
                            }
                        }
                        scheduledTasks.add(task)
                        handler.postDelayed(task, delay)
                    } else {
                        Log.w(TAG, "右手事件已过期，立即触发: noteId=${event.noteId}, 过期时间=${-delay}ms")
                        handler.post {
                            if (!paused && event.state == AnimationEvent.AnimationState.PENDING) {
                                startAnimatingNote(event)
                            }
                        }
                    }
                }
                AnimationEvent.AnimationState.ANIMATING -> {
                    val inQueue = waitingQueue.contains(event)
                    // With arrival at 5000, duration 3000 and elapsed 4000, the enqueue point of
                    // 3500 has passed, so the note is enqueued now and waits in 1000 ms.
                    val delayEnq = event.arrivalTime - event.animationDuration / 2 - elapsed
                    val delayWait = event.arrivalTime - elapsed

                    // The circle is restarted with the remaining time, so it still lands at
                    // arrivalTime.
                    if (delayWait > 0) {
                        if (!paused && event.state == AnimationEvent.AnimationState.ANIMATING) {
                            if (event.noteId == 14) {
                                tongueDrumView.restartCenterAnimation(event.movingId, delayWait)
                            } else {
                                tongueDrumView.restartMovingCircle(event.movingId, delayWait)
                            }
                        }

                        if (delayEnq > 0 && !inQueue) {
                            val task1 = Runnable {
                                if (!paused && event.state == AnimationEvent.AnimationState.ANIMATING) {
                                    enqueueNote(event)
                                }
                            }
                            scheduledTasks.add(task1)
                            handler.postDelayed(task1, delayEnq)
                        } else if (!inQueue) {
                            handler.post {
                                if (!paused && event.state == AnimationEvent.AnimationState.ANIMATING) {
                                    enqueueNote(event)
                                }
                            }
                        }

                        val task2 = Runnable {
                            if (!paused && event.state == AnimationEvent.AnimationState.ANIMATING) {
                                waitForNote(event)
                            }
                        }
                        scheduledTasks.add(task2)
                        handler.postDelayed(task2, delayWait)
                    } else {
                        // The arrival has already passed, so waitForNote runs at once without
                        // restarting the circle.
                        Log.w(TAG, "右手事件已过期，立即触发到达: noteId=${event.noteId}, movingId=${event.movingId}, 过期时间=${-delayWait}ms")
                        handler.post {
                            if (!paused && event.state == AnimationEvent.AnimationState.ANIMATING) {
                                waitForNote(event)
                            }
                        }
                    }
                }
                AnimationEvent.AnimationState.COMPLETED -> {
                    waitingQueue.remove(event)
                }
                else -> {}
            }
        }

        for (note in leftHandNotes) {
            when (note.state) {
                LeftHandNoteEvent.LeftHandNoteState.PENDING -> {
                    val delay = note.timestamp - elapsed
                    if (delay > 0) {
                        val task = Runnable {
                            if (!paused && note.state == LeftHandNoteEvent.LeftHandNoteState.PENDING) {
                                playLeftNote(note)
                            }
                        }
                        scheduledTasks.add(task)
                        handler.postDelayed(task, delay)
                    } else {
                        Log.w(TAG, "左手音符已过期，立即触发: midiNote=${note.midiNote}, 过期时间=${-delay}ms")
                        handler.post {
                            if (!paused) {
                                playLeftNote(note)
                            }
                        }
                    }
                }
                // A left-hand note caught mid-play is marked COMPLETED on the next loop pass
                // instead of playing out.
                LeftHandNoteEvent.LeftHandNoteState.PLAYING -> {
                    Log.w(TAG, "左手音符处于 PLAYING 状态，强制完成: midiNote=${note.midiNote}")
                    handler.post {
                        note.state = LeftHandNoteEvent.LeftHandNoteState.COMPLETED
                        if (autoPlay) reportProgress()
                        scheduleEndIfDone()
                    }
                }
                else -> {}
            }
        }

        // The earlier end task was cancelled in resumePlayback, so the flag is cleared to let a
        // fresh one be posted.
        if (isAllCompleted()) {
            finishScheduled = false
            scheduleEndIfDone()
        }
    }

    /**
     * Each delay is the note's absolute time, which is correct only right after startPlayback sets
     * the clock.
     */
    private fun scheduleAllNotes() {
        for (event in rightHandNotes) {
            val task = Runnable {
                if (!paused && event.state == AnimationEvent.AnimationState.PENDING) {
                    startAnimatingNote(event)
                }
            }
            scheduledTasks.add(task)
            handler.postDelayed(task, event.triggerTime)
        }

        for (note in leftHandNotes) {
            val task = Runnable {
                if (!paused && note.state == LeftHandNoteEvent.LeftHandNoteState.PENDING) {
                    playLeftNote(note)
                }
            }
            scheduledTasks.add(task)
            handler.postDelayed(task, note.timestamp)
        }
    }

    /**
     * Both tasks are timed from now, which equals triggerTime on schedule. A duration of 3000
     * enqueues at 1500 and arrives at 3000, so arrivalTime is met. movingId is set before the
     * listener hears of the note.
     */
    private fun startAnimatingNote(event: AnimationEvent) {
        event.state = AnimationEvent.AnimationState.ANIMATING
        event.movingId = tongueDrumView.addMovingCircle(event.noteId, event.animationDuration)
        val enqueueTask = Runnable {
            if (!paused && event.state == AnimationEvent.AnimationState.ANIMATING) {
                enqueueNote(event)
            }
        }
        scheduledTasks.add(enqueueTask)
        handler.postDelayed(enqueueTask, event.animationDuration / 2)
        val waitTask = Runnable {
            if (!paused && event.state == AnimationEvent.AnimationState.ANIMATING) {
                waitForNote(event)
            }
        }
        scheduledTasks.add(waitTask)
        handler.postDelayed(waitTask, event.animationDuration)
        listener?.onNoteAnimationStart(event)
    }

    /**
     * The completion task is not kept in scheduledTasks and has no paused check. It updates
     * progress only in autoPlay, where left-hand notes count.
     */
    private fun playLeftNote(note: LeftHandNoteEvent) {
        note.state = LeftHandNoteEvent.LeftHandNoteState.PLAYING
        listener?.onLeftNotePlaying(note.midiNote.toInt(), note.velocity.toInt(), note.duration)
        handler.postDelayed({
            note.state = LeftHandNoteEvent.LeftHandNoteState.COMPLETED
            if (autoPlay) reportProgress()
            scheduleEndIfDone()
        }, note.duration)
    }
}
