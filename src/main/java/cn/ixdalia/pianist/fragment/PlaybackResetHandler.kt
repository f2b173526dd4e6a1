/*
 * A DeviceConnectListener callback that only calls the fragment's reset and ignores the listener
 * it receives.
 */
package cn.ixdalia.pianist.fragment

/**
 * 播放重置处理器
 *
 * 收到回调时重置播放状态。
 */
class PlaybackResetHandler(
    private val fragment: PianoPlayerFragment,
) : (PianoPlayerFragment.DeviceConnectListener) -> Unit {

    /**
     * 恢复初始状态
     */
    override fun invoke(data: PianoPlayerFragment.DeviceConnectListener) {
        fragment.reset()
    }
}
