/*
 * Pairs an integer index with a drawable resource ID, and both fields can be reassigned.
 */
package cn.ixdalia.pianist.pojo

import androidx.annotation.DrawableRes

data class ToneTip(
    var index: Int,
    @DrawableRes
    var resInt: Int
)
