/*
 * Describes a recently played sheet with its links, score and star rating text.
 */
package cn.ixdalia.pianist.pojo

class RecentSheetBean(
    var id: Int,
    var title: String,
    var cover: String,
    var play: String,
    var uri: String,
    var canAddRhythm: Boolean,
    val star: String = "1",
    var score: Double=0.0,
    var type: String? = null,
) {


    /**
     * Returns star unchanged as text.
     */
    val starStr: String
        get() {
            return "$star"
        }
}
