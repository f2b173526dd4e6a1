/*
 * Immutable honor record of icon, title and uri strings with value equality.
 */
package cn.ixdalia.pianist.pojo

data class Honor(val icon: String, val title: String, val uri: String)
