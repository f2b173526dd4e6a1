/*
 * Wraps an iFlytek SpeechSynthesizer and SpeechRecognizer behind SpeechService, adapting their
 * listener callbacks to SpeakCallback and RecognizeCallback. init creates both engines and must
 * run first: mIat is lateinit, so an earlier recognition call throws, though those calls catch and
 * print the exception. speak and startListening store the caller's callback in a field, apply
 * fixed parameters, then start the engine with one shared listener object. That listener forwards
 * to whichever callback is stored at that moment. Most failures are printed rather than rethrown.
 */
package app.speech

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.Log
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener

class SpeechServiceImpl : SpeechService {

    /**
     * Nullable, so synthesis calls quietly do nothing before init, unlike the lateinit recognizer.
     */
    private var synthesizer: SpeechSynthesizer? = null
    private lateinit var mIat: SpeechRecognizer

    /**
     * Replaced on each speak call, so events from an utterance still playing go to the newest
     * callback.
     */
    private var speakCallback: SpeakCallback? = null
    private var recognizeCallback: RecognizeCallback? = null

    private val synthListener = object : SynthesizerListener {
        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String) {
        }

        override fun onSpeakBegin() {
            speakCallback?.onSpeakBegin()
        }

        override fun onSpeakPaused() {
            speakCallback?.onSpeakPaused()
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        }

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
            speakCallback?.onSpeakProgress(percent, beginPos, endPos)
        }

        override fun onSpeakResumed() {
            speakCallback?.onSpeakResumed()
        }

        // Completion is signalled through onError: code 0 with the text onCompleted on success, or
        // -1 with the SDK's error description on failure.
        override fun onCompleted(error: SpeechError?) {
            if (error == null) {
                speakCallback?.onError(0, "onCompleted")
            } else {
                speakCallback?.onError(-1, error.errorDescription)
            }
        }
    }

    private val recognizerListener = object : RecognizerListener {
        // The raw audio data is dropped; only the volume level is forwarded.
        override fun onVolumeChanged(volume: Int, data: ByteArray) {
            recognizeCallback?.onVolumeChanged(volume)
        }

        override fun onBeginOfSpeech() {
            recognizeCallback?.onBeginOfSpeech()
        }

        override fun onEndOfSpeech() {
            recognizeCallback?.onEndOfSpeech()
        }

        // The result string is forwarded unparsed; isLast marks the final chunk of a session.
        override fun onResult(results: RecognizerResult, isLast: Boolean) {
            val result = results.resultString
            recognizeCallback?.onResult(result, isLast)
        }

        override fun onError(error: SpeechError) {
            val code = error.errorCode
            val message = error.getPlainDescription(true)
            recognizeCallback?.onError(code, message)
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
        }
    }

    override fun init(context: Context, callback: ((Int) -> Unit)?) {
        try {
            SpeechUtility.createUtility(context, "appid=YOUR_APP_ID")
            // The init callback can fire once per engine, each time with 0 or -1, so one 0 does
            // not mean both engines are ready.
            synthesizer = SpeechSynthesizer.createSynthesizer(context) { onSynthInit(callback, it) }
            mIat = SpeechRecognizer.createRecognizer(context) { onRecognizerInit(callback, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception reports -1, possibly alongside a result already delivered for an
            // engine created earlier.
            callback?.invoke(-1)
        }
    }

    private fun onSynthInit(callback: ((Int) -> Unit)?, code: Int) {
        if (code != 0) {
            Log.e("Speech", "科大语音 SpeechSynthesizer 初始化错误！")
            callback?.invoke(-1)
        } else {
            callback?.invoke(0)
        }
    }

    private fun onRecognizerInit(callback: ((Int) -> Unit)?, code: Int) {
        if (code != 0) {
            Log.e("Speech", "科大语音 SpeechRecognizer 初始化错误！")
            callback?.invoke(-1)
        } else {
            callback?.invoke(0)
        }
    }

    override fun destroy() {
        try {
            synthesizer?.stopSpeaking()
            synthesizer?.destroy()
            // If init never assigned mIat, this access throws after the synthesizer is already
            // torn down, and the catch absorbs it.
            mIat.cancel()
            mIat.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startListening(listener: RecognizeCallback) {
        try {
            // Stored before parameters are set, so this listener stays current even if setup then
            // throws.
            recognizeCallback = listener
            setRecognizerParams()
            mIat.startListening(recognizerListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun speak(content: String, callback: SpeakCallback?) {
        try {
            speakCallback = callback
            setSynthParams()
            synthesizer?.startSpeaking(content, synthListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pause() {
        try {
            synthesizer?.pauseSpeaking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun resume() {
        try {
            synthesizer?.resumeSpeaking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun stop() {
        // Unlike the other controls, this call has no try block, so exceptions from stopSpeaking
        // reach the caller.
        synthesizer?.stopSpeaking()
    }

    override fun cancel() {
        try {
            mIat.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs before every listen; passing null for params first clears earlier settings. Each
     * session then gets the same fixed cloud Mandarin setup and overwrites the same iat.wav under
     * external storage.
     */
    private fun setRecognizerParams() {
        mIat.setParameter("params", null)
        mIat.setParameter("engine_type", "cloud")
        mIat.setParameter("result_type", "json")
        mIat.setParameter("language", "zh_cn")
        mIat.setParameter("accent", "mandarin")
        mIat.setParameter("vad_bos", "4000")
        mIat.setParameter("vad_eos", "1000")
        mIat.setParameter("asr_ptt", "1")
        mIat.setParameter("audio_format", "wav")
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory().toString() + "/msc/iat.wav")
    }

    /**
     * Follows the same clear-then-set pattern with the xiaoyan voice and speed, pitch and volume
     * at 50. Its own catch means a failure here does not stop speak from starting.
     */
    private fun setSynthParams() {
        try {
            synthesizer?.setParameter("params", null)
            synthesizer?.setParameter("engine_type", "cloud")
            synthesizer?.setParameter("tts_data_notify", "1")
            synthesizer?.setParameter("voice_name", "xiaoyan")
            synthesizer?.setParameter("speed", "50")
            synthesizer?.setParameter("pitch", "50")
            synthesizer?.setParameter("volume", "50")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
