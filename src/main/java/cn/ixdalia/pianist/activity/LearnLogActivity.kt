package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.tone.SoundFontManager

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.LearnLogAdapter
import cn.ixdalia.pianist.databinding.ActivityLearnLogBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.fragment.ChooseToneDialogFragment
import cn.ixdalia.pianist.fragment.PhoneChangeToneBottomSheetFragment
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.LearnLog
import cn.ixdalia.pianist.pojo.LearnLogBean
import cn.ixdalia.pianist.pojo.LearnLogUser
import cn.ixdalia.pianist.pojo.PhoneToneData
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.Share
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pp.entity.LogReplayEntry
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import device.DeviceUtils

import dialog.LoadingDialog

import app.util.dismissSafely
import app.util.dpToPx
import app.util.loadUrlRounded
import app.util.loadUrl
import app.util.runSafely
import app.util.showDialogSafely
import app.util.setCornerBackground
import app.util.showToast
import app.util.showToastFromActivity

import java.io.File

import android.widget.ImageView
import com.bumptech.glide.Glide
import cn.ixdalia.pianist.databinding.ShareFootItemLayoutBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import log.Logger

import navigation.DefaultNavigationCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import render.RenderCallback

import image.QrCodeEncoder

import app.router.PopRouter

import app.log.BitmapFileSaver
import app.log.PreferenceStore

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 回流页面
 *
 */
@Route(path = "/pop/LearningLog")
class LearnLogActivity : BaseVMActivity2<SheetViewModel, ActivityLearnLogBinding>() {

