/*
 * Describes one sheet entry with titles, flags, scores and hand strings, several of them mutable
 * so they can be changed after construction. Each entry also holds its own count, a list of
 * entries of this same type and a more object, so entries can nest. Three derived properties
 * return hand and star text unchanged.
 */
package cn.ixdalia.pianist.pojo

data class RecentSheetsItem(
    val bottomTitle: String,
    val cover: String,
    val id: Int,
    val isFreeToday: Boolean,
    var canAddRhythm: Boolean,
    val isFree: Boolean,
    val play: String,
    val progress: Double,
    val stage: Int,
    var process: RecentProcess?,
    var together_score: Double?,
    val star: String,
    val subTitle: String,
    val author: String,
    val thirdTitle: String,
    val timeNode: String,
    val title: String,
    val uri: String,
    var like: String,
    var can_sing: Int = 0,
    var hasRhythm: Int = 0,
    var rightHand: String = "",
    var bothHand: String = "",
    var shareCards: List<RecentShareCard>?,
    var score: Double = 0.0,
    var stave_score: Double = 0.0,
    var playSing_score: Double = 0.0,
    var type: String? = null,
    val count: Int,
    val items: List<RecentSheetsItem>,
    val more: RecommendSheetsMore,
    var playedStave: Int = 0
) {
    /**
     * Derived on each read rather than stored, so it is left out of equals, hashCode and copy.
     */
    val bothHandStr: String
        get() {
            return bothHand
        }

    val rightHandStr: String
        get() {
            return rightHand
        }

    val starStr: String
        get() {
            return star.toString()
        }
}
