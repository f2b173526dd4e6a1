/*
 * Pairs an Int note with a Long endTick; as a data class, equality compares both values.
 */
package cn.ixdalia.pianist.pojo

data class TranspositionNote(val note: Int, val endTick: Long)
