/*
 * Draws a horizontally scrolling strip of note labels for a MidiSequence onto a TextureView
 * surface, working on its own HandlerThread. prepareNotes turns each event whose
 * isPlayable(PlayHand.right) is true into a NoteBlock with timeline pixel positions, a label and
 * octave dots. It files block positions into right and left bucket indexes, one bucket per
 * viewWidth of timeline, and groups blocks by timestamp. seekTo maps a playback time to
 * scrollOffset, while requestRepaint and sendCursorMessage queue paint and pressed-state messages,
 * and the handler draws only the bucket under the current scroll. The surface callbacks create and
 * tear down the thread and surface, and the handler ignores every message while playing is true.
 */
package render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextPaint
import android.util.SparseArray
import android.view.Surface
import android.view.TextureView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import app.log.AppUtils
import log.Logger
import app.util.dpToPx
import app.util.runIfAlive
import app.util.runSafely
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.entity.PlayHand
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Must be registered as the TextureView's listener, since the render thread, the handler and the
 * surface only exist after onSurfaceTextureAvailable.
 */
class FingeringRenderer : TextureView.SurfaceTextureListener {

    private var renderThread: HandlerThread? = null
    /**
     * Stays null until the render thread's looper is prepared, so any message sent before that is
     * dropped through the safe calls.
     */
    private var renderHandler: Handler? = null
    var playbackPosition = 0L

    //初始化状态，绘制状态
    private var ready = false

    private var onRenderReady: (() -> Unit)? = null

    private var sequence: MidiSequence? = null
    private var surface: Surface? = null

    /**
     * Message codes for the render handler: rebuild the layout, paint a frame, mark a cursor note
     * as pressed.
     */
    private val msgRefresh = 951
    private val msgPaint = 952
    private val msgCursor = 953

    /**
     * Timeline length in pixels, set by prepareNotes; expressions of the form timelineEnd -
     * (timelineEnd - x) reduce to x.
     */
    var timelineEnd = 0f
    var sequenceStart = 0L
    /**
     * Pixel position on the timeline that maps to the left edge of the view, written by seekTo.
     */
    private var scrollOffset = 0f
    /**
     * Last scrollOffset for which requestRepaint queued a paint, so unchanged positions post
     * nothing.
     */
    private var lastScroll = 0f
    var viewWidth = 0f
    var viewHeight = 0f

    private var playing = false

    /**
     * Blocks in creation order; the index maps and noteGroups refer to them by position or by
     * object.
     */
    private var noteBlocks: CopyOnWriteArrayList<NoteBlock>? = null
    var noteGroups: MutableMap<Long, ArrayList<NoteBlock>>? = null
    /**
     * Maps a bucket number (timeline x divided by viewWidth) to the positions in noteBlocks of the
     * blocks that touch it.
     */
    var rightHandIndex: SparseArray<MutableSet<Int>>? = null
    var leftHandIndex: SparseArray<MutableSet<Int>>? = null
    var pendingEvents: SparseArray<List<Cursor2>>? = null

    /**
     * Scale between milliseconds and timeline pixels; prepareNotes and seekTo must use the same
     * value, so changing it calls for a rebuild.
     */
    var pixelsPerSecond = 600
    /**
     * Empty lead-in before the first event: 300 ms, which is 180 px at 600 pixels per second.
     */
    private val leadTimeMs = 300

    var cursor = 1
    var showRightHand = true

    var canDraw = true

    private var drawStyle = DrawStyle2()
    private val notePaint = Paint()
    private val accentPaint = Paint()
    private val fillPaint = Paint()
    private val textPaint = TextPaint()
    private val dimColor = Color.parseColor("#4D" + "FFFFFF")

    private val noteWidth = dpToPx(25)
    private val dotRadius = 1.5.dpToPx()

    class DrawStyle2 {
        @ColorInt
        var shadowColor = 0

        @ColorInt
        var fillColor = 0

        @ColorInt
        var accentColor = 0

        @Px
        var textSize = 0
    }

    private val noteNames = arrayOf(
        "1",
        "♯1",
        "2",
        "♭3",
        "3",
        "4",
        "♯4",
        "5",
        "♭6",
        "6",
        "♭7",
        "7"
    )

    /**
     * One note on the timeline; startX and endX are unscrolled timeline pixels, and layout 0 draws
     * dots above the label while 1 draws them below.
     */
    class NoteBlock {
        var seqIndex = 0
        var timestamp = 0L
        var startX = 0f
        var endX = 0f
        var top = 0f
        var bottom = 0f

        var pressed: Boolean = false
        var highlighted: Boolean = false

        var hand: PlayHand? = null
        var note: Int = 0
        var eventId: Int = 0

        var dotCount: Int = 0

