/*
 * Immutable holder grouping PhaseTop, PhaseMid and PhaseDown sections under top_title.
 */
package cn.ixdalia.pianist.pojo

data class BeyerLessonDetailsBean(
    val phaseDown: PhaseDown,
    val phaseMid: PhaseMid,
    val phaseTop: PhaseTop,
    val top_title: String
)
