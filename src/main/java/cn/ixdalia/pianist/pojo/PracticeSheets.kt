/*
 * Groups practice sheet items, each a title and uri, under one title.
 */
package cn.ixdalia.pianist.pojo

data class PracticeSheets(val items: List<PracticeSheetsItem>, val title: String)
