/*
 * Drives the in-app web screens under Robolectric: POPWebViewActivity and WebDialog. Each screen's
 * WebViewClient gets a hand-built request through a direct call to shouldOverrideUrlLoading. The
 * WebView shadow's last loaded URL shows what the screen loaded. The activity test first waits for
 * the initial page, then follows the link.
 */
package cn.ixdalia.pianist.web

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.dialog.WebDialog
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.POPWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.model.DeviceViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** A web page opens in the app, and an in-app link to another page loads it in place. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    /**
     * A main-frame GET with a user gesture and no headers, as a tapped link would arrive.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun pageOpensWithItsTitleAndAnAppLinkLoadsTheNextPageInPlace() {
        AppInitializer.initialize()
        // The view models these screens look up, as di's modules declare them.
        loadKoinModules(module { viewModel { UserViewModel() }; viewModel { DeviceViewModel() } })
        val intent = Intent(ApplicationProvider.getApplicationContext(), POPWebViewActivity::class.java)
            .putExtra("title", "Help")
            .putExtra("url", "https://help.example/faq")
        val page = Robolectric.buildActivity(POPWebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(page.binding.webview)
        // The page loads once the signed-in user (none here) has been looked up.
        for (i in 0 until 300) {
            // Runs what the user lookup posted back to the main thread. The loop allows up to 300
            // rounds with 10 ms sleeps, about three seconds, before the assertion below fails.
            shadowOf(getMainLooper()).idle()
            if (web.lastLoadedUrl != null) break
            Thread.sleep(10)
        }
        assertEquals("https://help.example/faq", web.lastLoadedUrl)
        assertEquals("Help", page.binding.titleText.text.toString())

        val handled = page.binding.webview.webViewClient.shouldOverrideUrlLoading(
            page.binding.webview, link("pianoabc://Web?uri=https%3A%2F%2Fhelp.example%2Fnext")
        )
        assertTrue(handled)
        assertEquals("https://help.example/next", web.lastLoadedUrl)
    }

    @Test
    fun anAppLinkInTheWebDialogLoadsTheNextPageInPlace() {
        // A plain AppCompatActivity is enough to host the dialog; this test runs without
        // AppInitializer or the Koin modules.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = WebDialog(activity).apply { url = "https://help.example/rules"; show() }
        val webView = dialog.findViewById<WebView>(R.id.webview)

        val handled = webView.webViewClient.shouldOverrideUrlLoading(
            webView, link("pianoabc://Web?uri=https%3A%2F%2Fhelp.example%2Fnext")
        )
        // The dialog's client handles app links the same way, loading the decoded uri in the
        // dialog's own WebView.
        assertTrue(handled)
        assertEquals("https://help.example/next", shadowOf(webView).lastLoadedUrl)
    }
}
