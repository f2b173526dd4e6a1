/*
 * Immutable record holding an id, order_index, rhythm_id, sheet_id and title.
 */
package cn.ixdalia.pianist.pojo

data class NextRhythmUnit(
    val id: Int,
    val order_index: Int,
    val rhythm_id: Int,
    val sheet_id: Int,
    val title: String
)
