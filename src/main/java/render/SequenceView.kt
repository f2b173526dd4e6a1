/*
 * Draws a falling-note practice display on a TextureView's surface from a dedicated render thread
 * that owns a Handler. When the surface exists and a sequence is set, rebuildLayout turns each
 * playable note into a NoteState with pixel edges, files it into per-row index tables, and records
 * bar marks. Callers then move the view with seekPlayback and request frames with throttleRedraw,
 * enqueueNote or markNoteHit. Each frame draws keyboard particle effects, bar lines and the notes
 * in the rows near the scroll position. Relayout, draw and hit messages all run on that one render
 * thread, where the layout tables and the render cache are read and written.
 */
package render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import android.text.TextPaint
import android.util.SparseArray
import android.view.Surface
import android.view.TextureView
import log.Logger
import app.practice.NoteUtils
import app.util.dpToPx
import app.util.runSafely
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pp.entity.PracticeConfig
import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min

/**
 * Notes live in a "sequence space" whose y grows downward and runs from 0 to sequenceHeight; a
 * note at time t sits at y = sequenceHeight - fallingSpeed*(t - offsetY)/1000, and screen y =
 * viewHeight - (scrollOffset - y). A note therefore reaches the bottom edge of the view when
 * scrollOffset equals its y. Rows are slices of viewHeight pixels counted from the sequence end,
 * with row = (sequenceHeight - y) / viewHeight.
 */
class SequenceView : TextureView.SurfaceTextureListener {

    private var midiSequence: MidiSequence? = null//播放的音符
    private var surface: Surface? = null
    private var viewWidth = 0 //控件的宽度
    var viewHeight = 0f //控件的高度
        private set
    private var paused: Boolean = false
    /**
     * Default used until rebuildLayout takes layoutStyle.drawStyle.hps, when that value exists.
     */
    private var fallingSpeed = 260 //下落速度（像素/秒）
    private var lowestNote = 21//最小的音符
    private var highestNote = 108//最大的音符
    private var sequenceHeight = 0f
    /**
     * Recomputed only in setSequence from the current note range, so setNoteRange has to be called
     * before setSequence. The value feeds the white key width in rebuildLayout, which divides by
     * it.
     */
    private var keyCount = 0//白键数量
    /**
     * Taken from sequence.start and used by seekPlayback to turn playback time into elapsed
     * milliseconds.
     */
    private var sequenceStartTime = 0L

    //播放相关
    var scrollOffset = 0f//Y轴偏移
        private set
    /**
     * Holds the scrollOffset of the last frame that throttleRedraw requested, so it posts nothing
     * when the view has not moved.
     */
    private var lastFlashScroll = 0f
    var playbackTime = 0L//进度条的时间值
        private set

    private var practiceConfig: PracticeConfig? = null

    /**
     * rebuildLayout replaces the whole list, and readers copy the reference first. The values in
     * primaryIndex and secondaryIndex are positions in this list.
     */
    var notePositions: CopyOnWriteArrayList<NoteState>? = null//已生成的按键列表
        private set

    /**
     * rebuildLayout clears this flag first and sets it again only when the layout produced at
     * least one note. While it is false, drawFrame draws nothing.
     */
    private var indexDirty = false//标志位：音符布局是否已生成

    private var drawStyle: NoteLayout = NoteLayout()

    private var layoutStyle: SequenceLayoutStyle? = null

    private val rightNotePaint = Paint()
    private val rightNoteEdgePaint = Paint()
    private val rightNoteHighlightPaint = Paint()

    private val leftNotePaint = Paint()
    private val leftNoteHighlightPaint = Paint()
    private val leftNoteEdgePaint = Paint()
    private val leftNoteAccentPaint = Paint()

    private val hitLeftPaint = Paint()
    private val barLinePaint = Paint()
    private val labelPaint = TextPaint()
    private val fingerPaint = TextPaint()
    /**
     * Bar labels in rebuildLayout start at startIndex + 1. The single mark added after the last
     * note is labelled startIndex itself.
     */
    private var startIndex = 1 //Start with 1
    private val noteBodyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerOutlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Minimum gap between the draws that throttleRedraw posts. It is compared against nanoTime
     * differences divided down to milliseconds.
     */
    private val throttleMs = 4

    private var handFilterEnabled = false
    /**
     * Lanes (seqIndex values) that stay unhighlighted when the hand filter is on; see
     * refreshNoteVisibility.
     */
    private var highlightedNotes: Set<Int> = emptySet()
    private val idleNoteColor = Color.rgb(158, 158, 158)
    private val activeNoteColor = Color.rgb(0x7A, 0x7A, 0x7A)

    /**
     * Chooses which row table drawFrame, drawFrameContents and pruneRenderCache read. handleHit
     * always reads primaryIndex.
     */
    private var usePrimaryIndex = true //决定使用primaryIndex还是secondaryIndex的标志

    /**
     * Filled in rebuildLayout: each note is entered from one row below its bottom row up to its
     * top row. The extra row below lets a note be found from the row just under it.
     */
    private var primaryIndex: SparseArray<MutableSet<Int>>? = null //按行索引的音符下标（从起始行的前一行到结束行）

    /**
     * Filled from one row above the note's top row down to its bottom row, so each note sits in a
     * different span of rows than in primaryIndex.
     */
    private var secondaryIndex: SparseArray<MutableSet<Int>>? = null //按行索引的音符下标（从结束行的后一行倒序到起始行）

    /**
     * One mark is stored in its own row and another in the row below. Each mark's value is a
     * sequence-space y.
     */
    private var tickMarks: SparseArray<MutableList<Cursor2>>? =
        null//按行索引的小节线

    /**
     * Keyed by position in notePositions and touched only on the render thread. pruneRenderCache
     * drops entries outside the visible rows.
     */
    private val renderCacheByIndex = mutableMapOf<Int, NoteRenderCache>()

    private val noteRect = RectF()
    private val outerEdgeRect = RectF()
    private val innerEdgeRect = RectF()

