/*
 * Shows one paged list of sheets, picked by the "type" argument: "1" recent practice, "2"
 * notation, "3" rhythm choice or "4" together play. initData sets up only that type's adapter,
 * RecyclerView and bottom-of-list scroll listener, then shows the loading view. initViews asks
 * HomeViewModel for the current page, and the homeSheetList observer in initListeners fills the
 * adapter, replacing it on page 1 and appending on later pages. The fields page, isLoadingPage and
 * hasMorePages are shared by the scroll listeners, loadNextPage, the refresh and retry handlers
 * and the observer. Item taps open detail, room or rhythm screens through FragmentStack, and share
 * or replay taps open dialogs in childFragmentManager.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeRecentSheetsAdapter
import cn.ixdalia.pianist.adapter.HomeRecentSheetsNotationListAdapter
import cn.ixdalia.pianist.adapter.HomeRecentSheetsRhythmListAdapter
import cn.ixdalia.pianist.adapter.HomeTogetherSheetsAdapter
import cn.ixdalia.pianist.databinding.ActivityHomeRecentListBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.RecentSheetsItem
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ShareCard

import app.router.PopRouter
import app.util.showDialogSafely
import app.util.showToast

import fragment.FragmentStack
import fragment.TaggedFragment

import device.DeviceUtils

import org.koin.androidx.viewmodel.ext.android.getViewModel

class HomeSheetListFragment :
    BaseVMFragment2_0<HomeViewModel, ActivityHomeRecentListBinding>(),
    TaggedFragment {
    companion object Factory {
        /**
         * Passes the caller's bundle through unchanged. initData reads "type" and "tag" from it,
         * and its requireArguments call throws if no bundle was set.
         */
        fun create(args: Bundle): HomeSheetListFragment {
            val fragment = HomeSheetListFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Each field holds the first-page items for one type and is set only when page is 1. Later
     * pages are compared against it so that a repeat of page one is not appended.
     */
    private var recentSheets: List<RecentSheetsItem>? = null
    private var togetherSheets: List<RecentSheetsItem>? = null
    private var rhythmSheets: List<RecentSheetsItem>? = null
    private var notationSheets: List<RecentSheetsItem>? = null
    private lateinit var mHomeRecentSheetsAdapter: HomeRecentSheetsAdapter
    private lateinit var mHomeTogetherSheetsAdapter: HomeTogetherSheetsAdapter
    private lateinit var mHomeRecentSheetsNotationListAdapter: HomeRecentSheetsNotationListAdapter
    private lateinit var mHomeRecentSheetsRhythmListAdapter: HomeRecentSheetsRhythmListAdapter

    /**
     * Chooses which branch runs in initData and in the observer. Here it defaults to "1", but
     * initData overwrites it with the argument, which may be null.
     */
    private var type: String? = "1"
    /**
     * This is the request size and also the end-of-list threshold: a page returning fewer items
     * than this turns hasMorePages off.
     */
    private val pageSize = 20
    private var page = 1
    /**
     * Set by loadNextPage and cleared by every result, so the burst of onScrolled calls at the
     * bottom advances page only once per request.
     */
    private var isLoadingPage = false
    private var hasMorePages = true
    /**
     * Created on first use and reused for every share tap.
     */
    private val shareCardDialog: ShareCardDialogFragment by lazy { ShareCardDialogFragment() }
    /**
     * Reused for each replay. The isAdded check before showing it keeps the same instance from
     * being added twice.
     */
    private val togetherScoreFragment: TogetherPlayRhythmScoreFragment by lazy { TogetherPlayRhythmScoreFragment() }
    /**
     * Carries the delayed openTogetherRoom call. onDestroy clears it.
     */
    private val handler = Handler()
    /**
     * The key under which this screen is known to FragmentStack. It is read from the arguments and
     * used for removal in onDestroy.
     */
    private var tag: String? = ""

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Drops a still-pending delayed room open, so it cannot run after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null)
            FragmentStack.removeFragment(tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        type = requireArguments().getString("type")
        tag = requireArguments().getString("tag")
        // Only one branch runs, so only that type's lateinit adapter is ever initialised. The
        // observer uses the same type to pick the adapter, so it never reaches an uninitialised
        // one.
        when(type) {
            "1" -> {
                binding.titleTv.text = resources.getString(R.string.recent_practice)
                mHomeRecentSheetsAdapter = HomeRecentSheetsAdapter()
                binding.recyclerPracticeRecent.adapter = mHomeRecentSheetsAdapter
                binding.recyclerPracticeRecent.layoutManager = LinearLayoutManager(requireContext())
                // Passes the log id and card straight to showShareCard.
                mHomeRecentSheetsAdapter.setOnShareClickCallback { logId, shareCard ->
                    showShareCard(logId, shareCard)
                }
                mHomeRecentSheetsAdapter.setItemClickListener { position, data ->
                   openSheetDetails(data.uri)
                }
                binding.recyclerPracticeRecent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // canScrollVertically(1) is false once the list can move no further down,
                        // so a scroll event at the bottom requests the next pageSize items unless
                        // a page is still loading or the last page held fewer items.
                        if (!recyclerView.canScrollVertically(1)) {
                            // 当不能再向下滚动时，说明已经加载到bottom
                            loadNextPage()
                        }
                    }
                })
            }
            "2" -> {
                binding.titleTv.text = resources.getString(R.string.notation_home_title)
                mHomeRecentSheetsNotationListAdapter = HomeRecentSheetsNotationListAdapter()
                binding.recyclerPracticePlayAndSing.adapter = mHomeRecentSheetsNotationListAdapter
                binding.recyclerPracticePlayAndSing.layoutManager = LinearLayoutManager(requireContext())
                mHomeRecentSheetsNotationListAdapter.setItemClickListener { position, data ->
                    openSheetDetails(data.uri)
                }
                // Uses the same bottom-reached paging trigger as the recent list, here for the
                // notation list.
                binding.recyclerPracticePlayAndSing.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        if (!recyclerView.canScrollVertically(1)) {
                            // 当不能再向下滚动时，说明已经加载到bottom
                            loadNextPage()
                        }
                    }
                })
            }
            "3" ->{
                binding.titleTv.text = resources.getString(R.string.together_choose_rhythm)
                mHomeRecentSheetsRhythmListAdapter = HomeRecentSheetsRhythmListAdapter()
                binding.recyclerPracticeRhythm.adapter = mHomeRecentSheetsRhythmListAdapter
                binding.recyclerPracticeRhythm.layoutManager = LinearLayoutManager(requireContext())
                // Two callbacks: a plain item tap opens the sheet details, and the rhythm callback
                // opens the rhythm chooser for that item.
                mHomeRecentSheetsRhythmListAdapter.setItemClickListener { position, data ->
                    openSheetDetails(data.uri)
                }
                mHomeRecentSheetsRhythmListAdapter.setOnRhythmItemClickCallback { model ->
                    chooseRhythm(model)
                }
                binding.recyclerPracticeRhythm.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        if (!recyclerView.canScrollVertically(1)) {
                            // 当不能再向下滚动时，说明已经加载到bottom
                            loadNextPage()
                        }
                    }
                })
            }
            "4" -> {
                binding.titleTv.text = resources.getString(R.string.together_title)
                mHomeTogetherSheetsAdapter = HomeTogetherSheetsAdapter()
                binding.recyclerPracticeTogether.adapter = mHomeTogetherSheetsAdapter
                binding.recyclerPracticeTogether.layoutManager = LinearLayoutManager(requireContext())
                // Does nothing unless DeviceUtils.isAvailable passes. If it does, the sheet
                // details are pushed first and the together room 200 ms later, so the two screens
                // open in that order.
                mHomeTogetherSheetsAdapter.setOnTogetherRoomClickCallback { model ->
                    if (DeviceUtils.isAvailable(requireContext())) {
                        openSheetDetails(model.uri)
                        handler.postDelayed({
                            openTogetherRoom(model.id)
                        },200)
                    }
                }
                mHomeTogetherSheetsAdapter.setItemClickListener { position, data ->
                    openSheetDetails(data.uri)
                }
                mHomeTogetherSheetsAdapter.setOnReplayClickCallback { model->
                    if (!togetherScoreFragment.isAdded) {
                        // The replay callback's string is passed as "logId", and "isHome" marks
                        // that the dialog was opened from this list.
                        togetherScoreFragment.showDialogSafely(
                            childFragmentManager,
                            "changeTone",
                            Bundle().apply {
                                putString("logId", model)
                                putBoolean("isHome", true)
                            }
                        )
                    }
                }
                binding.recyclerPracticeTogether.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        if (!recyclerView.canScrollVertically(1)) {
                            // 当不能再向下滚动时，说明已经加载到bottom
                            loadNextPage()
                        }
                    }
                })
            }
        }
        // Until the first result arrives, the loading state in emptyView replaces the list. The
        // observer swaps the two views back.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        bindListeners()
    }

    private fun bindListeners() {
        // Resetting page to 1 makes the observer clear the adapter and store a fresh first page,
        // instead of appending.
        binding.swipeRefresh.setOnRefreshListener {
            page = 1
            initViews()
        }
        // The retry tap restores the loading view and reloads from page 1.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
            binding.emptyView.showLoading()
            page = 1
            initViews()
        }
        binding.backIv.setOnClickListener {
            navigateBack()
        }
    }

    private fun openSheetDetails(uri: String) {
        // The sheet's uri becomes the route bundle. The "tag" entry names the key used with
        // FragmentStack.
        val args =  PopRouter.parseUriToBundle(uri).apply {
            putString("tag", "sheetDetails")
        }
        // The lambda builds SheetDetailsFragment from the same args and shows it in
        // right_fl_container with the four slide animations.
        FragmentStack.showFragment("sheetDetails", args, true, true) {
            SheetDetailsFragment.newInstance(args).also {
                showFragment(R.id.right_fl_container, it,
                    R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out)
            }
        }
    }

    private fun showShareCard(logId: String, shareCard: ShareCard) {
        // The dialog is shown first and then given the log id and share card. The instance is
        // reused, so each tap rebinds the new card.
        shareCardDialog.showDialogSafely(childFragmentManager, "share")
        shareCardDialog.showPracticeLog(logId)
        shareCardDialog.bindShareCard(shareCard)
    }

    private fun openTogetherRoom(sheetId: Int) {
        FragmentStack.showFragment("togetherRoom", null, true, true) {
            // The room bundle carries the together item's id as sheetId, an empty houseId and
            // joinType "create".
            PopRouter.parseUriToBundle("").apply {
                putString("tag", "togetherRoom")
                putInt("sheetId", sheetId)
                putString("houseId", "")
                putString("joinType", "create")
            }.run {
                TogetherRoomFragment.newInstance(this)
            }.also {
                showFragment(
                    R.id.right_fl_container, it,
                    R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
                )
            }
        }
    }

    // 实现抽象方法
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityHomeRecentListBinding {
        // Passes false because the fragment framework attaches the returned root view itself.
        return ActivityHomeRecentListBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): HomeViewModel {
        // Resolves HomeViewModel through Koin's fragment extension.
        return getViewModel<HomeViewModel>()
    }

    private fun loadNextPage() {
        // Example with pageSize 20: page 1 returns 20 items and a bottom scroll makes page 2.
        // Further scroll events return here until the result clears isLoadingPage. If page 2 holds
        // only 7 items, hasMorePages is false and no page 3 is requested.
        if (isLoadingPage || !hasMorePages) return
        isLoadingPage = true
        page++
        initViews()
    }

    override fun initViews() {
        // A null type falls back to "1" for the request. The result comes back through
        // homeSheetList, not as a return value.
        viewModel.moreSheetListInfo(type ?: "1", page,pageSize)
    }

    override fun initListeners() {
        // Every result, success or error, stops the refresh spinner and releases the paging guard.
        viewModel.homeSheetList.observe(viewLifecycleOwner) { result ->
            binding.swipeRefresh.isRefreshing = false
            isLoadingPage = false
            if (result is Result.Success) {
                // 20 items gives true and 19 gives false. Null items count as 0, so they also end
                // paging.
                hasMorePages = (result.data.items?.size ?: 0) >= pageSize
                when (type) {
                    "1" -> {
                        // Page 1 clears the adapter and keeps the items. A later page is appended
                        // only if it differs from the stored first page.
                        if (page == 1) {
                            mHomeRecentSheetsAdapter.clear()
                            recentSheets = result.data.items
                            mHomeRecentSheetsAdapter.addAll(recentSheets)
                        } else {
                            if (recentSheets != result.data.items) mHomeRecentSheetsAdapter.addAll(result.data.items)
                        }
                    }
                    "2" -> {
                        if (page == 1) {
                            mHomeRecentSheetsNotationListAdapter.clear()
                            notationSheets = result.data.items
                            mHomeRecentSheetsNotationListAdapter.addAll(notationSheets)
                        } else {
                            if (notationSheets != result.data.items) mHomeRecentSheetsNotationListAdapter.addAll(result.data.items)
                        }
                    }
                    "3" -> {
                        if (page == 1) {
                            mHomeRecentSheetsRhythmListAdapter.clear()
                            rhythmSheets = result.data.items
                            mHomeRecentSheetsRhythmListAdapter.addAll(rhythmSheets)
                        } else {
                            if (rhythmSheets != result.data.items) mHomeRecentSheetsRhythmListAdapter.addAll(result.data.items)
                        }
                    }
                    "4" -> {
                        if (page == 1) {
                            mHomeTogetherSheetsAdapter.clear()
                            togetherSheets = result.data.items
                            mHomeTogetherSheetsAdapter.addAll(togetherSheets)
                        } else {
                            if (togetherSheets != result.data.items) mHomeTogetherSheetsAdapter.addAll(result.data.items)
                        }
                    }
                }
                // Any success shows the list, even an empty one.
                binding.emptyView.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
            } else if (result is Result.Error) {
                // An error swaps to the error view and toasts the exception message. page keeps
                // its value until a refresh or retry sets it to 1.
                binding.emptyView.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
                binding.emptyView.showError()
                requireContext().showToast(result.exception.message)
            }
        }
    }

    /**
     * 选择节奏
     * @param model RecentSheetsItem
     */
    private fun chooseRhythm(model: RecentSheetsItem) {
        // The chooser receives the item's id, title, cover, star and canAddRhythm in a bundle
        // tagged "chooseRhythm", shown in right_fl_container.
        FragmentStack.showFragment("chooseRhythm", null, true, true) {
            PopRouter.parseUriToBundle("").apply {
                putString("tag", "chooseRhythm")
                putInt("id", model.id)
                putString("title", model.title)
                putString("cover", model.cover)
                putString("star", model.star)
                putBoolean("canAddRhythm", model.canAddRhythm)
            }.run {
                ChoicesRhythmFragment.newInstance(this)
            }.also {
               showFragment(
                   R.id.right_fl_container, it,
                   R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                   R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
               )
            }
        }
    }
}
