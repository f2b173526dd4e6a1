/*
 * Bundles a required log id, an optional next unit and a showFee flag that can be changed after
 * creation.
 */
package cn.ixdalia.pianist.pojo

data class RhythmPlayUploadBean(
    val logId: String,
    val unit: NextRhythmUnit?,
    var showFee: Boolean
)
