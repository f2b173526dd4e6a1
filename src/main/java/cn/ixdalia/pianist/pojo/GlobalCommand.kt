/*
 * Command type and delay, both strings, paired with a GlobalEvent.
 */
package cn.ixdalia.pianist.pojo

data class GlobalCommand (
    var type : String,
    var delay:  String,
    var event: GlobalEvent
)
