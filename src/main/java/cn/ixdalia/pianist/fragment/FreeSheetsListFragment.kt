/*
 * Lists free sheets in a swipe-to-refresh list and opens a sheet's details in the right-hand
 * container when a sheet is tapped. initData reads the tag and title arguments, connects the
 * adapter and listeners, and shows the loading view. initViews asks the view model for all free
 * sheets, and the observer set in initListeners updates the screen from whatever getOwnSheets
 * emits. The empty view and the refresh layout swap visibility so that only one of them shows at a
 * time. When the view is destroyed, the fragment removes its tag from FragmentStack.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.router.PopRouter
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivityHotSheetListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.SheetListBean
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FreeSheetsListFragment : BaseVMFragment2_0<SheetViewModel, ActivityHotSheetListBinding>(),
    TaggedFragment {

    private val adapter = HomeSheetNewAdapter()
    private var tag: String? = ""
    private var title: String? = ""

    companion object Factory {
        /**
         * Packs tag, uri and title into the arguments bundle; tag and title are read back in
         * initData.
         */
        fun newInstance(tag: String, uri: String, title: String) =
            FreeSheetsListFragment().apply {
                this.arguments = Bundle().apply {
                    putString("tag", tag)
                    putString("uri", uri)
                    putString("title", title)
                }
            }
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityHotSheetListBinding {
        return ActivityHotSheetListBinding.inflate(inflater, container, false)
    }

    /**
     * Called from the error view's reload button, it switches back to the loading view before
     * requesting the sheets again.
     */
    private fun showLoadedState() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        initViews()
    }

    private fun onRefresh() {
        initViews()
    }

    private fun onBackClick(v: View) {
        navigateBack()
    }

    override fun initViews() {
        viewModel.allFreeSheets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops whatever FragmentStack holds under the tag read from the arguments.
        FragmentStack.removeFragment(tag)
    }

    override fun initData() {
        tag = requireArguments().getString("tag")
        title = requireArguments().getString("title")
        adapter.setInteractive(false)
        binding.sheetRv.adapter = adapter
        binding.sheetRv.layoutManager = LinearLayoutManager(requireContext())

        binding.titleTv.text = title

        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()

        binding.emptyView.setOnErrorReloadClick { showLoadedState() }

        adapter.setOnUriClickCallback(this::openSheetDetails)
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh)
        binding.backIv.setOnClickListener(this::onBackClick)
    }

    private fun openSheetDetails(uri: String) {
        // Empty URIs are ignored. Otherwise the URI becomes a bundle tagged sheetDetails, and
        // FragmentStack gets a factory that builds a SheetDetailsFragment, shows it in
        // right_fl_container with slide animations and returns it.
        if (!TextUtils.isEmpty(uri)) {
            val bundle = PopRouter.parseUriToBundle(uri)
            bundle.putString("tag", "sheetDetails")
            FragmentStack.showFragment("sheetDetails", bundle, true, true) {
                val fragment = SheetDetailsFragment.newInstance(bundle)
                showFragment(
                    R.id.right_fl_container,
                    fragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
                fragment
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        viewModel.getOwnSheets().observe(this) { sheets: Result<SheetListBean> ->
            binding.swipeRefresh.isRefreshing = false
            if (sheets is Result.Success) {
                val beans = mutableListOf<SheetItem>()
                // Pop piano sheets are listed first, under their own title
                val forPopPiano = sheets.data.forPopPiano
                if (!forPopPiano.isNullOrEmpty()) {
                    beans.addAll(forPopPiano)
                    binding.freeTitleTv.visibility = View.VISIBLE
                } else {
                    binding.freeTitleTv.visibility = View.GONE
                }

                // Regular items follow the pop piano sheets, and the adapter is cleared first so
                // that a refresh replaces the list instead of appending to it.
                beans.addAll(sheets.data.items)
                adapter.clear()
                adapter.addAll(beans)

                binding.emptyView.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
            } else if (sheets is Result.Error) {
                binding.emptyView.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
                binding.emptyView.showError()
                // The error view stays visible with its reload button while a toast shows the
                // exception message.
                showToastFromFragment(sheets.exception.message)
            }
        }
    }
}
