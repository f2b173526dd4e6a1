/*
 * Shows a paged list of sheet albums under a title taken from the route, with a two-column grid
 * above a wrapping flex list. Each load calls SheetViewModel.albums with the current page and a
 * size of 20, and the answer arrives on albumList2. There the page value decides whether both
 * lists are rebuilt or the flex list is appended to. Pull-to-refresh, the error reload button and
 * reaching the list bottom all go back through setupViews, and hasMore both allows and blocks the
 * next page request.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.AlbumListAdapter
import cn.ixdalia.pianist.adapter.SheetThemeLargeRowAdapter
import cn.ixdalia.pianist.databinding.ActivitySheetAlbumListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.runSafely
import app.util.showToast

@Route(path = "/pop/SheetAlbums")
class SheetAlbumsActivity : BaseVMActivity2_0<SheetViewModel, ActivitySheetAlbumListBinding>() {
    /**
     * Starts false, so no scroll request can fire before the first result; it is cleared while a
     * page loads and set again from the total count.
     */
    private var hasMore = false
    /**
     * One-based page number sent to the view model; the result handler reads it to tell a first
     * page from a later one.
     */
    private var page = 1

    /**
     * Filled from the "title" intent extra by the injector class and stays empty when the extra is
     * absent.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    private val albumAdapter = AlbumListAdapter()

    override fun createViewModel() = getViewModel<SheetViewModel>()

    override fun createBinding(): ActivitySheetAlbumListBinding {
        return ActivitySheetAlbumListBinding.inflate(layoutInflater)
    }

    override fun getLayoutId() = R.layout.activity_sheet_album_list

    override fun setupViews() {
        viewModel.albums(page, 20)
    }

    override fun setupListeners() {
        binding.titleTv.setText(title)
        val fb = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
        binding.oneRowRv.apply {
            adapter = albumAdapter
            layoutManager = fb
        }
        // Until the first result arrives, the list area is hidden and the empty view shows its
        // loading state.
        binding.emptyView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.emptyView.showLoading()
        bindListeners()
    }


    private fun bindListeners() {
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
            binding.emptyView.showLoading()
            // Reloads the current page; this view only shows an error for page 1, so the retry
            // fetches the first page.
            setupViews()
        }
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Resetting to 1 makes the result handler clear the album list and rebuild the grid
            // instead of appending.
            page = 1
            setupViews()
        }

        binding.oneRowRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                if (!recyclerView.canScrollVertically(1) && hasMore) {
                    // Cleared before the request so further bottom scroll events do not fetch the
                    // same page again while it loads.
                    hasMore = false
                    page++
                    setupViews()
                }
            }
        })
    }

    override fun setupData() {
        viewModel.albumList2.observe(this) { result ->
            binding.swipeRefresh.isRefreshing = false
            when (result) {
                is Result.Success -> {
                    // Only the first page fills the grid; a fresh grid adapter replaces any
                    // earlier one, and the album list is cleared so a refresh does not duplicate
                    // rows.
                    if (page == 1) {
                        // locate 1 items fill the top grid, locate 2 items the album list
                        runSafely {
                            val bannerList = result.data.items.filter {
                                it.locate == 1
                            }.toMutableList()

                            val bannerAdapter = SheetThemeLargeRowAdapter()
                            binding.themeRv.apply {
                                layoutManager = ScrollGridLayoutManager(
                                    this@SheetAlbumsActivity,
                                    2
                                )
                                adapter = bannerAdapter
                            }
                            bannerAdapter.addAll(bannerList)
                            val listList = result.data.items.filter {
                                it.locate == 2
                            }.toMutableList()
                            albumAdapter.clear()
                            albumAdapter.addAll(listList)
                        }
                    } else {
                        // Later pages append every returned item to the album list, with no locate
                        // filter.
                        albumAdapter.addAll(result.data.items)
                    }
                    // Compares loaded albums with the server total: with count 45, 40 loaded rows
                    // allow another page and 45 stop paging.
                    hasMore = albumAdapter.items.size < result.data.count
                    binding.emptyView.visibility = View.GONE
                    binding.swipeRefresh.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    // On later pages an error only shows a toast and the loaded list stays; the
                    // failed page is requested again on the next scroll.
                    if (page == 1) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.swipeRefresh.visibility = View.GONE
                        binding.emptyView.showError()
                    } else {
                        page--
                        hasMore = true
                    }
                    // Shown for every error, on the first page or a later one.
                    showToast(result.exception.message)
                }
                else -> {

                }
            }
        }
    }
}
