/*
 * Used as a callback taking a PracticeEntry, which it ignores; it only releases every held key on
 * the view's keyboard, if one exists.
 */
package cn.ixdalia.pianist.pp.player

import cn.ixdalia.pianist.pp.entity.PracticeEntry

class KeyboardResetAction(
    private val view: PracticePlayerView,
) : (PracticeEntry) -> Unit {
    override fun invoke(it: PracticeEntry) {
        view.keyboard?.releaseAllKeys()
    }
}
