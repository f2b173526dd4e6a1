// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, 3.x API), which no public registry serves.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
