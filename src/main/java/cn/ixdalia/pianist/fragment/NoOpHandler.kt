package cn.ixdalia.pianist.fragment

/**
 * Ignores the player, so one shared instance serves every caller.
 */
object NoOpHandler : (PianoPlayerFragment.PlayerCallback) -> Unit {
    override fun invoke(p1: PianoPlayerFragment.PlayerCallback) {
    }
}
