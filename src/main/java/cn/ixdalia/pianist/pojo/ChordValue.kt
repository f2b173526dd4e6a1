package cn.ixdalia.pianist.pojo

import pj.i

/**
 * Both fields are var, so a ChordValue can be changed after the adapter builds it.
 */
@i(generateAdapter = true)
data class ChordValue(
    var note: Int,
    var finger: Int
)
