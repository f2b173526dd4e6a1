/*
 * Mutable note and finger pair, which Moshi serializes through a generated adapter.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChordValue(
    var note: Int,
    var finger: Int
)
