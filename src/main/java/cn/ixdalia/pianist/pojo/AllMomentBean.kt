/*
 * Wraps a list of TimelineItem values in a single holder object.
 */
package cn.ixdalia.pianist.pojo

data class AllMomentBean(
    val items: List<TimelineItem>,
)
