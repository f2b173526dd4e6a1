/*
 * Page transformer for ViewPager2 that scales each page between 0.85 and full size by its distance
 * from the center. It also moves the pivot so side pages shrink toward the middle. Elevation falls
 * with distance, which keeps the centered page drawn on top. Pages beyond one page width keep the
 * smallest scale, with the pivot on their inner edge.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleInTransformer : ViewPager2.PageTransformer {

    private val minScale: Float = ITEM_MIN_SCALE

    companion object {
        /**
         * 目标页大小为滑动页大小的比例
         */
        const val ITEM_MIN_SCALE = 0.85f

        /**
         * 缩放时目标页的居中比例
         */
        const val ITEM_PIVOT_PERCENT = 0.5f
    }

    override fun transformPage(page: View, position: Float) {
        /**
         * page:page页
         * position: -infinity .. -1   position左移到-1
         * position: -1 .. 1            0即是整个page
         * position: 1 .. infinity      position右移到1
         */
        //按位置设置层级，居中的page在最上层
        page.elevation = - abs(position)
        //page的宽度
        val pageWidth = page.width
        //page的高度
        val pageHeight = page.height

        //默认设中心点
        page.pivotY = (pageHeight / 2).toFloat()
        // A default that every branch below overrides.
        page.pivotX = (pageWidth / 2).toFloat()

        when {
            //page移到最左侧，position: -Infinity..-1.，保持缩小
            position < -1 -> {
                page.scaleX = minScale
                page.scaleY = minScale
                // This matches the value the -1..0 branch reaches at position -1, so a page's
                // scale and pivot do not jump when it crosses -1.
                page.pivotX = pageWidth.toFloat()
            }
            //position(-1..1)，按position缩放并移动中心点
            position <= 1 -> {
                //position在-1..0时，越接近0越大
                if (position < 0) {
                    ((position + 1) * (1 - minScale) + minScale).let {
                        // Scale grows linearly from 0.85 at -1 to 1 at 0. The pivot moves from the
                        // right edge to the center: at -0.5 the scale is 0.5*0.15+0.85 = 0.925 and
                        // pivotX = width*(0.25+0.5) = 0.75*width.
                        page.scaleX = it
                        page.scaleY = it
                    }
                    page.pivotX = pageWidth * (ITEM_PIVOT_PERCENT * -position + (1 - ITEM_PIVOT_PERCENT))
                } else {
                    //position在0..1时，越接近1越小
                    ((1 - position) * (1 - minScale) + minScale).let {
                        // This mirrors the left side: at 0.5 the scale is 0.925 and pivotX =
                        // 0.25*width, and at 1 it reaches 0.85 with pivotX 0, which matches the
                        // branch below.
                        page.scaleX = it
                        page.scaleY = it
                    }
                    page.pivotX = pageWidth * ((1 - position) * ITEM_PIVOT_PERCENT)
                }
            }
            //position 1..Infinity，保持缩小
            else -> {
                page.pivotX = 0f
                page.scaleX = minScale
                page.scaleY = minScale
            }
        }
    }
}
