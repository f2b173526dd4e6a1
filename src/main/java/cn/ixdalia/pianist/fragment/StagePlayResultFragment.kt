/*
 * Shows the result of a finished stage play and replays its practice log. initData reads a
 * StageItemNotify from the arguments and wires the buttons, and initViews then uses it to request
 * the practice log by its logId and to play the begin sound. When the log arrives through the view
 * model's practiceLog observer, it is handed to logPlayer, which pauses as soon as it starts until
 * the play button is tapped. If continueOnKeyUp is set, a MIDI receiver is registered so that a
 * key release on the device leaves the page, and it can also post CONTINUE_PLAY_ENTRY; the
 * receiver is cleared again on key release or in onDestroy.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.runIfAlive
import cn.ixdalia.pianist.databinding.FragmentStagePlayResultBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.MidiPlayer
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.StageItemBeginSound
import cn.ixdalia.pianist.pojo.StageItemEndSound
import cn.ixdalia.pianist.pojo.StageItemNotify
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import render.RenderCallback

class StagePlayResultFragment : BaseVMFragment2<SheetViewModel, FragmentStagePlayResultBinding>() {

    /**
     * Stage payload read from the arguments in initData; stays null until then and supplies logId,
     * both sounds, the flags and the stage number.
     */
    private var notify: StageItemNotify? = null
    /**
     * Set only after a successful load; resumePlayback checks it so the play button does nothing
     * while no log is loaded.
     */
    private var practiceLog: PracticeLogBean? = null

    /**
     * True after pausePlayback; the play button only acts while this is set.
     */
    private var paused = false

    /**
     * Copied from notify in initViews; if this or showUnlockTips is true, a continue key release
     * also plays the end sound and posts the continue event.
     */
    private var playStageAnimation = false
    private var showUnlockTips = false

    /**
     * Taken from notify in initData and checked in initViews to decide whether the key receiver is
     * registered; the close button and the first continuing key release both clear it.
     */
    private var continueOnKeyUp = false

    // Releasing any key on the connected device leaves the result page
    class ResultMidiReceiver(private val fragment: StagePlayResultFragment) :
        MidiMessageReceiver {
        override fun receiveNoteOn(cmd: Byte, noteNumber: Byte, velocity: Byte) = Unit
        /**
         * Only releases act, because note-on is ignored. For example, with continueOnKeyUp and
         * playStageAnimation both true, a release plays the end sound, clears the receiver, goes
         * back and posts CONTINUE_PLAY_ENTRY with the stage, or 0 if notify is null. Any other
         * state just goes back and clears the receiver.
         */
        override fun receiveNoteOff(cmd: Byte, noteNumber: Byte) { fragment.run {
            this@ResultMidiReceiver.runIfAlive {
                if (continueOnKeyUp && (playStageAnimation || showUnlockTips)) {
                    continueOnKeyUp = false
                    playEndSound(notify?.endSound)
                    PPDeviceHolder.setMidiMessageReceiver(null)
                    navigateBack()
                    EventBus.getDefault().post(SheetEvent(SheetEvent.CONTINUE_PLAY_ENTRY, notify?.stage ?: 0))
                } else {
                    navigateBack()
                    PPDeviceHolder.setMidiMessageReceiver(null)
                }
            }
        } }

        override fun receiveNoteOnnew(cmd: Byte, noteNumber: Byte, velocity: Byte) {}
        override fun receiveNoteOffnew(cmd: Byte, noteNumber: Byte) {}

        override fun receiveLog(log: String) = Unit
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStagePlayResultBinding {
        return FragmentStagePlayResultBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel = getViewModel()

    /**
     * Does nothing for a null sound; otherwise sends the raw data and its timebase to the shared
     * MidiPlayer.
     */
    private fun playEndSound(sound: StageItemEndSound?) {
        sound ?: return
        MidiPlayer.shared().play(sound.raw, sound.timebase)
    }

    private fun playBeginSound(sound: StageItemBeginSound?) {
        sound ?: return
        MidiPlayer.shared().play(sound.raw, sound.timebase)
    }

    override fun initData() {
        // Read under the key that newInstance writes; if notify is null, continueOnKeyUp below
        // falls back to false.
        notify = requireArguments().getParcelable("notify")
        binding.stageItem = notify
        binding.stateBar.layoutParams.height = statusBarHeight
        continueOnKeyUp = notify?.continueOnKeyUp ?: false
        bindListeners()

        // The replay prompt is shown only while a device is connected.
        if (DeviceManager.isDeviceConnected()) {
            binding.rePlayPopTv.visibility = View.VISIBLE
        } else {
            binding.rePlayPopTv.visibility = View.GONE
        }
    }

    private fun showPracticeLog(bean: PracticeLogBean) {
        binding.logPlayer.setPaused(false)
        binding.logPlayer.setPlayLog(LogReplayEntry.create(bean))
    }

    private fun bindListeners() {
        // Pausing in onStart keeps the replay waiting, with playIv visible, until the user taps
        // play.
        binding.logPlayer.setOnLogPlayerCallback(object : RenderCallback {
            override fun onStart() {
                pausePlayback()
            }

            override fun onStop() {}
        })
        // Clearing the flag first means a later key release takes the plain go-back branch and
        // posts no continue event.
        binding.closeIv.setOnClickListener(View.OnClickListener {
            continueOnKeyUp = false
            navigateBack()
        })
        binding.rePlayIv.setOnClickListener(View.OnClickListener { navigateBack() })
        // Acts only while paused, and hides the button again after resuming.
        binding.playIv.setOnClickListener(View.OnClickListener {
            if (paused) {
                resumePlayback()
                paused = false
                binding.playIv.visibility = View.GONE
            }
        })
    }

    private fun resumePlayback() {
        if (practiceLog != null) {
            binding.logPlayer.setPaused(false)
        }
    }

    private fun pausePlayback() {
        binding.logPlayer?.setPaused(true)
        binding.playIv?.visibility = View.VISIBLE
        paused = true
    }

    /**
     * Leaving the screen pauses the replay, so the play button is showing on return.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    private fun registerMidiReceiver() {
        PPDeviceHolder.setMidiMessageReceiver(ResultMidiReceiver(this))
    }

    /**
     * The log request completes asynchronously, and its result arrives through the observer set in
     * initListeners.
     */
    override fun initViews() {
        notify?.let {
            viewModel.viewPracticeLog(it.logId)
            playBeginSound(it.beginSound)
            playStageAnimation = it.playStageAnimation
            showUnlockTips = it.showUnlockTips
        }

        if (continueOnKeyUp) {
            registerMidiReceiver()
        }
    }

    override fun initListeners() {
        // Only Result.Success is handled; any other result leaves the player empty and practiceLog
        // null.
        viewModel.practiceLog.observe(this) {
            if (it is Result.Success) {
                showPracticeLog(it.data)
                practiceLog = it.data
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the device receiver so the holder stops pointing at this fragment's receiver.
        PPDeviceHolder.setMidiMessageReceiver(null)
    }

    companion object {
        fun newInstance(notify: StageItemNotify): StagePlayResultFragment {
            return StagePlayResultFragment().apply {
                arguments = Bundle().apply { putParcelable("notify", notify) }
            }
        }
    }

}
