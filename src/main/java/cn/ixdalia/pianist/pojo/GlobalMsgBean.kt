/*
 * Message holding a notify and a command, either of which may be null.
 */
package cn.ixdalia.pianist.pojo

data class GlobalMsgBean(
		var notify: GlobalNotify?,
		var command: GlobalCommand?
){
}