        var layout = 0
        var labelHeight = 0f
        var labelWidth = 0f
        var label = ""

        var finger = -1
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    /**
     * Worked example with pixelsPerSecond 600: a position 700 ms after sequenceStart gives (700 +
     * 300) * 600 / 1000 = 600.0 px, so scrollOffset is 600 minus half the density value, and a
     * note starting there is drawn at that half-density x.
     */
    fun seekTo(position: Long) {
        playbackPosition = position

        sequence ?: return

        // Despite its name this value is in pixels, rounded to one decimal with HALF_DOWN.
        val secondsPlayed = BigDecimal(
            (position - (sequenceStart - leadTimeMs)) * pixelsPerSecond
        ).divide(BigDecimal(1000), 1, RoundingMode.HALF_DOWN)

        val centerOffset = AppUtils.getDensityOrDefault() / 2
        scrollOffset = timelineEnd - (timelineEnd - (secondsPlayed.toFloat() - centerOffset))
    }

    fun setSequence(sequence: MidiSequence) {
        this.sequence = sequence
        sequenceStart = sequence.start
    }

    /**
     * Clears the whole surface, then draws the timestamp group of every indexed block that
     * overlaps 0..viewWidth after scrolling, including blocks wider than the view; posting at the
     * end closes the lockCanvas made in drawFrame.
     */
    private fun drawNotes(canvas: Canvas, indexes: Set<Int>?, startIndex: Int) {
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        indexes?.forEach { index ->
            val noteBlock = noteBlocks?.get(index) ?: return@forEach
            val startX = noteBlock.startX - scrollOffset
            val endX = noteBlock.endX - scrollOffset

            if ((startX in 0f..viewWidth) ||
                (endX in 0f..viewWidth) || (startX < 0f && endX > viewWidth)
            ) {
                noteGroups?.get(noteBlock.timestamp)?.let {
                    drawNoteGroup(it, startX, canvas)
                }
            }
        }
        surface?.unlockCanvasAndPost(canvas)
    }

    /**
     * Adds a block position to the set for a bucket, creating the set on first use.
     */
    private fun indexNote(block: Int, index: Int, indexMap: SparseArray<MutableSet<Int>>?) {
        indexMap ?: return
        val indexSet = indexMap.get(index, null)
        if (indexSet == null) {
            val newSet = HashSet<Int>()
            newSet.add(block)
            indexMap.append(index, newSet)
        } else if (!indexSet.contains(block)) {
            indexSet.add(block)
        }
    }

    /**
     * Stacks a group of same-time notes vertically centred on the view; the group must not be
     * empty because reduce throws on an empty sequence.
     */
    private fun drawNoteGroup(drawGroup: List<NoteBlock>, startX: Float, canvas: Canvas) {
        val leftPadding = dpToPx(8)
        val verticalSpacing = dpToPx(6)

        val totalHeight = drawGroup.asSequence()
            .map { it.dotCount }
            .reduce { acc, value -> acc + value } *
            (dotRadius * 2) +
            drawGroup.asSequence()
                .map { it.labelHeight }
                .reduce { acc, value -> acc + value }

        // The centring height counts 2 radii per dot, while the loop below advances 3 radii per
        // dot.
        var currentY = viewHeight / 2 - totalHeight / 2

        for (noteBlock in drawGroup) {
            // Pressed notes are drawn in the dimmer colour, the rest in white; this overrides the
            // colour set in setDrawStyle.
            textPaint.color = if (noteBlock.pressed) dimColor else Color.WHITE

            if (noteBlock.layout == 0) {
                repeat(noteBlock.dotCount) {
                    // Two-character labels carry a sharp or flat sign, so the dot moves right by a
                    // third of the label width to sit over the digit.
                    val dotX = if (noteBlock.label.length > 1) {
                        startX + leftPadding + (noteBlock.labelWidth / 3)
                    } else {
                        startX + leftPadding
                    }
                    canvas.drawCircle(dotX, currentY, dotRadius, textPaint)
                    currentY += dotRadius * 3
                }

                // The baseline falls two thirds of the label height below the current y.
                val labelOffset = (noteBlock.labelHeight / 1.5).toFloat()
                canvas.drawText(noteBlock.label, startX + leftPadding, currentY + labelOffset, textPaint)
                currentY = currentY + labelOffset + verticalSpacing
            } else {
                val labelOffset = (noteBlock.labelHeight / 1.5).toFloat()
                canvas.drawText(noteBlock.label, startX + leftPadding, currentY + labelOffset, textPaint)
                currentY = currentY + labelOffset + dotRadius * 3

                repeat(noteBlock.dotCount) {
                    val dotX = if (noteBlock.label.length > 1) {
                        startX + leftPadding + (noteBlock.labelWidth / 3)
                    } else {
                        startX + leftPadding
                    }
                    canvas.drawCircle(dotX, currentY, dotRadius, textPaint)
                    currentY += dotRadius * 3
                }

                currentY += verticalSpacing
            }
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        surface = Surface(surfaceTexture)
        // The handler is built in onLooperPrepared because the thread's looper does not exist
        // until the thread runs.
        renderThread = object : HandlerThread("drawingSequence") {
            override fun onLooperPrepared() {
                super.onLooperPrepared()
                renderHandler = object : Handler(looper) {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)

                        // While playing, paint, refresh and cursor messages are consumed without
                        // effect.
                        if (playing) return

                        when (msg.what) {
                            msgRefresh -> runSafely { prepareNotes() }
                            msgPaint -> drawFrame()
                            msgCursor -> handleCursorMessage(msg)
                        }
                    }
                }

                // A sequence set before the surface appeared gets its layout built here, on the
                // render thread.
                sequence?.let {
                    runSafely { prepareNotes() }
                }
            }
        }

