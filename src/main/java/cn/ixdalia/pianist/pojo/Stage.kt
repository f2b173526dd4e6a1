package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** One stage of a sheet's play progress: its title, its items (songs) and its kind (type). */
@Parcelize
data class Stage(
    val title: String? = null,
    val songs: ArrayList<StageItem>? = null,
    var canVote: Boolean = false,
    var type: Int = 0,
    val voteType: Int = 0,
    var didVote: Int = 0,
    var voteUserNum: Int = 0,
    val shareCard: ShareCard? = null,
    val locked: Boolean = false,
    val finished: Boolean = false,
    val headActions: List<HeadAction>? = null,
    var canSing: Boolean = false,
) : Parcelable {
    /** Whether the stage screen already fetched this stage's stave or sing data (not sent by the server). */
    @IgnoredOnParcel
    var givenLoaded: Boolean = false

    /** The sheet's notation score, copied onto its stage by the stage screen (not sent by the server). */
    @IgnoredOnParcel
    var notationScore: Double = .0

    val items: ArrayList<StageItem>? get() = songs
    var stageType: Int
        get() = type
        set(value) { type = value }
}
