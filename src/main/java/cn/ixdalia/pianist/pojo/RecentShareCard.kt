/*
 * Pairs a share card with a hand value stored as an integer.
 */
package cn.ixdalia.pianist.pojo

data class RecentShareCard(
    var hand: Int,
    var card: ShareCard
)
