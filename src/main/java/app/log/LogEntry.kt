package app.log

/**
 * 日志条目数据类
 */
data class LogEntry(
    val timestamp: String,
    val tag: String,
    val level: String,
    val message: String
)
