/*
 * Mutable SheetItem list plus a count, extending CommandBean; count is stored separately and is
 * not computed from items here.
 */
package cn.ixdalia.pianist.pojo

data class AlbumListBean (var items: List<SheetItem>,
                          var count: Int
) : CommandBean()
