/*
 * Fetches a sheet's play progress on the IO dispatcher, picking the repository call from the mode.
 * On success it changes the returned stage list in place rather than building a new one. When both
 * extra stages apply, the notation stage (type 1) comes before the play-sing stage (type 2), so
 * the play-sing stage ends up last.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.Stage
import cn.ixdalia.pianist.pojo.StageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the stage list for the given mode and appends the notation and play-sing sections when the sheet allows them
suspend fun playProgressFetch(mode: String?, urlId: String?, uid: String?, isVip: Boolean): Result<PlayProgressBean> {
    // Before the call, a null urlId is sent as "0", a null uid as an empty string, and the vip
    // flag as 1 or 0.
    val result = withContext(Dispatchers.IO) {
        val sid = urlId ?: "0"
        val vip = if (isVip) 1 else 0
        val id = uid.orEmpty()
        // lize and beyer share one call, and a null or unknown mode falls back to the generic play
        // progress call.
        when (mode) {
            "yaya" -> PianistRepository.yayaPlayProgress(sid, id, vip)
            "lize", "beyer" -> PianistRepository.initializePlayProgress(sid, id, vip)
            "game" -> PianistRepository.getGamePlayProgress(sid, id, vip)
            else -> PianistRepository.playProgress(sid, id, vip)
        }
    }

    when (result) {
        is Result.Success -> {

            // Both flags are false when sheet is null, so no stage is appended.
            val showSheet = result.data.sheet?.show_stave == 1
            // Either flag enables the section: with can_sing 0 and can_vote 1, the stage is still
            // added, with isNotation false and voteType 1.
            val showShortSection = result.data.sheet?.can_sing == 1 || result.data.sheet?.can_vote == 1

            if (showSheet) {
                val sheetTitle = PNApp.instance.getString(R.string.notation_title)
                // If stages is null, the safe call skips the append, but the result is still
                // returned.
                result.data.stages?.add(
                    Stage(
                        title = sheetTitle,
                        songs = arrayListOf(StageItem()),
                        canVote = false,
                        type = 1
                    )
                )
            }

            if (showShortSection) {
                val playSingTitle = PNApp.instance.getString(R.string.play_sing)
                result.data.stages?.add(
                    Stage(
                        title = playSingTitle,
                        songs = arrayListOf(StageItem(isNotation = result.data.sheet?.can_sing == 1)),
                        canVote = result.data.sheet?.can_vote == 1,
                        type = 2,
                        voteType = result.data.sheet?.can_vote ?: 0,
                        didVote = result.data.sheet?.did_vote ?: 0,
                        voteUserNum = result.data.sheet?.vote_user_num ?: 0
                    )
                )
            }
        }
        else -> {}
    }
    // Failures and any other result pass through unchanged.
    return result
}
