package app.log

import java.util.Calendar

/** Calendar-day checks of epoch-millisecond times, in the device's time zone. */
object DateUtils {

    /** Whether [timeMillis] falls on today's date. */
    @JvmStatic
    fun isToday(timeMillis: Long): Boolean {
        val then = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /** Whether [timeMillis] is on the same day as now. */
    @JvmStatic
    fun isSameDay(timeMillis: Long): Boolean = isToday(timeMillis)
}
