/*
 * Creates a LearnHistoryFragment tagged "history" for the given source and shows it in the host's
 * right-hand container with slide animations, then returns it.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.R
import fragment.TaggedFragment

/**
 * Implements the zero-argument function type, so the host can keep it and invoke it later to open
 * the history screen.
 */
internal class LearnHistoryOpener(
    private val map: Map<String, String>?,
    private val source: String,
    private val host: PracticePadTabFragment
) : () -> TaggedFragment {
    override fun invoke(): TaggedFragment {
        // A missing map or key is passed on as an empty userId.
        return LearnHistoryFragment.newInstance(
            "history", map?.get("userId").orEmpty(), source
        ).also { f ->
            host.showFragment(
                R.id.right_fl_container, f,
                R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
            )
        }
    }
}
