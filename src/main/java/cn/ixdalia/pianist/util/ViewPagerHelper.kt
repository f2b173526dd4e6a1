/*
 * Forwards every page-change event of a ViewPager2 to a MagicIndicator so the indicator follows
 * both scrolling and selection. It can also report each newly selected page position to a
 * caller-supplied callback.
 */
package cn.ixdalia.pianist.util

import androidx.viewpager2.widget.ViewPager2
import cn.ixdalia.pianist.widget.MagicIndicator

object ViewPagerHelper {
    fun bind(
        magicIndicator: MagicIndicator,
        viewPager: ViewPager2,
        listener: ((Int) -> Unit)? = null
    ) {
        // Each bind call registers a new anonymous callback, and no reference to it is kept, so
        // binding the same pair twice delivers every event twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
                // The optional listener runs after the indicator is updated, and only for
                // selections, never for scroll offsets.
                listener?.invoke(position)
            }
        })
    }

}
