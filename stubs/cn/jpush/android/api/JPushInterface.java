// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), which is not served on
// Maven Central: push is not installed here, so the device has no registration id.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    /** The push registration id of this device: none, since push is not installed. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
