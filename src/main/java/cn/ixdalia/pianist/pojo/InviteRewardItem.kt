/*
 * Holds one invite reward record and builds display strings from it, showing "-" when the date or
 * day count is zero.
 */
package cn.ixdalia.pianist.pojo

import android.annotation.SuppressLint
import app.util.formatDate
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp

data class InviteRewardItem(val date: Long, val days: Int, val rewardTitle: String, val avatar: String) {
    @get:SuppressLint("SimpleDateFormat")
    val dateStr: String
        get() = if (date == 0L) {
            "-"
        } else {
            date.formatDate()
        }

    val daysStr: String
        get() = if (days == 0) {
            "-"
        } else {
            // Formats days into the pattern held by the dys string resource.
            String.format(PNApp.application.getString(R.string.dys), days)
        }

}
