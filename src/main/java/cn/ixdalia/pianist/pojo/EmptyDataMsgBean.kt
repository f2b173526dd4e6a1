/*
 * Immutable holder for a single message string with generated equality.
 */
package cn.ixdalia.pianist.pojo

data class EmptyDataMsgBean(val msg:String)
