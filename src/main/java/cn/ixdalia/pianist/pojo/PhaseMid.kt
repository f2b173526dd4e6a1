/*
 * Same shape as PhaseDown, but its items are LessonChallenge instead of LessonCatalog.
 */
package cn.ixdalia.pianist.pojo

data class PhaseMid(
    val items: List<LessonChallenge>,
    val title: String
)
