/*
 * Shows a web page in a dialog that only its close button can end, and routes in-page links that
 * use a custom scheme. Links with that scheme and the matching host reload the page named by their
 * uri query parameter, sent with extraHeaders; other hosts go to PopRouter; all other links get
 * the default WebView handling.
 */
package app.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.router.PopRouter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.PopWebDialogLayoutBinding

class WebDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    /**
     * Read once in onCreate, so it must be set before the first show().
     */
    var url: String?=null
    private lateinit var binding: PopWebDialogLayoutBinding
    /**
     * Sent only on loads redirected by the client, not on the first load of url.
     */
    val extraHeaders = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding = PopWebDialogLayoutBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        binding.cancelTv?.setOnClickListener { onCloseClick(it) }

        setupWebViewClient()
        binding.webview.loadUrl(url ?: "")
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun setupWebViewClient() {
        binding.webview.webViewClient = UrlOverrideClient()
    }

    inner class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            var returnValue = false
            val uri = request?.url
            val scheme = request?.url?.scheme?.trim()
            val host = request?.url?.host?.trim()
            if (uri != null && !TextUtils.isEmpty(scheme) && scheme == this@WebDialog.scheme) {
                if (host == null || TextUtils.isEmpty(host) || host != this@WebDialog.host) {
                    PopRouter.navigate(uri.toString())
                } else {
                    view?.loadUrl(parseUrlParam(uri), extraHeaders)
                }
                returnValue = true
            } else {
                returnValue = super.shouldOverrideUrlLoading(view, request)
            }
            return returnValue
        }
    }

    private val scheme = "pianoabc"

    private val host = "Web"

    private fun parseUrlParam(rawUri: Uri): String {
        // Gives an empty string when the query map is null or has no uri key.
        return PopRouter.parseQuery(rawUri)?.get("uri") ?: ""
    }
}
