/*
 * CommandBean holding a unit's questions, chances, star grades, title and nullable benchmark
 * notes.
 */
package cn.ixdalia.pianist.pojo

data class ListenUnitBean(
    val benchmarkNotes: List<BenchmarkNote>?,
    val benchmarkPlay: Boolean,
    val chances: Int,
    val questions: List<Question>,
    val starGrade: ArrayList<Int>,
    val title: String
) : CommandBean()
