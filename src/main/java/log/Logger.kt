package log

import android.util.Log

/**
 * The app's log helper, written to Android's log under one tag. (Part G's smallest version for its
 * branch: part A owns this class, and its version wins at merge.)
 */
object Logger {
    private const val TAG = "Pianist"

    @JvmField
    val instance: Logger = this

    fun log(message: String?) = d(message)

    fun d(message: String?) {
        Log.d(TAG, message.toString())
    }

    fun debug(message: String?) = d(message)

    fun i(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun info(message: String?) = i(message)

    fun w(message: String?) {
        Log.w(TAG, message.toString())
    }

    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }
}
