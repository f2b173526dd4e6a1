/*
 * Shows one paged list of sheets for a single star filter, asking the shared view model for 20
 * items per page and filling the adapter from each result. The first load, scrolling to the
 * bottom, pull-to-refresh and the error reload all go through initViews with the current page, and
 * every answer comes back through the observed popularSheets into onSheetsLoaded. The loading and
 * endReached flags gate the bottom-of-list paging, and page is raised, reset or stepped back
 * around them. Tapping a row turns its URI into a bundle and opens a details page in the
 * right-hand container.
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
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetListBean
import app.util.showToastFromFragment
import fragment.FragmentStack
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter

class TrackPagerFragment : BaseVMFragment2_0<SheetViewModel, FragmentTrackListBinding>() {

    companion object {
        /**
         * Stores the star filter under the "star" key, which initData reads back into the star
         * field.
         */
        fun newInstance(star: String): TrackPagerFragment {
            val fragment = TrackPagerFragment()
            val bundle = Bundle()
            bundle.putString("star", star)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Page number sent with each request, starting at 1.
     */
    private var page = 1
    /**
     * Set only by the scroll listener and cleared by every result, so further scroll events do not
     * send more next-page requests while one is still pending.
     */
    private var loading = false
    /**
     * Becomes true once a page comes back with null or empty items, and only a refresh clears it
     * again.
     */
    private var endReached = false
    private var star: String? = ""
    private val adapter = HomeSheetNewAdapter()

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTrackListBinding {
        return FragmentTrackListBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Requests the current page with size 20; the answer arrives later through popularSheets
        // rather than as a return value.
        viewModel.allSheets(page, 20, star)
    }

    override fun initListeners() {
        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        viewModel.popularSheets.observe(viewLifecycleOwner) {
            onSheetsLoaded(it)
        }
    }

    private fun onSheetsLoaded(result: Result<*>) {

        // Runs for both outcomes, so the refresh spinner stops and the next bottom scroll may
        // request again.
        binding.trackSr.isRefreshing = false
        loading = false

        when (result) {
            is Result.Success<*> -> {
                // Example: page 4 arrives with an empty list, endReached becomes true and the
                // scroll listener stops asking for page 5.
                endReached = (result.data as SheetListBean).items.isNullOrEmpty()

                // Page 1 (first load or refresh) replaces the rows, while later pages are appended
                // after the rows already shown.
                if (page == 1) {
                    adapter.clear()
                    adapter.addAll((result.data as SheetListBean).items)
                } else {
                    adapter.addAll((result.data as SheetListBean).items)
                }

                // The list is shown on any success, even when page 1 holds no items.
                binding.emptyView.visibility = View.GONE
                binding.trackSr.visibility = View.VISIBLE

            }
            is Result.Error -> {
                // A failed later page only shows a toast, leaves the loaded rows visible and steps
                // the page back; only a failed first page swaps in the error view.
                if (page == 1) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.trackSr.visibility = View.GONE
                    binding.emptyView.showError()
                } else {
                    // Example: page 3 fails, page drops back to 2, and the next bottom scroll
                    // raises it to 3 and retries the same page.
                    page--
                }

                showToastFromFragment(result.exception.message)
            }
        }
    }

    override fun initData() {
        // The star filter sent by initViews comes from these arguments.
        star = requireArguments().getString("star")
        // Shows the loading state until the first result replaces it.
        binding.emptyView.visibility = View.VISIBLE
        binding.trackSr.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick { onErrorReload() }
        binding.trackSr.setOnRefreshListener { onRefresh() }
        binding.trackRv.adapter = adapter
        binding.trackRv.layoutManager = LinearLayoutManager(requireContext())
        // Each row reports its URI string, which opens the details page.
        adapter.setOnUriClickCallback {
            onSheetSelected(it)
        }

        binding.trackRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // False once the list cannot scroll further down; a scroll event that arrives in
                // that state while no page is loading and the last page was not empty raises the
                // page and requests it.
                if (!recyclerView.canScrollVertically(1) && !loading && !endReached) {
                    // Reached the bottom: load the next page
                    loading = true
                    page += 1
                    initViews()
                }
            }
        })

    }

    private fun onSheetSelected(data: String) {
        openSheetDetails(data)
    }

    private fun onErrorReload() {
        binding.emptyView.visibility = View.VISIBLE
        binding.trackSr.visibility = View.GONE
        binding.emptyView.showLoading()
        // The error view only appears after a failed page 1, so this reload asks for page 1 again.
        initViews()
    }

    private fun onRefresh() {
        // Back to page 1 so the result replaces the rows instead of appending, and paging past an
        // empty page is allowed again.
        page = 1
        endReached = false
        initViews()
    }

    private fun openSheetDetails(data: String) {
        // An empty URI opens nothing.
        if (TextUtils.isEmpty(data)) return
        val bundle = PopRouter.parseUriToBundle(data)
        bundle.putString("tag", "sheetDetails")
        // The lambda builds the details fragment from the parsed bundle, shows it in the right
        // container with enter, exit and pop animations, and hands the fragment back to
        // FragmentStack.
        FragmentStack.showFragment("sheetDetails", bundle, true, true) {
            val fragment = SheetDetailsFragment.newInstance(bundle)
            showFragment(
                R.id.right_fl_container, fragment,
                R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
            )
            fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
