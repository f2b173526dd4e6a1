/*
 * A CommandBean with one mutable flag, matched, which can change after construction.
 */
package cn.ixdalia.pianist.pojo

data class SheetApplyBean(
    var matched: Boolean
) : CommandBean()
