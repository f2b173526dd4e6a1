/*
 * Describes one recommended sheet with display texts, cover, uri and a free-today flag.
 */
package cn.ixdalia.pianist.pojo

data class RecommendSheetsItem(
    val id: Int,
    val cover: String,
    val title: String,
    val subTitle: String,
    val bottomTitle: String,
    val star: String,
    val uri: String,
    val isFreeToday: Boolean
) {
    /**
     * Returns star as it is, because star is already a String.
     */
    val starStr: String
        get() {
            return star.toString()
        }
}
