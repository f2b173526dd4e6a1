/*
 * Shows a paged list of liked sheet plays, choosing one of two lists by the "type" argument, where
 * 0 and any other value load and observe different view model data. initViews sends a request for
 * the current page and is reused for the first load, pull-to-refresh, retry and the next page.
 * initData wires the list, the empty view, the refresh gesture and an end-of-list scroll listener.
 * handleResult renders each result into the adapter or the empty view. The fields page, loading
 * and hasMore are shared between the scroll listener and handleResult, and they decide when
 * another page may be requested.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.LikeSheetPlayersAdapter
import cn.ixdalia.pianist.databinding.FragmentBaseLikeListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LikedSheetPlayerBean
import cn.ixdalia.pianist.pojo.Result
import app.util.showToastFromFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BaseLikeListFragment :
    BaseVMFragment2_0<SheetViewModel, FragmentBaseLikeListBinding>() {

    companion object LikeListFactory {

        fun newInstance(tag: String, type: Int): BaseLikeListFragment {
            return BaseLikeListFragment().apply {
                arguments = Bundle().apply {
                    putString("tag", tag)
                    putInt("type", type)
                }
            }
        }
    }

    /**
     * Kept in the arguments, so a fragment the system recreates loads the same list.
     */
    private val type: Int get() = requireArguments().getInt("type")

    /**
     * Page numbers start at 1: a result for page 1 replaces the rows, and a result for any later
     * page appends to them.
     */
    private var page = 1
    /**
     * Only the scroll listener sets this flag and only handleResult clears it, so a second page
     * request cannot start while one is pending.
     */
    private var loading = false
    private val pageSize = 20
    /**
     * Starts false, so paging stays off until a first full page arrives.
     */
    private var hasMore = false
    private val adapter = LikeSheetPlayersAdapter()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBaseLikeListBinding {

        return FragmentBaseLikeListBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun initViews() {
        // A type of 0 calls likingSheetPlays, and any other value calls likedSheetPlays, each with
        // the current page.
        if (type == 0) {
            viewModel.likingSheetPlays(page, pageSize)
        } else {
            viewModel.likedSheetPlays(page, pageSize)
        }
    }

    override fun initData() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The list stays hidden behind the loading state until the first result decides which of
        // the two views is shown.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick { retryLoad() }
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshList()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false at the bottom of the list; for example, if page
                // 1 returned 20 rows, hasMore is true and reaching the end requests page 2.
                if (!recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    loading = true
                    page++
                    initViews()
                }
            }
        })
    }

    override fun initListeners() {
        if (type == 0) {
            // A type of 0 renders likedPlayersExtra and any other value renders likedPlayers,
            // matching the request made in initViews.
            viewModel.likedPlayersExtra.observe(this) { result ->
                handleResult(result)
            }
        } else {
            viewModel.likedPlayers.observe(this) { result ->
                handleResult(result)
            }
        }
    }

    private fun handleResult(result: Result<LikedSheetPlayerBean>) {
        // The spinner and the loading flag are reset for every result, including non-Success ones
        // that render nothing.
        binding.swipeRefreshLayout.isRefreshing = false
        loading = false
        when (result) {
            is Result.Success -> {
                if (page == 1 && result.data.items.isNotEmpty()) {
                    adapter.clear()
                    adapter.addAll(result.data.items)
                    binding.emptyView.visibility = View.GONE
                    binding.swipeRefreshLayout.visibility = View.VISIBLE
                } else if (page == 1) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.emptyView.setLoading(false)
                    if (type == 0) {
                        binding.emptyView.showEmpty(
                            R.drawable.img_empty_view,
                            getString(R.string.no_liking_play),
                            ""
                        )
                    } else {
                        binding.emptyView.showEmpty(
                            R.drawable.img_empty_view,
                            getString(R.string.no_liked_play),
                            ""
                        )
                    }
                } else {
                    // Later pages are appended even when they are empty; an empty page ends paging
                    // through hasMore.
                    adapter.addAll(result.data.items)
                }
                // A full page means more may follow: 20 rows sets true, while 7 rows or 0 rows
                // sets false.
                hasMore = result.data.items.size >= pageSize
            }

            is Result.Error -> {
                // On later pages the loaded rows stay visible, the page steps back and only the
                // toast reports the error.
                if (page == 1) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.visibility = View.GONE
                    binding.emptyView.showError()
                } else {
                    // hasMore keeps its last value, so scrolling to the bottom again requests the
                    // same page.
                    page--
                }
                showToastFromFragment(result.exception.message)
            }

            else -> {

            }
        }
    }

    private fun refreshList() {
        // Resetting to page 1 makes the next result replace the adapter contents and recompute
        // hasMore.
        page = 1
        initViews()
    }

    /**
     * Retry puts the loading state back and requests the current page, which is page 1 whenever
     * the error view is showing.
     */
    private fun retryLoad() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        initViews()
    }

    private var cachedViews: MutableMap<Int, View> = mutableMapOf()
    override fun clearViewCache() {
        cachedViews.clear()
    }

    /**
     * Each id is looked up once and then served from the map; without a root view, null is
     * returned and nothing is cached.
     */
    override fun findCachedView(id: Int): View? {
        val cached = cachedViews[id]
        if (cached != null) return cached
        val found = view?.findViewById<View>(id) ?: return null
        cachedViews[id] = found
        return found
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed keeps views from the old hierarchy from being
        // returned after recreation.
        clearViewCache()
    }
}
