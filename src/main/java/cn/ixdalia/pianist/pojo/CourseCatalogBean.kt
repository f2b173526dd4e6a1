/*
 * Holds a course catalog with tips, a purchase flag, CatalogItem entries and unit goal data.
 */
package cn.ixdalia.pianist.pojo

data class CourseCatalogBean(val downTip: String,
             val isBought: Boolean,
             val items: List<CatalogItem>,
             val lockTip: String,
             var pdfUrl: String?,
             var pdfName:String?,
             val unitGoalUrl: String,
             val unitPoint: String)
