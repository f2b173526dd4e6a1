/*
 * Shows a list of languages fetched through HomeViewModel, marks the one matching the stored
 * "selected_language" preference, and goes back to the home screen once the adapter reports a
 * pick. initOnce requests the list, initView wires the list, the loading view and the click
 * listeners, and initEvents observes viewModel.language. Each result either refills the adapter or
 * turns the empty view into its empty state with a toast. The reload button shows the loading
 * animation again and repeats the same request through initOnce.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.view.View
import app.log.PreferenceStore
import app.util.postToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.LanguageListAdapter
import cn.ixdalia.pianist.databinding.ActivityLanguageSettingBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.LanguageListBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.POPItemDecoration
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/LangSetting")
class LanguageSettingActivity:BaseVMActivity<HomeViewModel, ActivityLanguageSettingBinding>() {
    // The layout's views, by the names the screen uses for them.
    private val rv_language get() = mBinding.rvLanguage
    private val empty_view get() = mBinding.emptyView
    private val back_iv get() = mBinding.backIv

    override fun getLayoutResId(): Int =
        R.layout.activity_language_setting
    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var mLanguageListAdapter: LanguageListAdapter

    override fun initOnce() {
        viewModel.getLanguageList()
    }

    override fun initView() {
        mBinding.homeViewModel = viewModel
        mLanguageListAdapter = LanguageListAdapter()
        rv_language.adapter = mLanguageListAdapter
        rv_language.layoutManager = ScrollLinearLayoutManager(this)
        rv_language.addItemDecoration(POPItemDecoration())
        rv_language.setHasFixedSize(true)
        // The loading wave shows until the first result arrives; only a Success hides it.
        empty_view.visibility = View.VISIBLE
        empty_view.startWaveLoading()
        bindListeners()
    }

    override fun initEvents() {
        viewModel.language.observe(this){
            onLanguagesResult(it)
        }
    }

    private fun onBackClick(v: View){
        finish()
    }

    private fun onErrorReload(){
        empty_view.visibility = View.VISIBLE
        empty_view.startWaveLoading()
        initOnce()
    }

    /**
     * The result is star-projected, so Success data is cast to LanguageListBean and a mismatched
     * type throws. Results that are neither Success nor Error leave the screen as it is.
     */
    private fun onLanguagesResult(result: Result<*>){
        if(result is Result.Success){
            empty_view.visibility = View.GONE
            // Clearing first keeps a reload from appending a second copy of every language.
            mLanguageListAdapter.clear()
            (result.data as LanguageListBean).items.run {
                // An item is selected only when its lang equals the stored preference. For
                // example, with "en" stored, items "zh" and "en" end up false and true.
                forEachIndexed { _, item ->
                    item.isSelected = item.lang == PreferenceStore.getInstance().getString("selected_language", "")
                }
                mLanguageListAdapter.addAll(this)
            }
        }else if(result is Result.Error){
            empty_view.visibility = View.VISIBLE
            empty_view.showEmptyState()
            postToast(result.exception.message)
        }
    }

    private fun bindListeners(){
        back_iv.setOnClickListener(::onBackClick)
        empty_view.setOnErrorReloadClick(::onErrorReload)
        // After a pick, HomeTabActivity starts in a new task with the old task cleared, so every
        // screen behind this one is dropped, and then this activity finishes.
        mLanguageListAdapter.languageSelectedListener = {
            postToast(resources.getString(R.string.set_language_success))
            val intent = Intent(this@LanguageSettingActivity,HomeTabActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel()
    }

}
