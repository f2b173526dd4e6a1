/*
 * Serializable gift display data: background, text, and text colour, all mutable.
 */
package cn.ixdalia.pianist.pojo

import java.io.Serializable

data class GiftBean(
        var bg: String,
        var text: String,
        var text_color: String,
) : Serializable
