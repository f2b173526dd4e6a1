// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (vendor SDK, not served):
// Umeng's service can't be reached here, so events are written to logcat and go no further.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event not sent: " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> values) {
        Log.d("MobclickAgent", "event not sent: " + eventId + " " + values);
    }
}
