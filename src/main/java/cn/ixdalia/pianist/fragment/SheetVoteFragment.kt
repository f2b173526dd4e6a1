/*
 * Shows a paged list of voting items whose rows can be voted on or opened for editing, with an
 * edit-history link and a bottom bar. Pages are requested through requestPage and come back on the
 * votingEdit LiveData, where onListResult works out each row's editable flag from the list-wide
 * editing value and the signed-in user, then appends or replaces rows. The fields page, loading
 * and hasMore are shared by the scroll listener, refresh, retry and result handlers. Votes arrive
 * on emptyDataMsg as a toast, and a zero code on responseData reloads from page one.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.EditRequirementDialog
import dialog.LoadingDialog
import app.dialog.VotePlusAlertDialog
import app.log.PreferenceStore
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VotingListAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentSheetVoteBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.EmptyDataMsgBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.VotingBean
import cn.ixdalia.pianist.pojo.VotingEditBean
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SheetVoteFragment : BaseVMFragment2_0<SheetViewModel, FragmentSheetVoteBinding>() {

    /**
     * Set from VotingEditBean.isEditing on every successful page; zero lets any editable row start
     * a new edit, any other value limits editing to rows whose edit_user_id matches the current
     * user.
     */
    private var editing = 0
    private var user:UserBean? =null
    /**
     * One-based page index: reset to 1 by refresh, user events and a successful response, raised
     * by the bottom-scroll listener, lowered again when a later page fails.
     */
    private var page = 1
    /**
     * Set only by the scroll listener and cleared in onListResult, so only one scroll-triggered
     * load is in flight at a time; refresh and retry do not set it.
     */
    private var loading = false
    private var pageSize = 20
    /**
     * True while the last page came back full, for example 20 rows with pageSize 20; a page of 7
     * rows stops further scroll loads.
     */
    private var hasMore = true
    private val adapter = VotingListAdapter()
    /**
     * The dialogs are lazy because requireContext only works once the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val confirmDialog by lazy { VotePlusAlertDialog(requireContext()) }
    private val starDialog by lazy { EditRequirementDialog(requireContext()) }

    companion object {
        fun create(): SheetVoteFragment {
            val f = SheetVoteFragment()
            f.arguments = Bundle()
            return f
        }
    }

    /**
     * Starts in the loading state; the list and bottom bar stay hidden until the first successful
     * page in onListResult.
     */
    override fun initViews() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.bottomBarRl.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.votingRv.adapter = adapter
        binding.votingRv.layoutManager = LinearLayoutManager(requireContext())
        bindListeners()
    }

    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSheetVoteBinding =
        FragmentSheetVoteBinding.inflate(inflater, container, false)

    override fun initListeners() {
        viewModel.votingEdit.observe(this) { result -> onListResult(result) }
        viewModel.responseData.observe(this) { data -> onResponse(data) }
        viewModel.emptyDataMsg.observe(this) { result -> onSubmitResult(result) }
    }

    /**
     * Requests the user info and then the current page; until setUser receives a user, owner
     * checks compare against null and such rows count as not the user's.
     */
    override fun initData() {
        val userViewModel = getViewModel<UserViewModel>()
        userViewModel.getUserInfo()
        userViewModel.userInfo.observe(this){
            setUser(it)
        }
        requestPage()
    }

    override fun onUserEvent(event: UserEvent) {
        // REPLACE_HOST events are ignored; any other user event reloads from the first page.
        if (event.msg == UserEvent.REPLACE_HOST) return
        page = 1
        initData()
    }
    private fun requestPage() {
        viewModel.votingSheets(page, pageSize)
    }
    private fun bindListeners() {
        // Users with VIP level above zero vote only on rows not yet voted (is_vote 0), and a row
        // already voted does nothing; other users see the confirm dialog instead.
        adapter.setOnVoteClickCallback { item ->
            if (PNApp.getVipLevel() > 0) {
                if (item.is_vote == 0) {
                    loadingDialog.show()
                    viewModel.vote(item.id.toString())
                }
            } else {
                confirmDialog.show()
            }
        }
        adapter.setOnEditClickCallback { item -> forwardItemClick(item) }
        adapter.setItemClickListener { _, item -> forwardItemClick(item) }
        binding.swipeRefresh.setOnRefreshListener { refreshList() }
        binding.votingRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // canScrollVertically(1) returning false means the list is at its bottom, so the
                // next page is loaded through initData.
                if (!rv.canScrollVertically(1) && hasMore && !loading) {
                    loading = true
                    page += 1
                    initData()
                }
            }
        })
        binding.emptyView.setOnErrorReloadClick { retryLoad() }
        binding.editHistoryTv.setOnClickListener { v -> openEditHistory(v) }
        binding.voteAddIv.setOnClickListener { v -> onInfoClick(v) }
        binding.enabledActionTv.setOnClickListener { v -> onHelpClick(v) }
    }
    private fun forwardItemClick(item: VotingBean) {
        handleVote(item)
    }

    private fun refreshList() {
        page = 1
        requestPage()
    }

    /**
     * Returns to the loading view and reloads the current page, used from the error view's reload
     * button.
     */
    private fun retryLoad() {
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.bottomBarRl.visibility = View.GONE
        binding.emptyView.showLoading()
        initData()
    }

    private fun openEditHistory(v: View) {
        ARouter.getInstance().build("/pop/SheetEditHistoryActivity").navigation(requireContext(), DefaultNavigationCallback())
    }

    // The click is consumed without further action
    private fun onInfoClick(v: View) {
    }

    // The click is consumed without further action
    private fun onHelpClick(v: View) {
    }

    /**
     * Always dismisses the loading dialog shown for a vote, then toasts either the returned
     * message or the error text.
     */
    private fun onSubmitResult(result: Result<*>) {
        loadingDialog.dismiss()
        if (result is Result.Success<*>) {
            val msg = (result.data as EmptyDataMsgBean).msg
            showToastFromFragment(this,msg)
        } else if (result is Result.Error) {
            showToastFromFragment(this,result.exception.message)
        }
    }

    /**
     * A row is editable only when canEdit is set and none of these hold: editing is 0 with
     * reject_count at least 3, editing is nonzero and another user owns the edit, edit_status is
     * 2, or edit_status is 1 and another user owns it. For example editing 1, own row, status 1
     * gives true; editing 0, reject_count 3 gives false.
     */
    private fun onListResult(result: Result<*>) {
        binding.swipeRefresh.isRefreshing = false
        loading = false
        if (result is Result.Success<*>) {
            editing = (result.data as VotingEditBean).isEditing
            (result.data as VotingEditBean).list?.forEach { item ->
                if (item.canEdit) {
                    item.editable = true
                    if (editing == 0) {
                        if (item.reject_count >= 3) {
                            item.editable = false
                        }
                    } else if (item.edit_user_id.toString() != user?.id) {
                        item.editable = false
                    }
                    // 处理为待审核
                    if (item.edit_status == 2) {
                        item.editable = false
                    }
                    if (item.edit_status == 1 && item.edit_user_id.toString() != user?.id) {
                        item.editable = false
                    }
                } else {
                    item.editable = false
                }
            }
            // 翻页情况下直接追加数据
            if (page == 1) {
                // Clearing on page one makes a refresh replace the rows instead of duplicating
                // them.
                adapter.clear()
                adapter.addAll((result.data as VotingEditBean).list)
            } else adapter.addAll((result.data as VotingEditBean).list)
            val size = (result.data as VotingEditBean).list?.size ?: 0
            hasMore = size >= pageSize
            binding.emptyView.visibility = View.GONE
            binding.swipeRefresh.visibility = View.VISIBLE
            binding.bottomBarRl.visibility = View.VISIBLE
        } else if (result is Result.Error) {
            // A failed later page keeps the rows already shown, steps the page back and shows a
            // toast.
            if (page == 1) {
                binding.emptyView.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
                binding.bottomBarRl.visibility = View.GONE
                binding.emptyView.showError()
            } else {
                // Stepping back means the next bottom scroll raises page to the same number again
                // and retries it.
                page -= 1
            }
            showToastFromFragment(this,result.exception.message)
        }
    }

    /**
     * A zero code reloads the list from page one; any other code only shows its description.
     */
    private fun onResponse(data: ResponseData<*>) {
        if (data.code == 0) {
            page = 1
            initData()
        } else {
            showToastFromFragment(this,data.desc)
        }
    }


    /**
     * A null user is ignored, so the previously stored user is kept.
     */
    private fun setUser(user: UserBean?) {
        if (user != null) {
            this.user = user
        }
    }


    /**
     * Decides what tapping a row does, from edit_status (meanings in the comment below), the
     * list-wide editing value, reject_count and ownership. Status 2 opens the editor with
     * isInternal true only when internalAccount is 1, otherwise it toasts. Rows without canEdit
     * return early only for non-internal status 2; every other path through that branch ends by
     * showing starDialog with starRequired.
     */
    fun handleVote(bean:VotingBean){
        //0:可编辑，1：编辑中，2：待审核
        if(bean.canEdit){
            if(bean.edit_status==0){
                if (editing==0){
                    //是否3次被驳回
                    if(bean.reject_count>=3){
                        //被拒绝不可编辑
                        showToastFromFragment(this,R.string.deny_edit_rejected)
                    }else{
                        // Stores an empty value under this key before a fresh edit starts, which
                        // is only done when no edit is in progress.
                        PreferenceStore.getInstance().put("finger_editing_sheet_id","")
                        startEdit(bean)
                    }
                }else{
                    if (bean.edit_user_id.toString()==user?.id){
                        //是自己的可编辑
                        startEdit(bean)
                    }else{
                        showToastFromFragment(this,R.string.please_finish_editing)
                    }
                }
            }else if(bean.edit_status==1){
                if (bean.edit_user_id.toString()==user?.id){
                    //是自己的可编辑
                    startEdit(bean)
                }else{
                    showToastFromFragment(this,R.string.mid_editing)
                }
            }else if(bean.edit_status==2){
                //内部账号可查看
                if (PNApp.internalAccount() == 1) {
                    startEdit(bean,true)
                } else {
                    showToastFromFragment(this,R.string.mid_auditing)
                }
            }
        }else{
            //待审核的可查看
            if(bean.edit_status==2){
                //内部账号可查看
                if (PNApp.internalAccount() == 1) {
                    startEdit(bean,true)
                } else {
                    showToastFromFragment(this,R.string.mid_auditing)
                    return
                }
            }
            starDialog.show()
            starDialog.showEligibleCount(bean.starRequired)

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 打开编辑页面
     */
    fun startEdit(bean: VotingBean, isInternal:Boolean = false) {
        // Opens the editor with the row id as the staffId string and the isInternal flag,
        // navigating without a context.
        val postcard = ARouter.getInstance().build("/pop/EditSheetFingerActivity")
        val bundle = Bundle()
        bundle.putString("staffId", bean.id.toString())
        bundle.putBoolean("isInternal", isInternal)
        postcard.with(bundle).navigation()
    }
}
