/*
 * Draws a scrolling rhythm chart on an OpenGL texture view. loadSequence lays a MIDI sequence out
 * on a tall virtual canvas as note rectangles and level lines, and files their indices under rows
 * one view-height tall. scrollToTime and onPosition move the scroll position and current time.
 * onDrawFrame then looks up the row under the viewport and passes the renderer only the index
 * ranges found there. Renderer work is queued onto the GL thread, and loadSequence needs the view
 * height from onSurfaceTextureAvailable first, because rows divide by it.
 */
package cn.ixdalia.pianist.pp.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.SparseArray
import app.log.AppUtils
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.entity.PlayHand
import com.chillingvan.canvasgl.glview.texture.BaseGLTextureView
import com.chillingvan.canvasgl.glview.GLViewRenderer
import render.DrawCallback
import render.LevelLine
import render.NotePosition
import render.NoteRenderManager
import app.util.dpToPx
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Acts as its own GLViewRenderer (set in init) and as a DrawCallback receiving playback time,
 * state and progress ranges.
 */
class GLRhythmTextureView @JvmOverloads constructor(
    context: Context,
) : BaseGLTextureView(context, null, 0), GLViewRenderer, DrawCallback {
    private var initialized = false
    private var viewWidth = 0
    private var viewHeight = 0

    private var rendererStateObserver: ((view: GLRhythmTextureView) -> Unit)? = null

    /**
     * Created anew in every onSurfaceCreated, so it is null until the GL surface exists.
     */
    private var renderer: NoteRenderManager? = null
    private var contentHeight = 0
    /**
     * Starts at contentHeight and shrinks as time advances, so contentHeight - scrollOffset is the
     * distance scrolled so far.
     */
    private var scrollOffset = 0 //从下往上滚动
    private var notes: ArrayList<NotePosition>? = null

    /**
     * 每行包括以及开始的和以及结束的row，key=row index
     */
    private var topDownRowNotes: SparseArray<CopyOnWriteArraySet<Int>>? = null
    /**
     * Same row buckets as topDownRowNotes, but built from the note's top row down to its bottom
     * row for upward scrolling.
     */
    private var bottomUpRowNotes: SparseArray<CopyOnWriteArraySet<Int>>? = null

    /**
     * 包括该row开始的，和该row结束的
     */
    private var eventRows: SparseArray<CopyOnWriteArraySet<Int>>? = null

    /**
     * Sequence start minus leadTime; scrollToTime measures elapsed pixels from here.
     */
    private var startTime = 0L
    private var currentTime = 0L

    /**
     * 上一个row index
     */
    private var lastRowIndex = -1

    /**
     * Index ranges last sent to the renderer, reused while the viewport stays in the same row.
     */
    private var lastMinNoteIndex = 0
    private var lastMaxNoteIndex = 0
    private var lastMinEventIndex = 0
    private var lastMaxEventIndex = 0

    private var levelStart = 1
    private val pixelsPerSecond = 260 //每秒绘制的像素
    private val leadTime = 500
    private val noteWidth = 40.dpToPx().toInt() //得到单个键的宽度

    private val centerLaneWidth = 50.dpToPx().toInt()


    /**
     * Centres the middle lane horizontally on the screen.
     */
    private val centerLaneX =
        AppUtils.getScreenWidth(context) / 2 - centerLaneWidth / 2
    private val leftLaneX = 69.dpToPx().toInt()
    /**
     * Mirrors leftLaneX from the right edge, leaving room for one note width.
     */
    private val rightLaneX = AppUtils.getScreenWidth(context) - leftLaneX - noteWidth

    /**
     * 上下滚动
     */
    private var scrollTopToDown = true

    fun isInitialized(): Boolean {
        return initialized
    }

    fun loadSequence(sequence: MidiSequence) {
        val startTime = sequence.start
        val endTime = sequence.end
        // Example: start 1000, end 11000, view height 1000 gives 1000 + (10000 + 500) * 260 / 1000
        // = 3730 pixels.
        val contentHeight = viewHeight + ((endTime - startTime + leadTime) * pixelsPerSecond / 1000f).toInt()//提前leadTime
        this.contentHeight = contentHeight
        scrollOffset = contentHeight
        // 计算品阶线
        val levelLines = arrayListOf<LevelLine>()
        val offsetTime = startTime - leadTime

        // levelIndex counts the level lines, starting one past levelStart; the closing line added
        // after the notes uses levelStart itself.
        var levelIndex = levelStart + 1  // skip the first level
        eventRows = SparseArray()
        sequence.midiEvents.forEach {
            val durationTime = it.nextEndTime
            if (durationTime > 0) {
                //具体偏移的像素
                val beginY = contentHeight - ((durationTime - offsetTime) * pixelsPerSecond / 1000f).toInt()
                val row = (contentHeight - beginY) / viewHeight
                val line = LevelLine()
                line.index = beginY
                line.start = levelIndex
                line.end = levelLines.size
                levelLines.add(line)

                // The line's position in levelLines is what gets bucketed; it also goes into the
                // row before, so a line near a row edge is still in range while the previous row
                // is on screen.
                addEventIndexToRow(line.end, row, eventRows)
                if (row > 0) {
                    addEventIndexToRow(line.end, row - 1, eventRows)
                }
                levelIndex++
            }
        }
        this.notes = ArrayList()
        topDownRowNotes = SparseArray()
        bottomUpRowNotes = SparseArray()
        var lastRow = 0
        // Notes are appended in the order getEventByReversedNotePosition returns them, and the
        // list position becomes the index stored in the row buckets.
        for (i in 0 until sequence.noteCount) {
            val event = sequence.getEventByReversedNotePosition(i) //get record event
            val noteMessage = event.noteMessage
            noteMessage?.let {
                val note = NotePosition()
                note.hand = event.noteMessage.playHand()
                // Only pitches 52 and 53 get coordinates; any other pitch keeps NotePosition's
                // default fields but is still indexed. 52 goes to the left or right lane by hand,
                // 53 to the centre lane.
                when (noteMessage.note.toInt()) {
                    52 -> {
                        note.track = contentHeight - (((event.timestamp + noteWidth) * pixelsPerSecond - offsetTime) / 1000).toInt()
                        note.keyIndex = contentHeight - ((event.timestamp - offsetTime) * pixelsPerSecond / 1000f).toInt()
                        if (note.hand == PlayHand.left) {
                            // duration and measure here hold the lane's left and right x
                            // coordinates.
                            note.duration = leftLaneX
                            note.measure = leftLaneX + noteWidth
                        } else {
                            note.duration = rightLaneX
                            note.measure = rightLaneX + noteWidth
                        }
                    }
                    53 -> {
                        note.track = contentHeight - (((event.timestamp + centerLaneWidth) * pixelsPerSecond - offsetTime) / 1000).toInt()
                        note.keyIndex = contentHeight - ((event.timestamp - offsetTime) * pixelsPerSecond / 1000f).toInt()
                        note.duration = centerLaneX
                        note.measure = centerLaneX + noteWidth
                    }
                }
                note.tick = event.seqIndex
                note.noteType = noteMessage.note
                this.notes?.add(note)
                val noteIndex = this.notes!!.size - 1 //获取到index
                // lastRow is the row of the note's keyIndex edge, beginRow the row of its track
                // edge.
                lastRow = (contentHeight - note.keyIndex) / viewHeight
                var beginRow = (contentHeight - note.track) / viewHeight
                // One extra row before lastRow is included so the note is found while the previous
                // row is displayed.
                var row = if (lastRow > 0) lastRow - 1 else lastRow
                while (row <= beginRow) {
                    addNoteIndexToRow(noteIndex, row, topDownRowNotes)
                    ++row
                }
                // The upward bucket list runs one row beyond beginRow, down to lastRow.
                beginRow++
                while (beginRow >= lastRow) { //绘制往上滑动
                    addNoteIndexToRow(noteIndex, beginRow, bottomUpRowNotes)
                    --beginRow
                }
            }
        }

        // Adds a closing level line at the keyIndex of the last note, filed under that note's row.
        if (notes!!.size > 0) {
            val note = notes!![notes!!.size - 1]
            val levelLine = LevelLine()
            levelLine.index = note.keyIndex
            levelLine.start = levelStart
            levelLine.end = levelLines.size
            levelLines.add(levelLine)
            addEventIndexToRow(levelLine.end, lastRow, eventRows)
        }

        this.startTime = startTime - leadTime
        lastRowIndex = -1
        // The renderer is only touched on the GL thread; if it is still null, the notes wait for
        // the next load.
        queueEvent {
            val notes = this.notes
            if (notes != null) {
                renderer?.updateNotes(
                    notes, levelLines
                )
                requestRender()
            }
        }
    }

    /**
     * 添加index的音符到row
     *
     * @param index
     * @param row
     * @param array
     */
    private fun addNoteIndexToRow(index: Int, row: Int, array: SparseArray<CopyOnWriteArraySet<Int>>?) {
        // If the array itself is null nothing is stored; the set ignores an index already present
        // in the row.
        val charArrayList = array?.get(row, null)
        if (charArrayList == null) {
            val list = CopyOnWriteArraySet<Int>()
            list.add(index)
            array?.append(row, list)
        } else {
            charArrayList.add(index)
        }
    }

    /**
     * 包括:品阶线、该row上时间类事件
     *
     * @param index
     * @param row
     * @param array
     */
    private fun addEventIndexToRow(index: Int, row: Int, array: SparseArray<CopyOnWriteArraySet<Int>>?) {

        // 该row还没有事件
        val charArrayList = array?.get(row, null)
        // Same bucketing as addNoteIndexToRow, used for level-line indices.
        if (charArrayList == null) {
            val list = CopyOnWriteArraySet<Int>()
            list.add(index)
            array?.append(row, list)
        } else {
            charArrayList.add(index)
        }
    }

    /**
     * 开始渲染
     */
    fun requestRendererStart() {
        queueEvent {
            // Runs on the GL thread, after any updateNotes queued earlier.
            renderer?.resetNotes()
        }
    }

    /**
     * 滚动到对应时间
     * @param time
     */
    fun scrollToTime(time: Long) {
        // Example: startTime 500, time 1500 gives 1000 * 260 / 1000 = 260 pixels, so scrollOffset
        // becomes contentHeight - 260.
        val offset = (time - startTime) * pixelsPerSecond
        val offset1 = offset.toFloat().toInt() / 1000
        val distanceY = contentHeight - offset1
        scrollOffset = distanceY
        requestRender()
    }

    override fun onPosition(time: Long) {
        currentTime = time
        requestRender()
    }

    override fun onSurfaceCreated() {
        renderer = NoteRenderManager()
        // Textures are reloaded on every new surface; the state observer fires only on the first
        // one.
        applyResources()
        renderer?.resize(viewWidth, viewHeight)
        if (!initialized) {
            rendererStateObserver?.invoke(this)
            initialized = true
        }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
    }

    override fun onEnd() {

    }

    override fun onStateChanged(state: Int) {
        if (renderer != null) {
            queueEvent {
                renderer?.setSpeed(
                    state
                )
            }
        }
    }

    override fun onDrawFrame() {
        // Resetting lastRowIndex forces the ranges to be recomputed on the first frame once the
        // renderer is ready.
        if (renderer?.isReady() != true) {
            lastRowIndex = -1
            return
        }
        renderer?.clearScreen()
        val row = (contentHeight - scrollOffset) / getHeight()

        renderer?.setTime(currentTime)
        // Ranges are only recomputed when the viewport enters a new row; within a row, the cached
        // ranges are sent again with the new scrollOffset.
        if (row != lastRowIndex) {
            lastRowIndex = row  // 得到当前的index
        } else {
            renderer?.scrollTo(
                scrollOffset,
                lastMinNoteIndex,
                lastMaxNoteIndex,
                lastMinEventIndex,
                lastMaxEventIndex
            )
            return
        }

        // When the new row has no notes, lastRowIndex is already updated, so later frames in that
        // row resend the ranges cached earlier.
        if (topDownRowNotes == null || bottomUpRowNotes == null) {
            return
        }

        val rowNotes: Set<Int>?
        rowNotes = if (scrollTopToDown) {
            topDownRowNotes?.get(row, null)
        } else {
            bottomUpRowNotes?.get(row, null)
        }

        if (rowNotes == null || rowNotes.isEmpty()) {
            return
        }

        //得到当前的字段
        val rowEvents = eventRows?.get(row)
        // With no events in the row, min stays 99999 and max stays -1, an empty range for the
        // renderer.
        var minEvent = 99999
        var maxEvent = -1
        if (rowEvents != null && rowEvents.isNotEmpty()) {
            for (i in rowEvents) {
                if (i > maxEvent) {
                    maxEvent = i
                }

                if (i < minEvent) {
                    minEvent = i
                }
            }
        }

        // min starts at the note count and max at -1, so any index found narrows them.
        var min = notes?.size ?: 0
        var max = -1

        for (i in rowNotes) {
            if (i > max) {
                max = i
            }

            if (i < min) {
                min = i
            }
        }

        renderer?.scrollTo(scrollOffset, min, max, minEvent, maxEvent)
        lastMinNoteIndex = min
        lastMaxNoteIndex = max
        lastMinEventIndex = minEvent
        lastMaxEventIndex = maxEvent
    }

    /**
     * 高亮显示
     */
    fun highlightNoteOnLane(tick: Int) {
        // The row lookup divides by the height, so a view with no height yet is skipped.
        val delta = height
        if (delta == 0) {
            return
        }
        val row = (contentHeight - scrollOffset) / delta
        // Always searches the top-down buckets, whatever the scroll direction; only the first note
        // with a matching tick is marked and redrawn.
        val rowNotes = topDownRowNotes?.get(row, null) ?: return
        for (i in rowNotes) {
            //找到音符事件
            val note = notes?.get(i)
            if (note != null && note.tick == tick) {
                note.selected = true
                queueEvent {
                    renderer?.drawNote(note, i)
                }
                break
            }
        }
    }

    private fun applyResources() {
        renderer?.loadTextures(resources)
    }

    /**
     * 绘制范围
     */
    override fun onRangeUpdate(minIndex: Int, maxIndex: Int, from: Long, to: Long, eventType: Int) {
        // Progress updates before the surface exists are dropped, not queued.
        if (renderer != null) {
            queueEvent {
                renderer?.updateProgress(minIndex, maxIndex, from, to, eventType)
            }
        }
    }


    override fun init() {
        super.init()
        setRenderer(this)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureAvailable(surface, width, height)
        viewWidth = width
        viewHeight = height

        // The view size is stored before the GL thread starts, so onSurfaceCreated can resize the
        // renderer to it.
        if (mGLThread == null) {
            createGLThread()
        }
    }

    fun setLevelStart(levelStart: Int) {
        this.levelStart = levelStart
    }

    fun setRendererStateObserver(rendererStateObserver: (view: GLRhythmTextureView) -> Unit) {
        this.rendererStateObserver = rendererStateObserver
    }

    fun setScrollTopToDown(scrollTopToDown: Boolean) {
        this.scrollTopToDown = scrollTopToDown
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Release runs on the GL thread, in order after any queued drawing work.
        queueEvent {
            renderer?.release()
        }
    }


}
