/*
 * Holds a user's avatar and nickname, either of which may be null, with a Moshi JSON adapter
 * generated for it.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogUser(val avatar: String?,
                   val nickname: String?)
