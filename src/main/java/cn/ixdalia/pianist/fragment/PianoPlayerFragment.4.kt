package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.transition.AutoTransition
import app.dialog.PromptPianoDialog
import app.dialog.VipPrivilegeDialog
import display.ScreenUtils
import util.getSafeActivity
import util.runIfAlive
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.midi.MidiSequence
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StaveCourse
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.entity.Sheet
import cn.ixdalia.pianist.widget.PlaySingKeyboardView
import fragment.TaggedFragment
import log.Logger

class PianoPlayerFragment : BaseVMFragment2<SheetViewModel, FragmentPianoPlayerBinding>(), TaggedFragment {


    /** 曲谱的配置信息 */
    private var progressBean: PlayProgressBean? = null

    private var dialog: PromptPianoDialog? = null

    private var pianoHelper: VipPrivilegeDialog? = null
    private var cursorIndex = 0

    private var paused = false

    private var playSingKeyboardView: PlaySingKeyboardView? = null
    private var midiSequence: MidiSequence? = null
    private var autoTransition: AutoTransition? = null
    private lateinit var userViewModel: UserViewModel

    private var oneHandModeEnabled = false
    private var pendingAutoPlay = false
    private var isStopped = false
    private var animation: Animation? = null
    private var currentStageIndex = 0

    var playbackRate: Double = 0.0
        private set
    private var isIntelligencePlayable = 0
    private var sheetProgress: SheetProgress? = null
    private var sheetTitle: String? = null
    private var layoutStyle: LayoutStyle? = null
    private var hand = 0
    private var lastStageItem: StageItem? = null
    private var currentPart = 0
    private var lyricsText: String? = null
    private var playProgress: PlayProgressBean? = null
    private var stageItem: StageItem? = null
    private var isPracticeMode = false
    private var isSingMode = false
    private val highlightedKeys = ArrayList<Int>()
    private var authorName: String? = null
    private var lyricLine: String? = null
    private var autoUser: String? = null


    private var hasLights = false
    private var notePlayCount = 0
    private val deviceProtocol: IDeviceProtocol? = null

    private val effectHelper: Lazy<PlaySingRankingDialogFragment> = lazy { PlaySingRankingDialogFragment() }
    private val lazySecond: Lazy<PlaySettingDialogFragment> = lazy { PlaySettingDialogFragment() }
    private val connectDialogLazy: Lazy<DeviceConnectDialogFragment> = lazy { DeviceConnectDialogFragment() }
    private val chooseToneDialogLazy: Lazy<ChooseToneDialogFragment> = lazy { ChooseToneDialogFragment() }

