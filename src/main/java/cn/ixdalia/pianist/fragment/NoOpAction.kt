package cn.ixdalia.pianist.fragment

/**
 * 空操作
 *
 * 需要 (PlayerListener) -> Unit 但无需执行任何操作时使用。
 */
object NoOpAction : (PianoPlayerFragment.PlayerListener) -> Unit {
    /** 执行空操作，不做任何事情 */
    override fun invoke(data: PianoPlayerFragment.PlayerListener) {}
}
