/*
 * Waits until the WebView reports 100 percent progress, then passes non-empty notation content to
 * the page's loadMusicXml handler. When the page answers, it switches the fragment to sing mode,
 * hides and stops the empty view, and starts note progress. Null or empty content leaves the page
 * alone.
 */
package cn.ixdalia.pianist.fragment

import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import log.Logger

internal class MusicXmlWebChromeClient(private val notationContent: String?, private val fragment: PianoPlayerFragment) : WebChromeClient() {

    override fun onProgressChanged(webView: WebView?, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)
        if (newProgress == 100) {
            if (!TextUtils.isEmpty(notationContent)) {
                Logger.log("notationContent = $notationContent")
                fragment.binding.notationWebView?.callHandler("loadMusicXml", arrayOf(notationContent)) {
                    fragment.isSingMode = true
                    fragment.binding.emptyView?.visibility = View.GONE
                    fragment.binding.emptyView?.stopAnimations()
                    fragment.initNoteProgress()
                }
            }
        }
    }
}
