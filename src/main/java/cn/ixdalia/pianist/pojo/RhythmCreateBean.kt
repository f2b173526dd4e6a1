/*
 * Holds a rhythm's ids, titles, cover, status and counts; every property is mutable.
 */
package cn.ixdalia.pianist.pojo

data class RhythmCreateBean(
    var id: Int,
    var sheet_id: Int,
    var sheet_title: String,
    var title: String,
    var cover: String,
    var rhythm_id: Int,
    var status: Int,
    var difficulty: Int,
    var progress: Int,
    var thumbs_up: Int
)
