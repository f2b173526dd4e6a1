/*
 * Builds the practice home tab: it inflates its view binding, creates one adapter per section,
 * asks HomeViewModel to load data, and renders each result through LiveData observers. Loads start
 * from initData, from refreshDeviceState (on resume and when shown again), from the onUserEvent
 * stop-play event and from the pull-to-refresh and error-reload listeners. Results arrive at
 * updateHomeContent, updateUserInfo, showGlobalNotify and checkUpgrade. initViews must run before
 * any observer fires, because it creates the lateinit adapters that updateHomeContent and
 * bindListeners use. The handler and the device-connect listener are shared across the fragment's
 * lifetime and are released in onDestroyView. isVip, set from loaded user data, decides whether a
 * connected device switches the title icon to the animated one.
 */
package cn.ixdalia.pianist.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomePracticeSheetsAdapter
import cn.ixdalia.pianist.adapter.HomeRecentSheetsAdapter
import cn.ixdalia.pianist.adapter.HomeRecentSheetsNotationAdapter
import cn.ixdalia.pianist.adapter.HomeRecentSheetsRhythmAdapter
import cn.ixdalia.pianist.adapter.HomeTogetherSheetsAdapter
import cn.ixdalia.pianist.adapter.RecentSheetPagerAdapter
import cn.ixdalia.pianist.adapter.RecommendVideosAdapter
import cn.ixdalia.pianist.adapter.TopEntriesAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentTabPracticeBinding
import cn.ixdalia.pianist.event.HomeTabEvent
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Banner
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.GlobalMsgBean
import cn.ixdalia.pianist.pojo.PracticeBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ShareCard
import cn.ixdalia.pianist.pojo.UpgradeBean
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import app.router.PopRouter
import navigation.DefaultNavigationCallback
import java.util.Calendar
import java.util.Date
import com.alibaba.android.arouter.launcher.ARouter
import app.log.DateUtils
import app.log.PreferenceStore
import app.util.dpToPx
import app.util.loadUrl
import app.util.runSafely
import app.util.showDialogSafely
import app.util.showToastNow
import app.dialog.CheckBetaVersionDialog
import app.dialog.CheckVersionDialog
import app.util.StatusBarUtil
import image.BannerImageLoader
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 练习
 */
