/*
 * An ImageView that clips its image to a rectangle with four separate corner radii. The radii come
 * from the layout attributes, where the radius attribute is the default for any corner not set on
 * its own, or from setters that take dp. Each change rebuilds the clip path from the current size,
 * and onDraw clips to that path before the normal image drawing.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import cn.ixdalia.pianist.R

/**
 * 支持四角独立圆角半径的 ImageView
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    private val clipPath = Path()
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // 从 attrs.xml 中读取自定义属性
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        val r = ta.getDimension(R.styleable.RoundedImageView_android_radius, 0f)
        // Each corner falls back to the shared radius r and, when r is absent, to 0.
        topLeftRadius = ta.getDimension(R.styleable.RoundedImageView_topLeftRadius, r)
        topRightRadius = ta.getDimension(R.styleable.RoundedImageView_topRightRadius, r)
        bottomLeftRadius = ta.getDimension(R.styleable.RoundedImageView_bottomLeftRadius, r)
        bottomRightRadius = ta.getDimension(R.styleable.RoundedImageView_bottomRightRadius, r)
        ta.recycle()

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // 使用软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable == null) {
            super.onDraw(canvas)
            return
        }

        // Saving before the clip and restoring after it keeps the clip from carrying into later
        // drawing on the same canvas.
        val save = canvas.save()
        // 裁剪成带圆角的 Path
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends on width and height, so it is rebuilt here. Before the first size
        // change those are 0 and the path is empty.
        updatePath()
    }

    /**
     * Converts dp to pixels with the display density. For example, setRadius(8) at density 2 gives
     * 16 px at every corner.
     */
    private fun toPx(dp: Float) =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )

    /**
     * 设置四角圆角，单位：dp
     */
    fun setRadii(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ) {
        // Values from attributes are already pixels, but these setter values are dp and are
        // converted first.
        topLeftRadius = toPx(topLeft)
        topRightRadius = toPx(topRight)
        bottomRightRadius = toPx(bottomRight)
        bottomLeftRadius = toPx(bottomLeft)
        updatePath()
        invalidate()
    }

    /**
     * 设置左下圆角，单位：dp
     */
    fun setBottomLeftRadius(bottomLeft: Float) {
        bottomLeftRadius = toPx(bottomLeft)
        updatePath()
        invalidate()
    }

    fun setBottomRightRadius(bottomRight: Float) {
        bottomRightRadius = toPx(bottomRight)
        updatePath()
        invalidate()
    }

    fun setRadius(allRadius: Float) {
        setRadii(allRadius, allRadius, allRadius, allRadius)
    }

    fun setTopLeftRadius(topLeft: Float) {
        topLeftRadius = toPx(topLeft)
        updatePath()
        invalidate()
    }

    fun setTopRightRadius(topRight: Float) {
        topRightRadius = toPx(topRight)
        updatePath()
        invalidate()
    }

    private fun updatePath() {
        clipPath.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // addRoundRect takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left. Repeating each value gives circular corners.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
    }
}
