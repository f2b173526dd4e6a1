/*
 * Creates a VipCenterFragment tagged "vipCenter" with the caller's source, shows it in the host's
 * right container with slide animations, and returns it.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.R
import fragment.TaggedFragment

/**
 * Held as a zero-argument function, and each call opens a new VIP center fragment.
 */
internal class VipCenterOpener(
    private val source: String,
    private val host: PracticePadTabFragment
) : () -> TaggedFragment {
    override fun invoke(): TaggedFragment {
        return VipCenterFragment.newInstance("vipCenter", source).also { f ->
            host.showFragment(
                R.id.right_fl_container, f,
                R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
            )
        }
    }
}
