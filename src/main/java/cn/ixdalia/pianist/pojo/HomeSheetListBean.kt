/*
 * Wraps a non-null list of RecentSheetsItem entries for home sheets.
 */
package cn.ixdalia.pianist.pojo

data class HomeSheetListBean(val items: List<RecentSheetsItem>)
