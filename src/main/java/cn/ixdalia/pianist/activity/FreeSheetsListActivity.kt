/*
 * Shows a single refreshable list of sheets with a loading, error and reload state. setupViews
 * asks the view model for allFreeSheets, and the first load, the error reload and swipe-to-refresh
 * all go through it. setupData observes the LiveData from getOwnSheets. Each success rebuilds the
 * adapter from forPopPiano followed by items, and each error hides the list and shows the error
 * view.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.showToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivityHotSheetListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.SheetListBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/FreeSheetsList")
class FreeSheetsListActivity :
    BaseVMActivity2_0<SheetViewModel, ActivityHotSheetListBinding>() {

    // Injected by ARouter, so it has to be a plain field
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    /**
     * Filled only by setupData's observer, which clears it and adds the whole new list on each
     * success.
     */
    val sheetAdapter = HomeSheetNewAdapter()
    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hot_sheet_list
    }

    override fun setupViews() {
        viewModel.allFreeSheets()
    }

    override fun setupListeners() {
        sheetAdapter.setInteractive(false)
        binding.sheetRv.adapter = sheetAdapter
        binding.sheetRv.layoutManager = LinearLayoutManager(this)
        binding.titleTv.text = title
        // Until the first result arrives, the list container is hidden and the empty view shows a
        // loading state.
        binding.emptyView.setVisibility(View.VISIBLE)
        binding.swipeRefresh.setVisibility(View.GONE)
        binding.emptyView.showLoading()
        // Resets the same loading state as at start-up before asking for the data again.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.setVisibility(View.VISIBLE)
            binding.swipeRefresh.setVisibility(View.GONE)
            binding.emptyView.showLoading()
            setupViews()
        }
        binding.swipeRefresh.setOnRefreshListener {
            setupViews()
        }
        binding.backIv.setOnClickListener {
            finish()
        }
    }

    override fun createBinding(): ActivityHotSheetListBinding {
        return ActivityHotSheetListBinding.inflate(layoutInflater)
    }

    override fun setupData() {
        viewModel.getOwnSheets()
            .observe(this) { result: Result<SheetListBean> ->
                binding.swipeRefresh.setRefreshing(false)
                if (result is Result.Success) {
                    val success: Result.Success<SheetListBean> = result as Result.Success<SheetListBean>
                    val adapterData: MutableList<SheetItem> = ArrayList()
                    // The freeTitleTv header is shown only when forPopPiano has at least one item;
                    // null and empty lists both hide it.
                    if (success.data.forPopPiano == null || success.data.forPopPiano!!.isEmpty()) {
                        binding.freeTitleTv.setVisibility(View.GONE)
                    } else {
                        adapterData.addAll(success.data.forPopPiano!!)
                        binding.freeTitleTv.setVisibility(View.VISIBLE)
                    }
                    // Items follow the forPopPiano entries; for example, 2 forPopPiano sheets and
                    // 5 items give 7 rows with the 2 first.
                    adapterData.addAll(success.data.items)
                    // Clearing first means a refresh replaces the rows rather than appending
                    // duplicates.
                    sheetAdapter.clear()
                    sheetAdapter.addAll(adapterData)
                    binding.emptyView.setVisibility(View.GONE)
                    binding.swipeRefresh.setVisibility(View.VISIBLE)
                } else if (result is Result.Error) {
                    // On error the list is hidden even if an earlier load had filled it, and
                    // reloading is left to the error view.
                    binding.emptyView.setVisibility(View.VISIBLE)
                    binding.swipeRefresh.setVisibility(View.GONE)
                    binding.emptyView.showError()
                    showToast(result.exception.message)
                }
            }
    }
}
