/*
 * Titled group of LessonCatalog items; the List type gives no mutating methods here.
 */
package cn.ixdalia.pianist.pojo

data class PhaseDown(
    val items: List<LessonCatalog>,
    val title: String
)
