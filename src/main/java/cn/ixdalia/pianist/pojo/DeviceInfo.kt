/*
 * Collects app and device identity values into one singleton: package name, version, channel,
 * screen size in density units, locale, chosen language and API host. Most getters call initData
 * with the application context when no run has succeeded yet, so the first read triggers setup and
 * a failed run is retried on the next read. The language choice is saved in PreferenceStore under
 * "selected_language" and applied app-wide through AppCompatDelegate. UUID and MCC are read only
 * after privacy consent. UUID checks the stored "accept_privacy" preference, while MCC uses the
 * flag passed to initData.
 */
package cn.ixdalia.pianist.pojo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.log.AppUtils
import app.log.PoPUuid
import app.log.PreferenceStore
import common.SimInfo
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale
import device.DeviceUtils

object DeviceInfo {

    /**
     * Becomes true only at the end of a successful initData, and any exception resets it to false,
     * so lazy getters keep retrying initialization until it succeeds.
     */
    private var initialized: Boolean = false
    /**
     * Screen density used to turn pixels into density units; for example, 1080 px at 3.0 gives
     * 360.
     */
    private var pixelRatio: Float = 0f

    private var _appId = ""
    private var _build = ""
    private var _appVersion = ""
    private var _uuid = ""
    private var _platform = ""
    private var _locale = ""
    private var _lang = ""
    private var _country = ""
    private var _mcc = ""
    private var _channel = ""
    private var _apiHost = "https://c.musicapp.example"
    private var isShowZh: Boolean = false

    // 是否已同意隐私协议
    private var acceptPrivacy: Boolean = false

    fun initData(context: Context, acceptPrivacy: Boolean = false) {
        try {
            _appId = context.packageName
            _appVersion = context.packageManager.getPackageInfo(_appId, 0).versionName
            _build = "2112143824"
            _platform = "android"
            val applicationInfo = context.packageManager.getApplicationInfo(
                _appId, PackageManager.GET_META_DATA
            )
            // When the channel key is absent from the manifest metadata, the default "qq" is used.
            _channel = applicationInfo.metaData.getString("UMENG_CHANNEL", "qq")
            this.pixelRatio = AppUtils.getDensityOrDefault()
            screenWidth = AppUtils.getScreenWidth(context) / this.pixelRatio
            screenHeight = AppUtils.getScreenHeight(context) / this.pixelRatio
            getLocaleConfig(context)
            // The stored value is never empty because of its default, so this always replaces
            // _apiHost and writes it back to preferences.
            setApiHost(PreferenceStore.getInstance().get("api_host","https://c.musicapp.example"))
            // UUID setup runs on GlobalScope and is not awaited, so initData returns before it
            // finishes.
            GlobalScope.launch {
                PoPUuid.getInstance(context).initialize()
            }
            // Set after every step above has succeeded, so a partial run leaves the getters
            // retrying.
            initialized = true
            this.acceptPrivacy = acceptPrivacy
        } catch (e: Exception) {
            e.printStackTrace()
            initialized = false
        }
    }
    private fun getLocaleConfig(context: Context) {
        val locale = context.resources.configuration.locales[0]
        _locale = locale.toLanguageTag()
        _country = locale.country
        // A language is derived from the system locale only on first run; after that, the saved
        // choice is reused.
        if(PreferenceStore.getInstance().get("selected_language","") == "") {
            // Both sides are uppercased, so the match ignores case. For example, "zh-Hans-CN"
            // becomes "ZH-HANS-CN", which contains "ZH-HANS", giving "zh-hans". A bare "zh-CN"
            // matches neither script and falls through to the locale language "zh".
            if (locale.toLanguageTag().uppercase(Locale.getDefault()).contains("zh-hans".uppercase(
                    Locale.getDefault()
                ))) {
                _lang = "zh-hans"
                PreferenceStore.getInstance().put("selected_language", "zh-hans")
                // The flag is written true only for the two script-tagged Chinese variants;
                // IsShowZh reads it.
                PreferenceStore.getInstance().put("is_show_zh", true)
            } else if (locale.toLanguageTag().uppercase(Locale.getDefault()).contains("zh-hant".uppercase(
                    Locale.getDefault()
                ))) {
                _lang = "zh-hant"
                PreferenceStore.getInstance().put("selected_language", "zh-hant")
                PreferenceStore.getInstance().put("is_show_zh", true)
            } else {
                _lang = locale.language
                PreferenceStore.getInstance().put("selected_language", locale.language)
            }
        } else {
            _lang = PreferenceStore.getInstance().get("selected_language","").toString()
        }
        // Applies the resolved tag as the per-app locale for AppCompat.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(_lang))
    }

