/*
 * Builds a SheetDetailsFragment from the caller's bundle, shows it in the host's right-hand
 * container with slide animations, and returns it.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import cn.ixdalia.pianist.R
import fragment.TaggedFragment

/**
 * The bundle is handed to newInstance as it is, so its keys must be the ones SheetDetailsFragment
 * reads.
 */
internal class SheetDetailsOpener(
    private val bundle: Bundle,
    private val host: PracticePadTabFragment
) : () -> TaggedFragment {
    override fun invoke(): TaggedFragment {
        return SheetDetailsFragment.newInstance(bundle).also { f ->
            host.showFragment(
                R.id.right_fl_container, f,
                R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
            )
        }
    }
}
