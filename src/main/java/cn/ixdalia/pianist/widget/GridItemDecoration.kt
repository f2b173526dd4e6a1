/*
 * Draws grid dividers for a RecyclerView and reserves space for them. getItemOffsets gives each
 * cell left, right, top and bottom insets, and onDraw paints filled rectangles into those gaps:
 * bottom strips first, then right and left strips. Position, column and last-row tests come from
 * the adapter position, spanCount and the adapter's itemCount. includeEdge chooses between outer
 * borders and inner lines only. Instances are made through Builder, and the four edge flags take
 * effect only when includeEdge is true.
 */
package cn.ixdalia.pianist.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Every non-includeEdge branch ignores drawTopEdge, drawBottomEdge, drawLeftEdge and
 * drawRightEdge.
 */
class GridItemDecoration private constructor(
    private val spanCount: Int,
    private val dividerWidth: Int,
    private val dividerColor: Int,
    private val includeEdge: Boolean,
    private val drawTopEdge: Boolean,
    private val drawBottomEdge: Boolean,
    private val drawLeftEdge: Boolean,
    private val drawRightEdge: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    init {
        paint.color = dividerColor
        paint.style = Paint.Style.FILL
    }

    /**
     * Returns whether a bottom strip should be drawn, not whether pos is in the last row. With
     * includeEdge, it is true everywhere except the last row when drawBottomEdge is false.
     * Otherwise it is true only above the last row. Example: spanCount 3 and 7 items gives row =
     * 6, so positions 0 to 5 draw. With 6 items, only positions 0 to 2 draw.
     */
    private fun isLastRow(pos: Int, childCount: Int): Boolean {
        return if (includeEdge) {
            val tmp = childCount % spanCount
            val lastOffset = if (tmp != 0) tmp else spanCount
            val lastRow = pos >= childCount - lastOffset
            if (lastRow) drawBottomEdge else true
        } else {
            val row = childCount - childCount % spanCount
            val r = if (childCount % spanCount == 0) pos >= row - spanCount else pos >= row
            !r
        }
    }

    /**
     * Returns whether a right strip should be drawn. With includeEdge, it is true unless this is
     * the last column and drawRightEdge is false. Otherwise it is true for every column but the
     * last.
     */
    private fun isLastColumn(column: Int): Boolean {
        return if (includeEdge) {
            val lastColumn = column == spanCount - 1
            if (lastColumn) drawRightEdge else true
        } else {
            column < spanCount - 1
        }
    }

    /**
     * Paints the strip under each qualifying child, widened by dividerWidth on either side when
     * the matching edge is enabled, so the corners where lines meet are filled. With includeEdge
     * and drawTopEdge, first-row children also get a strip above them.
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (isLastRow(pos, parent.adapter?.itemCount ?: 0)) {
                val left = if (includeEdge && drawLeftEdge) child.left - dividerWidth else child.left
                val right =
                    if (includeEdge && drawRightEdge) child.right + dividerWidth else child.right
                c.drawRect(
                    left.toFloat(), child.bottom.toFloat(), right.toFloat(),
                    (child.bottom + dividerWidth).toFloat(), paint
                )
            }
            if (includeEdge && pos < spanCount && drawTopEdge) {
                val left = if (drawLeftEdge) child.left - dividerWidth else child.left
                val right = if (drawRightEdge) child.right + dividerWidth else child.right
                c.drawRect(
                    left.toFloat(), (child.top - dividerWidth).toFloat(), right.toFloat(),
                    child.top.toFloat(), paint
                )
            }
        }
    }

    /**
     * Paints the strip to the right of each qualifying child and, with includeEdge and
     * drawLeftEdge, one to the left of column 0. Strips reach upward over the top border in the
     * first row.
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            val column = pos % spanCount
            if (isLastColumn(column)) {
                val left = child.right
                val right = child.right + dividerWidth
                val top =
                    if (includeEdge && pos < spanCount && drawTopEdge) child.top - dividerWidth else child.top

                // The strip reaches down into the bottom gap unless the child is in the last row
                // and drawBottomEdge is off. The last row holds itemCount % spanCount items, or a
                // full span.
                val bottom = if (includeEdge) {
                    val tmp =
                        (parent.adapter?.itemCount ?: 0) % spanCount
                    val lastOffset = if (tmp != 0) tmp else spanCount
                    val lastRow =
                        pos >= ((parent.adapter?.itemCount) ?: 0) - lastOffset
                    if (!lastRow || drawBottomEdge) {
                        child.bottom + dividerWidth
                    } else {
                        child.bottom
                    }
                } else {
                    child.bottom
                }
                c.drawRect(
                    left.toFloat(), top.toFloat(), right.toFloat(),
                    bottom.toFloat(), paint
                )
            }
            // The outer left border is drawn only beside the first column and follows the same top
            // and bottom extension rules as the right strip.
            if (includeEdge && column == 0 && drawLeftEdge) {
                val left = child.left - dividerWidth
                val right = child.left
                val top =
                    if (pos < spanCount && drawTopEdge) child.top - dividerWidth else child.top

                val tmp =
                    (parent.adapter?.itemCount ?: 0) % spanCount
                val lastOffset = if (tmp != 0) tmp else spanCount
                val lastRow = pos >= ((parent.adapter?.itemCount)
                    ?: 0) - lastOffset
                val bottom = if (!lastRow || drawBottomEdge) {
                    child.bottom + dividerWidth
                } else {
                    child.bottom
                }
                c.drawRect(
                    left.toFloat(), top.toFloat(), right.toFloat(),
                    bottom.toFloat(), paint
                )
            }
        }
    }

    /**
     * With includeEdge, each column's left plus right inset equals dividerWidth +
     * dividerWidth/spanCount, so every cell loses the same width. Example: spanCount 3 and width
     * 30 give left/right insets of 30/10, 20/20 and 10/30. Neighbouring insets add up to 30
     * between cells, and the outer edges get 30.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val column = pos % spanCount
        if (includeEdge) {
            if (drawLeftEdge || drawRightEdge) {
                // Both insets are set whenever either side flag is on, so disabling just one side
                // does not remove its space.
                outRect.left = dividerWidth - column * dividerWidth / spanCount
                outRect.right = (column + 1) * dividerWidth / spanCount
            }
            if (pos < spanCount && drawTopEdge) {
                outRect.top = dividerWidth
            }

            val tmp = (parent.adapter?.itemCount ?: 0) % spanCount
            val lastOffset = if (tmp != 0) tmp else spanCount
            // Space below an item is kept unless it is in the last row and drawBottomEdge is off.
            if (drawBottomEdge || pos < ((parent.adapter?.itemCount) ?: 0) - lastOffset) {
                outRect.bottom = dividerWidth
            }
        } else {
            // Without edges, the insets are 0/20, 10/10 and 20/0 for spanCount 3 and width 30.
            // Each pair of neighbours shares 30, the outer sides get 0, and only rows after the
            // first get a top gap.
            outRect.left = column * dividerWidth / spanCount
            outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount
            if (pos >= spanCount) outRect.top = dividerWidth
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHorizontal(canvas, parent)
        drawVertical(canvas, parent)
    }

    /**
     * Defaults are 2 columns, a 1-pixel divider, no outer edges and all four edge flags on. Each
     * setter returns the same Builder for chaining.
     */
    class Builder {
        private var spanCount = 2
        private var dividerWidth = 1
        // 0xFFE0E0E0
        private var dividerColor: Int = -2039584
        private var includeEdge = false
        private var drawTopEdge = true
        private var drawBottomEdge = true
        private var drawLeftEdge = true
        private var drawRightEdge = true
        fun setEdges(
            top: Boolean = true,
            bottom: Boolean = true,
            left: Boolean = true,
            right: Boolean = true
        ): Builder {
            drawTopEdge = top
            drawBottomEdge = bottom
            drawLeftEdge = left
            drawRightEdge = right
            return this
        }

        fun setSpanCount(spanCount: Int): Builder {
            this.spanCount = spanCount
            return this
        }

        fun setDividerWidth(dividerWidth: Int): Builder {
            this.dividerWidth = dividerWidth
            return this
        }

        fun setDividerColor(dividerColor: Int): Builder {
            this.dividerColor = dividerColor
            return this
        }

        fun setIncludeEdge(includeEdge: Boolean): Builder {
            this.includeEdge = includeEdge
            return this
        }

        fun setDrawTopEdge(drawTopEdge: Boolean): Builder {
            this.drawTopEdge = drawTopEdge
            return this
        }

        fun setDrawBottomEdge(drawBottomEdge: Boolean): Builder {
            this.drawBottomEdge = drawBottomEdge
            return this
        }

        fun setDrawLeftEdge(drawLeftEdge: Boolean): Builder {
            this.drawLeftEdge = drawLeftEdge
            return this
        }

        fun setDrawRightEdge(drawRightEdge: Boolean): Builder {
            this.drawRightEdge = drawRightEdge
            return this
        }

        fun build(): GridItemDecoration {
            return GridItemDecoration(
                spanCount, dividerWidth, dividerColor, includeEdge,
                drawTopEdge, drawBottomEdge, drawLeftEdge, drawRightEdge
            )
        }
    }
}
