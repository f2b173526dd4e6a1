/*
 * Immutable holder pairing a title and URL string with FreePlayItem entries.
 */
package cn.ixdalia.pianist.pojo

data class BeyerFreePlayBean(
    val staticUrl: String,
    val tryItems: List<FreePlayItem>,
    val tryTitle: String
)
