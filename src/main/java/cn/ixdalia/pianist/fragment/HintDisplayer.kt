/*
 * A callback bound at construction to one PracticeHint. When invoked, it shows that hint in the
 * fragment's hint layout and ignores the listener argument.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.pp.entity.PracticeHint

/**
 * 提示显示器
 *
 * 在提示层中显示给定的练习提示。
 */
class HintDisplayer(
    private val fragment: PianoPlayerFragment,
    private val hint: PracticeHint
) : (PianoPlayerFragment.PlayerListener) -> Unit {
    override fun invoke(data: PianoPlayerFragment.PlayerListener) {
        showHint(data)
    }

    /**
     * 执行提示显示
     */
    fun showHint(data: PianoPlayerFragment.PlayerListener) {
        // Does nothing when the hint layout is null.
        fragment.binding.hintLayout?.showHint(hint)
    }
}
