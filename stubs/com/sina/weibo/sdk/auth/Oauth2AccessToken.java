// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, 3.x API), which no public registry serves.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String token = "";
    private String uid = "";

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (bundle != null) {
            t.token = bundle.getString("access_token", "");
            t.uid = bundle.getString("uid", "");
        }
        return t;
    }

    /**
     * Ignores expiry, unlike the Weibo SDK, which also requires an unexpired token.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
