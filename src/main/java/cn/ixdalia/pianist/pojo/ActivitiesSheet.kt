/*
 * Immutable sheet summary with id, title, author, star count, cover and the user's own score.
 */
package cn.ixdalia.pianist.pojo

data class ActivitiesSheet(
    val id: Int,
    val title: String,
    val author: String,
    val star: Int,
    val cover: String,
    val myScore: Double
)