    private inner class DeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        /**
         * A change in device component count places the BLE hint again.
         */
        override fun onDeviceComponentCountChanged(count: Int) {
            runIfAlive { bindBleHint() }
        }
    }

    private fun requestNotesUnderCursor() {
        // Cleared before the request so no old keys remain. The callback fills the list later.
        // Example: "60, 64,x" gives 60 and 64; tokens that are not integers are dropped.
        highlightedKeys.clear()
        binding.notationWebView?.callJsHandler(
            "notesUnderCursorData",
            arrayOf("notesUnderCursorData")
        ) { data: String? ->
            data?.split(",")?.mapNotNull { it.trim().toIntOrNull() }?.let { highlightedKeys.addAll(it) }
        }
    }

    /**
     * The item at the progress's current stage and cursor, or null when the progress, its stages
     * or that stage's items are null.
     */
    private fun findStageItem(playProgress: PlayProgressBean?): StageItem? {
        return playProgress?.stages?.get(playProgress.stage)?.items?.get(playProgress.cursor)
    }

    /** 查找下一个Item */
    private fun findNextStageItem(playProgress: PlayProgressBean?, stageItem: StageItem?): StageItem? {
        if (playProgress == null || stageItem == null) {
            return null
        }

        // A stage index beyond the known stages has no successor.
        if(stageItem.stage >= (playProgress.stages?.size ?: 0)){
            return null
        }

        val currentIndex = stageItem.cursor + 1
        if (currentIndex < (playProgress.stages?.get(stageItem.stage)?.items?.size ?: 0)) {
            return playProgress.stages?.get(stageItem.stage)?.items?.get(stageItem.cursor + 1)
        } else {
            val nextStage = stageItem.stage + 1
            if (nextStage <= playProgress.stage) {
                val items = playProgress.stages?.get(nextStage)?.items
                return if (!items.isNullOrEmpty() && nextStage < (playProgress.stages[nextStage].items?.size ?: 0)) {
                    playProgress.stages[nextStage].items?.first()
                } else {
                    null
                }
            } else {
                return null
            }
        }
    }

    private fun addPlaySingKeyboardView(startKey: String?, endKey: String?) {
        // Does nothing when no activity is available.
        val context: Context? = getSafeActivity()
        if (context != null) {
            try {
                playSingKeyboardView = PlaySingKeyboardView(context)
                // 键盘高度为屏幕高度的 45%，贴底显示
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (ScreenUtils.getScreenHeight(context) * 0.45).toInt()
                )
                // Sits at the bottom of the container. Height is 45% of the screen, e.g. 900 px on
                // a 2000 px screen.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                playSingKeyboardView?.layoutParams = params
                // The player gets the keyboard before it is added to the container, and the key
                // range is set last.
                binding.sequencePlayerView.setPlaySingKeyboardView(playSingKeyboardView)
                binding.playerContainer.addView(playSingKeyboardView)
                playSingKeyboardView?.setKeyRange(startKey, endKey)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
    }

    private fun setPlayerData(
        sheetProgress: SheetProgress?,
        sheetTitle: String?,
        layoutStyle: LayoutStyle?,
        stageItem:     StageItem?,
        animating: Boolean = false,
        init: Boolean = false
    ) {
        Logger.debug("Setting player data... $sheetProgress")
        if (isSpecialNote(sheetProgress?.category_id) && PNApp.isShowSingP()) {
            binding.singPText.visibility = View.VISIBLE
            startOrResume()
            binding.singPText.setOnClickListener { binding.singPText.visibility = View.GONE }
        } else {
            binding.singPText.visibility = View.GONE
            PNApp.setShowSingP(false)
        }

        // Init only advances the player a unit, after the sing-P hint has been updated, and leaves
        // the stored stage item untouched.
        if(init) {
            binding.sequencePlayerView.advanceUnit()
            return
        }

        // The item is stored before the blank-title check, so it is kept even when nothing gets
        // loaded.
        this.stageItem = stageItem

        if (sheetTitle.isNullOrBlank() || stageItem == null) {
            return
        }

        // Flash card, keyboard prompt (not in sing mode), VIP-only item and trial VIP each end
        // setup early, checked in this order; the first that applies wins.
        if (stageItem != null && stageItem.flashCard != null) {
            showFlashCard(stageItem)
            return
        }

        if (stageItem != null && stageItem.promptKeyboard && !isSingMode) {
            showDialog()
            return
        }

        if (stageItem!= null && stageItem.needVip && playProgress != null) {
            navigateBack()
            replaceFragment(
                R.id.fragment_cv, VipProductsFragment.newInstance(
                    playProgress?.vipPrompt
                )
            )
            return
        }

        if (playProgress != null && playProgress!!.experienceVip) {
            if (this.pianoHelper == null) {
                this.pianoHelper = VipPrivilegeDialog(requireActivity())
            }
            this.pianoHelper?.setMessage(getString(R.string.trail_vip_tip))
            this.pianoHelper?.show()
            return
        }

        binding.sequencePlayerView.setHandType(stageItem.hand)

        binding.sequencePlayerView.setKeyboardAnimating(stageItem.promptKeyboard)

        val anchors = resolveLeftChordAnchors(playProgress)

        binding.sequencePlayerView.setLeftChordsAnchors(anchors)
        updateLeftChordSwitch(stageItem)

        if (animating) {
            binding.sequencePlayerView.setAccompanyMidiEventData(
                prepareRightHandEvents(stageItem)
            )
        } else {
            binding.sequencePlayerView.setAccompanyMidiEventData(null)
        }

        binding.sequencePlayerView.setOnScreenPlayOverLayCallback {
            currentPart = it

        }

        val sheet = Sheet.create(sheetProgress, sheetTitle)


        if (isSingMode) {
            lyricsText?.let {
                sheet.id = it.toInt()
            }
            binding.sequencePlayerView.loadSheet(sheet, this.sheetTitle)

        } else {
            val connected: Boolean =  DeviceManager.isDeviceConnected()
            val connectedSound: Boolean =  DeviceManager.isDeviceConnectedSound()

            // On-screen touch input is allowed only when neither a device nor its sound output is
            // connected.
            binding.sequencePlayerView.setTouchable(!connected && !connectedSound)
            binding.sequencePlayerView.loadSheet(sheet, "")

        }

        if (playProgress != null && playProgress!!.hasLyrics == 1) {
            binding.sequencePlayerView.setHasLyrics(true)

        }

        if ("recite" == stageItem.title) {
            binding.sequencePlayerView.setPlayModel(1)
        }

        binding.sequencePlayerView.setSequenceLayoutStyle(
            SequenceLayoutStyle.create(
                layoutStyle
            )
        )

        val practiceEntry = stageItem.let { PracticeEntry.create(it) }
        practiceEntry.mpMaxNote = sheetProgress?.maxNote ?: 0
        practiceEntry.mpMinNote = sheetProgress?.minNote ?: 0


        // An empty stack stops playback instead of loading an empty practice entry.
        if (!practiceEntry.stack.isNullOrEmpty()) {
            if ("playSing" == stageItem.style) {
                practiceEntry.eventModel = 1
                practiceEntry.preludeIndex = stageItem.prelude
            }

            binding.sequencePlayerView.resetOffsets()

            binding.sequencePlayerView.loadPracticeEntry(practiceEntry, false)
            // The numbered-notation view gets data only for hand 2, and only outside practice and
            // sing mode.
            if (!isPracticeMode && !isSingMode && stageItem.hand == 2) {
                val playerData = binding.sequencePlayerView.playingSequence
                if (playerData != null) {
                    binding.nmnPlayerView.setPlayerData(playerData)
                    binding.nmnPlayerView.setPracticeEntry(practiceEntry)
                }

            }

            updateStageProgress(stageItem.stage, stageItem.index)
            lastStageItem = stageItem


        } else {
            binding.sequencePlayerView.stopPlayback()

        }

        // With a ready device the rating bar counts the item's repetitions; otherwise it tracks
        // ticks, with stars at the current unit position.
        if (isDeviceReady()) {
            binding.playTimeRatingBar.total = stageItem.times

            binding.sequencePlayerView.setIntelligencePlayable(isDeviceReady())

        } else {
            binding.playTimeRatingBar.total = binding.sequencePlayerView.getTotalTicks()

            binding.playTimeRatingBar.star = binding.sequencePlayerView.getUnitPosition()

        }

        // Posted so the hint layout is styled after the player view has been laid out.
        binding.sequencePlayerView.post {
            binding.hintLayout.setLayoutStyle(layoutStyle)

        }

        // In practice mode the stage progress is applied again after layout, from the last item
        // that had a stack.
        if (isPracticeMode) {
            binding.sequencePlayerView.post {
                lastStageItem?.let { updateStageProgress(it.stage, it.index) }
            }
        }

    }


    private fun findStaveCourse(type: String): StaveCourse? {
        return if (type == "beyer") {
            // For "beyer" the course is flagged bought in place, so the object held by
            // playProgress keeps the flag for later reads.
            playProgress?.yaya?.apply {
                bought = true

            }
        } else {
            playProgress?.yaya
        }
    }

    /**
     * Each dialog fragment is built on first use and the same instance is returned afterwards.
     */
    private fun getConnectDialog(): DeviceConnectDialogFragment {
        return connectDialogLazy.value
    }

    private fun getSettingDialog(): PlaySettingDialogFragment {
        return lazySecond.value
    }

    private fun getRankingDialog(): PlaySingRankingDialogFragment {
        return effectHelper.value
    }

    /** 获取弹窗对象 **/
    private fun getChooseToneDialog(): ChooseToneDialogFragment {
        return chooseToneDialogLazy.value
    }

    @SuppressLint("SetTextI18n")
    private fun refreshStage(): Boolean {
        // Returns false only when there is no progress; every other path returns true.
        progressBean ?: return false
        val stageItem = findStageItem(progressBean)
        // An item carrying a notification shows the stage result instead of loading the player.
        if (stageItem != null && stageItem.notify != null) {
            if (progressBean?.layoutStyle != null) {
                this.layoutStyle = progressBean?.layoutStyle
            }
           val stageItemNotify = stageItem.notify
            stageItemNotify?.let { showStageResult(it) }

        } else {
            if (progressBean?.layoutStyle != null) {
                this.layoutStyle = progressBean?.layoutStyle
            }

            if (playProgress != null && playProgress!!.hasLyrics == 1) {
                updateLyricRange(stageItem)
            }
            binding.stageProgressTv.text = stageItem?.title
            binding.stageTotalText.text = '/' + playProgress?.total.toString()

            // The player is loaded only in the callback, after the title animation.
            animateTitleScale(
                binding.stageProgressTv,
                ) {
                setPlayerData(
                    sheetProgress,
                    sheetTitle,
                    layoutStyle,
                    stageItem
                )
            }
        }
        return true
    }

    /** 绑定提示 */
    private fun bindBleHint() {
        binding.hintLayout.setAttributeViewLocation(binding.bleStateIv)
        binding.hintLayout.setLayoutStyle(layoutStyle)
    }


}
