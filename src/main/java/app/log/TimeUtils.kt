/*
 * Holds millisecond constants from seconds up to days and formats a timestamp as local clock time
 * with milliseconds and no date part.
 */
package app.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间工具类
 * 通用时间格式化和简化操作
 */
class TimeUtils {
    object TimeFormatter {

        // ===== 时间间隔计算 =====
        const val MILLIS_PER_SECOND = 1000L
        /**
         * Each unit builds on the one before, so a day comes to 86,400,000 ms.
         */
        const val MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND
        const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
        const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR


        /**
         * 格式化时间戳为 HH:mm:ss:SSS 格式
         * 
         * @param timestamp 毫秒时间戳
         * @return 格式化后的时间字符串
         */
        fun formatTime(timestamp: Long): String {
            val date = Date(timestamp)
            // Created on each call, so no formatter is shared between threads. A colon comes
            // before the milliseconds, for example 09:05:03:042.
            val format = SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault())
            return format.format(date)
        }


    }
}
