// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, 3.x API), which no public registry serves.
// Weibo is not installed here.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return () -> false;
    }
}
