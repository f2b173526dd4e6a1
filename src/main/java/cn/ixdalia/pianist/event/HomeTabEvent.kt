package cn.ixdalia.pianist.event

/** Asks the home shell to select the bottom tab [switchItem]. */
class HomeTabEvent(var type: Int, var switchItem: Int) {

    companion object {
        const val SWITCH_TAB = 1
    }
}
