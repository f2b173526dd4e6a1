package cn.ixdalia.pianist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Flat horizontal progress bar (0..100): the reached part in one colour, the rest in another, both
 * [setBarHeight] tall and centred vertically. Used by the course catalogue, the course PDF download
 * and the medal cards.
 */
class SimpleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN }
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private var barHeight = 6f
    /** Percent reached, 0 to 100. */
    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    fun setBarHeight(height: Number) {
        barHeight = height.toFloat()
        invalidate()
    }

    fun setReachedBarColor(color: Int) {
        reachedPaint.color = color
        invalidate()
    }

    fun setUnreachedBarColor(color: Int) {
        unreachedPaint.color = color
        invalidate()
    }

    fun setProgress(value: Number) {
        progress = value.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = (height - barHeight) / 2f
        val reachedRight = width * progress / 100f
        val r = barHeight / 2f
        canvas.drawRoundRect(0f, top, width.toFloat(), top + barHeight, r, r, unreachedPaint)
        if (reachedRight > 0f) canvas.drawRoundRect(0f, top, reachedRight, top + barHeight, r, r, reachedPaint)
    }
}
