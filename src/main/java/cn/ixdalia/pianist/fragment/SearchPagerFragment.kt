/*
 * Runs a search screen for sheets. Hot and history words load through the view model at start. A
 * keyword from a tapped word, a completion or the ENTER key goes to viewModel.search, and the
 * observed LiveData callbacks dismiss the loading dialog and switch which layout blocks are
 * visible. A sheets result can fill waiting-edit entries, a sheet list with a singable filter, and
 * a no-results panel with an upload entry. lastKeyword, searching, sheets and singableFilterActive
 * carry state between the click handlers and those callbacks, and a successful vote reruns the
 * search with lastKeyword.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.adapter.SearchHistoryWordAdapter
import cn.ixdalia.pianist.adapter.SearchHotWordAdapter
import cn.ixdalia.pianist.adapter.SearchResultEditAdapter
import cn.ixdalia.pianist.adapter.SearchResultVoteAdapter
import cn.ixdalia.pianist.adapter.SearchWordCompleteAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivitySearchPagerBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.EmptyDataMsgBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchResultBean
import cn.ixdalia.pianist.pojo.SearchWordBean
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.VotingEditData
import cn.ixdalia.pianist.widget.FlexboxSpacingItemDecoration
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import dialog.LoadingDialog
import app.dialog.VipPrivilegeDialog
import app.dialog.VotePlusAlertDialog

import fragment.FragmentStack
import fragment.TaggedFragment

import log.Logger

import navigation.DefaultNavigationCallback

import app.router.PopRouter

import app.log.PreferenceStore

import app.util.dpToPx
import app.util.hideKeyboard
import app.util.runToastOnActivity
import app.util.showToastIfNotEmpty
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 搜索曲谱的界面
 */
class SearchPagerFragment : BaseVMFragment2_0<SheetViewModel, ActivitySearchPagerBinding>(), TaggedFragment {

    companion object {
        /**
         * Puts the given bundle in place as the fragment's arguments before anything else touches
         * it.
         */
        fun newInstance(parameters: Bundle) : SearchPagerFragment {
            return SearchPagerFragment().apply {
                arguments = parameters
            }
        }
    }

    /**
     * One adapter per list, created with the fragment and reused across searches; each result
     * callback clears and refills its adapter rather than replacing it.
     */
    private val hotWordAdapter = SearchHotWordAdapter()
    private val historyWordAdapter = SearchHistoryWordAdapter()
    private val voteResultAdapter = SearchResultVoteAdapter()
    private val editResultAdapter = SearchResultEditAdapter()
    private val sheetAdapter = HomeSheetNewAdapter()

    private val completeWordAdapter = SearchWordCompleteAdapter()

    private var resultLoaded = false
    /**
     * Set when ENTER starts a search and cleared by onSheetsResult or onMessageResult, so further
     * ENTER events do not send another request while one is pending.
     */
    private var searching = false
    private var completeEnabled = true
    /**
     * Last keyword sent to viewModel.search by any of the entry points; onVoteResult reruns the
     * search with it after a successful vote.
     */
    private var lastKeyword = ""

    /**
     * Created lazily on first use because requireContext() needs the fragment to be attached and
     * throws otherwise.
     */
    private val vipTipDialog by lazy { VipPrivilegeDialog(requireContext()) }
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val loginDialog by lazy { VotePlusAlertDialog(requireContext()) }

