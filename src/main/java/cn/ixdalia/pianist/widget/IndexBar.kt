package cn.ixdalia.pianist.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.pojo.CountryBean

/**
 * Letter index beside the country list: touching a letter scrolls the list to the first country
 * of that letter. With the real index on, only the letters that the data has are listed.
 */
class IndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var realIndex = false
    private var layoutManager: LinearLayoutManager? = null
    private var letters: List<String> = ('A'..'Z').map { it.toString() } + "#"
    private var tags: List<String> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
        textSize = 12f * context.resources.displayMetrics.scaledDensity
    }

    fun setRealIndexEnabled(enabled: Boolean): IndexBar {
        realIndex = enabled
        return this
    }

    fun setLayoutManager(manager: LinearLayoutManager): IndexBar {
        layoutManager = manager
        return this
    }

    fun setSourceData(list: List<CountryBean>): IndexBar {
        tags = list.map { indexTag(it.name) }
        if (realIndex) letters = tags.distinct().sortedWith(compareBy({ it == "#" }, { it }))
        return this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, cell * i + cell / 2 + paint.textSize / 3, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty() || height == 0) return false
        val i = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        val position = tags.indexOf(letters[i])
        if (position >= 0) layoutManager?.scrollToPositionWithOffset(position, 0)
        return true
    }

    companion object {
        /** "A".."Z" from the name's first letter, "#" for anything else. */
        fun indexTag(name: String?): String {
            val c = name?.trim()?.firstOrNull()?.uppercaseChar() ?: return "#"
            return if (c in 'A'..'Z') c.toString() else "#"
        }
    }
}