        renderThread?.start()
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        viewHeight = height.toFloat()
        val viewHeight = viewHeight
        viewWidth = width.toFloat()
        val viewWidth = viewWidth
        if (viewWidth <= 0 || viewHeight
            <= 0
        ) {
            return
        }

        // The rebuild goes to the front of the queue so it runs before any paint already waiting
        // for the old size.
        renderHandler?.sendMessageAtFrontOfQueue(Message().apply {
            what = msgRefresh
        })
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // quitSafely lets messages already due finish before the looper stops.
        renderThread?.quitSafely()
        surface?.release()
        surface = null
        // Returning true tells the TextureView that the SurfaceTexture can be released and nothing
        // more will render to it.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

    private fun drawFrame() {
        if (canDraw.not() || surface == null || surface?.isValid != true) {
            return
        }

        val startX = timelineEnd - (timelineEnd - scrollOffset)
        // Example: scrollOffset 1500 with viewWidth 1000 reads bucket 1.
        val startIndex = (startX / viewWidth).toInt()

        val indexes = if (showRightHand) rightHandIndex?.get(startIndex, null)
        else leftHandIndex?.get(startIndex, null)

        var canvas: Canvas? = null

        // Whether or not locking throws, the finally block draws only when a canvas was obtained.
        try {
            canvas = surface?.lockCanvas(null)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(e.message)
        } finally {
            runSafely {
                canvas?.let { drawNotes(it, indexes, startIndex) }
            }
        }
    }

    /**
     * Call after seekTo; repeated calls at the same scroll position queue nothing.
     */
    fun requestRepaint() {
        if (scrollOffset == lastScroll) {
            return
        }
        lastScroll = scrollOffset

        renderHandler?.sendEmptyMessage(msgPaint)
    }

    fun sendCursorMessage(seqIndex: Int) {
        renderHandler?.let {
            val message = Message()
            message.what = msgCursor
            message.arg1 = seqIndex
            // Front of the queue so the pressed state is set before the next queued paint.
            renderHandler?.sendMessageAtFrontOfQueue(message)
        }
    }

    /**
     * Always searches the right-hand index, marks the first block in the current bucket whose
     * seqIndex matches, then redraws; with no bucket it returns without drawing.
     */
    private fun handleCursorMessage(message: Message) {
        val runCursor = message.arg1
        val startX = timelineEnd - (timelineEnd - scrollOffset)
        val startIndex = (startX / viewWidth).toInt()
        val indexes = rightHandIndex?.get(startIndex, null) ?: return

        noteBlocks?.let {
            for (i in indexes) {
                if (it[i].seqIndex == runCursor) {
                    it[i].pressed = true
                    break
                }
            }
        }

        drawFrame()
    }

