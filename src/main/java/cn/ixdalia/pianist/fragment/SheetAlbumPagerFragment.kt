/*
 * Shows a paged list of album sheets filtered by a "star" value, built from "star" and "id"
 * arguments. initData reads the arguments, shows the loading state and wires the retry,
 * pull-to-refresh, list and scroll-paging listeners. initViews sends the request for the current
 * page; SheetViewModel answers through albumSheet, which is observed with the view lifecycle, and
 * handleResult fills the adapter. The fields page, loading and endReached coordinate paging:
 * loading blocks overlapping requests, an empty page stops further paging, and refresh resets both
 * page and endReached. Tapping a row opens SheetDetailsFragment through FragmentStack.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.FragmentTrackListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.AlbumSheetBean
import cn.ixdalia.pianist.pojo.Result
import app.router.PopRouter
import app.util.showToastFromFragment
import fragment.FragmentStack
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SheetAlbumPagerFragment: BaseVMFragment2_0<SheetViewModel, FragmentTrackListBinding>() {

    companion object {
        /**
         * Stores star and id under the keys that initData reads back.
         */
        fun newInstance(star: String, id: String): SheetAlbumPagerFragment {
            return SheetAlbumPagerFragment().apply {
                arguments = Bundle().apply {
                    putString("star", star)
                    putString("id", id)
                }
            }
        }
    }

    private var star: String? = ""
    private var sheetId: String? = ""
    private var page = 1
    private var loading = false
    /**
     * Becomes true only when a page arrives null or empty, so one further request is made after a
     * final partial page.
     */
    private var endReached = false
    private val adapter: HomeSheetNewAdapter = HomeSheetNewAdapter()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTrackListBinding {
        return FragmentTrackListBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    /**
     * No page size is passed, so the amount per page is decided by the view model call.
     */
    override fun initViews() {
        loading = true
        viewModel.getAlbumSheetsByStar(sheetId, star, page)
    }

    /**
     * Swaps the list for the loading state and repeats the request for the current page.
     */
    private fun retryLoad(){
        binding.emptyView.visibility = View.VISIBLE
        binding.trackSr.visibility =  View.GONE
        binding.emptyView.showLoading()
        initViews()
    }

    override fun initData() {
        star = requireArguments().getString("star")
        sheetId = requireArguments().getString("id")

        binding.emptyView.visibility = View.VISIBLE
        binding.trackSr.visibility =  View.GONE
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick {
            retryLoad()
        }

        binding.trackSr.setOnRefreshListener {
            onRefresh()
        }

        binding.trackRv.adapter = adapter
        binding.trackRv.layoutManager = LinearLayoutManager(requireContext())
        adapter.setOnUriClickCallback { onSheetSelected(it) }

        // Loads the next page once the list is scrolled to the bottom
        binding.trackRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false at the bottom of the list; loading and
                // endReached keep this from firing repeated or useless requests.
                if (!recyclerView.canScrollVertically(1) && !loading && !endReached) {
                    page++
                    initViews()
                }
            }
        })
    }

    override fun initListeners() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // handleResult never touches a released binding.
        viewModel.albumSheet.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
    }

    private fun onSheetSelected(id: String) {
        openSheetDetails(id)
    }

    /**
     * endReached must be reset here, otherwise a list that once hit an empty page would never page
     * again after refreshing.
     */
    private fun onRefresh() {
        page = 1
        endReached = false
        initViews()
    }

    private fun handleResult(result: Result<AlbumSheetBean>) {
        binding.trackSr.isRefreshing = false
        loading = false
        when (result) {
            is Result.Success -> {
                // Evaluated before the rows are added; a null items list also counts as the end.
                endReached = result.data.items.isNullOrEmpty()
                // Page 1 replaces the rows, and later pages append to them.
                if (page == 1) {
                    adapter.clear()
                    adapter.addAll(result.data.items)
                } else {
                    adapter.addAll(result.data.items)
                }
                binding.emptyView.visibility = View.GONE
                binding.trackSr.visibility = View.VISIBLE
            }

            is Result.Error -> {
                // An error on a later page keeps the rows already shown, steps the page back and
                // shows a toast.
                if (page == 1) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.trackSr.visibility = View.GONE
                    binding.emptyView.showError()
                } else {
                    page--
                }
                showToastFromFragment(this, result.exception.message)
            }
        }
    }

    /**
     * Empty ids are ignored. The id is parsed as a URI into the details fragment's Bundle, and the
     * lambda shows that fragment in right_fl_container with slide animations.
     */
    private fun openSheetDetails(id: String) {
        if (!TextUtils.isEmpty(id)) {
            val bundle: Bundle = PopRouter.parseUriToBundle(id)
            bundle.putString("tag", "sheetDetails")
            FragmentStack.showFragment(
                "sheetDetails",
                bundle,
                true,
                true,
            ){
                SheetDetailsFragment.newInstance(bundle).apply {
                    this@SheetAlbumPagerFragment.showFragment(
                        R.id.right_fl_container,
                        this,
                        R.anim.anim_fragment_right_in,
                        R.anim.anim_fragment_left_out,
                        R.anim.anim_fragment_left_in,
                        R.anim.anim_fragment_right_out,
                    )
                }
            }

        }
    }

    /**
     * Unlike the album list fragment, nothing is removed from FragmentStack here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
