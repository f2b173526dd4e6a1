/*
 * Wraps a single mutable action string for a GlobalCommand.
 */
package cn.ixdalia.pianist.pojo

data class GlobalEvent(
    var action:String
)
