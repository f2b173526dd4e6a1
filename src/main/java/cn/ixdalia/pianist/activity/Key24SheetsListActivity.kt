/*
 * Lists sheets from SheetViewModel's 24-key sheet query in pages of 20 and appends the next page
 * when the list is scrolled to its bottom. pageIndex, hasMore and isLoading are shared between the
 * scroll listener, pull-to-refresh and the result observer. The listener advances the page, and
 * the observer either replaces or appends and decides whether more pages exist. Page 1 chooses
 * between the list and the error view, while later pages only append.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivityHotSheetListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetListBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.postToast

@Route(path = "/pop/Key24SheetsList")
class Key24SheetsListActivity :
    BaseVMActivity2_0<SheetViewModel, ActivityHotSheetListBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_hot_sheet_list

    override fun createBinding(): ActivityHotSheetListBinding {
        return ActivityHotSheetListBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    /**
     * One-based page requested by setupViews; rolled back by one when a later page fails.
     */
    private var pageIndex = 1

    private var pageSize = 20

    /**
     * Becomes false once a page returns fewer items than pageSize, which stops further
     * bottom-of-list loads.
     */
    private var hasMore = true

    /**
     * Set before a next-page request and cleared by either outcome, so repeated scroll events at
     * the bottom send only one request.
     */
    private var isLoading = false

    private val sheetAdapter = HomeSheetNewAdapter()
    /**
     * Requests whatever page pageIndex currently holds; the results arrive through sheetListExtra.
     */
    override fun setupViews() {
        viewModel.loadKey24SheetList(pageIndex, pageSize)
    }

    override fun setupListeners() {
        sheetAdapter.setInteractive(false)
        binding.sheetRv.adapter = sheetAdapter
        binding.sheetRv.layoutManager = LinearLayoutManager(this)

        binding.titleTv.text =  title
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick { onRetryClicked() }
        binding.sheetRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false when the list cannot move further down, that is,
                // at its end.
                if (!recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    isLoading = true
                    pageIndex += 1
                    setupViews()
                }
            }
        })

        binding.swipeRefresh.setOnRefreshListener { onRefreshTriggered() }
        binding.backIv.setOnClickListener { onBackClicked() }
    }

    override fun setupData() {
        viewModel.sheetListExtra.observe(this, Observer {
            onHotSheetsChanged(it)
        })
    }

    private fun onHotSheetsChanged(result: Result<SheetListBean>) {
        // Stops the refresh spinner for any result, whether a refresh or paging caused the
        // request.
        binding.swipeRefresh.isRefreshing = false
        when(result) {
            is Result.Success -> {
                isLoading = false
                val bean = result.data
                // On page 1 a non-empty result replaces the list, while an empty one shows the
                // error view rather than an empty list.
                if (pageIndex == 1) {
                    if (bean.items.isNotEmpty()) {
                        sheetAdapter.clear()
                        sheetAdapter.addAll(bean.items)
                        binding.emptyView.visibility = View.GONE
                        binding.swipeRefresh.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.swipeRefresh.visibility = View.GONE
                        binding.emptyView.showError()
                    }
                } else {
                    sheetAdapter.addAll(bean.items)
                }
                // With pageSize 20, a page of 20 items keeps paging on, and a page of 7 ends it.
                hasMore = bean.items.size >= pageSize
            }

            is Result.Error -> {
                isLoading = false
                if (pageIndex == 1) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.swipeRefresh.visibility = View.GONE
                    binding.emptyView.showError()
                } else {
                    // Stepping back means the next bottom scroll asks for the same failed page
                    // again.
                    pageIndex -= 1
                }
                postToast(result.exception.message)
            }
            else -> {}
        }
    }
    
    private fun onRetryClicked() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        setupViews()
    }

    /**
     * Resets to the first page, so the result replaces the list instead of appending to it.
     */
    private fun onRefreshTriggered() {
        pageIndex = 1
        setupViews()
    }

    private fun onBackClicked() {
        finish()
    }
}
