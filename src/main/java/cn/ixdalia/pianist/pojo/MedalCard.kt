/*
 * Holds a card title, rightTitle and rows nested as a list of CardRow lists.
 */
package cn.ixdalia.pianist.pojo

data class MedalCard(
    val rightTitle: String,
    val rows: List<List<CardRow>>,
    val title: String
)
