/*
 * Holds one voting record; most fields are read-only, but avatar, starRequired, canEdit,
 * can_modify, isLog and editable can change after construction.
 */
package cn.ixdalia.pianist.pojo

/**
 * isLog defaults to false and editable to true; equality and hashCode cover the mutable fields
 * too.
 */
data class VotingBean(
    val author: String,
    val begin_edit_at: Int,
    val date_created: Int,
    val edit_status: Int,
    val end_status: Int,
    val edit_user: String,
    val editTitle: String,
    val edit_user_id: Int,
    val id: Int,
    val is_vote: Int,
    val marked_note: Int,
    val reject_count: Int,
    val title: String,
    val tmp_sheet_id: Int,
    val total_note: Int,
    val upload_staff_id: String,
    val sheet_status_title: String,
    val status_title: String,
    val vote_count: Int,
    val reward_days: Int,
    var avatar: String,
    var starRequired: Int,
    var canEdit: Boolean,
    var can_modify: Boolean,
    var isLog: Boolean = false,
    var editable: Boolean = true
)
