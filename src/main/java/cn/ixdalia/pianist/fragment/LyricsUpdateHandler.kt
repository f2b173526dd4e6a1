package cn.ixdalia.pianist.fragment

import player.PlayerCallback

import android.view.View

class LyricsUpdateHandler(private val fragment: PianoPlayerFragment, private val index: Int) : (PlayerCallback) -> Unit {

    override fun invoke(p1: PlayerCallback) {
        if (fragment.playProgress?.hasLyrics == 1 && fragment.lyricIndex != index) {
            // Example: going from 0 to 1 animates, while going from 5 to 0 does not.
            var shouldAnimate: Boolean = !(fragment.lyricIndex != 0 && index == 0) /* 歌词翻页显示策略 */
            // The index is stored before the delay, so a repeat call for the same line is skipped
            // at once.
            fragment.lyricIndex = index
            if (shouldAnimate) {
                if (fragment.binding.lyricsText != null) {
                    fragment.binding.lyricsText.startAnimation(fragment.exitAnimation)
                }
                fragment.handler.postDelayed({ showLyricLine(fragment, index) }, 100)
            } else {
                fragment.binding.lyricsText?.text = fragment.lyricLines[index]
                fragment.binding.lyricsText.visibility = View.VISIBLE
            }
        }
    }

    private fun showLyricLine(fragment: PianoPlayerFragment, index: Int) {
        // The delayed task checks index against lyricLines again when it runs.
        if (fragment.lyricLines.isNotEmpty() && index < fragment.lyricLines.size) {
            fragment.binding.lyricsText?.let {
                it.text = fragment.lyricLines[index]
                it.startAnimation(fragment.enterAnimation)
            }
        }
    }
}
