/*
 * Holds one ranking row; only index is mutable after construction.
 */
package cn.ixdalia.pianist.pojo

data class Ranking(
    var index: Int,
    val avatar: String,
    val userName: String,
    val score: Float,
    val playUri: String?,
    val nickname: String?,
) {

}
