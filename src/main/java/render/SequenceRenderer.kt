/*
 * Renders a practice sequence as falling note rectangles and measure lines on a TextureView
 * surface, drawing on its own HandlerThread. Once the surface is available, layoutNotes turns each
 * playable event into a NoteState with y positions counted down from originY. It also indexes the
 * notes into per-row sets and per-row bar line lists, where one row is one view height.
 * onTimeChanged converts song time into scrollY, and postUpdate queues a frame. The draw thread
 * then picks the row under scrollY and draws only that row's lines and notes. setNoteRange must
 * run before setSequence, and a practice config must be set before layout, because layoutNotes
 * dereferences it with !!.
 */
package render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextPaint
import android.util.SparseArray
import android.view.Surface
import android.view.TextureView

import log.Logger
import app.practice.NoteUtils
import app.log.PreferenceStore
import app.util.dpToPx
import app.util.runIfAlive
import app.util.runSafely

import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pojo.Rhythm
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.ceil

/**
 * Draws the falling notes and bar lines of a [MidiSequence] onto a TextureView surface from a background thread.
 */
class SequenceRenderer : TextureView.SurfaceTextureListener {
    /**
     * Measures numbered up to rowLimit are drawn solid with barPaint; later ones are dashed and
     * dimmed, except the one flagged as last.
     */
    private var rowLimit = 0
    /**
     * Maps a row index to indices into noteViews. Each note covers the rows from one row before
     * its start row through its end row. Used when useCursorsAbove is true, and always by
     * handleCursorMessage.
     */
    private var cursorsAbove: SparseArray<MutableSet<Int>>? = null
    /**
     * Same mapping, but each note covers the rows from its start row through one row past its end
     * row; used when useCursorsAbove is false.
     */
    private var cursorsBelow: SparseArray<MutableSet<Int>>? = null
    /**
     * Per-row measure lines; each Cursor2 holds a y in layout coordinates and a measure number,
     * and a line is listed under its own row and the row before.
     */
    private var barLines: SparseArray<MutableList<Cursor2>>? = null
    /**
     * Created in onSurfaceTextureAvailable; drawHandler stays null until that thread's looper is
     * prepared, and the posting methods send nothing while it is null.
     */
    private var drawThread: HandlerThread? = null
    private var drawHandler: Handler? = null

    /**
     * Makes renderReadyCallback fire once, after the first handled update message.
     */
    private var readyNotified = false
    private var renderReadyCallback: (() -> Unit)? = null

    private var rhythms: List<Rhythm>? = null
    /**
     * Added to the bar-line offset in layoutNotes; a nonzero total places the boundary line at the
     * note chosen by durationIndex.
     */
    private var durationOffset: Long = 0
    private var durationIndex = 0
    private var sequence: MidiSequence? = null
    private var surface: Surface? = null

    /**
     * Surface size in pixels; viewHeight is also the height of one row in the row maps.
     */
    private var viewWidth = 0
    private var viewHeight = 0f

    /**
     * While true, the draw thread drops every message, layout requests included.
     */
    private var stopped = false

    /** Height of the whole laid-out sequence, including one view height. */
    private var originY = 0f

    /**
     * White keys in firstNote..lastNote, counted in setSequence; divides viewWidth into columns
     * when no layoutStyle is set.
     */
    private var whiteKeyCount = 0

    /**
     * onTimeChanged measures song time from this point minus the padding interval.
     */
    private var sequenceStart: Long = 0

    /** Current scroll position; decreases from [originY] as time advances. */
    private var scrollY = 0f

    private var lastScrollY = 0f
    private var currentTime: Long = 0L
    private var practiceConfig: PracticeConfig? = null
    /**
     * One NoteState per playable event, in the order layoutNotes visits them; the row maps hold
     * indices into this list.
     */
    private var noteViews: ArrayList<NoteState>? = null

    /**
     * Cleared when layoutNotes starts and set only if at least one note was laid out; postDraw
     * draws nothing while it is false.
     */
    private var layoutReady = false

    /**
     * When set, its keys give explicit x and width per note and its drawStyle overrides
     * pixelsPerSecond; otherwise columns come from equal white keys.
     */
    private var layoutStyle: SequenceLayoutStyle? = null

