/*
 * Holds ChartItem entries together with days and total integer values.
 */
package cn.ixdalia.pianist.pojo

data class Chart(
    val days: Int,
    val items: List<ChartItem>,
    val total: Int
)
