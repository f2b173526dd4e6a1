/*
 * Keeps one process-wide on/off flag for logging in private SharedPreferences, together with the
 * time it last changed, and tells registered listeners when it flips. Callers get the single
 * instance through getInstance. setEnabled writes both values in one edit, notifies the listeners,
 * and when turning logging off asks LocalLogManager to clear its pending queue. The listener set
 * has its own lock, so adding, removing and notifying cannot interleave.
 */
package app.log

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogSwitchManager private constructor(private val context: Context) {

    /**
     * Resolved on first access rather than when the instance is constructed.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
    private val listeners = mutableSetOf<LogSwitchListener>()

    fun addListener(listener: LogSwitchListener) { synchronized(listeners) { listeners.add(listener) } }


    fun getLastUpdateTime(): Long = sharedPrefs.getLong(KEY_LAST_UPDATE_TIME, 0L)

    fun getStatusDescription(): String {
        val enabled = isEnabled()
        val lastUpdate = getLastUpdateTime()
        // Zero is the default when no change was ever stored, so it shows the never-set text
        // instead of an epoch date.
        val updateTimeStr = if (lastUpdate > 0) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            dateFormat.format(Date(lastUpdate))
        } else { "从未设置" }
        return "状态: ${if (enabled) "开启" else "关闭"}, 最后更新: $updateTimeStr"
    }

    fun isEnabled(): Boolean = sharedPrefs.getBoolean(KEY_ENABLED, false)


    private fun notifyListeners(enabled: Boolean) {
        synchronized(listeners) {
            listeners.forEach {
                // A listener that throws is logged and skipped, so the remaining listeners still
                // receive the change.
                try {
                    it.onSwitchChanged(enabled)
                } catch (e: Exception) {
                    Log.w(TAG, "通知监听器失败", e)
                }
            }
        }
    }

    fun removeListener(listener: LogSwitchListener) { synchronized(listeners) { listeners.remove(listener) } }

    fun reset() { setEnabled(false, "Reset") }

    fun setEnabled(enabled: Boolean, source: String = "Unknown") {
        val oldValue = isEnabled()
        // Writes and notifications happen only on a real change; setting the current value again
        // keeps the old timestamp and calls no listener.
        if (oldValue != enabled) {
            sharedPrefs.edit().putBoolean(KEY_ENABLED, enabled)
                .putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis()).apply()
            Log.i(TAG, "日志开关状态变更: $oldValue -> $enabled (来源: $source)")
            notifyListeners(enabled)
            if (!enabled) {
                try {
                    LocalLogManager.getInstance()?.clearPendingQueue()
                } catch (e: Exception) { Log.w(TAG, "清理日志队列失败", e) }
            }
        }
    }

    companion object {
        private const val TAG = "LogSwitchManager"
        private const val PREFS_NAME = "log_switch_prefs"
        private const val KEY_ENABLED = "log_switch_enabled"
        private const val KEY_LAST_UPDATE_TIME = "switch_last_update_time"
        @Volatile private var instance: LogSwitchManager? = null
        /**
         * The volatile read skips locking once the instance exists. Only the application context
         * is kept, so no Activity passed in is held.
         */
        fun getInstance(context: Context): LogSwitchManager = instance ?: synchronized(this) {
            instance ?: LogSwitchManager(context.applicationContext).also { instance = it }
        }
    }

    interface LogSwitchListener { fun onSwitchChanged(enabled: Boolean) }

}
