/*
 * Shows a stage result page for the StageItemNotify passed in its arguments: the score, a begin
 * sound and close and replay buttons. initData must run before initView, since initView reads
 * notify and continueOnKeyUp that initData sets; otherwise no sound plays and no MIDI listener is
 * registered. When continueOnKeyUp is on, any key release on the MIDI device closes the page.
 * While continueOnKeyUp is still true, onDestroyView posts a stage refresh-and-reenter event.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.formatNumber
import app.util.runIfAlive
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentStageHonorBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.MidiPlayer
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.StageItemBeginSound
import cn.ixdalia.pianist.pojo.StageItemNotify
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

class StageHonorFragment : BaseVMFragment<SheetViewModel,FragmentStageHonorBinding>() {

    private var notify:StageItemNotify?=null

    /**
     * True only when the notify asks for it, and cleared by the close button so closing does not
     * post the reenter event, while replay and key release still do.
     */
    private var continueOnKeyUp = false

    override fun initView() {
        notify?.let { playBeginSound(it.beginSound) }

        if (continueOnKeyUp){
            listenMidi()
        }
    }


    override fun initData() {
        notify= requireArguments().getParcelable<StageItemNotify>("notify")

        // Sizes the state_bar view to the value from getHalfScreenWidth.
        requireView().findViewById<View>(R.id.state_bar).layoutParams.height = getHalfScreenWidth()
        binding?.setStageItem(notify)
        continueOnKeyUp = notify?.continueOnKeyUp == true


        notify?.let {
            requireView().findViewById<TextView>(R.id.score_tv).text = it.score.formatNumber()
        }
        bindClickListeners()
    }

    private fun bindClickListeners(){
        requireView().findViewById<ImageView>(R.id.close_iv).setOnClickListener {onCloseClick(it) }
        requireView().findViewById<TextView>(R.id.re_play_tv).setOnClickListener { onReplayClick(it) }
    }

    private fun onCloseClick(v: View) {
        continueOnKeyUp = false
        navigateBack()
    }

    private fun onReplayClick(v: View) {
        navigateBack()
    }

    private fun listenMidi() {
        PPDeviceHolder.setMidiMessageReceiver(MidiReceiver())
    }

    inner class MidiReceiver : MidiMessageReceiver {
        override fun receiveNoteOnnew(m: Byte, b: Byte, b2: Byte) {
            TODO("Not yet implemented")
        }

        /**
         * Key presses are ignored; only releases act.
         */
        override fun receiveNoteOn(m: Byte, b: Byte, b2: Byte) {}
        override fun receiveNoteOffnew(m: Byte, b: Byte) {
            TODO("Not yet implemented")
        }

        // Any key release closes this page and stops listening
        override fun receiveNoteOff(m: Byte, b: Byte) {
            // Inside runIfAlive, leaves the page and unregisters this receiver so one release acts
            // once.
            runIfAlive {
                navigateBack()
                PPDeviceHolder.setMidiMessageReceiver(null)
            }
        }

        override fun receiveLog(log: String) {

        }
    }


    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    /**
     * A null sound is skipped; otherwise MidiPlayer.shared() plays its raw data with its timebase.
     */
    fun playBeginSound(sound:StageItemBeginSound?){
        sound?.let {
            MidiPlayer.shared().play(it.raw,it.timebase)
        }
    }
    override val layoutId: Int
        get() = R.layout.fragment_stage_honor

    override fun initListeners() {
    }

    companion object{
        /**
         * Puts the item in the arguments under "notify", the key initData reads with
         * requireArguments.
         */
        fun create(stageItemNotify: StageItemNotify): StageHonorFragment {
            val fragment = StageHonorFragment()
            val bundle = Bundle()
            bundle.putParcelable("notify",stageItemNotify)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the receiver on every teardown, so a receiver set by listenMidi does not outlive
        // the view.
        PPDeviceHolder.setMidiMessageReceiver(null)

        if (continueOnKeyUp){
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH_AND_REENTER))
        }
    }

}
