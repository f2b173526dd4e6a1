/*
 * Pairs a list of Notice settings with a separate pushEnabled flag.
 */
package cn.ixdalia.pianist.pojo

data class NoticeSettingBean(
    val items: List<Notice>,
    val pushEnabled: Boolean
)
