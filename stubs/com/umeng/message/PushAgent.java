// Stand-in for the Umeng push SDK's PushAgent (vendor push service, not rebuilt): the home screens
// tell it the app has started; with no push service here there is nothing to register.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
