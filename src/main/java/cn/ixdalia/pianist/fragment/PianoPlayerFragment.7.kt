package cn.ixdalia.pianist.fragment

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.event.SingPOpenEvent
import cn.ixdalia.pianist.event.ViewEvent
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.LeftChordAnchor
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pp.entity.PracticeResult
import cn.ixdalia.pianist.pp.entity.UnitPlayedState
import cn.ixdalia.pianist.widget.PlaySingKeyboardView
import dialog.ActionDialog
import app.dialog.PromptPianoDialog
import app.dialog.VipPrivilegeDialog
import app.log.PermissionHelper
import app.log.PreferenceStore
import listener.ICheckPermissionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.tone.SoundFontManager
import util.runIfAlive
import util.showToastFromFragment

class PianoPlayerFragment : BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>()
    , ICheckPermissionListener {

    /**
     * Bound to the main looper, so posted reloads run on the UI thread. All of its pending work is
     * cleared in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var stageItem: StageItem? = null

    private var sheetProgress: SheetProgress? = null

    private var blurSkinUrl: String? = null

    private var layoutStyle: LayoutStyle? = null

    private var headActionUri: String? = null

    private var authorName: String? = null

    private var progressBean: PlayProgressBean? = null

    private var playProgress: PlayProgressBean? = null

    private var findStageItem: PlaySingKeyboardView? = null

    private var dialog: PromptPianoDialog? = null

    private var playListener: ActionDialog? = null

    private var pianoHelper: VipPrivilegeDialog? = null

    private lateinit var userViewModel: UserViewModel

    private val deviceStateListener = DeviceConnectListener()

    private var itemListener = PlayerListener()

    private lateinit var chordAnchors: List<LeftChordAnchor>

    private var keySignature: String? = null
    private var rightWaterFall: String? = null
    private var waterFallUseHandColor = false
    private var hasLights = false
    private var keyboardAnimUseCustomColor = false
    private var freeKeyboardAnimEnabled = false
    private var keyboardAnimEffect = 3
    private var keyboardAnimShape = 0
    private var keyboardAnimQuantity = 1
    private var keyboardAnimSize = 20
    private var keyboardAnimOpacity = 80

    private val deviceProtocolListener = DeviceProtocolListener()

    private var isPracticeMode = false
    private var isSingMode = false
    private var paused = false
    private var isFinished = false
    private var isReloading = false

    private var currentIndex = 0
    private var totalCount = 0
    private var elapsedTime = 0
    private var totalScore = 0.0

    private var popupWindow: PopupWindow? = null

    private val deviceProtocol: IDeviceProtocol? = null

    fun setupNotation() {
        // The connect hint is hidden if either the device connection or the sound connection is
        // active.
        binding.connectDeviceLayout.visibility =
            if ((DeviceManager.isDeviceConnected || DeviceManager.isDeviceConnectedSound)) View.GONE else View.VISIBLE
        binding.scoreBubbleInfoLayout.setBackgroundResource(android.R.color.transparent)
        binding.playTimeRatingBar.visibility = View.GONE
        setupNormalScene()
        val params = binding.notationWebView.layoutParams as RelativeLayout.LayoutParams
        // The notation view sits above the keyboard and the first bar. For example, a
        // keyboardPixelHeight of 300.0 and a first bar height of 48.0 give a bottom margin of 348.
        // With no bars, only the keyboard height is used.
        layoutStyle?.let { style ->
            params.bottomMargin = style.keyboardPixelHeight.toInt() + (style.bars?.takeIf { bars ->
                bars.isNotEmpty()
            }?.first()?.height?.toInt() ?: 0)
        }
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        binding.emptyView.setMessage("")
        binding.listenControllerLayout.visibility = View.GONE
        binding.notationWebView.visibility = View.VISIBLE
        binding.notationWebView.loadUrl("file:///android_asset/notation/index.html")

        // The stave may be null when no play progress was applied.
        binding.notationWebView.webChromeClient = MusicXmlWebChromeClient(playProgress?.stave, this)
        binding.sequencePlayerView.setNotationModel(true)
        // Runs when the player has no notes left to wait for. The list is checked again inside the
        // reply because the call to the notation page is asynchronous, and the list may have been
        // filled in the meantime. Without that second check the same group could be sent twice.
        binding.sequencePlayerView.onNextPlayNotesCallback = {
            // 当前没有待弹的音符时，向五线谱请求下一组
            if (binding.sequencePlayerView?.needPlayNoteList?.size == 0) {
                binding.notationWebView?.callHandler(
                    "next",
                    arrayOf("next")
                ) { noteResult ->
                    if (binding.sequencePlayerView?.needPlayNoteList?.size == 0 && !TextUtils.isEmpty(
                            noteResult
                        )
                    ) {
                        // The reply is a comma-separated list of integers. For example, "60,64,67"
                        // becomes [60, 64, 67]. Any item that is not an integer makes toInt throw.
                        val needNotes = noteResult.split(",").toList().map { it.toInt() }
                        if (needNotes.isNotEmpty()) {
                            binding.sequencePlayerView?.sendNeedPlayNotes(needNotes)
                        }
                    }
                }
            }
        }
        binding.sequencePlayerView.onPlayCompeted = { result, playDuration ->
            binding.notationWebView?.callHandler(
                "endReached",
                arrayOf("endReached")
            ) { endResult ->
                // 五线谱确认已到结尾后才结算
                if (endResult == "true"){
                    binding.sequencePlayerView?.stopPlayback()
                    // Guards against scoring and submitting the same run twice if the completion
                    // callback fires again.
                    if (!isEndHandled(this)) {
                        onPracticeResult(result, 0)
                        viewModel.submitPracticeScore(
                            (sheetProgress?.id ?: 0).toString(),
                            score = result.avgScore,
                            playTime = playDuration
                        )
                        setOneHandMode(this, true)
                    }
                }
            }
        }
    }

    override fun initData() {
        userViewModel = getViewModel()
        userViewModel.loadUserInfo()
        applyPlayProgress()
        authorName = stageItem?.autoUser
        binding.closeText.text = sheetProgress?.title
        bindBleHint()
        updateTimeText()
        applyHeadActionUri()
        if (isPracticeMode) {
            setupNotation()
        }
        // This preference is read as a Boolean, and it defaults to true when unset.
        val recAccompany =
            PreferenceStore.getInstance().get("play_sing_use_accompany", true) as Boolean
        binding.sequencePlayerView.onPlayPracticeCallback = itemListener
        // Sing mode takes priority over the sound-connection check. Setting up the notation view
        // depends only on isPracticeMode.
        if (isSingMode) {
            startPracticeEntry()
        } else if (DeviceManager.isDeviceConnectedSound && !PermissionHelper.hasPermissions(
                requireActivity(),
                arrayOf("android.permission.RECORD_AUDIO")
            )
        ) {
            showToastFromFragment(
                getString(R.string.need_microphone_access)
            )
            startSoundRecognition()
        } else {
            updateSheetProgress(
                this.sheetProgress, this.blurSkinUrl,
                this.layoutStyle, this.stageItem, recAccompany
            )
        }
    }

    /**
     * 练习结果处理
     */
    fun onPracticeResult(
        status: PracticeResult,
        touchCount: Int = 0,
        state: UnitPlayedState? = null
    ) {
        showPracticeResult(status, touchCount, state)
    }

    /**
     * Unregisters from DeviceManager and clears the player callbacks, so device and playback
     * events stop reaching this view after it is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PNApp.setInPlayerPage(false)
        binding.scoreBubbleInfoLayout?.clearAnimation()
        binding.scoreBubbleLayout?.clearAnimation()
        PPDeviceHolder.closeSustain()
        binding.sequencePlayerView?.stopPlayback()
        DeviceManager.removeOnDeviceConnectStateListener(deviceStateListener)
        DeviceManager.removeOnDeviceProtocolListener(deviceProtocolListener)
        binding.sequencePlayerView.clearRenderCallback()
        binding.sequencePlayerView.clearPlayCallback()
        SoundFontManager.reloadDefaultFonts()
        try {
            // Drops any reload still pending from "change_piano_type", so it cannot run against a
            // destroyed view.
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only a paused session posts STAGE_NORMAL on exit.
        if (paused) {
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_NORMAL))
        }
        dialog?.dismiss()
        dialog = null
        playListener?.dismiss()
        playListener = null
        pianoHelper = null
        stageItem?.performCategory = 0
        stageItem = null
        progressBean = null
        headActionUri = null
        findStageItem = null
        popupWindow?.dismiss()
        PPDeviceHolder.device().resetAll()
        if ((DeviceManager.isDeviceConnected && DeviceManager.isMpDevice) || (DeviceManager.isDeviceConnectedSound && DeviceManager.isMpDevice)) {
            deviceProtocol?.lightModelSwitch(2)
        }
        // Sing mode and keyboard transposition are global, so they are reset when leaving the
        // page.
        PreferenceStore.getInstance().put("play_sing_mode", false)
        PPDeviceHolder.setKbTransposition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewEvent) {
        when (event.msg) {
            "screen_play" -> {
                startSoundRecognition()
            }
            "sound_recognize" -> {
                startSoundRecognition()
            }
            "change_piano_type" -> {
                // The reload is delayed by 200 ms. It is cancelled in onDestroyView if still
                // pending.
                handler.postDelayed({
                    reloadSheetView()
                }, 200)

            }
            "change_water_fall" -> {
                val keySignature =
                    PreferenceStore.getInstance().get("left_water_fall", "4").toString()
                val rightWaterFall =
                    PreferenceStore.getInstance().get("right_water_fall", "4").toString()
                val waterFallUseHandColor =
                    PreferenceStore.getInstance().get("water_fall_use_hand_color", true) as Boolean
                val hasLights =
                    PreferenceStore.getInstance().get("water_fall_use_custom_play_color", false) as Boolean
                val keyboardAnimUseCustomColor =
                    PreferenceStore.getInstance().get("keyboard_anim_use_custom_color", true) as Boolean
                val freeKeyboardAnimEnabled = PreferenceStore.getInstance().get("free_player_keyboard_anim_enabled", true) as Boolean
                val keyboardAnimEffect = PreferenceStore.getInstance().get("keyboard_anim_effect", 1) as Int
                val keyboardAnimShape = PreferenceStore.getInstance().get("keyboard_anim_shape", 0) as Int
                val keyboardAnimQuantity = PreferenceStore.getInstance().get("keyboard_anim_quantity", 1) as Int
                val keyboardAnimSize = PreferenceStore.getInstance().get("keyboard_anim_size", 20) as Int
                val keyboardAnimOpacity = PreferenceStore.getInstance().get("keyboard_anim_opacity", 80) as Int
                // 设置没有变化时不重新加载
                if (this.keySignature == keySignature
                    && this.rightWaterFall == rightWaterFall
                    && this.waterFallUseHandColor == waterFallUseHandColor
                    && this.hasLights == hasLights
                    && this.keyboardAnimUseCustomColor == keyboardAnimUseCustomColor
                    && this.freeKeyboardAnimEnabled == freeKeyboardAnimEnabled
                    && this.keyboardAnimEffect == keyboardAnimEffect
                    && this.keyboardAnimShape == keyboardAnimShape
                    && this.keyboardAnimQuantity == keyboardAnimQuantity
                    && this.keyboardAnimSize == keyboardAnimSize
                    && this.keyboardAnimOpacity == keyboardAnimOpacity
                ) {
                    return
                }
                this.keySignature = keySignature
                this.rightWaterFall = rightWaterFall
                this.waterFallUseHandColor = waterFallUseHandColor
                this.hasLights = hasLights
                this.keyboardAnimUseCustomColor = keyboardAnimUseCustomColor
                this.freeKeyboardAnimEnabled = freeKeyboardAnimEnabled
                this.keyboardAnimEffect = keyboardAnimEffect
                this.keyboardAnimShape = keyboardAnimShape
                this.keyboardAnimQuantity = keyboardAnimQuantity
                this.keyboardAnimSize = keyboardAnimSize
                this.keyboardAnimOpacity = keyboardAnimOpacity
                // The new hand values are written into layoutStyle before the reload, so
                // updateSheetProgress draws with them.
                layoutStyle?.drawStyle?.leftHand = this.keySignature.toString()
                layoutStyle?.drawStyle?.rightHand = this.rightWaterFall.toString()
                updateSheetProgress(
                    this.sheetProgress,
                    this.blurSkinUrl,
                    layoutStyle,
                    this.stageItem,
                    PreferenceStore.getInstance().get("play_sing_use_accompany", true) as Boolean
                )
            }
        }
    }

    /**
     * Because the event is sticky, a CONTINUE_PLAY_ENTRY posted before this fragment registers is
     * still delivered. Removing it consumes it, so it triggers bindPlayProgress once rather than
     * on every later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSheetEvent(event: SheetEvent) {
        if (SheetEvent.CONTINUE_PLAY_ENTRY == event.type) {
            EventBus.getDefault().removeStickyEvent(event)
            bindPlayProgress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingPOpenEvent(event: SingPOpenEvent) {
        // The global flag is set before startOrResume so that the call sees the new state.
        PNApp.setSingPOpen(event.isSingPOpen)
        startOrResume()
    }

    inner class DeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceComponentCountChanged(count: Int) {
            runIfAlive {
                bindBleHint()
            }
        }

        override fun onDeviceReceive(data: ByteArray) {
            super.onDeviceReceive(data)
        }

        override fun onOpenPianoControl() {
            super.onOpenPianoControl()
        }

        override fun sendMidiMessage(byteArray: ByteArray) {
            super.sendMidiMessage(byteArray)
        }
    }
}
