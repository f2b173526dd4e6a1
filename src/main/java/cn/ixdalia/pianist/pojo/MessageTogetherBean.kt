/*
 * Holds a rhythm id and a room id, with a sheet id that can be reassigned later.
 */
package cn.ixdalia.pianist.pojo

data class MessageTogetherBean(
    val rhythm_id: String,
    val room_id: String,
    var sheet_id: Int
)
