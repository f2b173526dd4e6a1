/*
 * Holds one record of edit and vote fields; as a data class, its equality, hashing and copy cover
 * all twenty-one properties.
 */
package cn.ixdalia.pianist.pojo

/**
 * Only isVote, avatar and canVote are var, so only these three can change after construction.
 */
data class VotingEditData(
    val author: String,
    val begin_edit_at: Int,
    val date_created: Int,
    val status: Int,
    val edit_user: String,
    val editTitle: String,
    val canEdit: Int,
    val edit_user_id: Int,
    val id: Int,
    val voteId: Int,
    var isVote: Int,
    val marked_note: Int,
    val reject_count: Int,
    val title: String,
    val total_note: Int,
    val upload_staff_id: String,
    val sheet_status_title: String,
    val vote_count: Int,
    val reward_days: Int,
    var avatar: String,
    var canVote: Int
)
