/*
 * Pairs a sheet's display title with a uri string; neither is nullable.
 */
package cn.ixdalia.pianist.pojo

data class PracticeSheetsItem(val title: String, val uri: String)
