/*
 * Shows the hot sheets list fetched through SheetViewModel, with pull-to-refresh. setupViews sends
 * the request, and both the reload button and the swipe refresh call it again. The hotSheetsResult
 * observer registered in setupData passes every outcome to onSheetsResult. Views are reached
 * through the binding built in createBinding. The empty view and the refresh container are shown
 * in turn: the empty view while loading or after an error, the refresh container after a Success.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivityHotSheetListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetListBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.showToastFromActivity

@Route(path = "/pop/HotSheetsList")
class HotSheetsListActivity : BaseVMActivity2_0<SheetViewModel, ActivityHotSheetListBinding>() {
    private val adapter = HomeSheetNewAdapter()

    // Injected by ARouter from the "title" extra
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_hot_sheet_list
    }

    override fun setupViews() {
        viewModel.allHotSheets()
    }

    override fun setupListeners() {
        binding.titleTv.text = title
        binding.sheetRv.adapter = adapter
        binding.sheetRv.layoutManager = LinearLayoutManager(this)
        // Initial loading state: the empty view runs its wave animation and the refresh container
        // stays hidden until the first Success.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.startWaveLoading()

        binding.emptyView.setOnErrorReloadClick {
            onReloadClick()
        }
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
        binding.backIv.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onReloadClick() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.startWaveLoading()
        setupViews()
    }

    /**
     * Unlike onReloadClick, this leaves the current list on screen while the request runs, so only
     * the refresh indicator shows progress.
     */
    private fun onRefresh() {
        setupViews()
    }

    private fun onBackClick(it: View) {
        finish()
    }

    override fun setupData() {
        viewModel.hotSheetsResult.observe(this) {
            onSheetsResult(it)
        }
    }

    private fun onSheetsResult(it: Result<*>) {
        // Cleared before branching, so neither a Success nor an Error leaves a pull-to-refresh
        // spinner running; on the first load this does nothing visible.
        binding.swipeRefresh.isRefreshing = false
        when (it) {
            is Result.Success -> {
                adapter.clear()
                // The payload must be a SheetListBean, or the cast throws; its items replace
                // whatever the adapter held.
                adapter.addAll((it.data as SheetListBean).items)
                binding.emptyView.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
            }
            is Result.Error -> {
                // After an error the list is hidden even if an earlier refresh had shown one, and
                // the empty view offers reload instead.
                binding.emptyView.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
                binding.emptyView.showEmptyState()
                showToastFromActivity(this, it.exception.message)
            }
            else -> Unit
        }
    }

    override fun createBinding(): ActivityHotSheetListBinding {
        return ActivityHotSheetListBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }
}
