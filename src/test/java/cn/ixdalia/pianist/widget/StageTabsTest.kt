/*
 * Builds the stage tabs by hand from three pieces: a StageIndicatorAdapter fed three stages, a
 * DivisionNavigator given the same list, and a MagicIndicator hosting the navigator. A measure and
 * layout pass then gives the tabs their size. The test taps tabs, selects a pager page, and counts
 * the indicator's positions and the lines between stages.
 */
package cn.ixdalia.pianist.widget

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.stage.StageIndicatorAdapter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.Stage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sheet stage screen's tabs, built as SheetStageFragment builds them. */
@RunWith(RobolectricTestRunner::class)
class StageTabsTest {

    @Test
    fun stageTabsFollowThePagerAndOnlyOpenStagesTakeTaps() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        // The third stage is locked, so its tab must not take a tap.
        val stages = listOf(Stage("Right hand"), Stage("Left hand"), Stage("Both hands", locked = true))
        val adapter = StageIndicatorAdapter(context)
        adapter.updateStages(stages)
        val taps = ArrayList<Int>()
        adapter.setItemClickListener { taps.add(it) }
        val navigator = DivisionNavigator(context)
        navigator.adjustMode = true
        navigator.setStageList(stages)
        navigator.adapter = adapter
        val indicator = MagicIndicator(context)
        indicator.navigator = navigator
        val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        indicator.measure(spec(360), spec(80))
        indicator.layout(0, 0, 360, 80)

        val titles = navigator.titleContainer
        assertEquals(3, titles.childCount)
        fun tab(i: Int) = (titles.getChildAt(i) as ViewGroup).getChildAt(0)
        assertTrue(tab(1).performClick())
        // performClick returns false when no click listener is set, so the locked tab has none and
        // taps holds only index 1.
        assertFalse(tab(2).performClick())
        assertEquals(listOf(1), taps)

        indicator.onPageSelected(1)
        assertTrue(titles.getChildAt(1).isSelected)
        assertFalse(titles.getChildAt(0).isSelected)
        // The indicator has the titles' positions, and a line joins each stage to the next.
        assertEquals(3, (navigator.pagerIndicator as WrapPagerIndicator).dataList.size)
        // Lines sit between neighbouring stages, so three stages give two.
        assertEquals(2, navigator.divisionContainer.childCount)
    }
}
