/*
 * Draws a tongue drum board as a custom View: a translucent disc holding 13 or 15 note circles at
 * fixed angles, dashed guide lines running outward from each note, and yellow balls that fly in
 * along those lines onto their notes. The note without an angle gets a yellow ring instead, which
 * shrinks from past the screen edge down to its circle. Callers drive the view through
 * addMovingCircle, removeNote, pauseAll, resumeAndSelect and the restart methods, each keyed by
 * the Long id that the add call returns. Unless auto-play is on, the first ball or ring whose
 * progress passes completeThreshold becomes the active note and pauses every other animation. It
 * holds that role until removeNote is called for it, which plays a fading image burst and lets
 * updateActiveNote choose the next arrived ball. Ripples loop around an arrived note through a
 * main-thread Handler, and onDraw paints all of these lists in a fixed layer order.
 */
package cn.ixdalia.pianist.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import cn.ixdalia.pianist.base.PNApp
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 钢舌鼓视图
 * 支持13音和15音两种调式
 */
class TongueDrumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Selects what onDraw paints. DEFAULT shows the board disc and the labelled note circles.
     * PROJECTION replaces them with a small dashed ring at the center and draws moving balls
     * without labels or dots.
     */
    enum class DrawMode {
        DEFAULT, PROJECTION
    }

    /**
     * Chooses which noteLayout is used. Switching it at runtime through setModal rebuilds notes.
     */
    enum class ModalType {
        Modal15, Modal13
    }

    /**
     * Picks the paint for a note circle in drawNotes and decides whether a dot goes below the
     * label (LOW) or above it (HIGH). MIDDLE gets no dot.
     */
    enum class PitchLevel {
        LOW, MIDDLE, HIGH  // 低音：淡色填充；中音：描边环；高音：较亮填充
    }

    /**
     * One note on the board. Its id equals its index in notes, which is how every noteId parameter
     * and targetNoteId is resolved. x and y stay 0 until updateNotePositions runs. padding is the
     * gap between the board edge and the outer edge of the circle along its angle.
     */
    data class NoteCircle(
        val id: Int,
        val pitch: PitchLevel,
        val number: Int,           // 1,2,3,4,5,6,7
        val angle: Float?,         // 角度（中心圆为null）
        val circleSize: Float,     // 圆圈大小(px)
        val padding: Float,        // 距离外圈边缘的padding
        var x: Float = 0f,         // X坐标（运行时计算）
        var y: Float = 0f,         // Y坐标（运行时计算）
        var isPressed: Boolean = false
    ) {
        /**
         * Only the scale number is shown, so two notes with the same number in different registers
         * (for example LOW 6 and MIDDLE 6 in the 13-note layout) differ only by the dot that
         * drawNoteLabelDot adds.
         */
        val label: String get() = number.toString()
        val radius: Float get() = circleSize / 2
        /**
         * True only for the center note. Callers use it to choose the shrinking-ring path instead
         * of a travelling ball.
         */
        val hasNoAngle: Boolean get() = angle == null
        val isVerticalAngle: Boolean get() = angle == 90f || angle == 270f
    }

    /**
     * A ball moving in a straight line from startX/startY, off screen, to the note position
     * endX/endY. progress is the animator's eased value from 0 to 1, and currentX/currentY are
     * interpolated from it on each frame. isPaused is set by pauseAll and pauseOthers, and it
     * makes the first animator's update listener skip frames.
     */
    data class MovingCircle(
        val id: Long,
        val targetNoteId: Int,
        val circleSize: Float,
        var currentX: Float,
        var currentY: Float,
        val startX: Float,
        val startY: Float,
        val endX: Float,
        val endY: Float,
        var progress: Float = 0f,
        var animator: ValueAnimator? = null,
        var isPaused: Boolean = false,
        var pausedProgress: Float = 0f,
        var pausedX: Float = 0f,
        var pausedY: Float = 0f,
        var remainingDuration: Long = 0L
    ) {
        val radius: Float get() = circleSize / 2
    }

    // 中心圆动画（用于没有角度的音）
    data class CenterCircleAnimation(
        val id: Long,
        val targetNoteId: Int,
        val centerX: Float,
        val centerY: Float,
        val startRadius: Float,
        val endRadius: Float,
        var currentRadius: Float,
        var progress: Float = 0f,
        var animator: ValueAnimator? = null,
        var isCompleted: Boolean = false,
        var isPaused: Boolean = false,
        var pausedProgress: Float = 0f,
        var pausedRadius: Float = 0f,
        var remainingDuration: Long = 0L
    )

    // 点击完成特效数据类
    data class CompleteAnimation(
        val noteId: Int,
        val centerX: Float,
        val centerY: Float,
        val imageSize: Float,
        var alpha: Int = 255,
        var animator: ValueAnimator? = null
    )

    // 呼吸效果数据类（波纹动画）
    data class RippleAnimation(
        val centerX: Float,
        val centerY: Float,
        val baseRadius: Float,
        var scale: Float = 1f,
        var alpha: Int = 0,
        var animator: ValueAnimator? = null
    )

    // 配置
    private var modal: ModalType =
        if (PNApp.tongueDrumModal() == 2) {
            /**
             * A stored setting value of 2 selects the 15-note layout; any other value falls back
             * to 13 notes.
             */
            ModalType.Modal15
        } else {
            ModalType.Modal13
        }
    private var mode: DrawMode = DrawMode.DEFAULT
    /**
     * When true, no ball or ring claims the active note, so nothing gets paused and every
     * animation runs straight to its end.
     */
    private var autoPlay: Boolean = false

    /**
     * Index into notes of the note currently waiting to be hit. While it is non-null, new balls
     * start paused and no other animation can claim it. removeNote for this note clears it.
     */
    private var activeNoteId: Int? = null

    /**
     * Filled from noteLayout by resetNotes; list positions must match NoteCircle.id.
     */
    private val notes: MutableList<NoteCircle> = mutableListOf()
    /**
     * Balls stay in this list after arriving at progress 1 until removeNote or clearAll takes them
     * out.
     */
    private val movingCircles: MutableList<MovingCircle> = mutableListOf()
    /**
     * Rings for the center note. Their ids come from the same nextId counter as balls.
     */
    private val centerAnimations: MutableList<CenterCircleAnimation> = mutableListOf()
    private val completeAnimations: MutableList<CompleteAnimation> = mutableListOf()
    private val rippleAnimations: MutableList<RippleAnimation> = mutableListOf()

    /**
     * Board geometry, recomputed from the view size in updateNotePositions. radius is half the
     * height left after the top and bottom padding, so only the height sets the board size.
     */
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private val boardPaddingTop = dpToPx(40)
    private val boardPaddingBottom = dpToPx(30)
    private val lineStrokeWidth = dpToPx(2)
    private val dotRadius = dpToPx(1)


    /**
     * Fade length in milliseconds of the completion image. The entry is removed from
     * completeAnimations by a delayed post of the same length.
     */
    private val fadeDuration = 500L

    // 点击完成特效相关
    private var noteImage: Drawable? = null
    /**
     * Side of the completion image as a multiple of the note's circleSize; a 40dp note gives a
     * 140dp square.
     */
    private val imageScale = 3.5f

    private val rippleDuration: Long = 1000  // 一个周期的播放时长（毫秒）
    private val tickInterval: Long = 500     // 每次新建波纹的间隔（毫秒）
    private val rippleStrokeWidth = dpToPx(6)
    /**
     * A ripple grows from 1x to 2x its base radius over one rippleDuration.
     */
    private val rippleMaxScale = 2f
    /**
     * Alpha ramps from 0 to rippleMaxAlpha over the first 20% of progress, holds until 50%, then
     * falls back to 0 at 100%. See addRipple for numbers.
     */
    private val rippleFadeInEnd = 0.2f
    private val rippleFadeOutStart = 0.5f
    private val rippleMaxAlpha = 180
    // 画笔
    private val basePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG) // 中心白色圆圈
    private val lowCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val middleCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 音符标签旁的小圆点（低音和高音）
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val movingCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 小球上的文字
    private val noteTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 黑色小点
    private val noteDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 中心圆动画的画笔
    private val centerAnimRingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerAnimPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 效果画笔
    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 投影模式的背景圆圈画笔（虚线边框）
    private val projectionRingPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Progress at which a ball or ring claims the active note. It is compared with the eased
     * animator value, so it is reached just before the animation ends.
     */
    private val completeThreshold = 0.998f
    /**
     * Ids that have already claimed the active note, so later frames of the same animator cannot
     * claim it again. removeNote with an id and clearAll drop entries.
     */
    private val completedIds = mutableSetOf<Long>()
    /**
     * One counter serves both balls and center rings, so ids are unique across movingCircles and
     * centerAnimations. pauseOthers relies on this when it excludes one id from both lists.
     */
    private var nextId: Long = 0
    private var backgroundDrawable: Drawable? = null
    /**
     * Used only while backgroundDrawable is null; 0 is a fully transparent color int.
     */
    private var backgroundColor: Int = 0

    // 用于循环创建波纹的主线程 Handler
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Converts dp to pixels with the display density; 40dp at density 3 gives 120px. The property
     * initializers above can call it because the View constructor has already set context.
     */
    private fun dpFloatToPx(dp: Float): Float =
        dp * context.resources.displayMetrics.density

    private fun dpToPx(dp: Int): Float = dpFloatToPx(dp.toFloat())


    // 当前调式的布局数据（13音 / 15音）
    private val noteLayout: List<NoteCircle> get() = when {
        // A getter, so each access builds fresh NoteCircle objects for the current modal. Angles
        // are degrees in canvas space, where y grows downward: 90 puts a note straight below the
        // center and 270 straight above. Each list ends with the angle-less center note, and ids
        // count up from 0 in list order.
        modal == ModalType.Modal13 -> listOf(
            NoteCircle(0, PitchLevel.LOW, 6, 90.0f, dpToPx(40), dpToPx(32)),
            NoteCircle(1, PitchLevel.HIGH, 2, 298.4f, dpToPx(32), dpToPx(22)),
            NoteCircle(2, PitchLevel.MIDDLE, 7, 323.5f, dpToPx(32), dpToPx(22)),
            NoteCircle(3, PitchLevel.MIDDLE, 5, 350.2f, dpToPx(32), dpToPx(24)),
            NoteCircle(4, PitchLevel.MIDDLE, 3, 21.0f, dpToPx(40), dpToPx(28)),
            NoteCircle(5, PitchLevel.MIDDLE, 1, 54.5f, dpToPx(40), dpToPx(24)),
            NoteCircle(6, PitchLevel.LOW, 7, 270.0f, dpToPx(40), dpToPx(48)),
            NoteCircle(7, PitchLevel.MIDDLE, 2, 125.5f, dpToPx(40), dpToPx(24)),
            NoteCircle(8, PitchLevel.MIDDLE, 4, 159.0f, dpToPx(40), dpToPx(28)),
            NoteCircle(9, PitchLevel.MIDDLE, 6, 189.8f, dpToPx(32), dpToPx(24)),
            NoteCircle(10, PitchLevel.HIGH, 1, 216.5f, dpToPx(32), dpToPx(22)),
            NoteCircle(11, PitchLevel.HIGH, 3, 241.6f, dpToPx(32), dpToPx(22)),
            NoteCircle(12, PitchLevel.LOW, 5, null, dpToPx(50), 0f)
        )

        modal == ModalType.Modal15 -> listOf(
            NoteCircle(0, PitchLevel.LOW, 4, 90.0f, dpToPx(40), dpToPx(42)),
            NoteCircle(1, PitchLevel.HIGH, 2, 293.3f, dpToPx(32), dpToPx(20)),
            NoteCircle(2, PitchLevel.MIDDLE, 7, 316.1f, dpToPx(32), dpToPx(24)),
            NoteCircle(3, PitchLevel.MIDDLE, 5, 340.2f, dpToPx(32), dpToPx(24)),
            NoteCircle(4, PitchLevel.MIDDLE, 3, 4.0f, dpToPx(32), dpToPx(27)),
            NoteCircle(5, PitchLevel.MIDDLE, 1, 32.2f, dpToPx(40), dpToPx(28)),
            NoteCircle(6, PitchLevel.LOW, 6, 59.7f, dpToPx(40), dpToPx(33)),
            NoteCircle(7, PitchLevel.LOW, 5, 270.0f, dpToPx(40), dpToPx(48)),
            NoteCircle(8, PitchLevel.LOW, 7, 122.3f, dpToPx(40), dpToPx(33)),
            NoteCircle(9, PitchLevel.MIDDLE, 2, 149.8f, dpToPx(40), dpToPx(28)),
            NoteCircle(10, PitchLevel.MIDDLE, 4, 176.0f, dpToPx(32), dpToPx(27)),
            NoteCircle(11, PitchLevel.MIDDLE, 6, 199.8f, dpToPx(32), dpToPx(24)),
            NoteCircle(12, PitchLevel.HIGH, 1, 223.9f, dpToPx(32), dpToPx(24)),
            NoteCircle(13, PitchLevel.HIGH, 3, 246.7f, dpToPx(32), dpToPx(20)),
            NoteCircle(14, PitchLevel.LOW, 3, null, dpToPx(50), 0f)
        )

        else -> listOf(NoteCircle(0, PitchLevel.LOW, 3, null, dpToPx(50), 0f))
    }

    /**
     * Paints and notes are set up here, but note positions stay at 0 until the first onSizeChanged
     * gives the view a size.
     */
    init {
        initPaints()
        resetNotes()
        loadCompleteDrawable()
    }

    /**
     * Looks the drawable up by name at runtime. If no resource has that name, the id is 0 and
     * getDrawable throws. The exception is caught and noteImage stays null, which makes
     * drawCompleteImages do nothing.
     */
    private fun loadCompleteDrawable() {
        try {
            val resId = context.resources.getIdentifier(
                "img_complete_tongue_note", "drawable", context.packageName
            )
            noteImage = ContextCompat.getDrawable(context, resId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each hex color string carries its alpha in the leading byte. The dash intervals are raw
     * pixels, 10 on and 5 off, and are not scaled by density.
     */
    private fun initPaints() {
        guidePaint.apply {
            color = Color.WHITE
            alpha = 128
            strokeWidth = lineStrokeWidth
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        }
        lowCirclePaint.apply {
            // 低音圆：白色，5%透明度
            color = "#0DFFFFFF".toColorInt()
            style = Paint.Style.FILL
        }
        middleCirclePaint.apply {
            // 中音圆：白色描边，5%透明度
            color = "#0DFFFFFF".toColorInt()
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(2)
        }
        highCirclePaint.apply {
            // 高音圆：灰白色，15%透明度
            color = "#26FFFFFF".toColorInt()
            style = Paint.Style.FILL
        }
        labelPaint.apply {
            color = "#99FFFFFF".toColorInt()
            textSize = dpToPx(15)
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
        dotPaint.apply {
            color = "#99FFFFFF".toColorInt()
            style = Paint.Style.FILL
        }
        movingCirclePaint.apply {
            color = Color.YELLOW
            style = Paint.Style.FILL
        }
        noteTextPaint.apply {
            color = Color.BLACK
            textSize = dpToPx(15)
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
        noteDotPaint.apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }
        centerCirclePaint.apply {
            color = "#1AFFFFFF".toColorInt()
            style = Paint.Style.FILL
        }
        centerAnimRingPaint.apply {
            color = Color.YELLOW
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(3)
        }
        centerAnimPaint.apply {
            color = Color.YELLOW
            style = Paint.Style.FILL
        }
        ripplePaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = rippleStrokeWidth
        }
        projectionRingPaint.apply {
            color = "#DDD9D9D9".toColorInt()  // 灰色，约87%不透明度
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(2)
            pathEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        }
    }

    /**
     * Every size change re-centers the board and moves all notes. Balls and rings already in
     * flight keep the end points they captured when they were created.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateNotePositions()
    }

    /**
     * Also resets every x and y to 0, so updateNotePositions must run afterwards, as setModal
     * does.
     */
    private fun resetNotes() {
        notes.clear()
        // The NoteCircle instances built by noteLayout are added to notes directly, and x, y and
        // isPressed are written on them later.
        notes.addAll(noteLayout)
    }

    /**
     * Places each note on a ray from the center so that its outer edge sits padding pixels inside
     * the board edge. Example at density 3 with a height of 1000px: radius = (1000 - 120 - 90) / 2
     * = 395. The first 13-note entry (size 120px, padding 96px, angle 90) lands 395 - 96 - 60 =
     * 239px straight below the center.
     */
    private fun updateNotePositions() {
        centerX = width / 2f
        centerY = height / 2f
        radius = (height - boardPaddingTop - boardPaddingBottom) / 2f

        notes.forEach { note ->
            if (note.hasNoAngle) {
                note.x = centerX
                note.y = centerY
            } else {
                val angleRad = Math.toRadians(note.angle!!.toDouble())
                val distance = radius - note.padding - note.radius
                note.x = centerX + (cos(angleRad) * distance).toFloat()
                note.y = centerY + (sin(angleRad) * distance).toFloat()
            }
        }
    }

    /**
     * Layers are painted back to front: background, board disc, guide lines, notes or projection
     * ring, center rings, balls, ripples, then completion images on top. Guide lines, balls and
     * rings are drawn in both modes.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        if (mode != DrawMode.PROJECTION) {
            drawCenterCircle(canvas)
        }
        drawGuideLines(canvas)
        if (mode != DrawMode.PROJECTION) {
            drawNotes(canvas)
        } else {
            drawProjectionCircle(canvas)
        }
        drawCenterAnimations(canvas)
        drawMovingCircles(canvas)
        drawRipples(canvas)
        drawCompleteImages(canvas)
    }


    /**
     * A set drawable takes precedence over backgroundColor. Its bounds are reset on every frame to
     * the current view size.
     */
    private fun drawBackground(canvas: Canvas) {
        backgroundDrawable?.let { drawable ->
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
        } ?: run {
            canvas.drawColor(backgroundColor)
        }
    }


    /**
     * Board disc, with the same radius used to place the notes.
     */
    private fun drawCenterCircle(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, radius, centerCirclePaint)
    }

    /**
     * 投影模式的背景圆圈
     */
    private fun drawProjectionCircle(canvas: Canvas) {
        // Fixed 26dp radius, independent of the board size.
        canvas.drawCircle(centerX, centerY, dpToPx(26), projectionRingPaint)
    }

    /**
     * Each line starts at the note's outer edge, radius - padding from the center, and runs along
     * the same angle to max(width, height). That end lies past the view edge and matches where
     * addMovingCircle starts its balls, so every ball travels along its own line. The center note
     * has no angle and gets no line.
     */
    private fun drawGuideLines(canvas: Canvas) {
        notes.forEach { note ->
            if (note.hasNoAngle) return@forEach
            val angleRad = Math.toRadians(note.angle!!.toDouble())

            val startX = centerX + (cos(angleRad) * (radius - note.padding)).toFloat()
            val startY = centerY + (sin(angleRad) * (radius - note.padding)).toFloat()

            val maxRadius = max(width, height).toFloat()
            val endX = centerX + (cos(angleRad) * maxRadius).toFloat()
            val endY = centerY + (sin(angleRad) * maxRadius).toFloat()

            canvas.drawLine(startX, startY, endX, endY, guidePaint)
        }
    }

    /**
     * The angle-less center note is drawn like any other, on top of the board disc, using the
     * paint for its pitch.
     */
    private fun drawNotes(canvas: Canvas) {
        notes.forEach { note ->
            val noteRadius = note.radius
            when (note.pitch) {
                PitchLevel.LOW -> canvas.drawCircle(
                    note.x,
                    note.y,
                    noteRadius,
                    lowCirclePaint
                )

                PitchLevel.MIDDLE -> canvas.drawCircle(
                    note.x,
                    note.y,
                    noteRadius,
                    middleCirclePaint
                )

                PitchLevel.HIGH -> {
                    canvas.drawCircle(note.x, note.y, noteRadius, highCirclePaint)
                }
            }
            val textY = note.y + (labelPaint.textSize / 3)  // 文字垂直居中
            canvas.drawText(note.label, note.x, textY, labelPaint)
            // 低音：在音名下方画小点
            // 高音：在音名上方画小点
            drawNoteLabelDot(canvas, note)
        }
    }

    /**
     * 绘制音名小圆点（低音和高音都有，中音除外）
     */
    private fun drawNoteLabelDot(canvas: Canvas, note: NoteCircle) {
        // The dot's center sits half the text size plus the dot radius plus 2dp away from the note
        // center. At density 3 that is 22.5 + 3 + 6 = 31.5px, below the center for LOW and above
        // it for HIGH.
        when (note.pitch) {
            PitchLevel.LOW -> {
                // 在音名下方
                val dotY = note.y + labelPaint.textSize / 2 + dotRadius + dpToPx(2)
                canvas.drawCircle(note.x, dotY, dotRadius, dotPaint)
            }

            PitchLevel.HIGH -> {
                // 在音名上方
                val dotY = note.y - labelPaint.textSize / 2 - dotRadius - dpToPx(2)
                canvas.drawCircle(note.x, dotY, dotRadius, dotPaint)
            }

            else -> {}
        }
    }

    // 绘制移动小球（根据音域显示不同样式）
    private fun drawMovingCircles(canvas: Canvas) {
        // The ball itself is always drawn; its label and register dot appear only in DEFAULT mode.
        // The label is looked up in notes by targetNoteId, so a ball whose index no longer exists
        // is shown without a label.
        movingCircles.forEach { moving ->
            val circleRadius = moving.radius

            canvas.drawCircle(
                moving.currentX,
                moving.currentY,
                circleRadius,
                movingCirclePaint
            )
            val displayMode = mode
            if (displayMode == DrawMode.PROJECTION) {
                return@forEach
            }
            val note = notes.getOrNull(moving.targetNoteId) ?: return@forEach
            // 绘制小球上的音名
            val textY = moving.currentY + (noteTextPaint.textSize / 3)
            canvas.drawText(note.label, moving.currentX, textY, noteTextPaint)

            // 根据音域绘制小点
            when (note.pitch) {
                PitchLevel.LOW -> {
                    // 低音：音名下方画小点
                    val dotY =
                        moving.currentY + (noteTextPaint.textSize / 2) + dotRadius + dpToPx(2)
                    canvas.drawCircle(moving.currentX, dotY, dotRadius, noteDotPaint)
                }

                PitchLevel.HIGH -> {
                    // 高音：音名上方画小点
                    val dotY =
                        moving.currentY - (noteTextPaint.textSize / 2) - dotRadius - dpToPx(2)
                    canvas.drawCircle(moving.currentX, dotY, dotRadius, noteDotPaint)
                }

                else -> {
                    // 中音：不画小点
                }
            }
        }
    }

    /**
     * 绘制中心圆动画（用于没有角度的音）
     */
    private fun drawCenterAnimations(canvas: Canvas) {
        // Until isCompleted, only a yellow ring at currentRadius is drawn. Once completed, it
        // becomes a filled disc of the note's radius with the label and a dot below it, the LOW
        // style; the center entries in both layouts are LOW.
        centerAnimations.forEach { anim ->
            if (anim.isCompleted) {
                // 完成后显示填充的实心圆 + 音符文字

                canvas.drawCircle(anim.centerX, anim.centerY, anim.endRadius, centerAnimPaint)
                // 绘制音符文字和小点

                notes.getOrNull(anim.targetNoteId)?.let { note ->
                    val textY = anim.centerY + (noteTextPaint.textSize / 3)
                    canvas.drawText(note.label, anim.centerX, textY, noteTextPaint)

                    // 绘制小点
                    val dotY =
                        anim.centerY + (noteTextPaint.textSize / 2) + dotRadius + dpToPx(2)
                    canvas.drawCircle(anim.centerX, dotY, dotRadius, noteDotPaint)
                }
            } else {
                // 动画过程：圆环逐渐缩小
                canvas.drawCircle(
                    anim.centerX,
                    anim.centerY,
                    anim.currentRadius,
                    centerAnimRingPaint
                )
            }
        }
    }


    // 绘制点击完成特效（像气球破裂，只淡出不变大）
    private fun drawCompleteImages(canvas: Canvas) {
        // 图片加载失败时不绘制
        if (noteImage == null) return
        // One shared drawable serves every burst, so its alpha and bounds are set again for each
        // entry just before drawing.
        completeAnimations.forEach { anim ->
            canvas.save()
            // 保持原尺寸，只改变透明度
            noteImage?.alpha = anim.alpha
            val left = (anim.centerX - anim.imageSize / 2).toInt()
            val top = (anim.centerY - anim.imageSize / 2).toInt()
            val right = (anim.centerX + anim.imageSize / 2).toInt()
            val bottom = (anim.centerY + anim.imageSize / 2).toInt()
            noteImage?.setBounds(left, top, right, bottom)
            noteImage?.draw(canvas)
            canvas.restore()
        }
    }

    // 绘制波纹/涟漪效果（呼吸效果）
    private fun drawRipples(canvas: Canvas) {
        // All ripples share ripplePaint, so each ripple's alpha is written before drawing and the
        // previous value is put back afterwards.
        if (rippleAnimations.isEmpty()) return
        rippleAnimations.forEach { ripple ->
            val origAlpha = ripplePaint.alpha
            ripplePaint.alpha = ripple.alpha
            val radius = ripple.baseRadius * ripple.scale
            canvas.drawCircle(ripple.centerX, ripple.centerY, radius, ripplePaint)
            ripplePaint.alpha = origAlpha
        }
    }

    // 启动无限循环的波纹动画（小球移动到位后调用）
    private fun startRippleLoop(circleX: Float, circleY: Float, circleRadius: Float) {
        // 先清除之前的波纹
        clearRipples()
        // 立即创建第一个波纹
        addRipple(circleX, circleY, circleRadius)
        // 使用Handler定时创建新波纹，实现无限循环
        handler.postDelayed(object : Runnable {
            // Re-posts itself every tickInterval until clearRipples removes all callbacks from
            // this handler. With 1000ms ripples started every 500ms, usually two ripples overlap.
            override fun run() {
                addRipple(circleX, circleY, circleRadius)
                handler.postDelayed(this, tickInterval)
            }
        }, tickInterval)
    }

    // 停止波纹循环并清除
    private fun clearRipples() {
        // Cancels the running ripple animators, empties the list and drops every pending callback
        // on the private handler, which ends the loop started by startRippleLoop.
        rippleAnimations.forEach { it.animator?.cancel() }
        rippleAnimations.clear()
        handler.removeCallbacksAndMessages(null)
        invalidate()
    }

    // 添加波纹动画
    private fun addRipple(centerX: Float, centerY: Float, baseRadius: Float) {
        // Each ripple owns its animator and is removed by a delayed post after rippleDuration,
        // independent of the loop.
        val ripple = RippleAnimation(centerX, centerY, baseRadius)
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = rippleDuration
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                ripple.scale = 1f + (rippleMaxScale - 1f) * progress
                // Example: at progress 0.1, alpha is 180 * 0.1 / 0.2 = 90; from 0.2 to 0.5 it is
                // 180; at 0.75 it is 180 * (1 - 0.25 / 0.5) = 90, while the scale there is 1 + 1 *
                // 0.75 = 1.75.
                ripple.alpha = when {
                    progress < rippleFadeInEnd -> (rippleMaxAlpha * (progress / rippleFadeInEnd)).toInt()
                    progress < rippleFadeOutStart -> rippleMaxAlpha
                    else -> (rippleMaxAlpha * (1f - (progress - rippleFadeOutStart) / (1f - rippleFadeOutStart))).toInt()
                }
                invalidate()
            }
        }
        ripple.animator = animator
        rippleAnimations.add(ripple)
        animator.start()
        // The removal goes through the View's own post queue, not the ripple handler, so
        // clearRipples does not cancel it. If the ripple was already cleared, remove finds
        // nothing.
        postDelayed({
            rippleAnimations.remove(ripple)
            invalidate()
        }, rippleDuration)
    }

    // 添加从屏幕外沿音符角度移动到音符位置的小球
    fun addMovingCircle(noteId: Int, durationMs: Long): Long {
        // Starts a ball for the note at index noteId and returns its id, or -1 for an index
        // outside notes. The center note is handed to addCenterAnimation instead. durationMs is
        // the whole flight time from off screen to the note.
        if (noteId < 0 || noteId >= notes.size) return -1

        val targetNote = notes[noteId]
        // If some note is already active, the new ball is created paused and waits off screen
        // until resumeAndSelect or restartMovingCircle lets it go.
        val wasMoving = activeNoteId != null

        // 没有角度的音符（中心圆），使用中心圆收缩动画
        if (targetNote.hasNoAngle) {
            return addCenterAnimation(noteId, durationMs, wasMoving)
        }

        val angleRad = Math.toRadians(targetNote.angle!!.toDouble())
        // Same distance as the end of the guide line, far enough that the ball starts outside the
        // view on any side.
        val startRadius = max(width, height).toFloat()
        val startX = centerX + (cos(angleRad) * startRadius).toFloat()
        val startY = centerY + (sin(angleRad) * startRadius).toFloat()

        val id = nextId++
        val moving = MovingCircle(
            id = id,
            targetNoteId = noteId,
            circleSize = targetNote.circleSize,
            currentX = startX,
            currentY = startY,
            startX = startX,
            startY = startY,
            endX = targetNote.x,
            endY = targetNote.y,
            isPaused = wasMoving
        )

        // No interpolator is set, so ValueAnimator's default accelerate-decelerate easing shapes
        // the flight.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = durationMs
            // Frames are ignored while isPaused is set. This also covers frames delivered after
            // the flag is set but before the animator's pause takes effect.
            addUpdateListener { animator1 ->
                if (moving.isPaused) {
                    return@addUpdateListener
                }
                val progress = animator1.animatedValue as Float
                moving.progress = progress

                moving.currentX = moving.startX + (moving.endX - moving.startX) * progress
                moving.currentY = moving.startY + (moving.endY - moving.startY) * progress

                // The first animation to pass the threshold while no note is active and auto-play
                // is off claims the note and pauses every other ball and ring. It starts no
                // ripples here; those begin when pauseAll or updateActiveNote runs.
                if (progress >= completeThreshold && activeNoteId == null && !autoPlay) {
                    if (!completedIds.contains(id)) {
                        completedIds.add(id)
                        activeNoteId = noteId
                        pauseOthers(id)
                    }
                }
                // Snaps to the exact end point so later checks for progress >= 1 in removeNote and
                // updateActiveNote match.
                if (progress >= 1f) {
                    moving.currentX = moving.endX
                    moving.currentY = moving.endY
                    moving.progress = 1f
                }
                invalidate()
            }
        }
        moving.animator = animator

        movingCircles.add(moving)
        animator.start()
        // Calling start() and then pause() leaves the animator ready for resume() to continue from
        // its beginning. Together with isPaused, this keeps the ball at its off-screen start.
        if (wasMoving) {
            animator.pause()
        }
        return id
    }

    // 移除小球
    fun removeNote(noteId: Int, movingId: Long? = null) {
        // Called when a note is hit. It plays the burst at the note, removes the matching
        // animation and, if that note was the active one, releases it so resumeAndSelect can pick
        // the next arrived ball.
        if (noteId < 0 || noteId >= notes.size) return
        // 触发点击完成特效（像气球破裂）
        val note = notes[noteId]
        // The burst is placed at the note's own position and sized from the note's circleSize, not
        // from the ball.
        addCompleteAnimation(noteId, note.x, note.y, note.circleSize)

        notes[noteId].isPressed = false

        // Without an id, only animations that have fully arrived are removed: the first ball at
        // progress 1 and the first completed ring for this note. Balls still in flight are kept.
        if (movingId == null) {
            movingCircles.find { it.targetNoteId == noteId && it.progress >= 1f }
                ?.let { movingCircles.remove(it) }
            // 同时检查中心圆动画
            centerAnimations.find { it.targetNoteId == noteId && it.isCompleted }
                ?.let { centerAnimations.remove(it) }
        } else {
            // With an id, the ball or ring with that id is removed whether or not it has arrived,
            // and its claim record is dropped.
            completedIds.remove(movingId)
            movingCircles.removeAll { it.id == movingId }
            // 同时尝试移除中心圆动画
            centerAnimations.removeAll { it.id == movingId }
        }

        // Ripples stop when no note is active or when the hit note was the active one. Hitting
        // another note while one is active keeps the current ripples.
        if (activeNoteId == null || activeNoteId == noteId) {
            clearRipples()
        }
        // Clearing activeNoteId first lets updateActiveNote choose a new one inside
        // resumeAndSelect.
        if (activeNoteId == noteId) {
            activeNoteId = null
            resumeAndSelect()
        }
        invalidate()
    }

    // 暂停所有小球和中心圆动画，若有已到位的小球则在其位置启动波纹
    fun pauseAll() {
        // Saves progress and position, then pauses every animator that is not already paused.
        // After that, ripples start at the first ball past 0.99 progress, or else at the first
        // completed ring; if neither exists, no ripples start.
        movingCircles.forEach { circle ->
            if (!circle.isPaused) {
                circle.isPaused = true
                circle.pausedProgress = circle.progress
                circle.pausedX = circle.currentX
                circle.pausedY = circle.currentY
                circle.animator?.pause()
            }
        }
        centerAnimations.forEach { anim ->
            if (!anim.isPaused) {
                anim.isPaused = true
                anim.pausedProgress = anim.progress
                anim.pausedRadius = anim.currentRadius
                anim.animator?.pause()
            }
        }
        val arrivedMoving = movingCircles.find { it.progress >= 0.99f }
        val completedCenter = centerAnimations.find { it.isCompleted }
        if (arrivedMoving != null) {
            startRippleLoop(arrivedMoving.currentX, arrivedMoving.currentY, arrivedMoving.radius)
        } else if (completedCenter != null) {
            startRippleLoop(completedCenter.centerX, completedCenter.centerY, completedCenter.endRadius)
        }
    }


    /**
     * Pauses everything except the animation with excludeId. Because ids are unique across both
     * lists, at most one item is spared. Unlike pauseAll, it stores no paused progress or
     * position.
     */
    private fun pauseOthers(excludeId: Long) {
        movingCircles.forEach { other ->
            if (other.id != excludeId) {
                other.isPaused = true
                other.animator?.pause()
            }
        }
        // 同时暂停中心圆动画
        centerAnimations.forEach { other ->
            if (other.id != excludeId) {
                other.isPaused = true
                other.animator?.pause()
            }
        }
    }

    /**
     * Resumes every paused animation. Then, unless auto-play is on, it chooses the active note
     * among the arrived ones.
     */
    fun resumeAndSelect() {
        resumePaused()
        if (!autoPlay) {
            updateActiveNote()
        }
    }

    /**
     * Resumed animators continue from where their clock stopped, so a ball created paused still
     * has its whole duration ahead.
     */
    private fun resumePaused() {
        movingCircles.forEach { circle ->
            if (circle.isPaused) {
                circle.isPaused = false
                circle.animator?.resume()
            }
        }
        // 同时恢复中心圆动画
        centerAnimations.forEach { anim ->
            if (anim.isPaused) {
                anim.isPaused = false
                anim.animator?.resume()
            }
        }
    }

    /**
     * 重置当前正在虚线移动的小球位置和速度。
     * - 计算当前移动进度 progress（0~1）和当前位置 currentX/Y
     * - 如果小球未到达目标点（progress < 1），则从当前位置重新启动动画
     * - 重建的 ValueAnimator 使用传入的剩余时长
     * - 小球已到达目标则不做任何操作
     */
    fun restartMovingCircle(movingId: Long, baseDuration: Long) {
        // Rebuilds the animator of an in-flight ball so it covers the remaining path in
        // baseDuration ms from where it is now. isPaused is cleared because the new animator runs
        // at once. The new listener checks neither isPaused nor completeThreshold, so a restarted
        // ball never claims the active note by itself; updateActiveNote can still pick it once it
        // reaches progress 1.
        val moving = movingCircles.find { it.id == movingId } ?: return

        // 获取当前状态
        val currentProgress = moving.progress
        val currentX = moving.currentX
        val currentY = moving.currentY

        if (currentProgress >= 1f) {
            Log.d(TAG, "小球已到达，跳过重建: id=$movingId")
            return
        }
        val remainingProgress = 1f - currentProgress
        moving.isPaused = false
        // Cancelled first so the old listener stops writing currentX/currentY alongside the new
        // one.
        moving.animator?.cancel()


        Log.d(
            TAG,
            "重建小球动画: id=$movingId, 当前进度=${(currentProgress * 100).toInt()}%, 当前位置=(${currentX.toInt()}, ${currentY.toInt()}), 目标位置=(${moving.endX.toInt()}, ${moving.endY.toInt()}), 剩余时长=${baseDuration}ms"
        )

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = baseDuration
            addUpdateListener { animator1 ->
                val progress = animator1.animatedValue as Float
                // Example: restarted at progress 0.4 (0.6 remaining). When the new animator
                // reports 0.5, progress becomes 0.4 + 0.3 = 0.7, and the ball is halfway from its
                // restart point to its end point. The new animator also eases by default, so the
                // speed is not constant.
                moving.progress = currentProgress + remainingProgress * progress
                moving.currentX = currentX + (moving.endX - currentX) * progress
                moving.currentY = currentY + (moving.endY - currentY) * progress
                if (progress >= 1f) {
                    moving.currentX = moving.endX
                    moving.currentY = moving.endY
                    moving.progress = 1f
                }
                invalidate()
            }
        }
        moving.animator = animator
        animator.start()
    }

    /**
     * 添加中心圆动画（用于没有角度的音符）
     */
    fun addCenterAnimation(noteId: Int, durationMs: Long, shouldPauseImmediately: Boolean): Long {
        // Expects a valid index into notes, which addMovingCircle checks before delegating;
        // otherwise notes[noteId] throws. The ring starts with the full view diagonal as its
        // radius, for example sqrt(1080² + 1920²) ≈ 2203px, which exceeds the distance from the
        // center to any corner. It then shrinks to the note's radius.
        val targetNote = notes[noteId]

        // 计算最大半径（确保覆盖整个屏幕）
        val maxRadius = sqrt((width * width + height * height).toFloat())
        val id = nextId++

        val anim = CenterCircleAnimation(
            id = id,
            targetNoteId = noteId,
            centerX = centerX,
            centerY = centerY,
            startRadius = maxRadius,
            endRadius = targetNote.radius, // 填充圆半径等于普通音符圆圈半径
            currentRadius = maxRadius,
            isPaused = shouldPauseImmediately
        )

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = durationMs
            addUpdateListener { animator1 ->
                if (anim.isPaused) return@addUpdateListener

                val progress = animator1.animatedValue as Float
                anim.progress = progress
                anim.currentRadius =
                    anim.startRadius + (anim.endRadius - anim.startRadius) * progress

                // Claims the active note as a ball does. It also sets isCompleted at once, so the
                // filled disc replaces the ring while everything else is paused.
                if (progress >= completeThreshold && activeNoteId == null && !autoPlay) {
                    if (!completedIds.contains(id)) {
                        completedIds.add(id)
                        anim.isCompleted = true
                        activeNoteId = noteId
                        pauseOthers(id)
                    }
                }
                // At the end the ring always counts as completed, even if it never claimed the
                // note because auto-play was on or another note was already active.
                if (progress >= 1f) {
                    anim.isCompleted = true
                    anim.currentRadius = anim.endRadius
                }
                invalidate()
            }
        }
        anim.animator = animator

        centerAnimations.add(anim)
        animator.start()
        // Same start-then-pause pattern as addMovingCircle, so the ring waits at full size until
        // it is resumed.
        if (shouldPauseImmediately) {
            animator.pause()
        }
        return id
    }


    /**
     * 重建中心圆动画（用于没有角度的音符）
     * 根据当前进度重建动画，使用传入的剩余时长播放
     */
    fun restartCenterAnimation(animId: Long, remainingDuration: Long) {
        // Same approach as restartMovingCircle, for a center ring. A ring that already claimed the
        // note has isCompleted set and is skipped, even though its progress is below 1.
        val anim = centerAnimations.find { it.id == animId } ?: return
        // 1. 获取当前状态
        val currentProgress = anim.progress
        val currentRadius = anim.currentRadius

        // 2. 已完成则跳过
        if (currentProgress >= 1f || anim.isCompleted) {
            Log.d(TAG, "圆心动画已完成，跳过重建: id=$animId")
            return
        }
        anim.isPaused = false
        val remainingProgress = 1f - currentProgress
        anim.animator?.cancel()
        // 3. 从当前进度重新创建动画
        Log.d(
            TAG,
            "重建圆心动画: id=$animId, 当前进度=${(currentProgress * 100).toInt()}%, 当前半径=${currentRadius.toInt()}, 目标半径=${anim.endRadius.toInt()}, 剩余时长=${remainingDuration}ms"
        )
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = remainingDuration
            addUpdateListener { animator1 ->
                val animProgress = animator1.animatedValue as Float
                // Progress and radius are mapped onto the remaining span, so the ring never grows
                // back. In this listener, completion happens only at animProgress 1 and never
                // claims the active note.
                anim.progress = currentProgress + remainingProgress * animProgress
                anim.currentRadius = currentRadius + (anim.endRadius - currentRadius) * animProgress
                if (animProgress >= 1f) {
                    anim.isCompleted = true
                    anim.currentRadius = anim.endRadius
                }
                invalidate()
            }
        }
        anim.animator = animator
        animator.start()
    }

    // 添加点击完成特效（像气球破裂，只淡出不变大）
    private fun addCompleteAnimation(
        targetNoteId: Int,
        centerX: Float,
        centerY: Float,
        circleSize: Float
    ) {
        // Example: a 32dp note gives a 112dp image, centered on the note.
        val imageSize = circleSize * imageScale
        val anim = CompleteAnimation(
            noteId = targetNoteId,
            centerX = centerX,
            centerY = centerY,
            imageSize = imageSize
        )

        // 只做淡出动画
        val alphaAnimator = ValueAnimator.ofInt(255, 0).apply {
            duration = fadeDuration
            addUpdateListener { animator ->
                anim.alpha = animator.animatedValue as Int
                invalidate()
            }
        }

        anim.animator = alphaAnimator
        completeAnimations.add(anim)
        alphaAnimator.start()

        // 淡出结束后移除动画
        postDelayed({
            // Removal is timed by a separate post of the same length rather than by an end
            // listener. Cancelling the animator in clearAll does not cancel this post.
            completeAnimations.remove(anim)
            invalidate()
        }, fadeDuration)
    }

    /**
     * Picks the next active note; an arrived, unpaused ball wins over a completed, unpaused ring.
     * The winner's note becomes active, everything else is paused and ripples loop around it. With
     * no candidate, the active note and ripples are cleared. resumeAndSelect calls it right after
     * resumePaused, so paused items have normally just been unpaused.
     */
    fun updateActiveNote() {
        val movingActive =
            movingCircles.find { it.progress >= 1f && !it.isPaused }
        val centerActive =
            centerAnimations.find { it.isCompleted && !it.isPaused }
        when {
            movingActive != null -> {
                activeNoteId = movingActive.targetNoteId
                pauseOthers(movingActive.id)
                startRippleLoop(
                    movingActive.currentX,
                    movingActive.currentY,
                    movingActive.radius
                )
            }

            centerActive != null -> {
                activeNoteId = centerActive.targetNoteId
                pauseOthers(centerActive.id)
                // Ripples use the note's position and radius, which for the center note equal the
                // board center and the ring's end radius.
                val note = notes[centerActive.targetNoteId]
                startRippleLoop(note.x, note.y, note.radius)
            }

            else -> {
                activeNoteId = null
                clearRipples()
            }
        }
    }

    /**
     * Counts balls only, whether or not they have arrived; center rings are not included.
     */
    fun getMovingCircleCount(): Int = movingCircles.size

    /**
     * True while any ball or ring targets the note, whether it is in flight, paused or already
     * arrived.
     */
    fun hasActiveNote(noteId: Int): Boolean {
        return movingCircles.any { it.targetNoteId == noteId } ||
                centerAnimations.any { it.targetNoteId == noteId }
    }

    /**
     * 获取指定音符的角度
     * @param noteId 音符ID（notes 中的下标）
     * @return 角度值，中心圆或无效ID返回 null
     */
    fun getNoteAngle(noteId: Int): Float? {
        return notes.getOrNull(noteId)?.angle
    }

    /**
     * 获取指定音符的坐标
     * @param noteId 音符ID（notes 中的下标）
     * @return Pair(x, y) 音符的屏幕坐标
     */
    fun getNotePosition(noteId: Int): Pair<Float, Float> {
        // Returns (0, 0) both for an invalid id and for any note before the first layout.
        val note = notes.getOrNull(noteId)
        return if (note != null) {
            Pair(note.x, note.y)
        } else {
            Pair(0f, 0f)
        }
    }

    fun isAutoPlayMode(): Boolean = autoPlay

    /**
     * Only affects later checks: animations already paused stay paused, and a note already active
     * stays active.
     */
    fun setAutoPlayMode(enabled: Boolean) {
        this.autoPlay = enabled
    }

    /**
     * Rebuilds and re-places notes for the new layout. Running animations are left as they are:
     * their targetNoteId now indexes the new layout, and their end points stay as computed.
     */
    fun setModal(modal: ModalType) {
        if (this.modal != modal) {
            this.modal = modal
            resetNotes()
            updateNotePositions()
            invalidate()
        }
    }

    /**
     * Only repaints; geometry and animations are untouched.
     */
    fun setMode(mode: DrawMode) {
        if (this.mode != mode) {
            this.mode = mode
            invalidate()
        }
    }

    fun setViewBackground(drawable: Drawable) {
        backgroundDrawable = drawable
        invalidate()
    }

    /**
     * Setting a color drops any background drawable, since drawBackground prefers the drawable.
     */
    fun setViewBackgroundColor(color: Int) {
        backgroundColor = color
        backgroundDrawable = null
        invalidate()
    }

    /**
     * 清除所有动画
     */
    fun clearAll() {
        // Cancels and drops every animation, the ripple loop, the active note and all claim
        // records. Removal posts already queued by addRipple and addCompleteAnimation still run,
        // but they find nothing to remove.
        movingCircles.forEach { it.animator?.cancel() }
        movingCircles.clear()
        centerAnimations.forEach { it.animator?.cancel() }
        centerAnimations.clear()
        completeAnimations.forEach { it.animator?.cancel() }
        completeAnimations.clear()
        clearRipples()
        activeNoteId = null
        completedIds.clear()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ripple loop so its callback stops re-posting on the main looper once the view
        // leaves the window. clearRipples also cancels the running ripple animators.
        handler.removeCallbacksAndMessages(null)
        clearRipples()
    }

    companion object {
        private const val TAG = "TongueDrumView"
    }
}
