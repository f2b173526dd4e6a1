package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view that hosts the app's own pages (captcha, notation, course notes); pages talk to the
 * app through the JavaScript interfaces that each host adds.
 */
class DYDsBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {
    companion object {
        /** WebView's static switch, reachable through this class as its callers write it. */
        fun setWebContentsDebuggingEnabled(enabled: Boolean) = WebView.setWebContentsDebuggingEnabled(enabled)
    }

    /**
     * Calls the page's JavaScript function [method] with [args] as string arguments; [handler]
     * gets the function's return value as text.
     */
    fun callHandler(method: String, args: Array<out Any?>, handler: ((String) -> Unit)? = null) {
        val params = args.joinToString(",") { org.json.JSONObject.quote(it?.toString() ?: "") }
        evaluateJavascript("$method($params)") { handler?.invoke(it?.trim('"') ?: "") }
    }
}
