/*
 * Buffers tagged log lines in memory and appends them in batches to per-day text files, deleting
 * files that have not been modified for three days. Every log call goes through enqueueLog, which
 * drops the entry unless the cached global switch is on and the tag is in allowedTags. A batch is
 * written when the queue reaches 50 entries, every 3 seconds from a background loop, or on an
 * explicit flush. processLogQueue lets only one batch write run at a time through the shared
 * writing flag, and writeLogsToFile rolls to a new file past 1 MB. release must be the last call,
 * since it cancels the coroutine scope.
 */
package app.log

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 本地日志管理器
 * 功能：批量写入日志、定时清理过期日志
 */
class LocalLogManager private constructor(private val context: Context) : LogSwitchManager.LogSwitchListener {
    companion object {
        private const val TAG = "LocalLogManager"
        private const val LOG_DIR_NAME = "AppLogs"
        private const val FILE_PREFIX = "log_"
        private const val FILE_SUFFIX = ".txt"
        /**
         * Checked before each batch is appended, so a file can grow past this size by up to one
         * batch.
         */
        private const val MAX_FILE_SIZE = 1 * 1024 * 1024L  // 1MB
        /**
         * Used as a number of days: files older than 3 × 86,400,000 = 259,200,000 ms by
         * lastModified are deleted or left out of the recent lists.
         */
        private const val KEEP_FILE_COUNT = 3
        /**
         * Reaching this queue size triggers an immediate write, and each write takes at most this
         * many entries.
         */
        private const val QUEUE_BATCH_SIZE = 50  // 批量写入阈值：50条
        private const val FLUSH_INTERVAL_MS = 3000L  // 定时刷新间隔：3秒
        private const val STATE_CHECK_INTERVAL_MS = 1000L  // 状态检查间隔：1秒
        private const val CLEANUP_INTERVAL_MS = 30 * 60 * 1000L  // 清理间隔：30分钟

        @Volatile
        private var INSTANCE: LocalLogManager? = null

        /**
         * Returns null until getOrCreate or setInstance has stored an instance.
         */
        fun getInstance(): LocalLogManager? = INSTANCE

        fun setInstance(instance: LocalLogManager?) {
            INSTANCE = instance
        }

        /**
         * 获取LocalLogManager实例，如果不存在则创建
         */
        fun getOrCreate(context: Context): LocalLogManager {
            // Double-checked locking on the companion: the volatile read skips the lock once an
            // instance exists, and the second read inside the lock stops two threads from both
            // constructing one.
            return getInstance() ?: synchronized(this) {
                getInstance() ?: run {
                    // The application context is stored, so the singleton does not hold on to the
                    // caller's Activity or Service.
                    val instance = LocalLogManager(context.applicationContext)
                    setInstance(instance)
                    instance
                }
            }
        }
    }

    val config by lazy { LogSwitchManager.getInstance(context) }
    /**
     * Guarded by its own monitor. While it is empty every entry is dropped, because enqueueLog
     * requires the tag to be present.
     */
    private val allowedTags = mutableSetOf<String>()

    // 复用的 SimpleDateFormat 实例
    // 非线程安全，使用时需在各自实例上加锁
    private val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    /**
     * Names carry a timestamp to the second, so two files created within the same second get the
     * same name.
     */
    private val fileNameFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    // 使用队列存储待写入的日志
    private val pendingLogs = ConcurrentLinkedQueue<LogEntry>()

    // 后台线程 LogWriter 及其 Handler
    private val writerThread = HandlerThread("LogWriter").apply { start() }
    private val writerHandler = Handler(writerThread.looper)

    // 协程作用域
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var flushJob: Job? = null
    private var cleanupJob: Job? = null
    /**
     * True from the moment processLogQueue claims a batch until its coroutine finishes.
     */
    @Volatile private var writing = false

    // 缓存全局开关状态，避免频繁查询配置
    @Volatile private var enabled = false
    private var lastStateCheckTime = 0L
    /**
     * Starts at 0, so the first check in the cleanup loop passes.
     */
    private var lastCleanupTime = 0L

    /**
     * 日志条目数据类
     */
    private data class LogEntry(
        val timestamp: String,
        val tag: String,
        val level: String,
        val message: String
    )

    /**
     * The listener is registered before the first read, so a switch change is not missed, and both
     * loops start only after enabled holds a real value.
     */
    init {
        // 注册监听器
        config.addListener(this)
        // 初始化开关状态
        refreshEnabledState()

        // 启动定时刷新任务
        startPeriodicFlush()
        // 启动定时清理任务
        startPeriodicCleanup()

        Log.i(TAG, "LocalLogManager初始化完成，全局开关状态: $enabled")
    }

