/*
 * Lists game-mode sheets page by page, with pull-to-refresh and load-more both feeding
 * HomeViewModel.getGameModeLibs and one observer of gameModeLibs filling the adapter. Half a
 * second after setup, a type dialog opens. Choosing a type stores it, retitles the page and
 * reloads from page 1 with the list cleared. The page counter holds the next page to request and
 * advances only on success. Item clicks open the player route with the sheet's id, title and
 * cover, and the search icon pushes the search fragment through FragmentStack.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.GameModeSheetLibAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityGameModeSheetLibBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.GameModeSheetBean
import cn.ixdalia.pianist.pojo.Result
import app.dialog.SelectTongueTypeDialog
import fragment.FragmentStack
import fragment.TaggedFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import navigation.DefaultNavigationCallback
import app.router.PopRouter
import app.util.mainHandler
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GameModeSheetLibFragment : BaseVMFragment2<HomeViewModel, ActivityGameModeSheetLibBinding>(), TaggedFragment {

    lateinit var mAdapter: GameModeSheetLibAdapter
    private val modeDialog by lazy { SelectTongueTypeDialog(requireContext()) }
    /**
     * Held in a field so onDestroyView can cancel this exact pending callback.
     */
    private val showModeRunnable = Runnable { showModeDialog() }
    /**
     * Next page to request: reset to 1 by refresh or a type change, increased after each
     * successful load.
     */
    private var page = 1
    private var pageSize = 20

    private var pageTag: String? = ""

    companion object {
        fun newInstance(parameters: Bundle): GameModeSheetLibFragment {
            val fragment = GameModeSheetLibFragment()
            fragment.arguments = parameters
            return fragment
        }
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityGameModeSheetLibBinding {
        return ActivityGameModeSheetLibBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.backIv.setOnClickListener {
            onBackClick(it)
        }
        binding.emptyView.setOnErrorReloadClick { onErrorReload() }
        binding.imgSearch.setOnClickListener {
            onSearchClick(it)
        }

        mAdapter = GameModeSheetLibAdapter()
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as GameModeSheetBean
            val bundle = Bundle()
            bundle.putString("id", bean.id.toString())
            bundle.putString("title", bean.title ?: "")
            bundle.putString("cover", bean.cover ?: "")
            ARouter.getInstance().build("/pop/TongueDrumPlayer").with(bundle).navigation(requireContext(),
                DefaultNavigationCallback()
            )
        }

        binding.recyclerView.adapter = mAdapter
        // Opens the type dialog after 500 ms unless the view is destroyed first.
        mainHandler.postDelayed(showModeRunnable, 500)

        binding.titleTv.setOnClickListener {
            onModeClick(it)
        }
    }

    private fun showModeDialog() {
        modeDialog.show()
        modeDialog.setOnSelectListener { type ->
            viewModel.pageSize = type
            PNApp.setTongueDrumType(type)
            page = 1
            // Type 1 and type 2 each add their own suffix to the title; any other type shows only
            // the plain name.
            binding.titleTv.text = when (type) {
                1 -> getString(R.string.tongue_drum) + " " + getString(R.string.klg_type_13)
                2 -> getString(R.string.tongue_drum) + " " + getString(R.string.klg_type_15)
                else -> {
                    getString(R.string.tongue_drum)
                }
            }
            // Passing true empties the adapter so the loading state replaces the previous type's
            // rows.
            loadPage(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacks(showModeRunnable)
        FragmentStack.removeFragment(pageTag)
    }

    override fun initView() {
        pageTag = requireArguments().getString("tag")
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        // Load-more sends the current page as is, because it already points past the last page
        // loaded.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadPage()
            }
        })
    }

    override fun observeData() {
        viewModel.gameModeLibs.observe(this) { result ->
            onSheetsChanged(result)
        }
    }

    /**
     * 网络错误重试
     */
    private fun onErrorReload() {
        loadPage()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onSheetsChanged(result: Result<*>) {
        // Both are finished, because this one observer serves refresh and load-more alike.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        when (result) {
            is Result.Success<*> -> {
                // On page 1 the data replaces the list, and an empty result shows the no-match
                // message; after that, page becomes 2 for the next load-more.
                if (page == 1) {
                    if ((result.data as List<*>).isEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.emptyView.showEmpty(
                            R.drawable.img_empty_view, resources.getString(R.string.not_match_sheet), ""
                        )
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                    mAdapter.setNewData(result.data as List<GameModeSheetBean>)
                } else {
                    binding.emptyView.visibility = View.GONE
                    mAdapter.addData(result.data as List<GameModeSheetBean>)
                }
                // Advances even on an empty page, so an empty page 3 makes the next load-more
                // request page 4.
                page++
            }
            else -> {
                // On failure the page is not advanced, so a retry asks for the same page; the
                // error view appears only when no rows are shown.
                if (mAdapter.data.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.emptyView.showError()
                } else {
                    binding.emptyView.visibility = View.GONE
                }
            }
        }
    }

    private fun loadPage(clear: Boolean = false) {
        // The loading indicator shows only for page 1 with an empty list, and clear guarantees
        // that list is empty.
        if (page == 1) {
            if (clear) mAdapter.setNewData(mutableListOf())
            if (mAdapter.data.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.showLoading()
            }
        }
        viewModel.getGameModeLibs(2, page, pageSize)
    }

    private fun onModeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        modeDialog.show()
    }

    /**
     * 点击搜索
     */
    private fun onSearchClick(@Suppress("UNUSED_PARAMETER") view: View) {
        openSearch()
    }

    /**
     * 跳转到搜索界面
     */
    private fun openSearch() {
        // The lambda builds the search fragment tagged with its route, shows it in the right
        // container with slide animations and returns it as a TaggedFragment.
        FragmentStack.showFragment("/pop/gameModeSheetsSearch", null, false, true) {
            val bundle = PopRouter.parseUriToBundle("/pop/gameModeSheetsSearch")
            bundle.putString("tag", "/pop/gameModeSheetsSearch")
            val fragment = GameModeSheetSearchFragment.newInstance(bundle)
            showFragment(
                R.id.right_fl_container, fragment,
                R.anim.anim_fragment_right_in,
                R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in,
                R.anim.anim_fragment_right_out
            )
            fragment as TaggedFragment
        }
    }

    /**
     * 返回
     */
    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        closePage()
    }

}
