/*
 * Fetches the language list through HomeViewModel and shows a loading view until a result arrives.
 * On success it marks the entry matching the stored "selected_language" preference. On error it
 * shows an empty state whose reload click fetches again. Picking a language shows a toast, then
 * restarts the pad or phone home activity in a cleared task and finishes the current activity.
 * mLanguageListAdapter is lateinit and set in initData, so initData must run before the observer
 * in initListeners receives a result.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.HomePadTabActivity
import cn.ixdalia.pianist.activity.HomeTabActivity
import cn.ixdalia.pianist.adapter.LanguageListAdapter
import cn.ixdalia.pianist.databinding.ActivityLanguageSettingBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.POPEmptyView
import cn.ixdalia.pianist.widget.POPItemDecoration
import cn.ixdalia.pianist.widget.ScrollLinearLayoutManager
import app.util.showToastFromFragment
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.PreferenceStore
import device.DeviceUtils

class LanguageSettingFragment : BaseVMFragment<HomeViewModel, ActivityLanguageSettingBinding>(), TaggedFragment {
    companion object {
        /**
         * The bundle should hold "tag", read in initData; with no arguments at all,
         * requireArguments throws.
         */
        fun newInstance(parameters: Bundle): LanguageSettingFragment {
            val fragment = LanguageSettingFragment()
            fragment.arguments = parameters
            return fragment
        }
    }

    private lateinit var mLanguageListAdapter: LanguageListAdapter
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Becomes null when the arguments lack "tag"; onDestroyView passes it to
     * FragmentStack.removeFragment.
     */
    private var sourceTag: String? = ""

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up by id once and keeps it for later calls.
    override fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = this.view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override val layoutId: Int = R.layout.activity_language_setting

    override fun createViewModel(): HomeViewModel = getViewModel()

    override fun initView() {
        // Also used by the reload click to fetch again.
        viewModel.getLanguageList()
    }

    override fun initData() {
        sourceTag = requireArguments().getString("tag")
        mLanguageListAdapter = LanguageListAdapter()
        (findCachedView(R.id.rv_language) as RecyclerView).also {
            it.adapter = mLanguageListAdapter
            it.layoutManager = ScrollLinearLayoutManager(requireContext())
            it.addItemDecoration(POPItemDecoration())
            // Lets the list skip re-measuring itself when the adapter's contents change.
            it.setHasFixedSize(true)
        }
        (findCachedView(R.id.empty_view) as POPEmptyView).also {
            // The loading animation stays until the language observer hides it or switches it to
            // the empty state.
            it.isVisible = true
            it.startWaveLoading()
        }
        bindListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this fragment's tag from the stack whenever its view goes away, not only when
        // the user navigates back.
        FragmentStack.removeFragment(sourceTag)
        clearViewCache()
    }

    private fun bindListeners() {
        (findCachedView(R.id.back_iv) as ImageView).setOnClickListener {
            navigateBack()
        }
        (findCachedView(R.id.empty_view) as POPEmptyView).setOnErrorReloadClick {
            (findCachedView(R.id.empty_view) as POPEmptyView).also {
                it.isVisible = true
                it.startWaveLoading()
            }
            initView()
        }
        // Each branch launches a fresh home screen so the chosen language applies to the whole UI.
        mLanguageListAdapter.languageSelectedListener = {
            showToastFromFragment(resources.getString(R.string.set_language_success))
            if (DeviceUtils.isPad(requireContext())) {
                val intent = Intent(requireContext(), HomePadTabActivity::class.java)
                // NEW_TASK with CLEAR_TASK clears the existing task, so no old screens stay in the
                // old language; the current activity is then finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                requireActivity().finish()
            } else {
                val intent = Intent(requireContext(), HomeTabActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                requireActivity().finish()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        viewModel.language.observe(this) { result ->
            if (result is Result.Success) {
                (findCachedView(R.id.empty_view) as POPEmptyView).isVisible = false
                // The list is cleared before filling, so each new result replaces the previous
                // one.
                mLanguageListAdapter.clear()
                result.data.items.forEach {
                    // Each item's flag is set to true or false, so exactly the entries whose lang
                    // equals the stored preference are marked.
                    it.isSelected = it.lang == PreferenceStore.getInstance().getString("selected_language", "")
                }
                mLanguageListAdapter.addAll(result.data.items)
            } else if (result is Result.Error) {
                (findCachedView(R.id.empty_view) as POPEmptyView).also {
                    it.isVisible = true
                    // The empty state's reload click goes back through initView for another fetch.
                    it.showEmptyState()
                }
                showToastFromFragment(result.exception.message)
            }
        }
    }
}
