/*
 * Speech facade whose init must run first; in SpeechServiceImpl, pause, resume and stop act on
 * synthesis and cancel on recognition.
 */
package app.speech

import android.content.Context

interface SpeechService {
    fun init(context: Context, callback: ((Int) -> Unit)? = null)
    fun destroy()

    fun startListening(listener: RecognizeCallback)
    fun speak(content: String, callback: SpeakCallback? = null)

    fun pause()
    fun resume()
    fun stop()
    fun cancel()
}
