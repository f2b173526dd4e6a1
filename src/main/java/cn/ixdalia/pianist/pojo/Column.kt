/*
 * Holds five strings: icon, key, text, value and valueStyle.
 */
package cn.ixdalia.pianist.pojo

data class Column(
    val icon: String,
    val key: String,
    val text: String,
    val value: String,
    val valueStyle: String
)
