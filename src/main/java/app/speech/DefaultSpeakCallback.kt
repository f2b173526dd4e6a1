/*
 * An open SpeakCallback whose handlers all do nothing, so a subclass overrides only the events it
 * needs.
 */
package app.speech

open class DefaultSpeakCallback : SpeakCallback {

    override fun onError(code: Int, message: String) {

    }

    override fun onSpeakBegin() {
    }

    override fun onSpeakPaused() {
    }

    override fun onSpeakResumed() {
    }

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
    }

}
