package cn.ixdalia.pianist.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of [setLength] dots, [setmPointDis] pixels apart and centred, the one of the current page
 * of the ViewPager2 given to [setWithViewPager] drawn solid and wider.
 */
class ViewPagerPoint @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var length = 0
    private var pointDis = 0
    private var current = 0

    fun setLength(length: Int) {
        this.length = length
        invalidate()
    }

    fun setmPointDis(distance: Int) {
        pointDis = distance
        invalidate()
    }

    fun setWithViewPager(pager: ViewPager2) {
        current = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (length <= 0) return
        val radius = height / 8f
        val step = pointDis + 2 * radius
        var x = (width - (length - 1) * step) / 2f
        val y = height / 2f
        for (i in 0 until length) {
            paint.color = if (i == current) Color.WHITE else Color.GRAY
            val r = if (i == current) radius * 1.5f else radius
            canvas.drawCircle(x, y, r, paint)
            x += step
        }
    }
}