    fun getApiHost(): String {
        if (!initialized) {
            initData(PNApp.application)
        }
        return _apiHost
    }

    /**
     * Null or empty values are ignored. Other values are persisted and cached, so the next
     * initData reloads them.
     */
    fun setApiHost(value: String?) {
        if (value.isNullOrEmpty()) return
        PreferenceStore.getInstance().put("api_host",value)
        _apiHost = value
    }

    val UUID: String
        get() {
            // An empty UUID is refetched on every read until "accept_privacy" is stored as true.
            if (TextUtils.isEmpty(_uuid)) {
                val accept = PreferenceStore.getInstance().get("accept_privacy", false)
                if (accept) {
                    _uuid = PoPUuid.getInstance(PNApp.application).getUuid()
                }
            }
            return _uuid
        }

    val appId: String
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            return _appId
        }

    val appVersion: String
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            return _appVersion
        }

    val platform: String
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            return _platform
        }

    val build: String
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            return _build
        }

    val SX: Int
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            // Recomputed from the live screen width on each call; for example, 1440 px at density
            // 3.5 gives 411.
            return (AppUtils.getScreenWidth(PNApp.application) / pixelRatio).toInt()
        }

    val SY: Int
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            return (AppUtils.getScreenHeight(PNApp.application) / pixelRatio).toInt()
        }

    val PR: Float
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            return pixelRatio
        }

    val locale: String
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            return _locale
        }

    val lang: String
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            return _lang
        }

    val country: String
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            // An empty country falls back to "CN", and the fallback is cached.
            if (TextUtils.isEmpty(_country)) {
                _country = "CN"
            }
            return _country
        }

    val MCC: String
        get() {
            // Does not trigger initData, so acceptPrivacy stays false until initialization
            // succeeds. An empty result is requested again on the next read.
            if (TextUtils.isEmpty(_mcc) && acceptPrivacy) {
                _mcc = SimInfo.getMobileCountryCode(PNApp.application)
            }
            return _mcc
        }

    val channel: String
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            return _channel
        }

    private var screenWidth = 0f

    private var screenHeight = 0f

    val deviceInfo: String
        get() {
            if (!initialized) {
                initData(PNApp.application)
            }
            // Joins the parts with '$', where "\$" escapes the template. The result looks like
            // brand$country$android$release$isPad=false$deviceName$model.
            return Build.BRAND + "$" + country + "$" + platform + "$" + Build.VERSION.RELEASE + "\$isPad=" + DeviceUtils.isPad(
                PNApp.application
            ) + "$" + DeviceManager.getDeviceName() + "$" + Build.MODEL
        }
    val IsShowZh: String
    get() {
        // Returns "1" only when the saved language contains "zh" and is_show_zh is true. A plain
        // "zh" saved from a "zh-CN" locale gives "0", because getLocaleConfig does not set the
        // flag for it.
        return if(PreferenceStore.getInstance().get("selected_language","").toString().contains("zh")) {
            isShowZh = PreferenceStore.getInstance().get("is_show_zh",false)
            if (isShowZh) {
                "1"
            } else {
                "0"
            }
        } else {
            "0"
        }
    }
}