    private fun prepareNotes() {
        val sequence = sequence ?: return
        if (viewWidth == 0f) {
            return
        }

        // Blocks drawFrame until the new blocks and indexes are complete.
        canDraw = false

        val firstEventTime = sequence.start
        val lastEventTime = sequence.end
        // Example: a 10000 ms sequence at 600 pixels per second with a 1000 px view gives 1000 +
        // 600 * 10300 / 1000 = 7180.
        timelineEnd = (viewWidth +
                (pixelsPerSecond * (lastEventTime - firstEventTime + leadTimeMs) / 1000))

        noteBlocks = CopyOnWriteArrayList<NoteBlock>()
        val globalStartTime = firstEventTime - leadTimeMs

        pendingEvents = SparseArray()
        rightHandIndex = SparseArray()
        leftHandIndex = SparseArray()

        val eventCount = sequence.noteCount

        textPaint.measureText(noteNames.first())

        val fastDuration = sequence.midiEvents
            ?.filter { it.noteMessage != null }
            ?.minOfOrNull { it.noteMessage.duration } ?: 0L

        BigDecimal(fastDuration).divide(BigDecimal(1000), 2, RoundingMode.HALF_DOWN).toFloat()

        for (i in 0 until eventCount) {
            val eventPosition = sequence.getEventPosition(i)
            val message = eventPosition.noteMessage

            if (message != null && message.isPlayable(PlayHand.right)) {
                val block = NoteBlock()
                block.timestamp = eventPosition.timestamp
                // Timestamp 700 ms after the first event lies 1000 ms after globalStartTime, so
                // startX is 600 px at 600 pixels per second.
                block.startX = timelineEnd - (timelineEnd -
                        (pixelsPerSecond * (eventPosition.timestamp - globalStartTime) / 1000))
                block.endX = timelineEnd - (timelineEnd -
                        (pixelsPerSecond * (eventPosition.timestamp + eventPosition.noteMessage.duration
                                - globalStartTime) / 1000))

                block.top = (viewHeight / 2 - noteWidth / 2)
                block.bottom = (viewHeight / 2 + noteWidth / 2)
                block.seqIndex = eventPosition.seqIndex
                block.note = message.note.toInt()
                block.eventId = eventPosition.eventId

                val finger = eventPosition.noteMessage.finger()
                // Finger values above 5 are taken down by 5, so 7 gives 2; finger and hand are set
                // only when the result is positive, otherwise finger stays -1 and hand null.
                val right = if (finger > 5) finger - 5 else finger.toInt()

                if (right > 0) {
                    block.finger = finger.toInt()
                    block.hand = eventPosition.noteMessage.playHand()
                }

                block.label = noteNames[block.note % 12]
                // Example: note 60 gives label "1", octaveDiff 4, no dots and layout 1; note 72
                // gives 1 dot above; note 48 gives 1 dot below.
                val octaveDiff = message.note / 12 - 1

                block.dotCount = if (octaveDiff >= 4) {
                    octaveDiff - 4
                } else {
                    4 - octaveDiff
                }

                block.layout = if (octaveDiff > 4) 0 else 1
                block.labelWidth = textPaint.measureText(block.label)
                val fontMetrics = textPaint.fontMetrics
                // Ascent is negative, so this is the full line height; it depends on the text size
                // from setDrawStyle, which should be applied before the layout is built.
                block.labelHeight = fontMetrics.descent - fontMetrics.ascent

                noteBlocks?.add(block)
                val notePosition = (noteBlocks?.size ?: 0) - 1

                // Example with viewWidth 1000: startX 2500 and endX 3100 give buckets 2 and 3,
                // firstX 1, right index 1..3 and left index 4 down to 1.
                val startX = ((timelineEnd - (timelineEnd - block.startX)) / viewWidth).toInt()
                val endX = ((timelineEnd - (timelineEnd - block.endX)) / viewWidth).toInt()
                // Both indexes also file each block one bucket earlier. The left-hand index runs
                // from firstX to endX + 1.
                val firstX = if (startX > 0) startX - 1 else startX

                for (p in firstX..endX) {
                    indexNote(notePosition, p, rightHandIndex)
                }
                for (p in endX + 1 downTo firstX) {
                    indexNote(notePosition, p, leftHandIndex)
                }
            }
        }

        noteBlocks?.let {
            // LinkedHashMap keeps groups in the order their first block appears.
            noteGroups = LinkedHashMap()
            for (note in it) {
                when (noteGroups?.get(note.timestamp)) {
                    null -> noteGroups?.put(note.timestamp, arrayListOf(note))
                    else -> {
                        noteGroups?.get(note.timestamp)?.let {
                            // Every block sharing this timestamp is kept in the group.
                            it.add(note)
                        }
                    }
                }
            }
        }

        canDraw = true

        sequence.runIfAlive {
            // ready is never reset here, so the callback fires at most once per renderer.
            if (!ready) {
                onRenderReady?.invoke()
                ready = true
            }
        }
    }

    /**
     * Clears the pressed state set by cursor messages, so every note draws undimmed again.
     */
    fun resetNotes() {
        noteBlocks ?: return
        noteBlocks?.forEach { it.pressed = false }
    }

    fun setDrawStyle(drawStyle: DrawStyle2) {
        this.drawStyle = drawStyle

        // The shadow colour goes to accentPaint; assigning flags replaces every textPaint flag
        // with anti-aliasing alone.
        accentPaint.color = drawStyle.shadowColor
        fillPaint.color = drawStyle.fillColor
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = drawStyle.textSize.toFloat()
        textPaint.flags = Paint.ANTI_ALIAS_FLAG
    }

    fun setOnRenderReady(onRenderReady: () -> Unit) {
        this.onRenderReady = onRenderReady
    }
}
