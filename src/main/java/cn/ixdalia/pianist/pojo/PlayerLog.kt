/*
 * Holds one play record: an identifier string paired with a sheet name.
 */
package cn.ixdalia.pianist.pojo

data class PlayerLog(
    val logId: String,
    val sheetName: String
)
