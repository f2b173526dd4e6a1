/*
 * Receives synthesis events; SpeechServiceImpl also reports normal completion through onError with
 * code 0.
 */
package app.speech

interface SpeakCallback {

    fun onError(code: Int, message: String)
    fun onSpeakBegin()
    fun onSpeakPaused()
    fun onSpeakResumed()
    fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int)

}
