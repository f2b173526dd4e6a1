package app.dialog

/** Told by [cn.ixdalia.pianist.widget.SlidingTabLayout] when a tab is tapped. */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
