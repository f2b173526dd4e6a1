/*
 * Shows the overlay for an unlocked stage, built from a StageItemNotify read from the fragment
 * arguments. On creation it plays the notify's begin sound, copies its three flags and adds nine
 * star images that pulse in a random rhythm. When continueOnKeyUp is set, a MIDI listener takes
 * over input so that a key release closes the overlay. The close button closes it as well. The
 * shared continueOnKeyUp flag decides what happens at teardown: if it is still true in
 * onDestroyView, a stage-refresh event is posted.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.MidiPlayer
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pojo.ShiningStar
import cn.ixdalia.pianist.pojo.StageItemBeginSound
import cn.ixdalia.pianist.pojo.StageItemEndSound
import cn.ixdalia.pianist.pojo.StageItemNotify
import org.greenrobot.eventbus.EventBus
import app.util.StatusBarUtil.getStatusBarHeight
import device.DeviceUtils.isTablet
import app.util.dpToPx
import app.util.runIfAlive
import app.util.runSafely

class StageUnlockedFragment : Fragment(R.layout.fragment_stage_unlocked) {
    private val shiningStars = ArrayList<ShiningStar>()
    /**
     * Kept as a field so that the MIDI listener can read endSound and stage long after
     * onViewCreated has returned.
     */
    private var notify: StageItemNotify? = null

    // 未关闭弹窗时 控制哪些键何时可以下一个关卡
    private var continueOnKeyUp = false
    /**
     * Either this flag or showUnlockTips being true makes a key release post CONTINUE_PLAY instead
     * of leaving the refresh to onDestroyView.
     */
    private var playStageAnimation = false
    private var showUnlockTips = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 状态栏
        requireView().findViewById<View>(R.id.state_bar).layoutParams.height =
            getHalfScreenSize()

        // The argument may be null, because newInstance accepts null. In that case no sound plays,
        // all three flags stay false and MIDI input is never taken over.
        val notify = requireArguments().getParcelable<StageItemNotify>(KEY_STAGE_NOTIFY)
        this.notify = notify

        requireView().findViewById<ImageView>(R.id.close_iv).setOnClickListener(::onCloseClick)

        notify?.run {
            playBeginSound(beginSound)// 播放前驱音频
            this@StageUnlockedFragment.continueOnKeyUp = this.continueOnKeyUp
            this@StageUnlockedFragment.playStageAnimation = this.playStageAnimation
            this@StageUnlockedFragment.showUnlockTips = this.showUnlockTips
        }

        // Without this, only the close button can dismiss the overlay.
        if (continueOnKeyUp) {
            listenMidiInput()
        }

        addShiningStars()
    }

    private fun addShiningStars() {
        shiningStars.add(ShiningStar(false, 0.6F, 0, dpToPx(10).toInt(), 0, dpToPx(10).toInt(), 0))

        shiningStars.add(ShiningStar(false, 0.6F, 1, 0, dpToPx(10).toInt(), dpToPx(10).toInt(), 0))

        shiningStars.add(ShiningStar(false, 0.6F, 0, dpToPx(10).toInt(), 0, dpToPx(100).toInt(), 0))

        // 黄色1
        shiningStars.add(ShiningStar(true, 0.5F, 0, dpToPx(70).toInt(), 0, dpToPx(30).toInt(), 0))

        shiningStars.add(ShiningStar(true, 0.3F, 1, 0, dpToPx(50).toInt(), dpToPx(70).toInt(), 0))

        shiningStars.add(ShiningStar(false, 0.2F, 1, 0, dpToPx(10).toInt(), dpToPx(120).toInt(), 0))

        shiningStars.add(ShiningStar(false, 0.6F, 0, dpToPx(50).toInt(), 0, dpToPx(150).toInt(), 0))

        // 黄色2
        shiningStars.add(ShiningStar(true, 0.3F, 0, dpToPx(80).toInt(), 0, dpToPx(160).toInt(), 0))

        shiningStars.add(ShiningStar(false, 0.8F, 1, 0, dpToPx(50).toInt(), dpToPx(140).toInt(), 0))

        // Each descriptor becomes an ImageView in stage_rl. yellow picks the drawable, scale is
        // applied to both axes, leftOrRight 0 aligns the view to the parent's left and any other
        // value aligns it right, and the four margins are copied as given.
        shiningStars.forEach { shiningStar ->
            val imageView = ImageView(context)
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            val drawableId = if (shiningStar.yellow) {
                R.drawable.icon_shining_star_yellow
            } else {
                R.drawable.icon_shining_star_white
            }
            imageView.setImageResource(drawableId)

            imageView.scaleX = shiningStar.scale
            imageView.scaleY = shiningStar.scale

            layoutParams.addRule(
                if (shiningStar.leftOrRight == 0) RelativeLayout.ALIGN_PARENT_LEFT else RelativeLayout.ALIGN_PARENT_RIGHT
            )

            layoutParams.topMargin = shiningStar.top
            layoutParams.leftMargin = shiningStar.left
            layoutParams.rightMargin = shiningStar.right
            layoutParams.bottomMargin = shiningStar.bottom

            imageView.setLayoutParams(layoutParams)
            requireView().findViewById<RelativeLayout>(R.id.stage_rl).addView(imageView)

            startShiningAnimation(imageView)
        }
    }

    private fun onCloseClick(v: View) {
        // Clearing the flag before popping stops onDestroyView from posting the refresh event, so
        // a close click posts no event at all.
        continueOnKeyUp = false
        popBackStackSafely()
    }

    private fun playEndSound(endSound: StageItemEndSound?) {
        endSound?.run {
            MidiPlayer.shared().play(raw, timebase)
        }
    }

    private fun playBeginSound(beginSound: StageItemBeginSound?) {
        beginSound?.run {
            MidiPlayer.shared().play(raw, timebase)
        }
    }

    private fun popBackStackSafely() {
        // A MIDI key release can arrive after the fragment has been detached; returning here
        // avoids calling requireActivity in that state.
        if (!isAdded) {
            return
        }
        runSafely { requireActivity().supportFragmentManager.popBackStack() }
    }

    private fun startShiningAnimation(imageView: ImageView) {
        val zoomAnimation = AnimationUtils.loadAnimation(context, R.anim.player_shining_star_scale_anim)
        // The range is inclusive, so each star gets its own duration from 300 to 800 ms, for
        // example 300 for one and 800 for another, and the stars pulse out of step.
        zoomAnimation.duration = (300..800).random().toLong()
        imageView.startAnimation(zoomAnimation)
    }

    /**
     * Note-on is ignored; only a note-off closes the overlay, whatever key it was.
     */
    inner class MidiListener : MidiMessageReceiver {
        override fun receiveNoteOn(key: Byte, velocity: Byte, channel: Byte) {}

        override fun receiveNoteOnnew(key: Byte, velocity: Byte, channel: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveNoteOff(note: Byte, velocity: Byte) {
            runIfAlive {
                // Case trace with continueOnKeyUp true. If either flag is set, the flag is
                // cleared, the end sound plays and CONTINUE_PLAY is posted with the stage, or 0
                // when notify is null. If neither is set, the flag stays true, so onDestroyView
                // posts STAGE_REFRESH_AND_REENTER instead.
                if (playStageAnimation || showUnlockTips) {
                    continueOnKeyUp = false
                    playEndSound(notify?.endSound)// 播放后驱音频
                    EventBus.getDefault().post(SheetEvent(SheetEvent.CONTINUE_PLAY, notify?.stage ?: 0))
                }
                popBackStackSafely()
                // The receiver is cleared here and again in onDestroyView, so the listener stops
                // taking input whichever way the overlay closes.
                PPDeviceHolder.setMidiMessageReceiver(null)
            }
        }

        override fun receiveNoteOffnew(note: Byte, velocity: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveLog(log: String) {}
    }

    private fun listenMidiInput() {
        // 让播放界面收不到midi事件
        PPDeviceHolder.setMidiMessageReceiver(MidiListener())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener so that it does not keep receiving MIDI after the view is gone.
        PPDeviceHolder.setMidiMessageReceiver(null)
        // This is still true only if the overlay closed on a key release with neither
        // playStageAnimation nor showUnlockTips set, or through a path other than the close
        // button.
        if (continueOnKeyUp) {
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH_AND_REENTER))
        }
    }

    /**
     * Height for the state_bar spacer: half the status bar height, using integer division, so a 25
     * px bar gives 12.
     */
    fun getHalfScreenSize(): Int {
        return if (isTablet(requireActivity())) {
            getStatusBarHeight(requireContext()) / 2 //平板取一半应该
        } else {
            getStatusBarHeight(requireContext()) / 2
        }
    }

    companion object {
        /**
         * The same key is written by newInstance and read back in onViewCreated.
         */
        private const val KEY_STAGE_NOTIFY = "notify"

        fun newInstance(stageItemNotify: StageItemNotify?): StageUnlockedFragment {
            val fragment = StageUnlockedFragment()
            val args = Bundle()
            args.putParcelable(KEY_STAGE_NOTIFY, stageItemNotify)
            fragment.arguments = args
            return fragment
        }
    }
}
