/*
 * Dialog base that dims what lies behind it and then gives the window either a native blur on API
 * 31+ or a plain colored background with heavier dimming. onCreate sets the light dim through
 * configureWindow and then posts applyBlurBackground. applyBlurBackground picks a path from
 * isBlurEnabled, the SDK level and isBlurSupported, which reads Huawei or Honor version properties
 * or otherwise checks by reflection. blurRadius, isBlurEnabled and fallbackBackgroundColor are
 * shared state read whenever a path runs. The radius and enable setters re-apply at once while the
 * dialog is showing. Subclasses must call super.onCreate.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.annotation.RequiresApi

// SDK_INT 用法
// ** 常規檢查 (需要 31)
// * · 31: 原生模糊背景支援

open class BaseBlurDialog(context: Context, themeResId: Int = 0) : Dialog(context, themeResId) {

    /**
     * DEFAULT_DIM_AMOUNT is used only by the fallback path; the native path uses 0.1f and
     * configureWindow uses 0.3f.
     */
    companion object {
        private const val TAG = "BaseBlurDialog"
        private const val DEFAULT_BLUR_RADIUS = 50

        // 背景減暗
        private const val DEFAULT_DIM_AMOUNT = 0.70f
    }

    /** 模糊半徑，數值越大模糊效果越強 */
    private var blurRadius: Int = DEFAULT_BLUR_RADIUS

    /** 是否啟用背景模糊效果，可在 LP 狀態下關閉 */
    private var isBlurEnabled = true

    /** 模糊不支援時的背景顏色 (ARGB 格式) */
    private var fallbackBackgroundColor = 0xCC000000.toInt()

    /**
     * The posted call runs after the whole onCreate chain has returned, so a subclass has already
     * set its content view before the blur or fallback is applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1.Dialog 背景減暗
        configureWindow()
        // 2.背景模糊
        window?.decorView?.post {
            applyBlurBackground()
        }
    }

    /* 1.Dialog 背景減暗 */
    fun configureWindow() {
        // The 0.3f dim set here is temporary, because whichever path applyBlurBackground takes
        // later writes 0.1f or 0.70f.
        window?.apply {
            // 設置視窗類型為應用面板
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            // 啟用背景變暗
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 設置背景暗化為最小值 (30%)
            // 0.0f 代表完全不暗化背景，數值越大背景越暗，範圍是 0.0f 到 1.0f
            attributes?.dimAmount = 0.3f
        }
    }

    /* 2.背景模糊 */
    // 是否在lp開啟模糊效果
    fun setBlurEnabled(enabled: Boolean) {
        // The flag is stored even when the dialog is not showing, so it still takes effect on the
        // next onCreate.
        isBlurEnabled = enabled
        if (window == null || !isShowing) return
        window?.decorView?.post { applyBlurBackground() }
    }

    /**
     * 設置模糊半徑
     * @param radius 模糊半徑，單位是像素，數值越大模糊效果越強
     */
    fun setBlurRadius(radius: Int) {
        // The new radius is applied at once only while the dialog is showing; otherwise it is read
        // by the next applyNativeBlur.
        this.blurRadius = radius

        if (window != null && isShowing) {
            window?.decorView?.post { applyBlurBackground() }
        }
    }

    /**
     * 設置模糊效果不支援時的背景顏色
     * @param color ARGB 格式的顏色值 例如：0xAA000000 代表 66% 透明度的黑色
     */
    fun setFallbackColor(color: Int) {
        // Only stored, with no re-apply, so the color shows the next time applyFallbackBackground
        // runs.
        this.fallbackBackgroundColor = color
    }

    // 如果不支援 native blurt 就給背景
    private fun applyFallbackBackground() {
        try {
            // FLAG_BLUR_BEHIND is cleared so that a blur applied earlier does not stay when blur
            // is switched off while showing.
            val windowAttached = window ?: return
            Log.d(TAG, "Applying fallback background")
            // 清除原生模糊的標誌
            windowAttached.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            // 這會讓我們設定的背景顏色可見
            windowAttached.setBackgroundDrawable(ColorDrawable(fallbackBackgroundColor))
            // 設置背景暗化為正常值 (70%)
            windowAttached.attributes = windowAttached.attributes.apply {
                // Assigning the attributes back to the window is what pushes the new dim amount to
                // it.
                dimAmount = DEFAULT_DIM_AMOUNT
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to apply fallback background", e)
        }
    }

    // native blur
    @RequiresApi(Build.VERSION_CODES.S)
    private fun applyNativeBlur() {
        // Each inner try catches its own failure, so one failed blur step does not skip the
        // others; only errors outside them reach the outer catch and the fallback.
        try {
            val windowAttached = window ?: return
            windowAttached.decorView ?: return
            windowAttached.attributes ?: return

            Log.d(TAG, "Applying native blur with radius: $blurRadius")

            // 設置 blurBehindRadius屬性
            try {
                // The radius is written into the window's params object; setFlags and the final
                // attributes assignment carry it to the window.
                windowAttached.attributes.blurBehindRadius = blurRadius
                // 確保 FLAG_BLUR_BEHIND 已設定
                windowAttached.setFlags(
                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND
                )
                Log.d(TAG, "blurBehindRadius set successfully")
            } catch (e: Exception) {
                Log.w(TAG, "Failed to set blurBehindRadius", e)
            }

            // 嘗試使用 window.setBackgroundBlurRadius
            // 這個是在 Android 12+ 的新 API
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    windowAttached.setBackgroundBlurRadius(blurRadius)
                    Log.d(TAG, "setBackgroundBlurRadius called successfully")
                }
            } catch (e: Exception) {
                Log.w(TAG, "Failed to set background blur radius", e)
            }

            // 降低背景暗化
            windowAttached.attributes = windowAttached.attributes.apply {
                // The low dim keeps the blurred content visible; the fallback path instead raises
                // the dim to 0.70f.
                dimAmount = 0.1f // 10% 可以比較清楚看到模糊效果
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to apply native blur", e)
            applyFallbackBackground()
        }
    }

    // 應用背景模糊
    private fun applyBlurBackground() {
        // A disabled blur wins over any support check, so such dialogs always get the colored
        // fallback.
        if (!isBlurEnabled) {
            applyFallbackBackground()
            return
        }
        // 檢查 SDK 版本是否支援
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (isBlurSupported()) {
                applyNativeBlur()
            } else {
                Log.w(TAG, "Native blur not supported on this device, using fallback")
                applyFallbackBackground()
            }
        } else {
            applyFallbackBackground()
        }
    }

    // check blur支援
    private fun isBlurSupported(): Boolean {
        return try {
            val manufacturer = Build.MANUFACTURER.lowercase()
            val brand = Build.BRAND.lowercase()

            // Huawei is tested before Honor, so a device whose manufacturer or brand contains
            // "huawei" takes the EMUI check even if the other value contains "honor".
            when {
                // EMUI (Huawei/Honor)
                manufacturer.contains("huawei") || brand.contains("huawei") -> {
                    isEmuiBlurSupported()
                }
                // Magic UI (Honor)
                manufacturer.contains("honor") || brand.contains("honor") -> {
                    isMagicUiBlurSupported()
                }
                // 其他設備
                else -> hasBlurBehindFlag()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error checking blur support", e)
            false
        }
    }

    // 檢查是否有 FLAG_BLUR_BEHIND 標誌

    private fun hasBlurBehindFlag(): Boolean {
        return try {
            // This returns true whenever the field can be read; its value is only logged.
            val field = WindowManager.LayoutParams::class.java
                .getDeclaredField("FLAG_BLUR_BEHIND")
            field.isAccessible = true
            val value = field.getInt(null)
            Log.d(TAG, "FLAG_BLUR_BEHIND found: $value")
            true
        } catch (e: Exception) {
            Log.w(TAG, "FLAG_BLUR_BEHIND not available", e)
            false
        }
    }

    // 檢查 EMUI 是否支援原生 blur
    private fun isEmuiBlurSupported(): Boolean {
        return try {
            val emuiVersion = getEmuiVersion()
            Log.d(TAG, "EMUI Version: $emuiVersion")
            // EMUI 12+ 開始支援原生模糊
            if (emuiVersion >= 12) {
                // 記錄 ro.build.hw_emui_api_level
                Log.d(TAG, "EMUI API Level: ${System.getProperty("ro.build.hw_emui_api_level")}")
                return true
            }
            false
        } catch (e: Exception) {
            Log.w(TAG, "Unable to determine EMUI version", e)
            false
        }
    }

    // 檢查 Magic UI 是否支援原生模糊
    private fun isMagicUiBlurSupported(): Boolean {
        return try {
            // Magic UI 6.0+ 開始支援原生模糊
            val magicVersion = getMagicUiVersion()
            Log.d(TAG, "Magic UI Version: $magicVersion")
            // For example, 6.0 passes and 5.1 fails; a missing property gives 0f, which fails.
            magicVersion >= 6.0
        } catch (e: Exception) {
            Log.w(TAG, "Unable to determine Magic UI version", e)
            false
        }
    }

    // 獲取 EMUI 版本號
    private fun getEmuiVersion(): Int {
        return try {
            val version = System.getProperty("ro.build.version.emui")
            // A null or empty property maps to 0, which isEmuiBlurSupported treats as unsupported.
            if (version.isNullOrEmpty()) {
                0
            } else {
                // EMUI 12.0.1 -> 12
                Regex("""\d+""").find(version)?.value?.toIntOrNull() ?: 0
            }
        } catch (e: Exception) {
            0
        }
    }

    // 獲取 Magic UI 版本號
    private fun getMagicUiVersion(): Float {
        return try {
            val version = System.getProperty("ro.build.version.magic")
            if (version.isNullOrEmpty()) {
                0f
            } else {
                // Magic UI 6.0 -> 6.0
                Regex("""\d+\.\d+""").find(version)?.value?.toFloatOrNull() ?: 0f
            }
        } catch (e: Exception) {
            0f
        }
    }

    // Debug 資訊，Debug 時可查看除設備資訊
    fun getDeviceInfo(): String {
        // Each call reruns the version and support checks, so their log lines appear again.
        return """
            Device Info:
            - Manufacturer: ${Build.MANUFACTURER}
            - Brand: ${Build.BRAND}
            - Model: ${Build.MODEL}
            - Android Version: ${Build.VERSION.RELEASE}
            - SDK Version: ${Build.VERSION.SDK_INT}
            - EMUI Version: ${getEmuiVersion()}
            - Magic UI Version: ${getMagicUiVersion()}
            - Blur Supported: ${isBlurSupported()}
        """.trimIndent()
    }
}
