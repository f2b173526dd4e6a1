/*
 * Holds one selectable rhythm with an isAddition flag that can change.
 */
package cn.ixdalia.pianist.pojo

data class RhythmChooseRhythmBean(
    val title: String,
    val rhythmId: Int,
    val rhythmTimeBase: Int,
    val lineLength: String,
    val rhythmRaw: String,
    var isAddition: Boolean
)
