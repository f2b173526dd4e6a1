/*
 * A callback that stops playback. It leaves sing mode and ends the audition, resets the fragment
 * when a sheet id is set, and stops nmnPlayerView rendering.
 */
package cn.ixdalia.pianist.fragment

import android.text.TextUtils
import cn.ixdalia.pianist.R

/**
 * 播放停止器
 *
 * 结束试听，在有 sheetId 时重置播放状态，并停止简谱视图渲染。
 */
class PlaybackStopper(
    private val fragment: PianoPlayerFragment
) : (PianoPlayerFragment.PlayerListener) -> Unit {
    override fun invoke(data: PianoPlayerFragment.PlayerListener) {
        stopPlayback(data)
    }

    /**
     * 停止播放并清理状态
     */
    fun stopPlayback(data: PianoPlayerFragment.PlayerListener) {
        // 结束试听并恢复试听按钮图标
        if (fragment.singMode) {
            // Clearing the flag means a repeated call skips the icon change and endAudition.
            fragment.singMode = false
            fragment.binding.listenStateImage?.setImageResource(R.drawable.icon_head_listen_play)
            fragment.binding.sequencePlayerView?.endAudition()
        }
        // TextUtils.isEmpty treats null and empty alike, so reset is skipped in both cases.
        if (!TextUtils.isEmpty(fragment.sheetId)) {
            fragment.reset()
        }
        fragment.binding.nmnPlayerView?.stopRendering()
    }
}
