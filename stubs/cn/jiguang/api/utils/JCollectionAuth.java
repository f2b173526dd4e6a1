// Stand-in for the JPush/JCore SDK's JCollectionAuth (vendor push SDK, not rebuilt): the app only
// tells it whether data collection is allowed; with no push service here there is nothing to tell.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
