/*
 * A CommandBean grouping sheet sections; sections is required, while each other group may be null.
 */
package cn.ixdalia.pianist.pojo

data class SheetBean(
    val sections: List<Section>,

    val menus: List<Menus>?,
    val free: SheetLib?,
    val hot: SheetLib?,
    val keies24: SheetLib?,
    val albums: Albums?,
    val latest: NewSheetLib?,
    val all: SheetTheme?
) : CommandBean()
