/*
 * Shows a shareable playback card for a StageItemNotify passed in the arguments bundle. It
 * requests the notify's practice log and plays its begin sound, then fills the card with the
 * user's avatar, the title lines and a QR code, and replays the log when the view model delivers
 * it. The play button and replayOverlayShown coordinate pause and resume as in the promotion
 * screen. When continueOnKeyUp is set, a nested receiver on PPDeviceHolder closes the card on a
 * key release. The receiver is detached in onDestroyView, while the re-enter event is posted from
 * onDestroy. The share button passes the player_log_info view to ShareHelper.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentStageShareCardPlayingBinding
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
import com.bumptech.glide.Glide
import render.RenderCallback
import app.share.ShareHelper
import com.bumptech.glide.request.RequestOptions
import app.util.dpToPx
import app.util.runIfAlive
import app.util.runSafely
import image.GlideRoundTransform
import image.QrCodeEncoder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

@Deprecated("已弃用")
class StageSharePlayingFragment :
    BaseVMFragment<SheetViewModel, FragmentStageShareCardPlayingBinding>() {
    private var stageNotify: StageItemNotify? = null
    private var practiceLog: PracticeLogBean? = null

    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    override val layoutId: Int get() = R.layout.fragment_stage_share_card_playing

    // The layout's views, under the names of its ids.
    private val log_player get() = binding!!.logPlayer
    /**
     * Each getter reads binding with !!, so touching one before the binding exists or after it is
     * cleared throws a NullPointerException.
     */
    private val close_iv get() = binding!!.closeIv
    private val re_play_tv get() = binding!!.rePlayTv
    private val play_iv get() = binding!!.playIv
    private val share_tv get() = binding!!.shareTv
    private val player_log_info get() = binding!!.playerLogInfo
    private val cover_iv get() = binding!!.coverIv
    private val bubble_titles_tv get() = binding!!.bubbleTitlesTv
    private val bottom_titles_tv get() = binding!!.bottomTitlesTv
    private val qr_iv get() = binding!!.qrIv

    /**
     * Depends on initData having already run; otherwise stageNotify is null, the card stays empty
     * and continueOnKeyUp is still false.
     */
    override fun initView() {
        bindStageInfo()
        if (continueOnKeyUp) {
            registerMidiReceiver()
        }
    }

    override fun initData() {
        stageNotify = requireArguments().getParcelable(KEY_STAGE_NOTIFY)
        binding?.stageItem = stageNotify
        continueOnKeyUp = stageNotify?.continueOnKeyUp ?: false
        bindListeners()
    }

    /**
     * The event is posted when the fragment itself is destroyed rather than its view, and only if
     * the close button has not cleared the flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (continueOnKeyUp) {
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH_AND_REENTER))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver goes with the view so that key releases no longer reach this fragment once
        // its views are gone.
        PPDeviceHolder.setMidiMessageReceiver(null)
    }

    override fun onPause() {
        super.onPause()
        // Pausing raises the play button so the user decides when replay continues.
        log_player.paused = true
        showReplayOverlay()
    }

    override fun initListeners() {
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

    /**
     * True while the play button is visible; the play click handler does nothing unless it is set.
     */
    private var replayOverlayShown = false
    private var continueOnKeyUp = false

    private fun bindListeners() {
        log_player.setOnLogPlayerCallback(object : RenderCallback {
            override fun onStart() {
                showReplayOverlay()
            }

            override fun onStop() {}
        })
        close_iv.setOnClickListener { _ ->
            continueOnKeyUp = false
            navigateBack()
        }
        re_play_tv.setOnClickListener { _ ->
            navigateBack()
        }
        play_iv.setOnClickListener { _ ->
            if (replayOverlayShown) {
                resumePlayback()
                replayOverlayShown = false
                play_iv.visibility = View.GONE
            }
        }
        share_tv.setOnClickListener { _ ->
            ShareHelper.shareSingleView(requireActivity(), player_log_info)
        }
    }

    private fun bindStageInfo() {
        stageNotify?.let {
            // The log arrives later through the observer in initListeners, which loads it into the
            // player.
            viewModel.viewPracticeLog(it.logId)
            playBeginSound(it.beginSound)

            // 封面
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.icon_cover_default_bg)
                .error(R.drawable.icon_cover_default_bg)
                .fallback(R.drawable.icon_cover_default_bg)
                .transform(GlideRoundTransform(50))
            // The same default drawable serves as placeholder, error and fallback for a null
            // avatar, and GlideRoundTransform(50) rounds the corners; Glide is bound to the
            // activity.
            Glide.with(requireActivity()).load(it.user?.avatar).apply(options).into(cover_iv)
            val sb = StringBuilder()
            // With a comment, its bubble titles and bottom title are shown; without one, the
            // notify's own title and bottomTitle are used.
            if (it.comment != null) {
                val comment = it.comment
                if (comment != null) {
                    // Example: bubbleTitles ["A", "B", "C"] gives "A\nB\nC", and a null list
                    // leaves the bubble text empty.
                    comment.bubbleTitles?.forEachIndexed { position: Int, title: String ->
                        sb.append(title)
                        // A newline goes only between titles: at position 2 of 3, 2 < 2 is false,
                        // so nothing trails the last title.
                        if (position < comment.bubbleTitles!!.size - 1) {
                            sb.append("\n")
                        }
                    }
                    bubble_titles_tv.text = sb.toString()
                    bottom_titles_tv.text = comment.bottomTitle
                }
            } else {
                bubble_titles_tv.text = it.title
                bottom_titles_tv.text = it.bottomTitle
            }
            runSafely {
                // A null qrcode is encoded as an empty string, and the bitmap is square, 45dp
                // converted to pixels on each side; encoding and setting the image run inside
                // runSafely.
                val bitmap = QrCodeEncoder.encode(
                    it.qrcode.orEmpty(), 45.dpToPx().toInt(), 45.dpToPx().toInt()
                )
                qr_iv.setImageBitmap(bitmap)
            }
        }
    }

    private fun resumePlayback() {
        // Unpauses only once a log has loaded; before that, a tap on the play button leaves the
        // player paused.
        if (practiceLog != null) {
            log_player.paused = false
        }
    }

    private fun showReplayOverlay() {
        play_iv.visibility = View.VISIBLE
        replayOverlayShown = true
    }

    private fun loadPlayLog(practiceLog: PracticeLogBean) {
        // Unpaused before the entry is set so the log starts playing when it is handed over.
        log_player.paused = false
        log_player.setPlayLog(LogReplayEntry.create(practiceLog))
    }

    private fun playBeginSound(beginSound: StageItemBeginSound?) {
        beginSound?.let { sound ->
            MidiPlayer.shared().play(sound.raw, sound.timebase)
        }
    }

    private fun registerMidiReceiver() {
        PPDeviceHolder.setMidiMessageReceiver(PlayingMidiReceiver(this))
    }

    private class PlayingMidiReceiver(private val fragment: StageSharePlayingFragment) : MidiMessageReceiver {

        override fun receiveNoteOn(timestamp: Byte, status: Byte, data: Byte) {
        }

        override fun receiveNoteOnnew(timestamp: Byte, status: Byte, data: Byte) {
            TODO("Not yet implemented")
        }

        override fun receiveNoteOff(timestamp: Byte, status: Byte) {
            runIfAlive {
                // Closes the card, then detaches this receiver from PPDeviceHolder.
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
         * built without these arguments.
         */
        fun create(notify: StageItemNotify): StageSharePlayingFragment {
            val fragment = StageSharePlayingFragment()
            val args = Bundle()
            args.putParcelable(KEY_STAGE_NOTIFY, notify)
            fragment.arguments = args
            return fragment
        }
    }
}
