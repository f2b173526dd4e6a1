/*
 * Runs a search screen for game-mode sheets that switches between a recently played list and a
 * search result list. Loading and pressing Enter with text both call the view model's
 * searchGameModeResult with type 2: loading sends an empty keyword, Enter sends the typed one. The
 * searchGameMode, recentPlay and searchSheets observers then set which list, header and empty view
 * are visible, so the screen shows whatever the last emission chose. Tapping a row in either list
 * routes to the tongue drum player with the sheet's id, title and cover as string extras.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.GameModeSheetLibAdapter
import cn.ixdalia.pianist.databinding.ActivityGameModeSheetSearchBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.GameModeSheetBean
import cn.ixdalia.pianist.pojo.Result
import dialog.LoadingDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import log.Logger
import navigation.DefaultNavigationCallback
import app.util.hideKeyboard
import app.util.showToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 说明：游戏模式搜索曲谱页面
 *
 */
@Route(path = "/pop/gameModeSheetsSearch")
class GameModeSheetSearchActivity :
    BaseVMActivity2_0<HomeViewModel, ActivityGameModeSheetSearchBinding>() {
    /**
     * Filled only by the recentPlay observer; whether its data is empty decides what an emptied
     * search box falls back to.
     */
    private lateinit var recentAdapter: GameModeSheetLibAdapter
    private lateinit var resultAdapter: GameModeSheetLibAdapter
    private var page = 1
    private var pageSize = 20

    /**
     * Created lazily on first use, so an observer's dismiss can build it even if it was never
     * shown.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_game_mode_sheet_lib

    override fun createBinding(): ActivityGameModeSheetSearchBinding {
        return ActivityGameModeSheetSearchBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel()
    }

    private fun initAdapters() {
        recentAdapter = GameModeSheetLibAdapter()
        // Title and cover fall back to an empty string so the player always receives non-null
        // strings; the id is passed as text.
        recentAdapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val item: GameModeSheetBean =
                baseQuickAdapter.getItem(i) as GameModeSheetBean
            ARouter.getInstance()
                .build("/pop/TongueDrumPlayer")
                .with(
                    Bundle().apply {
                        putString("id", item.id.toString())
                        putString("title", item.title ?: "")
                        putString("cover", item.cover ?: "")
                    }
                )
                .navigation(
                    this,
                    DefaultNavigationCallback()
                )
        }
        binding.rvRecent.adapter = recentAdapter

        resultAdapter = GameModeSheetLibAdapter()
        // Same routing as the recent list, so a sheet opens the same way from either list.
        resultAdapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val item: GameModeSheetBean =
                baseQuickAdapter.getItem(i) as GameModeSheetBean
            ARouter.getInstance()
                .build("/pop/TongueDrumPlayer")
                .with(
                    Bundle().apply {
                        putString("id", item.id.toString())
                        putString("title", item.title ?: "")
                        putString("cover", item.cover ?: "")
                    }
                )
                .navigation(
                    this,
                    DefaultNavigationCallback()
                )
        }
        binding.rvSearchResult.adapter = resultAdapter
    }

    /**
     * Puts the empty view into its loading state before the request; the searchGameMode observer
     * hides it on success or turns it into an error whose reload click calls this method again.
     */
    private fun loadRecentSheets() {
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading()
        viewModel.searchGameModeResult(2, "")
    }

    private fun setupSearchListeners() {
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.searchTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Runs after every edit; for example, deleting the last character takes this
                // branch and hides the clear icon and empty view.
                if (TextUtils.isEmpty(editable.toString())) {
                    binding.emptyView.visibility = View.GONE
                    binding.searchClearIv.visibility = View.GONE
                    // With no recent items, the results list stays visible and may still show
                    // earlier results, instead of an empty recent section.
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
        // The key listener fires on both key down and key up, so checking ACTION_UP searches once
        // per press; returning false lets the EditText handle the key as well.
        binding.searchTv.setOnKeyListener { _, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER) {
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    Logger.i("按下软键盘回车 --> ")
                    if (!TextUtils.isEmpty(binding.searchTv.text.toString())) {
                        viewModel.searchGameModeResult(2, binding.searchTv.text.toString())
                        binding.searchTv.hideKeyboard()
                        // Closed by the searchSheets observer or by the non-success branch of the
                        // searchGameMode observer.
                        loadingDialog.show()
                    } else {
                        showToast(R.string.enter_sheetname)
                    }
                }
            }
            return@setOnKeyListener false
        }
        binding.searchClearIv.setOnClickListener {
            // Clearing the text fires afterTextChanged first; the lines below then show the recent
            // list and header even when the recent adapter has no items.
            binding.searchTv.setText(null)
            binding.tvRecent.visibility = View.VISIBLE
            binding.rvRecent.visibility = View.VISIBLE
            binding.rvSearchResult.visibility = View.GONE
        }
        // A reload from the error state repeats only the empty-keyword load, not the last typed
        // search.
        binding.emptyView.setOnErrorReloadClick {
            loadRecentSheets()
        }
    }

    override fun setupViews() {
        initAdapters()
        loadRecentSheets()
    }

    override fun setupListeners() {
        binding.rvRecent.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvSearchResult.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        setupSearchListeners()
    }

    override fun setupData() {
        // Success only hides the empty view, because the sheets themselves arrive through
        // recentPlay or searchSheets; any other result shows the error state and closes the
        // loading dialog.
        viewModel.searchGameMode.observe(this) { result ->
            if (result is Result.Success) {
                binding.emptyView.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.showError()
                loadingDialog.dismiss()
            }
        }
        viewModel.recentPlay.observe(this) { recentPlaySheets ->
            if (recentPlaySheets.isEmpty()) {
                binding.tvRecent.visibility = View.GONE
                binding.rvRecent.visibility = View.GONE
            } else {
                binding.tvRecent.visibility = View.VISIBLE
                binding.rvRecent.visibility = View.VISIBLE
                binding.rvSearchResult.visibility = View.GONE
                recentAdapter.setNewData(recentPlaySheets)
            }
        }
        // Every emission ends loading and switches to the results list, even one from the
        // empty-keyword load.
        viewModel.searchSheets.observe(this) { sheets ->
            loadingDialog.dismiss()
            binding.tvRecent.visibility = View.GONE
            binding.rvRecent.visibility = View.GONE
            binding.rvSearchResult.visibility = View.VISIBLE
            // For an empty list, showLoading(false) stops the spinner left by loadRecentSheets
            // before the "no match" picture and text are shown.
            if (sheets.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyView.showLoading(false)
                binding.emptyView.showEmpty(
                    R.drawable.img_empty_view,
                    resources.getString(R.string.not_match_sheet), ""
                )
            } else {
                binding.emptyView.visibility = View.GONE
            }
            // Called in both branches, so an empty emission also clears any earlier results from
            // the adapter.
            resultAdapter.setNewData(sheets)
        }
    }
}
