/*
 * Player callback that shows its fixed hint, doing nothing when the binding has no hint layout.
 */
package cn.ixdalia.pianist.fragment

import player.PlayerCallback

import cn.ixdalia.pianist.pp.entity.PracticeHint

class HintDisplayHandler(private val fragment: PianoPlayerFragment, private val hint: PracticeHint) : (PlayerCallback) -> Unit {

    override fun invoke(p1: PlayerCallback) {
        fragment.binding.hintLayout?.showHint(hint)
    }
}
