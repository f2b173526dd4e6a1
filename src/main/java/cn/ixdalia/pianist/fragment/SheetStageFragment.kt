/*
 * Drives a sheet's stage screen. It reads a sheet id and an indicator type from its arguments and
 * asks the view model for play progress. When that progress arrives, it fills a horizontal pager
 * of stages, a bottom stage indicator and a count label. Notation and sing stages are filled
 * lazily by second requests, whose results are merged into the matching pager page and marked
 * loaded. Clicking an item runs a fixed chain of checks before a player fragment is shown. Shared
 * flags (needRefreshData, needOnStart, playAfterOnStart, reenterOnRefresh, stageAutoRefresh) link
 * event handlers, device callbacks and loaders: they decide when to refetch, when to reopen the
 * last item and whether to jump to the current stage after the entry animation.
 */
package cn.ixdalia.pianist.fragment

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.adapter.PlayerPagerStageAdapter
import cn.ixdalia.pianist.databinding.FragmentSheetStageBinding
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.event.ViewEvent
import cn.ixdalia.pianist.midi.entity.getDeviceInfo
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.HeadAction
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SingProgressBean
import cn.ixdalia.pianist.pojo.Stage
import cn.ixdalia.pianist.pojo.StageItem
import cn.ixdalia.pianist.pojo.StaveProgressBean
import cn.ixdalia.pianist.util.ViewPagerHelper
import device.DeviceUtils
import dialog.FlashCardDialog
import app.dialog.PopAlertDialog
import app.dialog.PromptPianoDialog
import dialog.RemindDialog
import app.dialog.VipPrivilegeDialog
import fragment.TaggedFragment
import app.log.AesCipher
import app.log.PermissionHelper
import app.log.PreferenceStore
import app.stage.StageIndicatorAdapter
import log.Logger
import org.greenrobot.eventbus.ThreadMode
import app.router.PopRouter
import app.tone.SoundFontManager
import app.util.dpToPx
import app.util.runSafely
import app.util.runToastOnActivity
import app.util.showDialogSafely
import app.util.showToastFromActivity
import app.util.showToastIfNotEmpty
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.Subscribe

/**
 * Handles SheetEvent and ViewEvent on the main thread and implements onResize, which moves the
 * reopen target to the item at a given stage and cursor.
 */