    /**
     * Unfiltered sheets from the latest result that had any; the singable filter rebuilds the
     * adapter from this list, so turning the filter off restores every sheet. Stays null until
     * such a result arrives.
     */
    private var sheets: List<SheetItem>? = null
    /**
     * True while the adapter shows only sheets with can_sing == 1; reset to false whenever new
     * sheets arrive.
     */
    private var singableFilterActive = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivitySearchPagerBinding {
        return ActivitySearchPagerBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    /**
     * After the base teardown, removes this fragment through the activity's fragment manager if it
     * is still added; commitAllowingStateLoss lets the commit go through after state is saved, and
     * any exception is printed rather than thrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(isAdded){
            try {
                requireActivity().supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }catch (exception : Exception){
                exception.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Besides the base back handling, removes the fragment through the activity's manager while it
     * is still added, with state loss allowed.
     */
    override fun navigateBack() {
        super.navigateBack()
        if(isAdded){
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun initData() {
        // Requests hot and history words; the answer comes back on searchWord and is handled in
        // onHotWordsResult.
        viewModel.searchWords()
    }

    override fun initViews() {
        // Hot and history words are laid out as rows of chips that wrap to new lines and start at
        // the left edge.
        val hotWordLayoutManager = FlexboxLayoutManager(requireContext())
        hotWordLayoutManager.flexDirection = FlexDirection.ROW
        hotWordLayoutManager.flexWrap = FlexWrap.WRAP
        // 设置FlexboxLayoutManager的主轴对齐方式
        hotWordLayoutManager.justifyContent = JustifyContent.FLEX_START

        val historyWordLayoutManager = FlexboxLayoutManager(requireContext())
        historyWordLayoutManager.flexDirection = FlexDirection.ROW
        historyWordLayoutManager.flexWrap = FlexWrap.WRAP
        historyWordLayoutManager.justifyContent = JustifyContent.FLEX_START

        // Converted once to pixels; the same 16dp spacing is used by both word lists.
        val itemSpacing = 16.dpToPx().toInt()
        binding.hotWordRv.adapter = hotWordAdapter
        binding.hotWordRv.addItemDecoration(FlexboxSpacingItemDecoration(itemSpacing, false))
        binding.hotWordRv.layoutManager = hotWordLayoutManager
        // Lets items draw into the list's padding area instead of being cut at it.
        binding.hotWordRv.clipToPadding = false

        binding.searchHistoryRv.adapter = historyWordAdapter
        binding.searchHistoryRv.addItemDecoration(FlexboxSpacingItemDecoration(itemSpacing, false))
        binding.searchHistoryRv.layoutManager = historyWordLayoutManager
        binding.searchHistoryRv.clipToPadding = false

        binding.votingSheetsRv.adapter = voteResultAdapter
        binding.votingSheetsRv.layoutManager = ScrollLinearLayoutManager(requireContext())

        binding.editsRv.adapter = editResultAdapter
        binding.editsRv.layoutManager = ScrollLinearLayoutManager(requireContext())

        binding.sheetsRv.adapter = sheetAdapter
        binding.sheetsRv.layoutManager = ScrollLinearLayoutManager(requireContext())

        // The completion list stays hidden until showCompleteWords receives words.
        binding.wordMatchRv.adapter = completeWordAdapter
        binding.wordMatchRv.layoutManager = ScrollLinearLayoutManager(requireContext())

        bindListeners()
    }

    /**
     * Each LiveData is observed with the fragment as lifecycle owner. searchWord feeds hot and
     * history words, searchResult2 sheets results, rhythmUploadCache history clearing,
     * responseData votes, tagList completion words and emptyDataMsg messages.
     */
    override fun initListeners() {
        viewModel.searchWord.observe(this) { onHotWordsResult(it) }

        viewModel.searchResult2.observe(this) { onSheetsResult(it) }

        viewModel.rhythmUploadCache.observe(this) { onHistoryResult(it) }

        viewModel.responseData.observe(this) { onVoteResult(it) }

        viewModel.tagList.observe(this) { onWaitingEditResult(it) }

        viewModel.emptyDataMsg.observe(this) { onMessageResult(it) }
    }

    private fun bindListeners() {
        binding.backIv.setOnClickListener { onBackClick(it) }
        // Parses the clicked uri into a bundle, logs its id and opens the details page only when
        // an id is present; a missing id does nothing.
        sheetAdapter.setOnUriClickCallback {
            PopRouter.parseUriToBundle(it).apply { Logger.log(getString("id")) }
                .getString("id")?.let { sheetId -> openSheetDetails(sheetId) }
        }
        // Tapping a hot word searches it at once and copies it into the box; unlike ENTER, this
        // path does not set searching.
        hotWordAdapter.setItemClickListener { _, data ->
            viewModel.search(data)
            lastKeyword = data
            binding.searchTv.setText(data)
            loadingDialog.show()
        }
        historyWordAdapter.setItemClickListener { _, data ->
            viewModel.search(data)
            lastKeyword = data
            binding.searchTv.setText(data)
            loadingDialog.show()
        }
        binding.searchTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows the clear icon only while the box has text.
            override fun afterTextChanged(s: Editable) {
                if(TextUtils.isEmpty(s.toString())){
                    binding.searchClearIv.isVisible = false
                }else{
                    binding.searchClearIv.isVisible = true
                }
            }
        })
        binding.searchTv.setOnKeyListener { v, keyCode, event -> onSearchKey(v, keyCode, event) }
        binding.searchClearIv.setOnClickListener { onClearClick(it) }
        binding.historyClearIv.setOnClickListener { onRefreshClick(it) }
        voteResultAdapter.setOnVoteClickCallback {

        }
        // Opens the finger editor when canEdit is 1. Otherwise, when status is 1, it opens only if
        // the stored finger_editing_sheet_id preference parses to the same number as voteId; a
        // non-numeric value gives null and never matches. Any other case ignores the tap.
        editResultAdapter.setItemClickListener { _, data ->
            if(data.canEdit == 1) {
                startEditSheetFinger(data)
            }else if(data.status == 1){
                val staffId = PreferenceStore.getInstance().get("finger_editing_sheet_id", "").toString()
                if(data.voteId == staffId.toIntOrNull()){
                    startEditSheetFinger(data)
                }else{
                    return@setItemClickListener
                }
            }else{
                return@setItemClickListener
            }
        }
        // Voting needs a VIP level above 0, otherwise loginDialog is shown and nothing is sent;
        // the outcome returns in onVoteResult.
        editResultAdapter.setOnVoteClickListener {
            if(PNApp.getVipLevel() > 0){
                loadingDialog.show()
                viewModel.vote(it.voteId.toString())
            }else{
                loginDialog.show()
            }
        }
        // Choosing a completion searches it at once, hides the keyboard and hides the completion
        // list.
        completeWordAdapter.setItemClickListener { _, data ->
            viewModel.search(data)
            lastKeyword = data
            binding.searchTv.hideKeyboard()
            loadingDialog.show()
            completeEnabled = false
            binding.searchTv.setText(data)
            binding.wordMatchRv.isVisible = false
        }

        binding.sheetSingChooseTv.setOnClickListener { onSingableFilterClick(it) }
    }

    /**
     * Routes to the finger editor with voteId passed as the staffId string.
     */
    private fun startEditSheetFinger(data: VotingEditData) {
        ARouter.getInstance().build("/pop/EditSheetFingerActivity")
            .with(Bundle().apply {
                putString("staffId", data.voteId.toString())
            })
            .navigation()
    }

    private fun onBackClick(v: View) {
        navigateBack()
    }

    /**
     * ENTER is handled whatever the key action, so one press can arrive twice (down and up). The
     * searching flag lets only the first start a request, and a sheets or message result
     * clears it. Returning false leaves the event unconsumed.
     */
    private fun onSearchKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            KeyEvent.KEYCODE_ENTER -> {
                if(!TextUtils.isEmpty(binding.searchTv.text.toString())) {
                    if (searching.not()) {
                        searching = true
                        viewModel.search(binding.searchTv.text.toString())
                        lastKeyword = binding.searchTv.text.toString()
                    }
                    // Runs on every ENTER event with text, including a duplicate that started no
                    // request.
                    binding.searchTv.hideKeyboard()
                    loadingDialog.show()
                }else{
                    // An empty box only shows a toast and starts no search.
                    runToastOnActivity(R.string.enter_sheetname)
                }
            }
        }
        return false
    }

    /**
     * Empties the box and returns to the start layout by hiding every result block. Adapters keep
     * their items, so a block that is shown again still holds the old rows.
     */
    private fun onClearClick(v: View) {
        binding.searchTv.setText(null)
        binding.normalContentLl.visibility = View.VISIBLE
        binding.noResultsLl.visibility = View.GONE
        binding.searchResultsLl.visibility = View.GONE
        binding.voteTitleTv.visibility = View.GONE
        binding.votingSheetsRv.visibility = View.GONE
        binding.editsRv.visibility = View.GONE
        binding.sheetTitleTv.visibility = View.GONE
        binding.sheetsRv.visibility = View.GONE
        binding.wordMatchRv.visibility = View.GONE
    }

    private fun onRefreshClick(view: View?) {
        viewModel.clearSearchHistory()
    }

    /**
     * Toggles between all kept sheets and only those with can_sing == 1, changing the button color
     * to mark the state. Example: for sheets with can_sing 1, 0, 1, turning it on shows two and
     * turning it off shows all three again.
     */
    private fun onSingableFilterClick(v: View){
        if(singableFilterActive){
            sheetAdapter.clear()
            sheetAdapter.addAll(sheets)
            sheetAdapter.notifyDataSetChanged()
            singableFilterActive = false
            binding.sheetSingChooseTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple59))
        }else{
            sheetAdapter.clear()
            sheetAdapter.addAll(sheets?.filter { it.can_sing == 1 }?.toMutableList())
            sheetAdapter.notifyDataSetChanged()
            singableFilterActive = true
            binding.sheetSingChooseTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.textFontColorOpacity))
        }
    }

    private fun onUploadClick(searchResultBean: SearchResultBean, v: View) {
        // Upload needs a VIP level above 0; the route receives the upload demand, rule and search
        // word from this result. Otherwise the VIP dialog is shown and its message is set after
        // show.
        if(PNApp.getVipLevel() > 0) {
            ARouter.getInstance().build("/pop/SheetUploadActivity")
                .with(Bundle().apply {
                    putString("uploadDemand", searchResultBean.uploadDemand)
                    putString("uploadRule", searchResultBean.uploadRule)
                    putString("searchWord", searchResultBean.searchWord)
                })
                .navigation(requireContext(), DefaultNavigationCallback())
        }else{
            vipTipDialog.show()
            vipTipDialog.setMessage(getString(R.string.upmid_vip))
        }
    }

    /**
     * A successful word result is applied 200 ms later through the root view; errors only toast,
     * and other states are ignored.
     */
    private fun onHotWordsResult(result: Result<*>) {
        when(result){
            is Result.Success -> {
                binding.root.postDelayed({applyHotWords(result)}, 200)
            }
            is Result.Error -> showToastIfNotEmpty(result.exception.message)
            else -> {}
        }
    }

    /**
     * Hot words always replace the old ones. History is replaced and its title shown only when the
     * list is non-empty; an empty history hides the title but leaves the old items in the adapter.
     */
    private fun applyHotWords(result: Result<*>) {
        hotWordAdapter.clear()
        hotWordAdapter.addAll((result as Result.Success<SearchWordBean>).data.hot)
        if(result.data.history.isNullOrEmpty().not()) {
            historyWordAdapter.clear()
            historyWordAdapter.addAll(result.data.history)
            binding.historyTitleRl.isVisible = true
        }else{
            binding.historyTitleRl.isVisible = false
        }
    }

    /**
     * Every sheets result closes the loading dialog and clears searching, errors included. On
     * success the result blocks are hidden first, so showSearchResult turns on only the parts this
     * result has.
     */
    private fun onSheetsResult(result: Result<*>) {
        loadingDialog.dismiss()
        searching = false
        when(result){
            is Result.Success -> {
                binding.editTitleRl.isVisible = false
                binding.searchResultsLl.isVisible = false
                binding.editsRv.isVisible = false
                binding.sheetsTitleRl.isVisible = false
                binding.sheetsRv.isVisible = false
                showSearchResult((result as Result.Success<SearchResultBean>).data)
                resultLoaded = true
                completeEnabled = true
            }
            is Result.Error -> showToastIfNotEmpty(result.exception.message)
            else -> {}
        }
    }

    /**
     * A successful result hides the history title and empties the history adapter.
     */
    private fun onHistoryResult(result: Result<*>) {
        when(result){
            is Result.Success -> {
                binding.historyTitleRl.isVisible = false
                historyWordAdapter.clear()
            }
            is Result.Error -> showToastIfNotEmpty(result.exception.message)
            else -> {}
        }
    }

    /**
     * Code 0 counts as success: the last search runs again and the loading dialog stays up until
     * that result closes it. Any other code closes the dialog and toasts desc.
     */
    private fun onVoteResult(response: ResponseData<*>) {
        if(response.code == 0) {
            viewModel.search(lastKeyword)
            showToastIfNotEmpty("投票成功")
        }else{
            loadingDialog.dismiss()
            showToastIfNotEmpty(response.desc)
        }
    }

    /**
     * Results on tagList are shown as completion words; any result closes the loading dialog.
     */
    private fun onWaitingEditResult(result: Result<*>) {
        loadingDialog.dismiss()
        when(result){
            is Result.Success -> {
                showCompleteWords((result as Result.Success<MutableList<String>>).data)
            }
            is Result.Error -> showToastIfNotEmpty(result.exception.message)
            else -> {}
        }
    }

    /**
     * Also clears searching and closes the dialog, so a search answered with a message instead of
     * sheets still ends the pending state.
     */
    private fun onMessageResult(result: Result<*>) {
        loadingDialog.dismiss()
        searching = false
        when(result){
            is Result.Success -> {
                showToastIfNotEmpty((result as Result.Success<EmptyDataMsgBean>).data.msg)
            }
            is Result.Error -> showToastIfNotEmpty(result.exception.message)
            else -> {}
        }
    }

    /**
     * Checks three parts in order, and each present part reveals its views. The emptyHeader check
     * runs last, so if sheets were filled and emptyHeader is also set, the start layout and
     * no-results panel end up visible and searchResultsLl is hidden.
     */
    private fun showSearchResult(data: SearchResultBean) {
        binding.wordMatchRv.isVisible = false
        if(data.waitingEditSheets.isNullOrEmpty().not()){
            binding.normalContentLl.isVisible = false
            binding.searchResultsLl.isVisible = true
            binding.editTitleRl.isVisible = true
            binding.editsRv.isVisible = true
            editResultAdapter.clear()
            editResultAdapter.addAll(data.waitingEditSheets)
        }
        if(data.sheets.isNullOrEmpty().not()){
            binding.normalContentLl.isVisible = false
            binding.searchResultsLl.isVisible = true
            binding.sheetTitleTv.isVisible = true
            binding.sheetsRv.isVisible = true
            sheetAdapter.clear()
            // Keeps the full list for the singable filter and resets the filter to off, matching
            // the adapter's contents.
            this.sheets = data.sheets
            sheetAdapter.addAll(data.sheets)
            singableFilterActive = false
            binding.sheetSingChooseTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple59))
        }
        if (data.emptyHeader != null) {
            // 展开无结果布局，展示提交推荐谱的入口
            binding.normalContentLl.isVisible = true
            binding.searchResultsLl.isVisible = false
            binding.noResultsLl.isVisible = true
            binding.remarkTv.text = data.emptyHeader?.remark
            binding.noResultsActionTv.text = data.emptyHeader?.action?.text
            // The listener captures this result, so upload uses its demand, rule and word even
            // after later searches.
            binding.noResultsActionTv.setOnClickListener { onUploadClick(data, it) }
        }
    }

    private fun showCompleteWords(words: List<String>?){
        // Null or empty lists leave the completion list as it was, neither cleared nor hidden.
        if(words?.isNullOrEmpty()?.not() == true){
            completeWordAdapter.clear()
            completeWordAdapter.addAll(words)
            binding.wordMatchRv.isVisible = true
        }
    }

    /**
     * 开启谱面详情
     */
    fun openSheetDetails(sheetId: String) {
        // Adds tag and id to the bundle from PopRouter. FragmentStack gets the sheetDetails tag
        // and a factory that creates the details fragment and shows it in right_fl_container with
        // slide animations.
        val bundle = PopRouter.parseUriToBundle("")
            .apply {
                putString("tag", "sheetDetails")
                putString("id", sheetId)
            }
        FragmentStack.showFragment("sheetDetails", bundle, true, true) {SheetDetailsFragment.newInstance(
            bundle).also {
            showFragment(R.id.right_fl_container, it,
                R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out, R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out)
        } }
    }

}
