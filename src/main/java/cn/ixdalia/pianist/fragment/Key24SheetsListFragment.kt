/*
 * Shows the 24-key sheet list, loading it page by page as the user scrolls to the bottom, and
 * opens a sheet's details on tap. page, hasMore and isLoading form the paging state. The scroll
 * listener advances page and requests it, and the sheetListExtra observer either replaces the list
 * (page 1) or appends to it (later pages). After each response the observer updates hasMore, and
 * on failure it rolls page back. Swipe refresh resets page to 1, and the tag argument is used on
 * view destruction to remove the fragment from FragmentStack.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.router.PopRouter
import app.util.showToastIfNotEmpty
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivityHotSheetListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 24调列表页面
 */
class Key24SheetsListFragment : BaseVMFragment2_0<SheetViewModel, ActivityHotSheetListBinding>(), TaggedFragment {
    companion object {
        fun newInstance(tag: String, uri: String, title: String) = Key24SheetsListFragment().apply {
            val bundle = Bundle()
            bundle.putString("tag", tag)
            bundle.putString("uri", uri)
            bundle.putString("title", title)
            this.arguments = bundle
        }
    }

    /**
     * Paging is 1-based: page rises by one per scroll-triggered load, is reset to 1 by refresh and
     * drops back by one when a later page fails.
     */
    private var page = 1
    private var pageSize = 20
    /**
     * hasMore blocks further scroll loads once a short page arrives; isLoading blocks overlapping
     * requests while one is in flight.
     */
    private var hasMore = true
    private var isLoading = false
    private val adapter = HomeSheetNewAdapter()

    private var sheetTag: String? = ""
    private var sheetTitle: String? = ""

    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityHotSheetListBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Requests whatever page is current, so callers set page before calling this.
        viewModel.loadKey24SheetList(page, pageSize)
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        // Tied to viewLifecycleOwner, so the binding is only touched while the view exists.
        viewModel.sheetListExtra.observe(viewLifecycleOwner) { result ->
            binding.swipeRefresh.isRefreshing = false
            // Clearing the flag on every response, success or error, lets the scroll listener ask
            // for the next page again.
            isLoading = false
            when (result) {
                is Result.Success -> {
                    // A first page replaces the whole list; an empty first page shows the empty
                    // view in error state instead of a blank list.
                    if (page == 1) {
                        if (result.data.items.isNotEmpty()) {
                            adapter.clear()
                            adapter.addAll(result.data.items)
                            binding.emptyView.visibility = View.GONE
                            binding.swipeRefresh.visibility = View.VISIBLE
                        } else {
                            binding.emptyView.visibility = View.VISIBLE
                            binding.swipeRefresh.visibility = View.GONE
                            binding.emptyView.showError()
                        }
                    } else {
                        adapter.addAll(result.data.items)
                    }
                    // With pageSize 20, a page of 20 items keeps hasMore true, but a page of 13
                    // sets it false and stops further scroll loads.
                    hasMore = result.data.items.size >= pageSize
                }
                is Result.Error -> {
                    if (page == 1) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.swipeRefresh.visibility = View.GONE
                        binding.emptyView.showError()
                    } else {
                        // Undoes the scroll listener's increment, so the failed page is requested
                        // again; for example, a failure on page 3 leaves page at 2, and the next
                        // scroll to the bottom asks for 3 again.
                        page--
                    }
                    showToastIfNotEmpty(result.exception.message)
                }
            }
        }
    }


    override fun initData() {
        sheetTag = requireArguments().getString("tag")
        sheetTitle = requireArguments().getString("title")

        adapter.setInteractive(false)
        binding.sheetRv.adapter = adapter
        binding.sheetRv.layoutManager = LinearLayoutManager(requireContext())

        binding.titleTv.text = sheetTitle

        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        // The error view is only shown for page 1 failures, so this retry reloads page 1.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
            binding.emptyView.showLoading()
            initViews()
        }

        adapter.setOnUriClickCallback {
            openSheetDetails(it)
        }

        binding.sheetRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list can no longer scroll down, which
                // means the user has reached the bottom.
                if (!recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    // The flag is set before the request, so the burst of onScrolled calls at the
                    // bottom issues only one load.
                    isLoading = true
                    page++
                    initViews()
                }
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            // Resetting page makes the next result take the replace branch; hasMore is recomputed
            // from that response.
            page = 1
            initViews()
        }

        binding.backIv.setOnClickListener { navigateBack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        FragmentStack.removeFragment(this.sheetTag)
    }


    private fun openSheetDetails(uri: String) {
        // An empty uri opens nothing; otherwise the uri is parsed into arguments tagged
        // "sheetDetails" and the details fragment is shown in right_fl_container with slide
        // animations.
        if (!TextUtils.isEmpty(uri)) {
            val bundle = PopRouter.parseUriToBundle(uri).apply {
                putString("tag", "sheetDetails")
            }

            FragmentStack.showFragment(
                tag = "sheetDetails",
                args = bundle,
                notify = true,
                clearBackStack = true
            ) {
                SheetDetailsFragment.newInstance(bundle).also { fragment ->
                    showFragment(
                        containerId = R.id.right_fl_container,
                        fragment = fragment,
                        enterAnim = R.anim.anim_fragment_right_in,
                        exitAnim = R.anim.anim_fragment_left_out,
                        popEnterAnim = R.anim.anim_fragment_left_in,
                        popExitAnim = R.anim.anim_fragment_right_out
                    )
                }
            }
        }
    }
}
