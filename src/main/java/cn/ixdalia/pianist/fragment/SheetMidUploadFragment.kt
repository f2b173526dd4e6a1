/*
 * Shows a paged list of upload logs from SheetViewModel, with links to rule and requirement web
 * pages and an upload entry that depends on VIP level. initViews attaches the adapter and
 * listeners, and initListeners observes sheetUploadList so that each Result reaches onResult.
 * Resume, pull-to-refresh and scrolling to the bottom all request pages through loadUploadLogs,
 * which raises the loading flag until a result arrives. onResult replaces the list on page 1 and
 * appends to it on later pages. It also decides hasMore from the page size and stores the URLs
 * that the two text links open.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.SheetUploadLogAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentSheetMidUploadBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetUploadListBean
import app.util.showToastFromFragment
import app.dialog.TipMessageDialog
import app.dialog.VipPrivilegeDialog
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SheetMidUploadFragment :
    BaseVMFragment2_0<SheetViewModel, FragmentSheetMidUploadBinding>() {

    /**
     * Stays null until the first successful result, so a tap on the link before then puts a null
     * url into the Web route bundle.
     */
    private var demandUrl: String? = null
    private var ruleUrl: String? = null
    /**
     * The page number is 1-based; onResume and refresh reset it to 1, scrolling raises it, and a
     * failed later page lowers it again.
     */
    private var page = 1
    /**
     * Set in loadUploadLogs and cleared in onResult, so the scroll listener cannot start a second
     * request while one is pending.
     */
    private var loading = false
    private var pageSize = 20
    /**
     * Only a successful result changes this, so after a short page the bottom-of-list trigger
     * stays off until a page 1 reload returns a full page.
     */
    private var hasMore = true

    private val vipDialog by lazy { VipPrivilegeDialog(requireContext()) }
    private val loadingDialog by lazy { TipMessageDialog(requireContext()) }
    private val uploadLogAdapter = SheetUploadLogAdapter()

    companion object {
        fun newInstance(): SheetMidUploadFragment {
            return SheetMidUploadFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSheetMidUploadBinding {
        return FragmentSheetMidUploadBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.uploadRv.adapter = uploadLogAdapter
        binding.uploadRv.layoutManager = LinearLayoutManager(requireContext())

        bindListeners()
    }

    override fun initData() {

    }

    override fun initListeners() {
        // onResult clears the loading and refreshing state, so every request must end in an
        // emission here or further scroll loads stay blocked.
        viewModel.sheetUploadList.observe(this) {
            onResult(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading from page 1 on every resume refreshes the list when the user comes back from
        // the preview, web or search screens.
        page = 1
        loadUploadLogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog.dismiss()
    }

    private fun bindListeners() {
        binding.uploadRuleTv.setOnClickListener {
            onProtocolClick(it)
        }
        binding.uploadRequirementTv.setOnClickListener {
            onFunctionsClick(it)
        }
        binding.uploadTv.setOnClickListener {
            onSearchClick(it)
        }

        // The dialog shows the text the adapter passes in for the tapped entry.
        uploadLogAdapter.setRejectClickListener { s ->
            loadingDialog.show()
            loadingDialog.setMessage(s)
        }

        // The id is passed as a String and the events as a parcelable list, under the keys the
        // preview route reads.
        uploadLogAdapter.setListenerClickListener { editSheetId, name, events, timebase ->
            ARouter.getInstance().build("/pop/SheetMidiPreviewActivity")
                .with(Bundle().apply {
                    putString("editId", editSheetId.toString())
                    putString("title", name)
                    putInt("timebase", timebase)
                    putParcelableArrayList("events", events)
                }).navigation(requireContext(), DefaultNavigationCallback())
        }

        binding.uploadRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // canScrollVertically(1) is false at the bottom edge. With 20 items on page 1,
                // hasMore is true and loading is false, so reaching the bottom requests page 2.
                if (!recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    page += 1
                    loadUploadLogs()
                }
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun onRefresh() {
        page = 1
        loadUploadLogs()
    }

    private fun loadUploadLogs() {
        loading = true
        viewModel.loadUserUploadSheetList(page, pageSize)
    }

    private fun onResult(result: Result<SheetUploadListBean>) {
        binding.swipeRefresh.isRefreshing = false
        loading = false

        when (result) {

            is Result.Success -> {

                demandUrl = result.data.uploadDemand
                ruleUrl = result.data.uploadRule

                // Page 1 clears the adapter before adding items. An empty first page hides the
                // list and its title and leaves the old adapter items in place.
                if (page == 1) {

                    if (result.data.uploadLogs.isNullOrEmpty()) {
                        binding.uploadLogTitleTv.visibility = View.GONE
                        binding.uploadRv.visibility = View.GONE
                    } else {
                        binding.uploadRv.visibility = View.VISIBLE
                        binding.uploadLogTitleTv.visibility = View.VISIBLE
                        uploadLogAdapter.clearItems() // 清空
                        // Deny reasons are applied only from page 1; later pages append logs
                        // without updating them.
                        uploadLogAdapter.setDenyReasons(result.data.denySakes)
                        uploadLogAdapter.addItems(result.data.uploadLogs)
                    }
                } else {
                    uploadLogAdapter.addItems(result.data.uploadLogs)
                }

                // With pageSize 20, a page of 20 logs keeps hasMore true and a page of 13 sets it
                // false, so one extra empty request can occur when the total is an exact multiple
                // of 20.
                hasMore = result.data.uploadLogs.size >= pageSize
            }

            is Result.Error -> {

                // A failed later page keeps the items already shown and steps the page back. Only a
                // failed first page hides the list and its title.
                if (page == 1) {
                    binding.uploadLogTitleTv.visibility = View.GONE
                    binding.uploadRv.visibility = View.GONE
                } else {
                    page -= 1
                }

                showToastFromFragment(result.exception.message)
            }
        }
    }

    private fun onProtocolClick(view: View) {
        Bundle().apply {
            putString("title", getString(R.string.pop_upmid_protocol))
            putString("url", ruleUrl)
        }.let {
            ARouter.getInstance().build("/pop/Web")
                .with(it)
                .navigation(requireContext(), DefaultNavigationCallback())
        }
    }

    private fun onFunctionsClick(view: View) {
        Bundle().apply {
            putString("title", getString(R.string.the_upmid_functions))
            putString("url", demandUrl)
        }.let {
            ARouter.getInstance().build("/pop/Web")
                .with(it)
                .navigation(requireContext(), DefaultNavigationCallback())
        }
    }

    private fun onSearchClick(view: View) {
        // A level of 0 or below opens the VIP dialog instead of the search screen.
        if (PNApp.getVipLevel() <= 0) {
            vipDialog.show()
            vipDialog.setMessage(getString(R.string.upmid_vip))
        } else {
            ARouter.getInstance().build("/pop/SearchAssociationResultActivity")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
    }

}
