/*
 * Pairs a title with a lineLength that is stored as a String rather than a number, so any numeric
 * use needs parsing.
 */
package cn.ixdalia.pianist.pojo

data class RhythmTitleChooseBean(
    val title: String,
    val lineLength: String
)
