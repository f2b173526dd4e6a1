/*
 * Holds one learning log entry with its date, time, title and link fields.
 */
package cn.ixdalia.pianist.pojo

/**
 * Only displayDate and displayYear can change after construction; both start as false.
 */
data class LearnLog(
    val date: String,
    val dateNode: String,
    val year: String,
    val icon: String,
    val id: Int,
    val playable: Boolean,
    val subTitle: String?,
    val subTitleRight: String,
    val timeNode: String,
    val title: String?,
    val type: Int,
    val uri: String,
    var displayDate: Boolean = false,
    var displayYear: Boolean = false
)
