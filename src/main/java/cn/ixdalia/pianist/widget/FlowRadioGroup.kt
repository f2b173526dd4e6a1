/*
 * Lays out radio buttons left to right and wraps them onto new lines when a row runs out of width,
 * instead of RadioGroup's single linear row. onMeasure measures every child, then walks them in
 * order, adding margins and padding to find the widest line and the sum of the line heights.
 * onLayout repeats the same wrapping walk against the final width and places each child. Both
 * passes use the same wrap test, so the measured size matches the layout as long as the width does
 * not change between them.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import kotlin.math.max

/**
 * Each child's layoutParams is cast to MarginLayoutParams. RadioGroup's own LayoutParams extend
 * MarginLayoutParams, so the cast holds for children given the group's default params.
 */
class FlowRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    /**
     * Walks the children with a cursor (realLeft, realTop) and tracks the tallest margin box on
     * the current line. Example: width 300, padding 10, three 120-wide children with no margins:
     * the first goes at 10 and the second at 130, since 130+120+10 = 260 fits. The third would
     * reach 380, so it wraps back to left 10.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        var realLeft = paddingLeft
        var realTop = paddingTop
        var realMaxH = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val layoutParams: MarginLayoutParams = child.layoutParams as MarginLayoutParams
            // Wrap to the next line when the child no longer fits in the available width
            if (realLeft + layoutParams.leftMargin + child.measuredWidth + layoutParams.rightMargin + paddingRight > r - l) {
                // The finished line's height is added before the cursor resets, and the new line
                // starts with the wrapping child's height. A first child that is too wide adds a
                // height of 0 here.
                realTop += realMaxH
                realLeft =  paddingLeft
                realMaxH = getChildAt(i).measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
            } else {
                realMaxH = max(realMaxH, child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin)
            }
            val left = realLeft + layoutParams.leftMargin
            val top = realTop + layoutParams.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            realLeft += layoutParams.leftMargin + child.measuredWidth + layoutParams.rightMargin
        }
    }

    /**
     * Mirrors onLayout's wrap rule against the spec width to compute the content size. Lines are
     * summed only when a later child wraps, or at the last child.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Every child is measured with the group's own specs, so a single child can be as wide as
        // the whole group.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var realWidth = 0
        var realHeight = 0
        var currentLineWidth = 0
        var currentLineHeight = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val layoutParams = view.layoutParams as MarginLayoutParams
            val childWidth = view.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            val childHeight = view.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin

            if (currentLineWidth + childWidth + paddingLeft + paddingRight > width) {
                realWidth = currentLineWidth.coerceAtLeast(realWidth)
                realHeight += currentLineHeight
                currentLineWidth = childWidth
                currentLineHeight = childHeight
            } else {
                currentLineWidth += childWidth
                currentLineHeight = currentLineHeight.coerceAtLeast(childHeight)
            }
            // Account for the last line as well
            if (i == childCount - 1) {
                realWidth = currentLineWidth.coerceAtLeast(realWidth)
                realHeight += currentLineHeight
            }
        }
        realWidth += paddingLeft + paddingRight
        realHeight += paddingTop + paddingBottom
        // An EXACTLY spec wins outright. Any other mode reports the computed content size, which
        // is not clamped to the AT_MOST limit.
        val destWidth = if (widthMode == MeasureSpec.EXACTLY) {
            width
        } else {
            realWidth + 0
        }
        val destHeight: Int = if (heightMode == MeasureSpec.EXACTLY) {
            height
        } else {
            realHeight + 0
        }
        setMeasuredDimension(destWidth, destHeight)
    }
}
