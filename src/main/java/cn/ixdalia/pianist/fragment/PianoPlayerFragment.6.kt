package cn.ixdalia.pianist.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.dialog.PromptPianoDialog
import util.dpToPx
import util.loadUrlWithTransformation
import util.runIfAlive
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pojo.StageItemNotify
import cn.ixdalia.pianist.pp.entity.PracticeResult
import fragment.TaggedFragment
import log.Logger
import xs.b_2

class PianoPlayerFragment : BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>(), TaggedFragment {

    var dialog: PromptPianoDialog? = null

    var cursorIndex: Int = 0

    var resultPending: Boolean = false

    var needsRefresh: Boolean = false

    var popupWindow: PopupWindow? = null

    var stageCounter: Int = 0

    var showAnimation: Animation? = null

    var hideAnimation: Animation? = null

    var lyricsShow: Boolean = false

    var swipeTimes = 0

    var playbackRate: Double = 0.0

    var lastPosition: Int = 0

    var isIntelligencePlayable: Int = 0

    var sheetProgress: SheetProgress? = null

    var sheetId: String? = null

    var sheetName: String? = null

    var layoutStyle: LayoutStyle? = null

    var currentMode: Int = 0

    var playProgress: PlayProgressBean? = null

    var stageItem: StageItem? = null

    var indicatorType: String? = null

    var courseId: String? = null

    var isPracticeMode: Boolean = false

    var isSingMode: Boolean = false

    val deviceConnectListener = DeviceConnectListener()

    val deviceProtocolListener = DeviceProtocolListener()

    var autoUser: String? = null

    var skinIndex: Int = 0

    lateinit var lazy2: Lazy<*>

    lateinit var labelList: MutableList<String>

    var isNoteProgressEnabled: Boolean = false

