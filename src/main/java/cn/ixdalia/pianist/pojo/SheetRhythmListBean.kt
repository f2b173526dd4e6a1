/*
 * Rhythm list for a sheet with a drum flag; rhythms may be null, and the sheet id is a string.
 */
package cn.ixdalia.pianist.pojo

data class SheetRhythmListBean(
    val playDrum: Boolean,
    val rhythms: List<Rhythms>?,
    val sheetId: String
)
