/*
 * Hosts a TextureView drawn by a SequenceRenderer plus a Keyboard, and lets the user lay rhythm
 * patterns over a parsed sheet sequence and play or practise the result. Callers first supply the
 * sheet (setSheetInfo), the time signature, the sheet tempo and the rhythm list; setRhythmList
 * derives perDuration, the length of one step. loadPracticeEntry then builds a sequence and starts
 * either a PracticeUnit or a PlaybackController, and their callbacks drive seeking and forward
 * progress to the PlaybackListener. Placing a rhythm copies that rhythm's note events into
 * sheetSequence's own event list, marked with releaseVelocity 12 and a row tag, so later removal
 * and rhythmSettingList find them by those marks. Step times shift by lastTickTime and, when the
 * sheet has a left-hand note, by leftHandOffset.
 */
package cn.ixdalia.pianist.pp.player

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.TextureView
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.MIDINoteMessage
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Rhythm
import cn.ixdalia.pianist.pojo.ToneMappingNotes
import cn.ixdalia.pianist.pp.entity.PlayNote
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.PracticeHint
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard
import app.log.AppUtils
import app.log.PreferenceStore
import app.util.dpToPx
import app.util.runIfAlive
import app.practice.PlaybackController
import app.practice.PracticeUnit
import render.NoteLayout
import render.NoteState
import render.NoteTouchListener
import render.PlaybackListener
import render.SequenceRenderer
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * Lays out its two children by hand in onLayout and keeps all editing and playback state in fields
 * shared by its public methods and its two inner listener classes.
 */
class RhythmEditPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val longPressMs = 5L
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Set through setOnRenderReady and invoked from the renderer's ready callback in init.
     */
    private var renderReadyCallback: (() -> Unit)? = null
    /**
     * Set in layoutChildren to the view height minus 60dp, and subtracted from the touch Y in
     * findNoteAt before the renderer's scroll is added.
     */
    private var grabOffsetY: Int = 0

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so the
     * delayed audition steps posted later run on that thread; onDetachedFromWindow removes them.
     */
    private val handler = Handler()
    private val textureView = TextureView(context)
    /**
     * Serves as both the TextureView's surface listener and the source of note views, label paint
     * and time position for the editing methods.
     */
    private val renderer = SequenceRenderer()


    /**
     * The last non-empty rhythm list. markNoteHit and extendRhythmEvents look titles up in it by
     * id.
     */
    private var rhythms: List<Rhythm>? = null
    /**
     * Reset to 110 whenever the loaded entry has a zero max or min note.
     */
    private var minNote: Int = 110
    /**
     * Set once extendRhythmEvents has spread a rhythm across the notes, and cleared only by
     * resetPlayback. While it is set, further extension is skipped, and hasPlayableRhythm stops
     * treating every lane as playable.
     */
    private var rhythmsApplied: Boolean = false
    /**
     * The last batch of "on" events that triggered onFinish. A batch with equal contents is
     * ignored, so one event group fires onFinish only once.
     */
    private var lastOnEvents: Array<MidiEvent>? = null

    private var keyboard: Keyboard? = null

    private var practiceController: PracticeUnit? = null
    private var midiPlayer: PlaybackController? = null

    private var practiceEntry: PracticeEntry? = null
    private var currentSequence: MidiSequence? = null

    private var lastPlayTime: Long = 0
    private var paused = false
    private var passCount = 0
    private var hitCount = 0
    private var missCount = 0

    /**
     * The renderer has to be the surface listener before the TextureView is added, so that surface
     * creation reaches it.
     */
    init {
        textureView.surfaceTextureListener = renderer
        textureView.isOpaque = false
        addView(textureView)
        // On render-ready, the caller's callback runs first, and then inputLocked is set; from
        // then on applyPracticeConfig ignores every config.
        renderer.setRenderReadyCallback {
            fun onRenderReady() {
                renderReadyCallback?.invoke()
                inputLocked = true
            }

            onRenderReady()
        }
    }

    /**
     * Used only when copying rhythm notes in addAccentEvents. Notes 52, 53 and 55 map to the low,
     * middle and high tone-mapping notes; any other note, e.g. 60, maps to the low note. When no
     * mapping is set, each falls back to its own number, and other notes fall back to 52.
     */
    private fun mapNote(note: Int): Int =
        when (note) {
            52 -> toneMapping?.low ?: 52
            53 -> toneMapping?.middle ?: 53
            55 -> toneMapping?.high ?: 55
            else -> toneMapping?.low ?: 52
        }

    /**
     * A row limit of 0 clears the step marker that advanceRhythm and seekToRhythm raise.
     */
    fun resetMarker() {
        renderer.setRowLimit(0)
    }

    /**
     * Re-parsing is skipped when the new raw data equals the current one, ignoring case, so tempo
     * and sequence (with any rhythm events already inserted into it) stay as they are.
     */
    fun setSheetInfo(info: Sheet) {
        if (sheet != null && !TextUtils.isEmpty(sheet?.raw)) {
            if (sheet?.raw.equals(info.raw, true)) {
                return
            }
        }
        // sheetTempoBase feeds perDuration in setRhythmList, so this must run before
        // setRhythmList.
        sheetTempoBase = info.tempo
        sheet = info
        // Replaces the sequence that every rhythm insertion writes into, so events added earlier
        // are dropped along with the old sequence.
        sheetSequence = SheetParser.parseFromBase64(info.raw, info.timebase, 4)
    }

    /**
     * Turns the touch Y into content space as currentY - grabOffsetY + scrollY, then tests each
     * note in list order; the first match wins, and per note the body test runs before the edge
     * test. A body hit needs scrollY between note.duration and note.offsetY, and X between column
     * and row. For the edge, e.g. row = 500 and offsetY = 1000: scrollY in 900..1000 with X in
     * column-250..440 or 560..810 matches, but only on enabled notes. isResizeEdge records which
     * zone matched.
     */
    fun findNoteAt(currentY: Int, currentX: Int): NoteState? {
        renderer.getNoteViews()?.let { notes ->
            for (note in notes) {
                val scrollY = (currentY - grabOffsetY + renderer.getScrollY()).toFloat()
                if (scrollY >= note.duration && scrollY <= note.offsetY &&
                    currentX >= note.column && currentX <= note.row
                ) {
                    isResizeEdge = false
                    return note
                }
                // a touch near the bottom of a pressed note, beside its right end, grabs its edge
                if (scrollY >= note.offsetY + -100 && scrollY <= note.offsetY &&
                    (currentX >= note.column - 250 && currentX <= note.row - 60 ||
                            currentX >= note.row + abs(-60) && currentX <= note.row + abs(-60) + abs(-250)) &&
                    note.enabled
                ) {
                    isResizeEdge = true
                    return note
                }
            }
        }
        return null
    }

    /**
     * Time from lastTickTime to the first left-hand note. It is recomputed on each
     * loadPracticeEntry and added to step positions only while hasLeftHand is true.
     */
    private var leftHandOffset: Long = 0
    /**
     * Timestamp of the first left-hand note. It is updated only when such a note is found, and
     * addAccentEvents uses it as the base time of every inserted rhythm row.
     */
    private var leftHandTimestamp: Long = 0

    /**
     * Reloads playback for an entry. It stops the current player, copies the entry's repeat count,
     * event model and note range, and picks the sequence. Category 2 or event model 1 uses the
     * whole sheet; anything else uses the startTick..endTick slice. Category 0 then starts a
     * practice controller, and any other category starts the player. keepState = true keeps
     * passCount, which is what playAuditionOnce and stopAudition rely on when they switch mode.
     * sheetSequence must already be set, or the !! in the scan below throws.
     */
    fun loadPracticeEntry(entry: PracticeEntry, keepState: Boolean) {
        var noteCount = 0
        if (!keepState) passCount = 0
        resetDevice()
        practiceEntry = entry
        repeatTimes = entry.times
        eventModel = entry.eventModel
        if (entry.mpMaxNote == 0 || entry.mpMinNote == 0) {
            maxNote = 0
            minNote = 110
        } else {
            maxNote = entry.mpMaxNote
            minNote = entry.mpMinNote
        }

        // This is the only place the three-way choice between whole sheet and slice is made.
        // seekToRhythm and audition always take the slice.
        val sequence = when {
            entry.performCategory == 2 || eventModel == 1 -> this.sheetSequence
            else -> this.sheetSequence?.subSequence(entry.startTick, entry.endTick)
        }
        leftHandOffset = 0
        hasLeftHand = false

        // Counts note events up to and including the first left-hand one. For example, if the
        // third note event is the first left-hand note, leftHandIndex becomes 3 and the renderer
        // gets that index with the offset.
        for (index in sheetSequence?.midiEvents?.indices!!) {
            if (sheetSequence?.midiEvents!![index].noteMessage != null) {
                noteCount++
                if (sheetSequence?.midiEvents!![index].noteMessage!!.playHand() == PlayHand.left) {
                    leftHandTimestamp = sheetSequence?.midiEvents!![index].timestamp
                    leftHandIndex = noteCount
                    hasLeftHand = true
                    break
                }
            }
        }

        if (sequence != null) {
            // A zero soundStart leaves lastTickTime at the value from an earlier load.
            if (sequence.soundStart != 0L) {
                lastTickTime = sequence.soundStart
            }
            // Once soundEnd has been recorded by a first load, each later sequence is cut to that
            // same end, so reloads and slices share one end time.
            if (soundEnd > 0)
                sequence.soundEnd = soundEnd
            renderer.setSequence(sequence)
            // Example: first left-hand note at 4800 with lastTickTime 1200 gives an offset of
            // 3600, which shifts every step position computed later.
            leftHandOffset = leftHandTimestamp - lastTickTime

            if (hasLeftHand) {
                renderer.setDurationOffset(leftHandOffset, leftHandIndex)
            }
            if (entry.performCategory == 0) startPracticeController(sequence) else startMidiPlayer(
                sequence,
                true
            )
            currentSequence = sequence
        }

        // The sequence must be non-null here. lastEventTime is the timestamp of the last event in
        // the list; because rhythm events are appended, it can be an inserted rhythm event rather
        // than a sheet note.
        soundEnd = sequence?.soundEnd!!
        lastEventTime = sheetSequence?.midiEvents!![sheetSequence?.midiEvents!!.size - 1].timestamp
    }

    /**
     * Skips the stack units already completed. It adds each unit's forward.totalSuccess until the
     * running sum would pass finishedParts. With finishedParts = 3 and totals 2, 2, 2: unit 0
     * brings the sum to 2, and unit 1 would reach 4 > 3, so practice starts at index 1. If every
     * unit is consumed, it returns without replacing the controller.
     */
    private fun startPracticeController(sequence: MidiSequence) {
        val entry = practiceEntry ?: return
        var startIndex = 0
        if (entry.finishedParts > 0) {
            var completedParts = 0
            while (startIndex < entry.stack.size) {
                val forward = entry.stack[startIndex].forward
                if (forward != null) {
                    if (completedParts + forward.totalSuccess > entry.finishedParts) break
                    completedParts += forward.totalSuccess
                }
                startIndex++
            }
        }
        if (startIndex >= entry.stack.size) return
        // The old controller is stopped before being replaced, so two units never run at once.
        practiceController?.stopPractice()
        practiceController = PracticeUnit(
            sheet?.id ?: 0,
            practiceEntry,
            startIndex,
            sequence
        )
        val note = layoutStyle?.keys?.first()?.note ?: 0
        practiceController?.setSheetMinNote(note)
        practiceController?.mpMaxNote = maxNote
        practiceController?.mpMinNote = minNote

        // playbackSpan and playbackOffset let seekToPosition turn ticks into a percentage of this
        // unit's playable range.
        practiceController?.let {
            this.playbackSpan = (it.soundEnd - it.computeStartTime()).toFloat()
            this.playbackOffset = it.computeStartTime().toFloat()
        }
        // hitCount and missCount hold the cursor and success counts saved by onUnitFinished. They
        // carry progress into the new controller until resetCounts zeroes them.
        if (hitCount > 0) practiceController?.setConfigCursor(hitCount)
        if (missCount > 0) practiceController?.setTotalSuccess(missCount)

        // Under event model 1, user accompaniment is on only if rhythmEvents has been set; every
        // other model turns it on.
        if (entry.eventModel == 1) {
            practiceController?.setUserAccompany(rhythmEvents != null)
        } else practiceController?.setUserAccompany(true)
        practiceController?.setFaultTolerant(true)
        practiceController?.setEventModel(entry.eventModel)
        practiceController?.setTickUnit(5)
        practiceController?.setListener(this.PracticeCallback())

        // With a left-hand lead-in, practice starts at once, and 2500 ms later playAuditionOnce
        // reloads the entry as category 1, which starts the player again.
        if (leftHandOffset != 0L && hasLeftHand) {
            practiceController?.startPractice()
            // replay the section once, then pause after the left-hand offset
            this.handler.postDelayed({
                fun restartAuditionLater() {
                    this.playAuditionOnce()
                    this.handler.postDelayed({
                        fun pausePlaybackLater() {
                            this.midiPlayer?.pause()
                        }

                        pausePlaybackLater()
                    }, this.leftHandOffset)
                }

                restartAuditionLater()
            }, 2500)
        } else practiceController?.startPractice()

    }

    /**
     * Builds a PlaybackController from the first stack unit's speed and local-note setting, so the
     * entry's stack must not be empty. Any running practice is stopped first unless it reports
     * isRhythmNoPause. With init = false the player is configured but not started; seekToRhythm
     * and audition then start it at their own step.
     */
    private fun startMidiPlayer(sequence: MidiSequence, init: Boolean) {
        if (practiceController != null && practiceController?.isRhythmNoPause == false) {
            practiceController?.stopPractice()
        }
        val entry = practiceEntry ?: return
        midiPlayer = PlaybackController(
            sequence,
            PlayHand.all,
            entry.stack[0].speed,
            entry.stack[0].localNotePlay
        )
        midiPlayer?.setTickUnit(5)
        midiPlayer?.mpMaxNote = maxNote
        midiPlayer?.mpMinNote = minNote
        midiPlayer?.editorMode = true
        if (entry.eventModel == 1) {
            midiPlayer?.setUserAccompany(rhythmEvents != null)
        } else midiPlayer?.setUserAccompany(true)

        midiPlayer?.eventModel = entry.eventModel
        // Reports the new section length to the listener, e.g. startTimestamp 1000 and soundEnd
        // 9000 give 8000.
        midiPlayer?.let {
            playbackSpan = (it.soundEnd - it.startTimestamp).toFloat()
            playbackOffset = it.startTimestamp.toFloat()
            playPracticeCallback?.onSectionChanged(playbackSpan.toInt())
        }
        midiPlayer?.setListener(PlayerCallback())
        if (!init) return
        // Starting at rowCount resumes from the step after the last placed rhythm row, shifted by
        // the left-hand offset when there is one.
        if (hasLeftHand) {
            midiPlayer?.startAt(perDuration, rowCount.toLong(), leftHandOffset, true)
        } else {
            midiPlayer?.startAt(perDuration, rowCount.toLong(), 0, true)
        }
    }

    /**
     * Written by findNoteAt: true when the last match was the edge zone, false for a body hit.
     */
    private var isResizeEdge: Boolean = false
    private var hasLeftHand: Boolean = false

    fun setPaused(status: Boolean) {
        paused = status
    }

    /**
     * Runs from the practice countdown. It stops the renderer and rewinds it to the entry's start,
     * then hands the unit's config to applyPracticeConfig, which ignores it once rendering is
     * ready.
     */
    private fun startPlaybackSession() {
        val unit = practiceController ?: return
        renderer.setStopped(true)
        practiceEntry?.let {
            renderer.setCurrentTime(it.from.toLong())
        }
        unit.runIfAlive {
            this.applyPracticeConfig(unit.config)
        }
    }

    /**
     * Moves the renderer to pos and reports progress as a percentage of the section. Example:
     * offset 1000, span 4000, pos 3000 gives relative 2000 and reports 50. Nothing is reported
     * while the span is 0, which is its value before any controller or player has set it.
     */
    private fun seekToPosition(pos: Long) {
        if (playbackSpan > 0) {
            val relative = pos - playbackOffset
            renderer.onTimeChanged(pos)
            renderer.postUpdate()
            playPracticeCallback?.onTimeUpdate((relative / playbackSpan * 100).toLong())
        }
    }

    private var pendingRedraw: Boolean = false
    private var lastTickTime: Long = 0
    private var lastEventTime: Long = 0
    private var eventModel = 0
    /**
     * Length of one rhythm step in sequence time, set by setRhythmList; it is 0 until a non-empty
     * list arrives. getSequenceMaxPosition divides by it, so it must be non-zero by then.
     */
    var perDuration: Long = 0
        private set
    /**
     * A single list reused by rhythmSettingList and cleared by resetPlayback. Each read of the
     * getter clears and refills this same instance.
     */
    private val settingEvents = arrayListOf<MidiEvent>()

    /**
     * Collects every event in the sheet sequence carrying the releaseVelocity 12 mark, that is,
     * all rhythm events inserted by this view, in list order.
     */
    val rhythmSettingList: ArrayList<MidiEvent>
        get() {
            settingEvents.clear()
            sheetSequence?.midiEvents?.forEach {
                if (it.noteMessage != null && it.noteMessage!!.releaseVelocity.toInt() == 12) {
                    settingEvents.add(it)
                }
            }
            return settingEvents
        }

    /**
     * Returns the number of steps the sequence spans. With a non-zero lastTickTime it counts whole
     * steps from lastTickTime to the last event, plus one: 1200 to 9000 at perDuration 2000 gives
     * 7800 / 2000 = 3, plus 1 = 4. Otherwise it rounds soundEnd up to whole steps: 10000 gives 5
     * and 10500 gives 6. A left-hand lead-in is subtracted first in both branches.
     */
    fun getSequenceMaxPosition(): Int {
        fun computeEndPosition(): Int {
            if (hasLeftHand) {
                return if (lastTickTime != 0L)
                    ((lastEventTime - lastTickTime - leftHandOffset) / perDuration).toInt() + 1
                else
                    if ((soundEnd - leftHandOffset) % perDuration == 0L)
                        ((soundEnd - leftHandOffset) / perDuration).toInt()
                    else ((soundEnd - leftHandOffset) / perDuration).toInt() + 1
            }
            return if (lastTickTime != 0L) {
                ((lastEventTime - lastTickTime) / perDuration).toInt() + 1
            } else
                if (soundEnd % perDuration == 0L) {
                    ((soundEnd / perDuration).toInt())
                } else (soundEnd / perDuration).toInt() + 1
        }

        return computeEndPosition()
    }

    /**
     * Clearing the device receiver and every queued Handler message keeps the delayed audition
     * restart and pause from running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PPDeviceHolder.setMidiMessageReceiver(null)

        handler.run { removeCallbacksAndMessages(null) }
    }

    fun resumePlayback() {
        midiPlayer?.resume()
    }

    fun pausePlayback() {
        midiPlayer?.pause()
    }

    /**
     * At least one of the player or the practice controller must exist: with neither, the final
     * midiPlayer!! throws.
     */
    fun isAuditionReady(): Boolean {
        if (midiPlayer != null && practiceController != null) {
            // When both exist, this needs the player paused and practice idle. With no player only
            // idleness counts; with no practice (playback only) only the player's pause counts.
            if (midiPlayer?.paused!!) {
                if (practiceController?.isIdle!!) return true
            }
            return false
        }
        return practiceController?.isIdle ?: midiPlayer!!.paused
    }

    /**
     * Ignored after the renderer signals ready, because init sets inputLocked at that point.
     */
    fun applyPracticeConfig(config: PracticeConfig?) {
        if (config == null || inputLocked) return
        renderer.setPracticeConfig(config)
    }

    /**
     * Refreshed from the device each time a practice note is hit.
     */
    var kbTransposition = 0

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildren(r - l, b - t)
    }

    /**
     * grabOffsetY depends on the height, so it is recomputed on every layout. The texture spans
     * the screen width rather than the view width, and the height minus 24dp.
     */
    private fun layoutChildren(width: Int, height: Int) {
        grabOffsetY = (height - dpToPx(60)).toInt()
        textureView.layout(0, 0, AppUtils.getScreenWidth(context), (height - dpToPx(24)).toInt())
        // The keyboard is created once, on first layout, with keys 21 to 108. It is added after
        // the texture view, so it draws above it while being laid out over the whole view.
        if (keyboard == null) {
            keyboard = Keyboard(context).apply {
                setShowOctaveNote(false)
                setHandType(888)
                setNoteRange(21, 108)
                setBackAllowed(false)
                setShowHitStar(true)
                setKeyboardBlocked(false)
                setShowDoReMi(PlayHand.right)
                releaseAllKeys()
            }
            addView(keyboard)
        }
        keyboard!!.setKeyboardHeight(dpToPx(24).toInt())
        keyboard!!.layout(0, 0, width, height)
    }

    /**
     * Expected as "beats/unit", e.g. "3/4". Each rhythm insertion splits it, so it must be set
     * before markNoteHit, advanceRhythm, seekToRhythm, applyHighlightedRhythm or
     * setWholeSongRhythm.
     */
    fun setTimeSignature(timeSignature1: String?) {
        this.timeSignature = timeSignature1
    }


    /**
     * A non-empty list replaces the id-to-sequence map, each sequence taking its rhythm's tempo. A
     * null or empty list keeps the old map and titles but still resets perDuration to 0.
     */
    fun setRhythmList(rhythmList: List<Rhythm>?) {
        if (rhythmList.isNullOrEmpty().not()) {
            rhythmSequences = hashMapOf()
            rhythmList!!.forEach {
                val seq = SheetParser.parseFromBase64(it.raw, it.timebase, 4)
                seq.tempo = it.tempo
                rhythmSequences?.set(it.id, seq)
            }
            rhythms = rhythmList
        }
        perDuration = 0
        if (!rhythmList.isNullOrEmpty()) {
            // Only the first rhythm's numerator counts. Example: sheetTempoBase 500000 with "4/4"
            // gives 500000 * 4 / 1000 = 2000.
            val parts = rhythmList[0].time_signature!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val signatureA = parts[0].toInt().toLong()
            perDuration = sheetTempoBase * signatureA / 1000
        }
        // The step length is also stored in preferences, including 0 when no rhythm list was
        // given.
        PreferenceStore.getInstance().put("per_rhythm_create_duration", perDuration)
    }

    /**
     * Finds the first note whose lane equals column and marks it as carrying a rhythm. Its label
     * size comes from measuring the title of the rhythm whose id equals row. It then inserts that
     * rhythm's events and tries to spread the rhythm over later notes. The note animates only
     * while no rhythm has been spread yet. It returns after the first match; notes passed before
     * it each trigger a redraw.
     */
    fun markNoteHit(column: Int, hand: PlayHand, id: Int, row: Int) {
        val cursor = renderer.getNoteViews() ?: return
        if (cursor.size > 0) {
            for (note in cursor) {
                if (note.lane == column) {
                    note.enabled = true
                    val paint = renderer.getLabelPaint()
                    val title = rhythms?.firstOrNull { it.id == row }?.title
                    val width = paint.measureText(title)
                    val metrics = paint.fontMetrics
                    val height = metrics.descent - metrics.ascent
                    note.width = width
                    note.height = height
                    note.iconName = title
                    note.rhythmId = id
                    note.rhythmRow = row
                    note.animating = rhythmsApplied.not()
                    addAccentEvents(note.startTime, note.lane, row, true)
                    extendRhythmEvents(note, hand, id, row)
                    return
                }
                renderer.postUpdate()
            }
        }
    }

    /**
     * True when an enabled note sits on that lane. Otherwise the answer is true only until a
     * rhythm has been spread by extendRhythmEvents. With no note views it is always false.
     */
    fun hasPlayableRhythm(eventIndex: Int): Boolean {
        val list = renderer.getNoteViews()
        if (!list.isNullOrEmpty()) {
            for (note in list) {
                if (eventIndex == note.lane && note.enabled) return true
            }
            return rhythmsApplied.not()
        }
        return false
    }

    private var sheetTempo: Long = 0
    private var sheetTempoBase: Long = 0

    /**
     * Pushes fixed colours and dimension resources into the renderer's NoteLayout fields. Then it
     * either applies the stored layout style or narrows the note range. The style is used when no
     * device has been connected and the API host differs from one fixed host. Otherwise the range
     * is 36..96 when the sheet fits 61 keys, else 21..108. Needs layoutStyle set, and
     * sheetSequence set for the range choice.
     */
    fun applyLayoutStyle() {
        val style = layoutStyle ?: return
        val layout = NoteLayout().apply {
            leftX = Color.parseColor("#C70F4F")
            bottomY = Color.parseColor("#188CFF")
            height = ContextCompat.getColor(context, R.color.clearBlueMarked)
            width = ContextCompat.getColor(context, R.color.lipstickMarked)
            paddingTop = resources.getDimensionPixelSize(R.dimen.dimen_dp_1)
            offsetX = ContextCompat.getColor(context, R.color.rhythm_line_bg)
            offsetY = ContextCompat.getColor(context, R.color.rhythm_dotted_line_bg)
            paddingLeft = resources.getDimensionPixelSize(R.dimen.dimen_dp_1)
            paddingRight = resources.getDimensionPixelSize(R.dimen.dimen_dp_2)
            paddingBottom = resources.getDimensionPixelSize(R.dimen.dimen_text_18)
        }
        renderer.setDrawStyle(layout)

        val use61Keys = sheetSequence != null && sheetSequence!!.canUse61Keys()
        val connected = (PreferenceStore.getInstance().get("already_Connected", false))
        if (connected.not() && DeviceInfo.getApiHost() != "https://tv.musicapp.example") {
            renderer.setLayoutStyle(style)
        } else {
            if (use61Keys) {
                renderer.setNoteRange(36, 96)
            } else renderer.setNoteRange(21, 108)
        }
    }

    private var leftHandIndex = 0

    /**
     * Receives PlaybackController events, which move the renderer and feed the PlaybackListener.
     */
    private inner class PlayerCallback : PlaybackController.PlaybackListener {
        override fun onStart(tick: Long) {
            // Without a loaded entry the start is ignored and playing stays unchanged.
            val entry = practiceEntry ?: return
            playing = true
            renderer.setStopped(true)
            renderer.setCurrentTime(entry.from.toLong())
        }

        override fun onTick2(tick: Long) {
            seekToPosition(tick)
            playPracticeCallback?.onTick(tick)
        }

        /**
         * Fires onFinish at most once per distinct batch of events, and only while playing; an
         * empty batch never fires.
         */
        override fun onMidiEvents2(events: Array<MidiEvent>, array: Array<MidiEvent>) {
            this.runIfAlive {
                if (playing && events.isNotEmpty() && lastOnEvents.contentEquals(events).not()) {
                    lastOnEvents = events
                    playPracticeCallback?.onFinish()
                }
            }
        }

        override fun onLightsUpdate2(events: SparseArray<PlayHand>?) {
            this.runIfAlive {
                playPracticeCallback?.onHandsUpdate(events, null, true)
            }
        }

        /**
         * Clearing playing stops further onFinish calls until the player or practice starts again.
         */
        override fun onStopped2(stop: Boolean) {
            this.runIfAlive {
                playPracticeCallback?.onStop()
                playing = false
            }
        }

        override fun onAutoEvents(events: Array<out MidiEvent>?) {

        }
    }

    /**
     * Set when the player starts or practice resets, and cleared when the player stops. Both
     * listeners' onFinish paths check it.
     */
    private var playing: Boolean = false

    /**
     * Receives PracticeUnit events and passes them, along with renderer updates, to the
     * PlaybackListener.
     */
    private inner class PracticeCallback : PracticeUnit.PracticeListener {
        /**
         * Any hint reaches the listener before the renderer is rewound and the config is applied.
         */
        override fun onCountdown(casting: Long, hint: PracticeHint?) {
            hint?.let { playPracticeCallback?.onHint(it) }
            startPlaybackSession()
        }

        override fun onNextLights(
            nextKeyboardEvents: SparseArray<PlayHand>,
            flag: Boolean
        ) {
            this.runIfAlive {
                playPracticeCallback?.onNextLights(nextKeyboardEvents, flag)
            }
        }

        override fun onReset() {
            playPracticeCallback?.onReset()
            playing = true
        }

        override fun onAutoEvents(events: Array<out MidiEvent>?) {

        }

        override fun onLightsUpdate(
            userEvents: SparseArray<PlayHand>?,
            autoEvents: SparseArray<PlayHand>?
        ) {
            this.runIfAlive {
                playPracticeCallback?.onHandsUpdate(userEvents, autoEvents, false)
            }
        }

        override fun onNoteHit(note: PlayNote?) {
            this.runIfAlive {
                kbTransposition = PPDeviceHolder.getKbTransposition()
            }
        }

        override fun onNoteMissed(note: PlayNote?) {

        }

        /**
         * Moves the renderer cursor to the added note's event index before telling the listener.
         */
        override fun onNoteAdded(note: PlayNote) {
            this.runIfAlive {
                renderer.postCursor(note.eventIndex)
                playPracticeCallback?.onNoteEnd(note)
            }
        }


        /**
         * Reacts only when the config shows fingering or a note distance. It then applies the same
         * once-per-batch onFinish rule as the player callback.
         */
        override fun onEventsDispatched(
            config: PracticeConfig?,
            onEvents: Array<MidiEvent>,
            offEvents: Array<MidiEvent>
        ) {
            config?.let {
                if ((config.showFinger || config.showNoteDistance != PlayHand.unknown)) {
                    config.runIfAlive {
                        if (playing && onEvents.isNotEmpty() && !lastOnEvents.contentEquals(
                                onEvents
                            )
                        ) {
                            lastOnEvents = onEvents
                            playPracticeCallback?.onFinish()
                        }
                    }
                }
            }
        }

        override fun onTick(tick: Long) {
            seekToPosition(tick)
            playPracticeCallback?.onTick(tick)
        }

        override fun onResume() {

        }

        /**
         * Saves the controller's cursor and success counts so the next controller can resume. With
         * a repeat target, a score of 60 to under 90 adds one pass, 90 to under 95 adds two, and
         * 95 or more jumps straight to the target. Example: 92 adds 2, 97 sets passCount to
         * repeatTimes, 50 changes nothing. Afterwards the device receiver is cleared and the
         * lights are reset.
         */
        override fun onUnitFinished(
            playedState: UnitPlayedState,
            result: PracticeResult,
            hint: PracticeHint?
        ) {
            practiceController?.let {
                hitCount = it.configCursor
                missCount = it.successCount
                if (repeatTimes > 0) {
                    when {
                        result.avgScore >= 60 && result.avgScore < 90 -> passCount++
                        result.avgScore >= 90 && result.avgScore < 95 -> passCount += 2
                        result.avgScore >= 95 -> passCount = repeatTimes
                    }
                }
                playPracticeCallback?.onResult(result, passCount, playedState)
                hint?.let { playPracticeCallback?.onHint(it) }

            }
            PPDeviceHolder.setMidiMessageReceiver(null)
            PPDeviceHolder.device().resetLightsIfPossible()
        }
    }


    /**
     * Becomes true once rendering is ready, and nothing in this class sets it back.
     */
    private var inputLocked = false

    /**
     * Section length and start time for percentage progress, set by whichever of the controller or
     * player started last.
     */
    private var playbackSpan: Float = 0f
    private var playbackOffset: Float = 0f

    private var playPracticeCallback: PlaybackListener? = null

    /**
     * row is 0-based. rowCount grows to row + 1 so the step marker covers it. Row 0 goes through
     * the replacing insert, which first removes that row's existing rhythm events. Any other row
     * only appends, so calling again for the same non-zero row adds a second copy.
     */
    fun advanceRhythm(id: Int, row: Int) {
        if (rowCount < (row + 1)) {
            rowCount = row + 1
            renderer.setRowLimit(rowCount)
        }
        if (row == 0)
            addAccentEvents(lastTickTime, 0, id, true)
        else {
            addAccentEvents(perDuration * row + lastTickTime, row, id, false)
        }
    }

    /**
     * rowCount is the number of rows placed, so the result is the 1-based step after the next free
     * one: with rows 0..2 placed, rowCount is 3 and this returns 4.
     */
    fun getNextRhythmIndex(): Int {
        return rowCount + 1
    }

    /**
     * sequenceRow is 1-based. It places the rhythm at row sequenceRow - 1, switches the entry to
     * playback (category 1) on a fresh slice, rebuilds the player without starting it, and then
     * starts it at that row. Example: sequenceRow 3 tags row 2 and starts playback at step 2.
     */
    fun seekToRhythm(id: Int, sequenceRow: Int) {
        if (rowCount < sequenceRow) {
            rowCount = sequenceRow
            renderer.setRowLimit(rowCount)
        }
        if (sequenceRow == 1) {
            addAccentEvents(lastTickTime, 0, id, true)
        } else {
            addAccentEvents(perDuration * (sequenceRow - 1) + lastTickTime, sequenceRow - 1, id, false)
        }
        practiceEntry?.let { entry ->
            entry.performCategory = 1
            val sequence = sheetSequence?.subSequence(entry.startTick, entry.endTick)
            sequence?.let {
                if (soundEnd > 0) it.soundEnd = soundEnd
                renderer.setSequence(it)
                midiPlayer?.stop()
                startMidiPlayer(it, false)
                currentSequence = it
            }
        }
        if (hasLeftHand) {
            midiPlayer?.startAt(perDuration, (sequenceRow - 1).toLong(), leftHandOffset, false)
        } else {
            midiPlayer?.startAt(perDuration, (sequenceRow - 1).toLong(), 0, false)
        }
    }

    /**
     * Moves only the renderer. Example: step 3, perDuration 2000, left-hand offset 3600 and
     * lastTickTime 1200 give 6000 + 3600 + 1200 = 10800; without a left hand it is 6000.
     */
    fun seekToStepOffset(step: Int) {
        if (leftHandOffset != 0L && hasLeftHand) renderer.onTimeChanged((step * perDuration) + leftHandOffset + lastTickTime) else renderer.onTimeChanged(
            step * perDuration
        )
        renderer.postUpdate()
    }

    /**
     * Computes the same position as seekToStepOffset.
     */
    fun seekToStep(step: Int) {
        if (leftHandOffset != 0L && hasLeftHand) renderer.onTimeChanged((step * perDuration) + leftHandOffset + lastTickTime) else renderer.onTimeChanged(
            step * perDuration
        )
        renderer.postUpdate()
    }

    /**
     * Call before reloading to make the next practice controller start without the saved cursor
     * and success counts.
     */
    fun resetCounts() {
        hitCount = 0
        missCount = 0
    }

    private var saveId: Int = 0

    /**
     * Runs at most once until resetPlayback. The spacing is sheetTempo / 1000 * beats: 500000 with
     * "3/4" gives 1500. It walks a reversed copy of the renderer's note list, so the renderer's
     * own order is untouched. Each note starting at or after the running offset is labelled,
     * tagged and given rhythm events, and the offset then advances by one spacing. With a spacing
     * of 0 nothing happens, and rhythmsApplied stays false.
     */
    fun extendRhythmEvents(target: NoteState, hand: PlayHand, id: Int, row: Int) {
        if (rhythmsApplied) return
        val parts = timeSignature!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val beats = parts[0].toInt().toLong()
        val nextDuration = sheetTempo / 1000 * beats
        if (nextDuration > 0) {
            var startOffset: Long = target.startTime + nextDuration
            val notes = renderer.getNoteViews()
            if (notes != null) {
                @Suppress("UNCHECKED_CAST")
                val sorted = notes.clone() as ArrayList<NoteState>
                sorted.reverse()
                for (note in sorted) {
                    if (note.startTime >= startOffset) {
                        note.enabled = true
                        val paint = renderer.getLabelPaint()
                        val title = rhythms?.firstOrNull { it.id == row }?.title
                        val width = paint.measureText(title)
                        val metrics = paint.fontMetrics
                        val height = metrics.descent - metrics.ascent
                        note.width = width
                        note.height = height
                        note.iconName = title
                        note.rhythmId = id
                        note.rhythmRow = row
                        addAccentEvents(note.startTime, note.lane, row, false)
                        startOffset += nextDuration
                    }
                }
            }
            rhythmsApplied = true
        }
    }

    /**
     * row is 1-based and removes the events tagged row - 1; events tagged -12 by the whole-song
     * and highlight paths are never matched here.
     */
    fun removeRhythmEvents(row: Int) {
        sheetSequence?.midiEvents?.let { events ->
            events.forEach { event ->
                if (event.noteMessage != null && event.noteMessage!!.releaseVelocity.toInt() == 12 && (row - 1).toLong() == event.rhythmEventNoteTag) {
                    events.remove(event)
                }
            }
        }
    }


    /**
     * Copies each note of rhythm id into the sheet sequence, marked with releaseVelocity 12, with
     * the rhythm's own value kept in releaseVelocity2, and tagged with the row. When isNeedAccent
     * is set, that row's existing marked events are removed first. The first copy lands at
     * leftHandTimestamp + row * perDuration; later copies add their own timestamp scaled by
     * sheetTempo / tempo. Only the first copy is flagged as an accent, and notes pass through
     * mapNote. Does nothing when the rhythm, sheet sequence or either event list is missing.
     */
    private fun addAccentEvents(startTime: Long, row: Int, id: Int, isNeedAccent: Boolean) {
        val sequences = rhythmSequences ?: return
        if (sequences.size <= 0) return
        val seq = sequences[id]
        if (seq == null || seq.midiEvents == null) return
        if (sheetSequence == null || sheetSequence!!.midiEvents == null) return
        if (isNeedAccent) {
            for (event in sheetSequence!!.midiEvents) {
                if (row.toLong() == event.rhythmEventNoteTag) {
                    val message = event.noteMessage
                    if (message != null && message.releaseVelocity.toInt() == 12) {
                        sheetSequence!!.midiEvents.remove(event)
                    }
                }
            }
        }
        val parts = timeSignature!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val signatureB = parts[1].split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt().toLong()
        var tempo = seq.tempo
        // Integer division: "6/8" gives 2 and halves the tempo, while "3/4" and "2/2" give 1 and 0
        // and leave it unchanged.
        val scale = signatureB / 4
        if (scale > 1) tempo /= scale
        var isAccent = false
        var isFirst = true
        for (event in seq.midiEvents) {
            if (event.noteMessage != null) {
                val newEvent = MidiEvent()
                val midiMessage = MIDINoteMessage()
                newEvent.noteMessage = midiMessage
                midiMessage.releaseVelocity = 12
                midiMessage.releaseVelocity2 = event.noteMessage!!.releaseVelocity
                midiMessage.note = mapNote(event.noteMessage!!.note.toInt()).toByte()
                midiMessage.velocity = event.noteMessage!!.velocity
                midiMessage.channel = event.noteMessage!!.channel
                midiMessage.duration = event.noteMessage!!.duration
                val tag = row.toLong()
                newEvent.rhythmEventNoteTag = tag
                if (isFirst) {
                    newEvent.timestamp = leftHandTimestamp + tag * perDuration
                    isFirst = false
                } else {
                    // The ratio is rounded half-down to one decimal; the rhythm tempo must be
                    // non-zero or the division throws. Example: sheetTempo 500000 over 400000
                    // gives 1.2. With leftHandTimestamp 0, row 2, perDuration 2000 and event time
                    // 480, the copy lands at 4000 + 576 = 4576.
                    val ratio = BigDecimal(sheetTempo).divide(BigDecimal(tempo), 1, RoundingMode.HALF_DOWN).toFloat()
                    newEvent.timestamp = (leftHandTimestamp + tag * perDuration + event.timestamp * ratio).toLong()
                }
                newEvent.nextEndTime = event.nextEndTime
                newEvent.eventType = event.eventType
                newEvent.tick = event.tick
                newEvent.nextEndTick = event.nextEndTick
                newEvent.durationTick = event.durationTick
                newEvent.isLevelStartNote = event.isLevelStartNote
                newEvent.flag = event.flag
                if (isAccent.not()) {
                    newEvent.isAccent = true
                    isAccent = true
                }
                sheetSequence!!.midiEvents.add(newEvent)
            }
        }
    }

    /**
     * Takes the rhythmRow of the last highlighted note, or 0 if none is highlighted, as the rhythm
     * key. It appends that rhythm's notes tagged -12, with scaled times counted from zero and
     * notes left unmapped; only the first copy is flagged as an accent. Earlier copies are not
     * removed first, so repeated calls stack.
     */
    fun applyHighlightedRhythm() {
        if (renderer.getNoteViews() == null) return
        if (renderer.getNoteViews().isNullOrEmpty()) return
        var rhythmId = 0
        renderer.getNoteViews()?.forEach { node ->
            if (node.highlighted) {
                rhythmId = node.rhythmRow
            }
        }
        val seq = rhythmSequences?.get(rhythmId) ?: return
        if (seq.midiEvents == null) return
        if (sheetSequence == null || sheetSequence!!.midiEvents == null) return
        val parts = timeSignature!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val signatureB = parts[1].split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt().toLong()
        var tempo = seq.tempo
        val scale = signatureB / 4
        if (scale > 1) tempo /= scale
        var isAccent = false
        for (event in seq.midiEvents) {
            if (event.noteMessage != null) {
                val ratio = BigDecimal(sheetTempo).divide(BigDecimal(tempo), 1, RoundingMode.HALF_DOWN).toFloat()
                val newEvent = MidiEvent()
                val midiMessage = MIDINoteMessage()
                newEvent.noteMessage = midiMessage
                midiMessage.releaseVelocity = 12
                midiMessage.releaseVelocity2 = event.noteMessage!!.releaseVelocity
                midiMessage.note = event.noteMessage!!.note
                midiMessage.velocity = event.noteMessage!!.velocity
                midiMessage.channel = event.noteMessage!!.channel
                midiMessage.duration = event.noteMessage!!.duration
                newEvent.rhythmEventNoteTag = -12L
                newEvent.timestamp = (event.timestamp * ratio).toLong()
                newEvent.nextEndTime = event.nextEndTime
                newEvent.eventType = event.eventType
                newEvent.tick = event.tick
                newEvent.nextEndTick = event.nextEndTick
                newEvent.durationTick = event.durationTick
                newEvent.isLevelStartNote = event.isLevelStartNote
                newEvent.flag = event.flag
                if (isAccent.not()) {
                    newEvent.isAccent = true
                    isAccent = true
                }
                sheetSequence!!.midiEvents.add(newEvent)
            }
        }
    }

    /**
     * Removes every marked rhythm event, clears each note's rhythm state, and then calls
     * stopAudition. That reloads the entry in practice mode while keeping passCount.
     */
    fun resetPlayback() {
        sheetSequence?.midiEvents?.let { events ->
            if (events.size > 0) {
                events.forEach { event ->
                    val message = event.noteMessage ?: return@forEach
                    if (message.releaseVelocity.toInt() == 12) events.remove(event)
                }
            }
        }
        rhythmsApplied = false
        renderer.getNoteViews()?.forEach {
            it.enabled = false
            it.animating = false
            it.rhythmId = 0
            it.rhythmRow = 0
        }
        renderer.postUpdate()
        settingEvents.clear()
        stopAudition()
    }

    private var rhythmEvents: List<MidiEvent>? = null

    private var maxNote: Int = 0

    private var repeatTimes: Int = 0

    /**
     * The step last passed to audition.
     */
    private var auditionStep: Int = 0

    /**
     * step is 1-based here, so step 1 starts playback at position 0.
     */
    fun resumeFromStep(step: Int) {
        if (hasLeftHand) {
            midiPlayer?.startAt(perDuration, (step - 1).toLong(), leftHandOffset, false)
        } else {
            midiPlayer?.startAt(perDuration, (step - 1).toLong(), 0, false)
        }
    }

    /**
     * Stops the player and resets the device's lights and output.
     */
    fun resetDevice() {
        midiPlayer?.stop()
        PPDeviceHolder.device().resetLightsIfPossible()
        PPDeviceHolder.device().configOutput(false)
    }

    /**
     * Unlike resumeFromStep, the step is passed through unchanged. A player is built lazily from a
     * category-1 slice only if none exists yet; an existing player is just restarted at the new
     * step.
     */
    fun audition(step: Int) {
        PreferenceStore.getInstance().put("audition", true)
        auditionStep = step
        if (midiPlayer == null) {
            practiceEntry?.let { entry ->
                entry.performCategory = 1
                val sequence = sheetSequence?.subSequence(entry.startTick, entry.endTick)
                sequence?.let {
                    if (soundEnd > 0) it.soundEnd = soundEnd
                    renderer.setSequence(it)
                    startMidiPlayer(it, false)
                    currentSequence = it
                }
            }
        }
        if (hasLeftHand) {
            midiPlayer?.startAt(perDuration, auditionStep.toLong(), leftHandOffset, false)
        } else {
            midiPlayer?.startAt(perDuration, auditionStep.toLong(), 0, false)
        }
    }

    /**
     * Recorded at the end of each loadPracticeEntry and forced onto every later sequence, so it
     * needs a first load before it takes effect.
     */
    var soundEnd: Long = 0
        private set

    /**
     * Switches the entry to category 1 and reloads it, which starts the player; keepState = true
     * preserves passCount.
     */
    fun playAuditionOnce() {
        PreferenceStore.getInstance().put("audition", true)
        practiceEntry?.let {
            it.performCategory = 1
            loadPracticeEntry(it, true)
        }
    }

    /**
     * Switches back to category 0, so the reload starts a practice controller again.
     */
    fun stopAudition() {
        PreferenceStore.getInstance().put("audition", false)
        practiceEntry?.let {
            it.performCategory = 0
            loadPracticeEntry(it, true)
        }
    }

    private var timeSignature: String? = ""

    fun setOnPlayPracticeCallback(listener: PlaybackListener?) {
        playPracticeCallback = listener
    }

    fun setOnRenderReady(listener: () -> Unit) {
        renderReadyCallback = listener
    }

    /**
     * Read only by mapNote, and only when rhythm notes are copied by addAccentEvents.
     */
    private var toneMapping: ToneMappingNotes? = null

    fun setToneMappingNotes(tone: ToneMappingNotes) {
        toneMapping = tone
    }

    /**
     * Rhythm sequences keyed by rhythm id, built in setRhythmList.
     */
    private var rhythmSequences: HashMap<Int, MidiSequence>? = null

    private var lastSeekTime: Long = 0

    /**
     * Clears every placed rhythm, through resetPlayback, and then lays the rhythm with key index
     * over the whole song. Its notes are appended with tag -12, times scaled from zero, notes
     * unmapped and no accent flag. Does nothing more when the map, the rhythm or the sheet events
     * are missing.
     */
    fun setWholeSongRhythm(index: Int) {
        resetPlayback()
        if (rhythmSequences != null && rhythmSequences!!.size > 0) {
            val seq = rhythmSequences!![index]
            if (seq == null || seq.midiEvents == null) return
            if (sheetSequence == null || sheetSequence?.midiEvents == null) return
            val parts = timeSignature!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val signatureB = parts[1].split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt().toLong()
            var tempo = seq.tempo
            val scale = signatureB / 4
            if (scale > 1) tempo /= scale
            seq.midiEvents.forEach { event ->
                if (event.noteMessage != null) {
                    val ratio = BigDecimal(sheetTempo).divide(BigDecimal(tempo), 1, RoundingMode.HALF_DOWN).toFloat()
                    val newEvent = MidiEvent()
                    val midiMessage = MIDINoteMessage()
                    newEvent.noteMessage = midiMessage
                    midiMessage.releaseVelocity = 12
                    midiMessage.releaseVelocity2 = event.noteMessage!!.releaseVelocity
                    midiMessage.note = event.noteMessage!!.note
                    midiMessage.velocity = event.noteMessage!!.velocity
                    midiMessage.channel = event.noteMessage!!.channel
                    midiMessage.duration = event.noteMessage!!.duration
                    newEvent.rhythmEventNoteTag = -12L
                    newEvent.timestamp = (event.timestamp * ratio).toLong()
                    newEvent.nextEndTime = event.nextEndTime
                    newEvent.eventType = event.eventType
                    newEvent.tick = event.tick
                    newEvent.nextEndTick = event.nextEndTick
                    newEvent.durationTick = event.durationTick
                    newEvent.isLevelStartNote = event.isLevelStartNote
                    newEvent.flag = event.flag
                    sheetSequence?.midiEvents?.add(newEvent)
                }
            }
        }
    }

    private var sheet: Sheet? = null
    private var layoutStyle: SequenceLayoutStyle? = null

    /**
     * The style is applied at once; call after setSheetInfo so the 61-key check sees the parsed
     * sequence.
     */
    fun setSequenceLayoutStyle(seqLS: SequenceLayoutStyle) {
        layoutStyle = seqLS
        applyLayoutStyle()
    }

    /**
     * Used for the spacing in extendRhythmEvents and as the numerator of every tempo ratio. Zero
     * yields no spacing and zero-time copies.
     */
    fun setSheetTempo(tempo: Long) {
        sheetTempo = tempo
    }

    private var handType: Int = 0

    fun setHandType(type: Int) {
        handType = type
    }

    /**
     * Highest 1-based row placed so far. It sets the renderer's row limit and the player's start
     * step in startMidiPlayer.
     */
    private var rowCount: Int = 0

    private var sheetSequence: MidiSequence? = null
    private var lastRowCount: Int = -1

    fun setOnScreenPlayOverLayCallback(callback: Keyboard.OnScreenPlayOverLayCallback) {
        overlayCallback = callback
    }

    private var overlayCallback: Keyboard.OnScreenPlayOverLayCallback? = null


    private var rhythmEditCallback: NoteTouchListener? = null
    private var zoomFactor: Float = 0f

    fun setOnRhythmEditCallback(callback: NoteTouchListener?) {
        rhythmEditCallback = callback
    }

}
