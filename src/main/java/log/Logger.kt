/*
 * Every level method writes one line under the tag "Pianist" to logcat. All of them except verbose
 * also pass the same text to the local log manager when getInstance returns one. The short names
 * only route to these levels.
 */
package log

import android.util.Log
import app.log.LocalLogManager

/**
 * The app's log: each line goes to logcat and, once [LocalLogManager] has been created and its
 * switch is on, into the local log files.
 */
object Logger {
    private const val TAG = "Pianist"

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: Logger get() = this

    @JvmStatic
    fun log(msg: String?) = debug(msg)

    @JvmStatic
    fun logd(msg: String?) = debug(msg)

    @JvmStatic
    fun logTrace(msg: String?) = verbose(msg)

    @JvmStatic
    fun v(msg: String?) = verbose(msg)

    @JvmStatic
    fun d(msg: String?) = debug(msg)

    @JvmStatic
    fun i(msg: String?) = info(msg)

    @JvmStatic
    fun w(msg: String?) = warn(msg)

    @JvmStatic
    fun e(msg: String?) = error(msg)

    @JvmStatic
    fun debug(msg: String?) {
        // A null message is written as the text "null".
        Log.d(TAG, msg.toString())
        LocalLogManager.getInstance()?.debug(TAG, msg.toString())
    }

    @JvmStatic
    fun info(msg: String?) {
        Log.i(TAG, msg.toString())
        LocalLogManager.getInstance()?.info(TAG, msg.toString())
    }

    @JvmStatic
    fun warn(msg: String?) {
        Log.w(TAG, msg.toString())
        LocalLogManager.getInstance()?.warn(TAG, msg.toString())
    }

    @JvmStatic
    fun error(msg: String?) {
        Log.e(TAG, msg.toString())
        LocalLogManager.getInstance()?.error(TAG, msg.toString())
    }

    /**
     * Verbose lines go to logcat only and are never passed to the local log manager.
     */
    private fun verbose(msg: String?) {
        Log.v(TAG, msg.toString())
    }
}