class PracticeTabFragment : BaseVMFragment2_0<HomeViewModel, FragmentTabPracticeBinding>(), ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Each adapter below is created in initViews and filled by updateHomeContent; touching one
     * before initViews runs throws UninitializedPropertyAccessException.
     */
    lateinit var mHomePracticeAdapter: HomePracticeSheetsAdapter
    lateinit var mRecentSheetPagerAdapter: RecentSheetPagerAdapter
    lateinit var mHomeRecentSheetsAdapter: HomeRecentSheetsAdapter
    lateinit var mHomeTogetherSheetsAdapter: HomeTogetherSheetsAdapter
    lateinit var mHomeRecentSheetsNotationAdapter: HomeRecentSheetsNotationAdapter
    lateinit var mHomeRecentSheetsRhythmAdapter: HomeRecentSheetsRhythmAdapter
    lateinit var mTopEntriesAdapter: TopEntriesAdapter
    lateinit var mRecommendVideosAdapter: RecommendVideosAdapter
    /**
     * Set from user.is_vip in updateHomeContent and cleared on the stop-play user event;
     * DeviceConnectListener.onDeviceOpen reads it to decide whether to start the animated icon.
     */
    private var isVip: Boolean = false
    /**
     * Created on first use in showNormalUpgrade and reused for later upgrade results.
     */
    private var forceUpgradeDialog: CheckVersionDialog? = null
    /**
     * Created on first use in showBetaUpgrade and reused, so the listener and texts are set again
     * on the same instance each time.
     */
    private var betaUpgradeDialog: CheckBetaVersionDialog? = null

    /**
     * Registered with DeviceManager at the end of initViews and unregistered in onDestroyView, so
     * each registration has a matching removal.
     */
    private val deviceListener = DeviceConnectListener()
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment; it
     * runs the delayed adapter refresh and the delayed room navigation, and both are dropped in
     * onDestroyView.
     */
    private val handler = Handler()
    /**
     * The protocol is read at each use, so a device connected after the fragment was constructed
     * is reached.
     */
    private val deviceProtocol: IDeviceProtocol? get() = DeviceManager.deviceProtocol

    /**
     * One dialog instance is reused for every share click; showShareDialog shows it and then
     * passes it the log id and card.
     */
    private val shareCardDialog: ShareCardDialogFragment by lazy {
        ShareCardDialogFragment()
    }
    /**
     * A single lazily created dialog receives each notify payload from showGlobalNotify.
     */
    private val notifyDialog by lazy {
        NotifyDialogFragment()
    }
    /**
     * A single instance is reused for replays; the isAdded check in the replay callback keeps it
     * from being shown twice at once.
     */
    private val rhythmScoreFragment: TogetherPlayRhythmScoreFragment by lazy {
        TogetherPlayRhythmScoreFragment()
    }

    /**
     * On the stop-play event the VIP flag drops to false before the reload, so a device that opens
     * before the new user data arrives does not start the animated icon.
     */
    override fun onUserEvent(event: UserEvent) {
        if (event.msg == UserEvent.STOP_PLAY) {
            isVip = false
            viewModel.loadHomeTab(HomeViewModel.HomeTab.PracticeTab)
            viewModel.loadHomeTab(HomeViewModel.HomeTab.NumberEntriesTab)
        }
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTabPracticeBinding {
        return FragmentTabPracticeBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel<HomeViewModel>()
    }

    /**
     * Expression body: the first data load is the same sequence as refreshHomeData.
     */
    override fun initData() = refreshHomeData()

    /**
     * Starts every load this tab needs; the practice tab content and user info are requested
     * through refreshDeviceState at the end.
     */
    private fun refreshHomeData() {
        //获取导航标签
        viewModel.loadHomeTab(HomeViewModel.HomeTab.NumberEntriesTab)

        //获取个人信息
        viewModel.getUserInfo()
        //检测程序版本
        val now = System.currentTimeMillis()
        // Stores the timestamp of the previous refresh; the 0 default makes the very first run
        // look like an earlier day, so the upgrade check runs.
        val preTime = PreferenceStore.getInstance().get("current_time", 0L)
        // The check runs only when the stored time is not today according to DateUtils.isToday;
        // later refreshes on the same day find today's timestamp and skip it.
        if (!DateUtils.isToday(preTime.toString().toLong())) {
            viewModel.checkUpgrade()
        }
        // Written after the comparison on every refresh, so the next refresh compares against this
        // call's time.
        PreferenceStore.getInstance().put("current_time", now)
        //获取通知
        viewModel.checkMsg()

        //刷新设备状态
        refreshDeviceState()
    }

    /**
     * Order matters: every adapter is created and attached before bindListeners registers
     * callbacks on them, and the empty view shows loading until updateHomeContent gets its first
     * result.
     */
    override fun initViews() {

        binding?.viewModel = viewModel

        mTopEntriesAdapter = TopEntriesAdapter()
        binding.topEntriesRv.adapter = mTopEntriesAdapter
        binding.topEntriesRv.layoutManager = ScrollGridLayoutManager(context, 2)

        // Two-column spacing: even positions get an 8dp right inset and odd positions an 8dp left
        // inset, giving a 16dp gap between columns and no extra outer margin.
        binding.topEntriesRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Position 4 gives 4 % 2 = 0, the left column; position 5 gives 1, the right
                // column.
                val flag: Int =
                    if (parent.getChildAdapterPosition(view) % 2 == 0) 0 else 1
                if (flag == 0) {
                    outRect.right = 8.dpToPx().toInt()
                } else {
                    outRect.left = 8.dpToPx().toInt()
                }

            }
        })

        // Two columns; updateHomeContent feeds it at most two videos.
        mRecommendVideosAdapter = RecommendVideosAdapter()
        binding.recommendVideosRv.adapter = mRecommendVideosAdapter
        binding.recommendVideosRv.layoutManager = ScrollGridLayoutManager(context, 2)

        mHomePracticeAdapter = HomePracticeSheetsAdapter()
        binding.recommendSheetsRv.adapter = mHomePracticeAdapter
        binding.recommendSheetsRv.layoutManager = ScrollGridLayoutManager(context, 3)
        // Three-column spacing that keeps every gap equal to floor. With floor = 36px, column 0
        // gets left 36 and right 12, column 1 gets 24 and 24, column 2 gets 12 and 36, so each
        // inner gap is 12 + 24 = 36 and each outer edge is 36.
        binding.recommendSheetsRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val floor = 12.dpToPx().toInt()
                val column = parent.getChildAdapterPosition(view) % 3
                // Evaluated as (column * floor) / 3 in integer arithmetic, so each inset is
                // truncated to whole pixels.
                outRect.left = floor - column * floor / 3
                outRect.right = (column + 1) * floor / 3
            }
        })
        //第一次练习模块初始化
        mRecentSheetPagerAdapter = RecentSheetPagerAdapter()
        // The top-entry click is wired here rather than in bindListeners; it passes both the entry
        // uri and title to the router.
        mTopEntriesAdapter.setEntryClickCallback { uri, title ->
            PopRouter.navigate(uri, title)
        }

        // Share clicks from the pager and from the recent-sheets list (wired in bindListeners)
        // both open the same shared dialog.
        mRecentSheetPagerAdapter.setShareClickCallback { logId: String, shareCard: ShareCard ->
            showShareDialog(logId, shareCard)
        }

        //第二次练习模块初始化
        mHomeRecentSheetsAdapter = HomeRecentSheetsAdapter()
        binding.recyclerPracticeRecent.adapter = mHomeRecentSheetsAdapter
        binding.recyclerPracticeRecent.layoutManager = ScrollLinearLayoutManager(context)

        mHomeTogetherSheetsAdapter = HomeTogetherSheetsAdapter()
        binding.recyclerPracticeTogether.adapter = mHomeTogetherSheetsAdapter
        binding.recyclerPracticeTogether.layoutManager = ScrollLinearLayoutManager(context)

        //第三次节奏练习模块初始化
        mHomeRecentSheetsRhythmAdapter = HomeRecentSheetsRhythmAdapter()
        binding.recyclerPracticeRhythm.adapter = mHomeRecentSheetsRhythmAdapter
        binding.recyclerPracticeRhythm.layoutManager = ScrollLinearLayoutManager(context)

        //第四次视奏模式初始化
        mHomeRecentSheetsNotationAdapter = HomeRecentSheetsNotationAdapter()
        binding.recyclerPracticePlayAndSing.adapter = mHomeRecentSheetsNotationAdapter
        binding.recyclerPracticePlayAndSing.layoutManager = ScrollLinearLayoutManager(context)

        // The pager pages are indexed 0, 1, 2; the header clicks in bindListeners select them and
        // onPageSelected restyles the headers.
        binding.recentSheetsRvViewpager.adapter = mRecentSheetPagerAdapter
        binding.recentSheetsRvViewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        DeviceInfo.initData(PNApp.context)

        // Content stays hidden behind the loading view until updateHomeContent swaps them on
        // success or shows the error state.
        binding.emptyView.visibility = View.VISIBLE
        binding.nestSwipeRefreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()

        adjustTopPadding()
        bindListeners()
        setupGuideText()
        measureScreen()

        // Registered last, after the views it touches have been set up; the listener changes bleIv
        // and voiceIv.
        DeviceManager.addOnDeviceConnectStateListener(deviceListener)
    }

    /**
     * The observers use the fragment itself as lifecycle owner, so they stay active for the
     * fragment's lifetime rather than the view's.
     */
    override fun initListeners() {
        viewModel.practice.observe(this@PracticeTabFragment, ::updateHomeContent)
        viewModel.userData.observe(this@PracticeTabFragment, ::updateUserInfo)
        viewModel.globalMsg.observe(this@PracticeTabFragment, ::showGlobalNotify)
        viewModel.upgrade.observe(this@PracticeTabFragment, ::checkUpgrade)
    }

    /**
     * Renders one practice result. Sections are handled in a fixed order, and later ones can
     * override earlier visibility choices: recommended sheets show first and hide every record
     * module, then each non-empty record list hides the recommendation views and shows its own
     * module.
     */
    private fun updateHomeContent(result: Result<PracticeBean>) {
        // Cleared before the type check, so the pull-to-refresh spinner stops on both success and
        // error.
        binding.nestSwipeRefreshLayout.isRefreshing = false
        if (result is Result.Success) {
            binding.emptyView.visibility = View.GONE
            binding.nestSwipeRefreshLayout.visibility = View.VISIBLE
            binding.likeCountTv.text =
                if (result.data.likeCount > 0) result.data.likeCount.toString() else "0"
            binding.likeTv.visibility =
                if (result.data.likeBadge > 0) View.VISIBLE else View.GONE
            // The config entries are stored app-wide through PNApp before any adapter is refilled.
            PNApp.configEntries = result.data.configEntries
            // These three adapters are cleared here and refilled below; the record-list adapters
            // are cleared only inside their own blocks, when data is present.
            mTopEntriesAdapter.clear()
            mRecommendVideosAdapter.clear()
            mHomePracticeAdapter.clear()

            // 徽章提醒，无数据时隐藏
            result.data.badgeRemind?.let {
                // When badgeRemind is null the else branch hides the row, so a stale reminder from
                // a previous load does not stay visible.
                binding.badgeRemindLl.visibility = View.VISIBLE
                binding.badgeRemindTv.text = it.title
                // The click reads result.data.badgeRemind again; it is non-null here because this
                // listener is set only inside the non-null branch.
                binding.badgeRemindLl.setOnClickListener {
                    PopRouter.navigate(result.data.badgeRemind!!.uri)
                }
            } ?: run {
                binding.badgeRemindLl.visibility = View.GONE
            }

            // 推荐曲谱最多显示3个，并隐藏各练习记录模块
            result.data.recommendSheets?.let {
                // Caps the list at three: five items give subList(0, 3), and two items are added
                // as they are.
                if (it.items.size >= 3) {
                    mHomePracticeAdapter.addAll(it.items.subList(0, 3))
                } else {
                    mHomePracticeAdapter.addAll(it.items)
                }
                // The record modules are hidden here so that the blocks below can reveal only
                // those that have data.
                binding.recommendLayout.visibility = View.VISIBLE
                binding.recommendTitleLl.visibility =
                    if (it.items.isNotEmpty()) View.VISIBLE else View.GONE
                binding.recommendSheetsRv.visibility = View.VISIBLE
                binding.rlPracticeRecent.visibility = View.GONE
                binding.recyclerPracticeRecent.visibility = View.GONE
                binding.rlPracticeTogether.visibility = View.GONE
                binding.recyclerPracticeTogether.visibility = View.GONE
                binding.rlPracticeRhythm.visibility = View.GONE
                binding.recyclerPracticeRhythm.visibility = View.GONE
                binding.recentPracticeIndicatorLl.visibility = View.GONE
                binding.recyclerPracticePlayAndSing.visibility = View.GONE
            }

            // Recent sheets hide the recommended grid and its title but do not touch
            // recommendLayout, which the later non-empty blocks hide.
            result.data.recentSheets?.let {
                mHomeRecentSheetsAdapter.clear()
                mHomeRecentSheetsAdapter.addAll(it.items)
                binding.recommendSheetsRv.visibility = View.GONE
                binding.recommendTitleLl.visibility = View.GONE
                binding.rlPracticeRecent.visibility = View.VISIBLE
                binding.recyclerPracticeRecent.visibility = View.VISIBLE
                // A full rebind of the recent list runs 10 seconds later; onDestroyView removes it
                // if the view goes first.
                handler.postDelayed({ mHomeRecentSheetsAdapter.notifyDataSetChanged() }, 10000)
            }

            // For this and the next two lists, null leaves the current visibility as it is, while
            // an empty list hides the module.
            result.data.togetherPlayList?.let {
                if (it.isNotEmpty()) {
                    mHomeTogetherSheetsAdapter.clear()
                    mHomeTogetherSheetsAdapter.addAll(it)
                    binding.recommendLayout.visibility = View.GONE
                    binding.recommendSheetsRv.visibility = View.GONE
                    binding.recommendTitleLl.visibility = View.GONE
                    binding.rlPracticeTogether.visibility = View.VISIBLE
                    binding.recyclerPracticeTogether.visibility = View.VISIBLE
                } else {
                    binding.rlPracticeTogether.visibility = View.GONE
                    binding.recyclerPracticeTogether.visibility = View.GONE
                }
            }

            result.data.rhythmPlayList?.let {
                if (it.isNotEmpty()) {
                    mHomeRecentSheetsRhythmAdapter.clear()
                    mHomeRecentSheetsRhythmAdapter.addAll(it)
                    binding.recommendLayout.visibility = View.GONE
                    binding.recommendSheetsRv.visibility = View.GONE
                    binding.recommendTitleLl.visibility = View.GONE
                    binding.rlPracticeRhythm.visibility = View.VISIBLE
                    binding.recyclerPracticeRhythm.visibility = View.VISIBLE
                } else {
                    binding.rlPracticeRhythm.visibility = View.GONE
                    binding.recyclerPracticeRhythm.visibility = View.GONE
                }
            }

            // The stave list drives the play-and-sing list and the header
            // recentPracticeIndicatorLl, whose click opens the sheet list with type "2".
            result.data.stavePlayList?.let {
                if (it.isNotEmpty()) {
                    mHomeRecentSheetsNotationAdapter.clear()
                    mHomeRecentSheetsNotationAdapter.addAll(it)
                    binding.recommendLayout.visibility = View.GONE
                    binding.recommendSheetsRv.visibility = View.GONE
                    binding.recommendTitleLl.visibility = View.GONE
                    binding.recentPracticeIndicatorLl.visibility = View.VISIBLE
                    binding.recyclerPracticePlayAndSing.visibility = View.VISIBLE
                } else {
                    binding.recentPracticeIndicatorLl.visibility = View.GONE
                    binding.recyclerPracticePlayAndSing.visibility = View.GONE
                }
            }

            // 最后一个入口为会员入口，默认灰色图标
            val topEntries = result.data.topEntries
            // Each entry's countdown is reset to -1 here; only updateVipRechargeTime can set a
            // countdown, and only on the last entry.
            for (entry in topEntries) {
                entry.newRechargeTime = -1
            }
            // The last entry is treated as the membership entry, so topEntries must be non-empty
            // because last() throws on an empty list; it starts grey until the user block picks an
            // icon.
            val vipEntry = topEntries.last()
            vipEntry.iconRes = R.drawable.icon_vip_grey
            // The badge count of the membership entry is passed to PNApp.
            PNApp.setBadgeCount(vipEntry.badge)
            mTopEntriesAdapter.addAll(topEntries)

            if (!result.data.recommendVideos.isNullOrEmpty()) {
                // Shows at most two videos; with one video take(2) returns just that one.
                mRecommendVideosAdapter.addAll(result.data.recommendVideos.take(2))
            }
            showBanners(result.data.banner)

            // With no user object, the membership icon stays grey and isVip keeps its earlier
            // value.
            result.data.user?.let { user ->
                if (!TextUtils.isEmpty(user.nickname_color)) {
                    // nickname_color must be in a format Color.parseColor accepts, such as
                    // #RRGGBB, because it throws IllegalArgumentException otherwise.
                    binding.userNameTv.setTextColor(Color.parseColor(user.nickname_color))
                }
                PNApp.setVip(user.is_vip)
                isVip = user.is_vip
                // vip_level 1 and 2 pick their own icons; any other value, including 0, falls back
                // to grey.
                result.data.topEntries.last().iconRes = when (user.vip_level) {
                    1 -> R.drawable.icon_vip
                    2 -> R.drawable.icon_svip
                    else -> R.drawable.icon_vip_grey
                }
                // Notifies only the last position so the membership entry rebinds with its new
                // icon.
                mTopEntriesAdapter.notifyItemChanged(result.data.topEntries.size - 1)
                PNApp.setNickname(user.nickname)
                PNApp.isInternal = user.is_internal
                PNApp.setVipLevel(user.vip_level)
                // Runs after mTopEntriesAdapter.addAll, because updateVipRechargeTime writes into
                // the adapter's last item.
                if (result.data.chargeReward) {
                    updateVipRechargeTime(user.date_created)
                }
            }

            // The stave and rhythm lists also feed the pager pages, separately from the vertical
            // lists filled above.
            result.data.stavePlayList?.let {
                mRecentSheetPagerAdapter.setNotationRecentSheets(it)
            }
            // The rhythm header text is hidden when the list is empty and left as it is when the
            // list is null.
            result.data.rhythmPlayList?.let {
                binding.rhythmPracticeTv.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                mRecentSheetPagerAdapter.setRhythmRecentSheets(it)
            }
        } else if (result is Result.Error) {
            binding.emptyView.visibility = View.VISIBLE
            binding.nestSwipeRefreshLayout.visibility = View.GONE
            binding.emptyView.showError()
            // The toast needs an attached activity; when the fragment is detached it is skipped.
            activity?.let { showToastNow(it, result.exception.message) }
        }
    }

    /**
     * A null bean is taken to mean no signed-in user, and the header falls back to the signed-out
     * look.
     */
    private fun updateUserInfo(bean: UserBean?) {
        if (bean != null) {
            binding.userInfoLl.visibility = View.VISIBLE
            PNApp.setUser(bean)
            binding.userIv.loadUrl(bean.avatar, R.drawable.icon_avatar_default)
            binding.moreSheetLl.visibility = View.GONE
            binding.userNameTv.text = bean.nickname
        } else {
            // The nickname color set by updateHomeContent is reset to gray here, so a signed-out
            // header does not keep a member's color.
            binding.userInfoLl.visibility = View.GONE
            binding.userIv.setImageResource(R.drawable.icon_avatar_default)
            // Defaults to true, so the link to more sheets shows unless the preference was stored
            // as false.
            val needShowMoreSheet =
                PreferenceStore.getInstance().get("needShowMoreSheetLl", true)
            binding.moreSheetLl.visibility = if (needShowMoreSheet) View.VISIBLE else View.GONE
            binding.userNameTv.text = getString(R.string.login_not_sign_in)
            binding.userNameTv.setTextColor(resources.getColor(R.color.textFontColorGray))
        }
    }

    /**
     * Only a successful result with a non-null notify payload opens the dialog; errors are
     * ignored.
     */
    private fun showGlobalNotify(result: Result<GlobalMsgBean>) {
        if (result is Result.Success) {
            result.data.notify?.let {
                notifyDialog.setNotify(it)
                notifyDialog.show(childFragmentManager, "notify")
            }
        }
    }

    /**
     * An upgrade dialog opens only when the result has a non-empty download URL; errors and empty
     * URLs show nothing.
     */
    private fun checkUpgrade(result: Result<UpgradeBean>) {
        if (result is Result.Success) {
            if (!TextUtils.isEmpty(result.data.downloadUrl)) {
                showUpgrade(result.data)
            }
        }
    }

    /**
     * Wires every click and scroll listener; it needs the adapters from initViews, which calls it
     * after creating them.
     */
    private fun bindListeners() {
        // A pull refresh reloads only the practice content and user info; it does not repeat the
        // upgrade or message checks in refreshHomeData.
        binding.nestSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadHomeTab(HomeViewModel.HomeTab.PracticeTab)
            viewModel.getUserInfo()
        }
        // Puts the loading view back before reloading, so the error view does not stay visible
        // while the request is pending.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.nestSwipeRefreshLayout.visibility = View.GONE
            binding.emptyView.showLoading()
            viewModel.loadHomeTab(HomeViewModel.HomeTab.PracticeTab)
            viewModel.getUserInfo()

        }
        binding.userIv.setOnClickListener{
            ARouter.getInstance().build("/pop/Mine")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        // Fires after the title layout is laid out; onGlobalLayout removes this listener on its
        // first call and installs the scroll handler once.
        binding.titleLl.viewTreeObserver.addOnGlobalLayoutListener(this)


        binding.llVipCenter.setOnClickListener {
            ARouter.getInstance().build("/pop/VipCenter")
                .navigation(requireContext(), DefaultNavigationCallback())
        }

        binding.collectTv.setOnClickListener {
            ARouter.getInstance().build("/pop/SheetsCollected")
                .navigation(requireContext(), DefaultNavigationCallback())
        }

        binding.likeRl.setOnClickListener {
            ARouter.getInstance().build("/pop/LikedSheetPlays")
                .navigation(requireContext(), DefaultNavigationCallback())
            // The like badge is hidden on tap without waiting for a reload.
            binding.likeTv.visibility = View.GONE
        }

        //更多
        binding.moreSheetLl.setOnClickListener {
            // Asks the host, through EventBus, to switch to tab index 1.
            EventBus.getDefault().post(
                HomeTabEvent(HomeTabEvent.SWITCH_TAB, 1)
            )
        }

        // Opens piano settings with a slide-up transition, then swaps back to the plain device
        // icon.
        binding.voiceIv.setOnClickListener {
            ARouter.getInstance().build("/pop/PianoSetting")
                .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                .navigation(requireContext(), DefaultNavigationCallback())
            binding.voiceIv.visibility = View.GONE
            binding.bleIv.visibility = View.VISIBLE
            // The voice icon's drawable must be an AnimationDrawable, because the cast throws
            // otherwise; the same cast appears in DeviceConnectListener.
            var animation = binding.voiceIv.drawable as AnimationDrawable
            animation.stop()
        }

        // The three header clicks select pages 0, 1 and 2, matching the branches in onPageSelected
        // below.
        binding.recentPracticeLl.setOnClickListener {
            binding.recentSheetsRvViewpager.currentItem = 0
        }

        binding.notationTitleLl.setOnClickListener {
            binding.recentSheetsRvViewpager.currentItem = 1
        }


        binding.rhythmPracticeLl.setOnClickListener {
            binding.recentSheetsRvViewpager.currentItem = 2
        }
        // Restyles the three headers for the selected page: the selected header gets
        // textFontColorGray and a visible bar, the other two get textFontColorOpacity and an
        // INVISIBLE bar, which keeps their space in the layout.
        binding.recentSheetsRvViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            //当ViewPager2的子项被选中时回调
            override fun onPageSelected(position: Int) {
                // Positions other than 0, 1 and 2 match no branch and leave the header styles as
                // they are.
                when (position) {
                    0 -> {
                        binding.recentPracticeTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textFontColorGray
                            )
                        )
                        binding.notationTitleTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textFontColorOpacity
                            )
                        )
                        binding.rhythmPracticeTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textFontColorOpacity
                            )
                        )
                        binding.recentPracticeBar.visibility = View.VISIBLE
                        binding.notationBar.visibility = View.INVISIBLE
                        binding.rhythmPracticeBar.visibility = View.INVISIBLE
                    }

                    1 -> {
                        binding.recentPracticeTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textFontColorOpacity
                            )
                        )
                        binding.notationTitleTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textFontColorGray
                            )
                        )
                        binding.rhythmPracticeTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textFontColorOpacity
                            )
                        )
                        binding.recentPracticeBar.visibility = View.INVISIBLE
                        binding.notationBar.visibility = View.VISIBLE
                        binding.rhythmPracticeBar.visibility = View.INVISIBLE
                    }

                    2 -> {
                        binding.recentPracticeTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textFontColorOpacity
                            )
                        )
                        binding.notationTitleTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textFontColorOpacity
                            )
                        )
                        binding.rhythmPracticeTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.textFontColorGray
                            )
                        )
                        binding.recentPracticeBar.visibility = View.INVISIBLE
                        binding.notationBar.visibility = View.INVISIBLE
                        binding.rhythmPracticeBar.visibility = View.VISIBLE
                    }

                }
                //重绘 ViewPager2,防止出现整个ViewPager2变成空白
                val childRv: View? = binding.recentSheetsRvViewpager
                // The invalidate is posted so it runs after the page change has been handled, and
                // redraws the pager as the inline note above says.
                childRv?.post {
                    val pager: View? = binding.recentSheetsRvViewpager
                    pager?.postInvalidate()
                }
            }
        })


        mRecommendVideosAdapter.setItemClickListener { _, data ->
            PopRouter.navigate(data.uri)
        }


        mHomePracticeAdapter.setItemClickListener { _, data ->
            PopRouter.navigate(data.uri)
        }

        mHomeRecentSheetsAdapter.setOnShareClickCallback { logId: String, shareCard: ShareCard ->
            showShareDialog(logId, shareCard)
        }

        mHomeRecentSheetsAdapter.setItemClickListener { _, data ->
            PopRouter.navigate(data.uri)
        }

        mHomeTogetherSheetsAdapter.setItemClickListener { _, data ->
            PopRouter.navigate(data.uri)

        }
        mHomeRecentSheetsRhythmAdapter.setItemClickListener { _, data ->
            PopRouter.navigate(data.uri)
        }
        mHomeRecentSheetsNotationAdapter.setItemClickListener { _, data ->
            PopRouter.navigate(data.uri)
        }

        // Opens the entry's uri first, then 200 ms later opens the room screen in create mode with
        // an empty house id and the entry's sheet id; the delayed step is dropped if onDestroyView
        // runs first.
        mHomeTogetherSheetsAdapter.setOnTogetherRoomClickCallback {
            PopRouter.navigate(it.uri)
            handler.postDelayed({
                val postcard =
                    ARouter.getInstance().build("/pop/TogetherRoomActivity")
                val extras = Bundle()
                extras.putString("houseId", "")
                extras.putString("joinType", "create")
                extras.putInt("sheetId", it.id)
                postcard.with(extras).navigation(requireContext(), DefaultNavigationCallback())
            }, 200)
        }
        mHomeTogetherSheetsAdapter.setOnReplayClickCallback {
            // The dialog is a single lazy instance, so a second tap while it is still added is
            // ignored instead of adding it again.
            if (!rhythmScoreFragment.isAdded) {
                rhythmScoreFragment.showDialogSafely(
                    childFragmentManager,
                    "changeTone", Bundle().apply {
                        putString("logId", it)
                        putBoolean("isHome", true)
                    }
                )
            }
        }

        // The four header clicks open the same list screen and differ only in the type extra:
        // recent "1", together "4", rhythm "3", stave "2".
        binding.rlPracticeRecent.setOnClickListener {
            val postcard =
                ARouter.getInstance().build("/pop/HomeSheetListActivity")
            val extras = Bundle()
            extras.putString("type", "1")
            postcard.with(extras).navigation(requireContext(), DefaultNavigationCallback())
        }

        binding.rlPracticeTogether.setOnClickListener {
            val postcard =
                ARouter.getInstance().build("/pop/HomeSheetListActivity")
            val extras = Bundle()
            extras.putString("type", "4")
            postcard.with(extras).navigation(requireContext(), DefaultNavigationCallback())

        }
        binding.rlPracticeRhythm.setOnClickListener {
            val postcard =
                ARouter.getInstance().build("/pop/HomeSheetListActivity")
            val extras = Bundle()
            extras.putString("type", "3")
            postcard.with(extras).navigation(requireContext(), DefaultNavigationCallback())
        }
        binding.recentPracticeIndicatorLl.setOnClickListener {
            val postcard =
                ARouter.getInstance().build("/pop/HomeSheetListActivity")
            val extras = Bundle()
            extras.putString("type", "2")
            postcard.with(extras).navigation(requireContext(), DefaultNavigationCallback())
        }

        binding.myCreation.setOnClickListener {
            ARouter.getInstance().build("/pop/MyRhythmCreate")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
    }

    /**
     * Cleans up what the fragment registered for its view: pending handler tasks and the device
     * listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        try {
            // A null token removes every pending callback and message on this handler, including
            // the delayed adapter refresh and the delayed room navigation.
            handler.removeCallbacksAndMessages(null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Pairs with the registration at the end of initViews.
        DeviceManager.removeOnDeviceConnectStateListener(deviceListener)
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, hence the API requirement on this
     * method.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onGlobalLayout() {
        // Runs once: the listener removes itself first, so later layout passes do not add the
        // scroll handler again.
        runSafely {
            binding.titleLl.viewTreeObserver.removeOnGlobalLayoutListener(this@PracticeTabFragment)
            // The title bar, the status bar spacer and the window status bar always get the same
            // RGB base, and only the alpha depends on the scroll offset.
            binding.homeSv.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val scrollYCopy = scrollY.toFloat()
                // 滑动距离不大于0时，标题栏设为透明
                if (scrollYCopy <= 0f) {
                    // At the top the bars are fully transparent and the shadow is hidden.
                    binding.titleLl.setBackgroundColor(Color.argb(0, 0x12, 0x12, 0x14))
                    binding.statusHeightBar.setBackgroundColor(Color.argb(0, 0x12, 0x12, 0x14))
                    binding.titleShadow.visibility = View.GONE
                    requireActivity().window.statusBarColor = Color.argb(0, 0x12, 0x12, 0x14)

                } else if (scrollYCopy > 0 && scrollYCopy <= 50.dpToPx()) {  // 滑动距离在50dp以内时，背景Alpha渐变
                    // A linear fade across the first 50dp. With 50dp = 150px, a scroll of 75px
                    // gives scale 0.5 and alpha 127.
                    val scale = (scrollYCopy / 50.dpToPx().toFloat())  // 当前滑动距离/50dp的比例
                    // The middle band does not touch titleShadow, so it keeps whatever the last
                    // top or past-50dp branch set.
                    val alpha = (255 * scale).toInt()
                    binding.titleLl.setBackgroundColor(Color.argb(alpha, 0x12, 0x12, 0x14))
                    binding.statusHeightBar.setBackgroundColor(Color.argb(alpha, 0x12, 0x12, 0x14))
                    requireActivity().window.statusBarColor = Color.argb(alpha, 0x12, 0x12, 0x14)
                } else { // 滑动距离超过50dp时，将背景色设置为不透明。
                    binding.titleLl.setBackgroundColor(Color.argb(0xff, 0x12, 0x12, 0x14))
                    binding.statusHeightBar.setBackgroundColor(Color.argb(0xff, 0x12, 0x12, 0x14))
                    binding.titleShadow.visibility = View.VISIBLE
                    requireActivity().window.statusBarColor = Color.argb(0xff, 0x12, 0x12, 0x14)
                }
            }
        }
    }

    /**
     * Shown while resumed triggers a device and data refresh. Every other case, including being
     * shown before resume, hides the more-sheets link.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) {
            refreshDeviceState()
        } else {
            try {
                // hasBinding and the view check, together with the catch, keep this from touching
                // a binding that is absent or not yet assigned.
                if (hasBinding() && view != null) {
                    binding.moreSheetLl.visibility = View.GONE
                }
            } catch (e: UninitializedPropertyAccessException) {
            }
        }
    }


    /**
     * Refreshes only when the fragment is both visible and resumed, so a hidden tab does not
     * reload on resume.
     */
    override fun onResume() {
        super.onResume()
        if (!isVisible || !isResumed) {
            return
        }
        refreshDeviceState()
    }

    /**
     * Builds the guide text from two string resources and colors only the second one white.
     */
    private fun setupGuideText() {
        val ssb = SpannableStringBuilder()
        ssb.append(getString(R.string.library_guide))
        val start = ssb.length
        ssb.append(getString(R.string.music))
        val end = ssb.length
        // The span covers [start, end) of the appended music text; SPAN_EXCLUSIVE_INCLUSIVE would
        // also color text appended after it, and nothing is appended later.
        ssb.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    "#FFFFFF"
                )
            ), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.moreTitleTv.text = ssb
    }

    /**
     * Sets the spacer height to the status bar height, so the title bar sits below the status bar.
     */
    private fun adjustTopPadding() {
        binding.statusHeightBar.layoutParams.height =
            StatusBarUtil.getStatusBarHeight(requireContext())
    }

    /**
     * Shows the beta upgrade at most once per day per version: the stored date and version are
     * compared with now and with bean.version, and both are written back each time the dialog is
     * shown.
     */
    private fun showBetaUpgrade(bean: UpgradeBean) {
        val date = PreferenceStore.getInstance().get("beta_log_date", 0L)
        var version = PreferenceStore.getInstance().get("beta_log_version", "")

        val lastCalendar = Calendar.getInstance()
        lastCalendar.time = Date(date)
        val calendar = Calendar.getInstance()

        // When the stored version differs from the offered one, it is cleared and read again, so
        // the version check below still sees a mismatch.
        if (version != bean.version) {
            PreferenceStore.getInstance().put("beta_log_version", "")
            version = PreferenceStore.getInstance().get("beta_log_version", "")
        }

        //华为判断
        val brand = Build.BRAND
        // Devices whose Build.BRAND contains this keyword never see the beta dialog; the return
        // comes before anything is stored.
        if (brand.contains("HUAWEI")) {//若包含HUAWEI关键字
            return
        }

        // Shows when the stored day-of-year differs from today's or the offered version is new; on
        // the first run the stored date is 0, which falls on a different day of the year in most
        // cases.
        if (lastCalendar[Calendar.DAY_OF_YEAR] != calendar[Calendar.DAY_OF_YEAR] || version != bean.version) {
            // The dialog is created once with the fragment's context and reused.
            if (betaUpgradeDialog == null) {
                betaUpgradeDialog = CheckBetaVersionDialog(requireContext())
            }
            betaUpgradeDialog?.run {
                // The download button sends an ACTION_VIEW intent for the download URL, so another
                // app opens it.
                this.setOnDownListener {
                    val myIntent = Intent("android.intent.action.VIEW")
                    myIntent.data = Uri.parse(bean.downloadUrl)
                    startActivity(myIntent)
                }
                this.show()

                this.setNoteText(bean.title)
                this.setTitleText(bean.content)
                this.setNegativeText(bean.congratulate)
                this.setDescriptionText(bean.yes)
                this.setPositiveText(bean.no)

                // Recorded after showing, so a second call on the same day for the same version
                // skips the dialog.
                PreferenceStore.getInstance().put("beta_log_date", System.currentTimeMillis())
                PreferenceStore.getInstance().put("beta_log_version", bean.version)
            }
        }
    }

    /**
     * Unlike the beta path, this shows on every successful upgrade result; refreshHomeData limits
     * how often the check itself runs.
     */
    private fun showNormalUpgrade(bean: UpgradeBean) {
        if (forceUpgradeDialog == null) {
            forceUpgradeDialog = CheckVersionDialog(requireContext())
        }
        forceUpgradeDialog?.run {
            this.setOnDownListener {
                val myIntent = Intent("android.intent.action.VIEW")
                myIntent.data = Uri.parse(bean.downloadUrl)
                startActivity(myIntent)
            }
            this.show()
            this.setTitleText(bean.title)
            this.setContentText(bean.content)
            // isForce goes to updateVisibility, which decides which controls the dialog shows.
            this.updateVisibility(bean.isForce)
        }
    }

    /**
     * The dialog is shown first and then given the log id and card.
     */
    private fun showShareDialog(
        logId: String,
        shareCard: ShareCard
    ) {
        shareCardDialog.showDialogSafely(childFragmentManager, "share")
        shareCardDialog.showPracticeLog(logId)
        shareCardDialog.bindShareCard(shareCard)
    }

    /**
     * Types other than "beta", including "normal" and unknown values, use the normal dialog.
     */
    private fun showUpgrade(bean: UpgradeBean) {
        bean.run {
            when (type) {
                "normal" -> {
                    showNormalUpgrade(bean)
                }

                "beta" -> {
                    showBetaUpgrade(bean)
                }

                else -> {
                    showNormalUpgrade(bean)
                }
            }
        }
    }

    /**
     * time is taken to be in seconds, because it is compared with currentTimeMillis / 1000. The
     * window ends 604800 seconds (7 × 86400) after time. Example: time = now − 100000 gives
     * beginTime = now + 504800, reduce = 504800, and 504800 / 86400 = 5 after truncation.
     */
    private fun updateVipRechargeTime(time: Long) {
        val beginTime = time + 604800
        val endTime = System.currentTimeMillis() / 1000
        val reduce = beginTime - endTime
        PNApp.let {
            it.rewardEndTime = beginTime
            // Integer division truncates toward zero, so 0 < reduce < 86400 gives 0 days and a
            // countdown of 0 that still shows.
            val mDays = reduce / 86400
            // For reduce = 100000 or 90000, days = 1, so the countdown shows 1 day.
            it.newRechargeTime = mDays.toInt()
            // When no seconds are left, -1 marks "no countdown". This also covers an
            // expired window, where reduce is negative.
            if (reduce <= 0L) {
                it.newRechargeTime = -1
            }

            // Only a non-negative countdown is copied onto the membership entry, the adapter's
            // last item, which updateHomeContent already added.
            if (it.newRechargeTime > -1) {
                mTopEntriesAdapter.items.last().newRechargeTime = it.newRechargeTime
                mTopEntriesAdapter.notifyItemRangeChanged(mTopEntriesAdapter.items.size - 1, 1)
            }

        }
    }

    /**
     * Starts the Bluetooth icon animation, reloads practice content and user info, and when a
     * device qualifies sends lightModelSwitch(2) through the current protocol.
     */
    private fun refreshDeviceState() {
        binding.bleIv.playAnimation()
        viewModel.loadHomeTab(HomeViewModel.HomeTab.PracticeTab)
        viewModel.getUserInfo()
        // && binds tighter than ||, so this is connected, or connected-sound together with an MP
        // device.
        if (DeviceManager.isDeviceConnected() ||DeviceManager.isDeviceConnectedSound() && DeviceManager.isMpDevice()) {
            // deviceProtocol is read again here; if it is null the call is skipped.
            deviceProtocol?.lightModelSwitch(2)
        }
    }

    private fun measureScreen() {
        val size = Point()
        requireActivity().windowManager.defaultDisplay.getSize(size)
    }

    /**
     * A non-empty list restarts the carousel with auto-play; null or empty hides it and stops
     * auto-play, so an old list does not keep cycling.
     */
    private fun showBanners(banner: List<Banner>?) {
        if (!banner.isNullOrEmpty()) {
            binding.banner.visibility = View.VISIBLE
            // Style 1 is passed to the banner widget as it stands.
            binding.banner.updateBannerStyle(1)
            binding.banner
                .setImages(banner)
                .setImageLoader(BannerImageLoader())
                .setOnBannerListener { position ->
                    openBannerLink(banner, position)
                }
                .isAutoPlay(true)
                .start()
        } else {
            // Auto-play is stopped as well as hidden, so the carousel does not keep running on a
            // GONE view.
            binding.banner.visibility = View.GONE
            binding.banner.stopAutoPlay()
        }
    }

    /**
     * index comes from the banner listener and refers to the same list given to setImages.
     */
    private fun openBannerLink(banners: List<Banner>, index: Int) {
        val uri = banners[index].uri
        PopRouter.navigate(uri, banners[index].title)
    }


    /**
     * An inner class so it can reach binding and isVip; it handles close and open, and leaves
     * connecting empty.
     */
    inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
        }

        /**
         * On close the static device icon returns and the voice animation stops, whatever the VIP
         * state.
         */
        override fun onDeviceClosed(device: PPDevice?, isManual: Boolean, reason: String) {
            runSafely {
                binding.bleIv.visibility = View.VISIBLE
                binding.voiceIv.visibility = View.GONE
                var animation = binding.voiceIv.drawable as AnimationDrawable
                animation.stop()
            }
        }

        /**
         * Only VIP users get the animated voice icon when a device opens; for others the icons
         * stay as they are.
         */
        override fun onDeviceOpen(device: PPDevice?) {
            if(isVip){
                runSafely {
                    binding.bleIv.visibility = View.GONE
                    binding.voiceIv.visibility = View.VISIBLE
                    var animation = binding.voiceIv.drawable as AnimationDrawable
                    animation.start()
                }
            }
        }
    }
}