class SheetStageFragment : BaseVMFragment2_0<SheetViewModel, FragmentSheetStageBinding>(),
    TaggedFragment {

    /**
     * Created on first use because requireContext() throws before the fragment is attached;
     * onDestroyView dismisses this dialog together with the remind, flash card and trial VIP
     * dialogs.
     */
    private val connectPianoDialog by lazy {
        PromptPianoDialog(requireContext())
    }

    private val soundModeDialog by lazy {
        PopAlertDialog(requireContext())
    }

    private val remindDialog by lazy {
        RemindDialog(requireContext())
    }

    private val flashCardDialog by lazy {
        FlashCardDialog(requireContext())
    }

    private val trialVipDialog by lazy {
        VipPrivilegeDialog(requireContext())
    }

    /**
     * These three are dialog fragments, shown through childFragmentManager under the tags
     * playSetting, deviceConnect and pianoSetting.
     */
    private val playSettingDialog by lazy { PlaySettingDialogFragment() }
    private val deviceConnectDialog by lazy { DeviceConnectDialogFragment() }
    private val pianoSettingDialog by lazy { PianoSettingDialogFragment() }
    /**
     * Set only by the remind dialog's confirm listener; once true, items flagged remindDifficulty
     * pass the reminder check for the rest of this fragment's life.
     */
    private var isReminded: Boolean = false
    private var sheetId: String = ""
    private var indicatorType: String? = ""
    /**
     * Latest successful progress result. The stave and sing loaders write extra fields into it,
     * and openStageItem, the count label and the event handlers read it.
     */
    private var playProgress: PlayProgressBean? = null

    //最新一次播放的item信息
    private var lastStageItem: StageItem? = null
    //底部导航的索引
    private var stageIndex = 0
    //底部导航的适配器
    private var stageNavAdapter: StageIndicatorAdapter? = null
    //是否需要从服务器重新拉取progress
    private var needRefreshData = false
    //刷新后是否重新进入上次的item
    private var playAfterOnStart = false
    //进度是否已加载
    private var needOnStart = false
    //收到刷新并重新进入的事件
    private var reenterOnRefresh = false

    //viewPager adapter
    private val pagerAdapter = PlayerPagerStageAdapter()

    /**
     * Added to DeviceManager in initData and removed in onDestroyView, so the same instance must
     * be kept for both calls.
     */
    private val deviceListener = DeviceStateListener()

    /**
     * Held in a field because removeOnBackStackChangedListener in onDestroyView needs the exact
     * instance that bindClickListeners added.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { handleBackStackChanged() }

    //是否是第一次加载
    private var firstLoad = true

    //动画结束后是否切换到当前进度所在阶段
    private var stageAutoRefresh = true

    /**
     * Resolved through Koin's getViewModel.
     */
    override fun createViewModel(): SheetViewModel =
        getViewModel<SheetViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSheetStageBinding =
        FragmentSheetStageBinding.inflate(layoutInflater, container, false)

    /**
     * Reads the keys written by newInstance, with missing keys falling back to empty strings.
     * Shows the loading view until a result handler hides it. Wires the pager and the click
     * listeners, then starts a reconnect if a device was connected before.
     */
    override fun initData() {
        sheetId = requireArguments().getString("sheetId", "")
        indicatorType = requireArguments().getString("indicatorType", "")

        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.startLoading()
        binding.emptyView.setSceneModel(258)
        //adapter
        binding.stageViewpager.adapter = pagerAdapter
        binding.stageViewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // NOTE no scroll
        binding.stageViewpager.isUserInputEnabled = false
        //listener
        bindClickListeners()
        //MIDI
        DeviceManager.addOnDeviceConnectStateListener(deviceListener)
        // Runs after the listener is added, so an open or close caused by this scan reaches
        // DeviceStateListener.
        autoConnectDevice()

        binding.rhythmEditTv.visibility = View.GONE
    }

    /**
     * Each LiveData feeds one handler, and every handler hides the loading view whatever the
     * result type.
     */
    override fun initListeners() {
        viewModel.playProgress.observe(this) {
            onSheetLoaded(it)
        }
        viewModel.staveProgress.observe(this) {
            onStaveLoaded(it)
        }
        viewModel.getSingProgress().observe(this) {
            onSingLoaded(it)
        }
        viewModel.intResult.observe(this) {
            onVoteResult(it)
        }
    }

    /**
     * The first progress request starts here; everything else waits for its result in
     * onSheetLoaded.
     */
    override fun initViews() {
        reportDeviceState()
    }

    /**
     * Forgets lastStageItem so nothing is reopened later, resets the held device, drops both
     * listeners and restores the default sound fonts.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        connectPianoDialog.dismiss()
        remindDialog.dismiss()
        flashCardDialog.dismiss()
        trialVipDialog.dismiss()
        lastStageItem = null
        PPDeviceHolder.device().resetAll()
        DeviceManager.removeOnDeviceConnectStateListener(deviceListener)
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backStackListener)

        SoundFontManager.reloadDefaultFonts()
    }

    /**
     * Only sets flags: the next progress result refetches stave and sing data, and the next
     * animation end jumps to the progress stage. Nothing is requested here.
     */
    override fun onReceiveArgs(bundle: Bundle?) {
        stageAutoRefresh = true
        needRefreshData = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sheetEvent: SheetEvent) {
        // Refetch on the next progress result, but keep the current page when the animation ends.
        if (SheetEvent.STAGE_REFRESH == sheetEvent.type) {
            stageAutoRefresh = false
            needRefreshData = true
        } else if (SheetEvent.STAGE_REFRESH_AND_REENTER == sheetEvent.type) {
            reenterOnRefresh = true
            needRefreshData = true
            reenterLastStageItem()
        } else if (SheetEvent.STAGE_NORMAL == sheetEvent.type) {
            // Forgets the reopen target and replays the entry animation without jumping to the
            // progress stage.
            lastStageItem = null
            stageAutoRefresh = false
            playStageEnterAnimation()
        } else if (SheetEvent.CONTINUE_PLAY == sheetEvent.type) {
            //继续播放，需要跳转到对应stage并启动动画
            lastStageItem = null
            stageAutoRefresh = true
            // A positive stage in the event wins. Otherwise the loaded progress stage is used, and
            // stage 0 starts no icon animation. Example: event stage 0 with progress stage 2
            // animates icon 2; event stage 3 animates icon 3.
            if (sheetEvent.stage > 0) {
                stageNavAdapter?.startIconAnimation(sheetEvent.stage)
            } else {
                if ((playProgress?.stage ?: 0) > 0) {
                    stageNavAdapter?.startIconAnimation(playProgress?.stage ?: 0)
                }
            }
            playStageEnterAnimation()
        }
    }

    // 重新进入上次弹奏的item
    private fun reenterLastStageItem() {
        // Reopens only when progress and a last item exist and either a device or view event or a
        // refresh-and-reenter asked for it. Both flags are cleared on either path, so one request
        // is used once, whether or not it could be honored.
        if (playProgress != null && lastStageItem != null && (playAfterOnStart || reenterOnRefresh)) {
            reenterOnRefresh = false
            playAfterOnStart = false
            openStageItem(playProgress!!, lastStageItem!!)
        } else {
            reenterOnRefresh = false
            playAfterOnStart = false
        }
    }

    /**
     * Besides the clicks, this adds the back stack listener, so bindClickListeners must run only
     * once per view or the listener is added twice.
     */
    private fun bindClickListeners() {
        binding.closeTv.setOnClickListener(this::handleBackClick)
        binding.settingIv.setOnClickListener(this::handlePlaySettingClick)
        binding.bleStateIv.setOnBLEDeviceClick(this::handleBleDeviceClick)
        binding.rhythmEditTv.setOnClickListener(this::handleRhythmClick)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    private fun handleBackClick(view: View) {
        requireActivity().finish()
    }

    private fun handlePlaySettingClick(view: View) {
        playSettingDialog.showDialogSafely(childFragmentManager, "playSetting")
    }

    /**
     * Sound connection is checked first, so with sound connected the device dialog opens even if
     * MIDI is also connected. With MIDI only, the piano settings open. With neither, Bluetooth
     * permission is asked for first.
     */
    private fun handleBleDeviceClick() {
        binding.bleStateIv.refreshState()

        DeviceManager.run {
            if (isDeviceConnectedSound()) {
                deviceConnectDialog.showDialogSafely(childFragmentManager, "deviceConnect")
            } else if (isDeviceConnected()) {
                pianoSettingDialog.showDialogSafely(childFragmentManager, "pianoSetting")
            } else {
                requestLocationPermission()
            }
        }
    }

    private fun requestLocationPermission() {
        Logger.log("permission TEST requestLocPermissions ------->>>>>>>>>>>>>>>>>>>>>>>")

        // Only onGranted is overridden, so the connect dialog opens only after the permission is
        // granted.
        PermissionHelper.requestBluetooth(
            requireActivity(),
            resources.getString(R.string.ble_conect_tips),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(
                    permissions: List<String>,
                    all: Boolean,
                ) {
                    deviceConnectDialog.showDialogSafely(
                        childFragmentManager,
                        "deviceConnect",
                    )
                }
            },
        )
    }

    /**
     * Does nothing until progress has loaded; the edit page receives the whole progress bean and
     * an empty title when the sheet has none.
     */
    private fun handleRhythmClick(view: View) {
        playProgress?.let {
            val title = it.sheet?.title ?: ""
            //跳转去编辑页面
            showFragment(
                R.id.fragment_cv,
                RhythmEditFragment.newInstance(sheetId, title, it)
            )
        }
    }

    /**
     * Looks at whatever fragment is in the container. When it is a SheetStageFragment that is not
     * hidden, meaning the stage screen is back on top after a pop, progress is refetched.
     * requireActivity() throws when detached, so the lookup sits inside runSafely.
     */
    private fun handleBackStackChanged() {
        runSafely {
            val fragment = requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_cv)
            if (fragment != null && fragment is SheetStageFragment) {
                if (!fragment.isHidden) { // 自行从处于缓存栈中的出栈
                    needRefreshData = true
                    reportDeviceState()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(viewEvent: ViewEvent) {
        // Both messages reload only once per progress result: needOnStart gates the reload and is
        // cleared. playAfterOnStart lets a later reenterLastStageItem reopen the last item.
        // sound_recognize also refreshes the device icon.
        if ("screen_play" == viewEvent.msg) {
            if (needOnStart) {
                needRefreshData = true
                reportDeviceState()
                playAfterOnStart = true
                needOnStart = false
            }
        } else if ("sound_recognize" == viewEvent.msg) {
            binding.bleStateIv.refreshState()
            if (needOnStart) {
                needRefreshData = true
                reportDeviceState()
                playAfterOnStart = true
                needOnStart = false
            }
        }
    }

    /**
     * On success, stores the progress, saves both waterfall hand styles and rebuilds the title,
     * navigator, pager and count. Stave and sing are refetched only when needRefreshData is set,
     * and each apply step clears that flag. needOnStart is set even after an error, so device and
     * view events can trigger a reload after a failed load.
     */
    private fun onSheetLoaded(result: Result<*>) {
        if (result is Result.Success<*>) {
            // The cast assumes this LiveData only carries PlayProgressBean; any other type throws
            // ClassCastException.
            val playProgressBean = result.data as PlayProgressBean
            this.playProgress = playProgressBean
            PreferenceStore.getInstance().put("left_water_fall", playProgress?.layoutStyle?.drawStyle?.leftHand)
            PreferenceStore.getInstance().put("right_water_fall", playProgress?.layoutStyle?.drawStyle?.rightHand)

            binding.closeTv.text = playProgressBean.sheet?.title

            //navigation
            setupStageNavigator(playProgressBean)
            //view pager
            bindStages(playProgressBean)
            //total tv
            updateStageCount(playProgressBean)

            //如果需要从服务器重新拉取，则重新拉取
            if (needRefreshData) {
                requestStave(force = true)
                requestSingOrVote(force = true)
            }
        } else if (result is Result.Error) {
            requireActivity().showToastFromActivity(result.exception.message)
        }
        binding.emptyView.visibility = View.GONE
        binding.emptyView.stopLoading()
        needOnStart = true
    }

    /**
     * With no stage and force false, nothing is fetched. A stage-driven call fetches only a
     * notation stage (stageType 1) that is not yet loaded, while force fetches regardless. Both
     * also need sheet.show_stave == 1. Example: clicking an already loaded notation tab finds
     * givenLoaded true, so no request is made. connectedPiano is passed as the negation of the
     * stored already_Connected flag.
     */
    private fun requestStave(s: Stage? = null, force: Boolean = false) {
        val deviceInfo = DeviceManager.getDeviceInfo()?.getDeviceInfo()
        val primeId = deviceInfo?.manufacturerId

        val isConnected = PreferenceStore.getInstance().get("already_Connected", false)
        val connectedPiano = !isConnected
        //乐谱只需要查询一次
        if ((s?.givenLoaded == false && s.stageType == 1) || force) {
            //sheet.show_stave 为1  才可以拉取乐谱
            if (playProgress?.sheet?.show_stave == 1) {
                // Shadows the field with the loaded sheet's id; a null id becomes the text "null"
                // through toString().
                val sheetId = playProgress?.sheet?.id
                viewModel.stavePlay(
                    primeId, sheetId.toString(), connectedPiano, indicatorType
                )
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.startLoading()
            }
        }
    }

    /**
     * Only Success and Error change anything; the loading view started by requestStave is hidden
     * in every case.
     */
    private fun onStaveLoaded(result: Result<*>) {
        if (result is Result.Success<*>) {
            val b = result.data as StaveProgressBean
            applyStaveProgress(b)
        } else if (result is Result.Error) {
            showToastIfNotEmpty(result.exception.message)
        }

        binding.emptyView.visibility = View.GONE
        binding.emptyView.stopLoading()
    }

    /**
     * Finds the stage whose title equals the notation title string and is not yet loaded. It marks
     * that stage loaded even when the response has no stages, then replaces its pager page with
     * the first returned stage. The fields below are copied into playProgress whether or not a
     * page was replaced, and the stave text is stored decrypted.
     */
    private fun applyStaveProgress(b: StaveProgressBean) {
        playProgress?.stages?.let { stages ->
            for (stage in stages) {
                if (stage.title == getString(R.string.notation_title) && !stage.givenLoaded) {
                    stage.givenLoaded = true
                    val toList = b.progress?.stages

                    if (!toList.isNullOrEmpty()) {
                        b.progress?.stages?.let { it.first() }?.let { notationStage ->
                            notationStage.items?.forEach { stageItem ->
                                stageItem.style = "notation"
                                stageItem.topTitle = "notation"
                                // Example: pager stage types [0, 1, 2] give every item stage 1; if
                                // no stage has type 1, indexOfFirst gives -1.
                                stageItem.stage = pagerAdapter.stages.indexOfFirst { it.stageType == 1 }
                                stageItem.stack?.forEach { it.lightHint = true }
                            }
                            notationStage.notationScore = b.score
                            notationStage.stageType = stage.stageType
                            // Uses the index within playProgress.stages as the pager position,
                            // which holds because bindStages adds that same list in order.
                            pagerAdapter.updateStage(
                                stages.indexOf(stage),
                                notationStage,
                            )
                        }
                    }
                }
            }
        }

        playProgress?.yaya = b.yaya
        playProgress?.staveRaw = b.raw ?: ""
        playProgress?.stave = AesCipher.decrypt(b.stave)
        //重置参数，防止多次刷新
        needRefreshData = false
    }

    /**
     * Same gate as requestStave, but for a stageType 2 stage that is not yet loaded, and only when
     * the sheet allows singing or voting.
     */
    private fun requestSingOrVote(s: Stage? = null, force: Boolean = false) {
        val deviceInfo = DeviceManager.getDeviceInfo()?.getDeviceInfo()
        val primeId = deviceInfo?.manufacturerId

        val isConnectPiano = PreferenceStore.getInstance().get("already_Connected", false)
        val connectedPiano = !isConnectPiano
        //乐谱只需要查询一次
        if ((s?.givenLoaded == false && s.stageType == 2) ||
            force
        ) {
            if (
                playProgress?.sheet?.can_sing == 1 ||
                playProgress?.sheet?.can_vote == 1
            ) {
                val sheetId = playProgress?.sheet?.id
                viewModel.loadSheetRhythm(
                    primeId,
                    sheetId.toString(),
                    connectedPiano,
                    indicatorType,
                )
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.startLoading()
            }
        }
    }

    /**
     * Like onStaveLoaded, it hides the loading view whatever the result.
     */
    private fun onSingLoaded(result: Result<*>) {
        if (result is Result.Success<*>) {
            val b = result.data as SingProgressBean
            applySingProgress(b)
        } else if (result is Result.Error) {
            showToastIfNotEmpty(result.exception.message)
        }
        binding.emptyView.visibility = View.GONE
        binding.emptyView.stopLoading()
    }

    /**
     * Matches the stage by the play_sing title and fills it once. Each returned item is trimmed to
     * its first stack entry, shown only when can_sing is 1, and pointed at the first pager stage
     * of type 2. The stage gets sing and vote flags and the vote count from the sheet.
     */
    private fun applySingProgress(b: SingProgressBean) {
        playProgress?.stages?.let { stages ->
            for (stage in stages) {
                if (stage.title == getString(R.string.play_sing)) {
                    if (!stage.givenLoaded) {
                        stage.givenLoaded = true
                        val stagesBean = b.progress?.stages
                        if (!stagesBean.isNullOrEmpty()) {
                            val singStage = stagesBean.first()
                            singStage.items?.forEach { item ->
                                item.style = "playSing"
                                item.topTitle = "playSing"
                                item.stage = pagerAdapter.stages.indexOfFirst { it.stageType == 2 }
                                singStage.notationScore = b.score
                                item.stack?.forEach { it.lightHint = true }
                                item.displayable = playProgress?.sheet?.can_sing == 1

                                item.stack?.let {
                                    // take(1) keeps at most one entry, and an empty stack stays
                                    // empty.
                                    item.stack = it.take(1)
                                }
                            }
                            singStage.notationScore = b.score
                            singStage.stageType = stage.stageType
                            playProgress?.sheet?.let {
                                singStage.canSing = it.can_sing == 1
                                singStage.didVote = singStage.didVote
                                singStage.canVote = it.can_vote == 1
                                singStage.voteUserNum = it.vote_user_num
                            }

                            pagerAdapter.updateStage(
                                stages.indexOf(stage),
                                singStage,
                            )
                        }
                    }

                }
            }
        }
        // Copied into the progress even when no page was replaced, so the player gets the latest
        // sing layout and tone settings.
        playProgress?.singRaw = b.raw ?: ""
        playProgress?.sheet?.playSingId = b.sheet?.id.toString()
        playProgress?.singLayoutStyle = b.progress?.layoutStyle
        playProgress?.sheet?.play_sing_tone = b.sheet?.play_sing_tone
        playProgress?.sheet?.tone_config = b.sheet?.tone_config
        // 设置弹唱页面播放信息
        pagerAdapter.stages.find { it.stageType == 2 }?.items?.firstOrNull()?.run {
            autoUserHead = b.autoUserHead
            autoUser = b.autoUser
            prelude = b.sheet?.prelude ?: 0
        }
        //重置参数，防止多次刷新
        needRefreshData = false
    }

    /**
     * On success, every type 2 page is marked voted, its count is set to the returned value
     * (assumed to be an Int) and it is redrawn by itself.
     */
    private fun onVoteResult(result: Result<*>) {
        if (result is Result.Success<*>) {
            pagerAdapter.stages.forEachIndexed { index, stage ->
                if (stage.stageType == 2) {
                    stage.didVote = 1
                    stage.voteUserNum = result.data as Int
                    pagerAdapter.notifyItemChanged(index)
                }
            }
        } else if (result is Result.Error) {
            showToastIfNotEmpty(result.exception.message)
        }
        binding.emptyView.visibility = View.GONE
        binding.emptyView.stopLoading()
    }

    /**
     * Stops when the uri has no host. Host wholeListening opens the stage's first item, passing
     * the full uri as the play mode; any other host is handed to PopRouter.
     */
    private fun dispatchHeadAction(s: Stage, sheet: PlayProgressBean, action: HeadAction) {
        runSafely {
            val host = Uri.parse(action.uri).host
            if (TextUtils.isEmpty(host)) {
                return@runSafely
            }
            if ("wholeListening" == host) {
                action.uri?.let { openFirstStageItem(s, sheet, it) }
            } else {
                PopRouter.navigate(action.uri)
            }
        }
    }

    /**
     * Flags each stage's last item, moves lastStageItem to the equal item in the new progress,
     * then replaces the pager's stages and reinstalls its listeners, which are bound to this
     * progress.
     */
    private fun bindStages(progressBean: PlayProgressBean) {
        progressBean.stages?.forEach {
            it.items?.forEachIndexed { index, item ->
                item.isLastStageItem = index == (it.items?.size ?: 0) - 1
            }
        }

        if (lastStageItem != null) {
            progressBean.stages?.forEach {
                it.items?.forEach { item ->
                    if (item.stage == lastStageItem?.stage &&
                        item.cursor == lastStageItem?.cursor &&
                        item.title == lastStageItem?.title &&
                        item.topTitle == lastStageItem?.topTitle
                    ) {
                        // Items match on stage, cursor, title and topTitle, and the last match
                        // wins. A later reopen then uses the object from the fresh progress, not
                        // the old one.
                        lastStageItem = item
                    }
                }
            }
        }

        // When stages is null, the pager keeps its old pages.
        progressBean.stages?.let {
            pagerAdapter.clear()
            pagerAdapter.addStages(it)
        }

        // Only images and default actions do something; video and unknown types are ignored.
        pagerAdapter.setOnHeadActionClickListener { s, action ->
            when (action.type) {
                "images" -> {
                    showFragment(
                        R.id.fragment_cv,
                        StageToneTipsFragment.newInstance(),
                    )
                }

                "video" -> {
                }

                "default" -> {
                    dispatchHeadAction(s, progressBean, action)
                }
            }
        }
        //分享卡片点击回调
        pagerAdapter.setOnShareCardClickListener { share ->
            if (share.style == "game") {
                showFragment(
                    R.id.fragment_cv,
                    ShareGameCardFragment.newInstance(share),
                )
            } else {
                showFragment(
                    R.id.fragment_cv,
                    ShareCardFragment.newInstance(share),
                )
            }
        }
        //进入弹奏器
        pagerAdapter.setOnStageItemClickListener { item ->
            openStageItem(progressBean, item)
        }
        // 弹唱投票
        pagerAdapter.setOnStageClickListener { stage, _ ->
            if (stage.didVote <= 0) {
                playProgress?.sheet?.run {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.emptyView.startLoading()
                    viewModel.singVote(id.toString())
                }
            }
        }
    }

    /**
     * Opens the stage's first item with the given play mode; does nothing when items is null.
     */
    private fun openFirstStageItem(
        s: Stage,
        sheet: PlayProgressBean,
        playMode: String,
    ) {
        val item = s.items?.let { it.first() }
        item?.let { openStageItem(sheet, it, playMode) }
    }

    /**
     * Builds a new navigator and indicator adapter on every progress result. An indicator click
     * selects the page and asks for lazy stave or sing data for that stage.
     */
    private fun setupStageNavigator(sheet: PlayProgressBean) {
        binding.indicatorFl.visibility = View.VISIBLE
        val navigator = cn.ixdalia.pianist.widget.DivisionNavigator(requireActivity())
        navigator.adjustMode = true
        navigator.indicatorType = indicatorType
        navigator.setStageList(sheet.stages)
        val adapter = StageIndicatorAdapter(requireContext())
        sheet.stages?.let {
            adapter.updateStages(it)
        }
        adapter.setIndicatorType(indicatorType)
        adapter.setItemClickListener { index ->
            binding.stageViewpager.currentItem = index
            sheet.stages?.get(index)?.let { stage ->
                requestStave(stage)
                requestSingOrVote(stage)
            }
        }
        navigator.adapter = adapter
        stageNavAdapter = adapter
        val params = binding.stageIndicator.layoutParams
        // Example: 4 stages on a phone make the indicator 4 × 120dp wide in pixels; null stages
        // count as 1.
        val itemSize =
            (if (DeviceUtils.isTablet(requireContext())) 210 else 120).dpToPx()
        params.width = (itemSize * (sheet.stages?.size ?: 1)).toInt()
        binding.stageIndicator.navigator = navigator

        // Page changes store stageIndex, which openStageItem reads to limit sound-only mode to
        // stage 0.
        ViewPagerHelper.bind(
            binding.stageIndicator, binding.stageViewpager
        ) { index ->
            stageIndex = index
            scrollToNotation(index)
        }
        //load enter animation
        if (firstLoad) {
            // Only the first load animates; later loads just reselect the saved stageIndex on the
            // indicator.
            playStageEnterAnimation()
            firstLoad = false
        } else {
            binding.stageIndicator.onPageSelected(stageIndex)
        }
    }

    /**
     * Checks run in a fixed order, and the first that fires shows its dialog or page and returns:
     * flash card, keyboard prompt (skipped for playSing), VIP, unconfirmed difficulty reminder,
     * trial VIP, notation with nothing connected, then sound-only mode outside stage 0. When all
     * pass, a player fragment is built, registered with the host for refresh, shown, and
     * remembered in lastStageItem.
     */
    private fun openStageItem(
        sheet: PlayProgressBean,
        item: StageItem,
        playMode: String? = null,
    ) {
        //卡片曲库，直接打开卡片
        if (item.flashCard != null) {
            flashCardDialog.setFlashCard(item.flashCard)
            flashCardDialog.show()
            return
        }

        val canPlayNotation: Boolean
        var playIsSing = false

        if (item.promptKeyboard && "playSing" != item.style) {
            connectPianoDialog.show()
            return
        }
        if (item.needVip) {
            showFragment(
                R.id.fragment_cv,
                VipProductsFragment.newInstance(sheet.vipPrompt),
            )
            return
        }
        // The reminder returns even when confirmed, so the user clicks again and isReminded lets
        // it through. When the progress has no sheet, it returns without a dialog.
        if (item.remindDifficulty && !isReminded) {
            sheet.sheet?.let {
                remindDialog.setStar(it.star)
                remindDialog.setOnConfirmListener { isReminded = true }
                remindDialog.show()
            }
            return
        }
        // Reads the stored progress rather than the sheet argument, so the trial VIP check follows
        // the latest load.
        playProgress?.let {
            if (it.experienceVip) {
                trialVipDialog.show()
                trialVipDialog.setMessage(getString(R.string.trail_vip_tip))
                return
            }
        }

        val total = sheet.total.toString()
        val title: String
        // Recite items lock the keyboard and hide stars on every stack entry, and take their title
        // from topTitle.
        if ("recite" == item.title) {
            item.stack?.forEach { it.blockKeyboard = true }
            item.stack?.forEach { it.showPlayStar = false }
            title = item.topTitle ?: ""
        } else {
            title = item.title ?: ""
        }

        if ("notation" == item.style) {
            canPlayNotation = true
            //无钢琴时不可弹奏
            if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                connectPianoDialog.show()
                connectPianoDialog.setMessage(R.string.notation_connectpiano_warn)
                return
            }
        } else {
            canPlayNotation = false
        }

        if (DeviceManager.isDeviceConnectedSound()) {
            //延音模式，无法进入除第一个阶段外的其它阶段
            if (stageIndex != 0) {
                if (!DeviceManager.isDeviceConnected()) {
                    soundModeDialog.show()
                    soundModeDialog.setMessage(resources.getString(R.string.sound_mode_only_support_right))
                    soundModeDialog.setOkText(resources.getString(R.string.ok))
                    soundModeDialog.setHideCancelButton(true)
                    return
                }
            }
        }
        if ("playSing" == item.style) {
            playIsSing = true
        }
        val fragment = PianoPlayerFragment.newInstance(
            sheetId,
            title,
            total,
            sheet,
            item,
            indicatorType,
            playMode,
            canPlayNotation,
            playIsSing,
        )
        val activity = requireActivity()
        // Registered only when the host is SheetPlayerActivity and is not finishing; the fragment
        // is shown either way.
        if (!activity.isFinishing && activity is SheetPlayerActivity) {
            activity.registerRefresh(
                "play_fragment_tag",
                fragment,
            )
        }
        showFragment(R.id.fragment_cv, fragment)
        lastStageItem = item
    }

    /**
     * Hides the count when the progress stage is above 2. Otherwise it shows title/total for the
     * item at the progress cursor, with title and slash set to 18dp. Example: title 3, total 8
     * gives "3/8" with the span over the first two characters "3/". On stage 2, an unlocked stage
     * shows "1" as the title.
     */
    private fun updateStageCount(sheet: PlayProgressBean) {
        if (sheet.stage > 2) {
            binding.totalTv.visibility = View.GONE
            return
        } else {
            binding.totalTv.visibility = View.VISIBLE
        }
        // An empty item list keeps the label visible with its previous text.
        if (sheet.stages?.get(sheet.stage)?.items?.isEmpty() == true) {
            return
        }

        val cursor = sheet.stages?.get(sheet.stage)?.items?.get(sheet.cursor)
        var title = cursor?.title ?: ""
        val total = sheet.total.toString()
        if (sheet.stage == 2) {
            if (!sheet.stages?.get(sheet.stage)?.locked!!) {
                title = "1"
            }
        }
        binding.totalTv.let { numTv ->
            val builder = SpannableStringBuilder()
            builder.append(title)
            builder.append("/")
            builder.append(total)
            // 设置span为一个绝对的大小不依赖设备
            builder.setSpan(
                android.text.style.AbsoluteSizeSpan(18, true),
                0,
                title.length + 1,
                android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
            )
            numTv.text = builder
        }
    }

    /***
     * @param [stage] 分组索引
     */
    private fun scrollToNotation(stage: Int) {
        runSafely {
            val stageItem = pagerAdapter.stages[stage].items?.find { it.style == "notation" }
        }
    }

    /**
     * Scans only when a past connection is stored and neither MIDI nor sound is connected now.
     */
    private fun autoConnectDevice() {
        val isConnected = PreferenceStore.getInstance().get("already_Connected", false)
        if (isConnected) {
            if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                //扫描设备并进行连接
                DeviceManager.scanAndConnect()
            }
        }
    }

    /**
     * Slides the pager in. When the animation ends, it jumps to the progress stage only if
     * stageAutoRefresh is true and progress has loaded. STAGE_NORMAL and STAGE_REFRESH turn the
     * jump off; onReceiveArgs and CONTINUE_PLAY turn it on.
     */
    private fun playStageEnterAnimation() {
        val animation = AnimationUtils.loadAnimation(
            requireActivity(), R.anim.player_stage_bottom_toup,
        )

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (stageAutoRefresh) {
                    playProgress?.let { binding.stageViewpager.currentItem = it.stage }
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })

        binding.stageViewpager.startAnimation(animation)

    }

    // 上报设备状态并刷新进度
    private fun reportDeviceState() {
        // Its result reaches onSheetLoaded through the playProgress observer.
        runSafely {
            val deviceInfo = DeviceManager.getDeviceInfo()?.getDeviceInfo()
            val primeId = deviceInfo?.manufacturerId
            //是否链接了钢琴
            val isConnected = PreferenceStore.getInstance().get("already_Connected", false)
            val connectedPiano = !isConnected

            // With sound connected it sends "1" and false in place of the manufacturer id and the
            // inverted already_Connected flag.
            if (DeviceManager.isDeviceConnectedSound()) {
                //声音收录模式，上传
                viewModel.playProgress("1", sheetId, false, indicatorType)
            } else {
                viewModel.playProgress(primeId, sheetId, connectedPiano, indicatorType)
            }
        }
    }

    /**
     * MIDI设备连接状态监听器
     */
    private inner class DeviceStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
            runToastOnActivity(R.string.connecting)
        }

        override fun onDeviceOpen(device: PPDevice?) {
            PreferenceStore.getInstance().put("already_Connected", true)
            if (needOnStart) {
                needRefreshData = true
                reportDeviceState()
                playAfterOnStart = true
                needOnStart = false
            }
        }

        override fun onDeviceClosed(device: PPDevice?, isForced: Boolean, status: String) {
            PreferenceStore.getInstance().put("already_Connected", false)
            if (needOnStart) {
                needRefreshData = true
                reportDeviceState()
                playAfterOnStart = true
                needOnStart = false
            }
        }
    }

    /**
     * Returns null when the pager has no stages or the stage's item list is null.
     */
    private fun findStageItem(stage: Int, cursor: Int): StageItem? {
        return if (pagerAdapter.stages.isNotEmpty()) {
            pagerAdapter.stages[stage].items?.get(cursor)
        } else {
            null
        }
    }

    /**
     * Moves the reopen target to the item at stage and cursor, and leaves it unchanged when none
     * is found.
     */
    override fun onResize(stage: Int, cursor: Int) {
        findStageItem(stage, cursor)?.let {
            lastStageItem = it
        }
    }

    companion object {
        const val TAG = "sheet_stage_fragment_tag"

        /**
         * Writes the sheetId and indicatorType keys that initData reads back.
         */
        fun newInstance(sheetId: String, indicatorType: String?) =
            SheetStageFragment().apply {
                arguments = Bundle().apply {
                    putString("sheetId", sheetId)
                    putString("indicatorType", indicatorType)
                }
            }
    }

}
