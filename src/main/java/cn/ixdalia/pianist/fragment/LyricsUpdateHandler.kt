package cn.ixdalia.pianist.fragment

import android.view.View

class LyricsUpdateHandler(private val f: PianoPlayerFragment, private val index: Int) : (PianoPlayerFragment.PlayerCallback) -> Unit {

    override fun invoke(p1: PianoPlayerFragment.PlayerCallback) {
        // Acts only on sheets with lyrics, and only when the stage index actually changes.
        if (f.playProgress?.hasLyrics == 1 && f.getStageIndex() != index) {
            var j: Boolean = !(f.getStageIndex() != 0 && index == 0) /* 歌词翻页显示策略 */
            f.setPageIndex(index)
            if (j) {
                if (f.binding.lyricsTv != null) {
                    f.binding.lyricsTv.startAnimation(f.exitAnimation)
                }
                // The new line enters 100 ms after the exit animation starts.
                f.uiHandler.postDelayed({ showLyricLine(f, index) }, 100)
            } else {
                f.binding.lyricsTv?.text = f.cachedItems!![index]
                f.binding.lyricsTv.visibility = View.VISIBLE
            }
        }
    }

    private fun showLyricLine(f: PianoPlayerFragment, index: Int) {
        // Rechecks the bounds because the cached lines may change during the delay.
        if (f.cachedItems.isNotEmpty() && index < f.cachedItems.size) {
            f.binding.lyricsTv?.let {
                it.text = f.cachedItems[index]
                it.startAnimation(f.enterAnimation)
            }
        }
    }
}
