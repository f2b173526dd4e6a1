/*
 * A DeviceProtocolListener callback that only calls the fragment's reset and ignores its argument.
 */
package cn.ixdalia.pianist.fragment

/**
 * 播放重置操作
 *
 * 收到回调时重置播放状态。
 */
class PlaybackResetAction(
    private val fragment: PianoPlayerFragment
) : (PianoPlayerFragment.DeviceProtocolListener) -> Unit {
    override fun invoke(data: PianoPlayerFragment.DeviceProtocolListener) {
        fragment.reset()
    }
}
