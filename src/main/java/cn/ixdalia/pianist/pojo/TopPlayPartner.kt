/*
 * Partner record in which only avatar may be null, while nickname and id are required.
 */
package cn.ixdalia.pianist.pojo

data class TopPlayPartner(
    val avatar: String?,
    val nickname: String,
    val id: String
)
