/*
 * Serves as the launch screen. It fixes orientation and fullscreen flags, then either shows a
 * privacy dialog or, once consent is stored, runs app initialization and moves on after a delay.
 * Accepting the dialog stores "accept_privacy" and starts the same flow, while refusing it closes
 * the activity. openNextScreen picks the guide on first run and the phone or pad home screen
 * afterwards, then finishes the splash. The CustomAdapt overrides give the screen-adaptation
 * library its design size per device type.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.jiguang.api.utils.JCollectionAuth
import app.dialog.PrivacyDialog
import me.jessyan.autosize.internal.CustomAdapt
import startup.AppInitializer
import app.log.PreferenceStore
import device.DeviceUtils
import app.util.StatusBarUtil
import app.util.mainHandler

open class SplashActivity : AppCompatActivity(), CustomAdapt {

    private var pendingGuide = false
    private var isResumed = true
    private val privacyDialog by lazy {
        PrivacyDialog(this)
    }

    private fun showPrivacyIfAlive() {
        if (isFinishing || isDestroyed) return
        privacyDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.init(this)
        if (DeviceUtils.isPad(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Hides the navigation and status bars in sticky immersive mode. These flags and the
        // orientation are set before super.onCreate.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        // Defaults to false, so a first launch always shows the dialog.
        val acceptPrivacy = PreferenceStore.getInstance().get("accept_privacy", false)
        // Called with false on every launch, before the stored privacy choice is acted on.
        JCollectionAuth.setAuth(PNApp.context, false)
        if (acceptPrivacy) {
            startHomeFlow()
        } else {
            // The post runs only after onCreate returns, so the callbacks registered below are in
            // place before the dialog can appear.
            window.decorView.post { showPrivacyIfAlive() }
        }
        privacyDialog.setAcceptCallback {
            PreferenceStore.getInstance().put("accept_privacy", true)
            startHomeFlow()
        }
        privacyDialog.setRefuseCallback {
            finish()
        }
    }

    fun startHomeFlow() {
        // Privacy accepted: initialize, then continue after a delay
        AppInitializer.initialize()
        navigateHomeDelayed()
    }

    /**
     * Posts openNextScreen to the shared main handler with a 1000 ms delay.
     */
    fun navigateHomeDelayed(delayMillis: Long = 1000L) {
        mainHandler.postDelayed({
            openNextScreen()
        }, 1000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Drops every pending callback and message on mainHandler, including the delayed
            // navigation, so no screen is started after this activity is gone.
            mainHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        if (pendingGuide) {
            openNextScreen()
            pendingGuide = false
        }
        isResumed = true
    }

    /**
     * On first run, show_guide is false, so this opens the guide and sets the flag; later runs
     * open the pad or phone home tab. Finishing removes the splash from the back stack.
     */
    fun openNextScreen() {
        val showGuide = PreferenceStore.getInstance().get("show_guide", false)
        if (showGuide) {
            if (DeviceUtils.isPad(this)) {
                startActivity(
                    Intent(
                        this, HomePadTabActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        this, HomeTabActivity::class.java
                    )
                )
            }

        } else {
            val intent = Intent(this, NewGuideActivity::class.java)
            PreferenceStore.getInstance().put("show_guide", true)
            startActivity(intent)
        }
        finish()
    }


    /**
     * Sets the design size for screen adaptation: 930 dp on pads and 390 dp on phones.
     */
    override fun getSizeInDp(): Float {
        if (DeviceUtils.isPad(this)) {
            return 930f
        } else {
            return 390f
        }
    }

    override fun isBaseOnWidth(): Boolean {

        if (DeviceUtils.isPad(this)) {
            // Adapts by width only while the device is in its locked orientation (landscape for
            // pads, portrait for phones) and by height otherwise.
            return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }
}
