/*
 * Supplies a new RhythmListFragment each time it is invoked.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.fragment.RhythmListFragment

object ListFragmentFactory : () -> RhythmListFragment {
    override fun invoke() = RhythmListFragment()
}
