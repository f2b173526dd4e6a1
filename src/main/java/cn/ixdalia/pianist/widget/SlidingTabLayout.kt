/*
 * Keeps a row of equal-width text tabs and a pager in step through one index, currentTab.
 * setViewPager stores how to turn the pager in selectPage, registers a page callback that feeds
 * select, and then build makes one TextView per title. A tap on another tab turns the pager, and
 * the pager's callback then sets currentTab, whose setter repaints the tabs. setShowStar must come
 * before setViewPager, since only build reads it, while setTabIcon repaints at once.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.dialog.OnTabSelectListener
import cn.ixdalia.pianist.R

/**
 * A row of title tabs tied to a ViewPager or ViewPager2: tapping a tab turns the pager, turning the
 * pager selects the tab. With the star shown (the default), every tab after the first carries the
 * difficulty star.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    /**
     * Holds the tab TextViews in title order, so a child's index is its page index.
     */
    private val tabs = LinearLayout(context)
    /**
     * Maps a tab index to its (normal, selected) icon resources, which updateTabs draws above the
     * title.
     */
    private val icons = HashMap<Int, Pair<Int, Int>>()
    private var listener: OnTabSelectListener? = null
    private var showStar = true
    /**
     * Turns the attached pager to a page; it does nothing until setViewPager replaces it.
     */
    private var selectPage: (Int) -> Unit = {}

    /** The selected tab; setting it turns the pager there. */
    var currentTab = 0
        set(value) {
            // The field is set before the pager turns, so the page callback that follows finds the
            // position equal and only repaints.
            field = value
            selectPage(value)
            updateTabs()
        }

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setShowStar(show: Boolean) {
        showStar = show
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    fun getTitleView(index: Int): TextView = tabs.getChildAt(index) as TextView

    fun setTabIcon(index: Int, normalRes: Int, selectedRes: Int) {
        icons[index] = normalRes to selectedRes
        updateTabs()
    }

    fun setViewPager(pager: ViewPager) {
        // Without an adapter there are no titles, so the tabs and the pager stay unlinked.
        val adapter = pager.adapter ?: return
        selectPage = { pager.currentItem = it }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        build((0 until adapter.count).map { adapter.getPageTitle(it)?.toString() ?: "" }, pager.currentItem)
    }

    fun setViewPager(pager: ViewPager2, titles: Array<String>) {
        selectPage = { pager.currentItem = it }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
        build(titles.toList(), pager.currentItem)
    }

    private fun build(titles: List<String>, current: Int) {
        tabs.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(24, 0, 24, 0)
                setOnClickListener {
                    // Tapping the tab already shown only reports a reselect and leaves the pager
                    // where it is.
                    if (index == currentTab) {
                        listener?.onTabReselect(index)
                    } else {
                        selectPage(index)
                        listener?.onTabSelect(index)
                    }
                }
            }
            if (showStar && index > 0) {
                val star = ContextCompat.getDrawable(context, R.drawable.icon_difficulty_star)
                star?.setBounds(0, 0, star.minimumWidth, star.minimumHeight)
                tab.setCompoundDrawables(star, null, null, null)
            }
            // Width 0 with weight 1 gives each tab an equal share of the row.
            tabs.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Applies the pager's current page; if it already equals currentTab, only the colours are
        // refreshed.
        select(current)
    }

    private fun select(position: Int) {
        // A page that currentTab already holds is not set again, so the pager is not turned a
        // second time.
        if (position == currentTab) return updateTabs()
        currentTab = position
    }

    private fun updateTabs() {
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i) as TextView
            val selected = i == currentTab
            tab.setTextColor(if (selected) Color.WHITE else Color.GRAY)
            icons[i]?.let { (normal, chosen) ->
                tab.setCompoundDrawablesWithIntrinsicBounds(0, if (selected) chosen else normal, 0, 0)
            }
        }
    }
}
