/*
 * One language option whose two selection flags can change in place.
 */
package cn.ixdalia.pianist.pojo

data class LanguageList(
    val lang: String,
    val title: String,
    val subOpt: String,
    var isSelected: Boolean,
    var isChineseSelect: Boolean
)
