/*
 * Pairs an integer sheet id with one full rhythm record.
 */
package cn.ixdalia.pianist.pojo

data class SheetRhythmBean2(
    val sheetId: Int,
    val rhythms: SheetRhythm
)
