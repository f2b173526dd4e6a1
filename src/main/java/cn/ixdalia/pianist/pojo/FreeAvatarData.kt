/*
 * Immutable avatar record that pairs an id and a Long modification value with a list of heads that
 * may be null.
 */
package cn.ixdalia.pianist.pojo

data class FreeAvatarData(
    val last_modify_at: Long,
    val avatar_id: String,
    val heads: List<FreeAvatarBean>?
)
