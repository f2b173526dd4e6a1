/*
 * Shows a single-page list of hot sheets and opens a sheet's details when an item link is tapped.
 * initViews asks SheetViewModel for every hot sheet, and the answer comes back through the
 * hotSheetsResult LiveData. The observer in initListeners fills HomeSheetNewAdapter and toggles
 * between the swipe-refresh list and the empty view. The tag from the arguments is kept so
 * onDestroyView can remove this fragment from FragmentStack.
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
 * 热门曲谱列表页面
 */
class HotSheetsListFragment : BaseVMFragment2_0<SheetViewModel, ActivityHotSheetListBinding>(), TaggedFragment {
    companion object {
        /**
         * Stores tag, uri and title under string keys; initData reads back "tag" and "title" by
         * the same keys, so renaming one side breaks the lookup.
         */
        fun newInstance(tag: String, uri: String, title: String) = HotSheetsListFragment().apply {
            val bundle = Bundle()
            bundle.putString("tag", tag)
            bundle.putString("uri", uri)
            bundle.putString("title", title)
            this.arguments = bundle
        }
    }

    /**
     * One adapter per fragment instance, wired to the RecyclerView in initData and filled by the
     * result observer.
     */
    private val adapter = HomeSheetNewAdapter()

    /**
     * Holds the "tag" argument so onDestroyView can pass the same key to
     * FragmentStack.removeFragment.
     */
    private var sheetTag: String? = ""
    private var sheetTitle: String? = ""

    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActivityHotSheetListBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Only starts the request, and the data arrives later through hotSheetsResult; the reload
        // button and swipe refresh also call this to re-fetch.
        viewModel.allHotSheets()
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        viewModel.hotSheetsResult.observe(this) { result ->
            binding.swipeRefresh.isRefreshing = false
            when (result) {
                is Result.Success -> {
                    // Clearing before adding makes each refresh replace the list instead of
                    // appending duplicates.
                    adapter.clear()
                    adapter.addAll(result.data.items)
                    binding.emptyView.visibility = View.GONE
                    binding.swipeRefresh.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    // On failure the list is hidden and the empty view shows its error state; the
                    // exception message may be null.
                    binding.emptyView.visibility = View.VISIBLE
                    binding.swipeRefresh.visibility = View.GONE
                    binding.emptyView.showError()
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

        // Until the first result arrives, the empty view shows loading and the list stays hidden.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
            // Puts the loading state back before re-requesting, so the error view does not linger
            // during the retry.
            binding.emptyView.showLoading()
            initViews()
        }

        adapter.setOnUriClickCallback {
            openSheetDetails(it)
        }

        binding.swipeRefresh.setOnRefreshListener {
            initViews()
        }

        binding.backIv.setOnClickListener { navigateBack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        FragmentStack.removeFragment(this.sheetTag)
    }


    private fun openSheetDetails(uri: String) {
        // Items with an empty uri are ignored and open nothing.
        if (!TextUtils.isEmpty(uri)) {
            val bundle = PopRouter.parseUriToBundle(uri).apply {
                // The fixed tag is written into the bundle, so the details fragment receives the
                // same key that is passed to FragmentStack below.
                putString("tag", "sheetDetails")
            }

            FragmentStack.showFragment(
                tag = "sheetDetails",
                args = bundle,
                notify = true,
                clearBackStack = true
            ) {
                // The factory builds the details fragment and shows it in right_fl_container with
                // right-in/left-out slide animations and their reverse for pop.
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
