package cn.ixdalia.pianist.event

import cn.ixdalia.pianist.pojo.RhythmUploadBean

/** Carries a finished rhythm game's upload result to the game's detail screen. */
class RhythmGameEvent(var type: Int, var rhythmUploadInfo: RhythmUploadBean?) {

    companion object {
        const val GAME_INFO = 1
    }
}
