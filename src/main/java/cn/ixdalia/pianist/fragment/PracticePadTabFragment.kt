/*
 * Runs the practice tab of the home screen on a pad layout, driving it from the LiveData of
 * HomeViewModel. initView creates every adapter and wires clicks, and startObserve routes each
 * practice result through onPracticeDataLoaded, which refills the adapters and decides which list
 * sections are visible. Clicks open pages in right_fl_container through
 * FragmentStack.showFragment, whose factory lambda shows the new fragment and returns it.
 * DeviceConnectListener swaps the voice and BLE icons as a device opens or closes, and
 * onGlobalLayout fades the title bar in as the page scrolls. The top-level classes are function
 * objects that build the same fragments or open links, plus two grid item decorations.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import image.BannerImageLoader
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
import cn.ixdalia.pianist.databinding.FragmentPadTabPracticeBinding
import cn.ixdalia.pianist.event.HomeTabEvent
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.ext.dp
import app.util.runSafely
import app.util.showDialogSafely
import app.util.showToast
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Banner
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.GlobalMsgBean
import cn.ixdalia.pianist.pojo.NotationPlayLogBean
import cn.ixdalia.pianist.pojo.PracticeBean
import cn.ixdalia.pianist.pojo.RecentSheetBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ShareCard
import cn.ixdalia.pianist.pojo.UpgradeBean
import app.router.PopRouter
import navigation.DefaultNavigationCallback
import app.log.DateUtils
import app.log.PreferenceStore
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.CheckBetaVersionDialog
import app.dialog.CheckVersionDialog
import fragment.FragmentStack
import app.util.loadUrl
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.content.Intent
import android.graphics.Rect
import app.util.dpToPx
import cn.ixdalia.pianist.pojo.RecommendVideo
import fragment.TaggedFragment

/**
 * onGlobalLayout is only used to install the scroll listener once the title layout has been laid
 * out, and it removes itself on its first call.
 */
