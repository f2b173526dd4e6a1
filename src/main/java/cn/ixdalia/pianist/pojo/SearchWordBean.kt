/*
 * CommandBean subtype carrying read-only history and hot string lists.
 */
package cn.ixdalia.pianist.pojo

data class SearchWordBean(
    val history: List<String>,
    val hot: List<String>,
) : CommandBean()
