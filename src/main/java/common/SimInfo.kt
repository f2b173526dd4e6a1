package common

import android.content.Context
import android.telephony.TelephonyManager

/** The SIM's mobile country code (the first three digits of its operator), or "" without a SIM. */
object SimInfo {
    @JvmStatic
    fun getMobileCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        val operator = tm.simOperator.orEmpty()
        return if (operator.length >= 3) operator.substring(0, 3) else ""
    }
}
