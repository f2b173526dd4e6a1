/*
 * Receives the recognition events that SpeechServiceImpl forwards from its recognizer listener.
 */
package app.speech

interface RecognizeCallback {

    fun onVolumeChanged(volume: Int)
    fun onBeginOfSpeech()
    fun onEndOfSpeech()
    fun onResult(result: String, isLast: Boolean)
    fun onError(code: Int, message: String)

}