    /**
     * Per-note screen geometry worked out once per frame in updateRenderCache and then read by the
     * draw calls.
     */
    data class NoteRenderCache(
        var top: Float = 0f,
        var bottom: Float = 0f,
        var centerX: Float = 0f,
        var isLeftHand: Boolean = false,
        var isSimpleMode: Boolean = false
    )
    /**
     * Zero until the first throttleRedraw call, which only sets the baseline and posts nothing,
     * since the gap is then 0 ms.
     */
    private var lastRedrawNanos = 0L

    private var renderThread: HandlerThread? = null
    private var handler: Handler? = null

    /**
     * Makes onRenderReady fire once, after the first handled draw message. It is never reset, so a
     * new surface does not fire it again.
     */
    private var renderReady = false
    private var onRenderReady: (() -> Unit)? = null

    /**
     * Handles the keyboard effects: spawned particles, per-frame updates and note glows. This
     * class only forwards settings to it and calls it while drawing.
     */
    private val keyboardRenderer = StarfieldView()
    private var lastFrameTime: Long = 0
    /**
     * Negative values are clamped to 0 by setKeyAlpha. The value is passed to every spawn and
     * updateAndDraw call.
     */
    private var keyAlpha: Float = 0f
    /**
     * Note numbers waiting to be spawned as particles. Any thread can add to the queue;
     * drawFrameContents drains up to maxNotesPerFrame of them per frame.
     */
    private val pendingNotes = ConcurrentLinkedQueue<Int>()
    /**
     * The three what codes the render thread's Handler dispatches on: relayout, draw and hit.
     */
    private val msgRelayout = 951
    private val msgDraw = 952
    private val msgHit = 953
    /**
     * Delay before the follow-up draw that keeps particle animation running. deltaTime in
     * drawFrameContents scales the animation by this 16 ms frame.
     */
    private val frameIntervalMs = 16L
    /**
     * At most this many queued notes become particles in one frame; the rest wait for the
     * follow-up frames.
     */
    private val maxNotesPerFrame = 3

    /**
     * Forwards the flags and values unchanged to the keyboard renderer's colour setup.
     */
    fun setKeyboardOptions(
        firstFlag: Boolean,
        secondFlag: Boolean,
        firstValue: Int,
        secondValue: Int
    ) {
        keyboardRenderer.configureColors(firstFlag, secondFlag, firstValue, secondValue)
    }

    fun updateKeyboardLayout(
        throttle: Int,
        comfortOffset: Int,
        whiteKeyWidth: Int,
        blackKeyWidth: Int,
        blackKeyHeight: Int
    ) {
        keyboardRenderer.configure(
            throttle,
            comfortOffset,
            whiteKeyWidth,
            blackKeyWidth,
            blackKeyHeight
        )

    }

    fun setKeyboardEnabled(enabled: Boolean) {
        keyboardRenderer.setColorByPitch(enabled)
    }

    fun setKeyboardVisible(visible: Boolean) {
        keyboardRenderer.setEmitting(visible)
    }

    fun setKeyAlpha(alpha: Float) {
        keyAlpha = alpha.coerceAtLeast(0f)
    }

    /**
     * Copies NoteLayout values into the paints: offsetX sets the bar line and label colour,
     * paddingLeft the line width, paddingBottom the finger text size, and the leftX…height fields
     * the seven note colours and the hit colour. Nothing redraws here, so the new paints appear on
     * the next frame.
     */
    public fun setDrawStyle(drawStyle: NoteLayout) {
        this.drawStyle = drawStyle
        noteBodyPaint.style = Paint.Style.FILL
        noteBodyPaint.isAntiAlias = true
        barLinePaint.color = drawStyle.offsetX
        barLinePaint.strokeWidth = drawStyle.paddingLeft.toFloat()
        fingerPaint.color = Color.WHITE
        fingerPaint.textAlign = Paint.Align.CENTER
        fingerPaint.textSize = drawStyle.paddingBottom.toFloat()
        fingerPaint.flags = Paint.ANTI_ALIAS_FLAG
        labelPaint.color = drawStyle.offsetX
        labelPaint.textAlign = Paint.Align.CENTER
        labelPaint.textSize = 12.dpToPx()
        labelPaint.flags = Paint.ANTI_ALIAS_FLAG
        rightNotePaint.color = drawStyle.leftX
        rightNoteEdgePaint.color = drawStyle.topY
        rightNoteHighlightPaint.color = drawStyle.rightX
        leftNotePaint.color = drawStyle.width
        leftNoteHighlightPaint.color = drawStyle.bottomY
        leftNoteEdgePaint.color = drawStyle.centerX
        leftNoteAccentPaint.color = drawStyle.centerY
        hitLeftPaint.color = drawStyle.height
    }

    fun setLayoutStyle(layoutStyle: SequenceLayoutStyle){
        this.layoutStyle=layoutStyle
    }

    /**
     * A null set counts as empty. Highlight flags on existing notes are recomputed at once, and a
     * draw is posted. The draw is dropped if there is no render thread yet or the view is paused.
     */
    fun setHandFilter(enabled: Boolean, handNotes: Set<Int>?) {
        handFilterEnabled = enabled
        highlightedNotes = if (enabled) (handNotes ?: emptySet()) else emptySet()
        refreshNoteVisibility()
        handler?.sendEmptyMessage(msgDraw)
    }

    fun setStartIndex(index: Int) {
        startIndex = index
    }

    /**
     * Has no effect on keyCount until setSequence runs again. getKeyCenterX reads the range on
     * every call.
     */
    fun setNoteRange(lowest: Int, highest: Int) {
        lowestNote = lowest
        highestNote = highest
    }


    /**
     * 控制滑块的时间（与滚动有关）
     */
    fun setPlaybackTime(time: Long) {
        playbackTime = time
    }


    fun setOnRenderReady(callback: () -> Unit) {
        onRenderReady = callback
    }


    fun setPaused(value: Boolean) {
        paused = value
    }


