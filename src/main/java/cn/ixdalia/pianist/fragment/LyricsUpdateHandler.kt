package cn.ixdalia.pianist.fragment

import player.PlayerCallback

import android.view.View

class LyricsUpdateHandler(private val f: PianoPlayerFragment, private val index: Int) : (PlayerCallback) -> Unit {

    override fun invoke(p1: PlayerCallback) {
        // Acts only on sheets with lyrics, and only when the stage index actually changes.
        if (f.playProgress?.hasLyrics == 1 && f.lyricIndex != index) {
            var j: Boolean = !(f.lyricIndex != 0 && index == 0) /* 歌词翻页显示策略 */
            f.lyricIndex = index
            if (j) {
                if (f.binding.lyricsText != null) {
                    f.binding.lyricsText.startAnimation(f.exitAnimation)
                }
                // The new line enters 100 ms after the exit animation starts.
                f.handler.postDelayed({ showLyricLine(f, index) }, 100)
            } else {
                f.binding.lyricsText?.text = f.lyricLines[index]
                f.binding.lyricsText.visibility = View.VISIBLE
            }
        }
    }

    private fun showLyricLine(f: PianoPlayerFragment, index: Int) {
        // Rechecks the bounds because the cached lines may change during the delay.
        if (f.lyricLines.isNotEmpty() && index < f.lyricLines.size) {
            f.binding.lyricsText?.let {
                it.text = f.lyricLines[index]
                it.startAnimation(f.enterAnimation)
            }
        }
    }
}