    /**
     * What codes for the draw handler's layout, frame update and cursor selection messages;
     * handleMessage tells them apart by value.
     */
    private val layoutMessage = 0x3B7
    private val updateMessage = 0x3B8
    private val cursorMessage = 0x3B9

    /**
     * Vertical pixels per second of song time; a 2000 ms note is 520 px tall at the default.
     */
    private var pixelsPerSecond = 260
    /**
     * MIDI note range of the keyboard; 21..108 is the standard 88-key range.
     */
    private var firstNote = 21
    private var lastNote = 108

    private val leftNotePaint = Paint()
    private val leftSelectedPaint = Paint()
    private val rightNotePaint = Paint()
    private val rightSelectedPaint = Paint()
    private val labelBackgroundPaint = Paint()
    private val labelPaint = Paint()
    private val barPaint = Paint()
    private val dashPaint = Paint()
    private val barLabelPaint = TextPaint()
    private val dimLabelPaint = TextPaint()
    private val cursorTextPaint = TextPaint()
    /**
     * Measure numbers start at rowOffset + 1; the boundary line is labelled rowOffset.
     */
    private var rowOffset = 1
    /**
     * 20 px dashes with 10 px gaps, used for measures past rowLimit.
     */
    private val dashEffect: PathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
    private var useCursorsAbove = true
    private var drawStyle = NoteLayout()

    /**
     * visible is the selected flag. drawFrame uses the selected paints for it.
     */
    fun resetNoteStates() {
        // Does nothing before the first layout; cleared flags appear on the next drawn frame.
        val views = noteViews ?: return
        for (view in views) {
            view.visible = false
        }
    }

