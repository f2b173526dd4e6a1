package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One entry of a stage item's or auto-play's stack: the hand it is played with (RhythmCreateActivity sets 0). */
@Parcelize
class Stack(var hand: Int = 0) : Parcelable
