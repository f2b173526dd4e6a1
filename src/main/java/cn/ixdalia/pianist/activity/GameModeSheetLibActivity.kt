/*
 * Lists drum sheets page by page in a pull-to-refresh list, loading them through HomeViewModel and
 * replacing or extending the adapter data as results arrive. Shortly after setup a type dialog
 * asks for the drum type. Choosing one stores it, retitles the screen and reloads from page one
 * with the list cleared. The shared page counter decides whether a result replaces or extends the
 * list, and it advances after each success. Tapping a sheet routes to the player with its id,
 * title and cover, and the search icon opens the sheet search screen.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.GameModeSheetLibAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityGameModeSheetLibBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.GameModeSheetBean
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.SelectTongueTypeDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.mainHandler

@Route(path = "/pop/drumSheets")
class GameModeSheetLibActivity :
    BaseVMActivity2_0<HomeViewModel, ActivityGameModeSheetLibBinding>() {
    lateinit var mAdapter: GameModeSheetLibAdapter
    /**
     * Next page to request: reset to 1 by refresh or a type change, and advanced only after a
     * successful load.
     */
    private var page = 1
    private var pageSize = 20

    override fun createBinding(): ActivityGameModeSheetLibBinding {
        return ActivityGameModeSheetLibBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int = R.layout.activity_game_mode_sheet_lib

    override fun setupViews() {
        binding.backIv.setOnClickListener(this::onBackClick)
        binding.emptyView.setOnErrorReloadClick(this::onReloadClick)
        binding.imgSearch.setOnClickListener(this::onSearchClick)
        mAdapter = GameModeSheetLibAdapter()
        // A null title or cover is passed as an empty string, so the player always receives all
        // three extras.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as GameModeSheetBean
            ARouter.getInstance().build("/pop/TongueDrumPlayer").with(
                Bundle().apply {
                    putString("id", item.id.toString())
                    putString("title", item.title ?: "")
                    putString("cover", item.cover ?: "")
                }
            ).navigation(this@GameModeSheetLibActivity, DefaultNavigationCallback())
        }
        binding.recyclerView.adapter = mAdapter
        // The type dialog appears 500 ms after setup. The runnable checks that the activity is
        // still alive, since the delay can outlast it.
        mainHandler.postDelayed(showTypeDialogRunnable, 500)
        binding.titleTv.setOnClickListener(this::onTypeClick)
    }

    override fun setupListeners() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Refresh starts over at page 1, so the next result replaces the list. Load more keeps the
        // current page, so its result is appended.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadSheets()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadSheets()
            }

        })
    }

    /**
     * On page 1 with reload true the list is emptied first, so the loading view replaces sheets of
     * the previous type; requests for later pages never touch the empty view here.
     */
    private fun loadSheets(reload: Boolean = false) {
        if (page == 1) {
            if (reload) mAdapter.setNewData(ArrayList())
            if (mAdapter.data.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.showLoading()
            }
        }
        viewModel.getGameModeLibs(2, page, pageSize)
    }

    override fun setupData() {
        viewModel.gameModeLibs.observe(this) {
            onSheetsLoaded(this, it)
        }
    }

    private val typeDialog: SelectTongueTypeDialog by lazy {
        SelectTongueTypeDialog(this)
    }

    /**
     * Skips showing a dialog on an activity that is already finishing or destroyed.
     */
    private val showTypeDialogRunnable = Runnable {
        if (!isFinishing && !isDestroyed) showTypeDialog()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onReloadClick() {
        loadSheets()
    }

    private fun onSearchClick(v: View) {
        ARouter.getInstance().build("/pop/gameModeSheetsSearch")
            .with(Bundle())
            .navigation(this, DefaultNavigationCallback())
    }

    private fun showTypeDialog() {
        typeDialog.show()
        // Only the delayed runnable calls showTypeDialog, so this is where the listener is
        // installed; later title taps just show the dialog again and reuse it.
        typeDialog.setOnSelectListener { type ->
            viewModel.pageSize = type
            PNApp.setTongueDrumType(type)
            page = 1
            // Types 1 and 2 append a type-specific label to the drum name; any other value shows
            // the drum name alone.
            binding.titleTv.text = when (type) {
                1 -> getString(R.string.tongue_drum) + " " + getString(R.string.klg_type_13)
                2 -> getString(R.string.tongue_drum) + " " + getString(R.string.klg_type_15)
                else -> getString(R.string.tongue_drum)
            }
            // Page was just reset to 1, so passing true clears the old type's sheets before the
            // request.
            loadSheets(true)
        }
    }

    private fun onTypeClick(v: View) {
        typeDialog.show()
    }

    override fun onDestroy() {
        // Removes the pending runnable first, so it cannot fire once the activity is torn down.
        mainHandler.removeCallbacks(showTypeDialogRunnable)
        super.onDestroy()
    }

    private fun onSheetsLoaded(context: GameModeSheetLibActivity, result: Result<List<GameModeSheetBean>>) {
        // Both indicators are stopped whatever the outcome, so a failed request doesn't leave the
        // spinner running.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (result is Result.Success) {
            // Page 1 replaces all data and shows the no-match message when empty; any later page
            // is appended.
            if (context.page == 1) {
                if (result.data.isEmpty()) {
                    context.binding.emptyView.visibility = View.VISIBLE
                    context.binding.emptyView.showEmpty(
                        R.drawable.img_empty_view,
                        resources.getString(R.string.not_match_sheet), ""
                    )
                } else {
                    context.binding.emptyView.visibility = View.GONE
                }
                context.mAdapter.setNewData(result.data)
            } else {
                context.binding.emptyView.visibility = View.GONE
                context.mAdapter.addData(result.data)
            }
            // For example, after page 1 succeeds the page becomes 2, so the next load-more asks
            // for page 2.
            context.page++
        } else {
            // On failure the page is left unchanged for a retry. The error view only shows when
            // nothing is listed yet.
            if (context.mAdapter.data.isEmpty()) {
                context.binding.emptyView.visibility = View.VISIBLE
                context.binding.emptyView.showError()
            } else {
                context.binding.emptyView.visibility = View.GONE
            }
        }
    }
}
