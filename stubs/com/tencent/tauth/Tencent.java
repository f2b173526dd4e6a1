// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth), which no public registry serves.
// QQ is not installed here: login and share report that the user cancelled, and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        cancelLater(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancelLater(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) listener.onCancel();
        return true;
    }

    private static void cancelLater(IUiListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }
}
