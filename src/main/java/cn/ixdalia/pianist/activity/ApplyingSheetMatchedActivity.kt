package cn.ixdalia.pianist.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import callback.NavigationCallbackImpl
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
import ext.hideKeyboard
import ext.showToast
import ext.showToastRes
import kotlinx.android.synthetic.main.activity_applying_sheet_matched.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/ApplyingSheetMatched")
class ApplyingSheetMatchedActivity :BaseVMActivity<SheetViewModel, ActivityApplyingSheetMatchedBinding>(){

    private val votingAdapter = SearchResultVoteAdapter()
    private val sheetAdapter = HomeSheetNewAdapter()
    /**
     * Blocks a second search while one is pending. Both the success and error branches clear it.
     */
    private var searching: Boolean = false
    /**
     * Holds the last query that was actually sent, so the same search can run again after a vote.
     */
    private var lastQuery: String = ""

    override val layoutResId: Int
        get() = R.layout.activity_applying_sheet_matched

    override fun initOnce() {
    }

    override fun initView() {
        voting_sheets_rv.adapter = votingAdapter
        voting_sheets_rv.layoutManager = ScrollLinearLayoutManager(this)
        sheets_rv.adapter = sheetAdapter
        sheets_rv.layoutManager = ScrollLinearLayoutManager(this)
        initListeners()
    }

    override fun initEvents() {
        viewModel.searchResult.observe(this) { result ->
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
        viewModel.responseData.observe(this) { data ->
            if (data.code == 0) {
                // A vote with code 0 reruns the last search so the results show the new state.
                viewModel.applyingSheetMatched(lastQuery)
                showToast("投票成功")
            } else {
                showToast(data.desc)
            }
        }
    }

    override fun createViewModel(): SheetViewModel =
        getViewModel(clazz = SheetViewModel::class)

    private fun initListeners() {
        cancel_tv.setOnClickListener {
            finish()
        }
        search_tv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    search_clear_iv.visibility = View.GONE
                } else {
                    search_clear_iv.visibility = View.VISIBLE
                }
            }
        })
        // 搜索框点击键盘上的enter键
        search_tv.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // The key listener runs for both key down and key up, so ENTER arrives twice. The
                // searching flag keeps the second event from sending another request.
                if (!TextUtils.isEmpty(search_tv.text.toString())) {
                    if (!searching) {
                        searching = true
                        viewModel.applyingSheetMatched(search_tv.text.toString())
                        // Updated only when a request is sent, so an ignored ENTER does not change
                        // the query to repeat.
                        lastQuery = search_tv.text.toString()
                    }
                    hideKeyboard(search_tv)
                } else {
                    showToastRes(R.string.enter_sheetname)
                }
            }
            // Returning false leaves the key event unconsumed, so the view's default handling
            // still runs.
            false
        }
        votingAdapter.setOnVoteClickListener {
            viewModel.bindSheetUrl(it.uri, it.params.id.toString())
        }
        search_clear_iv.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides this button again.
            search_tv.setText(null)
        }

        apply_new_sheet_tv.setOnClickListener {
            ARouter.getInstance().build("/pop/ApplySheet")
                .navigation(this, NavigationCallbackImpl())
        }

        no_results_action_tv.setOnClickListener {
            ARouter.getInstance().build("/pop/ApplySheet")
                .navigation(this, NavigationCallbackImpl())
        }
    }

    private fun showSearchResults(searchResult: SearchResultBean) {
        // The whole panel switches to no-results only when both lists are null or empty. Otherwise
        // each non-empty list below shows the results panel and its own section.
        if (searchResult.votingSheets.isNullOrEmpty() && searchResult.sheets.isNullOrEmpty()) {
            no_results_ll.visibility = View.VISIBLE
            default_ll.visibility = View.GONE
            search_results_ll.visibility = View.GONE
            bottom_bar.visibility = View.GONE
        }
        if (!searchResult.votingSheets.isNullOrEmpty()) {
            no_results_ll.visibility = View.GONE
            default_ll.visibility = View.GONE
            search_results_ll.visibility = View.VISIBLE
            bottom_bar.visibility = View.VISIBLE
            vote_title_tv.visibility = View.VISIBLE
            voting_sheets_rv.visibility = View.VISIBLE
            // The adapter is cleared first so new results replace the previous search instead of
            // being appended.
            votingAdapter.clear()
            votingAdapter.addAll(searchResult.votingSheets)
        } else {
            vote_title_tv.visibility = View.GONE
            voting_sheets_rv.visibility = View.GONE
        }

        if (!searchResult.sheets.isNullOrEmpty()) {
            no_results_ll.visibility = View.GONE
            default_ll.visibility = View.GONE
            search_results_ll.visibility = View.VISIBLE
            bottom_bar.visibility = View.VISIBLE
            sheet_title_tv.visibility = View.VISIBLE
            sheets_rv.visibility = View.VISIBLE
            sheetAdapter.clear()
            sheetAdapter.addAll(searchResult.sheets)
        } else {
            sheet_title_tv.visibility = View.GONE
            sheets_rv.visibility = View.GONE
        }
    }
}
