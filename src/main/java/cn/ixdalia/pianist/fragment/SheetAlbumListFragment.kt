/*
 * Shows one album's sheets as a paged list, with a title and an optional ad image above it.
 * initData reads the "tag" and "id" arguments and wires the list, refresh, retry and scroll
 * listeners. initViews only sends the request for the current page; SheetViewModel answers through
 * its albumSheet LiveData, and handleResult fills the adapter and header. The fields page, loading
 * and hasMore are shared by the scroll listener, onRefresh, onReceiveArgs and handleResult, and
 * between them they keep paging to one request at a time. Tapping a row opens SheetDetailsFragment
 * through FragmentStack, and onDestroyView removes this fragment's tag from FragmentStack again.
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
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivitySheetAlbumBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.AlbumSheetBean
import cn.ixdalia.pianist.pojo.Result
import app.router.PopRouter
import navigation.DefaultNavigationCallback
import app.util.loadUrlWithTransformation
import app.util.showToastFromFragment
import com.alibaba.android.arouter.launcher.ARouter
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SheetAlbumListFragment : BaseVMFragment2_0<SheetViewModel, ActivitySheetAlbumBinding>() ,
    TaggedFragment {

    /**
     * One-based page number: refresh and new arguments reset it to 1, scrolling to the bottom
     * increments it, and a failed later page decrements it.
     */
    private var page = 1
    /**
     * Set true when a request goes out and false in handleResult, so the scroll listener cannot
     * send a second request while one is pending.
     */
    private var loading = false
    private var pageSize = 20
    /**
     * Recomputed on every success: with pageSize 20, a page of 20 items keeps it true, and a page
     * of 7 makes it false.
     */
    private var hasMore = true
    private val adapter: HomeSheetNewAdapter = HomeSheetNewAdapter()
    /**
     * Filled from the "tag" argument and passed to FragmentStack.removeFragment when the view is
     * destroyed.
     */
    private var stackTag: String? = ""
    private var sheetId: String? = ""

    companion object {
        /**
         * The Bundle must carry "id", and should carry "tag", because initData reads both through
         * requireArguments.
         */
        fun newInstance(parameters: Bundle): SheetAlbumListFragment {
            val fragment = SheetAlbumListFragment()
            fragment.arguments = parameters
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivitySheetAlbumBinding {
        return ActivitySheetAlbumBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    /**
     * The reply comes back asynchronously through viewModel.albumSheet, not as a return value; the
     * second argument is always an empty string here.
     */
    override fun initViews() {
       loading = true
       viewModel.albumSheets(sheetId, "", page, pageSize)
    }

    /**
     * Hides the list behind the loading state and requests the same page again.
     */
    private fun onErrorReload(){
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        initViews()
    }

    /**
     * The list stays hidden behind the loading state until the first successful result arrives.
     */
    override fun initData() {
        stackTag = requireArguments().getString("tag")
        sheetId = requireArguments().getString("id")
        binding.albumRv.adapter = adapter
        binding.albumRv.layoutManager = LinearLayoutManager(requireContext())
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        setupListeners()
    }

    private fun setupListeners() {
        binding.emptyView.setOnErrorReloadClick {
            onErrorReload()
        }
        binding.backIv.setOnClickListener { onBackClicked(it) }
        adapter.setOnUriClickCallback { onSheetSelected(it) }

        // Loads the next page once the list is scrolled to the bottom
        binding.albumRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) returns false once the last row is fully visible.
                if (!recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    page++
                    initViews()
                }
            }
        })

        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onBackClicked(view: View) {
        navigateBack()
    }

    private fun onRefresh() {
        page = 1
        initViews()
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        viewModel.albumSheet.observe(this@SheetAlbumListFragment) { result ->
            handleResult(result)
        }
    }

    /**
     * The refresh spinner and loading flag are cleared before branching, so both success and error
     * re-enable paging and refresh.
     */
    private fun handleResult(result: Result<AlbumSheetBean>) {
        binding.refreshLayout.isRefreshing = false
        loading = false
        when (result) {
            is Result.Success -> {
                binding.titleTv.text=result.data.album?.title
                if (result.data.ads?.isNotEmpty() == true){
                    // Only the first ad is shown, and backslashes are removed from its URI before
                    // loading.
                    binding.rhythmAdIv.loadUrlWithTransformation(
                        result.data.ads[0].sourceUri.replace("\\", ""),
                    )
                    binding.rhythmAdIv.visibility=View.VISIBLE
                    binding.rhythmAdIv.setOnClickListener{
                        openAd(result,it)
                    }
                }else{
                    binding.rhythmAdIv.visibility=View.GONE
                }
                // Page 1 replaces the existing rows, so a refresh or a new album does not append
                // to stale data.
                if (page == 1) {
                    adapter.clear()
                    adapter.addAll(result.data.items)
                } else {
                    adapter.addAll(result.data.items)
                }
                // A page shorter than pageSize is the last one
                hasMore =
                    result.data.items.size >= pageSize
                binding.emptyView.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
            }

            is Result.Error -> {
                // An error on a later page keeps the rows already shown, steps the page back and
                // shows a toast.
                if (page == 1) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                    binding.emptyView.showError()
                } else {
                    page--
                }
                showToastFromFragment(this, result.exception.message)
            }
        }
    }

    /**
     * Opens the "/pop/Web" route with the album title and the first ad's target URI, with
     * backslashes removed.
     */
    private fun openAd(result: Result.Success<AlbumSheetBean>,view: View){
        ARouter.getInstance()
            .build("/pop/Web")
            .with(Bundle().also {
                it.putString("title",result.data.album.title)
                it.putString("url",result.data.ads!![0].targetUri.replace("\\", ""))
            })
            .navigation(requireContext(), DefaultNavigationCallback())
    }

    private fun onSheetSelected(id: String) {
        openSheetDetails(id)
    }

    /**
     * An empty id is ignored. Otherwise the id is parsed as a URI into a Bundle tagged
     * "sheetDetails", and the lambda handed to FragmentStack builds the details fragment and
     * slides it into right_fl_container.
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
                    this@SheetAlbumListFragment.showFragment(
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

    override fun onReceiveArgs(args: Bundle?) {
        if (args != null) {
            // A missing "id" becomes "" rather than null, and the new album starts at page 1. A
            // null Bundle keeps the previous sheetId and reloads the current page.
            sheetId = args.getString("id") ?:""
            page = 1
        }
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentStack.removeFragment(stackTag)
        clearViewCache()
    }

}
