/*
 * Draws a group header strip above the first country of each index letter, and pins the current
 * letter at the top of the list. Each row's tag comes from IndexBar.indexTag applied to the
 * country name, kept in adapter order. A row starts a group when its tag differs from the row
 * before it. getItemOffsets reserves the strip's height above such rows, onDraw paints the strip
 * in that gap, and onDrawOver paints the first visible row's tag at the top of the list.
 */
package cn.ixdalia.pianist.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.pojo.CountryBean
import cn.ixdalia.pianist.widget.IndexBar

/**
 * Group headers of the country list: a strip with the index letter above the first country of
 * each letter, and the current letter pinned at the top while scrolling.
 */
class SuspensionDecoration(context: Context, data: List<CountryBean>?) : RecyclerView.ItemDecoration() {

    /**
     * One tag per adapter position. A null list gives no tags and therefore no headers.
     */
    private var tags: List<String> = data?.map { IndexBar.indexTag(it.name) } ?: emptyList()
    private val density = context.resources.displayMetrics.density
    /**
     * The strip is 28 dp tall; with a density of 3 that is 84 px.
     */
    private val titleHeight = (28 * density).toInt()
    private val bgPaint = Paint().apply { color = Color.parseColor("#F2F2F2") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textSize = 14 * context.resources.displayMetrics.scaledDensity
    }

    /**
     * The tags must match the adapter's list position for position, so call this whenever that
     * list changes. It returns this so calls can be chained.
     */
    fun setData(list: List<CountryBean>?): SuspensionDecoration {
        tags = list?.map { IndexBar.indexTag(it.name) } ?: emptyList()
        return this
    }

    /**
     * A position outside the tags gives false, which covers RecyclerView.NO_POSITION (-1) for a
     * child being removed. With the tags A, A, B, positions 0 and 2 start groups.
     */
    private fun startsGroup(position: Int) =
        position in tags.indices && (position == 0 || tags[position] != tags[position - 1])

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (startsGroup(position)) titleHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The strip fills the gap that getItemOffsets left, from child.top - titleHeight down
            // to child.top.
            if (startsGroup(position)) drawTitle(c, parent, child.top - titleHeight, tags[position])
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position !in tags.indices) return
        // Drawn at y 0 over the rows, with no push-up, so the pinned letter simply changes when
        // another group's row becomes the first child.
        drawTitle(c, parent, 0, tags[position])
    }

    private fun drawTitle(c: Canvas, parent: RecyclerView, top: Int, tag: String) {
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(),
            (top + titleHeight).toFloat(), bgPaint)
        // A baseline at the strip's middle plus a third of the text size roughly centres the
        // letter. With titleHeight 84 and textSize 42 the baseline is 42 + 14 = 56.
        c.drawText(tag, parent.paddingLeft + 16 * density, top + titleHeight / 2f + textPaint.textSize / 3, textPaint)
    }
}
