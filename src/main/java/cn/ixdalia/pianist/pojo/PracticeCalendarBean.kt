/*
 * Bundles a practice calendar with nickname, avatar, numbers and start title.
 */
package cn.ixdalia.pianist.pojo

data class PracticeCalendarBean(
    val calendar: PracticeCalendar,
    val nickname: String,
    val avatar: String,
    val numbers: List<CalendarNumber>,
    val startTitle: String
) : CommandBean()
