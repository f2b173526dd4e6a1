/*
 * Shows a paged, refreshable list of sheets fetched through SheetViewModel.applyingSheets. Every
 * request goes through initOnce: the first load, the error reload, pull-to-refresh and
 * bottom-of-list paging. Each caller sets page first, and initOnce marks loading before it asks
 * for that page. The voting observer is the only place that clears loading and the refresh
 * spinner. It replaces the list on page 1 and appends on later pages. page, loading and noMoreData
 * are shared between the scroll listener and the observer. They keep a second page request from
 * starting while one is pending, or once a page has added nothing.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VotingListAdapter
import cn.ixdalia.pianist.databinding.ActivityApplyingSheetsBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.showToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/AppliedSheets")
class AppliedSheetsActivity : BaseVMActivity<SheetViewModel, ActivityApplyingSheetsBinding>() {
    @Autowired(name = "title")
    @JvmField
    var title = ""

    private val adapter = VotingListAdapter()
    /**
     * Page number starting at 1. It is raised before a scroll load and lowered again if that later
     * page fails, so the next scroll asks for the same page.
     */
    private var page = 1
    /** True while a page request is in flight. */
    private var loading = false
    /** True once a later page comes back without new items. */
    private var noMoreData = false

    override fun getLayoutResId(): Int = R.layout.activity_applying_sheets

    /**
     * loading is set before the request, so the scroll listener cannot queue another page until
     * the observer answers. The request asks for 20 items per page.
     */
    override fun initOnce() {
        loading = true
        viewModel.applyingSheets(page, 20)
    }

    override fun initView() {
        mBinding.titleTv.text = title
        // Until the first result arrives, the wave-loading placeholder stands in for the list.
        mBinding.emptyView.visibility = View.VISIBLE
        mBinding.swipeRefreshLayout.visibility = View.GONE
        mBinding.emptyView.startWaveLoading()
        mBinding.voteRv.adapter = adapter
        mBinding.voteRv.layoutManager = LinearLayoutManager(this)
        // Reload restores the loading placeholder and asks again for the current page, which is 1
        // after a first-page error.
        mBinding.emptyView.setOnErrorReloadClick {
            mBinding.emptyView.visibility = View.VISIBLE
            mBinding.swipeRefreshLayout.visibility = View.GONE
            mBinding.emptyView.startWaveLoading()
            initOnce()
        }
        initListeners()
    }

    override fun initEvents() {
        viewModel.voting.observe(this) { result ->
            mBinding.swipeRefreshLayout.isRefreshing = false
            loading = false
            when (result) {
                is Result.Success -> {
                    // A page holds one requested sheet: the first page replaces the list, later ones append.
                    if (page == 1) {
                        adapter.clear()
                        noMoreData = false
                    }
                    val countBefore = adapter.itemCount
                    adapter.addData(result.data)
                    // Example: on page 2 the adapter held 20 items before and still holds 20 after
                    // addData, so noMoreData becomes true. Scroll loads then stop until a page-1
                    // success clears the flag.
                    if (page > 1 && adapter.itemCount == countBefore) noMoreData = true
                    mBinding.emptyView.visibility = View.GONE
                    mBinding.swipeRefreshLayout.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    if (page == 1) {
                        mBinding.emptyView.visibility = View.VISIBLE
                        mBinding.swipeRefreshLayout.visibility = View.GONE
                        mBinding.emptyView.showEmptyState()
                    } else {
                        // Rolls back the increment made by the scroll listener, so the failed page
                        // is retried on the next scroll.
                        page--
                    }
                    showToast(result.exception.message)
                }
            }
        }
    }

    override fun createViewModel(): SheetViewModel =
        getViewModel<SheetViewModel>()

    private fun initListeners() {
        mBinding.backIv.setOnClickListener {
            finish()
        }
        // 刷新、加载
        mBinding.voteRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the bottom has been reached.
                if (!loading && !noMoreData && !recyclerView.canScrollVertically(1)) {
                    page++
                    initOnce()
                }
            }
        })
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            // noMoreData is not reset here. A page-1 success in the observer clears it.
            page = 1
            initOnce()
        }
        mBinding.applySheetTv.setOnClickListener {
            ARouter.getInstance().build("/pop/ApplyingSheetMatched").navigation(this, DefaultNavigationCallback())
        }
    }
}
