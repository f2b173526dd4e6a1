/*
 * Mutable record of one tone entry, with paths, a title, an id and two integer tone fields.
 */
package cn.ixdalia.pianist.pojo

data class ToneItem
(
    var active_path: String,
    var date_created: String,
    var id: Int,
    var inactive_path: String,
    var title: String,
    var tone: Int,
    var choiceTone:Int
)
