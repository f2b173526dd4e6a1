/*
 * Lists courses page by page from UserViewModel, with pull-to-refresh, load-more on scroll and a
 * wave-loading empty view. initOnce asks the view model for the current page. The result comes
 * back through courseListResult, observed in initEvents, and handleResult either replaces or
 * appends the items. page and isLoading are shared by the refresh, retry and scroll handlers and
 * by handleResult. Each handler sets page before calling initOnce, and handleResult reads page to
 * decide between replacing the list and appending to it.
 */
package cn.ixdalia.pianist.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CourseListAdapter
import cn.ixdalia.pianist.databinding.ActivityCourseManageBinding
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.CourseListBean
import cn.ixdalia.pianist.pojo.Result

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.util.postToast

@Deprecated("已弃用")
@Route(path = "/pop/CourseManage")
class CourseManageActivity : BaseVMActivity<UserViewModel, ActivityCourseManageBinding>() {

    /**
     * Pages start at 1. While page is 1, a success replaces the adapter's contents and an error
     * shows the empty view.
     */
    private var page = 1
    // 是否还有更多数据可加载
    private var isLoading = false
    private val adapter = CourseListAdapter()
    @Autowired(name = "title")
    @JvmField
     var title: String = ""

    override fun createViewModel(): UserViewModel = getViewModel()

    override fun getLayoutResId(): Int {
        return R.layout.activity_course_manage
    }

    /**
     * Despite its name, refresh, retry and the scroll listener call this repeatedly, and it
     * requests whatever page currently holds.
     */
    override fun initOnce() {
        viewModel.courseList(page)
    }

    override fun initView() {
        mBinding.titleTv.text = title
        mBinding.courseRv.adapter = adapter
        mBinding.courseRv.layoutManager = LinearLayoutManager(this@CourseManageActivity)
        mBinding.emptyView.visibility = View.VISIBLE
        mBinding.swipeRefreshLayout.visibility = View.GONE
        mBinding.emptyView.startWaveLoading()
        setupListeners()
    }

    override fun initEvents() {
        viewModel.courseListResult.observe(this) { result ->
            handleResult(result)
        }
    }

    /**
     * 刷新
     */
    private fun refreshData(){
        // Going back to 1 makes handleResult clear the adapter instead of appending to it.
        page = 1
        initOnce()
    }

    /**
     * 重新加载
     */
    private fun retryLoad(){
        mBinding.emptyView.visibility = View.VISIBLE
        mBinding.swipeRefreshLayout.visibility = View.GONE
        mBinding.emptyView.startWaveLoading()
        initOnce()
    }

    /**
     * 监听
     */
    fun setupListeners() {
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        mBinding.emptyView.setOnErrorReloadClick {
            retryLoad()
        }

        mBinding.courseRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot scroll further down.
                // isLoading gates the request so it is sent only when more items remain.
                if (!recyclerView.canScrollVertically(1) && isLoading) {
                    // Clearing the flag first stops further scroll events from sending duplicate
                    // requests until handleResult sets it again.
                    isLoading = false
                    page++
                    initOnce()
                }
            }
        })

        mBinding.backIv.setOnClickListener { view ->
            closeOnClick(view)
        }
    }

    /**
     * 关闭
     *
     * @param view
     */
    private fun closeOnClick(view: View) {
        finish()
    }

    /**
     * 处理课程列表结果
     *
     * @param result
     */
    private fun handleResult(result: Result<CourseListBean>) {
        // The spinner stops on both success and error, whichever action started the load.
        mBinding.swipeRefreshLayout.isRefreshing = false
        when (result) {
            is Result.Success -> {
                if(page == 1){
                    adapter.clear()
                    adapter.addAll(result.data.items)
                }else{
                    adapter.addAll(result.data.items)
                }
                // Example: count 25 with 10 items per page gives 10 < 25, so true after page 1,
                // and 25 < 25, so false after page 3, which ends load-more.
                isLoading = adapter.items.size < result.data.count
                mBinding.emptyView.visibility = View.GONE
                mBinding.swipeRefreshLayout.visibility = View.VISIBLE
            }

            is Result.Error -> {
                // A failed later page keeps the loaded list on screen, shows the toast and lets
                // that page be requested again on the next scroll.
                if(page == 1){
                    // A failed first page leaves nothing to show, so the empty state replaces the
                    // list. Its reload click runs retryLoad.
                    mBinding.emptyView.visibility = View.VISIBLE
                    mBinding.swipeRefreshLayout.visibility = View.GONE
                    mBinding.emptyView.showEmptyState()
                }else{
                    page--
                    isLoading = true
                }
                postToast(this@CourseManageActivity, result.exception.message)
            }
        }
    }
}
