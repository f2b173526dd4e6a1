/*
 * Upload list data: logs, integer-keyed strings in denySakes, and nullable demand and rule texts.
 */
package cn.ixdalia.pianist.pojo

data class SheetUploadListBean(
    val denySakes: Map<Int, String>,
    val uploadDemand: String?,
    val uploadLogs: List<UploadLog>,
    val uploadRule: String?
)
