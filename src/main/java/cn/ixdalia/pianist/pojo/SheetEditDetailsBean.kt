/*
 * Pairs a list of EditSheetEvent values with an optional EditSheet.
 */
package cn.ixdalia.pianist.pojo

/**
 * Here events cannot be null, but sheet can.
 */
data class SheetEditDetailsBean(
    val events: List<EditSheetEvent>,
    val sheet: EditSheet?
)
