/*
 * Hosts a captcha page from the app's assets in a WebView inside a non-cancelable dialog whose
 * width is fixed. It turns what the page reports into a JSONObject with token, sessionId and sig.
 * onCreate sizes the window, configures the WebView and registers MessageBridge.
 * startVerification, called after show, posts loadVerificationPage. The page's postMessage goes
 * through parseVerifyResult to the callback set by setOnVerificationCallback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import app.util.showToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.MachineVerificationDialogLayoutBinding
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.widget.DYDsBridgeWebView
import org.json.JSONObject

class MachineVerificationDialog(context: Context) : Dialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: MachineVerificationDialogLayoutBinding

    private var verifyCallback: ((JSONObject) -> Unit)? = null

    private inner class MessageBridge {
        @JavascriptInterface
        fun postMessage(raw: String?) {
            // A null or blank payload, an isSuccess other than "1", or a parse failure all end
            // with the same toast and no callback.
            if (raw.isNullOrBlank()) {
                context.showToast("验证失败")
                return
            }
            var result: JSONObject? = null
            try {
                val root = JSONObject(raw)
                if (root.optString("isSuccess") == "1") {
                    val verifyParamRaw = root.optString("captchaVerifyParam")
                    result = parseVerifyResult(verifyParamRaw)
                } else {
                    context.showToast("验证失败")
                }
            } catch (_: Throwable) {
                context.showToast("验证失败")
            }
            // For example, {"isSuccess":"1","captchaVerifyParam":"token=a"} delivers token a with
            // an empty sessionId and sig.
            result?.let { verifyCallback?.invoke(it) }
        }
    }

    private inner class VerifyCallbackBridge {
        @JavascriptInterface
        fun onFail(msg: Any): String {
            context.showToast("验证失败")
            return "$msg［syn call］"
        }

        @JavascriptInterface
        fun onSuccess(msg: Any): String {
            verifyCallback?.invoke(msg as JSONObject)
            return "$msg［syn call］"
        }
    }

    private fun loadVerificationPage() {
        // Guards against a post that runs after dismissal. A locale of en-US is sent as
        // lang=en_US, and cw is the width in dp, e.g. 808 px at density 3 gives cw=269.
        if (!isShowing) return
        val lang = DeviceInfo.locale.replace("-", "_", ignoreCase = false)
        val density = context.resources.displayMetrics.density.coerceAtLeast(0.5f)
        // Before layout the web view may still report no width, so fall back to the computed one
        val webWidthPx = binding.wv.width.takeIf { it > 0 }
            ?: binding.wv.measuredWidth.takeIf { it > 0 }
            ?: isEmuiBlurSupported()
        val contentWidth = (webWidthPx / density).toInt()
        val url = "file:///android_asset/verification/machine_verification.html?lang=$lang&cw=$contentWidth"
        binding.wv.loadUrl(url)
    }

    /**
     * Sizes the window only: 86% of screen width, capped at 400dp, floored at 280dp, centered,
     * with wrapped height. At 1080 px and density 3 this gives cap 1200, target 928, floor 840, so
     * 928 px.
     */
    private fun applyNativeBlur() {
        val window = window ?: return
        val dm = context.resources.displayMetrics
        val maxWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            MAX_WIDTH_DP,
            dm,
        ).toInt()
        val targetWidth = (dm.widthPixels * WIDTH_RATIO).toInt().coerceAtMost(maxWidthPx)
        val minWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            MIN_WIDTH_DP,
            dm,
        ).toInt()
        val finalWidth = targetWidth.coerceAtLeast(minWidthPx)
        window.setLayout(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        val params = window.attributes
        params.width = finalWidth
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    /**
     * Normalizes the page's verify parameter into token, sessionId and sig. It tries JSON first,
     * then a query string, then the raw text as token. Blank input yields three empty fields.
     */
    private fun parseVerifyResult(resultJson: String): JSONObject {
        val out = JSONObject()
        if (resultJson.isBlank()) {
            out.put("token", "")
            out.put("sessionId", "")
            out.put("sig", "")
            return out
        }
        try {
            val json = JSONObject(resultJson)
            // Takes the first non-blank of token, authToken and captchaVerifyParam. optString
            // returns an empty string for missing keys, so if all are missing the token is empty.
            val token = json.optString("token")
                .ifBlank { json.optString("authToken") }
                .ifBlank { json.optString("captchaVerifyParam") }
            val sessionId = json.optString("sessionId").ifBlank { json.optString("sid") }
            val sig = json.optString("sig")
            out.put("token", token)
            out.put("sessionId", sessionId)
            out.put("sig", sig)
            return out
        } catch (_: Throwable) {
        }

        // Not JSON: try to read it as a query string
        if (resultJson.contains("=")) {
            // The localhost base exists only so Uri can parse a query. For example, sid=9&sig=s
            // has no token key, so it gives sessionId 9, sig s and the whole string as token.
            val uri = Uri.parse("https://localhost/?$resultJson")
            val token = uri.getQueryParameter("token")
                ?: uri.getQueryParameter("authToken")
                ?: resultJson
            val sessionId = uri.getQueryParameter("sessionId")
                ?: uri.getQueryParameter("sid")
                ?: ""
            val sig = uri.getQueryParameter("sig") ?: ""
            out.put("token", token)
            out.put("sessionId", sessionId)
            out.put("sig", sig)
            return out
        }

        out.put("token", resultJson)
        out.put("sessionId", "")
        out.put("sig", "")
        return out
    }

    fun setOnVerificationCallback(onVerificationCallback: (JSONObject) -> Unit) {
        this.verifyCallback = onVerificationCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = MachineVerificationDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyNativeBlur()
        binding.closeIv.setOnClickListener { dismiss() }
        val settings = binding.wv.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        // File URLs may read local files but get no cross-origin access, and caching is off so
        // each load reads the asset afresh.
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = false
        settings.setSupportZoom(false)
        settings.setBuiltInZoomControls(false)
        settings.setDisplayZoomControls(false)
        settings.textZoom = 100
        binding.wv.setInitialScale(100)
        binding.wv.isHorizontalScrollBarEnabled = false
        binding.wv.isVerticalScrollBarEnabled = false
        binding.wv.isNestedScrollingEnabled = false
        // Enables remote debugging only for debuggable builds. This static call affects every
        // WebView in the process.
        DYDsBridgeWebView.setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        binding.wv.addJavascriptInterface(MessageBridge(), "getCaptchaVerifyParam")
        setOnDismissListener {
            binding.wv.loadUrl("about:blank")
        }
    }

    companion object {
        const val WIDTH_RATIO = 0.86f
        const val MAX_WIDTH_DP = 400f
        const val MIN_WIDTH_DP = 280f
    }

    /**
     * Requires a prior show, since binding is created in onCreate. Posting defers the load so the
     * WebView may have been measured.
     */
    fun startVerification() {
        binding.wv.post {
            loadVerificationPage()
        }
    }

    /**
     * Returns a fallback web width in pixels: the capped dialog width without the 280dp floor,
     * minus 40dp, never below 1. For example, 1080 px at density 3 gives 928 - 120 = 808.
     */
    private fun isEmuiBlurSupported(): Int {
        val dm = context.resources.displayMetrics
        val maxWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            MAX_WIDTH_DP,
            dm,
        ).toInt()
        val dialogWidth = (dm.widthPixels * WIDTH_RATIO).toInt().coerceAtMost(maxWidthPx)
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            40f,
            dm,
        ).toInt()
        val webContentWidth = dialogWidth - paddingPx
        return webContentWidth.coerceAtLeast(1)
    }

}
