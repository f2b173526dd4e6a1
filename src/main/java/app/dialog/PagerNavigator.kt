package app.dialog

/**
 * What a [cn.ixdalia.pianist.widget.MagicIndicator] shows: it is told when it is attached and
 * detached, and receives the pager's page events.
 */
interface PagerNavigator {
    fun onAttachToIndicator()
    fun onDetachFromIndicator()
    fun notifyDataSetChanged()
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
}
