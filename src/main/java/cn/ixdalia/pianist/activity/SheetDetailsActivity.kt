/*
 * Shows one sheet's details: it loads them by id through the view model, then fills the header,
 * the collect icon, the play and rhythm buttons and the ranking tabs from the result. Three
 * LiveData observers drive the screen. A successful details result binds the views, rebuilds the
 * pager and, when an mp3 url is present, requests lyrics that later feed the preview dialog.
 * Preview playback toggles on the shared `listening` flag, and completion, dialog dismissal and
 * onDestroy each reset it along with the progress ring and icon. Scroll listeners fade in the
 * title bar and scale the cover image.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.dialog.OnTabSelectListener
import app.dialog.SheetLyricsDialog
import app.log.DensityUtils
import app.log.StackTraceLogger
import navigation.DefaultNavigationCallback
import app.router.PopRouter
import app.track.Tracker
import app.util.loadUrlWithTransformation
import app.util.postToast
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.SheetDetailTypeFragmentAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivitySheetDetailsBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.fragment.BaseSheetDetailTypeFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.MergeRankingUser
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetDetailsBean
import cn.ixdalia.pianist.pojo.SheetRanking
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import render.StatefulMediaPlayer
import kotlin.math.abs
import kotlin.math.max

/**
 * 曲谱详情
 */
