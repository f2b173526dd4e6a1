/*
 * Runs a sheet search screen: on start it asks the view model for hot and history words, fetches
 * suggestion words while the user types, and searches when Enter is pressed or a hot, history or
 * suggestion word is tapped. Listeners call view model methods, and the answers come back through
 * the LiveData observed in setupData, where each is routed to an on* handler that updates adapters
 * and section visibility. Shared flags link these paths: autoSearch stops suggestion requests
 * while text is set in code, searching blocks a second Enter search while one is pending,
 * currentWord lets a successful vote re-run the last search, and sheetItems keeps the unfiltered
 * sheets for the can-sing filter.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import dialog.LoadingDialog
import app.dialog.VipPrivilegeDialog
import app.dialog.VotePlusAlertDialog
import app.log.PreferenceStore
import navigation.DefaultNavigationCallback
import app.router.PopRouter
import app.util.dpToPx
import app.util.hideKeyboard
import app.util.showToast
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
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Registered with ARouter under this path, so other screens open it by route rather than by class.
 */
@Route(path = "/pop/Search")
class SearchPagerActivity :
    BaseVMActivity2_0<SheetViewModel, ActivitySearchPagerBinding>() {
    /**
     * When true, the sheets list shows only items with can_sing == 1. onFilterToggle flips it, and
     * showSearchResult applies it again to each new result.
     */
    private var canSingOnly = false
    /**
     * Unfiltered sheets from the last result that had any, kept so the filter can be turned off
     * without searching again. A later result with no sheets leaves it unchanged.
     */
    private var sheetItems: List<SheetItem>? = null
    private var hasSearchResult = false
    /**
     * Set only by the Enter-key path and cleared by onSearchResult on success or error. Word taps
     * neither check nor set it.
     */
    private var searching = false

    // 是否自动搜索
    private var autoSearch = true
    /**
     * The last word sent to search. onVoteResponse searches it again after a successful vote so
     * the edit list is refreshed.
     */
    private var currentWord = ""

    // 热门搜索
    private val hotWordAdapter = SearchHotWordAdapter()

    // 历史搜索
    private val historyWordAdapter = SearchHistoryWordAdapter()

    // 投票中的谱例
    private val resultVoteAdapter = SearchResultVoteAdapter()

    // 待编辑的谱例
    private val resultEditAdapter = SearchResultEditAdapter()

    // 搜索结果
    private val homeSheetAdapter = HomeSheetNewAdapter()

    // 联想词
    private val wordCompleteAdapter = SearchWordCompleteAdapter()

    /**
     * The three dialogs are created lazily, on first use.
     */
    private val vipDialog by lazy { VipPrivilegeDialog(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val loginDialog by lazy { VotePlusAlertDialog(this) }


    /**
     * Asks for the hot and history words. The answer arrives in onSearchWordsLoaded through the
     * searchWord LiveData.
     */
    override fun setupViews() {
        viewModel.searchWords()
    }

    override fun setupListeners() {
        // Two separate Flexbox managers are needed because a RecyclerView will not accept a
        // LayoutManager that is already attached to another one.
        val mFlexboxLayoutManager = FlexboxLayoutManager(this)
        mFlexboxLayoutManager.flexDirection = FlexDirection.ROW
        mFlexboxLayoutManager.flexWrap = FlexWrap.WRAP
        mFlexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        val mFlexboxHistoryLayoutManager = FlexboxLayoutManager(this)
        mFlexboxHistoryLayoutManager.flexDirection = FlexDirection.ROW
        mFlexboxHistoryLayoutManager.flexWrap = FlexWrap.WRAP
        mFlexboxHistoryLayoutManager.justifyContent = JustifyContent.FLEX_START
        // 16dp is converted to pixels, and the same spacing is used for both word grids.
        val spacing = dpToPx(16).toInt()
        binding.hotWordRv.adapter = hotWordAdapter
        binding.hotWordRv.addItemDecoration(FlexboxSpacingItemDecoration(spacing, false))
        binding.hotWordRv.layoutManager = mFlexboxLayoutManager
        // Lets items draw into the padding area rather than being clipped at its edge.
        binding.hotWordRv.clipToPadding = false
        binding.searchHistoryRv.adapter = historyWordAdapter
        binding.searchHistoryRv.addItemDecoration(FlexboxSpacingItemDecoration(spacing, false))
        binding.searchHistoryRv.layoutManager = mFlexboxHistoryLayoutManager
        binding.searchHistoryRv.clipToPadding = false
        binding.votingSheetsRv.adapter = resultVoteAdapter
        binding.votingSheetsRv.layoutManager = ScrollLinearLayoutManager(this)
        binding.editsRv.adapter = resultEditAdapter
        binding.editsRv.layoutManager = ScrollLinearLayoutManager(this)
        binding.sheetsRv.adapter = homeSheetAdapter
        binding.sheetsRv.layoutManager = ScrollLinearLayoutManager(this)
        binding.wordMatchRv.adapter = wordCompleteAdapter
        binding.wordMatchRv.layoutManager = ScrollLinearLayoutManager(this)
        initClickListeners()
    }

    /**
     * Opens the edit screen, passing the item's voteId as a string under the "staffId" key.
     */
    fun openEditSheet(data: VotingEditData) {
        val postcard = ARouter.getInstance().build("/pop/EditSheetFingerActivity")
        val bundle = Bundle()
        bundle.putString("staffId", data.voteId.toString())
        postcard.with(bundle).navigation()
    }
    private fun initClickListeners() {
        binding.apply {
            backIv.setOnClickListener {
                this@SearchPagerActivity.onBackClick(it)
            }
        }
        homeSheetAdapter.setOnUriClickCallback { PopRouter.navigate(it) }
        // Searches the tapped hot word at once. autoSearch is cleared before setText so the text
        // watcher does not also fetch suggestions for it.
        hotWordAdapter.setItemClickListener { position, data ->
            viewModel.search(data)
            currentWord = data
            autoSearch = false
            binding.searchTv.setText(data)
            loadingDialog.show()
        }
        historyWordAdapter.setItemClickListener { position, data ->
            viewModel.search(data)
            currentWord = data
            autoSearch = false
            binding.searchTv.setText(data)
            loadingDialog.show()
        }
        // The clear icon is visible exactly when the box has text. Suggestions are requested for
        // each non-empty change while autoSearch is true, so typing "ab" requests "a" and then
        // "ab".
        binding.searchTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.searchClearIv.visibility = View.GONE
                } else {
                    binding.searchClearIv.visibility = View.VISIBLE
                    if (autoSearch) viewModel.wordComplete(editable.toString())
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        // onSearchKey always returns false, so the key event also goes on to the field's default
        // handling.
        binding.searchTv.setOnKeyListener { view, keyCode, event -> this@SearchPagerActivity.onSearchKey(view, keyCode, event) }
        binding.searchClearIv.setOnClickListener {
            this@SearchPagerActivity.onClearClick(it)
        }
        binding.historyClearIv.setOnClickListener {
            this@SearchPagerActivity.onRefreshClick(it)
        }
        resultVoteAdapter.setOnVoteClickCallback { }
        // An item is opened directly when canEdit == 1. Otherwise, when status == 1, it opens only
        // if its voteId equals the stored editing id; for example, stored "42" opens voteId 42 but
        // not 7.
        resultEditAdapter.setItemClickListener { position, data ->
            if (data.canEdit == 1) {
                openEditSheet(data)
            } else if (data.status == 1) {
                val s = PreferenceStore.getInstance().get("finger_editing_sheet_id", "").toString()
                // The stored id may be empty when no sheet is being edited
                if (data.voteId == s.toIntOrNull()) {
                    openEditSheet(data)
                }
            }
        }
        // Voting requires a VIP level above 0; any other user gets loginDialog. The server reply
        // reaches onVoteResponse, which either re-searches or dismisses the dialog.
        resultEditAdapter.setOnVoteClickListener {
            if (PNApp.getVipLevel() > 0) {
                loadingDialog.show()
                viewModel.vote(it.voteId.toString())
            } else {
                loginDialog.show()
            }
        }
        // Works like a hot-word tap, but it also hides the keyboard and the suggestion list,
        // because the result replaces them.
        wordCompleteAdapter.setItemClickListener { position, data ->
            viewModel.search(data)
            currentWord = data
            binding.searchTv.hideKeyboard()
            loadingDialog.show()
            autoSearch = false
            binding.searchTv.setText(data)
            binding.wordMatchRv.visibility = View.GONE
        }
        binding.sheetSingChooseTv.setOnClickListener {
            this@SearchPagerActivity.onFilterToggle(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_pager
    }

    /**
     * Connects each view model stream to its handler. From what the handlers do, rhythmUploadCache
     * carries the clear-history outcome and tagList carries suggestion words.
     */
    override fun setupData() {
        viewModel.searchWord.observe(this) { onSearchWordsLoaded(it) }
        viewModel.searchResult2.observe(this) { onSearchResult(it) }
        viewModel.rhythmUploadCache.observe(this) { onHistoryLoaded(it) }
        viewModel.responseData.observe(this) { onVoteResponse(it) }
        viewModel.tagList.observe(this) { onSheetsLoaded(it) }
        viewModel.emptyDataMsg.observe(this) { onEmptyMessage(it) }
    }

    /**
     * Shows the server's message for the empty-data case, or the error text. Either way it closes
     * the loading dialog.
     */
    private fun onEmptyMessage(result: Result<*>) {
        loadingDialog.dismiss()
        when (result) {
            is Result.Success -> {
                showToast((result.data as EmptyDataMsgBean).msg)
            }

            is Result.Error -> {
                showToast(result.exception.message)
            }

            else -> {}
        }
    }

    /**
     * Feeds the tagList payload, a list of strings, into the suggestion list.
     */
    private fun onSheetsLoaded(result: Result<*>) {
        loadingDialog.dismiss()
        when (result) {
            is Result.Success -> {
                showCompleteWords(result.data as List<String>)
            }

            is Result.Error -> {
                showToast(result.exception.message)
            }

            else -> {}
        }
    }

    /**
     * Code 0 counts as success. In that case the loading dialog stays open, because the repeated
     * search ends in onSearchResult, which dismisses it.
     */
    private fun onVoteResponse(data: ResponseData<*>) {
        if (data.code == 0) {
            viewModel.search(currentWord)
            showToast("投票成功")
        } else {
            loadingDialog.dismiss()
            showToast(data.desc)
        }
    }

    /**
     * The clear-history path never shows the loading dialog, so there is nothing to dismiss here.
     * On success the history header and words are emptied.
     */
    private fun onHistoryLoaded(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                binding.historyTitleRl.visibility = View.GONE
                historyWordAdapter.clear()
            }

            is Result.Error -> {
                showToast(result.exception.message)
            }

            else -> {}
        }
    }

    /**
     * Hides the edit and sheet sections before rendering, so sections from the previous search do
     * not stay visible when the new result lacks them. showSearchResult shows them again only
     * where data exists.
     */
    private fun onSearchResult(result: Result<*>) {
        loadingDialog.dismiss()
        when (result) {
            is Result.Success -> {
                binding.editTitleRl.visibility = View.GONE
                binding.searchResultsLl.visibility = View.GONE
                binding.editsRv.visibility = View.GONE
                binding.sheetsTitleRl.visibility = View.GONE
                binding.sheetsRv.visibility = View.GONE
                showSearchResult(result.data as SearchResultBean)
                // Allows the next Enter search and lets typing fetch suggestions again.
                hasSearchResult = true
                searching = false
                autoSearch = true
            }

            is Result.Error -> {
                searching = false
                showToast(result.exception.message)
            }

            else -> {}
        }
    }

    /**
     * Hot words are always replaced. History is replaced only when non-empty; otherwise its header
     * is hidden and the old adapter contents are left in place.
     */
    private fun onSearchWordsLoaded(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                val words = result.data as SearchWordBean
                hotWordAdapter.clear()
                hotWordAdapter.addAll(words.hot)
                if (!words.history.isNullOrEmpty()) {
                    historyWordAdapter.clear()
                    historyWordAdapter.addAll(words.history)
                    binding.historyTitleRl.visibility = View.VISIBLE
                } else {
                    binding.historyTitleRl.visibility = View.GONE
                }
            }

            is Result.Error ->
                showToast(result.exception.message)

            else -> {}
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Only the Enter key is handled. An empty box shows a prompt. While a search is already
     * pending, the keyboard is still hidden and the dialog still shown, but no second request is
     * sent.
     */
    private fun onSearchKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (!TextUtils.isEmpty(binding.searchTv.text.toString())) {
                if (!searching) {
                    searching = true
                    viewModel.search(binding.searchTv.text.toString())
                    currentWord = binding.searchTv.text.toString()
                }
                binding.searchTv.hideKeyboard()
                loadingDialog.show()
            } else {
                showToast(R.string.enter_sheetname)
            }
        }
        return false
    }

    /**
     * setText(null) fires the text watcher with empty text, which hides the clear icon without
     * requesting suggestions. The layout then returns to its starting state with only the hot and
     * history area showing.
     */
    private fun onClearClick(view: View) {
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

    /**
     * Asks the view model to clear history. The outcome arrives in onHistoryLoaded.
     */
    private fun onRefreshClick(view: View) {
        viewModel.clearSearchHistory()
    }

    /**
     * The if-expression's last value becomes the new flag. When the filter was on, the full list
     * and purple color return and the flag becomes false. Otherwise only can_sing == 1 items stay,
     * so can_sing values 1, 0, 1 leave two rows, and the flag becomes true.
     */
    private fun onFilterToggle(view: View) {
        canSingOnly = if (canSingOnly) {
            homeSheetAdapter.clear()
            homeSheetAdapter.addAll(sheetItems)
            homeSheetAdapter.notifyDataSetChanged()
            binding.sheetSingChooseTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.purple59
                )
            )
            false
        } else {
            homeSheetAdapter.clear()
            homeSheetAdapter.addAll(
                sheetItems?.filter { it.can_sing == 1 }
            )
            homeSheetAdapter.notifyDataSetChanged()
            binding.sheetSingChooseTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.textFontColorOpacity
                )
            )
            true
        }
    }

    /**
     * Three independent checks run in order, and emptyHeader comes last, so its visibility
     * settings win. A result with both sheets and an emptyHeader hides the results area and shows
     * the no-results block. The action listener is bound again for each result so it captures that
     * result.
     */
    private fun showSearchResult(searchResult: SearchResultBean) {
        binding.wordMatchRv.visibility = View.GONE
        if (!searchResult.waitingEditSheets.isNullOrEmpty()) {
            binding.normalContentLl.visibility = View.GONE
            binding.searchResultsLl.visibility = View.VISIBLE
            binding.editTitleRl.visibility = View.VISIBLE
            binding.editsRv.visibility = View.VISIBLE
            resultEditAdapter.clear()
            resultEditAdapter.addAll(searchResult.waitingEditSheets)
        }
        if (!searchResult.sheets.isNullOrEmpty()) {
            binding.normalContentLl.visibility = View.GONE
            binding.searchResultsLl.visibility = View.VISIBLE
            binding.sheetTitleTv.visibility = View.VISIBLE
            binding.sheetsRv.visibility = View.VISIBLE
            homeSheetAdapter.clear()
            // Caches the unfiltered list before the current filter is applied to what the adapter
            // shows.
            sheetItems = searchResult.sheets
            homeSheetAdapter.addAll(
                if (canSingOnly) sheetItems?.filter { it.can_sing == 1 } else sheetItems
            )
        }
        if (searchResult.emptyHeader != null) {
            binding.normalContentLl.visibility = View.VISIBLE
            binding.searchResultsLl.visibility = View.GONE
            binding.noResultsLl.visibility = View.VISIBLE
            binding.remarkTv.text = searchResult.emptyHeader?.remark
            binding.noResultsActionTv.text = searchResult.emptyHeader?.action?.text
            binding.noResultsActionTv.setOnClickListener {
                this@SearchPagerActivity.onUploadDemandClick(searchResult, it)
            }
        }
    }
    /**
     * VIP users go to the upload screen with the demand, rule and word from the captured result.
     * Everyone else sees vipDialog with the upload message.
     */
    private fun onUploadDemandClick(searchResult: SearchResultBean, view: View) {
        if (PNApp.getVipLevel() > 0) {
            val postcard = ARouter.getInstance().build("/pop/SheetUploadActivity")
            val bundle = Bundle()
            bundle.putString("uploadDemand", searchResult.uploadDemand)
            bundle.putString("uploadRule", searchResult.uploadRule)
            bundle.putString("searchWord", searchResult.searchWord)
            postcard.with(bundle).navigation(this, DefaultNavigationCallback())
        } else {
            vipDialog.show()
            vipDialog.setMessage(getString(R.string.upmid_vip))
        }
    }



    /**
     * Null or empty input returns early, leaving the previous suggestions and their visibility
     * unchanged.
     */
    private fun showCompleteWords(data: List<String>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        wordCompleteAdapter.clear()
        wordCompleteAdapter.addAll(data)
        binding.wordMatchRv.visibility = View.VISIBLE
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Inflates the view binding for the base class.
     */
    override fun createBinding(): ActivitySearchPagerBinding {
        return ActivitySearchPagerBinding.inflate(layoutInflater)
    }

    /**
     * Obtains the SheetViewModel through Koin.
     */
    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }
}
