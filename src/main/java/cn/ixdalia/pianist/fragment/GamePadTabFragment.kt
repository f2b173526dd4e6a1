/*
 * Shows the pad layout's game tab as a list of HomeGameAdapter items, filled from
 * HomeViewModel.gameResult, with an empty view that switches between loading and error states.
 * Pull-to-refresh, the error reload button and a STOP_PLAY user event all call initViews, which
 * asks the view model to load the GameTab again. The observer then swaps the list contents in and
 * out and shows the list or the error page. Tapping an item sends its uri to PopRouter, or for
 * five uri keywords builds a pad page and shows it in the right-hand pane through FragmentStack. A
 * map caches findViewById lookups until the view is destroyed.
 */
package cn.ixdalia.pianist.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.PopRouter
import app.util.postToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeGameAdapter
import cn.ixdalia.pianist.databinding.FragmentPadTabGameBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.GameItem
import cn.ixdalia.pianist.pojo.Result
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GamePadTabFragment : BaseVMFragment2_0<HomeViewModel, FragmentPadTabGameBinding>() {

    /**
     * Assigned only in initData. setupListeners and the gameResult observer both read it, so they
     * must run after initData or they throw UninitializedPropertyAccessException.
     */
    private lateinit var mHomeGameAdapter: HomeGameAdapter

    override fun onUserEvent(event: UserEvent) {
        // Only STOP_PLAY reloads. Every other message is ignored here.
        if (UserEvent.STOP_PLAY == event.msg) {
            initViews()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cache stops a later view from getting Views that belong to the destroyed
        // hierarchy.
        clearViewCache()
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentPadTabGameBinding {
        return FragmentPadTabGameBinding.inflate(
            layoutInflater, viewGroup, false
        )
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel<HomeViewModel>()
    }

    override fun initData() {
        mHomeGameAdapter = HomeGameAdapter()
        binding.gameRecyclerView.adapter = mHomeGameAdapter
        binding.gameRecyclerView.layoutManager = LinearLayoutManager(context)
        // The screen starts in the loading state. The refresh layout's visibility is changed only
        // when the observer gets a result or the reload button is clicked.
        binding.emptyView.setVisibility(View.VISIBLE)
        binding.emptyView.showLoading()
        setupListeners()
    }

    private fun setupListeners() {
        // Pull-to-refresh requests again without showing the loading view. The gameResult observer
        // stops the spinner.
        binding.refreshLayout.setOnRefreshListener {
            initViews()
        }
        // 添加重新加载点击事件
        binding.emptyView.setOnErrorReloadClick {
            // This hides the list and shows loading before the request, and the observer reverses
            // that when the result arrives.
            binding.emptyView.setVisibility(View.VISIBLE)
            binding.refreshLayout.setVisibility(View.GONE)
            binding.emptyView.showLoading()
            initViews()
        }
        mHomeGameAdapter.setOnGameClickListener { openItem(it) }
    }

    private fun openItem(gameItem: GameItem) {
        // Items whose uri is null or empty do nothing when tapped.
        if (!TextUtils.isEmpty(gameItem.uri)) {
            // A uri with no pad pane below (the contest's DrumActivity) opens its page as off the pad.
            if (listOf("GameCourse", "rhythmUnit", "handCourses", "drumSheets", "ListenCourse").none { gameItem.uri.contains(it) }) return PopRouter.navigate(gameItem.uri, gameItem.title)
            // The uri is passed to FragmentStack and is also stored in every page's bundle under
            // "tag".
            FragmentStack.showFragment(gameItem.uri, null, false, true) {
                // Pick the page type from the item's uri
                val fragment: BaseVMFragment2_0<*, *> = if (gameItem.uri.contains("GameCourse")) {
                    val bundle = PopRouter.parseUriToBundle(gameItem.uri)
                    bundle.putString("tag", gameItem.uri)
                    GameCoursePadFragment.newInstance(bundle)
                } else if (gameItem.uri.contains("rhythmUnit")) {
                    val bundle = PopRouter.parseUriToBundle(gameItem.uri)
                    bundle.putString("tag", gameItem.uri)
                    RhythmUnitListFragment.create(bundle)
                } else if (gameItem.uri.contains("handCourses")) {
                    val bundle = PopRouter.parseUriToBundle(gameItem.uri)
                    bundle.putString("tag", gameItem.uri)
                    PianoGameModeFragment.newInstance(bundle)
                } else if (gameItem.uri.contains("drumSheets")) {
                    val bundle = PopRouter.parseUriToBundle(gameItem.uri)
                    bundle.putString("tag", gameItem.uri)
                    GameModeSheetLibFragment.newInstance(bundle)
                } else {
                    val bundle = PopRouter.parseUriToBundle(gameItem.uri)
                    bundle.putString("tag", gameItem.uri)
                    ListenCoursePadFragment.newInstance(bundle)
                }
                showFragment(
                    R.id.right_fl_container,
                    fragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
                // Every page built above must implement TaggedFragment, or this cast throws
                // ClassCastException.
                fragment as TaggedFragment
            }
        }
    }

    /**
     * Only non-null lookups are stored, so a missing view is searched again on the next call.
     */
    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()

    /**
     * On a miss this searches the current root view. If there is no view, or no match, it returns
     * null and caches nothing.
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
        // The view model is bound again on every reload before the request is made.
        binding.viewModel = viewModel
        viewModel.loadHomeTab(HomeViewModel.HomeTab.GameTab)
    }

    override fun initListeners() {
        viewModel.gameResult.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.setRefreshing(false)
            when (result) {
                is Result.Success -> {
                    // Clearing first replaces the list on each result instead of appending
                    // duplicates.
                    mHomeGameAdapter.clear()
                    mHomeGameAdapter.addItems(result.data.items)
                    binding.emptyView.setVisibility(View.GONE)
                    binding.refreshLayout.setVisibility(View.VISIBLE)
                }

                is Result.Error -> {
                    binding.emptyView.setVisibility(View.VISIBLE)
                    binding.refreshLayout.setVisibility(View.GONE)
                    binding.emptyView.showError()
                    // 显示错误信息，根据需要，可以使用 AlertDialog 或者 Toast
                    requireActivity().postToast(result.exception.message)
                }

                else -> {}
            }
        }
    }
}
