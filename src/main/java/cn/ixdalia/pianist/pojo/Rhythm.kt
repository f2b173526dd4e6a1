package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Rhythm data
 */
@Parcelize
data class Rhythm(
    var index: Int = 0,
    var id: Int = 0,
    var title: String? = "",
    var letterList: ArrayList<String>? = ArrayList(),
    var difficulty: Int = 0,
    var raw: String? = "",
    var time_signature: String? = "",
    var tempo: Long = 0,
    var timebase: Int = 0,
    var playing: Boolean = false, // 当前 Rhythm 是否正在被播放
    var isAddition: Boolean = false, // 当前 Rhythm 是否为新添加的 Rhythm
    var score: Double = 0.0, // 本小节得分
) : Parcelable, Serializable
