package cn.ixdalia.pianist.testing

import android.app.Application
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.share.ShareHelper
import cn.ixdalia.pianist.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A phone with WeChat on it. ShareHelper looks for the sign-in apps once per process (an earlier test's). */
fun installWeChat() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.tencent.mm"
        signatures = arrayOf(Signature(byteArrayOf(1)))
    })
    ShareHelper::class.java.getDeclaredMethod("registerInstalledPlatforms").apply { isAccessible = true }.invoke(ShareHelper)
}

/** What the WeChat app does once the user agrees: it opens the app's WXEntryActivity with an auth code. */
fun weChatAnswersWith(code: String) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val weChat = object : ContextWrapper(app) {
        override fun getPackageName() = "com.tencent.mm"
    }
    val answer = Bundle().apply {
        SendAuth.Resp().apply { this.code = code; state = "hicaomei" }.toBundle(this)
        putString("wx_token_key", "com.tencent.mm.openapi.token")
    }
    MMessageActV2.send(weChat, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        content = "sendresp"
        bundle = answer
    })
    Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
}
