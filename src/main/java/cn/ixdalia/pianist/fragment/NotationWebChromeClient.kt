/*
 * Waits for a WebView page to finish loading, then sends the MusicXML string to the page's
 * loadMusicXml handler. Once the page answers, it marks the fragment finished, hides the loading
 * indicators and asks for the notes under the cursor.
 */
package cn.ixdalia.pianist.fragment

import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import log.Logger

class NotationWebChromeClient(private val
        musicXml: String, private val
        fragment: PianoPlayerFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The score is not sent when it is empty.
            if (newProgress == 100 && !TextUtils.isEmpty(musicXml)) {
                Logger.debug("notationContent = $musicXml")
                fragment.binding.notationWebView?.callHandler("loadMusicXml", arrayOf(musicXml)) {
                    result: String ->
                    fragment.isFinished = true
                    fragment.binding.notationProgressBar?.visibility = View.GONE
                    fragment.binding.emptyView?.stopLoading()
                    fragment.requestNotesUnderCursor()
                }
            }
        }
}
