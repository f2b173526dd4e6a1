/*
 * Describes one rhythm a user made for a sheet: ids, title, covers, status, difficulty and
 * nickname, all as strings.
 */
package cn.ixdalia.pianist.pojo

data class UserCreateRhythm(
    val id: String,
    val sheet_id: String,
    val sheet_title: String,
    val sheet_cover: String,
    val user_cover: String,
    val thumbs_ratio: String,
    val rhythm_id: String,
    val status: String,
    val difficulty: String,
    val nickname: String
) {

}
