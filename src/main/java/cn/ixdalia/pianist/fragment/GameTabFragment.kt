/*
 * Shows the phone game tab: a HomeGameAdapter list filled from HomeViewModel.gameResult, with an
 * empty view for the loading and error states. Pull-to-refresh and the error reload button call
 * initViews, which requests the GameTab. STOP_PLAY, LOGOUT and LOGIN_REFRESH events do not reload
 * at once. They set needRefresh, and the reload happens when the fragment is unhidden while
 * resumed. The observer clears that flag on every result. No click listener is set on the adapter
 * here.
 */
package cn.ixdalia.pianist.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.postToast
import cn.ixdalia.pianist.adapter.HomeGameAdapter
import cn.ixdalia.pianist.databinding.FragmentTabGameBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Result
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GameTabFragment: BaseVMFragment2_0<HomeViewModel, FragmentTabGameBinding>() {

    private lateinit var mHomeGameAdapter: HomeGameAdapter

    /**
     * Set by user events and cleared by the gameResult observer. While it is true, each unhide
     * while resumed triggers a new load.
     */
    private var needRefresh = false

    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.STOP_PLAY == event.msg || UserEvent.LOGOUT == event.msg || UserEvent.LOGIN_REFRESH == event.msg) {
           // For example, LOGOUT while the tab is hidden sets the flag, and the tab reloads the
           // next time it is shown.
           needRefresh = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // If the tab is unhidden while not resumed, nothing loads and the flag stays set until a
        // later unhide.
        if (!hidden && isResumed && needRefresh ) {
           // This calls loadHomeTab directly instead of initViews, so binding.homeViewModel is not
           // assigned again.
           viewModel.loadHomeTab(HomeViewModel.HomeTab.GameTab)
        }
    }

    override fun onResume() {
        super.onResume()
        // The BLE state animation is started again on every resume.
        binding.bleStateIv.startBleAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentTabGameBinding {
        return FragmentTabGameBinding.inflate(
            layoutInflater, viewGroup, false
        )
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel<HomeViewModel>()
    }

    override fun initData() {
        mHomeGameAdapter = HomeGameAdapter()
        binding.gameRv.adapter = mHomeGameAdapter
        binding.gameRv.layoutManager = LinearLayoutManager(context)
        binding.emptyView.setVisibility(View.VISIBLE)
        binding.emptyView.showLoading()
        setupListeners()
    }

    private fun setupListeners() {
        // Pull-to-refresh requests again without showing the loading view. The gameResult observer
        // stops the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener {
            initViews()
        }
        // 添加重新加载点击事件
        binding.emptyView.setOnErrorReloadClick {
            // This hides the list and shows loading before the request, and the observer reverses
            // that when the result arrives.
            binding.emptyView.setVisibility(View.VISIBLE)
            binding.swipeRefreshLayout.setVisibility(View.GONE)
            binding.emptyView.showLoading()
            initViews()
        }
    }

    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()

    /**
     * On a miss this searches the current root view and caches only non-null results, so a missing
     * view is looked up again later.
     */
    override fun findCachedView(viewId: Int): View? {
        var cachedView = cachedViews[viewId]
        if (cachedView == null) {
            view?.let {
                cachedView = it.findViewById(viewId)
                if (cachedView != null) {
                    cachedViews[viewId] = cachedView
                }
            }
        }
        return cachedView
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    override fun initViews() {
        binding.homeViewModel = viewModel
        viewModel.loadHomeTab(HomeViewModel.HomeTab.GameTab)
    }

    override fun initListeners() {
        viewModel.gameResult.observe(viewLifecycleOwner) { result ->
            binding.swipeRefreshLayout.setRefreshing(false)
            // The flag is cleared on errors too, so a failed reload is not retried on the next
            // unhide.
            needRefresh = false
            when (result) {
                is Result.Success -> {
                    // Clearing first replaces the list on each result instead of appending
                    // duplicates.
                    mHomeGameAdapter.clear()
                    mHomeGameAdapter.addItems(result.data.items)
                    binding.emptyView.setVisibility(View.GONE)
                    binding.swipeRefreshLayout.setVisibility(View.VISIBLE)
                }

                is Result.Error -> {
                    binding.emptyView.setVisibility(View.VISIBLE)
                    binding.swipeRefreshLayout.setVisibility(View.GONE)
                    binding.emptyView.showError()
                    // 显示错误信息，根据需要，可以使用 AlertDialog 或者 Toast
                    requireActivity().postToast(result.exception.message)
                }

                else -> {}
            }
        }
    }
}
