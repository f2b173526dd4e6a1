/*
 * Holds a lesson entry's title, play count, best-score text and action URI.
 */
package cn.ixdalia.pianist.pojo

data class LessonCatalog(
    val actionUri: String,
    val playedMaxScore: String,
    val playedNum: Int,
    val title: String
)
