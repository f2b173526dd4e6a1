package cn.ixdalia.pianist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/**
 * The voice sheet's wave: a sine line whose phase moves on each frame by the current speed,
 * slowly while idle and faster while the user speaks.
 */
class VoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    companion object {
        const val SPEED_IDLE = 0.05f
        const val SPEED_SPEAKING = 0.3f
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.parseColor("#6A00F4")
    }
    private val path = Path()
    private var speed = SPEED_IDLE
    private var phase = 0f

    fun setSpeed(speed: Float) {
        this.speed = speed
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mid = height / 2f
        // A faster wave is also a taller one.
        val amplitude = mid * (0.2f + speed)
        path.reset()
        path.moveTo(0f, mid)
        for (x in 0..width step 4) {
            path.lineTo(x.toFloat(), mid + amplitude * sin(2 * PI * x / width.coerceAtLeast(1) * 2 + phase).toFloat())
        }
        canvas.drawPath(path, paint)
        phase += speed
        if (isShown) postInvalidateOnAnimation()
    }
}