    // region 动画相关
    fun runBubbleAnimation(config: BubbleAnimationConfig) {
        binding.listenProgressBar?.progress = 0
        // Everything below reads the binding and starts animators, so nothing runs once the
        // fragment is detached. The progress bar above is still reset first.
        if (isDetached) return
        val anchorView = binding.scoreBubbleInfoLayout ?: return
        val animatorSet = AnimatorSet()
        val alphaAnimator = ObjectAnimator.ofFloat(binding.scoreBubbleContent, "alpha", 1.0f, 0.0f)
        alphaAnimator.duration = config.alphaDuration
        alphaAnimator.startDelay = config.alphaStartDelay
        alphaAnimator.interpolator = config.alphaInterpolator
        // The bubble width animates from 200dp down to 24dp, in dp units.
        val shrinkAnimator = ValueAnimator.ofFloat(200.0f, 24.0f)
        shrinkAnimator.duration = config.shrinkDuration
        shrinkAnimator.startDelay = config.shrinkStartDelay
        shrinkAnimator.interpolator = config.shrinkInterpolator
        val minWidth = dpToPx(24)
        shrinkAnimator.addUpdateListener { animation ->
            val params = anchorView.layoutParams
            // The width never drops below 24dp, even if the interpolator overshoots past the end
            // value. The animated value is in dp and is converted to pixels on every frame.
            params.width = maxOf(dpToPx(animation.animatedValue as Float), minWidth).toInt()
            anchorView.layoutParams = params
        }
        // The height runs from the current pixel height to 40dp, so the start value depends on the
        // layout at call time.
        val heightAnimator = ValueAnimator.ofInt(anchorView.height, dpToPx(40).toInt())
        heightAnimator.duration = config.heightDuration
        heightAnimator.startDelay = config.heightStartDelay
        heightAnimator.interpolator = config.heightInterpolator
        heightAnimator.addUpdateListener { animation ->
            val params = anchorView.layoutParams
            params.height = animation.animatedValue as Int
            anchorView.layoutParams = params
        }
        // This gives a 1 to 0.95 to 1 squash with the same timing as the width shrink.
        val scaleAnimator = ObjectAnimator.ofFloat(anchorView, "scaleY", 1.0f, 0.95f, 1.0f)
        scaleAnimator.duration = config.shrinkDuration
        scaleAnimator.startDelay = config.shrinkStartDelay
        scaleAnimator.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.hitText?.visibility = View.GONE
                // Once the stars reach the total, they restart at 0. With a null bar, both sides
                // fall back to 0 and the reset does nothing.
                if ((binding.playTimeRatingBar?.star ?: 0) >= (binding.playTimeRatingBar?.total ?: 0)) {
                    binding.playTimeRatingBar?.star = 0
                }
                // scaleY is restored explicitly in case the set ends before the scale animator
                // finishes.
                anchorView.scaleY = 1f
            }
        })
        // All four animators start together, and each keeps its own start delay.
        animatorSet.playTogether(alphaAnimator, shrinkAnimator, heightAnimator, scaleAnimator)
        animatorSet.start()
    }
    // endregion

    fun showStageResult(notify: StageItemNotify) {
        closeSheetStage()
        // Type 6 opens the unlock screen, 10 and 16 open the play result, and 31 opens the honor
        // screen. Any other type only navigates back.
        when (notify.notifyType) {
            6 -> {
                navigateBack()
                startFragment(R.id.fragment_cv, StageUnlockedFragment.newInstance(notify))
            }
            10, 16 -> {
                // With continueOnKeyUp set, the current screen stays and the result opens on top
                // of it.
                if (!notify.continueOnKeyUp) {
                    navigateBack()
                }
                startFragment(R.id.fragment_cv, StagePlayResultFragment.newInstance(notify))
            }
            31 -> {
                navigateBack()
                startFragment(R.id.fragment_cv, StageHonorFragment.newInstance(notify))
            }
            else -> navigateBack()
        }
    }

    override fun onResultReceived(bundle: Bundle?) {
        // A missing bundle or url gives an empty string, which hides the skin image.
        val url = bundle?.getString("url") ?: ""
        val isBlur = bundle?.getBoolean("isBlur") ?: false
        if (url.isNotEmpty()) {
            binding.skinIv.visibility = View.VISIBLE
            if (isBlur) {
                // A positive skinIndex blurs the given url. Otherwise the layout's own background
                // image is used. If that is blank too, the view is shown with its previous image.
                if (skinIndex > 0) {
                    binding.skinIv.loadUrlWithTransformation(url)
                } else if (!TextUtils.isEmpty(playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.image)) {
                    binding.skinIv.loadUrlWithTransformation(playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.image)
                }
            } else {
                binding.skinIv.loadUrlWithTransformation(url)
                // Only a negative skinIndex stores the url as both the plain and the blurred
                // background. A later blur request then falls back to it. Index 0 stores nothing.
                if (skinIndex < 0) {
                    playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.image = url
                    playProgress?.layoutStyle?.drawStyle?.backgroundStyle?.blurImage = url
                }
            }
        } else {
            binding.skinIv.visibility = View.GONE
        }
    }

    /**
     * 显示练习模式的成绩
     */
    fun showPracticeResult(result: PracticeResult) {
        // On the last stage item, "lize" above a rate of 80 shows the course result instead.
        // resultPending is left as it was.
        if (indicatorType == "lize" && playbackRate > 80 && stageItem != null && stageItem!!.isLastStageItem) {
            showCourseResult(stageItem?.score ?: 0.0, playbackRate)
            return
        }
        // Practice mode takes priority over sing mode.
        if (isPracticeMode) {
            resultPending = false
            openScoreFragment(playbackRate, indicatorType, result.speedGrade == 2)
        } else if (isSingMode) {
            showSingScore(playProgress?.sheet?.title, autoUser, PNApp.getAweType(), cursorIndex, playbackRate)
        } else if (indicatorType == "beyer" || indicatorType == "yaya") {
            if (stageItem != null && stageItem!!.isLastStageItem) {
                openScoreFragment(playbackRate, indicatorType, result.speedGrade == 2)
            }
        }
    }

    fun showSingScore(
        type: String?,
        userId: String?,
        aweType: String?,
        awards: Int,
        scoreFromRunner: Double
    ) {
        navigateBack()
        startFragment(R.id.fragment_cv, PlaySingScoreFragment.newInstance(type, userId, aweType, awards, scoreFromRunner))
    }

    fun isSpecialNote(note: Int?): Boolean {
        // A null note is not contained in the array, so it returns false.
        return arrayOf(12, 17, 15, 16).contains(note)
    }

    /**
     * Both branches enable note progress, and the bar always runs from 0 to 100. lastPosition
     * holds the total note count, or -1 when the count is unknown.
     */
    fun initNoteProgress() {
        Logger.info("Initializing note-based progress for notation...")
        val totalNotes = countPlayableNotes()
        if (totalNotes > 0) {
            lastPosition = totalNotes
            isIntelligencePlayable = 0

            isNoteProgressEnabled = true
            runIfAlive {
                binding.notationProgressBar?.max = 100
                binding.notationProgressBar?.progress = 0
            }
            Logger.info("Note-based progress initialized: total notes = $totalNotes")
        } else {
            Logger.warn("Cannot determine total notes, using dynamic estimation")
            isNoteProgressEnabled = true
            lastPosition = -1
            isIntelligencePlayable = 0

            runIfAlive {
                binding.notationProgressBar?.max = 100
                binding.notationProgressBar?.progress = 0
            }
        }
    }

    fun showLyricMenu(view: View) {
        val menuView = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_sheet_choose_lyric_layout, null, false)
        val llNumNotOpen = menuView.findViewById<LinearLayout>(R.id.ll_num_not)
        val llLyricClose = menuView.findViewById<LinearLayout>(R.id.ll_lyric)
        val llLyricGone = menuView.findViewById<LinearLayout>(R.id.ll_gone)
        popupWindow = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // This overrides the focusable flag passed to the constructor.
        popupWindow!!.isFocusable = false
        popupWindow!!.isTouchable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.round_10dp_apha_bg)) //设置背景
        //弹出窗口的x轴偏移量
        val distance = dpToPx(38).toInt()
        if (!popupWindow!!.isShowing) {
            popupWindow!!.showAsDropDown(view, -distance, 0)
        }

        llNumNotOpen.setOnClickListener {
            // changeLyricState takes "resume", "pause" or "none", and its return value becomes
            // lyricsShow.
            lyricsShow = repres_chord.changeLyricState("resume")
            tv_lyric_button.setText(R.string.slide_lyric)
            layoutStyle?.drawStyle?.row?.itemRow?.let { notationActView.setShowLyric(it) }
            popupWindow!!.dismiss()
            popupWindow = null
        }

        llLyricClose.setOnClickListener {
            lyricsShow = repres_chord.changeLyricState("pause")
            tv_lyric_button.setText(R.string.read_lyric)
            layoutStyle?.drawStyle?.row?.itemRow?.let { notationActView.setShowLyric(it) }
            popupWindow!!.dismiss()
            popupWindow = null
        }

        llLyricGone.setOnClickListener {
            lyricsShow = repres_chord.changeLyricState("none")
            // For "none" the button label follows the returned state rather than a fixed label.
            if (lyricsShow) {
                tv_lyric_button.setText(R.string.slide_lyric)
            } else {
                tv_lyric_button.setText(R.string.read_lyric)
            }
            layoutStyle?.drawStyle?.row?.itemRow?.let { notationActView.setShowLyric(it) }
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
            popupWindow = null
        }
    }

    fun setupModeButton() {
        if (PNApp.isSingEnabled()) {
            initSingButton()
        } else {
            setupVocalRangeButton()
        }
    }

    override fun createViewModel(): SheetViewModel {
        return b_2.c(this, SheetViewModel::class, null, null) as SheetViewModel
    }

    fun isDeviceReady(): Boolean {
        // Only the empty or "default" indicator checks the device. Any other indicator returns
        // false whether or not a MIDI or sound device is connected.
        return if (indicatorType.isNullOrEmpty() || indicatorType == "default") {
            DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()
        } else {
            false
        }
    }

    fun showDialog() {
        // One dialog is created lazily and reused across calls.
        if (dialog == null) {
            dialog = PromptPianoDialog(requireActivity())
        }
        dialog?.run {
            // Nothing happens if the dialog is already up or the activity is finishing. Dismissing
            // it opens device selection.
            if (!isShowing && !requireActivity().isFinishing) {
                setOnDismissListener {
                    startFragment(R.id.fragment_cv, RhythmPlaySelectDeviceFragment())
                }
                show()
            }
        }

    }

    inner class DeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceComponentCountChanged(keyboardNumber: Int) {
            // A change in keyboard count rebuilds the mode button through runIfAlive.
            runIfAlive {
                setupModeButton()
            }
        }
    }
}
