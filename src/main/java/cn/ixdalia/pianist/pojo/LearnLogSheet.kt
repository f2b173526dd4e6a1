/*
 * Describes a sheet with its cover, links, star count and version.
 */
package cn.ixdalia.pianist.pojo

/**
 * No field is nullable or has a default value.
 */
data class LearnLogSheet(
    val actionUri: String,
    val cover: String,
    val difficultyAllowed: Boolean,
    val downloadUri: String,
    val id: Int,
    val showPlay: Boolean,
    val star: Int,
    val subTitle: String,
    val timebase: Int,
    val title: String,
    val uri: String,
    val version: Int
)
