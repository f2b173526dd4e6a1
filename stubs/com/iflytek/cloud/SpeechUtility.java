// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served on Maven Central). A plain
// stand-in: no speech engine is available here, so the engines report "not available" to their
// init listener, a recognition session ends with that error and speaking completes with it.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
