/*
 * Shows the result screen after a play-along session: the sheet name, player names, play mode and
 * score. The values travel from `newInstance` through the argument Bundle and are read back in
 * `initViews`, which fills the binding. While `listening` is true, a MIDI receiver is installed on
 * `PPDeviceHolder`; a key release on the instrument then closes the screen. The receiver is
 * cleared again when the view is destroyed. `onDestroy` posts a `SheetEvent` to ask the previous
 * stage to refresh and re-enter, unless the user left with the close button.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.formatNumber
import app.util.runIfAlive
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentPlaySingScoreResultBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

class PlaySingScoreFragment :
    BaseVMFragment2<SheetViewModel, FragmentPlaySingScoreResultBinding>() {

    /**
     * Read from the "score" argument, shown through `formatNumber`, and compared against 90 to
     * decide whether the share tip appears.
     */
    var score: Double = 0.0
    private var sheetName: String? = null
    private var referencePlayUserName: String? = null
    private var nickname: String? = null

    // 0:单人弹奏，1：伴奏跟练
    private var playType: Int = 0
    /**
     * Starts true. Only `onStopClicked` sets it to false, which stops `initViews` from registering
     * the receiver and stops `onDestroy` from posting the refresh event.
     */
    private var listening: Boolean = true

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlaySingScoreResultBinding {
        return FragmentPlaySingScoreResultBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    /**
     * `PPDeviceHolder` keeps one receiver at a time, so this replaces any receiver installed
     * before. Passing null, as `receiveNoteOff` and `onDestroyView` do, removes it.
     */
    fun registerMidiReceiver() {
        PPDeviceHolder.setMidiMessageReceiver(PlaySingMidiReceiver(this))
    }

    /**
     * Keeps a strong reference to the fragment until the holder's receiver is reset to null.
     */
    class PlaySingMidiReceiver(val fragment: PlaySingScoreFragment) : MidiMessageReceiver {
        override fun receiveNoteOn(code: Byte, k: Byte, velocity: Byte) {

        }

        // Releasing any key leaves the score screen and stops listening
        override fun receiveNoteOff(code: Byte, k: Byte) {
            runIfAlive {
                fragment.navigateBack()
                PPDeviceHolder.setMidiMessageReceiver(null)
            }
        }

        override fun receiveLog(log: String) {

        }

        override fun receiveNoteOnnew(code: Byte, k: Byte, velocity: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveNoteOffnew(code: Byte, k: Byte) {
            TODO("Not yet implemented")
        }
    }

    /**
     * Unlike replay, this clears `listening` before leaving, so `onDestroy` skips the
     * stage-refresh event.
     */
    private fun onStopClicked(it: View) {
        listening = false
        navigateBack()
    }

    /**
     * Leaves `listening` true, so `onDestroy` still posts `STAGE_REFRESH_AND_REENTER` and the
     * previous stage reloads.
     */
    private fun onReplayClicked(it: View) {
        navigateBack()
    }

    companion object {
        /**
         * The Bundle keys here must match the ones read in `initViews`. A missing key reads back
         * as null, 0 or 0.0.
         */
        fun newInstance(
            sheetName: String?,
            referencePlayUserName: String?,
            nickname: String?,
            playType: Int,
            score: Double
        ): PlaySingScoreFragment {
            val fragment = PlaySingScoreFragment()
            val args = Bundle()
            args.putString("sheetName", sheetName)
            args.putString("referencePlayUserName", referencePlayUserName)
            args.putString("nickname", nickname)
            args.putInt("playType", playType)
            args.putDouble("score", score)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        score = requireArguments().getDouble("score")
        sheetName = requireArguments().getString("sheetName")
        referencePlayUserName = requireArguments().getString("referencePlayUserName")
        nickname = requireArguments().getString("nickname")
        playType = requireArguments().getInt("playType")

        // When this is true, a key release on the connected device triggers `navigateBack`.
        if (listening) {
            registerMidiReceiver()
        }

        binding.sheetNameTv.text = sheetName
        binding.playerNicknameTv.text = referencePlayUserName

        binding.sheetNameTv.text = sheetName
        binding.nicknameTv.text = nickname
        // Any value other than 1 is treated as single play: the reference player row is hidden.
        if (playType == 1) {
            binding.playerLl.visibility = View.VISIBLE
            binding.playTypeTv.setText(R.string.play_sing_accompany)
        } else {
            binding.playerLl.visibility = View.GONE
            binding.playTypeTv.setText(R.string.play_sing_playing)
        }
        // The check is strict. A score of 90.0 hides the tip, while 90.5 shows it. The string
        // resource is parsed as legacy HTML.
        if (score > 90) {
            binding.playSingTipTv.text =
                Html.fromHtml(getString(R.string.play_sing_share_content), Html.FROM_HTML_MODE_LEGACY)
            binding.playSingTipTv.visibility = View.VISIBLE
        } else {
            binding.playSingTipTv.visibility = View.GONE
        }
        binding.scoreTv.text = score.formatNumber()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both the replay button and a key release leave this true, so each of them triggers the
        // refresh event.
        if (listening) {
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH_AND_REENTER))
        }
    }

    override fun onDestroyView() {
        // The receiver is cleared before the view goes away, so no key event reaches a fragment
        // that has no view.
        PPDeviceHolder.setMidiMessageReceiver(null)
        super.onDestroyView()
    }

    override fun initData() {
        binding.closeIv.setOnClickListener(::onStopClicked)
        binding.rePlayIv.setOnClickListener(::onReplayClicked)
    }

    override fun initListeners() {
    }
}