    /**
     * Colours and sizes come in a NoteLayout, read as SequenceView reads it: width/bottomY the left
     * hand's note and selected colours, leftX/height the right hand's, offsetX/offsetY the bar and
     * dimmed-bar colours, paddingLeft the line width, paddingRight the corner radius, paddingBottom
     * the text size.
     */
    fun setDrawStyle(drawStyle: NoteLayout) {
        // drawFrame reads spacing and paddingRight from this object directly, so it must be set
        // before frames are drawn, not only the paints below.
        this.drawStyle = drawStyle
        barPaint.setColor(drawStyle.offsetX)
        barPaint.setStrokeWidth(drawStyle.paddingLeft.toFloat())
        dashPaint.setPathEffect(dashEffect)
        dashPaint.setColor(drawStyle.offsetY)
        dashPaint.setStrokeWidth(drawStyle.paddingLeft.toFloat())
        cursorTextPaint.color = Color.WHITE
        cursorTextPaint.setTextAlign(Paint.Align.CENTER)
        cursorTextPaint.setTextSize(drawStyle.paddingBottom.toFloat())
        cursorTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG)
        barLabelPaint.color = drawStyle.offsetX
        barLabelPaint.setTextAlign(Paint.Align.CENTER)
        barLabelPaint.setTextSize(dpToPx(12).toFloat())
        barLabelPaint.setFlags(Paint.ANTI_ALIAS_FLAG)
        dimLabelPaint.color = drawStyle.offsetY
        dimLabelPaint.setTextAlign(Paint.Align.CENTER)
        dimLabelPaint.setTextSize(dpToPx(12).toFloat())
        dimLabelPaint.setFlags(Paint.ANTI_ALIAS_FLAG)
        leftNotePaint.color = drawStyle.width
        leftSelectedPaint.color = drawStyle.bottomY
        rightNotePaint.color = drawStyle.leftX
        rightSelectedPaint.color = drawStyle.height
        labelBackgroundPaint.color = Color.WHITE
        labelPaint.color = Color.BLACK
        labelPaint.setTextAlign(Paint.Align.CENTER)
        labelPaint.setTextSize(dpToPx(15).toFloat())
        labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG)
    }

    fun setLayoutStyle(style: SequenceLayoutStyle) {
        layoutStyle = style
    }

    /**
     * Takes effect on the next layoutNotes; durationIndex counts back from the end of noteViews,
     * so 1 picks the last laid-out note.
     */
    fun setDurationOffset(durationOffset: Long, durationIndex: Int) {
        this.durationOffset = durationOffset
        this.durationIndex = durationIndex
    }

    /**
     * Read only by layoutNotes, so a change shows after the next layout.
     */
    fun setRowOffset(rowOffset: Int) {
        this.rowOffset = rowOffset
    }

    fun setRowLimit(rowLimit: Int) {
        this.rowLimit = rowLimit
    }

    /**
     * Must be called before setSequence, which counts white keys over this range.
     */
    fun setNoteRange(firstNote: Int, lastNote: Int) {
        this.firstNote = firstNote
        this.lastNote = lastNote
    }

    /**
     * Stores the time only; scrollY changes only through onTimeChanged.
     */
    fun setCurrentTime(time: Long) {
        this.currentTime = time
    }

    /**
     * The callback runs on the draw thread, not on the thread that set it.
     */
    fun setRenderReadyCallback(onRenderReady: () -> Unit) {
        this.renderReadyCallback = onRenderReady
    }

    fun setStopped(b: Boolean) {
        stopped = b
    }

    fun setPracticeConfig(practiceConfig: PracticeConfig?) {
        this.practiceConfig = practiceConfig
        // Re-layout jumps the draw queue only once the surface size is known and the handler
        // exists; otherwise the layout done when the looper starts picks up this config.
        if (viewHeight > 0 && viewWidth > 0 && drawHandler != null) {
            val message = Message()
            message.what = layoutMessage
            drawHandler?.sendMessageAtFrontOfQueue(message)
        }
    }

    fun setRhythms(rhythms: List<Rhythm>) {
        this.rhythms = rhythms
    }

    fun setUseCursorsAbove(b: Boolean) {
        useCursorsAbove = b
    }

    /**
     * Does not lay out by itself; layout follows surface availability, a size change or
     * setPracticeConfig. For 21..108 the loop counts 52 white keys.
     */
    fun setSequence(sequence: MidiSequence) {
        this.sequence = sequence
        this.sequenceStart = sequence.start
        whiteKeyCount = 0
        for (i in firstNote..lastNote) {
            if (!NoteUtils.isBlackKey(i.toByte())) {
                whiteKeyCount++
            }
        }
    }

    /**
     * Clears the canvas, draws the row's measure lines and then its notes, and posts the canvas in
     * every case, so a null noteStates leaves the surface cleared.
     */
    private fun drawFrame(canvas: Canvas, noteStates: Set<Int>?, rowIndex: Int) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        if (noteStates != null) {
            // measure line
            val barLines = barLines?.get(rowIndex)
            if (barLines != null) {
                // Lines start at delta * 2, which is four times spacing from the left edge.
                val delta = drawStyle.spacing * 2

                for (cursor in barLines) {
                    val viewY = cursor.value
                    // Layout y runs from 0 at the song end to originY at its start; subtracting it
                    // from scrollY and taking that from viewHeight gives view pixels. Example:
                    // viewHeight 1000, scrollY 5000, value 4600 gives lineY 600.
                    val lineY = viewHeight - (scrollY - viewY)
                    if (0 <= lineY && lineY <= viewHeight) {
                        val bars = this.barLines
                        // size() counts rows that hold lines, so the measure number is compared
                        // with that row count plus one.
                        val isLastMeasure =
                            (bars != null) && (cursor.index == bars.size() + 1)
                        // Measures up to rowLimit, and the one flagged last, get solid lines and
                        // normal labels; the rest are dashed and dimmed.
                        if ((cursor.index < rowLimit + 1) || isLastMeasure) {
                            canvas.drawLine(
                                (delta * 2).toFloat(),
                                lineY.toFloat(),
                                viewWidth.toFloat(),
                                lineY.toFloat(),
                                barPaint
                            )
                            // Label is centred 15 dp left of the right edge and 3 dp above the
                            // line.
                            canvas.drawText(
                                cursor.index.toString(),
                                viewWidth - dpToPx(15).toFloat(),
                                lineY - dpToPx(3).toFloat(),
                                barLabelPaint
                            )
                        } else {
                            canvas.drawLine(
                                (delta * 2).toFloat(),
                                lineY.toFloat(),
                                viewWidth.toFloat(),
                                lineY.toFloat(),
                                dashPaint
                            )
                            canvas.drawText(
                                cursor.index.toString(),
                                viewWidth - dpToPx(15).toFloat(),
                                lineY - dpToPx(3).toFloat(),
                                dimLabelPaint
                            )
                        }
                    }
                }
            }
            // notes
            for (noteState in noteStates) {
                val noteView = noteViews?.get(noteState) ?: continue
                // duration and offsetY hold the note's top and bottom y in layout coordinates,
                // mapped to view pixels as the bar lines are.
                val noteTop = viewHeight - (scrollY - noteView.duration)
                val noteBottom = viewHeight - (scrollY - noteView.offsetY)
                // A note is drawn if its top or its bottom is inside the view, or if it spans the
                // whole view.
                if ((0 <= noteTop && noteTop <= viewHeight) || (0 <= noteBottom && noteBottom <= viewHeight) || noteTop < 0 && noteBottom > viewHeight) {
                    val paint: Paint
                    if (noteView.visible) {
                        paint =
                            if (noteView.hand == PlayHand.left) leftSelectedPaint else rightSelectedPaint
                    } else {
                        paint =
                            if (noteView.hand == PlayHand.left) leftNotePaint else rightNotePaint
                    }

                    // column and row hold the note's left and right x edges.
                    canvas.drawRoundRect(
                        noteView.column.toFloat(), noteTop, noteView.row.toFloat(), noteBottom,
                        drawStyle.paddingRight.toFloat(), drawStyle.paddingRight.toFloat(), paint
                    )
                    //label
                    if (noteView.enabled) {
                        // The box is the text width in NoteState.width plus 6 dp on each side,
                        // placed 8 dp right of the note.
                        val padding = dpToPx(8).toFloat()
                        val padding2 = dpToPx(6).toFloat()
                        val bgWidth = padding + noteView.width + padding2 * 2
                        // right of the note, or left of it when it would not fit in the view
                        var start2 = padding + noteView.row
                        // Example at density 1: viewWidth 1080, row 1040, width 20 gives 1040 + 8
                        // + 20 + 12 = 1080, not below viewWidth, so the box starts at column - 40.
                        if ((noteView.row + padding + noteView.width + padding2 * 2) >= viewWidth) {
                            start2 = noteView.column - bgWidth
                        }

                        // The box runs from height + 3 dp above the note bottom to 5 dp below it,
                        // so the baseline at noteBottom lies inside it.
                        canvas.drawRoundRect(
                            start2, noteBottom - noteView.height - dpToPx(3).toFloat(),
                            start2 + noteView.width + padding2 * 2, noteBottom + dpToPx(5).toFloat(),
                            drawStyle.paddingRight.toFloat(), drawStyle.paddingRight.toFloat(),
                            labelBackgroundPaint
                        )
                        // Centred in the box at start + 6 dp + half the width; a null iconName
                        // draws an empty string.
                        canvas.drawText(
                            noteView.iconName ?: "",
                            start2 + noteView.width / 2 + padding2,
                            noteBottom, labelPaint
                        )
                    }
                }
            }
        }
        // Posting releases the lock that postDraw took with lockCanvas.
        surface?.unlockCanvasAndPost(canvas)
    }

    /**
     * update the [scrollY]
     *
     * @param songTime current song time
     */
    fun onTimeChanged(songTime: Long) {
        currentTime = songTime
        if (sequence == null) return
        // Without a practice config, scrollY is left as it was.
        if (practiceConfig != null) {
            // Time is counted from paddingInterval ms before sequenceStart, the same origin
            // layoutNotes uses, so scrolling begins before the first note.
            val seqTime = songTime - (sequenceStart - practiceConfig!!.paddingInterval)
            // Divided by 1000 to one decimal. Example: seqTime 1500 ms at 260 px/s gives 390.0, so
            // scrollY becomes originY - 390.
            var yOffset =
                BigDecimal(seqTime * pixelsPerSecond)
                    .divide(BigDecimal(1000), 1, RoundingMode.HALF_DOWN)
                    .toFloat()
            yOffset = originY - yOffset
            scrollY = yOffset
        }
    }

    /**
     * Adds noteIndex to the set for rowIndex, creating the set on first use; a null map is ignored
     * and a repeated index is stored once.
     */
    fun indexCursor(
        noteIndex: Int,
        rowIndex: Int,
        cursors: SparseArray<MutableSet<Int>>?
    ) {
        if (cursors != null) {
            var indices = cursors.get(rowIndex, null)
            if (indices == null) {
                indices = HashSet()
                indices.add(noteIndex)
                // SparseArray.append is cheapest when keys arrive in ascending order and acts like
                // put otherwise.
                cursors.append(rowIndex, indices)
            } else if (!indices.contains(noteIndex)) {
                indices.add(noteIndex)
            }
        }
    }

    /**
     * Appends a Cursor2 holding xPosition as its value and measureIndex to the row's list; unlike
     * indexCursor it keeps repeats.
     */
    fun addBarLine(
        xPosition: Float,
        measureIndex: Int,
        rowIndex: Int,
        measureLines: SparseArray<MutableList<Cursor2>>?
    ) {
        if (measureLines != null) {
            var cursors = measureLines.get(rowIndex, null)
            val cursor = Cursor2()
            cursor.value = xPosition
            cursor.index = measureIndex
            if (cursors == null) {
                cursors = ArrayList()
                cursors.add(cursor)
                measureLines.append(rowIndex, cursors)
            } else {
                cursors.add(cursor)
            }
        }
    }

    /* view listener */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Records the size, wraps the SurfaceTexture in a Surface and starts a new draw thread;
        // the handler exists only after onLooperPrepared runs there.
        viewWidth = width
        viewHeight = height.toFloat()
        this.surface = Surface(surface)
        drawThread = object : HandlerThread("drawingSequence") {
            override fun onLooperPrepared() {
                super.onLooperPrepared()
                val looper = getLooper()
                drawHandler = object : Handler(looper) {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        // A dropped message is not requeued.
                        if (stopped) {
                            return
                        }
                        if (msg.what == layoutMessage) {
                            runSafely { layoutNotes() }
                        } else if (msg.what == updateMessage) {
                            // The frame is drawn before the ready callback fires.
                            postDraw()
                            runIfAlive(this) {
                                if (!readyNotified) {
                                    renderReadyCallback?.invoke()
                                    readyNotified = true
                                }
                            }
                        } else if (msg.what == cursorMessage) {
                            handleCursorMessage(msg)
                        }
                    }
                }
                // If a sequence is already set, the first layout runs directly on the new thread
                // instead of as a message.
                if (sequence != null) {
                    runSafely { layoutNotes() }
                }
            }
        }
        drawThread!!.start()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        viewHeight = height.toFloat()
        viewWidth = width
        // Re-layout goes to the front of the queue so frames queued earlier are drawn with the new
        // row size; before the looper is ready nothing is sent.
        if (width > 0 && viewHeight > 0) {
            val message = Message()
            message.what = layoutMessage
            drawHandler?.sendMessageAtFrontOfQueue(message)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // quitSafely still delivers messages that are already due. Returning true lets
        // TextureView release the SurfaceTexture itself.
        drawThread?.quitSafely()
        this.surface?.release()
        this.surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * draw single frame
     */
    private fun postDraw() {
        // Skips while layout is incomplete or the surface is missing or invalid.
        if (!layoutReady || surface == null || surface?.isValid == false) {
            return
        }

        // Row under the scroll position. Example: originY 12000, scrollY 9500, viewHeight 1000
        // gives row 2.
        val row = ((originY - scrollY) / viewHeight).toInt()
        var indices: MutableSet<Int>? = null
        if (useCursorsAbove) {
            indices = cursorsAbove?.get(row)
        } else {
            indices = cursorsBelow?.get(row)
        }
        var canvas: Canvas? = null
        // Run from finally, so drawFrame, which posts the canvas, runs whenever lockCanvas
        // returned a canvas; if it throws, canvas stays null and job does nothing.
        val job = {
            canvas?.let { drawFrame(it, indices, row) }
        }

        try {
            canvas = surface?.lockCanvas(null)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(e.message)
        } finally {
            runSafely { job() }
        }
    }

    fun postUpdate() {
        // Queues at the back, behind layout and cursor messages that were put at the front.
        lastScrollY = scrollY
        drawHandler?.sendEmptyMessage(updateMessage)
    }

    fun getScrollY(): Float {
        return scrollY
    }

    fun getNoteViews(): ArrayList<NoteState>? {
        return noteViews
    }

    fun getCurrentTime(): Long {
        return currentTime
    }

    fun getLabelPaint(): Paint {
        return labelPaint
    }

    fun getViewHeight(): Float {
        return viewHeight
    }

    /**
     * Jumps the queue so the selection is applied and drawn before pending frames; the value
     * travels in arg1 and is compared with NoteState.lane.
     */
    fun postCursor(durationValue: Int) {
        if (drawHandler != null) {
            val msg = Message()
            msg.what = cursorMessage
            msg.arg1 = durationValue
            drawHandler?.sendMessageAtFrontOfQueue(msg)
        }
    }

    /**
     * Marks the first note of the current row whose lane equals msg.arg1 as selected, then redraws.
     */
    private fun handleCursorMessage(msg: Message) {
        val value = msg.arg1
        val row = ((originY - scrollY) / viewHeight).toInt()
        // Uses cursorsAbove whatever useCursorsAbove says; a row with no set selects nothing and
        // draws no frame.
        val indices = cursorsAbove?.get(row) ?: return

        val views = noteViews
        if (views != null) {
            var view: NoteState
            // HashSet order is unspecified, so the match selected is whichever one the set yields
            // first.
            for (i in indices) {
                view = views[i]
                if (view.lane == value) {
                    view.visible = true
                    break
                }
            }
        }
        postDraw()
    }

    /**
     * Returns the same list as getNoteViews.
     */
    fun getNoteViewList(): ArrayList<NoteState>? {
        return noteViews
    }


    /**
     * Rebuilds all geometry: note y from timestamps, x from the layout style or equal white keys,
     * per-row note indices and bar lines. Runs on the draw thread and returns early with no
     * sequence or zero view height.
     */
    private fun layoutNotes() {
        val seq = this.sequence ?: return
        if (this.viewHeight == 0f) return

        val style = layoutStyle
        // Lookup from MIDI note to its key; a later key with the same note replaces an earlier
        // one.
        val keyLayoutsByNote = style?.let {
            SparseArray<SequenceLayoutKey>().also { map ->
                it.keys.forEach { key -> map.put(key.note, key) }
            }
        }

        layoutReady = false
        val songStart = seq.getStart()
        val songEnd = seq.getEnd()
        val drawStyle = style?.drawStyle
        if (drawStyle != null) {
            pixelsPerSecond = drawStyle.hps
        }
        val yScale = pixelsPerSecond.toLong()
        // One view height plus the song length in pixels, padding included. Example: 30000 ms
        // song, 2000 ms padding, 260 px/s, viewHeight 1000 gives 1000 + 8320 = 9320.
        originY = this.viewHeight + (yScale * (songEnd - songStart + (practiceConfig?.paddingInterval ?: 0L)) / 1000)
        // Layout starts scrolled to the song start.
        scrollY = originY

        // Rounded up so the keys fill the width. Example: 1080 / 52 = 20.77, giving 21.
        val keyWidth =
            BigDecimal(viewWidth)
                .divide(BigDecimal(whiteKeyCount), 0, RoundingMode.UP)
                .toFloat().toInt()
        // Black keys are 3/5 of a white key, made even so half of it is a whole pixel. Example: 21
        // gives 12, already even.
        val blackKeyWidth = keyWidth * 3 / 5
        val adjustedBlackWidth = if (blackKeyWidth % 2 == 1) blackKeyWidth + 1 else blackKeyWidth

        noteViews = ArrayList()

        var blackKeyTotal = 0
        var rowCenter = 0

        // Layout time zero, matching onTimeChanged's origin, so note y and scrollY agree.
        val timeOffset = songStart - (practiceConfig?.paddingInterval ?: 0L)
        var measureIndex = rowOffset + 1

        barLines = SparseArray()
        cursorsAbove = SparseArray()
        cursorsBelow = SparseArray()

        val totalTracks = seq.getNoteCount()
        for (trackIdx in 0 until totalTracks) {
            // noteViews indices follow the order this call yields events in.
            val orderedEvent = seq.getEventByReversedNotePosition(trackIdx)
            val midiNote = orderedEvent.noteMessage
            // Notes not playable by the configured hand get no NoteState and no index.
            if (!midiNote.isPlayable(practiceConfig!!.hand)) {
                continue
            }
            var blackKeyStart = 0

            val noteView = NoteState()
            noteView.startTime = orderedEvent.timestamp
            noteView.hand = orderedEvent.noteMessage.playHand2()
            // The duration field gets the y of the note's end, offsetY the y 20 ms after its
            // start. Example: originY 9320, timestamp 5000, timeOffset -2000 gives offsetY 9320 -
            // 260 * 7020 / 1000 = 7495.
            noteView.duration = originY - yScale * (orderedEvent.timestamp + orderedEvent.noteMessage.duration - timeOffset) / 1000
            noteView.offsetY = originY - yScale * (orderedEvent.timestamp + 20 - timeOffset) / 1000
            if (keyLayoutsByNote != null) {
                val slot = keyLayoutsByNote.get(midiNote.note.toInt())
                if (slot == null) {
                    // Notes with no key in the style get x edges at -9999 and -9998, left of the
                    // view.
                    noteView.column = -9999
                    noteView.row = -9998
                } else if (style != null) {
                    if (slot.isBlackKey) {
                        // A black key is centred on the right edge of the key one semitone below;
                        // with that key missing the edge is 0.
                        val prev = keyLayoutsByNote.get(midiNote.note - 1)
                        blackKeyStart = (prev?.x ?: 0) + (prev?.width ?: 0)
                    }
                    if (slot.isBlackKey) {
                        val adjustedWidth = slot.width / 2
                        noteView.column = blackKeyStart - adjustedWidth
                    } else {
                        noteView.column = slot.x
                    }
                    noteView.row = noteView.column + slot.width
                }
            } else {
                // Without a style, x is countWhiteKeys(firstNote, note) times keyWidth, black keys
                // shifted left by half their width. Example: 3, 21 and 12 give 57..69.
                blackKeyTotal = NoteUtils.countWhiteKeys(firstNote, midiNote.note.toInt())
                val isBlackNote = NoteUtils.isBlackKey(midiNote.note)
                noteView.column = if (isBlackNote) 0 + blackKeyTotal * keyWidth - adjustedBlackWidth / 2 else 0 + blackKeyTotal * keyWidth
                noteView.row = noteView.column + (if (isBlackNote) adjustedBlackWidth else keyWidth)
            }

            val finger: Byte = orderedEvent.noteMessage.finger()
            // Finger values above 5 drop by 5, so 6..10 become 1..5 for the label while state
            // keeps the raw value.
            var fingerRef = if ((finger > 5)) (finger - 5) else finger.toInt()

            if (midiNote.isPlayable(practiceConfig!!.fingeringHand)) {
                if ((fingerRef < 6) && (fingerRef > 0)) {
                    // Only the fingering hand gets a label, and only for fingers 1..5.
                    noteView.label = "" + fingerRef
                }
            }
            // A positive finger also switches hand from playHand2 to playHand.
            if (fingerRef > 0) {
                noteView.state = finger.toInt()
                noteView.hand = orderedEvent.noteMessage.playHand()
            }

            if (orderedEvent.isLevelStartNote) {
                // Name is chosen by pitch class; note 60 uses index 0.
                noteView.text = Keyboard.SOLFEGE_NAMES[midiNote.note % 12]
            }

            noteView.lane = orderedEvent.seqIndex
            noteView.flags = midiNote.note.toInt()
            noteView.layer = orderedEvent.tick
            noteView.level = orderedEvent.eventId
            noteViews?.add(noteView)



            // Index of the new NoteState, the value stored in the row sets.
            val newIndex = (noteViews?.size ?: 0) - 1
            // rowCenter is the row of the note's start, pivot the row of its end; the end lies
            // higher, so pivot is not below rowCenter.
            rowCenter = ((originY - noteView.offsetY) / viewHeight).toInt()
            val pivot = ((originY - noteView.duration) / viewHeight).toInt()
            val idxFrom = if (rowCenter > 0) rowCenter - 1 else rowCenter
            val idxTo = pivot

            // Example: rowCenter 2, pivot 3 put the note in cursorsAbove rows 1..3 and
            // cursorsBelow rows 4 down to 2.
            for (r in idxFrom..idxTo) indexCursor(newIndex, r, cursorsAbove)
            for (r in idxTo + 1 downTo rowCenter) indexCursor(newIndex, r, cursorsBelow)
        }

        // add bar line
        val sequence = sequence
        var layoutOffset = durationOffset
        // A nonzero sound start is added to durationOffset.
        if (sequence?.getSoundStart() != 0L) {
            layoutOffset += sequence!!.getSoundStart()
        }
        // Measure length in ms from preferences; 0 skips all measure lines.
        val duration = PreferenceStore.getInstance().get("per_rhythm_create_duration", 0L)
        if (duration != 0L) {
            val soundEnd = sequence!!.getSoundEnd()
            // Measures needed to cover soundEnd, rounded up; each pass adds two measures, so only
            // the break below stops lines past the end.
            val barCount = ceil(soundEnd / duration.toDouble()).toInt()
            for (barIndex in 0..<barCount) {
                // Measure m sits (m - 1) * duration ms past the offset. Example: m 2, duration
                // 2000, timeOffset -2000, offset 0 gives 9320 - 260 * 4000 / 1000 = 8280.
                var yCoordinate = originY -  pixelsPerSecond * ((measureIndex - 1) * duration - timeOffset + layoutOffset) / 1000
                var rowIndex = ((originY - yCoordinate) / viewHeight).toInt()
                // Stops when a line lies within one measure height of the song end; duration /
                // 1000 truncates, so 2500 ms gives 2 * 260 = 520.
                if (yCoordinate < ((duration / 1000) * pixelsPerSecond)) {
                    break
                }
                // Listed under its row and the row before, so it is drawn while either row is
                // current.
                addBarLine(yCoordinate, measureIndex, rowIndex, barLines)
                if (rowIndex > 0) {
                    addBarLine(yCoordinate, measureIndex, rowIndex -1, barLines)
                }
                measureIndex++

                yCoordinate = originY - pixelsPerSecond * ((measureIndex - 1) * duration - timeOffset + layoutOffset) / 1000
                rowIndex = ((originY - yCoordinate) / viewHeight).toInt()
                addBarLine(yCoordinate, measureIndex, rowIndex, barLines)
                if (rowIndex > 0) {
                    addBarLine(yCoordinate, measureIndex, rowIndex -1, barLines)
                }
                measureIndex++
            }
        }

        // With no notes, layoutReady stays false and nothing is drawn.
        if (!noteViews.isNullOrEmpty()) {
            // add boundary
            if (layoutOffset != 0L) {
                // durationIndex must be between 1 and the note count, or this index is out of
                // range.
                val durationView = noteViews!![noteViews!!.size - durationIndex]
                val boundaryRow = ((originY - durationView.offsetY) / viewHeight).toInt()
                // The boundary line is numbered rowOffset, one below the first measure number.
                addBarLine(durationView.offsetY, rowOffset, boundaryRow, barLines)
                if ((boundaryRow > 0)) {
                    addBarLine(durationView.offsetY, rowOffset, boundaryRow -1, barLines)
                }
            } else {
                // Without an offset, the boundary is at the start of the last laid-out note, under
                // the rowCenter left from that note.
                val lastNoteView: NoteState = noteViews!![noteViews!!.size - 1]
                addBarLine(lastNoteView.offsetY, rowOffset, rowCenter, barLines)
                if ((rowCenter > 0)) {
                    addBarLine(lastNoteView.offsetY, rowOffset, rowCenter  -1, barLines)
                }
            }

            // Frames may be drawn from here on.
            layoutReady = true
        }
    }
}
