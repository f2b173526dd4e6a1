/*
 * Creates a HomeSheetListFragment from the bundle and shows it in the host's right container. It
 * calls showFragment without the animation ids the other openers pass.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import cn.ixdalia.pianist.R
import fragment.TaggedFragment

internal class SheetListOpener(
    private val bundle: Bundle,
    private val host: PracticePadTabFragment
) : () -> TaggedFragment {
    override fun invoke(): TaggedFragment {
        return HomeSheetListFragment.create(bundle).also { f ->
            host.showFragment(R.id.right_fl_container, f)
        }
    }
}
