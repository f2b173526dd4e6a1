/*
 * Searches for a sheet name and shows two result sections: sheets already being voted on, and
 * existing sheets. Pressing Enter sends the query through applyingSheetMatched. Results come back
 * through the getSearchResult2 observer, which hands them to showSearchResults to switch layouts
 * and refill both adapters. Tapping vote on a voting item calls bindSheetUrl. When responseData
 * then reports code 0, the last query is searched again to refresh the lists. The searching flag
 * and lastQuery are the state shared between the key listener and the two observers. Both apply
 * buttons open the "/pop/ApplySheet" form.
 */
package cn.ixdalia.pianist.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.adapter.SearchResultVoteAdapter
import cn.ixdalia.pianist.databinding.ActivityApplyingSheetMatchedBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchResultBean
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.hideKeyboard
import app.util.showToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/ApplyingSheetMatched")
class ApplyingSheetMatchedActivity :BaseVMActivity<SheetViewModel, ActivityApplyingSheetMatchedBinding>(){

    private val votingAdapter = SearchResultVoteAdapter()
    private val sheetAdapter = HomeSheetNewAdapter()
    /**
     * Set when a search is sent and cleared by either branch of the search-result observer, so
     * only one search is in flight at a time.
     */
    private var searching: Boolean = false
    /**
     * Query of the last search actually sent, reused to refresh results after a successful vote.
     */
    private var lastQuery: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_applying_sheet_matched

    override fun initOnce() {
    }

    override fun initView() {
        mBinding.votingSheetsRv.adapter = votingAdapter
        mBinding.votingSheetsRv.layoutManager = ScrollLinearLayoutManager(this)
        mBinding.sheetsRv.adapter = sheetAdapter
        mBinding.sheetsRv.layoutManager = ScrollLinearLayoutManager(this)
        initListeners()
    }

    override fun initEvents() {
        viewModel.getSearchResult2().observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    showSearchResults(result.data)
                    searching = false // 重置搜索状态
                }
                is Result.Error -> {
                    searching = false
                    showToast(result.exception.message)
                }
            }
        }
        // A code of 0 counts as success, and the search repeats with lastQuery. Any other code
        // shows desc.
        viewModel.responseData.observe(this) { data ->
            if (data.code == 0) {
                viewModel.applyingSheetMatched(lastQuery)
                showToast("投票成功")
            } else {
                showToast(data.desc)
            }
        }
    }

    override fun createViewModel(): SheetViewModel =
        getViewModel<SheetViewModel>()

    private fun initListeners() {
        mBinding.cancelTv.setOnClickListener {
            finish()
        }
        mBinding.searchTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // The clear icon is visible only while the box holds text.
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    mBinding.searchClearIv.visibility = View.GONE
                } else {
                    mBinding.searchClearIv.visibility = View.VISIBLE
                }
            }
        })
        // 搜索框点击键盘上的enter键
        mBinding.searchTv.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!TextUtils.isEmpty(mBinding.searchTv.text.toString())) {
                    if (!searching) {
                        searching = true
                        viewModel.applyingSheetMatched(mBinding.searchTv.text.toString())
                        // lastQuery is updated only when a request is actually sent, not when
                        // Enter is ignored during a pending search.
                        lastQuery = mBinding.searchTv.text.toString()
                    }
                    // The keyboard is hidden even when the search was skipped because one is
                    // already pending.
                    mBinding.searchTv.hideKeyboard()
                } else {
                    showToast(R.string.enter_sheetname)
                }
            }
            false
        }
        votingAdapter.setOnVoteClickCallback {
            // The id is passed to bindSheetUrl as a string, together with the item's uri.
            viewModel.bindSheetUrl(it.uri, it.params.id.toString())
        }
        mBinding.searchClearIv.setOnClickListener {
            // Clearing the text also fires afterTextChanged, which hides the clear icon.
            mBinding.searchTv.setText(null)
        }

        mBinding.applyNewSheetTv.setOnClickListener {
            ARouter.getInstance().build("/pop/ApplySheet")
                .navigation(this, DefaultNavigationCallback())
        }

        // The no-results action opens the same application form as applyNewSheetTv.
        mBinding.noResultsActionTv.setOnClickListener {
            ARouter.getInstance().build("/pop/ApplySheet")
                .navigation(this, DefaultNavigationCallback())
        }
    }

    /**
     * Null lists count as empty. Example: votingSheets empty and sheets holding 3 items. The first
     * block is skipped, and the voting title and list are hidden. The sheets block then shows the
     * results layout and bottom bar and replaces the sheet list with those 3. With both empty,
     * only the no-results layout stays visible.
     */
    private fun showSearchResults(searchResult: SearchResultBean) {
        if (searchResult.votingSheets.isNullOrEmpty() && searchResult.sheets.isNullOrEmpty()) {
            mBinding.noResultsLl.visibility = View.VISIBLE
            mBinding.defaultLl.visibility = View.GONE
            mBinding.searchResultsLl.visibility = View.GONE
            mBinding.bottomBar.visibility = View.GONE
        }
        if (!searchResult.votingSheets.isNullOrEmpty()) {
            mBinding.noResultsLl.visibility = View.GONE
            mBinding.defaultLl.visibility = View.GONE
            mBinding.searchResultsLl.visibility = View.VISIBLE
            mBinding.bottomBar.visibility = View.VISIBLE
            mBinding.voteTitleTv.visibility = View.VISIBLE
            mBinding.votingSheetsRv.visibility = View.VISIBLE
            // Clearing before addAll replaces the previous results instead of appending to them.
            votingAdapter.clear()
            votingAdapter.addAll(searchResult.votingSheets)
        } else {
            mBinding.voteTitleTv.visibility = View.GONE
            mBinding.votingSheetsRv.visibility = View.GONE
        }

        if (!searchResult.sheets.isNullOrEmpty()) {
            mBinding.noResultsLl.visibility = View.GONE
            mBinding.defaultLl.visibility = View.GONE
            mBinding.searchResultsLl.visibility = View.VISIBLE
            mBinding.bottomBar.visibility = View.VISIBLE
            mBinding.sheetTitleTv.visibility = View.VISIBLE
            mBinding.sheetsRv.visibility = View.VISIBLE
            sheetAdapter.clear()
            sheetAdapter.addAll(searchResult.sheets)
        } else {
            mBinding.sheetTitleTv.visibility = View.GONE
            mBinding.sheetsRv.visibility = View.GONE
        }
    }
}
