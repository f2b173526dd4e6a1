/*
 * Shows one paged, refreshable list of sheets, with the category chosen by sheetType ("1" recent
 * practice, "2" notation, "3" rhythm, "4" together play). setupListeners builds only the adapter
 * and RecyclerView for that category and attaches a bottom-of-list scroll listener. setupViews
 * asks HomeViewModel for the current page, and onSheetsResult receives each result from the
 * homeSheetList LiveData. The page and isLoadingMore fields are shared by the scroll, refresh and
 * result paths: page 1 replaces the list and later pages append. onSheetsResult uses the adapter
 * for sheetType, so that adapter must already have been assigned in setupListeners.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import app.router.PopRouter
import app.util.showDialogSafely
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeRecentSheetsAdapter
import cn.ixdalia.pianist.adapter.HomeRecentSheetsNotationListAdapter
import cn.ixdalia.pianist.adapter.HomeRecentSheetsRhythmListAdapter
import cn.ixdalia.pianist.adapter.HomeTogetherSheetsAdapter
import cn.ixdalia.pianist.databinding.ActivityHomeRecentListBinding
import cn.ixdalia.pianist.fragment.ShareCardDialogFragment
import cn.ixdalia.pianist.fragment.TogetherPlayRhythmScoreFragment
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.HomeSheetListBean
import cn.ixdalia.pianist.pojo.RecentSheetsItem
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ShareCard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback

@Route(path = "/pop/HomeSheetListActivity")
class HomeSheetListActivity : BaseVMActivity2_0<HomeViewModel, ActivityHomeRecentListBinding>() {
    /**
     * Each list holds the first page's items for its category. A later page is appended only when
     * it differs from this list.
     */
    private var recentItems: List<RecentSheetsItem>? = null
    private var togetherItems: List<RecentSheetsItem>? = null
    private var rhythmItems: List<RecentSheetsItem>? = null
    private var notationItems: List<RecentSheetsItem>? = null
    /**
     * Only the adapter matching sheetType is ever assigned, so reading any of the others throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recentAdapter: HomeRecentSheetsAdapter
    private lateinit var togetherAdapter: HomeTogetherSheetsAdapter
    private lateinit var rhythmAdapter: HomeRecentSheetsRhythmListAdapter
    private lateinit var notationAdapter: HomeRecentSheetsNotationListAdapter

    /**
     * Set by ARouter injection from the "type" extra. For a value outside "1".."4", no adapter or
     * scroll listener is set up, and a successful result only toggles visibility.
     */
    @JvmField
    @Autowired(name = "type")
    var sheetType: String = "1"

    private val pageSize = 20
    /**
     * One-based page index. Scrolling increments it and refresh resets it to 1.
     */
    private var page = 1
    /**
     * Guards against repeated page requests while one is pending. onSheetsResult clears it on both
     * success and error.
     */
    private var isLoadingMore = false

    /**
     * A single lazily created dialog instance is reused for every share and replay click.
     */
    private val shareCardFragment by lazy { ShareCardDialogFragment() }
    private val togetherFragment by lazy { TogetherPlayRhythmScoreFragment() }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. It
     * delays the room navigation below.
     */
    private val handler = Handler()

    override fun createBinding(): ActivityHomeRecentListBinding =
        ActivityHomeRecentListBinding.inflate(layoutInflater)

    override fun createViewModel(): HomeViewModel = getViewModel<HomeViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_home_recent_list

    override fun setupData() {
        // Every emission, success or error, is routed to onSheetsResult.
        viewModel.homeSheetList.observe(this) { result ->
            onSheetsResult(result)
        }
    }

    override fun setupViews() {
        // Shared by the initial load, scroll paging, swipe refresh and error reload. Each call
        // sends whatever page currently holds.
        viewModel.moreSheetListInfo(sheetType, page, pageSize)
    }

    override fun setupListeners() {
        // Each branch sets the title, creates its adapter and wires its own RecyclerView. Only the
        // branch matching sheetType runs.
        when (sheetType) {
            "1" -> {
                binding.titleTv.text = resources.getString(R.string.recent_practice)
                recentAdapter = HomeRecentSheetsAdapter()
                binding.recyclerPracticeRecent.adapter = recentAdapter
                binding.recyclerPracticeRecent.layoutManager = LinearLayoutManager(this)
                recentAdapter.setOnShareClickCallback { logId, shareCard ->
                    showShareCard(logId, shareCard)
                }
                recentAdapter.setItemClickListener { _, data ->
                    PopRouter.navigate(data.uri)
                }
                binding.recyclerPracticeRecent.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // canScrollVertically(1) is false once the list cannot move further down.
                        // The flag stops further scroll events from requesting again until a
                        // result arrives. For example, page goes 1 → 2 once, not repeatedly.
                        if (!recyclerView.canScrollVertically(1) && !isLoadingMore) {
                            isLoadingMore = true
                            page += 1
                            setupViews()
                        }
                    }
                })
            }
            "2" -> {
                binding.titleTv.text = resources.getString(R.string.notation_home_title)
                notationAdapter = HomeRecentSheetsNotationListAdapter()
                binding.recyclerPracticePlayAndSing.adapter = notationAdapter
                binding.recyclerPracticePlayAndSing.layoutManager = LinearLayoutManager(this)
                notationAdapter.setItemClickListener { _, data ->
                    PopRouter.navigate(data.uri)
                }
                binding.recyclerPracticePlayAndSing.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (!recyclerView.canScrollVertically(1) && !isLoadingMore) {
                            isLoadingMore = true
                            page += 1
                            setupViews()
                        }
                    }
                })
            }
            "3" -> {
                binding.titleTv.text =
                    resources.getString(R.string.together_choose_rhythm)
                rhythmAdapter = HomeRecentSheetsRhythmListAdapter()
                binding.recyclerPracticeRhythm.adapter = rhythmAdapter
                binding.recyclerPracticeRhythm.layoutManager = LinearLayoutManager(this)
                rhythmAdapter.setItemClickListener { _, data ->
                    PopRouter.navigate(data.uri)
                }
                binding.recyclerPracticeRhythm.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (!recyclerView.canScrollVertically(1) && !isLoadingMore) {
                            isLoadingMore = true
                            page += 1
                            setupViews()
                        }
                    }
                })
            }
            "4" -> {
                binding.titleTv.text = resources.getString(R.string.together_title)
                togetherAdapter = HomeTogetherSheetsAdapter()
                binding.recyclerPracticeTogether.adapter = togetherAdapter
                binding.recyclerPracticeTogether.layoutManager = LinearLayoutManager(this)
                // Acts only when DeviceManager reports no connected device; otherwise the click
                // does nothing.
                togetherAdapter.setOnTogetherRoomClickCallback { sheet ->
                    if (!DeviceManager.isDeviceConnected()) {
                        // Opens the sheet first, then 200 ms later routes to TogetherRoomActivity
                        // to create a room for sheet.id.
                        PopRouter.navigate(sheet.uri)
                        handler.postDelayed({
                            ARouter.getInstance().build("/pop/TogetherRoomActivity")
                                .with(Bundle().apply {
                                    putString("houseId", "")
                                    putString("joinType", "create")
                                    putInt("sheetId", sheet.id)
                                }).navigation(this, DefaultNavigationCallback())
                        }, 200)
                    }
                }
                togetherAdapter.setOnReplayClickCallback { logId ->
                    if (!togetherFragment.isAdded) {
                        togetherFragment.showDialogSafely(supportFragmentManager,
                            "changeTone",
                            Bundle().apply {
                                putString("logId", logId)
                                putBoolean("isHome", true)
                            }
                        )
                    }
                }
                binding.recyclerPracticeTogether.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (!recyclerView.canScrollVertically(1) && !isLoadingMore) {
                            isLoadingMore = true
                            page += 1
                            setupViews()
                        }
                    }
                })
            }
        }
        // Starts in the loading state with the list hidden. The first result from onSheetsResult
        // switches to either the list or the error view.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        bindListeners()
    }

    private fun bindListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            // Resetting to page 1 makes onSheetsResult clear the adapter and replace its contents.
            page = 1
            setupViews()
        }
        // Reload keeps the current page value. After a failed later page, it requests that same
        // page again, not page 1.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
            binding.emptyView.showLoading()
            setupViews()
        }
        binding.backIv.setOnClickListener {
            finish()
        }
    }

    private fun onSheetsResult(result: Result<HomeSheetListBean>) {
        // Runs for both outcomes so the refresh spinner stops and scroll paging can trigger again.
        binding.swipeRefresh.isRefreshing = false
        isLoadingMore = false
        when (result) {
            is Result.Success -> {
                when (sheetType) {
                    "1" -> {
                        //练习过的乐谱
                        if (page == 1) {
                            recentAdapter.clear()
                            recentItems = result.data.items
                            recentAdapter.addAll(recentItems)
                        } else {
                            // Only the first page is stored. A later page is compared against page
                            // 1's list, not against the page before it.
                            if (recentItems != result.data.items) {
                                recentAdapter.addAll(result.data.items)
                            }
                        }
                    }
                    "2" -> {
                        if (page == 1) {
                            notationAdapter.clear()
                            notationItems = result.data.items
                            notationAdapter.addAll(notationItems)
                        } else {
                            if (notationItems != result.data.items) {
                                notationAdapter.addAll(result.data.items)
                            }
                        }
                    }
                    "3" -> {
                        //节奏合奏
                        if (page == 1) {
                            rhythmAdapter.clear()
                            rhythmItems = result.data.items
                            rhythmAdapter.addAll(rhythmItems)
                        } else {
                            if (rhythmItems != result.data.items) {
                                rhythmAdapter.addAll(result.data.items)
                            }
                        }
                    }
                    "4" -> {
                        //合奏
                        if (page == 1) {
                            togetherAdapter.clear()
                            togetherItems = result.data.items
                            togetherAdapter.addAll(togetherItems)
                        } else {
                            if (togetherItems != result.data.items) {
                                togetherAdapter.addAll(result.data.items)
                            }
                        }
                    }
                }
                // The list is shown after any success, even one that returned no items.
                binding.emptyView.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
            }

            is Result.Error -> {
                // Any failure, including one on a later page, hides the whole list and shows the
                // error view. The already incremented page is left as it is.
                binding.emptyView.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
                binding.emptyView.showError()
                showToastFromActivity(this, result.exception.message)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Drops any pending delayed room navigation so it cannot run after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showShareCard(logId: String, card: ShareCard) {
        // The dialog is shown first, and the log id and card are passed to the same instance
        // afterwards.
        shareCardFragment.showDialogSafely(supportFragmentManager, "share")

        shareCardFragment.showPracticeLog(logId)
        shareCardFragment.bindShareCard(card)
    }
}