class PracticePadTabFragment : BaseVMFragment2_0<HomeViewModel, FragmentPadTabPracticeBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Handler() with no Looper argument binds to the Looper of the constructing thread. It carries
     * the 10000 ms pager refresh and the 200 ms together-room open, and onDestroyView clears both.
     */
    private val handler: Handler = Handler()
    /**
     * These lateinit adapters are assigned in initView. onPracticeDataLoaded and setupListeners
     * read them, so initView must run before either one.
     */
    private lateinit var topEntriesAdapter: TopEntriesAdapter
    private lateinit var recommendVideosAdapter: RecommendVideosAdapter
    private lateinit var practiceSheetsAdapter: HomePracticeSheetsAdapter
    private lateinit var recentSheetsAdapter: HomeRecentSheetsAdapter
    private lateinit var togetherSheetsAdapter: HomeTogetherSheetsAdapter
    private lateinit var rhythmSheetsAdapter: HomeRecentSheetsRhythmAdapter
    private lateinit var notationSheetsAdapter: HomeRecentSheetsNotationAdapter
    /**
     * Backs the three-page recentSheetsViewPager: page 0 for recent sheets, 1 for notation and 2
     * for rhythm. It is fed by onPracticeDataLoaded and by the practiceStavePlayLog observer.
     */
    private lateinit var recentSheetPagerAdapter: RecentSheetPagerAdapter

    /**
     * Only read in onDeviceOpen. The voice icon is switched on there only while this is true.
     */
    private var pageActive: Boolean = false

    /**
     * The protocol is read at each use, so a device connected after the fragment was constructed
     * is reached.
     */
    private val deviceProtocol: IDeviceProtocol? get() = DeviceManager.deviceProtocol

    /**
     * Both upgrade dialogs are built on first use and then reused, so a later upgrade result
     * reconfigures the same instance.
     */
    private var upgradeDialog: CheckVersionDialog? = null
    private var betaUpgradeDialog: CheckBetaVersionDialog? = null

    /**
     * One DeviceConnectListener instance, which toggles the voice and BLE icons on device open and
     * close.
     */
    private val deviceListener = DeviceConnectListener()


    /**
     * Page index 2 is the rhythm page, and onPageSelected then restyles the three headers. The
     * View parameter only lets this method be passed as a click-listener reference.
     */
    private fun selectThirdTab(v: View) {
        binding.recentSheetsViewPager.setCurrentItem(2)
    }

    /**
     * The list type codes follow the section headers wired in setupListeners: "1" is recent
     * practice, "2" play-and-sing, "3" rhythm and "4" together.
     */
    private fun openHomeListOne(v: View) {
        openHomeList("1")
    }

    private fun openHomeListFour(v: View) {
        openHomeList("4")
    }

    private fun openHomeListThree(v: View) {
        openHomeList("3")
    }

    private fun openHomeListTwo(v: View) {
        openHomeList("2")
    }

    /**
     * Type "0" opens the full list. onUserEvent can pass other types taken from a UserEvent.
     */
    private fun openMyRhythmAll(v: View) {
        openMyRhythmList("0")
    }

    private fun onMineClick(v: View) {
        openMineFragment()
    }

    /**
     * The bare string "VipCenter" is used as the URI. routeSpecialUri matches by substring, so
     * this reaches its VIP branch with the fixed title.
     */
    private fun onVipCenterClick(v: View) {
        routeSpecialUri("VipCenter", "会员中心")
    }

    private fun openSheetsCollected(v: View) {
        ARouter.getInstance().build("/pop/SheetsCollected")
            .navigation(
                requireContext(),
                DefaultNavigationCallback()
            )
    }

    private fun openLikedSheetPlays(v: View) {
        ARouter.getInstance().build("/pop/LikedSheetPlays").navigation(
            requireContext(),
            DefaultNavigationCallback()
        )
        // The red point is hidden as soon as the liked list is opened. The next practice load sets
        // it again from likeBadge.
        binding.redPointView.visibility = View.GONE
    }

    private fun postSwitchTabEvent(v: View) {
        EventBus.getDefault().post(HomeTabEvent(HomeTabEvent.SWITCH_TAB, 1))
    }

    /**
     * The slide_bottom_up and slide_up_bottom animations are passed as the route transition.
     */
    private fun openPianoSetting(v: View) {
        ARouter.getInstance().build("/pop/PianoSetting")
            .withTransition(
                R.anim.slide_bottom_up, R.anim.slide_up_bottom
            ).navigation(requireContext(), DefaultNavigationCallback())
        // After opening the settings the BLE icon comes back and the voice animation stops. The
        // cast throws ClassCastException if voiceImageView holds any other drawable.
        binding.voiceImageView.visibility = View.GONE
        binding.bleImageView.visibility = View.VISIBLE
        val animationDrawable = binding.voiceImageView.drawable as AnimationDrawable
        animationDrawable.stop()
    }

    private fun selectFirstTab(v: View) {
        binding.recentSheetsViewPager.setCurrentItem(0)
    }

    private fun selectSecondTab(v: View) {
        binding.recentSheetsViewPager.setCurrentItem(1)
    }

    /**
     * The span covers only the appended music text. For example, if library_guide has 4 characters
     * and music has 2, the span runs over [4, 6).
     */
    private fun setupTitleSpan() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getString(R.string.library_guide))
        val startCircleIndex = spannableStringBuilder.length
        spannableStringBuilder.append(getString(R.string.music))
        val endCircleIndex = spannableStringBuilder.length
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the same color as
        // well.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            startCircleIndex,
            endCircleIndex,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.moreTitleTextView.text = spannableStringBuilder
    }

    /**
     * Shows the beta dialog at most once per day for a given version. The date and version of the
     * last showing are kept in PreferenceStore under "beta_log_date" and "beta_log_version".
     */
    private fun showBetaUpgradeDialog(upgradeBean: UpgradeBean) {
        // The default of 0 gives the epoch date, so with no stored value the day comparison below
        // usually differs and the dialog shows.
        val logTime: Long = PreferenceStore.getInstance().get("beta_log_date", 0L)

        var logVersion = PreferenceStore.getInstance().get("beta_log_version", "")
        val lastTime = Calendar.getInstance()
        lastTime.time = Date(logTime)
        val curTime = Calendar.getInstance()
        // When the stored version differs from the offered one, it is reset to "" and read back.
        // logVersion then differs from any non-empty upgrade version, which forces the dialog for
        // a new version even on the same day.
        if (logVersion != upgradeBean.version) {
            PreferenceStore.getInstance().put("beta_log_version", "")
            logVersion = PreferenceStore.getInstance().get("beta_log_version", "")
        }
        // On brands whose Build.BRAND contains this string, nothing is shown or stored. The
        // version reset above has still taken place by then.
        if (Build.BRAND.contains("HUAWEI")) {
            return
        }
        // Only DAY_OF_YEAR is compared, so the year plays no part. Example: same version and same
        // day number, so the dialog is skipped; new version, so it is shown.
        if (lastTime.get(Calendar.DAY_OF_YEAR) != curTime.get(Calendar.DAY_OF_YEAR) || logVersion != upgradeBean.version) {
            if (betaUpgradeDialog == null) {
                betaUpgradeDialog = CheckBetaVersionDialog(requireContext())
            }
            // The download listener opens upgradeBean.downloadUrl through an ACTION_VIEW intent.
            betaUpgradeDialog?.setOnDownListener(PracticePadOpenUpgradeUrl(upgradeBean, this))
            betaUpgradeDialog?.show()
            betaUpgradeDialog?.setNoteText(upgradeBean.title)
            betaUpgradeDialog?.setTitleText(upgradeBean.content)
            betaUpgradeDialog?.setNegativeText(upgradeBean.congratulate)
            betaUpgradeDialog?.setDescriptionText(upgradeBean.yes)
            betaUpgradeDialog?.setPositiveText(upgradeBean.no)
            // Date and version are recorded only when the dialog was actually shown.
            PreferenceStore.getInstance().put("beta_log_date", System.currentTimeMillis())
            PreferenceStore.getInstance().put("beta_log_version", upgradeBean.version)

        }
    }

    /**
     * Built lazily and reused for every share, so showShareCard rebinds the same dialog each time.
     */
    private val shareCardDialog by lazy {
        ShareCardDialogFragment()
    }

    /**
     * Ignores an empty URL. The bundle is parsed from the URL and tagged "sheetDetails".
     */
    private fun openSheetDetails(contentUrl: String) {
        if (TextUtils.isEmpty(contentUrl))
            return
        val bundle = PopRouter.parseUriToBundle(contentUrl)
        bundle.putString("tag", "sheetDetails")
        // The factory lambda shows the new fragment in right_fl_container with the four slide
        // animations, and through also returns that same fragment to FragmentStack.
        FragmentStack.showFragment("sheetDetails", bundle, true, true) {
            SheetDetailsFragment.newInstance(bundle).also {
                showFragment(
                    R.id.right_fl_container,
                    it,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
            }
        }
    }

    /**
     * Chooses a page by substring, checked in this order: PracticeCalendar, UserTimeline,
     * VipCenter. An empty URI, or one containing none of these, opens nothing.
     */
    private fun routeSpecialUri(uri: String, title: String) {
        if (TextUtils.isEmpty(uri))
            return
        val urlData = Uri.parse(uri)
        // dataMap is used only for the userId of the timeline page. A null map or a missing key
        // yields an empty string through orEmpty.
        val dataMap = PopRouter.parseQuery(urlData)
        val bundle = PopRouter.parseUriToBundle(uri)
        if (uri.contains("PracticeCalendar")) {
            FragmentStack.showFragment("practiceCalendar", bundle, true, true) {
                PracticeCalendarFragment.newInstance("practiceCalendar", title).also {
                    showFragment(
                        R.id.right_fl_container,
                        it,
                        R.anim.anim_fragment_right_in,
                        R.anim.anim_fragment_left_out,
                        R.anim.anim_fragment_left_in,
                        R.anim.anim_fragment_right_out
                    )
                }
            }
        } else if (uri.contains("UserTimeline")) {
            FragmentStack.showFragment("history", bundle, true, true) {
                LearnHistoryFragment.newInstance("history", dataMap?.get("userId").orEmpty(), title).also {
                    showFragment(
                        R.id.right_fl_container,
                        it,
                        R.anim.anim_fragment_right_in,
                        R.anim.anim_fragment_left_out,
                        R.anim.anim_fragment_left_in,
                        R.anim.anim_fragment_right_out
                    )
                }
            }
        } else if (uri.contains("VipCenter")) {
            FragmentStack.showFragment("vipCenter", bundle, true, true) {
                VipCenterFragment.newInstance("vipCenter", title).also {
                    showFragment(
                        R.id.right_fl_container,
                        it,
                        R.anim.anim_fragment_right_in,
                        R.anim.anim_fragment_left_out,
                        R.anim.anim_fragment_left_in,
                        R.anim.anim_fragment_right_out
                    )
                }
            }
        }
    }

    private fun openHomeList(type: String) {
        // parseUriToBundle("") starts from a blank bundle. Only the tag and the list type are
        // added.
        val bundle = PopRouter.parseUriToBundle("")
        bundle.putString("tag", "homeList")
        bundle.putString("type", type)
        FragmentStack.showFragment("homeList", bundle, true, true) {
            HomeSheetListFragment.create(bundle).also {
                showFragment(
                    R.id.right_fl_container,
                    it,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
            }
        }
    }

    /**
     * Unlike the other pages, this passes a null bundle and false as the third argument, and it
     * shows MineFragment without animations.
     */
    private fun openMineFragment() {
        FragmentStack.showFragment("mine", null, false, true) {
            val mineFragment = MineFragment.newInstance("mine")
            showFragment(R.id.right_fl_container, mineFragment)
            mineFragment
        }
    }

    /**
     * isForce goes to updateVisibility. The texts are set on the reused dialog after show() on
     * every call.
     */
    private fun showNormalUpgradeDialog(upgradeBean: UpgradeBean) {
        if (upgradeDialog == null) {
            upgradeDialog = CheckVersionDialog(requireContext())
        }
        upgradeDialog?.setOnDownListener(PracticePadOpenUpgradeUrl(upgradeBean, this))
        upgradeDialog?.show()
        upgradeDialog?.setTitleText(upgradeBean.title)
        upgradeDialog?.setContentText(upgradeBean.content)
        upgradeDialog?.updateVisibility(upgradeBean.isForce)
    }

    /**
     * The same lazily built dialog is shown first and then given the log id and the card, so each
     * share replaces the previous content.
     */
    private fun showShareCard(logId: String, shareCard: ShareCard) {
        shareCardDialog.showDialogSafely(childFragmentManager, "share")
        shareCardDialog.showPracticeLog(logId)
        shareCardDialog.bindShareCard(shareCard)
    }

    /**
     * FragmentStack gets a null bundle here. The room's bundle, with joinType "create" and an
     * empty houseId, is built inside the factory, so it is only made when the factory runs.
     */
    private fun openTogetherRoom(sheetId: Int) {
        FragmentStack.showFragment("togetherRoom", null, true, true) {
            val bundle = PopRouter.parseUriToBundle("").apply {
                putString("tag", "togetherRoom")
                putInt("sheetId", sheetId)
                putString("houseId", "")
                putString("joinType", "create")
            }
            TogetherRoomFragment.newInstance(bundle).also {
                showFragment(
                    R.id.right_fl_container,
                    it,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
            }
        }
    }

    /**
     * Built lazily and reused. Each globalMsg result that carries a notify updates and reshows
     * this one dialog.
     */
    private val notifyDialog by lazy {
        NotifyDialogFragment()
    }

    private fun handlePlaceholder(placeholderEnabled: String, newSheetCount: String) {
    }

    /**
     * Applies one practice load. The list blocks run in a fixed order, and a later non-empty list
     * hides the recommend section that an earlier block opened. So the visible sections depend on
     * that order as well as on which lists are present.
     */
    private fun onPracticeDataLoaded(result: Result<*>) {
        val practiceBean: PracticeBean
        // 停止刷新
        binding.refreshLayout.isRefreshing = false
        when (result) {
            is Result.Success<*> -> {
                binding.emptyView.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                // The cast throws ClassCastException if the success data is not a PracticeBean.
                practiceBean = result.data as PracticeBean
                PNApp.configEntries = practiceBean.configEntries
                // Any count of 0 or below is shown as "0".
                binding.likeTextView.text = if (practiceBean.likeCount > 0) practiceBean.likeCount.toString() else "0"
                binding.redPointView.visibility = if (practiceBean.likeBadge > 0) View.VISIBLE else View.GONE
                // 清空缓存
                topEntriesAdapter.clear()
                // 清空缓存
                recommendVideosAdapter.clear()
                // 清空缓存
                practiceSheetsAdapter.clear()
                // Set to true only when badgeRemind is present. Otherwise the remind text is
                // hidden below.
                var hasMoreData = false

                // Inside apply, title and uri are the fields of badgeRemind, and a click opens
                // that uri through PopRouter.
                practiceBean.badgeRemind?.apply {
                    hasMoreData = true
                    binding.badgeRemindTextView.visibility = View.VISIBLE
                    binding.badgeRemindTextView.text = title
                    binding.badgeRemindTextView.setOnClickListener {
                        PopRouter.open(uri)
                    }
                }
                if (!hasMoreData) {
                    binding.badgeRemindTextView.visibility = View.GONE
                }

                // When recommendations exist, the recommend grid is shown and the other four
                // sections are hidden. Any later block with data opens its own section again.
                practiceBean.recommendSheets?.apply {
                    practiceSheetsAdapter.addAll(items)
                    binding.recommendLayout.visibility = View.VISIBLE
                    // The title row is hidden for an empty list while the grid itself stays
                    // visible.
                    binding.recommendTitleLayout.visibility =
                        if (items.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.recommendSheetsRecyclerView.visibility = View.VISIBLE
                    binding.recentPracticeLayoutRoot.visibility = View.GONE
                    binding.recentPracticeRecyclerView.visibility = View.GONE
                    binding.togetherPracticeLayout.visibility = View.GONE
                    binding.togetherPracticeRecyclerView.visibility = View.GONE
                    binding.rhythmPracticeLayoutRoot.visibility = View.GONE
                    binding.rhythmPracticeRecyclerView.visibility = View.GONE
                    binding.playAndSingPracticeLayout.visibility = View.GONE
                    binding.playAndSingRecyclerView.visibility = View.GONE
                }
                // Recent sheets replace the recommend grid and title. recommendLayout itself is
                // left as the earlier block set it.
                practiceBean.recentSheets?.apply {
                    recentSheetsAdapter.clear()
                    recentSheetsAdapter.addAll(items)
                    binding.recommendSheetsRecyclerView.visibility = View.GONE
                    binding.recommendTitleLayout.visibility = View.GONE
                    binding.recentPracticeLayoutRoot.visibility = View.VISIBLE
                    binding.recentPracticeRecyclerView.visibility = View.VISIBLE
                    // The pager is refreshed 10000 ms later. The runnable stays queued on handler
                    // until it runs or onDestroyView removes it.
                    handler.postDelayed({
                        recentSheetPagerAdapter.notifyDataSetChanged()
                    }, 10000)
                }
                // An empty together list only hides its own section and leaves the recommend views
                // untouched. The rhythm and notation blocks below behave the same way.
                practiceBean.togetherPlayList?.apply {
                    if (isNotEmpty()) {
                        togetherSheetsAdapter.clear()
                        togetherSheetsAdapter.addAll(this)
                        binding.recommendLayout.visibility = View.GONE
                        binding.recommendSheetsRecyclerView.visibility = View.GONE
                        binding.recommendTitleLayout.visibility = View.GONE
                        binding.togetherPracticeLayout.visibility = View.VISIBLE
                        binding.togetherPracticeRecyclerView.visibility = View.VISIBLE
                    } else {
                        binding.togetherPracticeLayout.visibility = View.GONE
                        binding.togetherPracticeRecyclerView.visibility = View.GONE
                    }
                }
                practiceBean.rhythmPlayList?.apply {
                    if (isNotEmpty()) {
                        rhythmSheetsAdapter.clear()
                        rhythmSheetsAdapter.addAll(this)
                        binding.recommendLayout.visibility = View.GONE
                        binding.recommendSheetsRecyclerView.visibility = View.GONE
                        binding.recommendTitleLayout.visibility = View.GONE
                        binding.rhythmPracticeLayoutRoot.visibility = View.VISIBLE
                        binding.rhythmPracticeRecyclerView.visibility = View.VISIBLE
                    } else {
                        binding.rhythmPracticeLayoutRoot.visibility = View.GONE
                        binding.rhythmPracticeRecyclerView.visibility = View.GONE
                    }
                }
                practiceBean.stavePlayList?.apply {
                    if (isNotEmpty()) {
                        notationSheetsAdapter.clear()
                        notationSheetsAdapter.addAll(this)
                        binding.recommendLayout.visibility = View.GONE
                        binding.recommendSheetsRecyclerView.visibility = View.GONE
                        binding.recommendTitleLayout.visibility = View.GONE
                        binding.playAndSingPracticeLayout.visibility = View.VISIBLE
                        binding.playAndSingRecyclerView.visibility = View.VISIBLE
                    } else {
                        binding.playAndSingPracticeLayout.visibility = View.GONE
                        binding.playAndSingRecyclerView.visibility = View.GONE
                    }
                }

                // Every entry's newRechargeTime is reset to -1, so a countdown from an earlier
                // load is cleared. applyChargeReward may then set it on the last entry again.
                val topFiveEntries = practiceBean.topEntries
                topFiveEntries.forEach {
                    it.newRechargeTime = -1
                }
                // 充值
                val rechargeEntry = topFiveEntries.last()
                rechargeEntry.iconRes = R.drawable.icon_vip_grey
                PNApp.setBadgeCount(rechargeEntry.badge)
                topEntriesAdapter.addAll(topFiveEntries)

                // At most two recommended videos are added, through take(2).
                practiceBean.recommendVideos?.let {
                    if (it.isNotEmpty())
                        recommendVideosAdapter.addAll(it.take(2))
                }

                setupBanner(practiceBean.banner)
                val pbUser = practiceBean.user

                // With no user, the last entry keeps the grey icon and no VIP or nickname state is
                // stored.
                if (pbUser != null) {
                    if (!TextUtils.isEmpty(pbUser.nickname_color))
                        binding.titleTextView.setTextColor(Color.parseColor(pbUser.nickname_color))
                    // 处理vip
                    PNApp.setVip(pbUser.is_vip)
                    val practiceVipItem = practiceBean.topEntries.last()
                    // vip_level 2 gives the svip icon, 1 gives the vip icon, and any other value
                    // gives grey. Example: with five entries, notifyItemChanged redraws position
                    // 4.
                    if (pbUser.vip_level == 2) {
                        practiceVipItem.iconRes = R.drawable.icon_svip
                    } else if (pbUser.vip_level == 1) {
                        practiceVipItem.iconRes = R.drawable.icon_vip
                    } else {
                        practiceVipItem.iconRes = R.drawable.icon_vip_grey
                    }
                    topEntriesAdapter.notifyItemChanged(practiceBean.topEntries.size - 1)

                    PNApp.setNickname(pbUser.nickname)
                    PNApp.isInternal = pbUser.is_internal
                    PNApp.setVipLevel(pbUser.vip_level)
                    // applyChargeReward runs after topEntriesAdapter.addAll above, because it
                    // updates the adapter's last item.
                    if (practiceBean.chargeReward) {
                        // 充值期限奖励
                        applyChargeReward(pbUser.date_created)
                    }
                }
                // The stave and rhythm lists also feed the pager pages. The rhythm header text is
                // hidden when that list is empty.
                practiceBean.stavePlayList?.apply {
                    recentSheetPagerAdapter.setNotationRecentSheets(this)
                }
                practiceBean.rhythmPlayList?.apply {
                    binding.rhythmPracticeTextView.visibility = if (isEmpty()) View.GONE else View.VISIBLE
                    recentSheetPagerAdapter.setRhythmRecentSheets(this)
                }
            }
            is Result.Error -> {
                // The error state replaces the content. The toast shows the exception message and
                // is skipped when the fragment has no activity.
                binding.emptyView.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
                binding.emptyView.showError()
                activity?.let {
                    it.showToast(result.exception.message)
                }
            }
        }
    }

    /**
     * Each observer uses the fragment itself as lifecycle owner. All data results pass through
     * here into the views.
     */
    override fun startObserve() {
        mViewModel.practice.observe(this) {
            onPracticeDataLoaded(it)
        }

        mViewModel.practiceStavePlayLog.observe(this) {
            // Only success results are applied. The data is cast to a list of NotationPlayLogBean
            // without a check.
            if (it is Result.Success<*>) {
                recentSheetPagerAdapter.setNotationRecentSheets(it.data as List<NotationPlayLogBean>)
            }
        }

        mViewModel.userData.observe(this) { userBean ->
            if (userBean != null) {
                binding.roundViewLayout.visibility = View.VISIBLE
                PNApp.setUser(userBean)
                binding.userImageView.loadUrl(userBean.avatar, R.drawable.icon_avatar_default)
                binding.moreSheetLayout.visibility = View.GONE
                binding.titleTextView.text = userBean.nickname
            } else {
                binding.roundViewLayout.visibility = View.GONE
                binding.userImageView.setImageResource(R.drawable.icon_avatar_default)
                // With no user, the more-sheet entry follows the "needShowMoreSheetLl" preference,
                // which defaults to true, so it shows when the preference was never written.
                val boolLogin = PreferenceStore.getInstance().get("needShowMoreSheetLl", true)
                binding.moreSheetLayout.visibility = if (boolLogin) View.VISIBLE else View.GONE
                binding.titleTextView.text = getString(R.string.login_not_sign_in)
                binding.titleTextView.setTextColor(resources.getColor(R.color.textFontColorGray))
            }
        }

        //获取消息通知
        mViewModel.globalMsg.observe(this) {
            // Only success results with a non-null notify open the dialog, and each such result
            // shows it again.
            if (it is Result.Success<*>) {
                val globalData = it.data as GlobalMsgBean
                globalData.notify?.let { notifyBean ->
                    // 显示公告
                    notifyDialog.setNotify(notifyBean)
                    notifyDialog.show(childFragmentManager, "notify")
                }
            }
        }

        mViewModel.upgrade.observe(this) {
            // Upgrade results without a downloadUrl are dropped, so handleUpgrade and the dialogs
            // always get a non-empty URL.
            if (it is Result.Success<*>) {
                val upgradeBean = it.data as UpgradeBean
                if (!TextUtils.isEmpty(upgradeBean.downloadUrl)) {
                    handleUpgrade(upgradeBean)
                }
            }
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPadTabPracticeBinding {
        // attachToParent is false, so the container only supplies layout parameters.
        return FragmentPadTabPracticeBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters: every adapter is created before setupListeners registers callbacks on them.
     * The view also starts in the loading state, which the first practice result replaces.
     */
    override fun initView() {
        binding?.setViewModel(mViewModel)
        topEntriesAdapter = TopEntriesAdapter()
        binding.topEntriesRecyclerView.adapter = topEntriesAdapter
        // Top entries use two columns. The empty anonymous ItemDecoration keeps the default
        // getItemOffsets, which adds no spacing.
        binding.topEntriesRecyclerView.layoutManager = ScrollGridLayoutManager(context, 2)
        binding.topEntriesRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})

        recommendVideosAdapter = RecommendVideosAdapter()
        binding.recommendVideosRecyclerView.adapter = recommendVideosAdapter
        binding.recommendVideosRecyclerView.layoutManager = ScrollGridLayoutManager(context, 2)

        practiceSheetsAdapter = HomePracticeSheetsAdapter()

        binding.recommendSheetsRecyclerView.adapter = practiceSheetsAdapter
        // Recommended sheets are laid out in four columns.
        binding.recommendSheetsRecyclerView.layoutManager = ScrollGridLayoutManager(context, 4)
        binding.recommendSheetsRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        recentSheetPagerAdapter = RecentSheetPagerAdapter()
        // Only these three keys open internal pages through routeSpecialUri. Every other URL goes
        // to PopRouter.
        topEntriesAdapter.setEntryClickCallback { url, title ->
            if (url.contains("VipCenter")) {
                routeSpecialUri(url, title)
            } else if (url.contains("UserTimeline")) {
                routeSpecialUri(url, title)
            } else if (url.contains("PracticeCalendar")) {
                routeSpecialUri(url, title)
            } else {
                PopRouter.open(url, title)
            }
        }
        // A share tap on a pager page opens the share card dialog for that log id.
        recentSheetPagerAdapter.setShareClickCallback { logId, shareCard ->
            showShareCard(logId, shareCard)
        }
        recentSheetsAdapter = HomeRecentSheetsAdapter()
        binding.recentPracticeRecyclerView.adapter = recentSheetsAdapter
        binding.recentPracticeRecyclerView.layoutManager = ScrollLinearLayoutManager(context)
        // 合奏列表
        togetherSheetsAdapter = HomeTogetherSheetsAdapter()
        binding.togetherPracticeRecyclerView.adapter = togetherSheetsAdapter
        binding.togetherPracticeRecyclerView.layoutManager = ScrollLinearLayoutManager(context)
        // 打拍子
        rhythmSheetsAdapter = HomeRecentSheetsRhythmAdapter()
        binding.rhythmPracticeRecyclerView.adapter = rhythmSheetsAdapter
        binding.rhythmPracticeRecyclerView.layoutManager = ScrollLinearLayoutManager(context)
        notationSheetsAdapter = HomeRecentSheetsNotationAdapter()
        binding.playAndSingRecyclerView.adapter = notationSheetsAdapter
        binding.playAndSingRecyclerView.layoutManager = ScrollLinearLayoutManager(context)
        recentSheetPagerAdapter.setShareClickCallback { logId, shareCard ->
            showShareCard(logId, shareCard)
        }
        // All three pager pages open the tapped sheet's URI through openSheetDetails.
        recentSheetPagerAdapter.setRecentSheetClickCallback {
            openSheetDetails(it)
        }
        recentSheetPagerAdapter.setRhythmSheetClickCallback {
            openSheetDetails(it)
        }
        recentSheetPagerAdapter.setNotationSheetClickCallback {
            openSheetDetails(it)
        }
        recentSheetsAdapter.setOnShareClickCallback { logId, shareCard ->
            showShareCard(logId, shareCard)
        }

        // A tap on any sheet row, in every list, opens the sheet details for its uri.
        recentSheetsAdapter.setItemClickListener { _, item ->
            openSheetDetails(item.uri)
        }
        // 合奏
        togetherSheetsAdapter.setItemClickListener { _, item ->
            openSheetDetails(item.uri)
        }
        rhythmSheetsAdapter.setItemClickListener { _, item ->
            openSheetDetails(item.uri)
        }
        notationSheetsAdapter.setItemClickListener { _, item ->
            openSheetDetails(item.uri)
        }
        // The pager is attached only after the adapter's callbacks are set.
        binding.recentSheetsViewPager.adapter = recentSheetPagerAdapter
        binding.recentSheetsViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Device info is initialised with the application context.
        DeviceInfo.initData(PNApp.application)
        // The loading view stays up until the first practice result switches to refreshLayout or
        // to the error view.
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        initPlaceholder()
        setupListeners()
        setupTitleSpan()
        readDisplaySize()
    }

    private fun initPlaceholder() {
    }

    /**
     * A null or empty list hides the banner and stops autoplay. Otherwise images are loaded
     * through BannerImageLoader and autoplay starts.
     */
    private fun setupBanner(banner: List<Banner>?) {
        if (banner.isNullOrEmpty()) {
            binding.banner.visibility = View.GONE
            binding.banner.stopAutoPlay()
        } else {
            binding.banner.visibility = View.VISIBLE
            binding.banner.updateBannerStyle(1)
            // The click handler indexes the banner list captured here, so position must fall
            // within that list.
            binding.banner.setImages(banner)
                .setImageLoader(BannerImageLoader())
                .setOnBannerListener { position ->
                    PopRouter.open(
                        banner[position].uri,
                        banner[position].title
                    )
                }.isAutoPlay(true)
                .start()
        }
    }

    /**
     * Pull-to-refresh and error-reload both request the practice tab and the user info.
     * Error-reload also shows the loading state first.
     */
    private fun setupListeners() {
        // 页面刷新
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.loadHomeTab(HomeViewModel.HomeTab.PracticeTab)
            mViewModel.getUserInfo()
        }
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            binding.emptyView.showLoading()
            // 重新加载数据
            mViewModel.loadHomeTab(HomeViewModel.HomeTab.PracticeTab)
            mViewModel.getUserInfo()
        }
        binding.userImageView.setOnClickListener(this::onMineClick)
        // onGlobalLayout removes this listener on its first call, so the scroll handler is
        // installed once per registration.
        binding.titleLayout.viewTreeObserver.addOnGlobalLayoutListener(this)
        // 会员
        binding.vipCenterLayout.setOnClickListener(this::onVipCenterClick)
        // 已收藏
        binding.collectTextView.setOnClickListener(this::openSheetsCollected)
        binding.likeLayout.setOnClickListener(this::openLikedSheetPlays)
        binding.moreSheetLayout.setOnClickListener(this::postSwitchTabEvent)
        binding.voiceImageView.setOnClickListener(this::openPianoSetting)

        // 推荐视频
        recommendVideosAdapter.setItemClickListener { _, item ->
            PopRouter.open(item.uri)
        }
        // 推荐方案点击
        practiceSheetsAdapter.setItemClickListener { _, item ->
            openSheetDetails(item.uri)
        }
        // The three header rows select pager pages 0, 1 and 2.
        binding.recentPracticeLayout.setOnClickListener(this::selectFirstTab)
        binding.notationTitleLayout.setOnClickListener(this::selectSecondTab)
        binding.rhythmPracticeLayout.setOnClickListener(this::selectThirdTab)
        // The selected page's header gets textFontColorGray and its bar, while the others get
        // textFontColorOpacity and INVISIBLE bars, which keep their layout space. Example:
        // position 1 highlights the notation header.
        binding.recentSheetsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                fun refreshPager() {
                    binding.recentSheetsViewPager.postInvalidate()
                }
                when (position) {
                    0 -> {
                        binding.recentPracticeTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorGray))
                        binding.notationTitleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorOpacity))
                        binding.rhythmPracticeTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorOpacity))
                        binding.recentPracticeBarView.visibility = View.VISIBLE
                        binding.notationBarView.visibility = View.INVISIBLE
                        binding.rhythmPracticeBarView.visibility = View.INVISIBLE
                    }
                    1 -> {
                        binding.recentPracticeTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorOpacity))
                        binding.notationTitleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorGray))
                        binding.rhythmPracticeTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorOpacity))
                        binding.recentPracticeBarView.visibility = View.INVISIBLE
                        binding.notationBarView.visibility = View.VISIBLE
                        binding.rhythmPracticeBarView.visibility = View.INVISIBLE
                    }
                    2 -> {
                        binding.recentPracticeTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorOpacity))
                        binding.notationTitleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorOpacity))
                        binding.rhythmPracticeTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorGray))
                        binding.recentPracticeBarView.visibility = View.INVISIBLE
                        binding.notationBarView.visibility = View.INVISIBLE
                        binding.rhythmPracticeBarView.visibility = View.VISIBLE
                    }
                }
                // The invalidate is posted, so it runs after the current page-change pass.
                binding.recentSheetsViewPager.post { refreshPager() }
            }
        })
        // If a room is already added and not closed, it is marked closed, its socket is
        // disconnected and its service unbound before the new room opens. The `!!` throws if
        // isClosed or serviceConnection is null.
        togetherSheetsAdapter.setOnTogetherRoomClickCallback {
            // 关闭当前已打开的合奏房间
            if (TogetherRoomFragment.getInstance()?.isAdded == true &&
                !TogetherRoomFragment.getInstance()?.isClosed!!
            ) {
                TogetherRoomFragment.getInstance()?.isClosed = true
                TogetherRoomFragment.getInstance()?.webSocketService?.disconnect()
                TogetherRoomFragment.getInstance()
                    ?.requireActivity()
                    ?.unbindService(TogetherRoomFragment.getInstance()?.serviceConnection!!)
            }
            // Sheet details are requested first and the room 200 ms later through handler.
            // onDestroyView drops that delayed open.
            openSheetDetails(it.uri)
            handler.postDelayed({
                openTogetherRoom(it.id)
            }, 200)
        }

        // 选择拍子
        rhythmSheetsAdapter.setOnRhythmItemClickCallback {
            openChooseRhythm(it)
        }

        togetherSheetsAdapter.setOnReplayClickCallback {
            // Returns while the score dialog is already added, so the single lazy instance is
            // never shown twice. Its arguments are the log id and isHome = true.
            if (rhythmScoreFragment.isAdded) return@setOnReplayClickCallback
            rhythmScoreFragment.showDialogSafely(
                childFragmentManager,
                "changeTone",
                Bundle().apply {
                    putString("logId", it)
                    putBoolean("isHome", true)
                })
        }

        // The section headers open the full list for their type: recent "1", together "4", rhythm
        // "3", play-and-sing "2".
        binding.recentPracticeLayoutRoot.setOnClickListener(this::openHomeListOne)
        binding.togetherPracticeLayout.setOnClickListener(this::openHomeListFour)
        binding.rhythmPracticeLayoutRoot.setOnClickListener(this::openHomeListThree)
        binding.playAndSingPracticeLayout.setOnClickListener(this::openHomeListTwo)

        binding.myCreationLayout.setOnClickListener(this::openMyRhythmAll)
    }

    /**
     * Switches the icons from device callbacks. onConnecting changes nothing.
     */
    inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
        }

        override fun onDeviceOpen(device: PPDevice?) {
            // The voice icon only comes on while pageActive is true. The drawable cast must hold
            // an AnimationDrawable.
            if (pageActive) {
                runSafely {
                    binding.voiceImageView.visibility = View.VISIBLE
                    binding.bleImageView.visibility = View.GONE
                    (binding.voiceImageView.drawable as AnimationDrawable).start()
                }
            }
        }

        override fun onDeviceClosed(device: PPDevice?, byUser: Boolean, reason: String) {
            // Closing restores the BLE icon whatever pageActive is.
            runSafely {
                binding.voiceImageView.visibility = View.GONE
                binding.bleImageView.visibility = View.VISIBLE
                (binding.voiceImageView.drawable as AnimationDrawable).stop()
            }
        }
    }

    /**
     * One lazy instance is reused for every replay and guarded by its isAdded check.
     */
    private val rhythmScoreFragment by lazy {
        TogetherPlayRhythmScoreFragment()
    }

    override fun createViewModel(): HomeViewModel {
        // The view model is resolved through Koin's getViewModel.
        return getViewModel<HomeViewModel>()
    }

    override fun onUserEvent(event: UserEvent) {
        // SHOW_MY_RHYTHM_LIST opens the rhythm list with the event's type. STOP_PLAY reloads both
        // the practice and number-entries tabs. Any other message is ignored.
        if (event.msg == UserEvent.SHOW_MY_RHYTHM_LIST) {
            openMyRhythmList(event.type)
        } else if (event.msg == UserEvent.STOP_PLAY) {
            mViewModel.loadHomeTab(HomeViewModel.HomeTab.PracticeTab)
            mViewModel.loadHomeTab(HomeViewModel.HomeTab.NumberEntriesTab)
        }
    }

    override fun initData() {
        // Only the number-entries tab is loaded directly here. The practice tab and the user info
        // are loaded again through refreshDeviceStatus at the end.
        mViewModel.loadHomeTab(HomeViewModel.HomeTab.NumberEntriesTab)
        mViewModel.getUserInfo()
        val curTime = System.currentTimeMillis()
        // "current_time" defaults to 0, so on first run isSameDay is false and the message check
        // runs.
        val lastLogin = PreferenceStore.getInstance().get("current_time", 0L).toString().toLong()
        val isSameDay = DateUtils.isSameDay(lastLogin)
        // Messages are checked at most once per day. The stored time is read before the current
        // time overwrites it below.
        if (!isSameDay) {
            mViewModel.checkMsg()
        }
        PreferenceStore.getInstance().put("current_time", curTime)
        // The upgrade check runs on every initData. Its result reaches handleUpgrade through the
        // upgrade observer.
        mViewModel.checkUpgrade()

        refreshDeviceStatus()
    }

    override fun onDestroyView() {
        // Pending runnables on handler, the pager refresh and the delayed room open, are removed
        // so they do not run after the view is gone.
        super.onDestroyView()
        // 移除 handler 消息队列
        try {
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun readDisplaySize() {
        val instance = Point()
        requireActivity().windowManager.defaultDisplay.getSize(instance)
    }

    /**
     * View.setOnScrollChangeListener exists from API 23, which is why this method is marked
     * RequiresApi(M).
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onGlobalLayout() {
        runSafely {
            // The listener is removed before anything else, so the scroll handler is installed
            // only once.
            binding.titleLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Up to 50.dp of scroll, the title bar, status bar view and window status bar fade in
            // linearly. Example: y at half of 50.dp gives percent 0.5 and alpha 127.5, so toInt
            // gives 127. At 0 or below they are fully transparent, and past 50.dp fully opaque.
            binding.homeScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val y = scrollY.toFloat()
                if (y <= 0) {
                    binding.titleLayout.setBackgroundColor(Color.argb(0, 0x12, 0x12, 0x14))
                    binding.statusHeightBarView.setBackgroundColor(Color.argb(0, 0x12, 0x12, 0x14))
                    // The shadow is hidden at the top and shown past the fade range. Inside the
                    // range its visibility is left as it was.
                    binding.titleShadowView.visibility = View.GONE
                    requireActivity().window.statusBarColor =
                        Color.argb(0, 0x12, 0x12, 0x14)
                } else if (y > 0 && y <= 50.dp) {
                    val percent: Float = y.div(50.dp)
                    val alpha = percent * 255
                    binding.titleLayout.setBackgroundColor(
                        Color.argb(
                            alpha.toInt(),
                            0x12,
                            0x12,
                            0x14
                        )
                    )
                    binding.statusHeightBarView.setBackgroundColor(
                        Color.argb(
                            alpha.toInt(),
                            0x12,
                            0x12,
                            0x14
                        )
                    )
                    requireActivity().window.statusBarColor =
                        Color.argb(alpha.toInt(), 0x12, 0x12, 0x14)
                } else {
                    binding.titleLayout.setBackgroundColor(Color.argb(255, 0x12, 0x12, 0x14))
                    binding.statusHeightBarView.setBackgroundColor(Color.argb(255, 0x12, 0x12, 0x14))
                    binding.titleShadowView.visibility = View.VISIBLE
                    requireActivity().window.statusBarColor =
                        Color.argb(255, 0x12, 0x12, 0x14)
                }
            }
        }
    }

    /**
     * Showing a resumed fragment refreshes the device state and reloads data. Any other case hides
     * the more-sheet entry, but only when a binding and a view exist.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) {
            refreshDeviceStatus()
        } else {
            try {
                if (hasBinding() && view != null) {
                    binding.moreSheetLayout.visibility = View.GONE
                }
            } catch (e: UninitializedPropertyAccessException) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only refreshes while visible, so a hidden fragment does not reload on resume.
        if (isVisible && isResumed) {
            refreshDeviceStatus()
        }
    }

    /**
     * 刷新设备状态
     */
    private fun refreshDeviceStatus() {
        // Every call also reloads the practice tab and the user info, so each resume or unhide
        // brings fresh data.
        binding.bleImageView.refreshState()
        mViewModel.loadHomeTab(HomeViewModel.HomeTab.PracticeTab)
        mViewModel.getUserInfo()
        // 判断是否拥有稳定设备
        if (DeviceManager.isDeviceConnected || (DeviceManager.isDeviceConnectedSound && DeviceManager.isMpDevice)) {
            // The light mode switch is sent only for a connected device, or for a sound-connected
            // MP device. A null deviceProtocol skips the call.
            deviceProtocol?.lightModelSwitch(2)
        }
    }

    private fun openMyRhythmList(type: String) {
        FragmentStack.showFragment("myRhythmList", null, true, true) {
            // The bundle is built inside the factory and carries the tag and the list type.
            // FragmentStack gets null.
            val bundle = PopRouter.parseUriToBundle("").apply {
                putString("tag", "myRhythmList")
                putString("type", type)
            }
            MyRhythmCreateFragment.newInstance(bundle).also {
                showFragment(
                    R.id.right_fl_container,
                    it,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
            }
        }
    }

    /**
     * The reward deadline is seven days (604800 seconds) after date_created, which is compared
     * against the current time in seconds. For example, 90061 seconds left gives day = 1.
     */
    private fun applyChargeReward(time: Long) {
        // time is in seconds, like curTime below. Integer division truncates: 86399 seconds left
        // gives day = 0, and 0 is still above -1, so it is shown.
        val chargeTime = time.plus(604800L)
        val curTime = System.currentTimeMillis() / 1000
        val maxTime = chargeTime - curTime
        // rewardEndTime stores the deadline in seconds, whatever the remaining time.
        PNApp.rewardEndTime = chargeTime
        val day = maxTime / (60 * 60 * 24)
        PNApp.newRechargeTime = day.toInt()
        // Once the deadline is reached or has passed, the stored days are overwritten with -1.
        if (maxTime <= 0) {
            PNApp.newRechargeTime = -1
        }
        // The last top entry gets the day count and only that item is redrawn. This relies on
        // topEntriesAdapter already holding the entries, which onPracticeDataLoaded adds before
        // calling this.
        if (PNApp.newRechargeTime > -1) {
            val topSixEntries = topEntriesAdapter.items
            topSixEntries.last().newRechargeTime = PNApp.newRechargeTime
            topEntriesAdapter.notifyItemRangeChanged(topEntriesAdapter.items.size - 1, 1)
        }
    }

    private fun openChooseRhythm(recentSheetBean: RecentSheetBean) {
        // The sheet's id, title, cover, star and canAddRhythm are copied from the tapped
        // RecentSheetBean.
        val bundle = PopRouter.parseUriToBundle("").apply {
            putInt("id", recentSheetBean.id)
            putString("title", recentSheetBean.title)
            putString("cover", recentSheetBean.cover)
            putString("star", recentSheetBean.star)
            putBoolean("canAddRhythm", recentSheetBean.canAddRhythm)
        }
        // The same sheet fields are built twice. The first bundle goes to FragmentStack, and the
        // second, with the tag, goes to the fragment itself.
        FragmentStack.showFragment("chooseRhythm", bundle, true, true) {
            val chooseBundle = PopRouter.parseUriToBundle("").apply {
                putString("tag", "chooseRhythm")
                putInt("id", recentSheetBean.id)
                putString("title", recentSheetBean.title)
                putString("cover", recentSheetBean.cover)
                putString("star", recentSheetBean.star)
                putBoolean("canAddRhythm", recentSheetBean.canAddRhythm)
            }
            ChoicesRhythmFragment.newInstance(chooseBundle).also {
                showFragment(
                    R.id.right_fl_container,
                    it,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
            }
        }
    }

    private fun handleUpgrade(bean: UpgradeBean) {
        // Only "beta" opens the beta dialog. "normal" and any other type, null included, open the
        // normal dialog.
        when (bean.type) {
            "normal" -> {
                showNormalUpgradeDialog(bean)
            }
            "beta" -> {
                showBetaUpgradeDialog(bean)
            }
            else -> {
                showNormalUpgradeDialog(bean)
            }
        }
    }
}

/**
 * Unlike the lazy fields in the fragment, each of these function objects builds a new dialog or
 * fragment on every invoke.
 */
internal object PracticePadShareCardFactory : () -> ShareCardDialogFragment {
    override fun invoke(): ShareCardDialogFragment = ShareCardDialogFragment()
}

internal object PracticePadNotifyDialogFactory : () -> NotifyDialogFragment {
    override fun invoke(): NotifyDialogFragment = NotifyDialogFragment()
}

internal object PracticePadTogetherPlayAction : () -> TogetherPlayRhythmScoreFragment {
    override fun invoke(): TogetherPlayRhythmScoreFragment = TogetherPlayRhythmScoreFragment()
}

/**
 * Shows the voice icon in place of the BLE icon, then starts the loading frames. The cast fails
 * with ClassCastException if loadingIv holds any other drawable.
 */
internal class PracticePadStartAnimation(private val host: PracticePadTabFragment) : () -> Unit {
    /**
     * Unlike onDeviceOpen, this has no pageActive check and no runSafely wrapper. host.binding
     * must be available when it runs.
     */
    override fun invoke() {
        val dataBinding = host.binding
        dataBinding.bleImageView.visibility = View.GONE
        dataBinding.voiceImageView.visibility = View.VISIBLE
        (dataBinding.voiceImageView.drawable as AnimationDrawable).start()
    }
}

internal class PracticePadStopAnimation(private val host: PracticePadTabFragment) : () -> Unit {
    /**
     * This is the reverse of PracticePadStartAnimation. The cast throws ClassCastException if
     * voiceImageView holds any other drawable.
     */
    override fun invoke() {
        val dataBinding = host.binding
        dataBinding.bleImageView.visibility = View.VISIBLE
        dataBinding.voiceImageView.visibility = View.GONE
        (dataBinding.voiceImageView.drawable as AnimationDrawable).stop()
    }
}

/**
 * The new calendar fragment is returned so the caller can hold it as its TaggedFragment.
 */
internal class PracticePadCalendarAction(private val uid: String, private val host: PracticePadTabFragment) :
    () -> TaggedFragment {
    /**
     * uid is passed straight to newInstance as its second argument, with the same four animations
     * as the other page actions.
     */
    override fun invoke(): TaggedFragment {
        val fragment = PracticeCalendarFragment.newInstance("practiceCalendar", uid)
        host.showFragment(
            R.id.right_fl_container,
            fragment,
            R.anim.anim_fragment_right_in,
            R.anim.anim_fragment_left_out,
            R.anim.anim_fragment_left_in,
            R.anim.anim_fragment_right_out
        )

        return fragment
    }
}

internal class PracticePadVipCenterAction(private val uid: String, private val host: PracticePadTabFragment) :
    () -> TaggedFragment {
    override fun invoke(): TaggedFragment {
        val fragment = VipCenterFragment.newInstance("vipCenter", uid)
        host.showFragment(
            R.id.right_fl_container,
            fragment,
            R.anim.anim_fragment_right_in,
            R.anim.anim_fragment_left_out,
            R.anim.anim_fragment_left_in,
            R.anim.anim_fragment_right_out
        )

        return fragment
    }
}

/**
 * A null bd becomes an empty Bundle. This list is shown without animations.
 */
internal class PracticePadHomeSheetAction(private val bd: Bundle?, private val host: PracticePadTabFragment) :
    () -> TaggedFragment {
    override fun invoke(): TaggedFragment {
        val fragment = HomeSheetListFragment.create(bd ?: Bundle())
        host.showFragment(R.id.right_fl_container, fragment)

        return fragment
    }
}

internal class PracticePadSheetDetailsAction(private val bd: Bundle?, private val host: PracticePadTabFragment) :
    () -> TaggedFragment {
    /**
     * A null bd becomes an empty Bundle before SheetDetailsFragment is built.
     */
    override fun invoke(): TaggedFragment {
        val fragment =
            SheetDetailsFragment.newInstance(bd ?: Bundle())
        host.showFragment(
            R.id.right_fl_container,
            fragment,
            R.anim.anim_fragment_right_in,
            R.anim.anim_fragment_left_out,
            R.anim.anim_fragment_left_in,
            R.anim.anim_fragment_right_out
        )

        return fragment
    }
}

internal class PracticePadOpenUpgradeUrl(private val bean: UpgradeBean, private val host: PracticePadTabFragment) :
    () -> Unit {
    /**
     * Opens downloadUrl with ACTION_VIEW. startActivity throws ActivityNotFoundException if no app
     * handles the URI.
     */
    override fun invoke() {
        host.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(bean.downloadUrl)
            }
        )
    }
}

internal class PracticePadLearnHistoryAction(
    private val ext: Map<String, String>?,
    private val uid: String,
    private val host: PracticePadTabFragment
) : () -> TaggedFragment {
    override fun invoke(): TaggedFragment {
        // A null map or a missing key passes an empty userId.
        val f = LearnHistoryFragment.newInstance("history", ext?.get("userId").orEmpty(), uid)
        host.showFragment(
            R.id.right_fl_container, f,
            R.anim.anim_fragment_right_in,
            R.anim.anim_fragment_left_out,
            R.anim.anim_fragment_left_in,
            R.anim.anim_fragment_right_out
        )

        return f
    }
}

internal object PracticePadOpenRecommendVideo : (Int, RecommendVideo) -> Unit {
    /**
     * index is not used. The video's uri goes to PopRouter.navigate.
     */
    override fun invoke(index: Int, data: RecommendVideo) {
        PopRouter.navigate(data.uri)
    }
}

/** Splits the gap between the two columns of a grid. */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Even positions get a right offset and odd positions a left one, each 8.dpToPx().
        // Neighbours in a row are thus separated by both offsets, and the outer edges get none.
        // NO_POSITION (-1) gives -1 % 2 = -1, so it takes the left branch.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = 8.dpToPx().toInt()
        } else {
            outRect.left = 8.dpToPx().toInt()
        }
    }
}

/** Horizontal spacing for a row of four items, wider at both outer edges. */
class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first and last of the four items get 10.dpToPx() on their outer side, and every
        // inner gap is 6 + 6. Positions outside 0 to 3 get no offsets here.
        when(parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.left = 10.dpToPx().toInt()
                outRect.right = 6.dpToPx().toInt()
            }
            1, 2 -> {
                outRect.left = 6.dpToPx().toInt()
                outRect.right = 6.dpToPx().toInt()
            }
            3 -> {
                outRect.left = 6.dpToPx().toInt()
                outRect.right = 10.dpToPx().toInt()
            }
        }
    }
}

internal class PracticePadOpenUpgradeUrlAlt(private val bean: UpgradeBean, private val host: PracticePadTabFragment) :
    () -> Unit {
    /**
     * Behaves the same as PracticePadOpenUpgradeUrl: opens bean.downloadUrl with an ACTION_VIEW
     * intent from the host fragment.
     */
    override fun invoke() {
        host.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(bean.downloadUrl)
            }
        )
    }
}
