/*
 * One labelled setting, identified by key, with its enabled flag.
 */
package cn.ixdalia.pianist.pojo

data class Notice(
    val enabled: Boolean,
    val key: String,
    val label: String
)
