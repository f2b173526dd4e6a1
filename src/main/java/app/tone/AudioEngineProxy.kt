/*
 * Exposes one shared SpeechService that forwards every call to a SpeechServiceImpl created in
 * init. The ready flag is set only when initialisation reports 0. After that, later init calls
 * report 0 at once without creating a new engine. destroy releases the engine and clears the flag
 * so the next init builds a fresh one.
 */
package app.tone

import android.content.Context

import app.speech.RecognizeCallback
import app.speech.SpeakCallback
import app.speech.SpeechService
import app.speech.SpeechServiceImpl

object AudioEngineProxy : SpeechService {
    private var ready: Boolean = false
    /**
     * This is null before init and after destroy, so every forwarded call is then silently
     * skipped.
     */
    var engine: SpeechService? = null

    override fun init(context: Context, completion: ((Int) -> Unit)?) {
        if (ready) {
            completion?.invoke(0)
            return
        }

        engine = SpeechServiceImpl()
        engine!!.init(context) {
            // A result code of 0 means the engine initialised successfully
            if (it == 0) {
                ready = true
            }
            completion?.invoke(it)
        }
    }

    override fun destroy() {
        engine?.destroy()
        engine = null
        ready = false
    }

    override fun speak(content: String, speakCallback: SpeakCallback?) {
        engine?.speak(content, speakCallback)
    }

    override fun startListening(listener: RecognizeCallback) {
        engine?.startListening(listener)
    }

    override fun pause() {
        engine?.pause()
    }

    override fun resume() {
        engine?.resume()
    }

    override fun cancel() {
        engine?.cancel()
    }

    override fun stop() {
        engine?.stop()
    }

}
