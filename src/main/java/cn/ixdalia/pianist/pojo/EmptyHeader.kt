/*
 * Mutable pairing of a remark string with one EmptyHeaderAction, both reassignable.
 */
package cn.ixdalia.pianist.pojo

data class EmptyHeader(
    var remark: String,
    var action: EmptyHeaderAction
)
