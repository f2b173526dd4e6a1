/*
 * Hands the intent that launched this activity to ShareHelper.INSTANCE.handleWxIntent, then closes
 * itself.
 */
package cn.ixdalia.pianist.wxapi;

import android.app.Activity;
import android.os.Bundle;

import app.share.ShareHelper;

/**
 * WeChat call back message.
 */
public class WXEntryActivity extends Activity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ShareHelper.INSTANCE.handleWxIntent(getIntent());

        // Finishing inside onCreate ends the activity before it draws any screen of its own.
        finish();
    }
}
