/*
 * Pairs MedalCard entries with an unread list typed only as Any.
 */
package cn.ixdalia.pianist.pojo

data class MedalBean(
    val cards: List<MedalCard>,
    val unread: List<Any>
)
