/*
 * Runs a search screen for game-mode sheets. It shows recently played sheets, and after Enter it
 * shows the sheets that match the typed text; tapping an item in either list opens the
 * "/pop/TongueDrumPlayer" route. Typed text goes to HomeViewModel.searchGameModeResult. The view
 * model's observed values searchGameMode, recentPlay and searchSheets then switch between the
 * recent list, the result list, the empty view and the loading dialog. Both adapters must exist
 * before the listeners or observers read them, and the "tag" argument read in initData is the key
 * removed from FragmentStack when the view is destroyed.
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
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.GameModeSheetLibAdapter
import cn.ixdalia.pianist.databinding.ActivityGameModeSheetSearchBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.GameModeSheetBean
import cn.ixdalia.pianist.pojo.Result
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import dialog.LoadingDialog
import log.Logger
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import fragment.FragmentStack
import fragment.TaggedFragment
import app.util.hideKeyboard
import app.util.showToastFromFragment

@Route(path = "/pop/gameModeSheetsSearch")
class GameModeSheetSearchFragment :
    BaseVMFragment2_0<HomeViewModel, ActivityGameModeSheetSearchBinding>(), TaggedFragment {
    /**
     * Lazy because the dialog needs requireContext(), which throws until the fragment is attached;
     * the first show() or dismiss() creates it.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * Holds the recentPlay list; created in initAdapters, and bindListeners reads its data to
     * decide which list to show.
     */
    lateinit var recentAdapter: GameModeSheetLibAdapter
    lateinit var resultAdapter: GameModeSheetLibAdapter

    private var page = 1
    private var pageSize = 20

    /**
     * Starts as "" but is replaced in initData by the "tag" argument, which may be null if the
     * bundle lacks it.
     */
    private var tag: String? = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityGameModeSheetSearchBinding {
        return ActivityGameModeSheetSearchBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel<HomeViewModel>()
    }

    override fun initViews() {
        initAdapters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the tag read in initData, so this fragment's FragmentStack entry is removed under
        // the same key it was passed in with.
        FragmentStack.removeFragment(this.tag)
    }

    override fun initData() {
        // requireArguments() throws if no bundle was set; newInstance is the path that sets one.
        this.tag = requireArguments().getString("tag")
        binding.apply {
            rvRecent.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rvSearchResult.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        // The listeners read recentAdapter.data, so initAdapters must already have run by this
        // point.
        bindListeners()
    }

    override fun initListeners() {
        // Any result other than Success shows the error state, whose reload button re-runs
        // loadData, and closes the dialog opened by an Enter search.
        viewModel.searchGameMode.observe(this) {
            if (it !is Result.Success<*>) {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.showError()
                loadingDialog.dismiss()
            } else {
                binding.emptyView.visibility = View.GONE
            }
        }

        // An empty history hides the recent section. A non-empty one shows it and hides the
        // results, which replaces a result list that is still showing.
        viewModel.recentPlay.observe(this@GameModeSheetSearchFragment) {
            if (it.isEmpty()) {
                binding.tvRecent.visibility = View.GONE
                binding.rvRecent.visibility = View.GONE
            } else {
                binding.tvRecent.visibility = View.VISIBLE
                binding.rvRecent.visibility = View.VISIBLE
                binding.rvSearchResult.visibility = View.GONE
                recentAdapter.setNewData(it)
            }
        }
        // Each search result closes the loading dialog and switches to the result list. An empty
        // list also shows the "not match" placeholder with its button hidden, while the adapter is
        // cleared with the empty list.
        viewModel.searchSheets.observe(this@GameModeSheetSearchFragment) {
            loadingDialog.dismiss()
            binding.tvRecent.visibility = View.GONE
            binding.rvRecent.visibility = View.GONE
            binding.rvSearchResult.visibility = View.VISIBLE
            if (it.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.setButtonVisible(false)
                binding.emptyView.showEmpty(
                    R.drawable.img_empty_view,
                    resources.getString(R.string.not_match_sheet),
                    ""
                )
            } else {
                binding.emptyView.visibility = View.GONE
            }
            resultAdapter.setNewData(it)
        }

    }

    private fun initAdapters() {
        recentAdapter = GameModeSheetLibAdapter()
        // A null title or cover is sent to the player as "" so the bundle never carries null for
        // them; id is sent as its string form.
        recentAdapter.setOnItemClickListener { adapter, _, pos ->
            ((adapter.getItem(pos)) as GameModeSheetBean).also { item ->
                ARouter.getInstance().build("/pop/TongueDrumPlayer")
                    .with(Bundle().apply {
                        putString("id", item.id.toString())
                        putString("title", item.title ?: "")
                        putString("cover", item.cover ?: "")
                    }).navigation(requireContext(), DefaultNavigationCallback())
            }
        }
        binding.rvRecent.adapter = recentAdapter

        resultAdapter = GameModeSheetLibAdapter()
        // Uses the same navigation as the recent list, so a tap opens the player the same way from
        // either list.
        resultAdapter.setOnItemClickListener { adapter, _, pos ->
            ((adapter.getItem(pos)) as GameModeSheetBean).also { item ->
                ARouter.getInstance().build("/pop/TongueDrumPlayer")
                    .with(Bundle().apply {
                        putString("id", item.id.toString())
                        putString("title", item.title ?: "")
                        putString("cover", item.cover ?: "")
                    }).navigation(requireContext(), DefaultNavigationCallback())
            }
        }
        binding.rvSearchResult.adapter = resultAdapter
    }

    /** BaseFragment runs this once the views and observers are set; retry runs it again. */
    override fun loadData() {
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        // Asks for the search with an empty keyword and the same first argument as the Enter
        // handler, while the empty view shows its loading state.
        viewModel.searchGameModeResult(2, "")
    }

    private fun bindListeners() {
        binding.backIv.setOnClickListener {
            navigateBack()
        }

        binding.searchTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clearing the text hides the clear button and the empty view. The recent list comes
            // back if it has items; if not, the result list stays visible.
            override fun afterTextChanged(edited: Editable) {
                if (TextUtils.isEmpty(edited.toString())) {
                    binding.emptyView.visibility = View.GONE
                    binding.searchClearIv.visibility = View.GONE
                    if (recentAdapter.data.isEmpty()) {
                        binding.tvRecent.visibility = View.GONE
                        binding.rvRecent.visibility = View.GONE
                        binding.rvSearchResult.visibility = View.VISIBLE
                    } else {
                        binding.tvRecent.visibility = View.VISIBLE
                        binding.rvRecent.visibility = View.VISIBLE
                        binding.rvSearchResult.visibility = View.GONE
                    }
                } else {
                    binding.searchClearIv.visibility = View.VISIBLE
                }
            }

        })

        // Acts only on ACTION_UP, so one press searches once rather than on both down and up. An
        // empty field shows a toast instead of searching.
        binding.searchTv.setOnKeyListener { _, k, e ->
            if (k == KeyEvent.KEYCODE_ENTER && e.action == KeyEvent.ACTION_UP) {
                Logger.log("按下软键盘回车 --> ")
                if (!TextUtils.isEmpty(binding.searchTv.text.toString())) {
                    viewModel.searchGameModeResult(2, binding.searchTv.text.toString())
                    binding.searchTv.hideKeyboard()
                    loadingDialog.show()
                } else {
                    showToastFromFragment(R.string.enter_sheetname)
                }
            }
            // Returning false leaves the key event unconsumed, so the field still handles Enter
            // itself.
            false
        }

        binding.searchClearIv.setOnClickListener {
            // Setting the text to null also fires afterTextChanged, which hides the clear button
            // and the empty view.
            binding.searchTv.text = null
            if (recentAdapter.data.isNotEmpty()) {
                binding.tvRecent.visibility = View.VISIBLE
                binding.rvRecent.visibility = View.VISIBLE
                binding.rvSearchResult.visibility = View.GONE
            }
        }

        binding.emptyView.setOnErrorReloadClick {
            loadData()
        }

    }

    companion object {

        /**
         * The bundle should carry "tag", because initData reads it from these arguments.
         */
        fun newInstance(parameters: Bundle): GameModeSheetSearchFragment {
            val fragment = GameModeSheetSearchFragment()
            fragment.arguments = parameters
            return fragment
        }
    }

}
