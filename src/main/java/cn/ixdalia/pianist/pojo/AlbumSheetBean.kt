/*
 * Bundles an album's SheetItem list, its count, the album item itself and optional RhythmAds,
 * extending CommandBean.
 */
package cn.ixdalia.pianist.pojo

data class AlbumSheetBean(
    var count: Int,
    var items: List<SheetItem>,
    val ads: List<RhythmAds>?,
    var album: SheetItem
) : CommandBean()
