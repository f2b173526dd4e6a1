package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a stage item's or auto-play's stack: the play results (forward) the stage nodes add
 * up, and whether its practice shows the light hint.
 */
@Parcelize
class Stack(val forward: Forward? = null, var lightHint: Boolean = false) : Parcelable
