/*
 * Mutable record of required text plus optional, nullable page and alert strings.
 */
package cn.ixdalia.pianist.pojo

data class EmptyHeaderAction(var text: String, var page: String?, var alert: String?)
