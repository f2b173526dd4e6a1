/*
 * Shows the user's collected sheets as a paged list with pull-to-refresh, scroll-to-bottom loading
 * and an empty, loading or error state. Requests go through SheetViewModel.collectedSheets, and
 * results come back on the collected LiveData observed in setupData. The view model call and the
 * observer share pageNumber and hasMore: the scroll listener moves the page forward, and the
 * observer decides whether to replace or append items and whether another page exists. On a failed
 * later page the observer undoes the increment so the same page is fetched again.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivitySheetsCollectedBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter
import app.util.showToastFromActivity

@Route(path = "/pop/SheetsCollected", extras = RouterConfig.LIMIT)
class SheetsCollectedActivity :
    BaseVMActivity2_0<SheetViewModel, ActivitySheetsCollectedBinding>() {

    @Autowired(name = "title")
    @JvmField
    var sheetTitle: String = ""

    /**
     * One-based page index sent with each request; refresh and error reload both set it back to 1.
     */
    private var pageNumber = 1

    /**
     * Starts false so no further page loads until the first success shows that more items exist.
     */
    private var hasMore = false

    private val sheetAdapter = HomeSheetNewAdapter()

    override fun createBinding(): ActivitySheetsCollectedBinding {
        return ActivitySheetsCollectedBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sheets_collected
    }

    override fun setupViews() {
        // Requests the current page with a fixed size of 20.
        viewModel.collectedSheets(pageNumber, 20)
    }

    override fun setupListeners() {
        binding.collectRv.adapter = sheetAdapter
        val layoutManager = LinearLayoutManager(this)
        binding.collectRv.layoutManager = layoutManager
        // Starts in the loading state, with the list hidden until the first result arrives.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.swipeRefresh.setOnRefreshListener {
            // Resetting to page 1 makes the observer clear the adapter instead of appending.
            pageNumber = 1
            setupViews()
        }
        binding.collectRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!recyclerView.canScrollVertically(1)) {
                    if (hasMore) {
                        // Cleared before the request so later scroll events cannot start another
                        // request while this page is in flight; the observer sets it again.
                        hasMore = false
                        pageNumber++
                        setupViews()
                    }
                }
            }
        })
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
            binding.emptyView.showLoading()
            setupViews()
        }
        binding.backIv.setOnClickListener {
            finish()
        }
        sheetAdapter.setOnUriClickCallback {
            PopRouter.open(it)
        }
    }

    override fun setupData() {
        viewModel.collected.observe(this) { result ->
            binding.swipeRefresh.isRefreshing = false
            when (result) {
                is Result.Success -> {
                    if (pageNumber == 1) {
                        if (result.data.items.isNotEmpty()) {
                            // Page 1 replaces the list, which covers both the first load and
                            // pull-to-refresh.
                            sheetAdapter.clear()
                            sheetAdapter.addAll(result.data.items)
                            binding.emptyView.visibility = View.GONE
                            binding.swipeRefresh.visibility = View.VISIBLE
                        } else {
                            binding.emptyView.visibility = View.VISIBLE
                            binding.swipeRefresh.visibility = View.GONE
                            binding.emptyView.setButtonVisible(false)
                            binding.emptyView.showEmpty(
                                R.drawable.icon_no_learned,
                                getString(R.string.no_collected_sheet),
                                ""
                            )
                        }
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.swipeRefresh.visibility = View.VISIBLE
                        sheetAdapter.addAll(result.data.items)
                    }
                    // Compares loaded items against the server total. For example, with a count of
                    // 45 and pages of 20, the loaded sizes are 20, 40 and then 45, so the third
                    // page sets this to false.
                    hasMore = sheetAdapter.items.size < result.data.count
                }

                is Result.Error -> {
                    if (pageNumber == 1) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.swipeRefresh.visibility = View.GONE
                        binding.emptyView.showError()
                    } else {
                        // Restores the page number and allows loading again, so the next scroll to
                        // the bottom retries the page that failed.
                        pageNumber--
                        hasMore = true
                    }
                    showToastFromActivity(result.exception.message)
                }
            }
        }
    }

}
