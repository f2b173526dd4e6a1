/*
 * Lets the user assign a finger to each note of a sheet shown in editPlayerView, track progress
 * toward a submittable edit, and submit or save the result. setupViews picks one of three load
 * paths (internal, modify, or regular with a locally stored edit), and the LiveData observers in
 * setupData push the loaded events into the player and set the edit mode. Taps on the two finger
 * panels set fingerIndex and selectedHand; a note selected while a finger is active takes that
 * finger. Each marking recomputes the percentage through updateProgress, which gates submission at
 * 85 and syncs state at every multiple of 5. Submission builds a JSON of the marked notes,
 * encrypts it with AesCipher and sends it through the view model, while test play and listening
 * temporarily lock the save controls.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityEditSheetFingerBinding
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import cn.ixdalia.pianist.fragment.DeviceConnectDialogFragment
import cn.ixdalia.pianist.fragment.PianoSettingDialogFragment
import cn.ixdalia.pianist.fragment.PlaySettingDialogFragment
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.EditSheet
import cn.ixdalia.pianist.pojo.EditSheetEvent
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.log.AesCipher
import app.log.PreferenceStore
import app.dialog.EditCommitTipsDialog
import app.dialog.EditFingerRequireDialog
import dialog.LoadingDialog
import app.dialog.ModifyEditCommitDialog
import app.dialog.StartEditSheetDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import render.NoteState
import app.util.animateAlpha
import app.util.animateProperty
import app.util.animateTranslation
import app.util.dpToPx
import app.util.postToast
import app.util.setAnimationCallbacks
import app.util.setCornerBackground
import app.util.showDialogSafely
import app.util.showToast
import java.math.BigDecimal

@Route(extras = RouterConfig.LIMIT, path = "/pop/EditSheetFingerActivity")
class EditSheetFingerActivity : BaseVMActivity2_0<SheetViewModel, ActivityEditSheetFingerBinding>() {
    /**
     * Regular-mode confirmation before committing; its commit callback runs onFinishCommit.
     */
    private val submitDialog by lazy { EditCommitTipsDialog(this) }

    /**
     * Shown by onCountdownClick with the text from formatCountdownText.
     */
    private val countdownDialog by lazy { EditFingerRequireDialog(this)  }
    /**
     * Modify-mode confirmation; its callback runs SaveStaffSheetAction.
     */
    private val reviseDialog by lazy {  ModifyEditCommitDialog(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    /**
     * Offered before editing starts; its start listener leads to onStartEditClick, which begins
     * the edit on the server.
     */
    private val sheetOptionsDialog by lazy {
        StartEditSheetDialog(this)
    }

    /**
     * The JVM name on the getter keeps it from clashing with the explicit getDeviceConnectDialog()
     * function further down.
     */
    @get:JvmName("deviceConnectDialogLazy")
    private val deviceConnectDialog by lazy { DeviceConnectDialogFragment() }
    private val playSettingDialog by lazy { PlaySettingDialogFragment() }
    private val pianoSettingDialog by lazy { PianoSettingDialogFragment() }

    // Set once the staff edit request has been started
    private var resuming = false

    private object DeviceConnectDialogCreator : () -> DeviceConnectDialogFragment {
        override fun invoke(): DeviceConnectDialogFragment {
            return DeviceConnectDialogFragment()
        }
    }
    private object PianoSettingDialogCreator : () -> PianoSettingDialogFragment {
        override fun invoke(): PianoSettingDialogFragment {
            return PianoSettingDialogFragment()
        }
    }
    private object PlaySettingDialogCreator : () -> PlaySettingDialogFragment {
        override fun invoke(): PlaySettingDialogFragment {
            return PlaySettingDialogFragment()
        }
    }

    // 右手最高音
    private var rightNoteHigh = 0

    // 是否能提交
    private var canSubmit: Boolean = false

    // 避免重复触发进度更新
    private var lastReportedProgress = 0

    // 当前缩放级别：0=100%，1=200%，2=300%
    var zoomLevel = 0
    /**
     * Remembers whether the last zoom was level 0, so changeZoom fades playSheetIv only when
     * crossing into or out of that level.
     */
    var isNormalZoom = true
    /**
     * Events of the loaded sheet; buildEditDataJson writes eventIds into them and serializes them.
     */
    private var events: List<EditSheetEvent>? = null
    /**
     * Changed only by the player's listen start/stop callbacks; onListenClick reads it to choose
     * between stopping and starting.
     */
    private var isListening = false
    /** 开始编辑后再次加载详情时为 true */
    private var isRestoring = false
    /** 手指谱编辑开始时间戳（秒） */
    private var fingerBeginEditAt: Long = 0
    /** 手指谱倒计时结束时间戳（秒） */
    private var countdownEndTime: Long = 0
    /** 距离结束的小时数，由 updateCountdownText 显示 */
    private var remainingHours = 0
    /**
     * Becomes true only inside startPractice's success callback and false whenever test play is
     * stopped.
     */
    private var isTestPlaying = false
    /**
     * True while a finger item is selected in either panel; notes selected in the player then
     * receive fingerIndex and selectedHand.
     */
    private var isNoteSelecting = false
    /**
     * Hand of the current test play; onPlayStop restarts practice with it, and the stop path of
     * toggleTestPlay uses it to reverse the panel animation.
     */
    private var playHand = PlayHand.all
    /**
     * Left-panel items map to their own index and right-panel items to index + 5, so item 2 on the
     * right gives 7.
     */
    private var fingerIndex = 0
    private var selectedHand: PlayHand? = null
    /**
     * Last note tapped in the player; picking a finger after the tap rewrites this note directly.
     */
    private var selectedNote: NoteState? = null
    /** 渲染完成后是否已请求过 clearEditState */
    private var isRequesting = false

    // fragment / intent 需要的参数
    @Autowired(name = "modify")
    @JvmField var isModify = false

    @Autowired(name = "isInternal")
    @JvmField var isInternal = false

    /**
     * Stays null until UserViewModel delivers a user; entity and request ids fall back to an empty
     * string meanwhile.
     */
    private var currentUser: UserBean? = null
    private var sheet: EditSheet? = null
    /**
     * Number of note events; set by updateNoteStats and again by the marked-note listener, and
     * used as the divisor for every progress percentage.
     */
    private var noteCount = 0
    /**
     * Number of notes that carry a finger, sent with syncEditState and in the submit JSON.
     */
    private var fingerNoteCount = 0
    /**
     * Lowest and highest pitch over all note events, written by updateNoteStats.
     */
    private var noteLow = 0
    private var noteHigh = 0
    /**
     * Right-hand pitch range from the last buildEditDataJson call; kept when no right-hand note is
     * marked.
     */
    private var rightNoteLow = 0

    /**
     * Sheet id from the route; keys every view model request and the locally stored editing state.
     */
    @Autowired(name = "staffId")
    @JvmField var staffId = ""

    override fun createViewModel(): SheetViewModel =
        getViewModel()

    override fun createBinding(): ActivityEditSheetFingerBinding =
        ActivityEditSheetFingerBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_edit_sheet_finger

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        // Requests the user and keeps the latest non-null value, which later fills the user id in
        // saved entities and clearEditState.
        getViewModel<UserViewModel>().apply {
            getUserInfo()
            userInfo.observe(this@EditSheetFingerActivity) {
                if (it != null) currentUser = it
            }
        }

        // Internal and modify modes load their details and open the editor at once. Regular mode
        // loads the local edit state and opens the editor only when the stored editing sheet id
        // equals staffId; otherwise it starts in preparation mode behind the start button.
        if (isInternal) {
            viewModel.getInternalEditDetails(staffId)
            setEditMode(true)
        } else if (isModify) {
            viewModel.getModifyEditDetails(staffId)
            setEditMode(true)
        }else {
            viewModel.loadEditState(staffId)
            // This key is written when an edit is started (isRestoring) and cleared after a
            // successful submit outside internal mode.
            if (staffId == PreferenceStore.getInstance().get("finger_editing_sheet_id", "").toString()) {
                setEditMode(true)
            } else {
                setEditMode(false)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupListeners() {
        binding.fingerLeft.setHand(PlayHand.left)
        binding.fingerRight.setHand(PlayHand.right)
        binding.startEditTv.setCornerBackground(
            floatArrayOf(
                17.dpToPx(), 17.dpToPx(), 17.dpToPx(), 17.dpToPx(),
                17.dpToPx(), 17.dpToPx(), 17.dpToPx(), 17.dpToPx()
            ),
            ContextCompat.getColor(this, R.color.green)
        )
        binding.editSaveTv.setCornerBackground(
            floatArrayOf(
                0.dpToPx(), 0.dpToPx(), 17.dpToPx(), 17.dpToPx(),
                17.dpToPx(), 17.dpToPx(), 0.dpToPx(), 0.dpToPx()
            ),
            ContextCompat.getColor(this, R.color.green)
        )
        binding.connectDeviceTv.setCornerBackground(
            floatArrayOf(
                4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx(),
                4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx()
            ),
            Color.parseColor("#CC000000")
        )
        // An oval filled drawable used as the background of playSheetIv.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(Color.parseColor("#FFFFB122"))
        binding.sequenceZoomLl.setCornerBackground(
            floatArrayOf(
                24.dpToPx(), 24.dpToPx(), 24.dpToPx(), 24.dpToPx(),
                24.dpToPx(), 24.dpToPx(), 24.dpToPx(), 24.dpToPx()
            ),
            Color.parseColor("#66000000")
        )
        binding.playSheetIv.background = drawable

        // The loading view covers the player until the player's render-ready callback hides it.
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        binding.emptyView.setLoadingText("")
        binding.editPlayerView.visibility = View.GONE

        // 设置点击监听器
        bindListeners()

        // In modify mode the close button is labelled revise.
        if (isModify) binding.closeTv.setText(R.string.revise)
    }

    private fun bindListeners() {
        binding.closeTv.setOnClickListener { finish() }

        // Selecting on one panel clears the other, so only one finger is active across both hands.
        // A deselect leaves fingerIndex and selectedHand as they were but turns off
        // isNoteSelecting. An already selected note gets the new finger and is highlighted again
        // right away.
        binding.fingerLeft.setOnFingerItemClickListener { index, inputHand, isSelect ->
            binding.fingerRight.clearFinger()
            if (isSelect) {
                fingerIndex = index
                selectedHand = inputHand
            }
            isNoteSelecting = isSelect
            selectedNote?.run {
                setIndex(index)
                setHand(inputHand)
                binding.editPlayerView.highlightNote(this)
            }
        }

        binding.fingerRight.setOnFingerItemClickListener { index, inputHand, isSelect ->
            binding.fingerLeft.clearFinger()
            if (isSelect) {
                // Right-hand fingers occupy indices 5 to 9, after the five left-hand ones.
                fingerIndex = index + 5
                selectedHand = inputHand
            }
            isNoteSelecting = isSelect
            selectedNote?.run {
                setIndex(index + 5)
                setHand(inputHand)
                binding.editPlayerView.highlightNote(this)
            }
        }

        binding.startEditTv.setOnClickListener { onSheetOptionsClick(it) }
        binding.narrowIv.setOnClickListener { onDecreaseZoomClick(it) }
        binding.enlargeIv.setOnClickListener { onIncreaseZoomClick(it) }

        binding.editPlayerView.setOnRenderReady {
            // In modify and internal modes, the progress comes from the notes the player already
            // marked. In regular mode, the first render loads the marks kept on this device for the edit,
            // and isRequesting keeps that to one call.
            if (isModify || isInternal) {
                var s = 0
                if (binding.editPlayerView.markedNoteList.isNotEmpty()) {
                    s = binding.editPlayerView.markedNoteList.size
                    fingerNoteCount = s
                }
                // Two decimals with HALF_DOWN rounding: 30 marked of 120 notes gives 0.25, shown
                // as 25.
                val progress = BigDecimal(s).divide(BigDecimal(noteCount), 2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                updateProgress((progress * 100).toInt())
            } else if (!isRequesting) {
                // A missing user gives an empty id here.
                viewModel.clearEditState(staffId, currentUser?.id ?: "")
                isRequesting = true
            }
            binding.emptyView?.visibility = View.GONE
            binding.emptyView?.stopLoading()
        }

        // Tapping a note unlocks both finger panels. If a finger is already active, the note takes
        // it immediately. A running test play is stopped, because toggleTestPlay takes its stop
        // branch whenever isTestPlaying is true.
        binding.editPlayerView.setOnNoteSelectedListener { note ->
            binding.fingerLeft.setEditEnable(true)
            binding.fingerRight.setEditEnable(true)
            selectedNote = note
            if (isNoteSelecting) {
                note.setIndex(fingerIndex)
                note.setHand(selectedHand)
                binding.editPlayerView.highlightNote(note)
            }

            if (isTestPlaying) {
                toggleTestPlay(playHand)
            }
        }

        // Outside modify and internal modes each new mark is stored locally and reselected in the
        // player at its position and finger.
        binding.editPlayerView.setOnNoteMarkedListener { list, lastMarked ->
            if(!isModify && !isInternal) {
                saveMarkedNote(lastMarked)
                binding.editPlayerView?.setSelectedNote(lastMarked.getPosition(), lastMarked.getFinger())
            }
            // 音符总数 = summedCount
            val summedCount = list.size
            // 标记的手指编辑音符数
            var fingerTaggedCount = 0

            list.forEach { item ->
                if (item.isMarked()) fingerTaggedCount++
            }

            // The list size replaces noteCount, so progress is relative to the notes the player
            // reports: 17 marked of 20 gives 0.85, i.e. 85, which allows submission.
            noteCount = summedCount
            val progress = BigDecimal(fingerTaggedCount)
                .divide(BigDecimal(noteCount), 2, BigDecimal.ROUND_HALF_DOWN)
                .toFloat()
            fingerNoteCount = fingerTaggedCount
            updateProgress((progress * 100).toInt())
        }

        binding.editSaveTv.setOnClickListener {
            onSaveClick()
        }
        binding.listenStateIv.setOnClickListener {
            onListenClick()
        }
        // Play is disabled while listening, and listen start and stop only change state through
        // these callbacks.
        binding.editPlayerView.setOnListenStart {
            isListening = true
            binding.listenStateIv.setImageResource(R.drawable.icon_edit_listen_stop)
            binding.playSheetIv.isEnabled = false
        }

        binding.editPlayerView.setOnListenStop {
            isListening = false
            binding.listenStateIv.setImageResource(R.drawable.icon_head_listen_play)
            binding.playSheetIv.isEnabled = true
        }

        binding.countdownTipIv.setOnClickListener {
            onCountdownClick()
        }

        binding.settingIv.setOnClickListener {
            onPlaySettingClick()
        }

        binding.bleStateIv.setOnBLEDeviceClick {
            onDeviceClick()
        }

        binding.playSheetIv.setOnClickListener {
            onHandAllClick()
        }
        // When a practice run ends it is started again with the same hand, so test play continues
        // until toggled off.
        binding.editPlayerView.setOnPlayStop {
            binding.editPlayerView?.startPractice(playHand)
        }
        binding.fingerLeft.setOnFilterHandPlayClickListener {
            toggleTestPlay(PlayHand.left)
        }

        binding.fingerRight.setOnFilterHandPlayClickListener {
            toggleTestPlay(PlayHand.right)
        }
    }

    /**
     * The icon and isListening are not changed here; they follow the onListenStart and
     * onListenStop callbacks.
     */
    private fun onListenClick() {
        if (isListening) {
            binding.editPlayerView.release()
        } else {
            binding.editPlayerView.startListen()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        formatCountdownText()
        binding.closeTv?.postDelayed({ updateCountdownText() }, 200)
    }

    private fun updateCountdownText() {
        binding.closeTv?.text = "${getString(R.string.count_down)} ${remainingHours}${getString(R.string.hour)}"
    }

    /**
     * Test play needs a connected device (either check). Starting changes state only in the
     * success callback, so a failed start leaves the UI as it was. Stopping resets the player and
     * device. With no device and nothing playing, a connect hint is animated in and hidden 500 ms
     * after the animation ends.
     */
    fun toggleTestPlay(playHand: PlayHand = PlayHand.all) {
        if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()) {
            if (!isTestPlaying) {
                binding.editPlayerView?.startPractice(
                    hand = playHand,
                    onSuccess = {
                        animateHandPanels(true, playHand)
                        this.playHand = playHand
                        isTestPlaying = true
                    },
                    onFailure = {
                        postToast("试弹错误，请先标记相应指法")
                    }
                )
            } else {
                animateHandPanels(false, playHand)
                binding.editPlayerView?.stopPracticeAndReset()
                isTestPlaying = false
                // Shown again after animateHandPanels hid it; internal and modify modes never show
                // the countdown tip.
                if (!isModify && !isInternal) binding.countdownTipIv.visibility = View.VISIBLE
                // Clears the device once test play ends.
                PPDeviceHolder.device().resetAll()
            }
        } else {
            if (isTestPlaying) {
                animateHandPanels(false, playHand)
                binding.editPlayerView?.stopPracticeAndReset()
                isTestPlaying = false
                if (!isModify && !isInternal) binding.countdownTipIv.visibility = View.VISIBLE
            } else {
                binding.connectDeviceTv.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(this, R.anim.anim_connection_device_tip)
                animation.setAnimationCallbacks(onEnd = {
                    binding.connectDeviceTv?.postDelayed({ binding.connectDeviceTv?.visibility = View.GONE }, 500)
                })
                binding.connectDeviceTv.startAnimation(animation)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun animateHandPanels(needSlide: Boolean, hand: PlayHand = PlayHand.all) {
        val hideDuration = 500L
        val showDuration = 500L
        if (needSlide) {
            when (hand) {
                PlayHand.left -> {
                    binding.fingerLeft.animateProperty(binding.fingerLeft, "translationX",
                        floatArrayOf(0f, -binding.fingerLeft.getFingerViewWidth()), hideDuration)
                    binding.fingerRight.animateTranslation(0f, 1f, hideDuration) {
                        binding.fingerRight.visibility = View.GONE
                    }
                    binding.playSheetIv.animateAlpha(1f, 0f, 300) { binding.playSheetIv.visibility = View.GONE }
                    // toggleRhythm runs on both hide and show, so the two calls cancel out over
                    // one test play.
                    binding.fingerLeft.toggleRhythm()
                }
                PlayHand.right -> {
                    binding.fingerRight.animateProperty(binding.fingerRight, "translationX",
                        floatArrayOf(0f, binding.fingerRight.getFingerViewWidth()), hideDuration)
                    binding.fingerLeft.animateTranslation(0f, -1f, hideDuration) {
                        binding.fingerLeft.visibility = View.GONE
                    }
                    binding.playSheetIv.animateAlpha(1f, 0f, 300) { binding.playSheetIv.visibility = View.GONE }
                    binding.fingerRight.toggleRhythm()
                }
                else -> {
                    binding.fingerLeft.animateTranslation(0f, -1f, hideDuration) { binding.fingerLeft.visibility = View.GONE }
                    binding.fingerRight.animateTranslation(0f, 1f, hideDuration) { binding.fingerRight.visibility = View.GONE }
                }
            }
            // The zoom controls are hidden during test play and slide back in afterwards.
            binding.sequenceZoomLl.animateTranslation(0f, 1f, hideDuration) { binding.sequenceZoomLl.visibility = View.GONE }
            binding.startStateIv.setImageResource(R.drawable.icon_rhythm_stop)
            // During test play the close label shows the test-play text. It is restored when test
            // play ends.
            binding.closeTv.setText(R.string.test_playing)
            binding.countdownTipIv.visibility = View.GONE
            binding.editSaveTv.setCornerBackground(
                floatArrayOf(
                    0.dpToPx(), 0.dpToPx(), 17.dpToPx(), 17.dpToPx(),
                    17.dpToPx(), 17.dpToPx(), 0.dpToPx(), 0.dpToPx()
                ),
                ContextCompat.getColor(this, R.color.green66)
            )
            binding.editSaveTv.setTextColor(ContextCompat.getColor(this, R.color.white66))
            binding.editProgressTv.setTextColor(ContextCompat.getColor(this, R.color.white66))
            binding.editPb.progressDrawable = getDrawable(R.drawable.layer_sheet_edit_progress_disable_bar)
            binding.editSaveTv.isEnabled = false
            binding.listenStateIv.isEnabled = false
        } else {
            when (hand) {
                PlayHand.left -> {
                    binding.fingerLeft.animateProperty(binding.fingerLeft, "translationX",
                        floatArrayOf(-binding.fingerLeft.getFingerViewWidth(), 0f), showDuration)
                    binding.fingerRight.visibility = View.VISIBLE
                    binding.fingerRight.animateTranslation(1f, 0f, showDuration)
                    binding.playSheetIv.animateAlpha(0f, 1f, 300) { binding.playSheetIv.visibility = View.VISIBLE }
                    binding.fingerLeft.toggleRhythm()
                }
                PlayHand.right -> {
                    binding.fingerRight.animateProperty(binding.fingerRight, "translationX",
                        floatArrayOf(binding.fingerRight.getFingerViewWidth(), 0f), showDuration)
                    binding.fingerLeft.visibility = View.VISIBLE
                    binding.fingerLeft.animateTranslation(-1f, 0f, showDuration)
                    binding.playSheetIv.animateAlpha(0f, 1f, 300) { binding.playSheetIv.visibility = View.VISIBLE }
                    binding.fingerRight.toggleRhythm()
                }
                else -> {
                    binding.fingerLeft.visibility = View.VISIBLE
                    binding.fingerLeft.animateTranslation(-1f, 0f, showDuration)
                    binding.fingerRight.visibility = View.VISIBLE
                    binding.fingerRight.animateTranslation(1f, 0f, showDuration)
                }
            }
            binding.sequenceZoomLl.visibility = View.VISIBLE
            binding.sequenceZoomLl.animateTranslation(1f, 0f, showDuration)
            binding.startStateIv.setImageResource(R.drawable.icon_rhythm_start)
            // toggleTestPlay sets this visible again afterwards for regular mode, so it ends up
            // hidden only in modify and internal modes.
            binding.countdownTipIv.visibility = View.GONE
            // startCountdown restores the countdown label that test play replaced; without a
            // begin time the label goes back to revise (modify mode) or close.
            if (fingerBeginEditAt > 0) startCountdown() else binding.closeTv.setText(if (isModify) R.string.revise else R.string.close)
            binding.editSaveTv.setCornerBackground(
                floatArrayOf(
                    0.dpToPx(), 0.dpToPx(), 17.dpToPx(), 17.dpToPx(),
                    17.dpToPx(), 17.dpToPx(), 0.dpToPx(), 0.dpToPx()
                ),
                ContextCompat.getColor(this, R.color.green)
            )
            binding.editSaveTv.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.editProgressTv.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.editPb.progressDrawable = getDrawable(R.drawable.layer_sheet_edit_progress_bar)
            binding.editSaveTv.isEnabled = true
            binding.listenStateIv.isEnabled = true
            PPDeviceHolder.device().resetAll()
        }
    }

    /**
     * Builds the same local entity as saveMarkedNote, but from raw values; hand is passed as an
     * int.
     */
    fun saveNoteInfo(position: Int, note: Int, finger: Int, hand: Int) {
        val entity = EventNoteInfoEntity(currentUser?.id ?: "", staffId, sheet?.id ?: "", position, note, finger, hand)
        viewModel.saveEventNoteInfo(entity)
    }

    /** 本地保存刚标记的音符指法 */
    private fun saveMarkedNote(note: NoteState) {
        // Hand is stored as the PlayHand ordinal, with 0 when the note has no hand.
        val entity = EventNoteInfoEntity(
            currentUser?.id ?: "",
            staffId,
            sheet?.id ?: "",
            note.getPosition(),
            note.getNote(),
            note.getFinger(),
            note.getHand()?.ordinal ?: 0
        )
        viewModel.saveEventNoteInfo(entity)
    }

    /**
     * 切换编辑模式（canEdit=true）与准备模式（canEdit=false）的界面状态
     */
    @SuppressLint("SetTextI18n")
    fun setEditMode(canEdit: Boolean) {
        if (canEdit) {
            // ====== 编辑模式 ======
            binding.editProgressLl.visibility = View.VISIBLE
            binding.startEditTv.visibility = View.GONE                 // 隐藏"编辑"按钮
            binding.playSheetIv.visibility = View.VISIBLE              // 显示播放按钮
            if(!isModify && !isInternal) binding.countdownTipIv.visibility = View.VISIBLE
            binding.narrowIv.setImageResource(R.drawable.icon_edit_narrow)
            binding.enlargeIv.setImageResource(R.drawable.icon_edit_enlarge)
            binding.proportionTv.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.narrowIv.isEnabled = true
            binding.enlargeIv.isEnabled = true
            binding.editPlayerView.isEditorMode = true
            // In internal mode per-hand play is allowed only at zoom level 0; changeZoom applies
            // the same rule.
            if(isInternal){
                binding.fingerLeft.setEnablePlay(zoomLevel == 0)
                binding.fingerRight.setEnablePlay(zoomLevel == 0)
            }
        } else {
            // ====== 准备模式 ======
            binding.editProgressLl.visibility = View.GONE
            binding.startEditTv.visibility = View.VISIBLE              // 显示"编辑"按钮
            binding.playSheetIv.visibility = View.GONE                 // 隐藏播放按钮
            binding.countdownTipIv.visibility = View.GONE              // 隐藏倒计时
            binding.narrowIv.setImageResource(R.drawable.icon_edit_narrow_disable)
            binding.enlargeIv.setImageResource(R.drawable.icon_edit_enlarge_disable)
            binding.proportionTv.setTextColor(ContextCompat.getColor(this, R.color.textFontColorOpacity))
            binding.narrowIv.isEnabled = false
            binding.enlargeIv.isEnabled = false
            binding.fingerLeft.setEnablePlay(false)
            binding.fingerRight.setEnablePlay(false)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(percent: Int) {
        // 非零进度至少显示 10
        if (percent != 0) {
            binding.editPb?.progress = if (percent > 10) percent else 10
        }else binding.editPb?.progress = percent
        binding.editProgressTv.text = "${String.format(getString(R.string.edit_progress), percent)}%"
        canSubmit = percent >= 85
        if (canSubmit) binding.editSaveTv.setText(R.string.edit_submit)
        // 进度为 5 的倍数时同步编辑状态，同一进度只同步一次
        if (percent > 0 && percent % 5 == 0 && lastReportedProgress != percent) {
            viewModel.syncEditState(staffId, noteCount, fingerNoteCount)
            lastReportedProgress = percent
        }
    }

    override fun setupData() {
        // Locally saved marks are restored into the player and counted as finger notes; an empty
        // or null list recomputes progress as 0.
        viewModel.eventNoteList.observe(this) { list ->
            var markedCount = 0
            if (!list.isNullOrEmpty()) {
                binding.editPlayerView.setEditedNoteList(list)
                markedCount = list.size
                fingerNoteCount = markedCount
            }
            updateProgress((BigDecimal(markedCount).divide(BigDecimal(noteCount), 2, BigDecimal.ROUND_HALF_DOWN).toFloat()*100).toInt())
        }
        // Only an error is reported; the loading dialog closes in both cases.
        viewModel.rhythmResult.observe(this) { result ->
            if (result is Result.Error) {
                postToast(result.exception.message)
            }
            loadingDialog.dismiss()
        }
        // A successful submit ends the edit. Outside internal mode the stored editing sheet id and
        // begin time are cleared, so the next visit starts in preparation mode.
        viewModel.logResult.observe(this@EditSheetFingerActivity) { result ->
            when (result) {
                is Result.Success -> {
                    if (!isInternal) {
                        PreferenceStore.getInstance().put("finger_editing_sheet_id", "")
                        PreferenceStore.getInstance().put("finger_edit_begin_time", 0L)
                    }
                    showToast(R.string.save_success)
                    finish()
                }

                is Result.Error -> {
                    postToast(result.exception.message)
                }

                else -> {
                }
            }
            loadingDialog.dismiss()
        }
        // Loads the sheet into the player and starts the countdown when the server reports a begin
        // time. When the edit was just started (isRestoring), staffId is stored as the sheet being
        // edited and the editor opens. Both save and start buttons are re-enabled.
        viewModel.sheetEditDetails.observe(this@EditSheetFingerActivity) { result ->
            if (result is Result.Success) {
                sheet = result.data.sheet
                binding.editPlayerView.setEvents(result.data.events, sheet?.timebase?:0)
                updateNoteStats(result.data.events)
                events = result.data.events
                binding.editPlayerView.visibility = View.VISIBLE
                fingerBeginEditAt = result.data.sheet?.finger_begin_edit_at ?: 0L
                if (fingerBeginEditAt > 0) {
                    startCountdown()
                }
                if (isRestoring) {
                    PreferenceStore.getInstance().put("finger_editing_sheet_id", staffId)
                    fingerBeginEditAt = result.data.sheet?.finger_begin_edit_at ?: 0L
                    if (fingerBeginEditAt > 0) {
                        startCountdown()
                    }
                    setEditMode(true)
                }
                binding.editSaveTv.isEnabled = true
                binding.startEditTv.isEnabled = true
            } else if (result is Result.Error) {
                postToast(result.exception.message)
            }
            loadingDialog.dismiss()
        }
        // Same loading steps, but it always opens the editor and disables the start button.
        viewModel.sheetEditDetailsJ.observe(this@EditSheetFingerActivity) { result ->
            if (result is Result.Success) {
                sheet = result.data.sheet
                binding.editPlayerView.setEvents(result.data.events, sheet?.timebase?:0)
                updateNoteStats(result.data.events)
                events = result.data.events
                binding.editPlayerView.visibility = View.VISIBLE
                setEditMode(true)
                binding.editSaveTv.isEnabled = true
                binding.startEditTv.isEnabled = false
            } else if (result is Result.Error) {
                postToast(result.exception.message)
            }
            loadingDialog.dismiss()
        }
        // Handled like sheetEditDetailsJ: editor mode on, start button disabled.
        viewModel.editDetails.observe(this@EditSheetFingerActivity) { result ->
            if (result is Result.Success) {
                sheet = result.data.sheet
                binding.editPlayerView.setEvents(result.data.events, sheet?.timebase?:0)
                updateNoteStats(result.data.events)
                events = result.data.events
                binding.editPlayerView.visibility = View.VISIBLE
                setEditMode(true)
                binding.editSaveTv.isEnabled = true
                binding.startEditTv.isEnabled = false
            } else if (result is Result.Error) {
                postToast(result.exception.message)
            }
            loadingDialog.dismiss()
        }

        // A successful operation closes the screen; errors are shown as a toast.
        viewModel.operationResult2.observe(this) { result ->
            if (result is Result.Success) {

                showToast(R.string.save_success)
                finish()
            } else if (result is Result.Error) {
                postToast(result.exception.message)
            }
            loadingDialog.dismiss()
        }
    }

    /**
     * Keeps only events of type note. Pitches 60, 72 and 55 give noteLow 55, noteHigh 72 and
     * noteCount 3. A null or empty list leaves all three unchanged.
     */
    fun updateNoteStats(events: List<EditSheetEvent>?) {
        if (events.isNullOrEmpty()) return
        val noteEvents = events.filter { it.type == "note" }
        var max = noteEvents[0].note
        var min = noteEvents[0].note
        for (item in noteEvents) {
            if (max < item.note) max = item.note
        }
        for (item in noteEvents) {
            if (min > item.note) min = item.note
        }
        noteHigh = max
        noteLow = min
        noteCount = noteEvents.size
    }
    fun onSheetOptionsClick(view: View) {
        // The start listener is set again on every open, so the dialog always calls back into this
        // activity.
        sheetOptionsDialog.setOnStartEditListener {
            onStartEditClick()
        }
        sheetOptionsDialog.show()
    }

    fun onDecreaseZoomClick(view: View) {
        changeZoom(false)
    }

    fun onIncreaseZoomClick(view: View) {
        changeZoom(true)
    }

    /**
     * Clamps zoom to 0..2 and calls setSpeedLevel only when the level actually changes. The label
     * shows 100%, 200% or 300%.
     */
    fun changeZoom(islarger: Boolean) {
        if (!islarger) {
            if (zoomLevel > 0) {
                zoomLevel--
                binding.editPlayerView.setSpeedLevel(zoomLevel)
            }
        } else {
            if (zoomLevel < 2) {
                zoomLevel++
                binding.editPlayerView.setSpeedLevel(zoomLevel)
            }
        }

        when (zoomLevel) {
            0 -> binding.proportionTv.text = "100%"
            1 -> binding.proportionTv.text = "200%"
            2 -> binding.proportionTv.text = "300%"
        }

        // 缩放级别变化时控制播放按钮显隐
        val isNowNormal = (zoomLevel == 0)
        // The play button fades in only on entering level 0 and fades out only on leaving it.
        if (isNormalZoom != isNowNormal) {
            isNormalZoom = isNowNormal
            if (isNowNormal) {
                binding.playSheetIv.animateAlpha(0f, 1f, 300) { binding.playSheetIv.visibility = View.VISIBLE }
            } else {
                binding.playSheetIv.animateAlpha(1f, 0f, 300) { binding.playSheetIv.visibility = View.GONE }
            }
        }
        if(isInternal) {
            binding.fingerLeft.setEnablePlay(zoomLevel == 0)
            binding.fingerRight.setEnablePlay(zoomLevel == 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
        // Releases the player and resets the device so nothing keeps playing after the screen
        // closes.
        binding.editPlayerView?.release()
        PPDeviceHolder.device().resetAll()
    }

    fun onSaveClick() {
        // With no notes loaded there is nothing to save.
        if (noteCount <= 0) return
        // 检查是否可以提交： 标记音符要大于某个值，就可提交审核
        if (canSubmit) {
            if (!isModify) {
                if (!isInternal) {
                    submitDialog.setOnEditCommit {
                        onFinishCommit()
                    }
                    submitDialog.show()
                    // The dialog shows the remaining time worked out at the moment of the click.
                    submitDialog.setContent(formatCountdownText())
                } else {
                    loadingDialog.show()
                    viewModel.submitEdit(sheet?.id?:"", buildEditDataJson())
                }
            } else {
                reviseDialog.setCommitCallback { SaveStaffSheetAction(this)() }
                reviseDialog.show()
            }
        } else {
            loadingDialog.show()
            viewModel.syncEditState(staffId, noteCount, fingerNoteCount)
        }
    }

    private fun onStartEditClick() {
        // isRestoring makes the details observer store the editing sheet id and open the editor
        // once the begin request answers.
        isRestoring = true
        loadSheetEvents()
    }

    /**
     * Returns an empty string when nothing is marked; otherwise an AesCipher-encrypted JSON of
     * sheet stats and the raw event list.
     */
    fun buildEditDataJson(): String {
        if (binding.editPlayerView.markedNoteList.isEmpty()) return ""

        // The note range uses right-hand marks only. With no right-hand marked note the last
        // range is kept.
        val notes = binding.editPlayerView.markedNoteList.filter { it.getHand() == PlayHand.right }

        var maxTick = notes.firstOrNull()?.getNote() ?: rightNoteHigh
        var minTick = notes.firstOrNull()?.getNote() ?: rightNoteLow

        for (item in notes) {
            if (maxTick < item.getNote()) maxTick = item.getNote()
        }

        for (item in notes) {
            if (minTick > item.getNote()) minTick = item.getNote()
        }
        // These values persist in the fields and serve as the fallback for the next call.
        rightNoteLow = minTick
        rightNoteHigh = maxTick

        val jsonObject = JsonObject().apply {
            addProperty("sheet_id", sheet?.id)
            addProperty("note_low", noteLow)   // 全局最低音
            addProperty("note_high", noteHigh) // 全局最高音
            addProperty("right_note_low", rightNoteLow)   // 右手最低音
            addProperty("right_note_high", rightNoteHigh) // 右手最高音
            addProperty("note_count", noteCount) // 总音符数
            addProperty("finger_note_count", fingerNoteCount) // 标记音符数
            addProperty("level1_sum", 1)
            addProperty("level2_sum", 1)
            addProperty("level3_sum", 1)
            addProperty("tempo", sheet?.tempo)
            addProperty("timebase", sheet?.timebase)
            val jraw = JsonArray()
            // With no events, total_tick is added as a JSON null.
            addProperty("total_tick", events?.lastOrNull()?.tick) // 最后一个事件的 tick

            // type="note" 的事件以其在列表中的下标作为 eventId，其他类型为 -1
            events?.forEachIndexed { index, event ->
                if (event.type == "note") {
                    event.eventId = index
                } else {
                    event.eventId = -1
                }
            }

            // 处理事件，用分配后的 eventId 匹配 markedNoteList
            events?.let { list ->
                list.forEach { event ->
                    val jItem = JsonObject()
                    when (event.type) {
                        "note" -> {
                            // A note is written only when a marked note has its eventId, so
                            // unmarked notes are left out of raw. Metronome and tempo events are
                            // always written, and any other type is dropped.
                            val noteState = binding.editPlayerView.markedNoteList.firstOrNull { it.getEventId() == event.eventId }
                            if (noteState != null) {
                                jItem.addProperty("velocity", event.velocity)
                                jItem.addProperty("duration", event.duration)
                                jItem.addProperty("ef", noteState.getFinger())
                                jItem.addProperty("type", event.type)
                                jItem.addProperty("note", event.note)
                                jItem.addProperty("tick", event.tick)
                                jraw.add(jItem)
                            }
                        }
                        "metronome" -> {
                            jItem.addProperty("type", event.type)
                            jItem.addProperty("tick", event.tick)
                            jItem.addProperty("v", event.v)
                            jraw.add(jItem)
                        }
                        "tempo" -> {
                            jItem.addProperty("type", event.type)
                            jItem.addProperty("tick", event.tick)
                            jItem.addProperty("tempo", event.tempo)
                            jraw.add(jItem)
                        }
                    }
                }
                add("raw", jraw)
            }
        }
        // The encrypted string is what submitEdit sends.
        return AesCipher.encrypt(jsonObject.toString())
    }

    /**
     * Besides building the label, this sets countdownEndTime and remainingHours, which
     * updateCountdownText depends on.
     */
    fun formatCountdownText(): String {
        return run {
            val addNewTimestamp = fingerBeginEditAt + 86400
            countdownEndTime = addNewTimestamp
            // Timestamps are in seconds. The remainder is taken modulo one day. Example: begin
            // 1000, now 4600 gives 87400 - 4600 = 82800, which is 23 hours and 0 minutes. Once the
            // deadline has passed the remainder is clamped to 0, so neither hours nor minutes are
            // appended.
            val remaining = ((addNewTimestamp - System.currentTimeMillis() / 1000) % 86400).coerceAtLeast(0)
            val hours = remaining / 3600
            val rawmin: Long = remaining % 3600 / 60
            remainingHours = hours.toInt()
            // Starts from the countdown label; when both hours and minutes are zero only that
            // label is returned.
            val buffer = StringBuffer(getString(R.string.edit_cdt))
            if (hours > 0) buffer.append("$hours${getString(R.string.hour)}")
            if (rawmin > 0) buffer.append("$rawmin${getString(R.string.min)}")
            buffer.toString()
        }
    }

    fun onCountdownClick() {
        countdownDialog.show()
        countdownDialog.setMessage(formatCountdownText())
    }

    /**
     * Opens the play settings with accompaniment unlocked.
     */
    fun onPlaySettingClick() {
        playSettingDialog.setAccompanimentLocked(false)
        playSettingDialog.showDialogSafely(supportFragmentManager, "playSetting")
    }

    fun getDeviceConnectDialog() = deviceConnectDialog

    /**
     * A connected device opens the piano settings; otherwise the connect dialog is shown.
     */
    fun onDeviceClick() {
        if (DeviceManager.isDeviceConnected()) {
            pianoSettingDialog.showDialogSafely(supportFragmentManager, "pianoSetting")
        } else {
            deviceConnectDialog.showDialogSafely(supportFragmentManager, "deviceConnect")
        }
    }

    fun onHandAllClick() {
        toggleTestPlay(PlayHand.all)
    }

    fun loadSheetEvents() {
        LoadSheetAction(this)()
    }

    private fun onFinishCommit() {
        loadingDialog.show()
        viewModel.submitEdit(sheet?.id ?: "", buildEditDataJson())
    }

    /**
     * Shows loading and asks the view model to begin editing staffId with argument 1; the answer
     * arrives in the details observer.
     */
    private class LoadSheetAction(
        private val activity: EditSheetFingerActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.loadingDialog.show()
            activity.viewModel.beginEditStaff(activity.staffId, 1)
            activity.resuming = true
        }
    }

    /**
     * Edit data held by the player, nullable.
     */
    private fun getEditDataJson(): String? {
        return binding.editPlayerView.modifyData
    }

    /**
     * Sheet held by the view model, which SaveStaffSheetAction uses for its id.
     */
    private fun getSheet2(): EditSheet? {
        return viewModel.sheet2
    }

    private class SaveSheetAction(
        private val activity: EditSheetFingerActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.loadingDialog.show()

            activity.viewModel.saveSheet(
                activity.getSheet2()?.id ?: "",
                activity.getEditDataJson()
            )
        }
    }

    /**
     * Modify-mode save: sends staffId, the sheet id and the player's edit data, using empty
     * strings when they are missing.
     */
    private class SaveStaffSheetAction(
        private val activity: EditSheetFingerActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.loadingDialog.show()

            activity.viewModel.modifyFig(
                activity.staffId,
                activity.getSheet2()?.id ?: "",
                activity.getEditDataJson() ?: ""
            )
        }
    }
}
