/*
 * Forwards named analytics events to MobclickAgent, either bare or with an attribute map; the
 * constants are the event names callers pass in, some built from a shared base name.
 */
package analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent

object EventTracker {

    const val invite_event: String = "invite"
    /**
     * Compile-time concatenation gives "invite.back".
     */
    const val invite_back_event: String = "${invite_event}.back"

    const val invite_send_event: String = "inviteSend"
    /**
     * Resolves to "inviteSend_via".
     */
    const val invite_send_via_event: String = "${invite_send_event}_via"
    const val invite_success_event: String = "inviteSuccess"


    const val vipFirstEvent: String = "vipFirst"

    const val vipFirstPrdEvent: String = "vipFirst_prd"


    fun trackEvent(context: Context, event: String) {
        MobclickAgent.onEvent(context, event)
    }

    fun trackEventWithValue(context: Context, event: String, value: Map<String, Any>) {
        MobclickAgent.onEventObject(context, event, value)
    }


}
