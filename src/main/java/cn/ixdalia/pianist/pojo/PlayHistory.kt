/*
 * Summary of one past play: cover, stars, per-hand scores, likes, title and uri.
 */
package cn.ixdalia.pianist.pojo

data class PlayHistory(
    val cover: String,
    val star: Int,
    val score: Double,
    val rightHandScore: Double,
    val bothHandScore: Double,
    val likeCount: Int,
    val title: String,
    val uri: String
)
