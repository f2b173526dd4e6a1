/*
 * Works like WXEntryActivity: it passes its launching intent to the same handleWxIntent call, then
 * finishes at once without showing a screen.
 */
package cn.ixdalia.pianist.wxapi;

import android.app.Activity;
import android.os.Bundle;

import app.share.ShareHelper;

public class WXPayEntryActivity extends Activity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShareHelper.INSTANCE.handleWxIntent(getIntent());

        finish();
    }
}
