/*
 * Shows the score of a stage play, built from the arguments that newInstance packs: sheet name,
 * score, optional course info and a too-fast flag. initData wires the buttons, and initViews reads
 * the arguments, fills the views and registers a MIDI receiver so that releasing a device key goes
 * back. refreshOnExit ties the buttons to teardown: it starts true, only the close button clears
 * it, and onDestroy posts STAGE_REFRESH_AND_REENTER while it is still true. The course icon opens
 * the "/pop/CourseUnits" route through ARouter.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.formatNumber
import app.util.runIfAlive
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentStageScoreResultBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.StaveCourse
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StagePlayScoreFragment : BaseVMFragment2<SheetViewModel, FragmentStageScoreResultBinding>() {

    private var sheetName: String? = null
    private var score: Double = 0.0
    private var courseInfo: StaveCourse? = null
    private var tooFast: Boolean = false

    /**
     * Read in initViews to register the receiver and in onDestroy to post the refresh event; only
     * the close button sets it false.
     */
    private var refreshOnExit = true

    // Releasing any key on the connected device leaves the score page
    class ScoreMidiReceiver(private val fragment: StagePlayScoreFragment) : MidiMessageReceiver {
        override fun receiveNoteOnnew(cmd: Byte, noteNumber: Byte, velocity: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveNoteOffnew(cmd: Byte, noteNumber: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveNoteOn(cmd: Byte, noteNumber: Byte, velocity: Byte) = Unit
        /**
         * Only releases act; this goes back and clears the receiver, leaving refreshOnExit true,
         * so onDestroy still posts the refresh event.
         */
        override fun receiveNoteOff(cmd: Byte, noteNumber: Byte) { fragment.run {
            this@ScoreMidiReceiver.runIfAlive {
                navigateBack()
                PPDeviceHolder.setMidiMessageReceiver(null)
            }
        } }

        override fun receiveLog(log: String) = Unit
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStageScoreResultBinding {
        return FragmentStageScoreResultBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun initData() {
        // Leaving through close suppresses the refresh-and-reenter event in onDestroy.
        binding.closeIv.setOnClickListener(View.OnClickListener {
            refreshOnExit = false
            navigateBack()
        })
        // Replay leaves refreshOnExit true, so destroying the fragment posts
        // STAGE_REFRESH_AND_REENTER.
        binding.rePlayIv.setOnClickListener(View.OnClickListener { navigateBack() })
        binding.courseIv.setOnClickListener(View.OnClickListener {
            // The "id" passed is the fixed string "1", not a value taken from courseInfo.
            ARouter.getInstance().build("/pop/CourseUnits")
                .with(
                    Bundle().apply {
                        putString("id", "1")
                    }
                )
                .navigation(context, DefaultNavigationCallback())
        })
    }

    private fun registerMidiReceiver() {
        PPDeviceHolder.setMidiMessageReceiver(ScoreMidiReceiver(this))
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // Keys match newInstance; a missing score reads as 0.0, a missing tooFast as false, and a
        // missing sheetName or courseInfo as null.
        sheetName = requireArguments().getString("sheetName")
        score = requireArguments().getDouble("score")
        courseInfo = requireArguments().getParcelable("courseInfo")
        tooFast = requireArguments().getBoolean("tooFast")
        binding.sheetTitleTv.text = sheetName
        binding.scoreTv.text = score.formatNumber()

        if (refreshOnExit) {
            registerMidiReceiver()
        }

        // Hides the course panel once bought and shows it otherwise; with null courseInfo, the
        // panel and count keep their layout defaults.
        courseInfo?.let {
            if (it.isBought) binding.courseInfoRl.visibility = View.GONE else binding.courseInfoRl.visibility = View.VISIBLE
            binding.butNumTv.text = "${it.yayaUserNum}人已购"
        }

        // INVISIBLE keeps the heading and score in the layout while the too-fast message replaces
        // them.
        if (tooFast) {
            binding.handsTopTv.visibility = View.INVISIBLE
            binding.scoreTv.visibility = View.INVISIBLE
            binding.wrongTv.visibility = View.VISIBLE
            binding.wrongTv.text = getString(R.string.play_too_fast)
        }
    }

    override fun initListeners() {
    }

    /**
     * Clears the receiver as soon as the view goes, before onDestroy, so no key release reaches a
     * fragment without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PPDeviceHolder.setMidiMessageReceiver(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // true unless close was tapped, so leaving by replay or by key release triggers the
        // refresh.
        if (refreshOnExit) {
            EventBus.getDefault()
                .post(SheetEvent(SheetEvent.STAGE_REFRESH_AND_REENTER))
        }
    }

    companion object {
        fun newInstance(
            sheetName: String?,
            score: Double,
            courseInfo: StaveCourse?,
            tooFast: Boolean,
        ) = StagePlayScoreFragment().apply {
            arguments = Bundle().apply {
                putString("sheetName", sheetName)
                putDouble("score", score)
                putParcelable("courseInfo", courseInfo)
                putBoolean("tooFast", tooFast)
            }
        }
    }
}
