/*
 * Shows a stage promotion screen for a StageItemNotify passed in the arguments bundle. On start it
 * asks the view model for the notify's practice log and plays its begin sound through MidiPlayer,
 * and loads the log into the log player once the view model delivers it. The play button and
 * replayOverlayShown work together: pausing the fragment, or the player's onStart, shows the
 * button, and a tap resumes playback once a log exists. When continueOnKeyUp is set, a nested
 * receiver on PPDeviceHolder closes the screen on a key release. onDestroyView detaches the
 * receiver and, if the flag still holds, posts STAGE_REFRESH_AND_REENTER.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.FragmentStagePromotionBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.MidiPlayer
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.StageItemBeginSound
import cn.ixdalia.pianist.pojo.StageItemNotify
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import render.RenderCallback
import app.router.PopRouter
import app.util.runIfAlive
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

class StagePromotionFragment :
    BaseVMFragment2<SheetViewModel, FragmentStagePromotionBinding>() {
    /**
     * Read from the arguments in initData; if it is null, the log request, the begin sound and the
     * promotion action are all skipped.
     */
    private var stageNotify: StageItemNotify? = null
    /**
     * Set only after a successful load; resumePlayback checks it, so the play button cannot
     * unpause an empty player.
     */
    private var practiceLog: PracticeLogBean? = null

    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStagePromotionBinding =
        FragmentStagePromotionBinding.inflate(inflater, container, false)

    override fun initData() {
        stageNotify = requireArguments().getParcelable(KEY_STAGE_NOTIFY)
        binding?.stageItem = stageNotify
        // A missing notify or a missing flag both give false, which means no MIDI receiver and no
        // re-enter event.
        continueOnKeyUp = stageNotify?.continueOnKeyUp ?: false
        bindListeners()
    }

    override fun initListeners() {
        // Only Success results are handled; any other result is ignored and leaves the player
        // without a log.
        viewModel.practiceLog.observe(this) {
            when (it) {
                is Result.Success<*> -> {
                    loadPlayLog(it.data as PracticeLogBean)
                    practiceLog = it.data as PracticeLogBean
                }
                else -> {}
            }
        }
    }

    override fun initViews() {
        // Relies on initData having already read the notify and the flag; otherwise nothing is
        // requested and no receiver is registered.
        markNotifyViewed()
        if (continueOnKeyUp) {
            registerMidiReceiver()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared unconditionally, so the device no longer calls back into this fragment once its
        // view is gone.
        PPDeviceHolder.setMidiMessageReceiver(null)
        if (continueOnKeyUp) {
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH_AND_REENTER))
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing also raises the play button, so after returning, playback waits for a tap
        // instead of resuming on its own.
        binding.logPlayer.paused = true
        showReplayOverlay()
    }

    /**
     * True while the play button is shown; the play handler acts only then, so repeated taps do
     * nothing.
     */
    private var replayOverlayShown = false
    private var continueOnKeyUp = false

    private fun bindListeners() {
        binding.closeIv.setOnClickListener { _ ->
            continueOnKeyUp = false
            navigateBack()
        }
        binding.logPlayer.setOnLogPlayerCallback(object : RenderCallback {
            override fun onStart() {
                showReplayOverlay()
            }

            override fun onStop() {}
        })
        binding.playIv.setOnClickListener { _ ->
            if (replayOverlayShown) {
                resumePlayback()
                // The overlay is hidden and the flag reset even when resumePlayback finds no log
                // yet.
                replayOverlayShown = false
                binding.playIv.visibility = View.GONE
            }
        }
        binding.rePlayIv.setOnClickListener { _ ->
            navigateBack()
        }
        binding.promotionActionTv.setOnClickListener { _ ->
            stageNotify?.let { notify ->
                val uri = notify.promotion?.action?.uri
                PopRouter.navigate(uri)
            }
        }
    }

    private fun markNotifyViewed() {
        stageNotify?.let { notify ->
            viewModel.viewPracticeLog(notify.logId)
            playBeginSound(notify.beginSound)
        }
    }

    private fun resumePlayback() {
        if (practiceLog != null) {
            binding.logPlayer.paused = false
        }
    }

    private fun showReplayOverlay() {
        binding.playIv.visibility = View.VISIBLE
        replayOverlayShown = true
    }

    private fun loadPlayLog(practiceLog: PracticeLogBean) {
        // Unpausing before setting the entry lets the new log play as soon as it is handed over.
        binding.logPlayer.paused = false
        binding.logPlayer.setPlayLog(LogReplayEntry.create(practiceLog))
    }

    private fun playBeginSound(beginSound: StageItemBeginSound?) {
        beginSound?.let { sound ->
            MidiPlayer.shared().play(sound.raw, sound.timebase)
        }
    }

    private fun registerMidiReceiver() {
        PPDeviceHolder.setMidiMessageReceiver(PromotionMidiReceiver(this))
    }

    private class PromotionMidiReceiver(private val fragment: StagePromotionFragment) : MidiMessageReceiver {

        override fun receiveNoteOn(timestamp: Byte, status: Byte, data: Byte) {
        }

        override fun receiveNoteOnnew(timestamp: Byte, status: Byte, data: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveNoteOff(timestamp: Byte, status: Byte) {
            // Navigates back first, then detaches this receiver from PPDeviceHolder.
            runIfAlive {
                fragment.navigateBack()
                PPDeviceHolder.setMidiMessageReceiver(null)
            }
        }

        override fun receiveNoteOffnew(timestamp: Byte, status: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveLog(log: String) {
        }
    }

    companion object Factory {
        private const val KEY_STAGE_NOTIFY = "notify"

        /**
         * initData reads the notify back with requireArguments, which throws if the fragment was
         * created without arguments.
         */
        fun create(notify: StageItemNotify): StagePromotionFragment {
            val fragment = StagePromotionFragment()
            val args = Bundle()
            args.putParcelable(KEY_STAGE_NOTIFY, notify)
            fragment.arguments = args
            return fragment
        }
    }
}
