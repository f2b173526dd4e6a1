/*
 * Holds a sheet theme as a title paired with a uri string.
 */
package cn.ixdalia.pianist.pojo

data class SheetTheme(
        val title: String,
        val uri: String
)
