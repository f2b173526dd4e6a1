package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One stage of a sheet's play progress: its title, its items (songs) and its kind (type). */
@Parcelize
data class Stage(
    val title: String? = null,
    val songs: ArrayList<StageItem>? = null,
    val canVote: Boolean = false,
    val type: Int = 0,
    val voteType: Int = 0,
    val didVote: Int = 0,
    val voteUserNum: Int = 0,
) : Parcelable {
    val items: ArrayList<StageItem>? get() = songs
    val stageType: Int get() = type
}
