/*
 * Holds a list of guide items together with a separate count.
 */
package cn.ixdalia.pianist.pojo

data class PianoGuideBean(
    val count: Int,
    val items: List<GuideItem>
)
