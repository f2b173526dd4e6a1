/*
 * Describes one rhythm with its settings, optional metas and ranking, and its creator.
 */
package cn.ixdalia.pianist.pojo

/**
 * deleted and online are Ints, not Booleans; meta_rhythm_ids is a single String, and myScore is a
 * Double, unlike the String scores elsewhere.
 */
data class Rhythms(
    val date_created: Int,
    val deleted: Int,
    val difficulty: Int,
    val id: Int,
    val learned_by: Int,
    val meta_rhythm_ids: String,
    val metas: List<Meta>?,
    val rank: List<Ranking>?,
    val myScore: Double,
    val online: Int,
    val raw: String,
    val creater_type:Int,
    val creat_user:CreateUser,
    val sheet_id: Int,
    val tempo: Int,
    val time_signature: String,
    val timebase: Int,
    val title: String
)
