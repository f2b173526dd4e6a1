/*
 * Shows a bottom sheet that runs speech recognition through AudioEngineProxy and displays the
 * recognized text as it arrives. Listening starts as soon as the view is created and restarts when
 * the voice icon is tapped; both paths first clear the text and the stored partial results. Each
 * result passes through handleResult, which merges segments by their sn key. The final non-empty
 * result is sent to voiceResultListener. Volume callbacks speed up the wave animation, and closing
 * cancels the engine and dismisses the sheet, which fires dismissListener.
 */
package cn.ixdalia.pianist.voice

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.widget.VoiceWaveView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.speech.RecognizeCallback
import app.tone.AudioEngineProxy
import speech.IatResultParser
import app.util.runSafely
import app.log.AppUtils

import org.json.JSONException
import org.json.JSONObject

import log.Logger

class VoiceBottomSheetDialogFragment : BottomSheetDialogFragment() {
    var topMargin = 0
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    var voiceResultListener: ((String) -> Unit)? = null
    var dismissListener:(() -> Unit)? = null
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var dialogRootView: View
    /**
     * Highest volume recorded so far. It is reset to 0 only when listening restarts from the voice
     * icon.
     */
    private var lastVolume = 0

    // 用HashMap存储听写结果
    private val resultMap: HashMap<String, String> = LinkedHashMap()

    private fun computeSheetHeight(): Int {
        return AppUtils.getScreenHeight(requireContext()) - topMargin
    }

    /**
     * Stores each parsed segment under its sn, so a repeated sn replaces the earlier text while
     * keeping its place. For example, sn 1 "Hello" then sn 2 " world" shows "Hello world". If the
     * JSON fails to parse, sn keeps its initial value, so such results overwrite one another.
     * Returns the joined text; when that is empty, the prompt string is shown instead.
     */
    private fun handleResult(results: String):String {
        val text = IatResultParser.parse(results)
        var sn = ""
        try {
            val resultJson = JSONObject(results)
            sn = resultJson.optString("sn")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        resultMap[sn] = text
        val resultBuffer = StringBuffer()
        for (key in resultMap.keys) {
            resultBuffer.append(resultMap[key])
        }
        if (!TextUtils.isEmpty(resultBuffer.toString())) {
            view?.findViewById<TextView>(R.id.voice_content_tv)?.setText(resultBuffer.toString())
        } else {
            view?.findViewById<TextView>(R.id.voice_content_tv)?.setText(getString(R.string.saywith_pop_whentouch))
        }

        return resultBuffer.toString()
    }

    private val recognizerListener = object : RecognizeCallback {
        override fun onVolumeChanged(volume: Int) {
            Logger.log("onVolumeChanged $volume")
            // Only a rise of at least 2 over the recorded level counts. From 0, a 1 is ignored and
            // a 4 is recorded and switches to speaking speed. Falling levels never lower
            // lastVolume, so after 10, a later 5 is ignored.
            if (volume != lastVolume && volume - lastVolume >= 2) {
                lastVolume = volume
                if (volume > 3) {
                    // 说话时
                    view?.findViewById<VoiceWaveView>(R.id.wave_view)?.setSpeed(VoiceWaveView.SPEED_SPEAKING)
                }
            }
        }

        override fun onBeginOfSpeech() {}

        override fun onEndOfSpeech() {}

        // The callback receives the TextView text, which equals the joined buffer; it is sent only
        // for the last segment and only when that text is non-empty. The wave returns to idle
        // after every result.
        override fun onResult(result: String, isLast: Boolean) {
            val buffer = handleResult(result)
            if (!TextUtils.isEmpty(buffer)) {
                if (isLast) {
                    voiceResultListener?.invoke(view?.findViewById<TextView>(R.id.voice_content_tv)?.text.toString())
                }
            }
            view?.findViewById<VoiceWaveView>(R.id.wave_view)?.setSpeed(VoiceWaveView.SPEED_IDLE)
        }

        override fun onError(code: Int, msg: String) {

        }
    }

    fun setContentText(content: String) {
        // Does nothing if the view has not been created or was already destroyed.
        view?.findViewById<TextView>(R.id.voice_content_tv)?.setText(content)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogRootView = inflater.inflate(R.layout.voice_bottom_sheet_dialog_layout, container, false)
        return  dialogRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val dialog: BottomSheetDialog = dialog as BottomSheetDialog

        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = computeSheetHeight()
            behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the sheet, so the close icon is the only way
        // out and it always cancels the engine first.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        requireView().findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            AudioEngineProxy.cancel()
            if (behavior != null) {
                // Hides the sheet before dismissing; runSafely wraps the state change.
                runSafely {
                    behavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.voice_iv).setOnClickListener {
            requireView().findViewById<TextView>(R.id.voice_content_tv).setText(null)
            resultMap.clear()
            AudioEngineProxy.startListening(recognizerListener)
            lastVolume = 0
            // Notifies dismissListener on a restart as well, even though the sheet stays open.
            dismissListener?.invoke()
        }

        // Starts the first listening session immediately, from the same clean state that the voice
        // icon sets up.
        requireView().findViewById<TextView>(R.id.voice_content_tv).setText(null)
        resultMap.clear()
        AudioEngineProxy.startListening(recognizerListener)

        requireView().findViewById<VoiceWaveView>(R.id.wave_view).apply {
            setSpeed(VoiceWaveView.SPEED_IDLE)
        }

        (requireView().findViewById<ImageView>(R.id.voice_iv).drawable as AnimationDrawable).start()

    }
}
