package cn.ixdalia.pianist.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import fragment.TaggedFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.LeftChordAnchor
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pp.entity.PracticeEntry
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle
import cn.ixdalia.pianist.pp.entity.Sheet
import app.dialog.BackgroundAnimator
import app.dialog.PopAlertDialog
import app.dialog.VipPrivilegeDialog
import log.Logger
import app.log.PreferenceStore
import app.router.PopRouter
import util.getSafeActivity
import util.loadUrl
import util.runOnMain
import util.runSafely
import java.util.concurrent.ConcurrentHashMap

/**
 * 播放界面
 */
public class PianoPlayerFragment(sheetId: String?,
                                 cursorTitle: String?,
                                 stageTotal: String?,
                                 playProgress: PlayProgressBean?,
                                 stageItem: StageItem?,
                                 indicatorType: String?,
                                 headActionUri: String?,
                                 notationModel: Boolean,
                                 playSingModel: Boolean) : BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>(), TaggedFragment {

    private var itemListener = PlayerListener()

    private lateinit var userViewModel: UserViewModel

    private var pianoHelper: VipPrivilegeDialog? = null

    private var autoScroll = false

    private var currentPart = 0

    private var sheetVisible = false

    private var layoutStyle: LayoutStyle? = null

    private var blurSkinUrl: String? = null

    private var lyricsText: String? = ""
    private var cursorTitle: String? = ""
    private var maxRangeText: String? = ""//总阶段数

    private var remainder: Int = 0

    private var hand: Int = 0

    private var playbackRate: Double = 0.0
    private var stageItem: StageItem? = null
    private var indicatorType: String? = null
    private var headActionUri: String? = null

    private var playProgress: PlayProgressBean? = null
    private var paused = false

    private var chordAnchors: List<LeftChordAnchor> = emptyList()

    private val deviceStateListener = DeviceConnectListener()
    private val deviceProtocolListener = DeviceProtocolListener()

    private val highlightedKeys = java.util.ArrayList<Int>()

    private var autoTransition: androidx.transition.AutoTransition? = null

    /**
     * Captured once, when the fragment is constructed. A protocol that becomes available later is
     * not picked up by this field.
     */
    private val deviceProtocol: IDeviceProtocol? = DeviceManager.getDeviceProtocol()
    /**
     * A concurrent map, so it can be read and written from different threads without external
     * locking.
     */
    private var particleMap = ConcurrentHashMap<Int, List<com.plattysoft.leonids.a_2>>()
    /**
     * Each dialog is created on first access and then reused as a single instance.
     */
    private val effectHelper = lazy { PlaySingRankingDialogFragment() }
    private val lazySecond = lazy { PlaySettingDialogFragment() }
    private val connectDialogLazy = lazy { DeviceConnectDialogFragment() }
    private val buildAccompanyEvents = lazy { PianoSettingDialogFragment() }
    private val chooseToneDialogLazy = lazy { ChooseToneDialogFragment() }
    private val lazySixth = lazy { ChooseSkinDialogFragment() }

    /**
     * requireContext() runs on first access, so this must not be touched before the fragment is
     * attached.
     */
    private val animDelegate = lazy { BackgroundAnimator(requireContext()) }

    private var viewCache = mutableMapOf<Int, View>()
    /**
     * Twelve pitch names indexed by semitone from Do, for example index 7 is "Sol".
     */
    private val tabTitles = arrayOf("Do", "Do#", "Re", "Re#", "Mi", "Fa", "Fa#", "Sol", "Sol#", "La", "La#", "Xi")

    private var sheetProgress: SheetProgress? = null

    private var hasLights: Boolean = true
    private var isNoteProgressEnabled: Boolean = true
    private var isFirstShow: Boolean = true

    init {
        // The sheetId argument is stored in lyricsText.
        this.lyricsText = sheetId
        this.cursorTitle = cursorTitle
        this.maxRangeText = stageTotal
        this.playProgress = playProgress
        this.stageItem = stageItem
        this.indicatorType = indicatorType
        this.headActionUri = headActionUri
    }

    private val lyricLines = ArrayList<String>()
    private var lyricLines2: List<String> = ArrayList<String>()
    /**
     * Handler() binds to the looper of the thread that constructs the fragment.
     */
    private val handler = Handler()
    private var autoUser = ""
    private var lyricLine = ""
    private var authorName = ""

    private var keySignature = ""
    private var rightWaterFall = ""

    /**
     * Also uses requireContext() on first access, so it needs an attached fragment.
     */
    private val pianoView by lazy {
        PopAlertDialog(requireContext())
    }

    private var isSingMode: Boolean = playSingModel

    private var isPracticeMode: Boolean = notationModel

    private var keyboardAnimUseCustomColor = true
    private var keyboardAnimEffect = 1
    private var keyboardAnimQuantity = 10
    private var keyboardAnimSize = 15
    private var keyboardAnimOpacity = 80

    private var currentTrackIndex = -1

    /**
     * 应用 URI 参数：hand, speed
     */
    private fun applyHeadActionUri() {
        runSafely {
            // The parameters are read from the value returned by getSheetId(this). When that value
            // is empty, or parses to a URI with no host, nothing is applied.
            if (TextUtils.isEmpty(getSheetId(this))) {
                return@runSafely
            }
            val uri = Uri.parse(getSheetId(this))
            val host = uri.host
            if (TextUtils.isEmpty(host)) {
                return@runSafely
            }
            val queryParams = PopRouter.parseQuery(uri)
            // A missing "hand" parameter gives 0. A non-numeric value makes toInt() throw before
            // the remaining steps run.
            setTempo(this, queryParams?.get("hand")?.toInt() ?: 0)
            queryParams?.get("speed")?.toFloat()
            // The host "wholeListening" starts in sing mode and shows the stop icon, so the listen
            // button reflects playback that is already running.
            if (host == "wholeListening") {
                binding.listenStateImage?.setImageResource(R.drawable.icon_head_listen_stop)
                setSingMode(this, true)
            }
        }
    }

    fun closeSheetStage() {
        // requireActivity() throws IllegalStateException when the fragment is not attached, so the
        // isAdded check must come first.
        if (!isAdded) return
        runSafely {
            val act = requireActivity()
            if (!act.isFinishing) {
                // Only a SheetPlayerActivity host is notified. Any other host is ignored.
                when(act) {
                    is SheetPlayerActivity -> {
                        act.notifyRefresh("sheet_stage_fragment_tag")
                    }
                }
            }
        }
    }

    fun resolveLeftChordAnchors(playProgress: PlayProgressBean?): List<LeftChordAnchor> {
        // Non-empty anchors from the bean replace the cache and are written back to the bean. When
        // the bean yields none, the cached anchors are copied onto it. For example, if bean A
        // resolves 3 anchors and bean B resolves none, B receives A's 3 anchors. A null bean
        // always gets an empty list.
        val anchors = playProgress?.resolvedLeftChordsAnchors().orEmpty()
        if (anchors.isNotEmpty()) {
            chordAnchors = anchors
            playProgress?.leftChordsAnchors = chordAnchors
            return anchors
        }
        if (chordAnchors.isNotEmpty() && playProgress != null) {
            playProgress.leftChordsAnchors = chordAnchors
            return chordAnchors
        }
        return emptyList()
    }

    /**
     * 同步阶段信息到 SheetActivity
     */
    fun updatePlayCursor(value: Int, progress: Int) {
        // Same guard as closeSheetStage: requireActivity() must not be reached while the fragment
        // is detached.
        if (!isAdded) return
        runSafely {
            val act = requireActivity()
            if (!act.isFinishing) {
                when(act) {
                    is SheetPlayerActivity -> {
                        act.updateProgress("sheet_stage_fragment_tag", value, progress)
                    }
                }
            }
        }
    }

    fun animateTitleScale(rightTitleView: View, onNext: () -> Unit) {
        getSafeActivity(this)?.run {
            // onNext runs only when the animation ends. It is never called if there is no activity
            // or if loading the animation throws.
            try {
                val anim = AnimationUtils.loadAnimation(
                    this,
                    R.anim.player_current_stage_title_scale
                )
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        onNext.invoke()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                rightTitleView.startAnimation(anim)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
    }

    fun beginDelayedTransition(
        rootView: ViewGroup,
        onNext: () -> Unit
    ) {
        // A new 500 ms transition replaces the field on every call. onNext runs on end only, not
        // on cancel.
        autoTransition = AutoTransition().apply {
            duration = 500
        }
        autoTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                onNext()
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
        TransitionManager.beginDelayedTransition(rootView, autoTransition)
    }

    fun setupNormalScene() {
        binding.notationProgressBar.visibility = View.VISIBLE
        binding.bleStateImage.setScene("normal")
        // ARGB hex string: fully opaque, with alpha FF.
        binding.titleBarLayout.setBackgroundColor(Color.parseColor("#FF4D328B"))
        binding.listenControllerLayout.setBackgroundResource(R.drawable.shape_player_listen_controller_grey_bg)
    }

    /**
     * 绑定页面点击事件监听
     */
    fun bindClickListeners() {
        binding.closeText.setOnClickListener {
            onCloseClick(it)
        }
        binding.listenStateFrame.setOnClickListener {
            onListenClick(it)
        }

        binding.chooseSkinImage.setOnClickListener {
            onSkinClick(it)
        }

        binding.chooseToneImage.setOnClickListener {
            onChooseToneClick(it)
        }

        val isPlaySing = stageItem?.style == "playSing"
        if (isPlaySing) {
            binding.singChooseIv.visibility = View.VISIBLE
            binding.singChooseIv.setOnClickListener {
                onRankingClick(it)
            }
            // The id "no_accompany" means no accompaniment: display mode 0 and refresh without the
            // song. Any other id selects an accompanying player: display mode 1 and refresh with
            // the song. Both branches stop sing mode and persist the choice.
            getPlaySingRankingDialog().setChoosePlayerListener { logId, avatar ->
                setLogId(this, logId)
                setAvatarUrl(this, avatar)
                if (logId == "no_accompany") {
                    updateSheetProgress(
                        getSheetProgress(this),
                        getSheetTitle(this),
                        getLayoutStyle(this),
                        getStageItem(this),
                        isRefreshSong = false
                    )
                    binding.listenStateImage.setImageResource(R.drawable.icon_head_listen_play)
                    setSingMode(this, false)
                    binding.singChooseIv.setImageResource(R.drawable.icon_play_sing_choose)
                    setDisplayMode(this, 0)
                    PreferenceStore.getInstance().put("play_sing_use_accompany", false)
                } else {
                    updateSheetProgress(
                        getSheetProgress(this),
                        getSheetTitle(this),
                        getLayoutStyle(this),
                        getStageItem(this),
                        isRefreshSong = true
                    )
                    binding.listenStateImage.setImageResource(R.drawable.icon_head_listen_play)
                    setSingMode(this, false)
                    binding.singChooseIv.loadUrl(
                        getSongTitle(this),
                        R.drawable.icon_avatar_default
                    )
                    setDisplayMode(this, 1)
                    PreferenceStore.getInstance().put("play_sing_use_accompany", true)
                }
            }
        } else {
            binding.singChooseIv.visibility = View.GONE
        }

        binding.settingImage.setOnClickListener {
            onSettingClick(it)
        }

        //设备连接
        binding.bleStateImage.setOnBLEDeviceClick {
            onBleDeviceClick()
        }

        // The listener is chosen once, when listeners are bound. A later change to hasLyrics does
        // not swap it.
        if (playProgress?.hasLyrics == 1) {
            binding.nmnImage.setOnClickListener {
                onLyricsClick(it)
            }
        } else {
            binding.nmnImage.setOnClickListener {
                onNoLyricsClick(it)
            }
        }
        binding.sequencePlayerView.setOnKeyboardPlayedCallback { type, whiteIndex, blackIndex, vel ->
             onKeyboardPlayed(type, whiteIndex, blackIndex, vel)
        }

    }

    fun bindCheckedListener() {
        binding.leftChordSimpleToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onChordSimpleModeChanged(buttonView, isChecked)
        }
    }

    override fun observeViewModels() {
        // userViewModel is lateinit, so it must be assigned before this runs. Otherwise the P()
        // and W() calls throw UninitializedPropertyAccessException.
        viewModel.getLyricsData()
            .observe(this, {
                onLyricsLoaded(it)
            })

        viewModel.getUploadLog().observe(this, {
            onUploadResult(it)
        })

        userViewModel.P().observe(this, {
            onVipInfoLoaded(it)
        })

        userViewModel.W().observe(this, {
            onBackgroundChanged(it)
        })
    }

    fun animateBubble(isChecked: Boolean, onNext: () -> Unit) {
        // Checked fades in from 0 to 1, unchecked fades out from 1 to 0, over 300 ms. If
        // scoreBubbleLayout is null, onNext is never called.
        binding.scoreBubbleLayout?.let { layout ->
            val startVal = if (isChecked) 0f else 1f
            val endVal = if (isChecked) 1f else 0f
            val animator = ObjectAnimator.ofFloat(layout, "alpha", startVal, endVal)
            animator.interpolator = LinearInterpolator()
            animator.duration = 300
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onNext.invoke()
                }
            })
            animator.start()
        }
    }

    /**
     * 构造 Sheet/StageItem 并加载到播放视图
     */
    private fun startPracticeEntry() {
        // 把当前 sheetProgress + blurSkinUrl 转成 Sheet 实体
        val sheetEntity = Sheet.create(sheetProgress, blurSkinUrl)
        binding.sequencePlayerView.loadSheet(sheetEntity, "")
        binding.sequencePlayerView.setKeyboardAnimating(false)

        binding.sequencePlayerView.setSequenceLayoutStyle(SequenceLayoutStyle.create(layoutStyle))

        // 构造一个 StageItem（把当前参数包装好）
        val stageEntity = StageItem()
        stageEntity.hand = this.hand
        // The entry spans the whole sheet: ticks run from 0 to total_tick and time from 0 to
        // duration, each falling back to 0 when unknown.
        stageEntity.startTick = 0
        stageEntity.endTick = playProgress?.sheet?.total_tick ?: 0
        stageEntity.startTime = 0
        stageEntity.endTime = playProgress?.duration ?: 0
        // A total of 12 gives "1-12". A null total is printed by the template as "1-null".
        stageEntity.title = "1-${playProgress?.total}"
        stageEntity.finishedParts = 0
        stageEntity.stack = stageItem?.stack
        stageEntity.performCategory = 2
        val practiceEntry = PracticeEntry.create(stageEntity)
        // Playback is stopped and offsets are reset before the new entry loads, so it starts from
        // a clean position.
        binding.sequencePlayerView.stopPlayback()
        binding.sequencePlayerView.resetOffsets()
        binding.sequencePlayerView.loadPracticeEntry(practiceEntry, false)
        // Posted so the scroll runs after the view has laid out the newly loaded entry.
        binding.sequencePlayerView?.post {
            scrollToPlayCursor()
        }
    }

    inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
        }

        override fun onDeviceClosed(device: PPDevice?, isManual: Boolean, reason: String) {
            // Device callbacks are posted to the main thread before any UI work.
            runOnMain {
                onDeviceDisconnected()
            }
        }

        override fun onDeviceOpen(device: PPDevice?) {
            runOnMain {
                onDeviceConnected()
            }
        }
    }

    inner class DeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceComponentCountChanged(count: Int) {
            // The count is not passed on. The components are refreshed in full on the main thread.
            runOnMain {
                refreshDeviceComponents()
            }
        }
    }
}
