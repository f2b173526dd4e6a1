/*
 * Holds the desc, link and title strings plus the onlySystem flag, all read-only.
 */
package cn.ixdalia.pianist.pojo

data class Share(
    val desc: String,
    val link: String,
    val onlySystem: Boolean,
    val title: String
)
