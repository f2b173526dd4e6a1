/*
 * Hosts a single TextureView drawn by a FingeringRenderer and lets horizontal drags scrub the
 * playback position. setPlayerData stores the sequence, takes the drag limit from sequence.end,
 * and attaches the texture view, sequence, ready callback and draw style to the renderer. A
 * touch-down takes the renderer's current position. Each move past the touch slop turns the new
 * pixel offset into a position change, which is posted to the next frame and goes through
 * seekPosition, which seeks and repaints. onLayout stretches the texture view over the whole view.
 */
package cn.ixdalia.pianist.pp.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Choreographer
import android.view.MotionEvent
import android.view.TextureView
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.util.runIfAlive
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import render.FingeringRenderer

/**
 * 简谱播放器视图：基于TextureView渲染，支持拖拽跳转
 */
class NumberedMusicalNotationPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * MIDI序列数据 - 包含乐谱的完整信息
     */
    private var sequence: MidiSequence? = null

    /**
     * 练习条目实体 - 当前播放的练习内容
     */
    private var playingEntry: PracticeEntry? = null

    /**
     * 渲染目标视图
     */
    private val textureView = TextureView(context).apply {
        // A non-opaque texture lets whatever is behind this view show through the parts the
        // renderer leaves transparent.
        isOpaque = false
    }

    /**
     * 渲染器 - 作为TextureView的SurfaceTextureListener
     */
    private val renderer = FingeringRenderer()

    /**
     * 渲染就绪回调 - 当渲染器准备完成时触发
     */
    private var onRenderReady: (() -> Unit)? = null

    private var choreographer: Choreographer = Choreographer.getInstance()

    /**
     * 触摸手势状态管理
     */
    private var touchStartX = 0f
    /**
     * lastOffset is the offset already applied, so each move adds only the change since the
     * previous move.
     */
    private var lastOffset = 0
    private var position = 0L
    /**
     * Only clampedPosition reaches the renderer, while position keeps the unclamped total. With
     * maxPosition 10000 and position 12000, a 100 px drag back gives 11500, which is still clamped
     * to 10000.
     */
    private var clampedPosition = 0L
    private var maxPosition = 0L
    private var isDragging = false
    private var pointerId = -1

    /**
     * 触摸配置参数
     */
    private val msPerPixel: Long = 5 // 滑动速度：每像素对应的位置增量
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop // 触摸阈值

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 🔸 触摸开始：记录初始状态
                touchStartX = ev.x                    // 记录触摸起始位置
                pointerId = ev.getPointerId(0)        // 记录主触摸点ID
                position = renderer.playbackPosition  // 保存当前播放位置
                lastOffset = 0                        // 重置偏移量
            }

            MotionEvent.ACTION_MOVE -> {
                // 🔸 触摸移动：处理拖拽跳转手势

                // 找到主触摸点
                val pointerIndex = ev.findPointerIndex(pointerId)
                // The tracked pointer is no longer in this event, so the move is handed to the
                // default touch handling.
                if (pointerIndex == -1) return super.onTouchEvent(ev)

                val eventX = ev.getX(pointerIndex).toInt()
                // The offset is start minus current, so dragging left gives a positive offset and
                // moves playback forward.
                val offset = (touchStartX - eventX).toInt()  // 计算总偏移量
                val absOffset = abs(offset)

                // 超过触摸阈值才开始拖拽，避免误触
                if (absOffset > touchSlop) {
                    isDragging = true

                    // 计算增量偏移：避免重复计算
                    val delta = offset - lastOffset
                    lastOffset = offset

                    // 🎯 核心算法：像素偏移 → 播放位置
                    // msPerPixel控制滑动灵敏度：值越大，滑动越快
                    position += delta * msPerPixel

                    // 🛡️ 边界保护：确保位置在合理范围内
                    clampedPosition = when {
                        position > maxPosition -> maxPosition  // 超过最大值，限制在末尾
                        position < 0 -> 0                      // 小于0，限制在开头
                        else -> position                       // 正常范围内
                    }

                    // 🎬 触发重绘：通过Choreographer在下一帧更新
                    choreographer.postFrameCallback { seekPosition(clampedPosition) }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    isDragging = false
                    // Only the up event that ends a drag goes to the default onTouchEvent; every
                    // other event falls through to return true.
                    return super.onTouchEvent(ev)
                }
            }
        }
        // Events are never passed to super.dispatchTouchEvent, so the child TextureView receives
        // none of them.
        return true
    }

    fun layoutTexture(width: Int, height: Int) = textureView.layout(0, 0, width, height)


    fun seekToIndex(index: Int) = runIfAlive {
        renderer.sendCursorMessage(index)
    }

    fun highlightNote(eventIndex: Int) = seekToIndex(eventIndex)

    fun stopRendering() = renderer.resetNotes()

    fun updatePlayingEntry(playingEntry: PracticeEntry) {
        this.playingEntry = playingEntry
    }

    fun setPracticeEntry(entry: PracticeEntry) = updatePlayingEntry(entry)

    fun layoutIfSized() {
        val w = width
        val h = height
        // Layout is skipped until the view has a non-zero width and height.
        if (h > 0 && w > 0) layoutTexture(w, h)
    }

    /**
     * 配置渲染器
     */
    private fun setupRenderer() {

        // Clearing first lets setPlayerData run more than once, because adding a view that already
        // has a parent throws.
        removeAllViews()

        addView(textureView)
        textureView.surfaceTextureListener = renderer
        sequence?.let {
            renderer.setSequence(it)
        }

        // The wrapper reads the field when the renderer calls it, so a callback set later through
        // setOnRenderReady still fires.
        renderer.setOnRenderReady {
            onRenderReady?.invoke()
        }
        applyRenderStyle()

    }

    /**
     * 🎨 应用绘制样式：配置渲染器的外观参数
     */
    private fun applyRenderStyle() {
        renderer.setDrawStyle(FingeringRenderer.DrawStyle2().apply {
            shadowColor = Color.BLACK
            accentColor = Color.BLUE
            fillColor = Color.WHITE
            textSize = resources.getDimensionPixelSize(R.dimen.dimen_text_18)
        })
    }

    fun seekPosition(position: Long) {
        renderer.seekTo(position)
        renderer.requestRepaint()
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        // The texture view always fills this view's own bounds.
        layoutTexture(this.right - this.left, this.bottom - this.top)
    }

    fun setOnRenderReady(onRenderReady: () -> Unit) {
        this.onRenderReady = onRenderReady
    }

    /**
     * 设置MIDI数据并配置渲染器
     */
    fun setPlayerData(sequence: MidiSequence) {
        this.sequence = sequence
        // A drag seeks no further than the end of the last note.
        maxPosition = sequence.end
        // setupRenderer runs after the sequence is stored, so the renderer receives the new
        // sequence.
        setupRenderer()
    }

}
