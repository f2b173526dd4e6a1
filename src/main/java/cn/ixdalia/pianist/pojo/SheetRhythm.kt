/*
 * Holds one rhythm record of a sheet with its rank entries; the creator may be absent and defaults
 * to null.
 */
package cn.ixdalia.pianist.pojo

data class SheetRhythm(
    val rank: List<RhythmRank>, // 排名数据
    val create_user: CreateUser? = null,
    val creater_type: Int,
    val sheet_id: Int,
    val title: String,
    val id: Int,
)