    //分享带二维码的图片
    private fun shareImage(imageFile: File) {
        // Builds an ACTION_SEND chooser for one image file. The file is exposed through
        // FileProvider under the authority packageName + ".provider". getUriForFile throws when
        // the file lies outside the provider's configured paths. That failure, and any failure in
        // startActivity, is only logged, so the user sees no error.
        try {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND // 设置操作类型为发送
                // Assigning flags replaces any earlier value, so this must come before addFlags
                // below. Otherwise the read-URI grant would be wiped and the receiving app could
                // not open the stream.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                type = "image/*"

                // 添加图片URI
                putExtra(
                    Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        this@LearnLogActivity, // 上下文
                        packageName + ".provider",
                        imageFile
                    )
                )
                // Lets the app picked in the chooser read the content URI without any storage
                // permission of its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // 启动系统分享界面
            startActivity(Intent.createChooser(shareIntent, "分享到"))
        } catch (e: Exception) {
            Logger.error("系统分享时发生异常: $e")
        }
    }

    /**
     * Shows the loading dialog, then captures the content column and the QR footer as bitmaps and
     * stacks them vertically. It writes the result to a file on the IO dispatcher and opens the
     * system share sheet. The coroutine runs on Main because measuring, laying out and drawing
     * views must happen on the UI thread.
     */
    private fun shareThreeViewsCombined() {
        shareDialog.show()

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val view = LinearLayout(this@LearnLogActivity)
                view.orientation = LinearLayout.VERTICAL
                view.layoutParams = ViewGroup.LayoutParams(binding.learnContentLl.width, ViewGroup.LayoutParams.WRAP_CONTENT)

                // 使用默认高度获取两个View的完整bitmap
                val contentBitmap = captureViewBitmap(binding.learnContentLl)
                val bottomBitmap = captureViewBitmap(binding.qrFl)

                // captureViewBitmap returns null when drawing fails. In that case the dialog is
                // closed and nothing is shared.
                if (contentBitmap == null || bottomBitmap == null) {
                    shareDialog.dismissSafely(this@LearnLogActivity)
                    return@launch
                }

                // 垂直拼接两个完整bitmap
                val combinedBitmap = combineVertically(contentBitmap, bottomBitmap)

                // Suspends while the file is written on the IO dispatcher. It resumes on Main, so
                // the dismiss and startActivity that follow run on the UI thread.
                val resultFile = saveBitmapToFile(combinedBitmap)

                shareDialog.dismissSafely(this@LearnLogActivity)

                shareImage(resultFile)

            } catch (e: Exception) {
                // Catches failures from combining or saving, such as running out of memory on a
                // very tall bitmap. It closes the dialog so it is not left spinning.
                Logger.error("分享三View组合时发生异常: $e")
                shareDialog.dismissSafely(this@LearnLogActivity)
            }
        }
    }

    /**
     * Function object handed to runSafely. It encodes share.link as a square QR bitmap and shows
     * it in the share footer that is captured when sharing. shareFoot is read with a safe call, so
     * layouts without that footer are skipped silently.
     */
    private inner class ShareQrTask(
        val share: Share
    ) : () -> Unit {

        override fun invoke() {
            // Width and height are both 60dp, converted to pixels by dpToPx and truncated to Int.
            val qrImg = QrCodeEncoder.encode(
                share.link,
                60.dpToPx().toInt(),
                60.dpToPx().toInt()
            )
            binding.shareFoot
                ?.qrIv?.setImageBitmap(qrImg)
        }
    }

    /**
     * Refills both tone lists from string resources. setupViews calls this, and the reload button
     * calls setupViews again. Each loader therefore clears its list first, so retries do not
     * duplicate entries.
     */
    private fun loadDefaultTones() {
        loadGrandPianoTones()
        loadInstrumentTones()
    }

    /**
     * Free tone list with three entries. Each one pairs a localized label with a fixed name
     * string. Only the first passes false as its third argument; the others use the constructor
     * default.
     */
    private fun loadGrandPianoTones() {
        grandPianoTones.apply {
            clear()
            add(PhoneToneData(getString(R.string.grand_piano), "Grandpiano", false))
            add(PhoneToneData(getString(R.string.music_box), "Music Box"))
            add(PhoneToneData(getString(R.string.vibraphone), "Vibraphone"))
        }
    }

    /**
     * List of 28 instrument tones. showPhoneChangeToneFragment hands it to the tone sheet as the
     * VIP list, in this order.
     */
    private fun loadInstrumentTones() {
        instrumentTones.apply {
            clear()
            add(PhoneToneData(getString(R.string.bright_piano1), "BrightPiano1"))
            add(PhoneToneData(getString(R.string.bright_piano), "Bright Piano"))
            add(PhoneToneData(getString(R.string.celesta), "Celesta"))
            add(PhoneToneData(getString(R.string.glockenspiel), "Glockenspiel"))
            add(PhoneToneData(getString(R.string.accordion), "Accordion"))
            add(PhoneToneData(getString(R.string.synth_bass2), "Synth Bass 2"))
            add(PhoneToneData(getString(R.string.violin), "Violin"))
            add(PhoneToneData(getString(R.string.viola), "Viola"))
            add(PhoneToneData(getString(R.string.orchestral_harp), "Orchestral Harp"))
            add(PhoneToneData(getString(R.string.piccolo), "Piccolo"))
            add(PhoneToneData(getString(R.string.flute), "Flute"))
            add(PhoneToneData(getString(R.string.square_wave), "Square Wave"))
            add(PhoneToneData(getString(R.string.saw_wave), "Saw Wave"))
            add(PhoneToneData(getString(R.string.fantasia), "Fantasia (New Age)"))
            add(PhoneToneData(getString(R.string.reed_organ), "Reed Organ"))
            add(PhoneToneData(getString(R.string.steel_string_guitar), "Steel String Guitar"))
            add(PhoneToneData(getString(R.string.honky_tonk_piano), "Honky-Tonk Piano"))
            add(PhoneToneData(getString(R.string.clavinet), "Clavinet"))
            add(PhoneToneData(getString(R.string.harmonica), "Harmonica"))
            add(PhoneToneData(getString(R.string.clean_guitar), "Clean Guitar"))
            add(PhoneToneData(getString(R.string.trumpet), "Trumpet"))
            add(PhoneToneData(getString(R.string.french_horns), "French Horns"))
            add(PhoneToneData(getString(R.string.bassoon), "Bassoon"))
            add(PhoneToneData(getString(R.string.clarinet), "Clarinet"))
            add(PhoneToneData(getString(R.string.bassLead), "BassLead"))
            add(PhoneToneData(getString(R.string.pipa), "Pipa"))
            add(PhoneToneData(getString(R.string.gu_zheng), "Gu Zheng"))
            add(PhoneToneData(getString(R.string.er_hu), "Er Hu"))
        }
    }

    @Autowired(name = "userId")
    @JvmField
    var userId = ""

    /**
     * Sheet id sent with the learning-log request.
     */
    @Autowired(name = "sheetId")
    @JvmField
    var sheetId = ""

    /**
     * Log id used for the learning-log request, for loading the practice replay and for liking.
     */
    @Autowired(name = "logId")
    @JvmField
    var logId = ""

    /**
     * Null until the practice log arrives. resumePlayback and toggleOrientation do nothing with
     * the replay while it is null.
     */
    private var practiceLog: PracticeLogBean? = null
    /**
     * Assigned in initContent. setupViews and setupData both read it, so reading it before
     * initContent runs throws UninitializedPropertyAccessException.
     */
    private lateinit var userViewModel: UserViewModel

    /**
     * Starts the learning-log and current-user requests, shows the last tone saved for each hand
     * (or the default label), and rebuilds the tone lists. The reload button re-runs this whole
     * method.
     */
    override fun setupViews() {
        viewModel.learningLog(sheetId, userId, logId)
        userViewModel.loadMineInfo()
        binding.leftToneTv.text = PreferenceStore.getInstance().get("phone_left_tone", "三角钢琴").toString()
        binding.rightToneTv.text = PreferenceStore.getInstance().get("phone_right_tone", "三角钢琴").toString()
        loadDefaultTones()

    }


    /**
     * True only while the play button is shown after a pause. The play click resumes playback only
     * when this is set.
     */
    private var controlsVisible = false
    private lateinit var learnLogAdapter: LearnLogAdapter
    /**
     * Changed only by toggleOrientation. The back arrow and onBackPressed read it to leave
     * landscape instead of closing the screen.
     */
    private var isLandscapeMode = false
    /**
     * Local copy of the like state. bindLearnLog seeds it and handleLikeResult flips it, because
     * the like response itself carries no state.
     */
    private var liked = false
    private var likeCount = 0
    /**
     * Mirrors bean.showPlayer. It gates whether updateControlsVisibility may show the play button.
     */
    private var playerVisible = false
    private val grandPianoTones = arrayListOf<PhoneToneData>()  // 大钢琴音色列表
    private var instrumentTones = arrayListOf<PhoneToneData>()   // 乐器音色列表
    /**
     * Stays -1 until the current user's info arrives, and also when that user is null. It is
     * passed to the tone sheet as its VIP select position.
     */
    private var vipLevel = -1
    /**
     * Hand whose tone the picker edits. STAGE_REFRESH reads it to decide which label to refresh.
     */
    private var playHand = PlayHand.right
    /**
     * Read once when the activity object is created, and may be null. onDestroy uses a safe call
     * on it.
     */
    private val deviceProtocol = DeviceManager.deviceProtocol

    // 横屏时占满屏幕
    private val fullLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
    )

    // 竖屏时固定高度
    private val smallLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        210.dpToPx().toInt() // 目标高度（dp转px）
    )


    /**
     * Sets up the screen before any data arrives. It shows the loading view, wires the adapter and
     * clicks, styles the landscape panel, prepares sound fonts and sets the audition preference.
     * onDestroy undoes the last two steps.
     */
    override fun initContent() {
        userViewModel = getViewModel()
        // 默认未加载完成
        binding.loadingView.visibility = View.VISIBLE
        binding.learnContentLl.visibility = View.GONE
        binding.loadingView.showLoading()
        learnLogAdapter = LearnLogAdapter()
        binding.logRv.adapter = learnLogAdapter
        // Tablets get ScrollLinearLayoutManager and phones the standard manager.
        binding.logRv.layoutManager = if (DeviceUtils.isTablet(this)) {
            ScrollLinearLayoutManager(this)
        } else {
            LinearLayoutManager(this)
        }
        bindClickListeners()

        // The landscape panel exists only in some layout variants, hence the safe call. The eight
        // radius values give it a black rounded background.
        binding.landscapePanelRl?.let {
            it.setCornerBackground(
                floatArrayOf(
                    0.dpToPx(), 0f.dpToPx(),
                    30.dpToPx(), 30.dpToPx(),
                    30.dpToPx(), 30.dpToPx(),
                    0.dpToPx(), 0f.dpToPx()
                ),
                Color.parseColor("#FF000000")
            )
        }
        // Maps to tryLoadChosenTones through the extension below. It is paired with resetSynths in
        // onDestroy.
        SoundFontManager.prepare()
        // Stays true while this screen is open; onDestroy writes false.
        PreferenceStore.getInstance().put("audition", true)
    }

    /**
     * All observers are bound to this activity's lifecycle, so they stop firing once it is
     * destroyed. For the current user, only a Success updates vipLevel; a null user gives -1.
     */
    override fun setupData() {
        viewModel.learnLog.observe(this, ::handleLearnLogResult)
        viewModel.practiceLog.observe(this, ::handlePracticeLogResult)
        viewModel.likeOperationResult.observe(this, ::handleLikeResult)
        userViewModel.mineInfo.observe(this) {
            when (it) {
                is Result.Success -> {
                    val vipUser = it.data.user
                    vipLevel = vipUser?.vip_level ?: -1
                }

                else -> {}
            }
        }
    }

    /**
     * On Success it binds the log and reveals the content. On Error it shows the error view, whose
     * reload click re-runs setupViews, plus a toast. Any other Result state is ignored. data is
     * cast to LearnLogBean, so a different payload would throw ClassCastException.
     */
    private fun handleLearnLogResult(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                bindLearnLog(result.data as LearnLogBean)
                binding.sheetLayout.setOnClickListener {
                    // result.data is re-read when the sheet row is clicked. A null sheet or uri
                    // passes null to PopRouter.
                    PopRouter.navigate((result.data as LearnLogBean).sheet?.uri)
                }
                binding.loadingView.visibility = View.GONE
                binding.learnContentLl.visibility = View.VISIBLE
            }

            is Result.Error -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.learnContentLl.visibility = View.GONE
                binding.loadingView.showError()
                showToastFromActivity(result.exception.message)
            }

            else -> {}
        }
    }

    /**
     * Only a Success does anything. It stores the hand settings, forces phone sound on, starts the
     * replay and loads the player background. On failure the player stays empty.
     */
    private fun handlePracticeLogResult(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                practiceLog = result.data as PracticeLogBean
                //保存最后一次演奏左右手
                PreferenceStore.getInstance().put("left_water_fall",practiceLog?.config?.leftHand.toString())
                // Kotlin's toString on a null value yields the text "null". A missing config
                // therefore stores that text for each hand.
                PreferenceStore.getInstance().put("right_water_fall",practiceLog?.config?.rightHand.toString())

                //判断手机声音是否已开启，未开启则主动开启一次
                if(!PPDeviceHolder.phoneSound){
                    // PPDeviceHolder.phoneSound is process-wide state. Turning it on here affects
                    // other screens too, and the toast appears only when it was off.
                    PPDeviceHolder.phoneSound = true
                    showToast(R.string.audio_alreadyopen)
                }

                playPracticeLog(result.data as PracticeLogBean)

                val useUrl = (result.data as PracticeLogBean).playBackground

                // Glide loads playBackground into the skin image; the value may be a URL or a
                // path.
                binding.playerSkinIv.loadFile(useUrl)
            }

            else -> {}
        }
    }

    /**
     * Success toggles the local state against its current value. For example, liked=false with
     * likeCount=4 becomes liked=true, a yellow icon and 5. An error leaves the state and icon
     * unchanged.
     */
    private fun handleLikeResult(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                if (liked) {
                    liked = false
                    binding.likeIv.setImageResource(R.drawable.icon_like_white)
                    likeCount -= 1
                    binding.likeCountTv.text = likeCount.toString()
                } else {
                    liked = true
                    binding.likeIv.setImageResource(R.drawable.icon_like_yellow)
                    likeCount += 1
                    binding.likeCountTv.text = (likeCount).toString()
                }
            }

            is Result.Error -> {
                showToastFromActivity(result.exception.message)
            }

            else -> {}
        }
    }

    // 隐藏或显示控制视图
    private fun updateControlsVisibility() {
        // With no player, the play button is hidden, but controlsVisible keeps its current value.
        if (playerVisible) {
            binding.playIv.visibility = View.VISIBLE
            controlsVisible = true
        } else {
            binding.playIv.visibility = View.GONE
        }
    }

    /**
     * REPLACE_HOST closes the screen. Any other user event reloads the current user, so vipLevel
     * can change.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            finish()
        } else {
            userViewModel.loadMineInfo()
        }
    }

    /**
     * Fills the header, owner, sheet and like sections from the first log, and sends the remaining
     * logs to the list. A null or empty logs list returns early. The caller still hides the
     * loading view afterwards, so the content shows unbound.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLearnLog(bean: LearnLogBean) {
        val logs = bean.logs ?: return
        if (logs.isEmpty()) {
            return
        }
        val firstLog = logs.first()
        binding.playerContainer.visibility = if (bean.showPlayer == true) View.VISIBLE else View.GONE
        binding.playerInfoLayout.visibility = if (bean.showPlayer == true) View.VISIBLE else View.GONE
        playerVisible = bean.showPlayer
        // The replay is requested only when the player is shown. Its result is handled by
        // handlePracticeLogResult.
        if (bean.showPlayer) {
            //开始加载midi文件
            loadPracticeLogSafe()
        }
        bean.user?.let { user ->
            binding.avatarIv.loadUrl(user.avatar, R.drawable.icon_avatar_default)
            //设置顶部用户昵称和日志标题
            binding.titleTv.setText(user.nickname + " " + firstLog.title)
            //设置练习日志左边信息
            binding.avatarIv.loadUrl(user.avatar, R.drawable.icon_avatar_default)
            binding.nicknameTv?.setText(user.nickname)
            // OwnerInfoBinder is handed to getUser as the callback that receives the logged-in
            // user.
            viewModel.getUser(OwnerInfoBinder(bean, user))

            // Level 1 shows the VIP icon and level 2 the SVIP icon. Any other positive level makes
            // the tag visible but keeps whatever image it already held.
            if (user.vip_level > 0) {
                binding.vipIv.visibility = View.VISIBLE
                when (user.vip_level) {
                    1 -> {
                        //设置用户VIP等级图标
                        binding.vipIv.setImageResource(R.drawable.icon_vip)
                    }

                    2 -> {
                        //设置用户VIP等级图标
                        binding.vipIv.setImageResource(R.drawable.icon_svip)
                    }
                }
            } else {
                binding.vipIv.visibility = View.GONE
            }

        }
        bean.sheet?.let { sheetItem ->
            binding.sheetIv.loadUrlRounded(sheetItem.cover, R.drawable.icon_cover_default_bg, 16)
            binding.sheetStarTv.text = sheetItem.star.toString()

            //设置歌名
            binding.sheetTitleTv.text = sheetItem.title
            //设置副标题
            binding.sheetSubtitleTv.text = sheetItem.subTitle
        }

        //练琴日志短描述
        binding.logSubtitleTv.text = firstLog.subTitle
        // 是否点赞
        if(bean.liked){
            binding.likeIv.setImageResource(R.drawable.icon_like_yellow)
        }else{
            binding.likeIv.setImageResource(R.drawable.icon_like_white)
        }


        // Seeds the toggle state that handleLikeResult flips on each successful like call.
        liked = bean.liked
        binding.likeCountTv.text = bean.likedCount.toString()


        // A null count starts the local counter at 0.
        likeCount = bean.likedCount ?: 0
        // 设置月份日期逻辑
        val dataNodeList = firstLog.dateNode.split(".")
        if (dataNodeList.isNotEmpty() && dataNodeList.size > 1) {
            binding.dateFirstTv.text = dataNodeList.first()
            binding.dateLastTv.text = "/" + dataNodeList.last()

        }
        updateLogList(logs)

        //处理分享
        bean.share?.let {
            // Runs only when the log carries share data. Otherwise the footer has no QR image when
            // captured.
            generateShareQr(it)
        }
    }

    //生成分享二维码
    private fun generateShareQr(share: Share) {
        runSafely(ShareQrTask(share))
    }

    /**
     * Flags the first item of each run of equal dateNode values to show its date. It flags the
     * first item of each new year to show both date and year. For example, dates A, A, B in one
     * year mark item 0 with date and year, item 1 with nothing and item 2 with date. Flags are
     * only ever set true here.
     */
    private fun updateLogList(list: List<LearnLog>) {
        // 标记需要显示日期和年份的元素
        var dateCursor = ""
        var yearCursor = ""
        list.forEach {
            if (dateCursor != it.dateNode) {
                dateCursor = it.dateNode
                it.isDisplayDate = true
            }
            if (yearCursor != it.year) {
                yearCursor = it.year
                it.isDisplayDate = true
                it.isDisplayYear = true
            }
        }
        // 组合新的集合并更新到Adapter中
        learnLogAdapter.run {
            clear()
            if (list.size > 1) {
                addAll(list.subList(1, list.size))
            }
        }
    }


    //修改midi音色
    private val chooseToneFragment by lazy {
        // Created on first use and reused for every later open.
        ChooseToneDialogFragment()
    }

    //分享工具
    private val shareDialog by lazy {
        // Loading dialog shown while a share image is built. It is created on the first share.
        LoadingDialog(this@LearnLogActivity)
    }

    /**
     * One reusable instance. showPhoneChangeToneFragment reconfigures it before every show.
     */
    private val changeToneFragment by lazy { PhoneChangeToneBottomSheetFragment() }

    private fun bindClickListeners() {
        // In landscape, back returns to portrait instead of closing, like onBackPressed.
        binding.backIv.setOnClickListener {
            if(isLandscapeMode){
                toggleOrientation()
            }else{
                finish()
            }
        }
        // 绑定点击事件
        binding.shareIv.setOnClickListener {
            shareThreeViewsCombined()
        }
        // 重试的时候显示progress
        binding.loadingView.setOnErrorReloadClick {
            // Restores the loading state and repeats every request setupViews makes, including
            // rebuilding the tone lists.
            binding.loadingView.visibility = View.VISIBLE
            binding.learnContentLl.visibility = View.GONE
            binding.loadingView.showLoading()
            setupViews()
        }
        binding.logPlayer.setOpenChangeTone(true)
        // onStart shows the play button only when the player is visible. onStop marks the player
        // visible, disarms the play button and hides it.
        binding.logPlayer.setOnLogPlayerCallback(object : RenderCallback {
            override fun onStart() {
                updateControlsVisibility()
            }

            override fun onStop() {
                playerVisible = true
                controlsVisible = false
                binding.playIv.visibility = View.GONE
            }
        })
        binding.playIv.setOnClickListener {
            // Clicks are ignored unless a pause armed the button. A resume then disarms and hides
            // it.
            if (controlsVisible) {
                resumePlayback()
                controlsVisible = false
                binding.playIv.visibility = View.GONE
            }
        }
        // Sends the like request for logId. The result comes back through handleLikeResult.
        binding.likeLl.setOnClickListener { viewModel.likeSheetPlay(logId) }
        binding.avatarIv.setOnClickListener {
            // Opens the user timeline for the userId this screen was routed with.
            ARouter.getInstance()
                .build("/pop/UserTimeline")
                .with(Bundle().apply {
                    putString("userId", userId)
                })
                .navigation(this, DefaultNavigationCallback())
        }
        // 左右手音色切换
        binding.leftToneLl.setOnClickListener {
            // Sets the hand before showing the sheet, so the sheet and STAGE_REFRESH act on the
            // left tone.
            playHand = PlayHand.left
            showPhoneChangeToneFragment()
        }
        binding.rightToneLl.setOnClickListener {
            playHand = PlayHand.right
            showPhoneChangeToneFragment()
        }

        binding.fullscreenIv.setOnClickListener{
            toggleOrientation()
        }
        binding.chooseToneIv?.setOnClickListener {
            // Shown only in landscape. It pauses, arms the play button and opens the tone dialog
            // for the right hand. isLearnLog tells the dialog it was opened from this screen.
            playHand = PlayHand.right

            binding.logPlayer.setPaused(true)
            //更新播放图标
            updateControlsVisibility()

            chooseToneFragment.showDialogSafely(
                supportFragmentManager,
                "chooseTone",
                Bundle().apply {
                    putBoolean("isLearnLog", true) // 标识从学习日志进入
                }
            )

        }
    }


    private fun loadPracticeLogSafe() {
        // Asks the view model for the replay. The answer arrives through the practiceLog observer.
        viewModel.viewPracticeLog(logId)
    }

    /**
     * 回流播放中控制暂停恢复播放
     */
    private fun resumePlayback() {
        // Does nothing before the replay has loaded.
        if (practiceLog != null) {
            binding.logPlayer.setPaused(false)
        }
    }

    override fun onBackPressed() {
        if (isLandscapeMode) {
            toggleOrientation()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        val deviceManager = DeviceManager
        // Because && binds tighter than ||, this reads: connected, or (sound-connected and an MP
        // device). Only then is lightModelSwitch called with 2.
        if (deviceManager.isDeviceConnected || deviceManager.isDeviceConnectedSound && deviceManager.isMpDevice) {
            deviceProtocol?.lightModelSwitch(2)
        }
        //手机应用界面退出时，关闭试听功能
        PreferenceStore.getInstance().put("audition", false)
        SoundFontManager.release()
    }

    override fun onPause() {
        // Pausing here also arms the play button, so playback resumes only when the user taps it.
        super.onPause() // 调用父类方法
        binding.logPlayer.setPaused(true)
        // 更新播放图标
        updateControlsVisibility()
    }

    override fun getLayoutId(): Int = R.layout.activity_learn_log

    override fun createViewModel() = getViewModel<SheetViewModel>()

    override fun createBinding() = ActivityLearnLogBinding.inflate(layoutInflater)

    // 显示音色切换弹窗
    private fun showPhoneChangeToneFragment() {
        // Pauses and arms the play button, then pushes the offset, both tone lists, the VIP
        // position and the hand into the shared sheet before each show.
        binding.logPlayer.setPaused(true)
        //更新播放图标
        updateControlsVisibility()
        changeToneFragment.setTopOffset(240.dpToPx().toInt())
        changeToneFragment.setFreeToneList(grandPianoTones)
        changeToneFragment.setVipToneList(instrumentTones)
        changeToneFragment.setVipToneSelectPosition(vipLevel)
        changeToneFragment.setPlayHand(playHand)
        changeToneFragment.showDialogSafely(supportFragmentManager, "changeTone")
    }

    /**
     * Runs on the main thread. STAGE_REFRESH re-reads the saved tone name, but only for the hand
     * last picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SheetEvent) {
        when (event.type) {
            SheetEvent.STAGE_REFRESH -> {
                if(playHand == PlayHand.left){
                    binding.leftToneTv.text = PreferenceStore.getInstance().get("phone_left_tone", "三角钢琴").toString()
                }else{
                    binding.rightToneTv.text = PreferenceStore.getInstance().get("phone_right_tone", "三角钢琴").toString()
                }
            }

            else -> {}
        }
    }

    private fun playPracticeLog(bean: PracticeLogBean) {
        // Unpauses and then hands the player a new replay built from the practice log.
        binding.logPlayer.setPaused(false)
        binding.logPlayer.loadReplay(
            LogReplayEntry.create(bean),
            true,
        )
    }

    // 切换横竖屏模式
    private fun toggleOrientation() {
        // Pauses, hides the play button and reloads the replay. playerVisible is cleared around
        // updateControlsVisibility so the button stays hidden, then restored. Phones also request
        // a real orientation change; tablets only swap between full-height and 210dp player
        // layouts and the matching header and panel visibility.
        binding.logPlayer.setPaused(true)
        //隐藏播放图标
        val wasPlayerVisible = playerVisible
        playerVisible = false
        updateControlsVisibility()
        practiceLog?.let {
            playPracticeLog(it)
        }
        playerVisible = wasPlayerVisible
        if (!DeviceUtils.isTablet(this)) {
            if (!isLandscapeMode) {
                // 切换到横屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                binding.playerContainer.layoutParams = fullLayoutParams
                binding.headerLayout?.visibility = View.GONE
                binding.fullscreenIv?.visibility = View.GONE
                binding.shareIv?.visibility = View.GONE
                binding.chooseToneIv?.visibility = View.VISIBLE
                binding.landscapePanelRl?.visibility = View.VISIBLE


                isLandscapeMode = true
            } else {
                // 切换到竖屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                binding.playerContainer.layoutParams = smallLayoutParams
                binding.headerLayout?.visibility = View.VISIBLE
                binding.fullscreenIv?.visibility = View.VISIBLE
                binding.shareIv?.visibility = View.VISIBLE
                binding.chooseToneIv?.visibility = View.GONE
                binding.landscapePanelRl?.visibility = View.GONE

                isLandscapeMode = false
            }
        } else {
            if (!isLandscapeMode) {
                binding.playerContainer.layoutParams = fullLayoutParams
                binding.headerLayout?.visibility = View.GONE
                binding.shareIv?.visibility = View.GONE
                binding.fullscreenIv?.visibility = View.GONE
                binding.chooseToneIv?.visibility = View.VISIBLE
                binding.landscapePanelRl?.visibility = View.VISIBLE

                isLandscapeMode = true
            } else {
                // 切换到竖屏布局
                binding.playerContainer.layoutParams = smallLayoutParams
                binding.headerLayout?.visibility = View.VISIBLE
                binding.shareIv?.visibility = View.VISIBLE
                binding.fullscreenIv?.visibility = View.VISIBLE
                binding.chooseToneIv?.visibility = View.GONE
                binding.landscapePanelRl?.visibility = View.GONE

                isLandscapeMode = false
            }
        }
    }

    // 获取View的bitmap，按比例裁剪高度
    private fun captureViewBitmap(view: View, heightRatio: Float = 1.0f): Bitmap? {
        // Measures and lays out a view that has no size yet, at the content column's width and
        // unbounded height, then draws it into an ARGB_8888 bitmap. At 4 bytes per pixel, a
        // 1080x3000 view takes about 13 MB. With a ratio below 1 it keeps only the top rows:
        // height 1000 at 0.5 keeps 500 and recycles the full bitmap. Any failure, including a zero
        // size rejected by createBitmap, logs and returns null.
        return try {
            var viewWidth = view.width
            var viewHeight = view.height

            if (viewWidth <= 0 || viewHeight <= 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(binding.learnContentLl.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            viewWidth = view.width
            viewHeight = view.height

            val captureHeight = (viewHeight * heightRatio).toInt()
            val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)

            // 裁剪到指定高度（默认 100%）
            val resultBitmap = if (heightRatio < 1.0f) {
                val croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, viewWidth, captureHeight)
                bitmap.recycle()
                Logger.debug("View bitmap裁剪完成: ${view.javaClass.simpleName}, 原始尺寸: ${viewWidth}x${viewHeight}, 裁剪后: ${viewWidth}x${captureHeight}, 比例: $heightRatio")
                croppedBitmap
            } else {
                Logger.debug("View bitmap获取完成: ${view.javaClass.simpleName}, 尺寸: ${viewWidth}x${viewHeight}")
                bitmap
            }

            resultBitmap
        } catch (e: Exception) {
            Logger.error("获取View bitmap失败: $e")
            null
        }
    }

    // 垂直拼接两个bitmap
    private fun combineVertically(topBitmap: Bitmap, bottomBitmap: Bitmap): Bitmap {
        // Width is the wider input and height is the sum. For example, 1080x2400 over 1080x300
        // gives 1080x2700, with the bottom drawn at y=2400. A narrower input is left-aligned and
        // the rest stays transparent. Both inputs are recycled, so callers must not use them
        // afterwards.
        val totalWidth = maxOf(topBitmap.width, bottomBitmap.width)
        val totalHeight = topBitmap.height + bottomBitmap.height
        val combinedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        // 绘制上半部分
        canvas.drawBitmap(topBitmap, 0f, 0f, null)
        // 绘制下半部分
        canvas.drawBitmap(bottomBitmap, 0f, topBitmap.height.toFloat(), null)

        topBitmap.recycle()
        bottomBitmap.recycle()
        return combinedBitmap
    }

    private suspend fun saveBitmapToFile(bitmap: Bitmap): File {
        // Runs BitmapFileSaver on the IO dispatcher and returns the file it produces.
        return withContext(Dispatchers.IO) {
            BitmapFileSaver.save(this@LearnLogActivity, bitmap)
        }
    }

    /**
     * 练琴日志左边用户信息块
     */
    private inner class OwnerInfoBinder(
        private val bean: LearnLogBean,
        private val user: LearnLogUser
    ) : (UserBean?) -> Unit {
        /**
         * Called by getUser with the logged-in user, which may be null.
         */
        override fun invoke(loginUser: UserBean?) {
            bindOwnerInfo(loginUser)
        }

        fun bindOwnerInfo(loginUser: UserBean?) {
            bean.sheet?.let { sheet ->
                this@LearnLogActivity.binding.ownerSheetTitleTv.text = sheet.title
            }
            //判断此时此刻打开的用户是否是登录用户
            if (loginUser?.id == user.id.toString()) {
                binding.likeLl.visibility = View.GONE
            } else {
                binding.likeLl.visibility = View.VISIBLE
            }
        }
    }

}

