/*
 * A callback bound to one target lyric line that moves the fragment's lyric display to that line.
 * It stores the new index on the fragment, then either swaps the text at once or plays the show
 * animation. In the animated case it waits 100 ms on the fragment's handler before setting the
 * text and playing the hide animation.
 */
package cn.ixdalia.pianist.fragment

import android.view.View

/**
 * 歌词更新器
 *
 * 更新当前歌词行，切换时可带动画。
 */
class LyricUpdater(
    private val fragment: PianoPlayerFragment,
    private val lineIndex: Int
) : (PianoPlayerFragment.PlayerListener) -> Unit {
    override fun invoke(data: PianoPlayerFragment.PlayerListener) {
        updateLyric(data)
    }

    /**
     * 更新歌词显示内容
     *
     * 判断是否需要执行动画，更新歌词索引，并根据是否有动画
     * 决定直接设置文本还是使用延迟切换动画。
     */
    fun updateLyric(data: PianoPlayerFragment.PlayerListener) {
        // 无歌词内容或歌词行索引未变化时，直接返回
        if (fragment.playProgress?.hasLyrics != 1 || fragment.lyricIndex == lineIndex) {
            return
        }
        // 从其他行回到第一行时不执行动画，直接切换
        val isAnimation = !(fragment.lyricIndex != 0 && lineIndex == 0)
        // The index is stored before the delayed post, so a repeated call for the same line
        // returns early.
        fragment.lyricIndex = lineIndex
        if (isAnimation) {
            fragment.binding.lyricsText?.startAnimation(fragment.showAnimation)
            // 延迟 100ms 后设置歌词文本并播放第二段动画
            fragment.handler.postDelayed({
                showLyricLine(fragment, lineIndex)
            }, 100)
        } else {
            fragment.binding.lyricsText?.text = fragment.lyricLines[lineIndex]
            fragment.binding.lyricsText.visibility = View.VISIBLE
        }
    }

    /**
     * 延迟后显示歌词行
     *
     * 索引有效时设置歌词文本并播放动画。
     */
    private fun showLyricLine(fragment: PianoPlayerFragment, lineIndex: Int) {
        // The delayed step reads the line list again 100 ms later, so it checks the index against
        // the list first.
        if (fragment.lyricLines.isNotEmpty() && lineIndex < fragment.lyricLines.size) {
            fragment.binding.lyricsText?.text = fragment.lyricLines[lineIndex]
            fragment.binding.lyricsText?.startAnimation(fragment.hideAnimation)
        }
    }
}
