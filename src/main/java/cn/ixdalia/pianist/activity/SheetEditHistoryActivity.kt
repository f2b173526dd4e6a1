/*
 * Lists sheet edits, with rows from result.data.editing first and then past logs, fetched in pages
 * of 50 through SheetViewModel.editLogs and delivered on editLog. The page, hasMore and isLoading
 * fields coordinate pull-to-refresh, loading more at the list bottom, and rollback after an error.
 * needsRefresh makes the list reload from page 1 when the screen resumes after a pause. Each
 * successful load also stores the rule title and URL that the rule link opens in a web page, and
 * row callbacks open the sheet editor.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.EditLogListAdapter
import cn.ixdalia.pianist.databinding.ActivityEditSheetHistoryBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.VotingBean
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.EditRequirementDialog
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.showToast

@Route(
    path = "/pop/SheetEditHistoryActivity",
    extras = RouterConfig.LIMIT
)
class SheetEditHistoryActivity : BaseVMActivity2_0<SheetViewModel, ActivityEditSheetHistoryBinding>() {

    /**
     * Rule link target and title, set on each successful load and null until the first one.
     */
    private var ruleUrl: String? = null
    private var ruleTitle: String? = null
    private var editCount = 0
    private var logOffset = 0
    private var currentUser: UserBean? = null
    private var page = 1
    /**
     * Also the threshold for hasMore: a page with fewer rows than this ends paging.
     */
    private var pageSize = 50
    private var hasMore = true
    private var isLoading = false
    /**
     * Set by onPause and cleared by setupViews; onResume reloads from page 1 while it is true.
     */
    private var needsRefresh = true
    private val logAdapter = EditLogListAdapter()
    private val helper by lazy { EditRequirementDialog(this) }

    override fun createViewModel() = getViewModel<SheetViewModel>()
    override fun createBinding(): ActivityEditSheetHistoryBinding {
        return ActivityEditSheetHistoryBinding.inflate(layoutInflater)
    }

    override fun getLayoutId() = R.layout.activity_edit_sheet_history

    override fun setupViews() {
        // currentUser is kept from this observer so the edit callback can compare a row's
        // edit_user_id with the user id; null emissions leave the last user in place.
        getViewModel<UserViewModel>().apply {
            getUserInfo()
            userInfo.observe(this@SheetEditHistoryActivity) {
                it?.let {
                    currentUser = it
                }
            }
        }
        viewModel.editLogs(
            page, pageSize
        )
        needsRefresh = false
    }

    override fun setupListeners() {

        binding.editRv.apply {
            layoutManager = LinearLayoutManager(this@SheetEditHistoryActivity)
            adapter = logAdapter
        }
        bindListeners()
    }

    private fun bindListeners() {
        binding.backIv.setOnClickListener { finish() }
        // Before any successful load, both bundle values are null.
        binding.uploadRuleTv.setOnClickListener {
            val bundle = Bundle().apply {
                putString("title",ruleTitle)
                putString("url",ruleUrl)
            }
            ARouter.getInstance().build("/pop/Web")
                .with(bundle).navigation(this@SheetEditHistoryActivity, DefaultNavigationCallback())
        }
        // Resets only the page; the page-1 branch of the result handler then clears the adapter.
        binding.swipeRefresh.setOnRefreshListener {
            page = 1
            viewModel.editLogs(
                page, pageSize
            )
        }
        binding.editRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // isLoading blocks repeat requests while a page is pending; the result observer
                // clears it for success and error alike.
                if (!recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    //加载更多
                    isLoading = true
                    page++
                    viewModel.editLogs(
                        page, pageSize
                    )
                }
            }
        })
        logAdapter.setOnEditClickCallback { data ->
            // only the current user's own edit in progress can be opened
            if (data.edit_status == 1 &&
                data.edit_user_id.toString() == currentUser?.id) {
                openEditor(data)
            }
        }
        // The modify button opens the editor with no status or user check.
        logAdapter.setOnModifyClickCallback { data ->
            openEditor(data)
        }
    }

    /**
     * Passes the row id as a string under staffId and its can_modify flag under modify.
     */
    private fun openEditor(data: VotingBean) {
        val bundle = Bundle().apply {
            putString("staffId", data.id.toString())
            putBoolean("modify", data.can_modify)
        }

        ARouter.getInstance().build("/pop/EditSheetFingerActivity")
            .with(bundle)
            .navigation(this, DefaultNavigationCallback())
    }

    override fun setupData() {
        viewModel.editLog.observe(this) { result ->
            binding.swipeRefresh.isRefreshing = false
            isLoading = false
            when (result) {
                is Result.Success -> {
                    ruleUrl = result.data.rule
                    ruleTitle = result.data.rule_title
                    binding.uploadRuleTv.setText(result.data.rule_title)
                    val operationList = mutableListOf<VotingBean>()
                    // Rows in progress come first, then the logs, each log flagged with isLog
                    // before merging.
                    operationList.addAll(result.data.editing)
                    result.data.logs.forEach {
                        it.isLog = true
                    }
                    operationList.addAll(result.data.logs)
                    if (page == 1) {
                        logAdapter.clear()
                        logAdapter.addAll(operationList)
                        // An empty first page leaves visibility unchanged, so the empty picture
                        // stays if it was showing.
                        if (operationList.size > 0) {
                            binding.swipeRefresh.visibility = View.VISIBLE
                            binding.fingerPicIv.visibility = View.GONE
                        }
                    } else {
                        //操作记录
                        logAdapter.addAll(operationList)
                    }
                    // Editing rows and logs count together: with pageSize 50, a page of 50 rows
                    // allows another request and 49 ends paging.
                    hasMore = operationList.size >= pageSize
                }
                is Result.Error -> {
                    showToast(result.exception.message)
                    // Only a first-page error swaps the list for the empty view. Later-page errors
                    // show a toast and step the page back so it is requested again.
                    if (page == 1) {
                        binding.fingerPicIv.visibility = View.VISIBLE
                        binding.swipeRefresh.visibility = View.GONE
                    } else {
                        page--
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes horizontal padding from the container while keeping its top and bottom padding,
        // then stretches the binding root to fill it in both directions.
        contentContainer.setPadding(0, contentContainer.paddingTop, 0, contentContainer.paddingBottom)
        val root = binding.root
        val params = root.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        root.layoutParams = params
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as opening the editor or the web page from here, marks the list for
        // reload on return.
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // Reloads from page 1.
            page = 1
            viewModel.editLogs(
                page, pageSize
            )
        }
    }
}