    /**
     * 刷新开关状态缓存
     */
    private fun refreshEnabledState() {
        enabled = config.isEnabled()
        lastStateCheckTime = System.currentTimeMillis()
    }

    /**
     * 判断全局日志开关是否开启（状态缓存1秒）
     */
    fun isLoggingEnabled(): Boolean {
        // 如果距离上次检查超过1秒，重新刷新状态
        val currentTime = System.currentTimeMillis()
        // Strictly greater: a call 1,000 ms after the last read uses the cached value, and one at
        // 1,001 ms queries the config.
        if (currentTime - lastStateCheckTime > STATE_CHECK_INTERVAL_MS) {
            refreshEnabledState()
        }
        return enabled
    }

    /**
     * 开关变化时立即生效
     */
    override fun onSwitchChanged(enabled: Boolean) {
        this.enabled = enabled
        lastStateCheckTime = System.currentTimeMillis()
        Log.i(TAG, "全局日志开关状态变化: $enabled")

        // Turning the switch off discards queued entries rather than writing them later; turning
        // it on only updates the cache.
        if (!enabled) {
            // 关闭时清空队列中的待写入日志
            clearPendingQueue()
        }
    }

    /**
     * 启动定期刷新任务
     */
    private fun startPeriodicFlush() {
        flushJob = scope.launch {
            while (isActive) {
                // The delay comes first, so the first periodic write happens 3 seconds after
                // construction.
                delay(FLUSH_INTERVAL_MS)
                // Skips the call while a batch is in progress; processLogQueue would return early
                // anyway, and this avoids taking its lock.
                if (pendingLogs.isNotEmpty() && !writing && isLoggingEnabled()) {
                    processLogQueue()
                }
            }
        }
    }