@Route(path = "/pop/sheet")
class SheetDetailsActivity : BaseVMActivity2_0<SheetViewModel, ActivitySheetDetailsBinding>(), ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        /**
         * Set in setupListeners and cleared in onDestroy only when it still points at this object,
         * so destroying an older screen never wipes a newer one.
         */
        var instance: SheetDetailsActivity? = null
    }

    /**
     * Written by the tab select listener with the tapped position, 0 to 2.
     */
    private var selectedTab: Int = 0
    /**
     * Starts from PNApp.collectedSheetIds in bindSheetInfo and is flipped by handleCollectResult
     * on each successful collect request.
     */
    private var collected = false
    /**
     * Taken from the details result and opened by both play buttons; while it is null, those
     * clicks do nothing.
     */
    var actionUri: String? = null

    /**
     * Filled from the intent's "id" extra by the ARouter injector; while it stays empty,
     * toggleCollect sends no request.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String = ""

    /**
     * Last successful details. Before it arrives, the navigation bundles fall back to 0, "" and
     * false.
     */
    private var sheetBeanLocal: SheetDetailsBean? = null
    /**
     * Set to true only inside the prepared callback, after the player starts; playPreview reads it
     * to choose between stopping and starting.
     */
    private var listening = false

    /**
     * Built at construction; setupRankingPager clears and refills it on every details result.
     */
    private val pagerAdapter = SheetDetailTypeFragmentAdapter(
        supportFragmentManager,
        this.lifecycle
    )
    private val mStatefulMediaPlayer = StatefulMediaPlayer()

    /**
     * Lyric lines appended by handleLyricsResult and handed to the dialog each time playback
     * starts.
     */
    private val lyrics = ArrayList<String>()

    /**
     * Created on first access, which is the dismiss-listener registration in bindListeners.
     */
    private val listenDialogLazy by lazy {
        SheetLyricsDialog(this)
    }
    /**
     * Set only when the details carry a non-null mp3Url; the listen button passes it to
     * playPreview.
     */
    private var mp3Url: String? = null

    override fun isBackgroundHidden() = true

    override fun createBinding(): ActivitySheetDetailsBinding {
        return ActivitySheetDetailsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun setupData() {
        // Each result type has its own handler; details, collect and lyrics requests update the
        // screen only through these observers.
        viewModel.sheetDetails.observe(this, ::handleDetailsResult)
        viewModel.objectResultSecond.observe(this, ::handleCollectResult)
        viewModel.lyricsData.observe(this, ::handleLyricsResult)
    }

    /**
     * On success it stores the bean, binds views, rebuilds the pager and swaps the empty view for
     * the content. On error it shows the empty view's error state, whose reload click leads to
     * onRetryLoad.
     */
    private fun handleDetailsResult(result: Result<SheetDetailsBean>) {
        when (result) {
            is Result.Success -> {
                val item = result.data
                sheetBeanLocal = item
                bindSheetInfo(item)
                setupRankingPager(item)
                binding.emptyView.visibility = View.GONE
                binding.refresh?.visibility = View.VISIBLE
            }
            is Result.Error -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.refresh?.visibility = View.GONE
                binding.emptyView.showError()
                postToast(this@SheetDetailsActivity, result.exception.message)
            }
        }
    }

    /**
     * The success result carries no state, so the new state is the inverse of `collected`. For
     * example, collected = true switches the icon to icon_collect, sets the flag false and removes
     * id from the shared set.
     */
    private fun handleCollectResult(result: Result<Any?>) {
        when (result) {
            is Result.Success -> {
                if (collected) {
                    binding.collectIv.setImageResource(R.drawable.icon_collect)
                    collected = false
                    PNApp.collectedSheetIds?.remove(id)
                } else {
                    binding.collectIv.setImageResource(R.drawable.icon_collected)
                    collected = true
                    PNApp.collectedSheetIds?.add(id)
                }
            }
            is Result.Error -> {
                postToast(this@SheetDetailsActivity, result.exception.message)
            }
        }
    }

    /**
     * Each success appends to lyrics without clearing it first.
     */
    private fun handleLyricsResult(result: Result<LyricsBean>) {
        when (result) {
            is Result.Success -> {
                val items = result.data
                lyrics.addAll(items.lyrics)
            }
            is Result.Error -> {
                postToast(this@SheetDetailsActivity, result.exception.message)
            }
        }
    }

    /**
     * Issues the details request; onRetryLoad, onNewIntent and onUserEvent call this again to
     * reload.
     */
    override fun setupViews() {
        StackTraceLogger.logStackTrace("initData SheetDetail")
        Tracker.track()
        viewModel.sheetDetails(id)
    }

    /**
     * Releases the player and resets the preview UI, the same reset that onPlayCompleted and
     * onDialogDismissed perform.
     */
    override fun onDestroy() {
        super.onDestroy()
        listenDialogLazy.dismiss()
        mStatefulMediaPlayer.stop()
        mStatefulMediaPlayer.release()
        binding.circleProgressBar.visibility = View.GONE
        binding.ivSheetLyrics.setImageResource(R.drawable.listen_rhythm_icon_white)
        binding.circleProgressBar.stopProgress()
        listening = false
        if (instance === this) instance = null
    }

    /**
     * Builds the ranking tabs. The first ranking is the right-hand one and the last is the
     * both-hands one. A third rhythm tab with no users is added only when canAddRhythm is set.
     * With fewer than two rankings the adapter is only cleared and no tabs are built.
     */
    private fun setupRankingPager(bean: SheetDetailsBean) {

        pagerAdapter.clearFragments()

        // size > 1 already implies non-empty, so this requires at least two rankings.
        if (bean.rankings.isNotEmpty() && bean.rankings.size > 1) {
            val rightRanking = bean.rankings.first()
            val handRanking = bean.rankings.last()

            setRightRanking(rightRanking)
            setHandsRanking(handRanking)

            // Titles are indexed in the same order the fragments are added below, so titleArray[i]
            // labels page i.
            val titleArray = if (bean.canAddRhythm) {
                arrayOf(
                    getString(R.string.right_rank),
                    getString(R.string.hands_rank),
                    getString(R.string.rhythm_rank)
                )
            } else {
                arrayOf(
                    getString(R.string.right_rank),
                    getString(R.string.hands_rank)
                )
            }

            binding.viewPager?.adapter = pagerAdapter

            // The type keys "0", "1" and "2" match the page and tab positions.
            pagerAdapter.addFragment(
                BaseSheetDetailTypeFragment.newInstance(
                    id,
                    "0",
                    titleArray[0],
                    rightRanking.users
                )
            )
            pagerAdapter.addFragment(
                BaseSheetDetailTypeFragment.newInstance(
                    id,
                    "1",
                    titleArray[1],
                    handRanking.users
                )
            )
            if (bean.canAddRhythm) {
                pagerAdapter.addFragment(
                    BaseSheetDetailTypeFragment.newInstance(
                        id,
                        "2",
                        titleArray[2],
                        emptyList(),
                        1
                    )
                )
            }

            binding.tabLayout?.apply {
                setShowStar(false)
                setViewPager(binding.viewPager, titleArray)
                setTabIcon(
                    0,
                    R.drawable.img_tab_right,
                    R.drawable.img_tab_right_select
                )
                setTabIcon(
                    1,
                    R.drawable.img_tab_all,
                    R.drawable.img_tab_all_select
                )
                setTabIcon(
                    2,
                    R.drawable.img_tab_rhythm,
                    R.drawable.img_tab_rhythm_select
                )

                // Positions outside 0 to 2 leave selectedTab unchanged.
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        when (position) {
                            0 -> selectedTab = 0
                            1 -> selectedTab = 1
                            2 -> selectedTab = 2
                        }
                    }

                    override fun onTabReselect(position: Int) {}
                })
            }
        }
    }

    private fun setRightRanking(ranking: SheetRanking) {

    }

    private fun setHandsRanking(ranking: SheetRanking) {

    }

    /**
     * Pairs the nth right-hand user with the nth both-hands user into one row ranked n + 1. There
     * are as many rows as the longer list, and the shorter side is null in the extra rows.
     * Example: 3 right users and 1 hand user give ranks 1 to 3, with hand null in rows 2 and 3.
     * The list must be non-empty, and a single ranking serves as both sides.
     */
    private fun mergeRankings(rankings: List<SheetRanking>): List<MergeRankingUser> {
        val right = rankings.first().users
        val hand = rankings.last().users
        val items = mutableListOf<MergeRankingUser>()

        if (right.size > 0 || hand.size > 0) {
            var index = 0
            while (index < max(right.size, hand.size)) {
                // index <= size - 1 is the same bounds check as index < size.
                val rightUser =
                    if (index <= right.size - 1) right[index] else null

                val handUser =
                    if (index <= hand.size - 1) hand[index] else null

                items += MergeRankingUser(rightUser, handUser, index + 1)
                index++
            }
        } else {
            // No ranking data: fill three empty rows
            var mergedRank = 0
            while (mergedRank < 3) {
                items += MergeRankingUser(null, null, mergedRank + 1)
                mergedRank++
            }
        }

        return items
    }

    /**
     * Registers the instance and shows the loading state until the first details result arrives.
     */
    override fun setupListeners() {
        instance = this
        binding.collectIv.setImageResource(R.drawable.icon_collect)
        binding.emptyView.visibility = View.VISIBLE
        binding.refresh?.visibility = View.GONE
        binding.emptyView.showLoading()
        // Posted so the margin is applied after the view has been laid out.
        binding.collapseActionView?.post { applyStatusBarMargin() }
        bindListeners()
    }

    private fun bindListeners() {
        // Registers this activity as the global layout listener of the title bar.
        binding.titleRl.viewTreeObserver.addOnGlobalLayoutListener(this)
        binding.refresh?.setOnMultiListener(HeaderScrollListener())
        binding.backIv.setOnClickListener(::onBackClick)
        binding.collectIv.setOnClickListener(::onCollectClick)
        binding.sheetPlayRl.setOnClickListener(::onOpenUriClick)
        binding.sheetPlayRlRhythm.setOnClickListener(::onOpenUriAltClick)
        binding.emptyView.setOnErrorReloadClick { onRetryLoad() }
        binding.rhythmFl.setOnClickListener(::openPlayWithSheet)
        binding.rhythmTogether.setOnClickListener(::startTogetherRoom)
        binding.rhythmCreate.setOnClickListener(::openPracticeWithSheet)
        binding.ivSheetLyrics.setOnClickListener(::onPlayPreviewClick)
        // Completion dismisses the dialog, which also fires onDialogDismissed.
        mStatefulMediaPlayer.setOnCompletionListener(::onPlayCompleted)
        listenDialogLazy.setOnDismissListener(::onDialogDismissed)
        binding.appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, offset -> onAppBarOffset(layout, offset) }
        )
    }

    /**
     * Pushes the title bar below the status bar. It also sets the collapsing view's minimum height
     * to the status bar height plus 54 dp, so the collapsed header still shows the full title bar.
     */
    private fun applyStatusBarMargin() {
        val statusBarHeightPx = statusBarHeight
        val params = binding.titleRl.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeightPx
        binding.titleRl.layoutParams = params
        binding.collapseActionView?.minimumHeight = statusBarHeightPx + DensityUtils.dp2px(this, 54.0)
    }

    private fun onBackClick(view: View) = finish()

    private fun onCollectClick(view: View) = toggleCollect()

    /**
     * Both play buttons open the same actionUri; only one of them is visible, depending on the
     * rhythm layout chosen in bindSheetInfo.
     */
    private fun onOpenUriClick(view: View) {
        actionUri?.let { PopRouter.navigate(it) }
    }

    private fun onOpenUriAltClick(view: View) {
        actionUri?.let { PopRouter.navigate(it) }
    }

    /**
     * Returns to the loading state and repeats the details request.
     */
    private fun onRetryLoad() {
        binding.emptyView.visibility = View.VISIBLE
        binding.refresh?.visibility = View.GONE
        binding.emptyView.showLoading()
        setupViews()
    }

    /**
     * Opens a room in create mode with an empty houseId; sheetId is 0 if the details have not
     * loaded.
     */
    private fun startTogetherRoom(view: View) {
        ARouter.getInstance().build("/pop/TogetherRoomActivity")
            .with(
                bundleOf(
                    "houseId" to "",
                    "joinType" to "create",
                    "sheetId" to (sheetBeanLocal?.id ?: 0)
                )
            )
            .navigation(this, DefaultNavigationCallback())
    }

    /**
     * Opens the rhythm screen with the sheet's id, title, cover, star (as a string) and
     * canAddRhythm.
     */
    private fun openPracticeWithSheet(view: View) {
        ARouter.getInstance().build("/pop/rhythms")
            .with(
                bundleOf(
                    "id" to (sheetBeanLocal?.id ?: 0),
                    "title" to (sheetBeanLocal?.title ?: ""),
                    "cover" to (sheetBeanLocal?.cover ?: ""),
                    "star" to (sheetBeanLocal?.star?.toString() ?: ""),
                    "canAddRhythm" to (sheetBeanLocal?.canAddRhythm ?: false)
                )
            )
            .navigation(this, DefaultNavigationCallback())
    }

    /**
     * Sends the same route and bundle as openPracticeWithSheet.
     */
    private fun openPlayWithSheet(view: View) {
        ARouter.getInstance().build("/pop/rhythms")
            .with(
                bundleOf(
                    "id" to (sheetBeanLocal?.id ?: 0),
                    "title" to (sheetBeanLocal?.title ?: ""),
                    "cover" to (sheetBeanLocal?.cover ?: ""),
                    "star" to (sheetBeanLocal?.star?.toString() ?: ""),
                    "canAddRhythm" to (sheetBeanLocal?.canAddRhythm ?: false)
                )
            )
            .navigation(this, DefaultNavigationCallback())
    }

    private fun onPlayPreviewClick(view: View) {
        playPreview(mp3Url)
    }

    private fun onPlayCompleted(mediaPlayer: MediaPlayer) {
        listenDialogLazy.dismiss()
        binding.circleProgressBar.visibility = View.GONE
        binding.ivSheetLyrics.setImageResource(R.drawable.listen_rhythm_icon_white)
        binding.circleProgressBar.stopProgress()
        listening = false
    }

    /**
     * Runs on every dismissal, whether by the user or by code, and stops the player.
     */
    private fun onDialogDismissed(di: DialogInterface) {
        binding.circleProgressBar.visibility = View.GONE
        binding.ivSheetLyrics.setImageResource(R.drawable.listen_rhythm_icon_white)
        binding.circleProgressBar.stopProgress()
        mStatefulMediaPlayer.stop()
        listening = false
    }

    /**
     * The offset runs from 0 when expanded to -totalScrollRange when collapsed, so the ratio runs
     * from 0 to 1 and alpha from 0 to 255. Example: a range of 600 at offset -300 gives ratio 0.5
     * and alpha 127. The bar background, status bar and title text fade together.
     */
    private fun onAppBarOffset(layout: AppBarLayout, offset: Int) {
        // Fade the title bar in as the header collapses
        val totalRange = layout.totalScrollRange
        val ratio = abs(offset.toFloat()) / totalRange
        val alphaValue = (ratio * 255).toInt()

        binding.titleRl.setBackgroundColor(Color.argb(alphaValue, 18, 18, 20))
        window.statusBarColor = Color.argb(alphaValue, 18, 18, 20)

        binding.titleTv.setTextColor(Color.argb(alphaValue, 255, 255, 255))

    }

    private fun toggleCollect() {
        // The view model chooses add or remove; handleCollectResult updates the icon only once the
        // request succeeds.
        if (!TextUtils.isEmpty(id)) viewModel.collectSheet(id)
    }

    /**
     * Grows the cover by up to 1.5 times while the refresh header is dragged, then springs it
     * back.
     */
    private inner class HeaderScrollListener : SimpleMultiListener() {
        override fun onHeaderMoving(
            header: RefreshHeader?, isDragging: Boolean,
            percent: Float, offset: Int,
            headerHeight: Int, maxDragHeight: Int
        ) {
            // The drag fraction is capped at 1. Example: offset 100 with maxDragHeight 400 gives 1
            // + 0.25 × 0.5 = 1.125.
            val scale = 1.0f + Math.min(1.0f, offset * 1.0f / maxDragHeight) * 0.5f
            binding.sheetIv.scaleX = scale
            binding.sheetIv.scaleY = scale
        }

        override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {
            // Restores the cover to its normal size over 300 ms.
            binding.sheetIv.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        }
    }

    /**
     * Replaces the stored intent and reloads only while the base class reports the screen as not
     * yet initialized.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            setIntent(intent)
            if (!initialized) {
                setupViews()
            }
        }
    }

    /**
     * A REPLACE_HOST event closes the screen; any other event reloads only if the screen is not
     * initialized.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            finish()
        } else {
            if (!initialized) {
                setupViews()
            }
        }
    }

    override fun onGlobalLayout() {
    }

    /**
     * Scales design sizes from a 390 dp wide reference to the real screen width. Example: at
     * density 3 on a 1080 px screen the ratio is 1080/1170 ≈ 0.92, so the 54 dp (162 px) title row
     * becomes about 149 px.
     */
    private fun layoutSheetNoRhythm() {
        val titleHeight = DensityUtils.dp2px(this, 54.0)
        val titleWidth = DensityUtils.dp2px(this, 390.0)
        val playWidth = DensityUtils.dp2px(this, 190.0)
        DensityUtils.dp2px(this, 20.0)

        val deviceWidth = resources.displayMetrics.widthPixels
        val ratio = deviceWidth.toFloat() / titleWidth

        binding.titleTimeRl.layoutParams.height = (ratio * titleHeight).toInt()
        binding.sheetPlayRl.layoutParams.width = (ratio * playWidth).toInt()
    }

    /**
     * Uses the same width ratio as layoutSheetNoRhythm, but sizes the rhythm play button and the
     * create button instead of the plain play button.
     */
    private fun layoutSheetWithRhythmTab() {
        val titleHeight = DensityUtils.dp2px(this, 54.0)
        val titleWidth = DensityUtils.dp2px(this, 390.0)
        val versionTwoWidth = DensityUtils.dp2px(this, 154.0)
        val detailPlayWidth = DensityUtils.dp2px(this, 190.0)
        DensityUtils.dp2px(this, 20.0)

        val deviceWidth = resources.displayMetrics.widthPixels
        val ratio = deviceWidth.toFloat() / titleWidth

        binding.titleTimeRl.layoutParams.height = (ratio * titleHeight).toInt()
        binding.sheetPlayRlRhythm.layoutParams.width = (ratio * detailPlayWidth).toInt()
        binding.rhythmCreate.layoutParams.width = (ratio * versionTwoWidth).toInt()
    }

    /**
     * The rhythm button's width equals the scaled row height, so it is as wide as the row is tall.
     */
    private fun layoutSheetFullRhythm() {
        val titleWidth = DensityUtils.dp2px(this, 390.0)
        val titleHeight = DensityUtils.dp2px(this, 54.0)
        val versionOneWidth = DensityUtils.dp2px(this, 84.0)
        val versionTwoWidth = DensityUtils.dp2px(this, 210.0)
        DensityUtils.dp2px(this, 20.0)

        val deviceWidth = resources.displayMetrics.widthPixels
        val ratio = deviceWidth.toFloat() / titleWidth

        val totalHeight = (titleHeight * ratio).toInt()
        binding.titleTimeRl.layoutParams.height = totalHeight
        binding.sheetPlayRlRhythm.layoutParams.width = (ratio * versionTwoWidth).toInt()
        binding.rhythmTogether.layoutParams.width = (ratio * versionOneWidth).toInt()
        binding.rhythmFl.layoutParams.width = totalHeight
    }

    /**
     * Toggles the preview when the url is non-empty. Stopping clears `listening`, stops the player
     * and hides the dialog and ring. Starting resets the player, loads the url asynchronously and
     * shows the dialog with the current lyrics at once. Playback, `listening` and the ring start
     * only in the prepared callback, and runSafely wraps the whole call.
     */
    private fun playPreview(url: String?) {
        runSafely {
            if (!TextUtils.isEmpty(url)) {
                if (listening) {
                    listening = false
                    mStatefulMediaPlayer.stop()
                    listenDialogLazy.dismiss()

                    binding.circleProgressBar.visibility = View.GONE
                    binding.ivSheetLyrics.setImageResource(R.drawable.listen_rhythm_icon_white)
                    binding.circleProgressBar.stopProgress()
                } else {
                    binding.circleProgressBar.visibility = View.VISIBLE
                    binding.ivSheetLyrics.setImageResource(R.drawable.icon_head_listen_stop)
                    mStatefulMediaPlayer.reset()
                    mStatefulMediaPlayer.setDataSource(url)
                    mStatefulMediaPlayer.prepareAsync()
                    listenDialogLazy.show()
                    listenDialogLazy.setLyrics(lyrics)
                    mStatefulMediaPlayer.setOnPreparedListener {
                        listening = true
                        mStatefulMediaPlayer.start()
                        // The ring fills to 100 over the track's duration, in the player's
                        // reported units.
                        binding.circleProgressBar.startProgress(
                            to = 100,
                            duration = mStatefulMediaPlayer.duration
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies the details to the screen. The collect state is read from the shared set; if that
     * set is null, the previous value of `collected` stays. hasRhythm takes priority over
     * canAddRhythm, and each of the three branches sets its own visibility and calls its matching
     * layout method.
     */
    @SuppressLint("")
    private fun bindSheetInfo(it: SheetDetailsBean) {
        PNApp.collectedSheetIds?.let { ids -> collected = ids.contains(id) }
        actionUri = it.actionUri
        binding.titleTv.text = it.title

        if (collected) {
            binding.collectIv.setImageResource(R.drawable.icon_collected)
        } else {
            binding.collectIv.setImageResource(R.drawable.icon_collect)
        }

        // A non-null mp3Url reveals the listen button and triggers the lyrics request.
        if (it.mp3Url != null) {
            binding.ivSheetLyrics.visibility = View.VISIBLE
            mp3Url = it.mp3Url
            viewModel.getLyrics(id)
        }

        if (it.hasRhythm) {
            binding.rlRhythm.visibility = View.VISIBLE
            binding.sheetPlayRl.visibility = View.GONE
            binding.sheetPlayRlRhythm.visibility = View.VISIBLE
            binding.llSheetDetailsRhythm.visibility = View.VISIBLE
            binding.rhythmCreate.visibility = View.GONE
            binding.sheetPlayRlRhythm.setBackgroundResource(R.drawable.img_sheet_detail_action_left)
            layoutSheetFullRhythm()
        } else if (it.canAddRhythm) {
            binding.rlRhythm.visibility = View.VISIBLE
            binding.sheetPlayRl.visibility = View.GONE
            binding.sheetPlayRlRhythm.visibility = View.VISIBLE
            binding.sheetPlayRlRhythm.visibility = View.VISIBLE
            binding.llSheetDetailsRhythm.visibility = View.GONE
            binding.rhythmCreate.visibility = View.VISIBLE
            binding.sheetPlayRlRhythm.background =
                ContextCompat.getDrawable(this, R.drawable.shape_sheet_play_blue_new_bg)
            layoutSheetWithRhythmTab()
        } else {
            binding.rlRhythm.visibility = View.GONE
            binding.sheetPlayRl.visibility = View.VISIBLE
            binding.sheetPlayRlRhythm.visibility = View.GONE
            layoutSheetNoRhythm()
        }
        binding.apply {
            titleTv.text = it.title
            keyboardTagTv.text = "" + it.keyboardTag
            sheetTitleTv.text = it.title
            authorTv.text = it.author
            starTv.text = it.star.toString()
            uploadUserTv.text = getString(R.string.mid_from) + ":  " + it.uploadUser
            sheetIv.loadUrlWithTransformation(
                url = it.cover,
                placeholder = R.drawable.icon_cover_default_bg
            )
            // The piano tag is shown only when can24KeysPlay is true.
            binding.mpPianoTagTv.visibility = if (!it.can24KeysPlay) View.GONE else View.VISIBLE
        }
    }

    override fun getLayoutId() = R.layout.activity_sheet_details
}
