/*
 * Shows the details of one sheet, identified by the "id" argument, and lets the user collect it,
 * listen to a preview with lyrics, open rhythm choices or a together room, and browse its rankings
 * by tab. initData reads the arguments, shows a loading state and wires listeners, and initViews
 * asks SheetViewModel for the details. The LiveData observers from initListeners feed
 * handleSheetDetails, handleCollect and handleLyrics. Those handlers fill the header, switch
 * between three rhythm layouts and build one ranking page per tab. The fragment also owns a media
 * player and a lyrics dialog, and it tears both down in onDestroyView.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.dialog.OnTabSelectListener
import app.dialog.SheetLyricsDialog
import app.log.DensityUtils
import app.router.PopRouter
import app.util.loadUrl
import app.util.runSafely
import app.util.showToastFromFragment
import app.util.runWithSafeContext
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.SheetDetailTypeFragmentAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivitySheetDetailsBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.MergeRankingUser
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetDetailsBean
import cn.ixdalia.pianist.pojo.SheetRanking
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import fragment.FragmentStack
import fragment.TaggedFragment
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import log.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import render.StatefulMediaPlayer

/**
 * Acts as a global layout listener on titleRl; it is registered in bindClickListeners and removed
 * in onDestroyView.
 */
class SheetDetailsFragment : BaseVMFragment2_0<SheetViewModel, ActivitySheetDetailsBinding>(),
    TaggedFragment, android.view.ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Mirrors whether sheetId is in PNApp.collectedSheetIds; handleCollect flips it on each
     * successful collect call.
     */
    private var isCollected = false
    /**
     * Holds the index of the selected ranking tab, 0 to 2, as reported by the tab listener.
     */
    private var currentTab = 0
    /**
     * Built in onViewCreated, so it is null before the view exists; every use goes through a safe
     * call.
     */
    private var pagerAdapter: SheetDetailTypeFragmentAdapter? = null

    /**
     * Route taken from the loaded details; rhythmClick navigates to it only when it is non-null.
     */
    private var actionUri: String? = null
    private var sheetDetails: SheetDetailsBean? = null
    /**
     * Holds an empty string when the sheet has no mp3, so playPreview does nothing for such
     * sheets.
     */
    private var mp3Url: String? = null
    /**
     * Becomes true only in the player's prepared callback, and is reset by stop, completion,
     * dialog dismiss and view teardown.
     */
    private var isListening = false

    /**
     * Empty until initData or onReceiveArgs reads the "id" argument; onCollectClick sends no
     * request while it is empty.
     */
    private var sheetId: String = ""
    /**
     * Tag under which FragmentStack knows this page; onDestroyView removes the entry by it.
     */
    private var pageTag: String? = ""
    /**
     * A single player for the fragment's life; playPreview resets it before each new source.
     */
    private val player = StatefulMediaPlayer()
    /**
     * Filled by handleLyrics and handed to the dialog each time a preview starts.
     */
    private val lyricsList = ArrayList<String>()
    /**
     * Created on first use, which calls requireContext and so needs the fragment to be attached.
     */
    private val lyricsDialog: SheetLyricsDialog by lazy { SheetLyricsDialog(requireContext()) }

    companion object {
        fun newInstance(parameters: Bundle): SheetDetailsFragment =
            SheetDetailsFragment().apply { arguments = parameters }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ActivitySheetDetailsBinding = ActivitySheetDetailsBinding.inflate(inflater, container, false)

    override fun createViewModel(): SheetViewModel =
        getViewModel<SheetViewModel>()

    /**
     * Pairs the first and last rankings row by row, giving rank i + 1 to row i. For example, 3
     * right users and 1 hands user give 3 rows, with a null hands user in rows 2 and 3. The list
     * must not be empty, because first() throws otherwise.
     */
    private fun mergeRankings(rankings: List<SheetRanking>): List<MergeRankingUser> {
        val rightRanking = rankings.first().users
        val handRanking = rankings.last().users
        val list = mutableListOf<MergeRankingUser>()
        var i = 0
        val maxCount = max(rightRanking.size, handRanking.size)
        // When both rankings are empty, three placeholder rows ranked 1 to 3 with null users are
        // returned.
        if (maxCount <= 0) {
            while (i < 3) {
                list.add(MergeRankingUser(null, null, i + 1))
                i++
            }
            return list
        }
        while (i < maxCount) {
            val rightUser = if (i <= rightRanking.size - 1) rightRanking[i] else null
            val handUser = if (i <= handRanking.size - 1) handRanking[i] else null
            list.add(MergeRankingUser(rightUser, handUser, i + 1))
            i++
        }
        return list
    }

    /**
     * Only requests the details; the result arrives through the sheetDetails observer set up in
     * initListeners.
     */
    override fun initViews() {
        viewModel.sheetDetails(sheetId)
    }

    /**
     * Puts the empty view back into loading and repeats the request when the user taps reload on
     * the error state.
     */
    private fun onErrorRetry() {
        binding.emptyView.visibility = View.VISIBLE
        binding.refresh?.visibility = View.GONE
        binding.emptyView.showLoading()
        initViews()
    }

    /**
     * Before a new room is opened, an existing TogetherRoomFragment that is added and not yet
     * closed is marked closed. Its websocket is then disconnected and its service connection is
     * unbound from its activity.
     */
    private fun onCollectClickInner() {
        if (TogetherRoomFragment.instance?.isAdded == true &&
            !TogetherRoomFragment.instance?.isClosed!!
        ) {
            TogetherRoomFragment.instance?.isClosed = true
            TogetherRoomFragment.instance?.webSocketService?.disconnect()
            TogetherRoomFragment.instance
                ?.requireActivity()
                ?.unbindService(TogetherRoomFragment.instance?.serviceConnection!!)
        }
        openTogetherRoom()
    }

    override fun initListeners() {
        // Every observer is bound to the fragment itself as lifecycle owner, so results are
        // delivered only while it is active.
        viewModel.sheetDetails.observe(this) { result -> handleSheetDetails(result) }
        viewModel.collectResult.observe(this) { result -> handleCollect(result) }
        viewModel.lyricsData.observe(this) { result -> handleLyrics(result) }
    }

    /**
     * On success, the header and layout are filled right away and the ranking tabs 300 ms later.
     * On error, the empty view shows its error state and the exception message is shown as a
     * toast.
     */
    private fun handleSheetDetails(result: Result<SheetDetailsBean>) {
        when (result) {
            is Result.Success -> {
                sheetDetails = result.data
                fillSheetDetails(result.data)
                binding.root.postDelayed({ renderRankings(result.data) }, 300)
                binding.emptyView.visibility = View.GONE
                binding.refresh?.visibility = View.VISIBLE
            }

            is Result.Error -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.refresh?.visibility = View.GONE
                binding.emptyView.showError()
                showToastFromFragment(result.exception.message)
            }
        }
    }

    /**
     * Needs at least two rankings. The first one feeds the right-hand tab and the last one feeds
     * the hands tab. With a single ranking, no tabs are built.
     */
    private fun renderRankings(bean: SheetDetailsBean) {
        if (bean.rankings.isEmpty() || bean.rankings.size <= 1) return
        val rightRanking = bean.rankings.first()
        val handRanking = bean.rankings.last()
        ensureRanking(rightRanking)
        // The third, rhythm tab exists only when rhythm can be added, and its page gets an empty
        // user list.
        val tabList = if (bean.canAddRhythm) {
            arrayOf(
                getString(R.string.right_rank),
                getString(R.string.hands_rank),
                getString(R.string.rhythm_rank),
            )
        } else {
            arrayOf(
                getString(R.string.right_rank),
                getString(R.string.hands_rank),
            )
        }
        // Old pages are cleared and the adapter is set again, so a reload does not stack extra
        // pages onto those from the previous result.
        pagerAdapter?.clearFragments()
        binding.viewPager?.adapter = pagerAdapter
        pagerAdapter?.addFragment(
            BaseSheetDetailTypeFragment.newInstance(
                sheetId,
                "0",
                tabList[0],
                rightRanking.users,
                1
            )
        )
        pagerAdapter?.addFragment(
            BaseSheetDetailTypeFragment.newInstance(
                sheetId,
                "1",
                tabList[1],
                handRanking.users,
                1
            )
        )
        if (bean.canAddRhythm) {
            pagerAdapter?.addFragment(
                BaseSheetDetailTypeFragment.newInstance(
                    sheetId,
                    "2",
                    tabList[2],
                    emptyList(),
                    1
                )
            )
        }
        binding.tabLayout?.apply {
            setShowStar(false)
            setViewPager(binding.viewPager, tabList)
            setTabIcon(0, R.drawable.img_tab_right, R.drawable.img_tab_right_select)
            setTabIcon(1, R.drawable.img_tab_all, R.drawable.img_tab_all_select)
            setTabIcon(2, R.drawable.img_tab_rhythm, R.drawable.img_tab_rhythm_select)
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                }

                // Positions other than 0, 1 or 2 leave currentTab unchanged.
                override fun onTabSelect(position: Int) {
                    when (position) {
                        0 -> currentTab = 0
                        1 -> currentTab = 1
                        2 -> currentTab = 2
                    }
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillSheetDetails(bean: SheetDetailsBean) {
        Logger.d("sheetDetails: ${bean.title} | ${bean.mp3Url}")
        // If the shared id set is null, isCollected keeps its previous value.
        PNApp.collectedSheetIds?.let { isCollected = it.contains(sheetId) }
        actionUri = bean.actionUri
        binding.titleTv.text = bean.title
        if (isCollected) {
            binding.collectIv.setImageResource(R.drawable.icon_collected)
        } else {
            binding.collectIv.setImageResource(R.drawable.icon_collect)
        }
        // A non-null mp3 URL shows the listen button and requests the lyrics. Otherwise mp3Url
        // becomes empty, which turns playPreview into a no-op.
        if (bean.mp3Url != null) {
            binding.ivSheetLyrics.visibility = View.VISIBLE
            mp3Url = bean.mp3Url
            viewModel.getLyrics(sheetId)
        } else {
            binding.ivSheetLyrics.visibility = View.GONE
            mp3Url = ""
        }
        when {
            bean.hasRhythm -> {
                binding.sheetInfoRl.visibility = View.VISIBLE
                binding.sheetPlayRl.visibility = View.GONE
                binding.sheetPlayRlRhythm.visibility = View.VISIBLE
                binding.llSheetDetailsRhythm.visibility = View.VISIBLE
                binding.rhythmCreate.visibility = View.GONE
                binding.sheetPlayRlRhythm.setBackgroundResource(R.drawable.img_sheet_detail_action_left)
                layoutHasRhythm()
            }

            bean.canAddRhythm -> {
                binding.sheetInfoRl.visibility = View.VISIBLE
                binding.sheetPlayRl.visibility = View.GONE
                binding.sheetPlayRlRhythm.visibility = View.VISIBLE
                binding.llSheetDetailsRhythm.visibility = View.GONE
                binding.rhythmCreate.visibility = View.VISIBLE
                runWithSafeContext {
                    binding.sheetPlayRlRhythm.background = ContextCompat.getDrawable(
                        it, R.drawable.shape_sheet_play_blue_new_bg
                    )
                }
                layoutCanAddRhythm()
            }

            else -> {
                binding.sheetInfoRl.visibility = View.GONE
                binding.sheetPlayRl.visibility = View.VISIBLE
                binding.sheetPlayRlRhythm.visibility = View.GONE
                layoutNoRhythm()
            }
        }
        binding.titleTv.text = bean.title
        // The keyboard tag is prefixed with a spaced middle dot, so it reads as a suffix to the
        // title shown beside it.
        binding.keyboardTagTv.text = "  ·  ${bean.keyboardTag}"
        binding.sheetTitleTv.text = bean.title
        binding.authorTv.text = bean.author
        binding.starTv.text = bean.star.toString()
        binding.uploadUserTv.text = getString(R.string.mid_from) + ":  " + bean.uploadUser
        binding.sheetIv.loadUrl(bean.cover, R.drawable.icon_cover_default_bg)
        binding.mpPianoTagTv.visibility = if (bean.can24KeysPlay) View.VISIBLE else View.GONE
    }

    /**
     * REPLACE_HOST closes the page, STOP_PLAY is ignored, and any other user event reloads the
     * details.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            navigateBack()
        } else if (UserEvent.STOP_PLAY != event.msg) {
            initViews()
        }
    }

    private fun sheetDetailsClick(view: View?) {
        openChooseRhythm()
    }

    private fun ensureRanking(ranking: SheetRanking) {}

    private fun refreshRanking(ranking: SheetRanking) {}

    /**
     * Reads the loaded details with non-null assertions, so it may only run after a successful
     * details result, or it throws. The lambda builds the page, shows it in right_fl_container
     * with slide animations and returns it to FragmentStack under the "chooseRhythm" tag.
     */
    private fun openChooseRhythm() {
        FragmentStack
            .showFragment("chooseRhythm", null, true, true) {
                val parameters = PopRouter.parseUriToBundle("")
                parameters.putString("tag", "chooseRhythm")
                parameters.putInt("id", sheetDetails?.id!!)
                parameters.putString("title", sheetDetails?.title)
                parameters.putString("cover", sheetDetails?.cover)
                // The star value is stored as text; when the details are null this yields the
                // string "null".
                parameters.putString("star", sheetDetails?.star.toString())
                parameters.putBoolean("canAddRhythm", sheetDetails?.canAddRhythm!!)
                val fragment = ChoicesRhythmFragment.newInstance(parameters)
                showFragment(
                    containerId = R.id.right_fl_container,
                    fragment = fragment,
                    enterAnim = R.anim.anim_fragment_right_in,
                    exitAnim = R.anim.anim_fragment_left_out,
                    popEnterAnim = R.anim.anim_fragment_left_in,
                    popExitAnim = R.anim.anim_fragment_right_out
                )
                fragment
            }
    }

    private fun rhythmClick(view: View?) {
        actionUri?.let { PopRouter.navigate(it) }
    }

    /**
     * Sizes the header and play button in proportion to half the screen width over 490 dp. For
     * example, if 490 dp is 1470 px on a 1080 px wide screen, the factor is 540 / 1470 ≈ 0.367.
     * With 54 dp at 162 px, titleTimeRl gets a height of 59 px.
     */
    private fun layoutNoRhythm() {
        val bannerFullW = DensityUtils.dpToPx(requireContext(), 54.0).toFloat()
        val bannerDialImgW = DensityUtils.dpToPx(requireContext(), 490.0).toFloat()
        val dialW = DensityUtils.dpToPx(requireContext(), 190.0).toFloat()
        val dialH = DensityUtils.dpToPx(requireContext(), 20.0).toFloat()
        val factor = (resources.displayMetrics.widthPixels / 2).toFloat() / bannerDialImgW
        binding.titleTimeRl.layoutParams.height = (bannerFullW * factor).toInt()
        binding.sheetPlayRl.layoutParams.width = (dialW * factor).toInt()
    }

    /**
     * Uses the same half-width factor as layoutNoRhythm, but sizes the rhythm play area and the
     * create button instead of the plain play button.
     */
    private fun layoutCanAddRhythm() {
        val bannerFullW = DensityUtils.dpToPx(requireContext(), 54.0).toFloat()
        val bannerDialImgW = DensityUtils.dpToPx(requireContext(), 490.0).toFloat()
        val dialImgW = DensityUtils.dpToPx(requireContext(), 154.0).toFloat()
        val dialImgH = DensityUtils.dpToPx(requireContext(), 190.0).toFloat()
        val dialH = DensityUtils.dpToPx(requireContext(), 20.0).toFloat()
        val factor = (resources.displayMetrics.widthPixels / 2).toFloat() / bannerDialImgW
        binding.titleTimeRl.layoutParams.height = (bannerFullW * factor).toInt()
        binding.sheetPlayRlRhythm.layoutParams.width = (dialImgH * factor).toInt()
        binding.rhythmCreate.layoutParams.width = (dialImgW * factor).toInt()
    }

    /**
     * Uses the same factor and sizes the rhythm play area, the together button and rhythmFl.
     * rhythmFl gets the same scaled width as the header height.
     */
    private fun layoutHasRhythm() {
        val rhythmImgW = DensityUtils.dpToPx(requireContext(), 490.0).toFloat()
        val fullW = DensityUtils.dpToPx(requireContext(), 54.0).toFloat()
        val dialImg2W = DensityUtils.dpToPx(requireContext(), 84.0).toFloat()
        val dialImgH = DensityUtils.dpToPx(requireContext(), 210.0).toFloat()
        val dialH = DensityUtils.dpToPx(requireContext(), 20.0).toFloat()
        val factor = (resources.displayMetrics.widthPixels / 2).toFloat() / rhythmImgW
        binding.titleTimeRl.layoutParams.height = (fullW * factor).toInt()
        binding.sheetPlayRlRhythm.layoutParams.width = (dialImgH * factor).toInt()
        binding.rhythmTogether.layoutParams.width = (dialImg2W * factor).toInt()
        binding.rhythmFl.layoutParams.width = (fullW * factor).toInt()
    }

    /**
     * Each success toggles the collected state locally in handleCollect, whatever the server
     * returns.
     */
    private fun onCollectClick() {
        if (!(TextUtils.isEmpty(sheetId))) {
            viewModel.collectSheet(sheetId)
        }
    }

    private fun handleCollect(result: Result<Any>) {
        when (result) {
            is Result.Success -> {
                // The icon, the local flag and the shared id set are all updated together, so
                // fillSheetDetails reads a matching state on the next reload.
                if (isCollected) {
                    binding.collectIv.setImageResource(R.drawable.icon_collect)
                    isCollected = false
                    PNApp.collectedSheetIds?.remove(sheetId)
                } else {
                    binding.collectIv.setImageResource(R.drawable.icon_collected)
                    isCollected = true
                    PNApp.collectedSheetIds?.add(sheetId)
                }
            }

            is Result.Error -> showToastFromFragment(result.exception.message)
        }
    }

    /**
     * sheetId must be numeric, because toInt throws NumberFormatException otherwise. The room is
     * opened in create mode with an empty house id and stays under the "togetherRoom" tag.
     */
    private fun openTogetherRoom() {
        FragmentStack
            .showFragment("togetherRoom", null, true, true) {
                val parameters = PopRouter.parseUriToBundle("")
                parameters.putString("tag", "togetherRoom")
                parameters.putInt("sheetId", sheetId.toInt())
                parameters.putString("houseId", "")
                parameters.putString("joinType", "create")
                val fragment = TogetherRoomFragment.newInstance(parameters)
                showFragment(
                    containerId = R.id.right_fl_container,
                    fragment = fragment,
                    enterAnim = R.anim.anim_fragment_right_in,
                    exitAnim = R.anim.anim_fragment_left_out,
                    popEnterAnim = R.anim.anim_fragment_left_in,
                    popExitAnim = R.anim.anim_fragment_right_out
                )
                fragment
            }
    }

    /**
     * Replaces the lyrics as a whole; a preview that is already showing keeps the list it was
     * given.
     */
    private fun handleLyrics(result: Result<LyricsBean>) {
        when (result) {
            is Result.Success -> {
                lyricsList.clear()
                lyricsList.addAll(result.data.lyrics)
            }

            is Result.Error -> showToastFromFragment(result.exception.message)
        }
    }

    /**
     * Shows the loading state before any data arrives. The status bar fitting is posted so that it
     * runs after collapseActionView has been laid out.
     */
    override fun initData() {
        sheetId = requireArguments().getString("id") ?: ""
        pageTag = requireArguments().getString("tag")
        binding.collectIv.setImageResource(R.drawable.icon_collect)
        binding.emptyView.visibility = View.VISIBLE
        binding.refresh?.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.collapseActionView?.post {
            statusBarHeight(this)
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.titleRl.viewTreeObserver.addOnGlobalLayoutListener(this)
        binding.refresh?.setOnMultiListener(HeaderScaleListener())
        binding.backIv.setOnClickListener { navigateBack() }
        binding.collectIv.setOnClickListener { onCollectClick() }
        binding.sheetPlayRl.setOnClickListener { rhythmClick(it) }
        binding.sheetPlayRlRhythm.setOnClickListener { rhythmClick(it) }
        binding.emptyView.setOnErrorReloadClick { onErrorRetry() }
        binding.rlRhythm.setOnClickListener { sheetDetailsClick(it) }
        binding.rhythmTogether.setOnClickListener { onCollectClickInner() }
        binding.rhythmCreate.setOnClickListener { openChooseRhythm() }
        // One button both starts and stops the preview; see playPreview.
        binding.ivSheetLyrics.setOnClickListener {
            playPreview(mp3Url)
        }
        // Completion and dialog dismissal both reset the listen button to its idle icon and hide
        // the progress ring.
        player.setOnCompletionListener {
            lyricsDialog.dismiss()
            binding.circleProgressBar.visibility = View.GONE
            binding.ivSheetLyrics.setImageResource(R.drawable.listen_rhythm_icon_white)
            binding.circleProgressBar.stopProgress()
            isListening = false
        }
        // Dismissing the dialog also stops the player, so closing the lyrics ends playback as
        // well.
        lyricsDialog.setOnDismissListener {
            binding.circleProgressBar.visibility = View.GONE
            binding.ivSheetLyrics.setImageResource(R.drawable.listen_rhythm_icon_white)
            binding.circleProgressBar.stopProgress()
            player.stop()
            isListening = false
        }
        // Fades in the title bar, the status bar and the title text as the app bar collapses. For
        // example, with a scroll range of 200 and an offset of -100, alpha is 0.5 × 255, which
        // truncates to 127.
        binding.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val maxOffset = appBarLayout.totalScrollRange
            val r = (abs(verticalOffset.toFloat()) / maxOffset * 255).toInt()
            binding.titleRl.setBackgroundColor(Color.argb(r, 18, 18, 20))
            requireActivity().window.statusBarColor = Color.argb(r, 18, 18, 20)
            binding.titleTv.setTextColor(Color.argb(r, 255, 255, 255))
        })
    }

    /**
     * Toggles the preview on isListening. Stopping halts the player, closes the dialog and
     * restores the idle icon. Starting resets the player, prepares the URL asynchronously and
     * shows the lyrics dialog. Playback and the progress ring begin only once preparation
     * completes. The whole body runs inside runSafely.
     */
    private fun playPreview(url: String?) {
        runSafely {
            if (!TextUtils.isEmpty(url)) {
                // isListening is still false while preparation is pending, so a second tap in that
                // window takes the start branch again and resets the player.
                if (isListening) {
                    isListening = false
                    player.stop()
                    lyricsDialog.dismiss()
                    binding.circleProgressBar.visibility = View.GONE
                    binding.ivSheetLyrics.setImageResource(R.drawable.listen_rhythm_icon_white)
                    binding.circleProgressBar.stopProgress()
                } else {
                    binding.circleProgressBar.visibility = View.VISIBLE
                    binding.ivSheetLyrics.setImageResource(R.drawable.icon_head_listen_stop)
                    player.reset()
                    player.setDataSource(url)
                    player.prepareAsync()
                    lyricsDialog.show()
                    lyricsDialog.setLyrics(lyricsList)
                    player.setOnPreparedListener {
                        isListening = true
                        player.start()
                        binding.circleProgressBar.startProgress(100, player.duration)
                    }
                }
            }
        }
    }

    /**
     * The layout listener is removed before super, while the binding is still in use. The player
     * is stopped and released, and this page's entry is dropped from FragmentStack by pageTag.
     */
    override fun onDestroyView() {
        binding.titleRl.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
        lyricsDialog.dismiss()
        player.stop()
        player.release()
        binding.circleProgressBar.visibility = View.GONE
        binding.ivSheetLyrics.setImageResource(R.drawable.listen_rhythm_icon_white)
        binding.circleProgressBar.stopProgress()
        isListening = false
        FragmentStack.removeFragment(pageTag)
    }

    /**
     * Reloads only when the incoming id differs from the current one; a null bundle or the same id
     * leaves the page as it is.
     */
    override fun onReceiveArgs(args: Bundle?) {
        if (args != null && sheetId != args.getString("id")) {
            sheetId = args.getString("id") ?: ""
            initViews()
        }
    }

    /**
     * Sets the collapsing area's minimum height to 54 dp, so the collapsed app bar keeps room for
     * the title bar.
     */
    private fun statusBarHeight(fragment: SheetDetailsFragment) {
        fitStatusBar()
        val layoutParams = binding.titleRl.layoutParams as ViewGroup.MarginLayoutParams
        binding.titleRl.layoutParams = layoutParams
        binding.collapseActionView?.minimumHeight = DensityUtils.dpToPx(requireContext(), 54.0)
    }

    override fun onGlobalLayout() {}

    /**
     * The pager adapter is bound to the child fragment manager and the view lifecycle, so a new
     * adapter is made for each view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = SheetDetailTypeFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }

    // Scales the cover image while the refresh header is pulled down.
    private inner class HeaderScaleListener : SimpleMultiListener() {
        override fun onHeaderMoving(
            header: RefreshHeader?, isDragging: Boolean, percent: Float,
            offset: Int, headerHeight: Int, maxDragHeight: Int,
        ) {
            // The scale grows from 1.0 to at most 1.5 with the pull. For example, an offset of 100
            // with a max drag of 400 gives 0.25 × 0.5 + 1 = 1.125.
            val scaleF = min(1.0f, offset * 1.0f / maxDragHeight) * 0.5f + 1.0f
            binding.sheetIv.scaleX = scaleF
            binding.sheetIv.scaleY = scaleF
        }

        /**
         * Animates the cover back to normal size over 300 ms when the header is let go.
         */
        override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {
            binding.sheetIv.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()
        }
    }
}
