// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, 3.x API), which no public registry serves.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();
}