    /**
     * 启动定时清理任务（每30分钟清理一次）
     */
    private fun startPeriodicCleanup() {
        cleanupJob = scope.launch {
            while (isActive) {
                // The wait equals the interval, so the time check normally passes each round.
                // createLogFile also calls deleteExpiredFiles without updating lastCleanupTime.
                delay(CLEANUP_INTERVAL_MS)
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastCleanupTime > CLEANUP_INTERVAL_MS) {
                    deleteExpiredFiles()
                    lastCleanupTime = currentTime
                }
            }
        }
    }

    /**
     * 清空待写入队列
     */
    fun clearPendingQueue() {
        val size = pendingLogs.size
        pendingLogs.clear()
        Log.i(TAG, "清理日志队列，清理了 $size 条待写入日志")
    }

    // 添加允许记录的TAG
    fun addAllowedTag(tag: String) {
        synchronized(allowedTags) {
            allowedTags.add(tag)
        }
        // The confirmation goes through this class's own queue under TAG, so it is only recorded
        // if TAG itself is an allowed tag.
        if (isLoggingEnabled()) {
            info(TAG, "添加允许的日志TAG: $tag")
        }
    }

    // 批量添加允许记录的TAG
    fun addAllowedTags(vararg tags: String) {
        synchronized(allowedTags) {
            allowedTags.addAll(tags)
        }
        if (isLoggingEnabled()) {
            info(TAG, "批量添加允许的日志TAG: ${tags.joinToString(", ")}")
        }
    }

    // 移除允许记录的TAG
    fun removeAllowedTag(tag: String) {
        synchronized(allowedTags) {
            allowedTags.remove(tag)
        }
        if (isLoggingEnabled()) {
            info(TAG, "移除允许的日志TAG: $tag")
        }
    }

    // 清空所有允许的TAG
    fun clearAllowedTags() {
        synchronized(allowedTags) {
            allowedTags.clear()
        }
        // Written only to Logcat; after clearing, no tag is allowed, so a queued entry would be
        // dropped.
        Log.i(TAG, "清空所有允许的日志TAG")
    }

    // 获取所有允许的TAG
    fun getAllowedTagsCopy(): Set<String> {
        // Returns a snapshot, so callers can iterate it while tags are being added or removed.
        return synchronized(allowedTags) {
            HashSet(allowedTags)
        }
    }

    // 检查TAG是否允许
    fun isTagAllowed(tag: String): Boolean {
        synchronized(allowedTags) {
            return allowedTags.contains(tag)
        }
    }

    // 写入日志（加入队列）
    fun info(tag: String, message: String) {
        enqueueLog(tag, "I", message)
    }

    fun warn(tag: String, message: String) {
        enqueueLog(tag, "W", message)
    }

    fun error(tag: String, message: String) {
        enqueueLog(tag, "E", message)
    }

    fun debug(tag: String, message: String) {
        enqueueLog(tag, "D", message)
    }

    // 错误日志带堆栈
    fun errorWithStackTrace(tag: String, message: String, throwable: Throwable) {
        // The trace follows a newline, so the written entry spans several lines with only the
        // first carrying the timestamp prefix.
        val stackTrace = Log.getStackTraceString(throwable)
        val fullMessage = "$message\n$stackTrace"
        enqueueLog(tag, "E", fullMessage)
    }

    /**
     * 根据日志级别写入日志（快速开关判断）
     */
    fun logWithLevel(enabled: Boolean, tag: String, level: String, message: String) {
        if (!enabled || !isLoggingEnabled()) return

        // Matching is case-insensitive; an unknown level such as "V" is written as info.
        when (level.uppercase()) {
            "I" -> info(tag, message)
            "W" -> warn(tag, message)
            "E" -> error(tag, message)
            "D" -> debug(tag, message)
            else -> info(tag, message)
        }
    }

    /**
     * 将日志加入队列（统一入口）
     */
    private fun enqueueLog(tag: String, level: String, message: String) {
        // 快速检查：全局开关未开启则直接返回
        if (!isLoggingEnabled()) return

        // 快速检查：TAG未允许则直接返回
        if (!isTagAllowed(tag)) return

        // 创建日志条目
        val timestamp = synchronized(timestampFormat) { timestampFormat.format(Date()) }
        // The timestamp is taken at enqueue time, so lines keep the time of the call even when
        // written seconds later.
        val entry = LogEntry(timestamp, tag, level, message)

        // 加入队列
        pendingLogs.offer(entry)

        // 检查是否需要立即刷新
        if (pendingLogs.size >= QUEUE_BATCH_SIZE) {
            // Runs on the caller's thread, but it only claims the batch and launches the write, so
            // the caller does not wait on file I/O.
            processLogQueue()
        }
    }

    /**
     * 处理日志队列（在协程中执行）
     */
    private fun processLogQueue() {
        // Locking the instance makes checking and setting writing one step; a second caller that
        // finds writing true returns and leaves its entries for a later flush.
        synchronized(this) {
            if (writing) return
            if (!isLoggingEnabled()) {
                // 如果日志已关闭，清空队列
                clearPendingQueue()
                return
            }
            writing = true
        }

        scope.launch {
            try {
                // 收集批量日志
                val batch = mutableListOf<LogEntry>()
                // Polls at most 50 entries: with 120 queued, this run takes 50, and the other 70
                // wait for later triggers.
                repeat(QUEUE_BATCH_SIZE) {
                    pendingLogs.poll()?.let { batch.add(it) }
                }

                // The switch is read again because it may have been turned off between claiming
                // and writing.
                if (batch.isNotEmpty() && isLoggingEnabled()) {
                    writeLogsToFile(batch)
                }
            } catch (e: Exception) {
                Log.e(TAG, "写入日志失败", e)
            } finally {
                // Reset in finally, so a failed write does not block all later batches.
                writing = false
            }
        }
    }

    /**
     * 批量写入日志到文件
     */
    private suspend fun writeLogsToFile(logs: List<LogEntry>): Unit = withContext(Dispatchers.IO) {
        try {
            // 再次检查日志开关
            if (!isLoggingEnabled()) return@withContext

            // Returns without writing when the switch is off or the directory cannot be made; the
            // polled batch is not re-queued.
            var logFile = findLatestLogFile() ?: return@withContext

            // 如果当前文件超过大小限制，滚动到新文件
            if (logFile.exists() && logFile.length() > MAX_FILE_SIZE) {
                logFile = createLogFile() ?: return@withContext
            }

            // 批量构建日志内容
            val content = buildString {
                // Each entry becomes a line of the form "[timestamp] level/tag: message".
                logs.forEach { entry ->
                    appendLine("[${entry.timestamp}] ${entry.level}/${entry.tag}: ${entry.message}")
                }
            }

            // 写入文件（Dispatchers.IO 已经在 IO 线程）
            logFile.appendText(content)
        } catch (e: Exception) {
            Log.e(TAG, "批量写入日志文件失败", e)
        }
    }

    /**
     * 手动刷新日志队列
     */
    fun flushPendingLogs() {
        if (pendingLogs.isNotEmpty() && isLoggingEnabled()) {
            processLogQueue()
        }
    }

    /**
     * 强制刷新日志队列（同步）
     */
    fun forceFlush() {
        if (!isLoggingEnabled()) {
            clearPendingQueue()
            return
        }

        // Blocks the calling thread until the queue is empty or the switch turns off. It retries
        // every 100 ms because processLogQueue returns at once while a batch is still being
        // written; 120 entries need at least three rounds.
        runBlocking {
            while (pendingLogs.isNotEmpty() && isLoggingEnabled()) {
                processLogQueue()
                delay(100)  // 等待当前批次处理完成
            }
        }
    }

    /**
     * 手动清理过期日志
     */
    fun manualCleanup() {
        scope.launch {
            deleteExpiredFiles()
            Log.i(TAG, "手动清理过期日志完成")
        }
    }

    /**
     * 获取日志目录（外部存储可用时优先使用外部存储）
     */
    private fun getLogDirectory(): File? {
        // The app-specific external files directory is used while external storage is mounted;
        // otherwise internal storage is used.
        val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            File(context.getExternalFilesDir(null), LOG_DIR_NAME)
        } else {
            File(context.filesDir, LOG_DIR_NAME)
        }

        // An existing directory is returned as is; null comes back only when it is missing and
        // cannot be created.
        return if (!baseDir.exists() && !baseDir.mkdirs()) {
            Log.e(TAG, "创建日志目录失败")
            null
        } else {
            baseDir
        }
    }

    /**
     * 创建新日志文件（日志开关开启时才执行）
     */
    private fun createLogFile(): File? {
        // 在执行耗时操作前检查日志开关
        if (!isLoggingEnabled()) return null

        val baseDir = getLogDirectory() ?: return null
        // Old files are purged each time a file is created, apart from the 30-minute loop.
        deleteExpiredFiles()

        val fileName = "$FILE_PREFIX${synchronized(fileNameFormat) { fileNameFormat.format(Date()) }}$FILE_SUFFIX"
        val logFile = File(baseDir, fileName)

        return try {
            // A file that already has the same second-resolution name is reused rather than
            // replaced.
            if (!logFile.exists()) logFile.createNewFile()
            Log.i(TAG, "创建新日志文件: ${logFile.name}")
            logFile
        } catch (e: Exception) {
            Log.e(TAG, "创建日志文件失败", e)
            null
        }
    }

    /**
     * 查找最新日志文件（日志开关开启时才执行）
     */
    private fun findLatestLogFile(): File? {
        // 在执行耗时操作前检查日志开关
        if (!isLoggingEnabled()) return null

        val baseDir = getLogDirectory() ?: return null

        val today = synchronized(dateFormat) { dateFormat.format(Date()) }
        // Today's files are those whose names contain the current yyyyMMdd string; a null listing
        // counts as none.
        val todayFiles = baseDir.listFiles { _, name ->
            name.startsWith(FILE_PREFIX) && name.contains(today) && name.endsWith(FILE_SUFFIX)
        } ?: emptyArray()

        return if (todayFiles.isEmpty()) {
            // The first write of a day creates a new file, so files roll over at least daily.
            createLogFile()
        } else {
            todayFiles.maxByOrNull { it.lastModified() }
        }
    }

    /**
     * 删除超过 KEEP_FILE_COUNT 天未更新的文件
     * 基于最后更新时间（lastModified）判断
     */
    private fun deleteExpiredFiles() {
        val dir = getLogDirectory() ?: return
        val currentTime = System.currentTimeMillis()

        // Only names with the log prefix and suffix are considered, so other files in the
        // directory are not touched.
        dir.listFiles { _, n -> n.startsWith(FILE_PREFIX) && n.endsWith(FILE_SUFFIX) }?.forEach { file ->
            val lastModified = file.lastModified()
            val age = currentTime - lastModified

            // 如果文件超过保留天数未更新，则删除
            if (age > KEEP_FILE_COUNT * 24 * 60 * 60 * 1000L) {
                if (file.delete()) {
                    // The reported age is in whole days, rounded down by integer division.
                    Log.d(TAG, "删除过期日志文件: ${file.name}, 年龄: ${age / (24*60*60*1000)}天")
                }
            }
        }
    }

    /**
     * 获取所有日志文件
     */
    fun listLogFiles(): Array<File> {
        val dir = getLogDirectory() ?: return emptyArray()
        return dir.listFiles { _, n -> n.startsWith(FILE_PREFIX) && n.endsWith(FILE_SUFFIX) } ?: emptyArray()
    }

    /**
     * 获取最近 KEEP_FILE_COUNT 天内更新的日志文件
     */
    fun listRecentLogFiles(): Array<File> {
        val currentTime = System.currentTimeMillis()
        val maxAge = KEEP_FILE_COUNT * 24 * 60 * 60 * 1000L

        // Uses the same 3-day limit as deleteExpiredFiles but inclusive, so a file exactly at the
        // limit counts as recent and is not deleted.
        return listLogFiles().filter { file ->
            val lastModified = file.lastModified()
            (currentTime - lastModified) <= maxAge
        }.toTypedArray()
    }

    /**
     * 清理日志目录中的所有日志文件
     */
    fun clearAllLogs() {
        scope.launch {
            try {
                // 先清空队列
                clearPendingQueue()
                // 删除所有日志文件
                val files = listLogFiles()
                files.forEach { file ->
                    if (file.delete()) {
                        Log.d(TAG, "删除日志文件: ${file.name}")
                    }
                }
                Log.i(TAG, "清理所有日志文件完成")
            } catch (e: Exception) {
                Log.e(TAG, "清理日志文件失败", e)
            }
        }
    }

    /**
     * 按修改时间删除超出 maxCount 个数的最旧文件
     */
    private fun trimOldFiles(dir: File, maxCount: Int = 20) {
        // Keeps the newest maxCount log files: with 23 files and the default 20, the three with
        // the oldest lastModified are deleted.
        val files = dir.listFiles { _, n -> n.startsWith(FILE_PREFIX) && n.endsWith(FILE_SUFFIX) } ?: return
        if (files.size <= maxCount) return

        val sorted = files.sortedWith(LogFileComparator())
        for (i in 0 until (sorted.size - maxCount)) {
            if (sorted[i].delete()) {
                Log.d(TAG, "删除旧日志文件: ${sorted[i].name}")
            }
        }
    }

    /**
     * 日志文件排序比较器
     */
    private class LogFileComparator : Comparator<File> {
        override fun compare(a: File, b: File): Int {
            // Ascending order, so the oldest file sorts first.
            return a.lastModified().compareTo(b.lastModified())
        }
    }

    /**
     * 获取当前待写入日志数量
     */
    fun getPendingCount(): Int {
        return pendingLogs.size
    }

    /**
     * 获取总日志文件大小
     */
    fun getTotalLogSize(): Long {
        // Sums the byte lengths of every matching file, including files older than three days.
        return listLogFiles().sumOf { it.length() }
    }

    /**
     * 获取最近 KEEP_FILE_COUNT 天内有效日志文件大小
     */
    fun getValidLogSize(): Long {
        return listRecentLogFiles().sumOf { it.length() }
    }

    /**
     * 释放资源
     */
    fun release() {
        // The listener is removed first, so a switch change during shutdown does not act on a
        // manager being torn down.
        config.removeListener(this)

        // 释放前确保开关状态为开启才刷新
        if (isLoggingEnabled()) {
            // Runs before the scope is cancelled, because batch writes are launched on that scope.
            forceFlush()
        } else {
            clearPendingQueue()
        }

        flushJob?.cancel()
        cleanupJob?.cancel()
        // After this, work launched on the scope no longer runs. The companion still returns this
        // instance unless setInstance(null) is called.
        scope.cancel()
        writerThread.quitSafely()
        Log.i(TAG, "LocalLogManager资源释放完成")
    }

    /**
     * 获取日志状态报告
     */
    fun getStatusReport(): String {
        val allowedTagsCount = synchronized(allowedTags) { allowedTags.size }
        val totalFiles = listLogFiles().size
        val validFiles = listRecentLogFiles().size
        // Integer division truncates, so 1,500 bytes reports as 1KB.
        val totalSize = getTotalLogSize() / 1024
        val validSize = getValidLogSize() / 1024

        return buildString {
            // Reads the cached field directly, so it may lag the config by up to one second.
            appendLine("全局开关: ${if (enabled) "开启" else "关闭"}")
            appendLine("允许TAG数: $allowedTagsCount")
            appendLine("待写入日志: ${getPendingCount()}条")
            appendLine("总日志文件: ${totalFiles}个")
            appendLine("有效日志文件: ${validFiles}个(${KEEP_FILE_COUNT}天内)")
            appendLine("总大小: ${totalSize}KB")
            appendLine("有效大小: ${validSize}KB")
            append("正在写入: ${if (writing) "是" else "否"}")
        }
    }
}
