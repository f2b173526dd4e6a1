/*
 * A Boolean callback that passes its flag to the fragment's sequence player view to switch auto
 * accompaniment on or off, and does nothing when that view is null.
 */
package cn.ixdalia.pianist.fragment

/**
 * 自动伴奏设置器
 *
 * 控制弹奏视图的自动伴奏开关。
 */
class AutoAccompanimentSetter(
    private val fragment: PianoPlayerFragment
) : (Boolean) -> Unit {
    override fun invoke(open: Boolean) {
        applyAutoAccompaniment(open)
    }

    /**
     * 设置弹奏视图的自动伴奏状态
     */
    fun applyAutoAccompaniment(open: Boolean) {
        fragment.binding.sequencePlayerView?.setAutoAccompaniment(open)
    }
}
