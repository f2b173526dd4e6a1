/*
 * Mutable play-log record whose three scores default to 0.0, type to null and star to the string
 * "1".
 */
package cn.ixdalia.pianist.pojo

class NotationPlayLogBean(
    var title: String,
    var cover: String,
    var play: String,
    var uri: String,
    val star: String = "1",
    var score: Double = 0.toDouble(),
    var playSing_score: Double = 0.toDouble(),
    var stave_score: Double = 0.toDouble(),
    var type : String ?= null
){
    /**
     * Computed on each read through String.valueOf, which for a non-null String gives the same
     * text as star.
     */
    val starStr: String
        get() = java.lang.String.valueOf(star)
}
