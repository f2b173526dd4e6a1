/*
 * Writes the calling thread's stack to Logcat at debug level as a single multi-line message. It
 * can print the full stack or only the frames whose class name starts with a given prefix. Each
 * line shows a countdown index, then the class, method, file and line number.
 */
package app.log

import android.util.Log

/**
 * 调用栈增强的日志工具类
 * 提供详细的调用栈信息记录，便于调试和问题定位
 */
object StackTraceLogger {
    
    const val DEFAULT_TAG = "StackTrace"
    
    /**
     * 记录当前执行的调用栈信息
     * @param tag 日志标签
     */
    fun logStackTrace(tag: String = DEFAULT_TAG) {
        val stackTrace = Thread.currentThread().stackTrace
            val sb = StringBuilder()
            sb.append("\n调用栈追踪 >>>>>>>>>>>>>>>>>>>>\n")
        
        // 从第3个元素开始，跳过获取调用栈及当前方法自身的帧
        for (i in 3 until stackTrace.size) {
                val element = stackTrace[i]
                sb.append((stackTrace.size - i)).append(".")
                sb.append("\t").append(element.className)
                sb.append(".").append(element.methodName)
                sb.append("(").append(element.fileName)
                sb.append(":").append(element.lineNumber).append(")\n")
            }
            sb.append("<<<<<<<<<<<<<<<<<<< 调用栈结束\n")
            Log.d(tag, sb.toString())
    }
    
    /**
     * 记录指定包名前缀的调用栈
     * @param tag 日志标签
     * @param filterPackage 包名过滤前缀
     */
    fun logFilteredStackTrace(tag: String = DEFAULT_TAG, filterPackage: String) {
        val stackTrace = Thread.currentThread().stackTrace
            val sb = StringBuilder()
            sb.append("\n调用栈追踪(已过滤) >>>>>>>>>>>>>>>>>>>>\n")
            for (i in 3 until stackTrace.size) {
                val element = stackTrace[i]
                // Filtered frames keep their numbers from the full stack, so the printed numbers
                // can have gaps.
                if (element.className.startsWith(filterPackage)) {
                    sb.append((stackTrace.size - i)).append(".")
                    sb.append("\t").append(element.className)
                    sb.append(".").append(element.methodName)
                    sb.append("(").append(element.fileName)
                    sb.append(":").append(element.lineNumber).append(")\n")
                }
            }
            sb.append("<<<<<<<<<<<<<<<<<<< 调用栈结束\n")
            Log.d(tag, sb.toString())
    }
}
