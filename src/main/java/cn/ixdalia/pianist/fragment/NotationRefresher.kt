/*
 * A callback that has the fragment update its notation view and then stops rendering in
 * nmnPlayerView, if that view exists. It ignores the listener argument.
 */
package cn.ixdalia.pianist.fragment

/**
 * 谱面刷新器
 *
 * 更新谱面视图，并停止简谱视图的渲染。
 */
class NotationRefresher(
    private val fragment: PianoPlayerFragment
) : (PianoPlayerFragment.PlayerListener) -> Unit {
    override fun invoke(data: PianoPlayerFragment.PlayerListener) {
        refreshNotation(data)
    }

    /**
     * 执行谱面刷新
     */
    fun refreshNotation(data: PianoPlayerFragment.PlayerListener) {
        fragment.updateNotationView()
        fragment.binding.nmnPlayerView?.stopRendering()
    }
}