// The names this screen gives the views, members and helpers that stand under other names.
private val ActivityLearnLogBinding.loadingView get() = emptyView
private val ActivityLearnLogBinding.logRv get() = timeLineRv
private val ActivityLearnLogBinding.landscapePanelRl get() = fullUserInfoRl
private val ActivityLearnLogBinding.playerContainer get() = playerRl
private val ActivityLearnLogBinding.playerInfoLayout get() = llDoubleToneChoose
private val ActivityLearnLogBinding.headerLayout get() = titleRl
private val ActivityLearnLogBinding.fullscreenIv get() = fullIv
private val ActivityLearnLogBinding.shareIv get() = shareTv
private val ActivityLearnLogBinding.chooseToneIv get() = toneIv
private val ActivityLearnLogBinding.leftToneLl get() = rlLeftTone
private val ActivityLearnLogBinding.rightToneLl get() = rlRightTone
private val ActivityLearnLogBinding.leftToneTv get() = tvLeftTone
private val ActivityLearnLogBinding.rightToneTv get() = tvRightTone
private val ActivityLearnLogBinding.sheetLayout get() = sheetRl
private val ActivityLearnLogBinding.likeCountTv get() = likeNumTv
private val ActivityLearnLogBinding.nicknameTv get() = fullUserNicknameTv
private val ActivityLearnLogBinding.vipIv get() = vipTagIv
private val ActivityLearnLogBinding.sheetStarTv get() = starNumTv
private val ActivityLearnLogBinding.sheetTitleTv get() = sheetNameTv
private val ActivityLearnLogBinding.sheetSubtitleTv get() = sheetAuthorTv
private val ActivityLearnLogBinding.logSubtitleTv get() = subTitleTv
private val ActivityLearnLogBinding.dateFirstTv get() = timeMonthTv
private val ActivityLearnLogBinding.dateLastTv get() = timeDayTv
private val ActivityLearnLogBinding.ownerSheetTitleTv get() = timeTitleTv
private val ActivityLearnLogBinding.shareFoot get() = shareLayout
private val ShareFootItemLayoutBinding.qrIv get() = qr_iv
private val UserViewModel.mineInfo get() = mineData
private fun UserViewModel.loadMineInfo() = getMineData()
/**
 * updateLogList sets these display flags on LearnLog items.
 */
private var LearnLog.isDisplayDate: Boolean
    get() = displayDate
    set(value) { displayDate = value }
private var LearnLog.isDisplayYear: Boolean
    get() = displayYear
    set(value) { displayYear = value }
/**
 * Must be called before showDialogSafely so the sheet opens at this offset.
 */
private fun PhoneChangeToneBottomSheetFragment.setTopOffset(offset: Int) { topOffset = offset }
/**
 * Loads the chosen tones; release resets the synths.
 */
private fun SoundFontManager.prepare() = tryLoadChosenTones()
private fun SoundFontManager.release() = resetSynths()
private fun ImageView.loadFile(url: String?) { Glide.with(this).load(url).into(this) }
