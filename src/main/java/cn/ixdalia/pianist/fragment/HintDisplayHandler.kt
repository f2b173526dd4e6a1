package cn.ixdalia.pianist.fragment

import player.PlayerCallback

import cn.ixdalia.pianist.pp.entity.PracticeHint

/**
 * Shows the hint captured at construction; does nothing without the hint layer.
 */
class HintDisplayHandler(private val f: PianoPlayerFragment, private val hint: PracticeHint) : (PlayerCallback) -> Unit {

    override fun invoke(p1: PlayerCallback) {
        f.binding.hintLayout?.showHint(hint)
    }
}