    /**
     * When the view is sized and the render thread exists, a relayout is put at the front of the
     * queue, ahead of pending draws. Otherwise layout waits for the surface callbacks.
     */
    fun setPracticeConfig(config: PracticeConfig?) {
        practiceConfig = config
        if (viewHeight > 0 && viewWidth > 0 && handler != null) {
            val message = Message()
            message.what = msgRelayout
            handler?.sendMessageAtFrontOfQueue(message)
        }
    }

    fun setUsePrimaryIndex(value: Boolean) {
        usePrimaryIndex = value
    }

    /**
     * Only stores the sequence and counts white keys, for example 52 for the default range
     * 21..108. Layout happens later, on surface creation, a size change or setPracticeConfig.
     */
    fun setSequence(sequence: MidiSequence) {
        midiSequence = sequence
        sequenceStartTime = sequence.start
        keyCount = 0
        for (i in lowestNote..highestNote) {
            if (!NoteUtils.isBlackKey(i.toByte())) {
                keyCount++
            }
        }
    }

    fun releaseNote(note: Int) {
        // 清除所有待处理的同音高音符
        while (pendingNotes.remove(note)) {}
        // 从渲染器中移除该音符
        keyboardRenderer.removeNote(note)
        // 触发重绘
        handler?.sendEmptyMessage(msgDraw)
    }

    /**
     * 标记命中的音符，hitAlpha不为空时同时设置其透明度
     */
    fun markNoteHit(eventIndex: Int, hitAlpha: Float? = null) {
        // Goes to the front of the queue so a hit is drawn before any draws already queued. When
        // hitAlpha is given, arg2 = 1 tells handleHit to read obj as the note's temporary size.
        if (handler != null) {
            val message = Message()
            message.what = msgHit
            message.arg1 = eventIndex
            if (hitAlpha != null) {
                message.arg2 = 1
                message.obj = hitAlpha
            }
            handler?.sendMessageAtFrontOfQueue(message)
        }
    }

