/*
 * Holds an honor label, a count kept as a string, and its award items.
 */
package cn.ixdalia.pianist.pojo

data class HonorAward(val count: String, val honor: String, val items: List<AwardItem>)
