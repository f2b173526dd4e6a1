package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a stage item's or auto-play's stack: the play results (forward) the stage nodes add
 * up, how its practice runs (light hint, keyboard blocked, play stars shown; recite items block
 * the keyboard and hide the stars), and the hand it is played with (RhythmCreateActivity sets 0).
 */
@Parcelize
class Stack(
    val forward: Forward? = null,
    var lightHint: Boolean = false,
    var blockKeyboard: Boolean = false,
    var showPlayStar: Boolean = true,
    var hand: Int = 0,
) : Parcelable
