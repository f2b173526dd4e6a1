/*
 * Hosts a WebView page whose title and address come from intent extras and whose requests carry
 * the user's token. initViews installs the page and chrome clients and starts fetching user info,
 * and each userInfo emission loads uri with a "token" header. Links using the app's own scheme are
 * intercepted: the Web host loads the page named in its uri query parameter, and any other host
 * goes to PopRouter. Back steps through web history before closing, and both ways out set
 * RESULT_OK with the launching intent.
 */
package cn.ixdalia.pianist.activity

import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityWebviewBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.UserBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import device.DeviceUtils
import me.jessyan.autosize.internal.CustomAdapt
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter

@Route(path = "/pop/Web")
class POPWebViewActivity : BaseActivity2_0<ActivityWebviewBinding>(), CustomAdapt {

    @JvmField
    @Autowired(name = "title")
    var title = ""

    @JvmField
    @Autowired(name = "uri")
    var uri = ""

    /**
     * Shared by the initial load and by intercepted same-host links, so the token travels with
     * both.
     */
    val headers = HashMap<String, String>()
    private var allowWebBack = true

    override fun createBinding(): ActivityWebviewBinding = ActivityWebviewBinding.inflate(layoutInflater)

    override fun getLayoutId() = R.layout.activity_webview

    override fun initViews() {
        setupWebViewClient()
        setupChromeClient()
        loadUserToken()

    }

    override fun finish() {
        super.finish()
    }
    override fun initData() {
        // A non-empty "url" extra takes precedence over the injected "uri" value; an empty or
        // missing one leaves the injected value in place.
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title = intent.getStringExtra("title") ?: ""
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
            uri = intent.getStringExtra("url") ?: ""
        }

        binding.titleText.text = title
        binding.closeIcon.setOnClickListener { finishWithResult(it) }
    }

    /**
     * AutoSize design size: 930dp on tablets and 390dp on phones.
     */
    override fun getSizeInDp(): Float {
        return if(DeviceUtils.isTablet(this)) {
            930.0f
        } else {
            390.0f
        }
    }

    override fun isBaseOnWidth(): Boolean {
        // Width-based scaling is used for tablets in landscape and phones in portrait; the other
        // orientations scale by height.
        return if(DeviceUtils.isTablet(this)) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    override fun onBackPressed() {
        if (binding.webview.canGoBack() && allowWebBack) {
            binding.webview.goBack()
        } else {
            setResult(Activity.RESULT_OK, intent)
            super.onBackPressed()
        }
    }

    private fun setupWebViewClient() {
        binding.webview.webViewClient = UrlInterceptClient()
    }

    private fun setupChromeClient() {
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Empty page titles are ignored so the title from the intent stays visible.
                if (TextUtils.isEmpty(title)) {
                    return
                }
                binding.titleText.text = title
            }
        }
    }

    private fun finishWithResult(v: View) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun loadUserToken() {
        val viewModel = getViewModel<UserViewModel>()
        viewModel.getUserInfo()
        // The observer runs on every emission, so each new user info reloads the page.
        viewModel.userInfo.observe(this) { bean ->
            loadWithToken(bean)
        }
    }

    private fun loadWithToken(bean: UserBean?) {
        // With a null bean the page still loads, without adding a token to headers.
        bean?.let {
            headers["token"] = it.token
        }
        binding.webview.loadUrl(uri, headers)
    }

    private val appScheme = "pianoabc"

    private val appHost = "Web"

    /**
     * Returns an empty string when the query cannot be parsed or has no uri parameter.
     */
    private fun parseUriParam(rawUri: Uri): String {
        val params = PopRouter.parseQuery(rawUri)
        return params?.get("uri") ?: ""
    }

    inner class UrlInterceptClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val rawUri = request?.url
            val scheme = request?.url?.scheme?.trim()
            val host = request?.url?.host?.trim()
            // 应用自有 scheme 的链接在应用内处理，不交给 WebView
            return if (rawUri != null && !TextUtils.isEmpty(scheme) &&
                appScheme == scheme
            ) {
                // With host Web, the page named in the uri parameter is loaded in this WebView;
                // any other host of the app scheme is passed whole to PopRouter.navigate.
                if (!TextUtils.isEmpty(host) && appHost == host) {
                    val targetUri = parseUriParam(rawUri)
                    val targetHost = Uri.parse(targetUri).host
                    // The token header is attached only when the target's host equals the host of
                    // the page this activity opened; a target on another host, or one with no
                    // host, is loaded without headers.
                    if (targetHost != null && targetHost == Uri.parse(uri).host) {
                        view?.loadUrl(targetUri, headers)
                    } else {
                        view?.loadUrl(targetUri)
                    }
                } else {
                    PopRouter.navigate(rawUri.toString())
                }
                true
            } else {
                // Links with any other scheme get the default WebViewClient behaviour.
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