    /**
     * surface绘制
     */
    private fun drawFrame() {
        // Draws nothing until a layout with notes exists and the surface is valid.
        if (indexDirty) {
            surface?.let {
                if (it.isValid) {
                    // currentTimeMillis/16 % 10 is 0 for one 16 ms window in every 160 ms, so the
                    // cache is pruned on roughly one frame in ten at 60 fps.
                    if (System.currentTimeMillis().div(16L).rem(10).toInt() == 0) {
                        pruneRenderCache()
                    }
                    // This is the row at the current scroll position. For example, sequenceHeight
                    // 5000, scrollOffset 3200 and viewHeight 1000 give 1.8, so row 1.
                    val top = (sequenceHeight - scrollOffset) / viewHeight
                    val set: MutableSet<Int>? =
                        if (usePrimaryIndex) primaryIndex?.get(top.toInt()) else //获取key所在y轴上的位置
                            secondaryIndex?.get(top.toInt())
                    var canvas: Canvas? = null
                    // If lockCanvas throws, canvas stays null and the finally block draws nothing.
                    // drawFrameContents unlocks only a canvas it actually received.
                    try {
                        canvas = surface?.lockCanvas(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.error(e.message)
                    } finally {
                        // runSafely wraps the drawing, so an exception while drawing does not end
                        // the render thread's message loop.
                        runSafely {
                            canvas?.let { lockedCanvas ->
                                drawFrameContents(lockedCanvas, set, top.toInt())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the x where a particle for this note spawns. It uses the layout key's centre when
     * layoutStyle has the note, found by a linear search on each call.
     */
    private fun getKeyCenterX(note: Int): Float {

        layoutStyle?.let { layout ->
            val key = layout.keys.find { it.note == note }

            if (key != null) {
                // 使用精确的键盘布局数据
                return key.x + key.width / 2f
            }
        }
        // 计算白键总数(用于降级方案)
        var whiteKeyCount = 0
        // In the fallback, white key width is viewWidth / white-key count as a float, without the
        // rounding up used in rebuildLayout. For example, 1080 / 52 ≈ 20.77.
        for (n in lowestNote..highestNote) {
            if (!NoteUtils.isBlackKey(n.toByte())) {
                whiteKeyCount++
            }
        }

        // 计算白键宽度
        val whiteKeyWidth = if (whiteKeyCount > 0) viewWidth.toFloat() / whiteKeyCount else 0f

        // 降级:使用原始计算方法
        val whiteKeysBefore = NoteUtils.countWhiteKeys(lowestNote, note)

        // A black key maps to the boundary after the white keys counted before it, so its particle
        // starts on that edge rather than on a key centre.
        return if (NoteUtils.isBlackKey(note.toByte())) {
            // 黑键: 放在左侧白键的右边缘
            (whiteKeysBefore * whiteKeyWidth)
        } else {
            // 白键:放在中心
            (whiteKeysBefore * whiteKeyWidth) + (whiteKeyWidth / 2f)
        }
    }

    /**
     * Posts a draw only when scrollOffset changed since the last posted draw and at least
     * throttleMs have passed. Calls that land inside the gap are dropped, not deferred.
     */
    fun throttleRedraw() {//加入渲染队列（节流模式）
        if (scrollOffset != lastFlashScroll) {
            val time = System.nanoTime()
            if (lastRedrawNanos == 0L) {
                lastRedrawNanos = time
            }
            // The nanosecond gap is cut down to whole milliseconds first, so a 3.9 ms gap counts
            // as 3 and no draw is posted.
            if ((time - lastRedrawNanos).div(1000000) >= throttleMs) {
                handler?.obtainMessage(msgDraw)?.sendToTarget()
                lastFlashScroll = scrollOffset
                lastRedrawNanos = time
            }
        }
    }


    /**
     * 清屏，绘制键盘效果、小节线和当前可见范围内的音符；
     * surface.unlockCanvasAndPost(canvas)放到finally内，保证出现异常时canvas也会被释放
     */
    private fun drawFrameContents(canvas: Canvas, rowSet: MutableSet<Int>?, top: Int) {
        try {

            // The TextureView surface is cleared to transparent each frame, so only what this
            // frame draws is shown.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // Each queued note is spawned 18 dp above the bottom of the view, at its key's centre
            // x.
            for (i in 0 until maxNotesPerFrame) {
                val note = pendingNotes.poll() ?: break
                val centerX = getKeyCenterX(note)
                val y = viewHeight - dpToPx(18)
                keyboardRenderer.spawn(centerX, y, note, keyAlpha)
            }

            // deltaTime counts elapsed frames at 16 ms each, with the gap capped at 50 ms. For
            // example, a 33 ms gap gives 2.06, and a 200 ms stall gives 3.125, which is then
            // clamped to 3. The first frame uses 1.
            val currentTime = System.currentTimeMillis()
            val deltaTime = if (lastFrameTime == 0L) {
                1f
            } else {
                ((currentTime - lastFrameTime).coerceAtMost(50L) / 16f)
            }
            lastFrameTime = currentTime
            // Passed to the renderer as keyTop: 60 dp, or 12% of the view height when that is
            // larger.
            val keyTop = max(60.dpToPx(), viewHeight * 0.12f)
            keyboardRenderer.updateAndDraw(
                canvas,
                deltaTime.coerceIn(0.2f, 3f),
                keyAlpha,
                keyTop
            )


            // Notes and bar lines are drawn only when the row at the current scroll position has
            // an entry in the chosen index table. Otherwise only the keyboard effects appear.
            if (rowSet != null) {
                // On devices matching DeviceManager.isMpDevice the margin comes from
                // drawStyle.paddingTop; on others it is 1 dp. Only cornerRadius is passed on
                // below.
                val activeMarginTop: Number =
                    if (DeviceManager.isMpDevice()) drawStyle.paddingTop else dpToPx(1)
                val highlightRadius = activeMarginTop.toFloat()
                val centerRadius = activeMarginTop.toFloat()
                val cornerRadius = drawStyle.paddingRight.toFloat()
                drawBarMarkRange(canvas, top)
                // Notes are gathered from every row in the visible range, not only the current
                // row, so a tall note that spans several rows is still found.
                val range = visibleRange
                val renderList = mutableListOf<Pair<Int, NoteState>>()
                val currentNotePositions = notePositions
                if (currentNotePositions != null) {
                    // A note indexed in several rows is listed once per row, so it can be drawn
                    // more than once in a frame. Indices at or past the list size are skipped.
                    for (y in range.first..range.last) {
                        val indexSet =
                            if (usePrimaryIndex) primaryIndex?.get(y) else secondaryIndex?.get(y)
                        if (indexSet != null) {
                            for (index in indexSet) {
                                if (index < currentNotePositions.size) {
                                    val note = currentNotePositions[index]
                                    if (updateRenderCache(note, index)) {
                                        renderList.add(index to note)
                                    }
                                }
                            }
                        }
                    }
                    // The cache was filled by updateRenderCache just above. Entries missing from
                    // it are skipped rather than drawn with stale values.
                    renderList.forEach { (index, note) ->
                        val cache = renderCacheByIndex[index] ?: return@forEach
                        keyboardRenderer.drawGlow(
                            canvas,
                            note.column.toFloat(),
                            cache.top,
                            note.row.toFloat(),
                            cache.bottom,
                            note.flags,
                            note.hand,
                            note.visible,
                            cornerRadius,
                            note.size,
                            if (note.highlighted) {
                                // When a note is highlighted, its colour depends on whether it was
                                // hit (visible); a null colour leaves the renderer's own choice.
                                if (note.visible) activeNoteColor else idleNoteColor
                            } else {
                                null
                            }
                        )
                        // Finger numbers 6–10 are shown as 1–5. The text alpha follows the note's
                        // size, so a hit with hitAlpha 0.5 is drawn at about 127.
                        if (note.state > 0) {
                            val alpha =
                                (note.size.coerceIn(0f, 1f) * 255).toInt().coerceIn(0, 255)
                            fingerPaint.alpha = alpha
                            canvas.drawText(
                                (if (note.state > 5) note.state - 5 else note.state).toString(),
                                cache.centerX,
                                cache.bottom - dpToPx(4),
                                fingerPaint
                            )
                        }
                    }
                }
            }
        } finally {
            surface?.unlockCanvasAndPost(canvas)
        }
    }

    /**
     * 更新音符的绘制缓存，不可见时返回false
     */
    private fun updateRenderCache(note: NoteState, index: Int): Boolean{
        // Turns the note's sequence-space edges into screen coordinates and keeps them in the
        // reusable cache entry. Returns false when the note lies entirely above or below the view.
        // The rest of the cache is left unchanged in that case.
        val cache = renderCacheByIndex.getOrPut(index) { NoteRenderCache() }
        // position.duration holds the y of the note's end, which is higher up, so it becomes the
        // top. position.offsetY holds the y of its start, which becomes the bottom.
        cache.top = viewHeight - (scrollOffset - note.duration)
        cache.bottom = viewHeight - (scrollOffset - note.offsetY)
        if(!isVisible(note, cache)){
            return false
        }
        // column and row are the note's left and right x, so this is its horizontal midpoint. For
        // example, 100 and 121 give 110.5.
        cache.centerX = note.column + (note.row - note.column) / 2f
        cache.isLeftHand = note.hand == PlayHand.left
        // isSimpleMode is set when the relevant paint colour equals the fixed colour constant for
        // that hand.
        cache.isSimpleMode =
            (cache.isLeftHand && rightNotePaint.color == Color.parseColor("#C70F4F")) ||
                    (!cache.isLeftHand && leftNoteHighlightPaint.color == Color.parseColor("#188CFF"))
        return true

    }

    /**
     * The note counts as visible when any part of it overlaps 0..viewHeight. A note that touches
     * the edges exactly still counts.
     */
    private fun isVisible(note: NoteState, cache: NoteRenderCache): Boolean {
        val top = cache.top
        return !(cache.bottom < 0f) && !(top > viewHeight)
    }

    /**
     * playbackTime is stored even when there is no sequence or practice config; scrollOffset
     * changes only when both exist.
     */
    fun seekPlayback(time: Long) {
        playbackTime = time
        if (midiSequence == null) return
        val config = practiceConfig ?: return
        // elapsed is measured from the sequence start minus the padding interval, the same origin
        // rebuildLayout uses. Time 0 there puts scrollOffset at sequenceHeight.
        val elapsed = time - (sequenceStartTime - config.paddingInterval)
        // The distance is rounded to one decimal with HALF_DOWN. For example, elapsed 1234 ms at
        // 260 px/s gives 320.84, which becomes 320.8, so scrollOffset = sequenceHeight - 320.8.
        val speed = BigDecimal(elapsed * fallingSpeed)
            .divide(BigDecimal(1000), 1, RoundingMode.HALF_DOWN).toFloat()
        scrollOffset = sequenceHeight - speed
    }

    /**
     * Stores the size and creates a new Surface. The render thread and its Handler are created
     * only the first time. Until onLooperPrepared runs on that thread, handler is null and posted
     * messages are dropped.
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        viewWidth = width
        viewHeight = height.toFloat()
        // A Surface left from an earlier texture is released before it is replaced.
        surface?.release()
        surface = Surface(surfaceTexture)
        if (renderThread == null) {
            renderThread = object : HandlerThread("drawingSequence") {
                override fun onLooperPrepared() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY)
                    super.onLooperPrepared()
                    // The Handler is bound to this thread's looper, so relayout, draw and hit
                    // handling all run one at a time on it.
                    if (handler == null) {
                        handler= object : Handler(looper) {
                            override fun handleMessage(msg: Message) {
                                super.handleMessage(msg)
                                // While paused, draws and hits are dropped rather than deferred.
                                // Relayouts still run.
                                if (paused && msg.what != msgRelayout) return
                                if (msg.what == msgRelayout) {
                                    runSafely {
                                        rebuildLayout()
                                    }
                                } else if (msg.what == msgDraw) {
                                    // Draw requests already queued are removed before drawing, so
                                    // a burst of requests becomes one frame.
                                    removeMessages(msgDraw)

                                    drawFrame()
                                    // While particles or queued notes remain, another draw is
                                    // scheduled 16 ms later, unless one is already waiting. This
                                    // keeps the animation running without outside calls.
                                    if ((pendingNotes.isNotEmpty() || keyboardRenderer.hasParticles()) && !hasMessages(msgDraw)) {
                                        sendEmptyMessageDelayed(msgDraw, frameIntervalMs)
                                    }
                                    if (!renderReady) {
                                        onRenderReady?.invoke()
                                        renderReady = true
                                    }
                                } else if (msg.what == msgHit) {
                                    handleHit(msg)
                                }
                            }
                        }
                    }
                    // The first layout runs here if a sequence was set before the surface
                    // appeared.
                    if (midiSequence != null) {
                        runSafely {
                            rebuildLayout()
                        }
                    }
                }
            }
        }
        // start() runs unconditionally, including on an existing thread left from an earlier call.
        renderThread?.start()
    }

    /**
     * 把命中的音符标记为已按下，优先在当前行内查找
     */
    private fun handleHit(msg: Message) {
        // Finds the note whose lane equals the event index, marks it hit (visible), and for
        // temporary hits sets its size to the clamped alpha. It then draws at once instead of
        // posting a draw.
        val eventIndex = msg.arg1
        val isTemp = msg.arg2 == 1
        // Only messages sent with arg2 = 1 carry a Float in obj. A missing or non-Float obj falls
        // back to size 1.
        val scale = if (isTemp) (msg.obj as? Float)?.let {
            it.coerceIn(0f, 1f)
        } ?: 1f else 1f
        // Searches the current row of primaryIndex first, because the note just hit is expected
        // near the scroll position.
        val top = (sequenceHeight - scrollOffset) / viewHeight
        val indexMap = primaryIndex
        val indexSet = indexMap?.get(top.toInt()) ?: emptySet<Int>()
        val positions = notePositions
        if (positions != null) {
            var matched = false
            for (idx in indexSet) {
                val note = positions[idx]
                if (note.lane != eventIndex) continue
                note.visible = true
                if (isTemp) note.size = scale
                matched = true
                break
            }
            // If the current row has no match, the whole list is scanned and the first note with
            // that lane is marked.
            if (!matched) {
                for (note in positions) {
                    if (note.lane == eventIndex) {
                        note.visible = true
                        if (isTemp) note.size = scale
                        break
                    }
                }
            }
        }
        drawFrame()
    }

    /**
     * Relayout runs only for a non-zero size, and only once the render thread's Handler exists.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        viewWidth = width
        viewHeight = height.toFloat()
        if (width > 0 && viewHeight > 0f) {
            handler?.obtainMessage(msgRelayout)?.sendToTarget()
        }
    }

    /**
     * After this, handler is null, so setters that post messages do nothing until a new surface
     * appears. Particles are cleared so they do not carry over.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // quitSafely lets messages that are already due finish before the thread stops.
        renderThread?.quitSafely()
        renderThread = null
        handler = null
        this.surface?.release()
        this.surface = null
        keyboardRenderer.clear()
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * 根据序列和视图尺寸重新计算所有音符的位置、行索引和小节线
     */
    private fun rebuildLayout() {
        // Does nothing without a sequence or before the height is known. It expects practiceConfig
        // to be set once the sequence has notes, because the playability checks read
        // practiceConfig!!.
        val sequence = midiSequence ?: return
        if (viewHeight == 0f) return
        // When layoutStyle exists, keys are indexed by note number so each note's x comes from the
        // keyboard layout instead of equal white-key widths.
        val keyMap = layoutStyle?.let { style ->
            SparseArray<SequenceLayoutKey>().apply {
                style.keys.forEach { key -> put(key.note, key) }
            }
        }
        // start calculate note data
        indexDirty = false
        val firstTimestamp = sequence.start
        val lastTimestamp = sequence.end
        // fallingSpeed may change here, so the scroll positions set by seekPlayback before this
        // call use the old speed.
        fallingSpeed = layoutStyle?.drawStyle?.hps ?: fallingSpeed
        val sequenceDuration = lastTimestamp - firstTimestamp
        // The sequence height is one screen plus the distance covered in the sequence duration
        // plus padding. For example, viewHeight 1000, speed 260, duration 60000 ms and padding
        // 2000 ms give 1000 + 16120 = 17120.
        sequenceHeight = viewHeight + fallingSpeed * (sequenceDuration + (practiceConfig?.paddingInterval
            ?: 0L)) / 1000
        // The scroll is reset to the sequence start, so the first note starts at the bottom edge
        // until seekPlayback moves it.
        scrollOffset = sequenceHeight
        // White key width is viewWidth/keyCount rounded up to a whole pixel. For example, 1080/52
        // = 20.77, which becomes 21. A keyCount of 0 makes BigDecimal.divide throw.
        val whiteKeyWidth = BigDecimal(viewWidth).divide(
            BigDecimal(keyCount), 0,
            RoundingMode.UP
        ).toFloat().toInt()//按照屏幕宽度/白键数量=平均白键宽度，定义白键宽度
        // Black keys are 3/5 of a white key, with odd results bumped to even. For example, 21
        // gives 12 and 22 gives 13, which becomes 14.
        val blackKeyWidth = (whiteKeyWidth * 3 / 5).let { blackWidth ->
            if (blackWidth % 2 == 1) blackWidth + 1 else blackWidth
        }
        notePositions = CopyOnWriteArrayList()
        // The time origin is the first timestamp minus the padding interval. It must match the
        // origin in seekPlayback so that notes reach the bottom at their own time.
        val offsetY = firstTimestamp - (practiceConfig?.paddingInterval ?: 0L)
        // Numbering of bar marks. Only events with a positive nextEndTime add a mark and advance
        // the count.
        var playHandNumber = startIndex + 1
        tickMarks = SparseArray()
        sequence.midiEvents?.forEach { note ->
            val endTime = note.nextEndTime
            if (endTime > 0) {
                val offsetY2 =
                    sequenceHeight - (fallingSpeed * (endTime - offsetY) / 1000)
                // The row comes from the sequence-space y. The mark is also stored one row lower
                // so that row's frames can find it too.
                val index = ((sequenceHeight - offsetY2) / viewHeight).toInt()
                addBarMark(
                    offsetY2,
                    playHandNumber,
                    index,
                    tickMarks
                )
                if (index > 0) {
                    addBarMark(offsetY2, playHandNumber, index - 1, tickMarks)
                }
                playHandNumber++
            }
        }
        primaryIndex = SparseArray()
        secondaryIndex = SparseArray()
        val count = sequence.noteCount
        var duplicate = 0
        var duplicate2 = 0
        for (noteIndex in 0 until count) {
            val note = sequence.getEventByReversedNotePosition(noteIndex)
            // Notes not playable for the configured hand get no NoteState. Indices in
            // notePositions therefore do not match the sequence's note positions.
            if(!note.noteMessage.isPlayable(practiceConfig!!.hand)){
                continue
            }
            val position = NoteState()
            val i = note.noteMessage.note.toInt()
            position.hand = note.noteMessage.playHand2()
            // The field named duration holds the y of the note's end time, and offsetY below holds
            // the y of its start time plus 20 ms. At 260 px/s, the 20 ms moves the bottom edge up
            // by 5.2 px.
            position.duration = sequenceHeight - (fallingSpeed * (note.timestamp + note.noteMessage.duration - offsetY) / 1000).toFloat()
            position.offsetY = sequenceHeight - (fallingSpeed * (note.timestamp + 20 - offsetY) / 1000).toFloat()


            // When layoutStyle exists, notes whose key is missing from it get x edges at
            // -9999/-9998, far left of the canvas, so they are never seen.
            if(keyMap != null) {
                val key = keyMap.get(i)
                if (key == null) {
                    position.column = -9999
                    position.row = -9998
                } else if(layoutStyle != null){
                    // A black key is centred on the right edge of the layout key one semitone
                    // below, or on x = 0 if that key is absent. duplicate2 holds that edge.
                    if (key.isBlackKey) {
                        // 黑键：放在对应的左侧白键的右边缘
                        val whiteKeyBefore = keyMap.get(i - 1)
                        if (whiteKeyBefore != null) {
                            duplicate2 = whiteKeyBefore.x + whiteKeyBefore.width
                        } else {
                            duplicate2 = 0
                        }
                    }

                    if (key.isBlackKey) {
                        // 黑键：居中于duplicate2位置
                        duplicate = duplicate2 - key.width / 2
                    } else {
                        // 白键：使用自己的位置
                        duplicate = key.x // 使用白键自己的 x 坐标
                    }
                    val right = duplicate + key.width
                    position.column = duplicate
                    position.row = right
                }
            }else{
                // Equal-width path: x is whiteKeyWidth times the count from
                // NoteUtils.countWhiteKeys. Black keys are shifted left by half their width so
                // they straddle that boundary.
                val i3 = NoteUtils.countWhiteKeys(lowestNote, i)
                val isBlack = NoteUtils.isBlackKey(i.toByte())
                duplicate = if (isBlack) {
                    whiteKeyWidth * i3 + 0 - blackKeyWidth / 2
                } else {
                    whiteKeyWidth * i3 + 0
                }
                val right = duplicate + if (isBlack) blackKeyWidth else whiteKeyWidth
                position.column = duplicate
                position.row = right
            }


            // 指法
            val attFloat = note.noteMessage.finger().toInt()
            // Finger values above 5 are brought back into 1–5. The label is set only for notes
            // playable by the fingering hand, while state keeps the raw value for drawing.
            val att: Int = if (attFloat > 5) attFloat - 5 else attFloat
            if (note.noteMessage.isPlayable(practiceConfig!!.fingeringHand) && att < 6 && att > 0) {
                position.label = "$att"
            }

            // A note that has a finger number also takes its hand from playHand() rather than
            // playHand2().
            if (att > 0) {
                position.state = attFloat
                position.hand = note.noteMessage.playHand()
            }
            //other setup
            if (note.isLevelStartNote) {
                // The solfege name comes from the pitch class. For example, note 60 gives index 0.
                position.text = Keyboard.SOLFEGE_NAMES[i % 12]
            }

            // lane is the value that handleHit and the hand filter match. flags holds the MIDI
            // note number that is passed to drawGlow.
            position.lane = note.seqIndex
            position.flags = i
            position.layer = note.tick
            position.level = note.eventId
            notePositions?.add(position)
            // The position just appended is the value stored in the row tables.
            val positionIndex = (notePositions?.size ?: 0) - 1
            // The bottom row comes from the note's start edge, and dOffset is one past its top
            // row. Both are then used for the two index tables.
            duplicate = ((sequenceHeight - position.offsetY) / viewHeight).toInt()
            val dOffset =
                1 + ((sequenceHeight - position.duration) / viewHeight).toInt()
            // The primary table starts one row below the note's bottom row, unless that row is 0.
            val firstRow = if (duplicate > 0) duplicate - 1 else duplicate
            for (yIndex in firstRow until dOffset) {
                indexNote(positionIndex, yIndex, primaryIndex)
            }
            // The secondary table includes dOffset itself, so it covers one row above the note's
            // top and ends at its bottom row.
            for (yIndex in dOffset downTo duplicate) {
                indexNote(positionIndex, yIndex, secondaryIndex)
            }
        }

        notePositions?.let {
            if (!it.isEmpty()) {
                // The final mark is labelled startIndex and placed at the last note's start edge,
                // in the row held in duplicate.
                addBarMark(it.get(it.size - 1).offsetY, startIndex, duplicate, tickMarks)
                indexDirty = true
            }
        }
        refreshNoteVisibility()
    }

    /**
     * Adds the note position to the set for the row, creating the set the first time the row is
     * used. Duplicates are ignored.
     */
    private fun indexNote(note: Int, duplicate: Int, rows: SparseArray<MutableSet<Int>>?) {
        if (rows == null) return
        val set = rows.get(duplicate)
        if (set == null) {
            val newSet: MutableSet<Int> = HashSet()
            newSet.add(note)
            rows.append(duplicate, newSet)
        } else if (!set.contains(note)) {
            set.add(note)
        }
    }

    /**
     * Appends one labelled mark at sequence-space y to a row's list. Unlike indexNote, it keeps
     * duplicates.
     */
    private fun addBarMark(
        y: Float, barIndex: Int, row: Int,
        marks: SparseArray<MutableList<Cursor2>>?
    ) {
        if (marks != null) {
            val list = marks.get(row)
            val mark = Cursor2()
            mark.value = y
            mark.index = barIndex
            if (list == null) {
                val newList: MutableList<Cursor2> = ArrayList()
                newList.add(mark)
                marks.append(row, newList)
            } else {
                list.add(mark)
            }
        }
    }

    /**
     * Marks every note as not hit and resets its size to full, so hit colours and finger text
     * alpha go back to their defaults. It posts no redraw.
     */
    fun resetNotes() {
        val list = notePositions ?: return
        for (note in list) {
            note.visible = false
            note.size = 1f
        }
    }

    /**
     * With the filter off, every note is unhighlighted. With it on, only left-hand notes whose
     * lane is not in highlightedNotes are highlighted.
     */
    private fun refreshNoteVisibility() {
        val list = notePositions ?: return
        for (note in list) {
            if (!handFilterEnabled) {
                note.highlighted = false
                continue
            }
            note.highlighted = note.hand == PlayHand.left && !highlightedNotes.contains(note.lane)
        }
    }

    // 计算需要绘制的音符范围
    private val visibleRange: IntRange
        get() {
            // 屏幕显示范围加缓冲
            val (top, bottom) = getVisibleBounds(0)

            // 上下各多计算一行作为安全边界
            val startIndex = ((sequenceHeight - bottom) / viewHeight).toInt() - 1
            // Converts the padded visible bounds into row numbers, with one extra row on each
            // side. For example, viewHeight 1000, sequenceHeight 5000 and scrollOffset 4000 give
            // bounds 2900..4100 and rows -1..3, which are clamped to 0..3 because total is 5.
            val endIndex = ((sequenceHeight - top) / viewHeight).toInt() + 1

            // 限制索引范围
            val total = (sequenceHeight / viewHeight).toInt()
            return IntRange(max(0, startIndex), min(endIndex, total))
        }

    // 屏幕可见的纵向范围（上下各加10%高度的缓冲）
    private fun getVisibleBounds(screen: Int): Pair<Float, Float> {
        // Sequence-space y for screen top and bottom are scrollOffset - viewHeight and
        // scrollOffset, each widened by 10% of the view height. The parameter is not used.
        val margin = viewHeight * 0.1f
        return scrollOffset - viewHeight -margin to scrollOffset + margin
    }

    /**
     * Keeps cache entries only for notes indexed in currently visible rows, so the cache does not
     * keep every note ever shown.
     */
    private fun pruneRenderCache() {
        val range = visibleRange
        val indices = LinkedHashSet<Int>()
        for (i in range.first..range.last) {
            val set = if (usePrimaryIndex) primaryIndex?.get(i) else secondaryIndex?.get(i)
            if (set != null) {
                indices.addAll(set)
            }
        }
        // Removing keys from the key set also removes those entries from the map.
        renderCacheByIndex.keys.retainAll(indices)
    }

    /**
     * Draws each mark of the visible rows whose screen y lies in 0..viewHeight: a line from four
     * times drawStyle.spacing to the right edge, and its label at x = 15 dp, 3 dp above the line.
     * The top parameter is not read.
     */
    private fun drawBarMarkRange(canvas: Canvas, top: Int) {//画时间线
        val range = visibleRange
        val scaledWidth = drawStyle.spacing * 2
        // 绘制当前帧的数据
        for (i in range.first..range.last) {
            val markList = tickMarks?.get(i) ?: continue
            markList.forEach { mark ->
                val y = viewHeight - (scrollOffset - mark.value)
                if (y in 0f..viewHeight) {
                    canvas.drawLine(
                        (scaledWidth * 2).toFloat(), y,
                        viewWidth.toFloat() , y,
                        barLinePaint
                    )
                    canvas.drawText(
                        "${mark.index}", 15.dpToPx(),
                        y-dpToPx(3), labelPaint
                    )
                }
            }
        }
    }

    // 只画指定行的时间线
    private fun drawBarMarks(canvas: Canvas, index: Int) {
        // Same drawing as drawBarMarkRange, but for marks from a single row.
        val markList = tickMarks?.get(index)
        if (markList != null) {
            val scaledWidth = drawStyle.spacing * 2
            markList.forEach { mark ->
                val y = viewHeight - (scrollOffset - mark.value)
                if (y in 0f..viewHeight) {
                    canvas.drawLine(
                        (scaledWidth * 2).toFloat(), y,
                        viewWidth.toFloat(), y,
                        barLinePaint
                    )
                    canvas.drawText(
                        "${mark.index}", 15.dpToPx(),
                        y - dpToPx(3), labelPaint
                    )
                }
            }
        }
    }


    /**
     * 画音符
     */
    private fun drawNoteBody(
        canvas: Canvas,
        note: NoteState,
        cache: NoteRenderCache,
        radius: Float
    ) {
        // Hit notes (visible) use leftNotePaint's colour for the left hand and hitLeftPaint's for
        // the right. Notes not yet hit use rightNotePaint's and leftNoteHighlightPaint's colours.
        noteBodyPaint.color = if (note.visible) {
            if (cache.isLeftHand) leftNotePaint.color else hitLeftPaint.color
        } else {
            if (cache.isLeftHand) rightNotePaint.color else leftNoteHighlightPaint.color
        }
        noteRect.set(note.column.toFloat(), cache.top, note.row.toFloat(), cache.bottom)
        canvas.drawRoundRect(noteRect, radius, radius, noteBodyPaint)
    }

    /**
     * 画带内外边框的音符
     */
    private fun drawNoteWithEdges(
        canvas: Canvas,
        note: NoteState,
        cache: NoteRenderCache,
        edge: Int,
        offset: Float,
        inset: Float,
        radius: Float
    ) {
        // All three paints share the hit colours. Before a hit, the outer edge, inner edge and
        // body each take a separate colour for each hand.
        outlinePaint.color = if (note.visible) {
            if (cache.isLeftHand) leftNotePaint.color else hitLeftPaint.color
        } else {
            if (cache.isLeftHand) rightNoteEdgePaint.color else leftNoteEdgePaint.color
        }
        innerOutlinePaint.color = if (note.visible) {
            if (cache.isLeftHand) leftNotePaint.color else hitLeftPaint.color
        } else {
            if (cache.isLeftHand) rightNoteHighlightPaint.color else leftNoteAccentPaint.color
        }
        highlightPaint.color = if (note.visible) {
            if (cache.isLeftHand) leftNotePaint.color else hitLeftPaint.color
        } else {
            if (cache.isLeftHand) rightNotePaint.color else leftNoteHighlightPaint.color
        }
        drawOuterEdges(canvas, note, cache.top, cache.bottom, edge, offset, inset, radius, outlinePaint)
        drawInnerEdges(canvas, note, cache.top, cache.bottom, edge, offset, inset, radius, innerOutlinePaint)
        noteRect.set(note.column.toFloat(), cache.top, note.row.toFloat(), cache.bottom)
        canvas.drawRoundRect(noteRect, radius, radius, highlightPaint)
    }

    // 音符外侧的四条边
    private fun drawOuterEdges(
        canvas: Canvas,
        note: NoteState,
        top: Float,
        bottom: Float,
        edge: Int,
        offset: Float,
        inset: Float,
        radius: Float,
        paint: Paint
    ) {
        // Draws four strips around the note: left and right strips widened by edge above and
        // below, plus a top and a bottom strip. Their inner sides come from inset and offset.
        val edgeWidth = edge.toFloat()
        val outerTop = top - edgeWidth
        val outerBottom = bottom + edgeWidth
        outerEdgeRect.set(note.column + inset, outerTop, note.column - edgeWidth, outerBottom)
        canvas.drawRoundRect(outerEdgeRect, radius, radius, paint)
        outerEdgeRect.set(note.row - inset, outerTop, note.row + edgeWidth, outerBottom)
        canvas.drawRoundRect(outerEdgeRect, radius, radius, paint)
        outerEdgeRect.set(note.column - edgeWidth, top + offset, note.row + edgeWidth, outerTop)
        canvas.drawRoundRect(outerEdgeRect, radius, radius, paint)
        outerEdgeRect.set(note.column - edgeWidth, outerBottom, note.row + edgeWidth, bottom - offset)
        canvas.drawRoundRect(outerEdgeRect, radius, radius, paint)
    }

    // 音符内侧的四条边
    private fun drawInnerEdges(
        canvas: Canvas,
        note: NoteState,
        top: Float,
        bottom: Float,
        edge: Int,
        offset: Float,
        inset: Float,
        radius: Float,
        paint: Paint
    ) {
        // Draws four strips inside the note's edges, moved in by edge. The top and bottom strips
        // span from column+offset to row-offset, with thickness set by inset.
        val edgeWidth = edge.toFloat()
        val innerTop = top + edgeWidth
        val innerBottom = bottom - edgeWidth
        innerEdgeRect.set(note.column + inset, innerTop, note.column + edgeWidth, innerBottom)
        canvas.drawRoundRect(innerEdgeRect, radius, radius, paint)
        innerEdgeRect.set(note.row - inset, innerTop, note.row - edgeWidth, innerBottom)
        canvas.drawRoundRect(innerEdgeRect, radius, radius, paint)
        innerEdgeRect.set(note.column + offset, innerTop, note.row - offset, top + inset)
        canvas.drawRoundRect(innerEdgeRect, radius, radius, paint)
        innerEdgeRect.set(note.column + offset, bottom - inset, note.row - offset, innerBottom)
        canvas.drawRoundRect(innerEdgeRect, radius, radius, paint)
    }

    /**
     * Queues the note for a particle and asks for a draw. Later frames keep draining the queue,
     * maxNotesPerFrame at a time.
     */
    fun enqueueNote(note: Int) {
        pendingNotes.offer(note)
        handler?.sendEmptyMessage(msgDraw)

    }
}
