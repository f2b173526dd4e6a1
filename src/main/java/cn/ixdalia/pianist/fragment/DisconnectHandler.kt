/*
 * A DeviceConnectListener callback that resets the fragment's playback state first and then shows
 * the disconnect message as a long toast on the activity. It ignores the listener argument.
 */
package cn.ixdalia.pianist.fragment

import android.widget.Toast
import cn.ixdalia.pianist.R
import app.util.runToastOnActivity

/**
 * 设备断开连接处理器
 *
 * 在设备断开时重置播放状态并弹出提示。
 */
class DisconnectHandler(
    private val fragment: PianoPlayerFragment,
) : (PianoPlayerFragment.DeviceConnectListener) -> Unit {

    /**
     * 恢复初始状态，并提示用户设备已断开
     */
    override fun invoke(data: PianoPlayerFragment.DeviceConnectListener) {
        fragment.reset()
        fragment.runToastOnActivity(R.string.piano_disconnect, Toast.LENGTH_LONG)
    }
}
