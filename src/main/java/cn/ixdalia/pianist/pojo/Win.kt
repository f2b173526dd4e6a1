/*
 * Pairs a Float score with a User; equality compares both.
 */
package cn.ixdalia.pianist.pojo

data class Win(
    val score: Float,
    val user: User
)
