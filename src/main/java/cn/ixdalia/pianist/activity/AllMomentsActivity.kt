/*
 * Shows a paged list of timeline moments, loaded with a cursor of the last item id and a page size
 * of 20. The first load, pull-to-refresh, error retry and reaching the bottom of the list all call
 * setupViews with the current cursor. Each result is handled in setupData, which replaces or
 * appends items, moves the cursor, decides whether more pages exist and switches between the empty
 * view and the list. Tag taps either follow the moment's uri or open a score dialog fragment, and
 * medal taps fill a shared dialog.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.AllMomentAdapter
import cn.ixdalia.pianist.databinding.ActivityAllMomentBinding
import cn.ixdalia.pianist.fragment.TogetherPlayRhythmScoreFragment
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.dialog.MedalCardDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter
import app.util.showDialogSafely
import app.util.showToastFromActivity

@Route(path = "/pop/AllMoments")
class AllMomentsActivity : BaseVMActivity2_0<HomeViewModel, ActivityAllMomentBinding>() {

    /**
     * Is 0 for the first page, otherwise the id of the last item received; setupData also uses 0
     * to choose between replacing and appending.
     */
    private var lastId: Long = 0

    private val pageSize: Int = 20

    /**
     * Is true only when the last page came back full. It is cleared before a scroll-triggered
     * request, so further scroll events can't fire duplicate requests while one is pending.
     */
    private var hasMore: Boolean = false

    @Autowired(name = "title")
    @JvmField
    var title = ""

    private val adapter = AllMomentAdapter()
    private val scoreFragment: TogetherPlayRhythmScoreFragment by lazy { TogetherPlayRhythmScoreFragment() }
    private val loadingDialog by lazy { MedalCardDialog(this) }

    override fun createBinding() = ActivityAllMomentBinding.inflate(layoutInflater)

    override fun createViewModel(): HomeViewModel = getViewModel()

    override fun getLayoutId() = R.layout.activity_all_moment

    override fun setupViews() {
        // Reads the current lastId, so the same call serves the first load, refresh, retry and the
        // next page.
        viewModel.moreTimelineInfo(lastId, pageSize)
    }

    override fun setupListeners() {
        binding.titleTv.text = title
        binding.momentsRv.adapter = adapter
        binding.momentsRv.layoutManager = LinearLayoutManager(this)
        // Until the first result, only the empty view is visible and shows its loading state; a
        // success swaps in the list.
        binding.emptyView.isVisible =true
        binding.swipeRefreshLayout.isVisible = false
        binding.emptyView.showLoading()

        bindListeners()
    }

    private fun bindListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Resetting the cursor makes the next result clear the adapter instead of appending to
            // it.
            lastId = 0L
            setupViews()
        }
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.isVisible = true
            binding.swipeRefreshLayout.isVisible = false
            binding.emptyView.showLoading()
            setupViews()
        }
        binding.momentsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) returning false means the bottom of the list has been
                // reached.
                if (!recyclerView.canScrollVertically(1) && hasMore) {
                    hasMore = false
                    setupViews()
                }
            }
        })

        adapter.setTagClickListener { timeline ->
            if (timeline.partner?.id.isNullOrEmpty()) {
                PopRouter.navigate(timeline.uri)
            } else {
                val id = timeline.playUri.split("=")
                // Skips showing when the same fragment instance is already added, for example
                // after a quick second tap.
                if (!scoreFragment.isAdded) {
                    scoreFragment.showDialogSafely(
                        supportFragmentManager, "changeTone",
                        Bundle().apply {
                            putString("logId", id[1])
                            putBoolean("isHome", true)
                            putBoolean("isTimeLine", true)
                        }
                    )
                }
            }
        }
        adapter.setShowMedalListener {
            // The dialog is shown first, then filled with whichever of user and medal is present.
            loadingDialog.show()
            it.user?.let { user -> loadingDialog.showUser(user) }
            it.medal?.let { medal -> loadingDialog.showMedal(medal) }
        }
        binding.backIv.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the medal dialog so its window isn't left open after the activity is gone.
        loadingDialog.dismiss()
    }

    override fun setupData() {
        viewModel.allMoment.observe(this) {
            // Any result, success or error, stops the pull-to-refresh spinner.
            binding.swipeRefreshLayout.isRefreshing = false
            when (it) {
                is Result.Success -> {
                    if (lastId == 0L) {
                        adapter.clearItems()
                        adapter.addItems(it.data.items)
                    } else {
                        adapter.addItems(it.data.items)
                    }
                    // An empty page leaves lastId unchanged, so an empty first page still counts
                    // as the first page on the next load.
                    it.data.items.lastOrNull()?.let { item -> lastId = item.id }
                    // For example, 20 items set hasMore to true and allow another scroll load,
                    // while 7 items set it to false and stop paging until a refresh.
                    hasMore = it.data.items.size >= pageSize
                    binding.emptyView.isVisible = false
                    binding.swipeRefreshLayout.isVisible = true
                }

                is Result.Error -> {
                    // An error on a later page keeps the loaded list visible, shows the toast and
                    // lets a later scroll request the page again.
                    if (lastId == 0L) {
                        binding.emptyView.isVisible = true
                        binding.swipeRefreshLayout.isVisible = false
                        binding.emptyView.showError()
                    } else {
                        hasMore = true
                    }
                    showToastFromActivity(
                        this,
                        it.exception.message
                    )
                }
            }
        }
    }
}
