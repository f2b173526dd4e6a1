package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.pp.entity.PracticeHint

/**
 * Shows the hint captured at construction; does nothing without the hint layer.
 */
class HintDisplayHandler(private val f: PianoPlayerFragment, private val hint: PracticeHint) : (PianoPlayerFragment.PlayerCallback) -> Unit {

    override fun invoke(p1: PianoPlayerFragment.PlayerCallback) {
        f.binding.playHintLayer?.showHint(hint)
    }
}
