/*
 * Lists the user's created rhythms in a two-column grid, paged 30 at a time, with pull-to-refresh,
 * a persisted sort toggle and scroll-to-bottom loading. setupViews sends pageNumber, pageSize and
 * sortType to SheetViewModel.getUserCreateRhythms and marks a request as pending. The
 * userCreateRhythms observer clears that mark, replaces or appends items, and decides from the
 * page size whether more exist. The scroll listener reads those two flags before moving to the
 * next page. Refresh, a sort change and error reload all go through setupViews.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.TimelineRhythmCreateAdapter
import cn.ixdalia.pianist.databinding.ActivityTimeLineRhythmCreateMoreBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.GridSpacingItemDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.PreferenceStore
import app.util.dpToPx
import app.util.showToastFromActivity

@Route(path = "/pop/TimeLineRhythmCreateMore", extras = RouterConfig.LIMIT)
class TimeLineRhythmCreateMoreActivity :
    BaseVMActivity2_0<SheetViewModel, ActivityTimeLineRhythmCreateMoreBinding>() {

    private val rhythmAdapter = TimelineRhythmCreateAdapter()
    private val pageSize = 30
    private var pageNumber = 1
    /**
     * True from the request until the observer receives a result; it blocks scroll-triggered
     * requests in between.
     */
    private var isLoading = false
    private var hasMore = true
    /**
     * "0" shows the time-sort icon and "1" the goods-sort icon. The value is sent as-is in the
     * request and stored under "sort_type".
     */
    private var sortType = "0"

    override fun createBinding(): ActivityTimeLineRhythmCreateMoreBinding {
        return ActivityTimeLineRhythmCreateMoreBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    private fun initClickListeners() {
        binding.backIv.setOnClickListener { onBackClicked(it) }
        binding.swipeRefresh.setOnRefreshListener { onRefreshRhythms() }
        binding.sortIv.setOnClickListener { onSortClicked(it) }
        binding.emptyView.setOnErrorReloadClick { onErrorReloadClicked() }
        // Opens the replay screen with the item's rhythm_id, id and status as string extras.
        rhythmAdapter.setItemClickListener { _, data ->
            ARouter.getInstance().build("/pop/MyRhythmCreateReplay")
                .with(Bundle().apply {
                    putString("rhythm_id", data.rhythm_id)
                    putString("id", data.id)
                    putString("status", data.status)
                }).navigation(this, DefaultNavigationCallback())
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onRefreshRhythms() {
        pageNumber = 1
        setupViews()
    }

    private fun onSortClicked(view: View) {
        // Flips between "0" and "1", swaps the icon to match, and stores the choice so the next
        // launch restores it.
        if (sortType == "0") {
            sortType = "1"
            binding.sortIv.setImageResource(R.drawable.sort_by_goods_icon)
        } else {
            sortType = "0"
            binding.sortIv.setImageResource(R.drawable.sort_by_time_icon)
        }
        // A new sort order starts from page 1, so the observer replaces the list.
        pageNumber = 1
        PreferenceStore.getInstance().put("sort_type", sortType)
        setupViews()
    }

    private fun onErrorReloadClicked() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        setupViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_time_line_rhythm_create_more
    }

    override fun setupViews() {
        // Set before the request so the scroll listener stays idle until the observer clears it.
        isLoading = true
        viewModel.getUserCreateRhythms(pageNumber, pageSize, sortType)
    }

    override fun setupListeners() {
        binding.recyclerView.adapter = rhythmAdapter
        // Two columns with 12 dp gaps, matching the span count of the GridLayoutManager.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                12.dpToPx().toInt(),
                false
            )
        )
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reaching the bottom advances pageNumber and requests that page when no request
                // is pending and the last page was full.
                if (!recyclerView.canScrollVertically(1) && !isLoading && hasMore) {
                    pageNumber++
                    setupViews()
                }
            }
        })
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        // Restores the stored sort, defaulting to "0", and sets the icon to match before any
        // request is sent.
        sortType = PreferenceStore.getInstance().get("sort_type", "0").toString()
        if (sortType == "0") {
            binding.sortIv.setImageResource(R.drawable.sort_by_time_icon)
        } else {
            binding.sortIv.setImageResource(R.drawable.sort_by_goods_icon)
        }
        // Click handlers are attached last, after the saved sort is in place.
        initClickListeners()
    }

    @SuppressLint("SetTextI18n")
    override fun setupData() {
        viewModel.userCreateRhythms.observe(this) { result ->
            binding.swipeRefresh.isRefreshing = false
            isLoading = false
            when (result) {
                is Result.Success -> {
                    // Page 1 replaces the list, which covers the first load, refresh and sort
                    // change.
                    if (pageNumber == 1) {
                        rhythmAdapter.clear()
                        rhythmAdapter.addAll(result.data)
                    } else {
                        rhythmAdapter.addAll(result.data)
                    }
                    // A full page implies there may be more. For example, 30 items keep this true
                    // and 12 set it false. When the total is an exact multiple of 30, one extra
                    // request returns empty and ends paging.
                    hasMore = result.data.size >= pageSize
                    binding.emptyView.visibility = View.GONE
                    binding.swipeRefresh.visibility = View.VISIBLE
                }

                is Result.Error -> {
                    // An error on any page hides the list and shows the error view; reloading from
                    // there requests the current pageNumber again.
                    binding.emptyView.visibility = View.VISIBLE
                    binding.swipeRefresh.visibility = View.GONE
                    binding.emptyView.showError()
                    showToastFromActivity(result.exception.message)
                }
            }
        }
    }
}
