/*
 * Shows one album's sheets as a paged list that loads more as the user scrolls. Each call to
 * setupViews asks SheetViewModel.albumSheets for the current page. The result comes back through
 * the albumSheet observer in setupData, not as a return value. The fields page, hasMore and
 * isLoading are shared by the scroll listener, the refresh listener and that observer, and they
 * decide whether a result replaces the list or is added to it. An empty or loading view covers the
 * list until the first successful result arrives.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.loadUrlWithTransformation
import app.util.showToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter
import cn.ixdalia.pianist.databinding.ActivitySheetAlbumBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback

@Route(path = "/pop/SheetAlbum")
class SheetAlbumActivity :
    BaseVMActivity2_0<SheetViewModel, ActivitySheetAlbumBinding>() {

    /**
     * Set by the generated injector from the "title" extra, and left empty when that extra is
     * missing.
     */
    @Autowired(name = "title")
    @JvmField
    var title = ""

    /**
     * Album id passed as the first argument of every albumSheets request.
     */
    @Autowired(name = "id")
    @JvmField
    var sheetId = ""

    private var loadingView: View? = null
    /**
     * Page numbers start at 1. Scrolling increases this value, refresh sets it back to 1, and a
     * failed later page moves it back by one.
     */
    private var page = 1
    private var pageSize = 20
    /**
     * Turned off when a page returns fewer than pageSize items. For example, 13 items with
     * pageSize 20 stops any further loads from scrolling.
     */
    private var hasMore = true

    /**
     * Set before each request and cleared on success or error, so the scroll listener cannot start
     * a second load while one is running.
     */
    private var isLoading = false

    private val adapter = HomeSheetNewAdapter()

    override fun createBinding(): ActivitySheetAlbumBinding =
        ActivitySheetAlbumBinding.inflate(layoutInflater)

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun getLayoutId() = R.layout.activity_sheet_album

    /**
     * Sends one request for whatever page currently holds; the observer registered in setupData
     * handles the answer.
     */
    override fun setupViews() {
        isLoading = true
        viewModel.albumSheets(sheetId, "", page, pageSize)
    }

    override fun setupListeners() {
        binding.albumRv.adapter = adapter
        binding.albumRv.layoutManager = LinearLayoutManager(this)
        // Starts in the loading state with the list hidden; the first successful result switches
        // the two.
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.startLoading()
        bindListeners()
    }

    private fun bindListeners() {
        // Retrying puts the loading view back and asks for the same page again.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            binding.emptyView.startLoading()
            setupViews()
        }
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.albumRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the next page once the list can't scroll further down.
                if (!recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    // The page number is raised before the request so the observer sees page > 1
                    // and adds the items instead of replacing the list.
                    page++
                    setupViews()
                }
            }
        })
        binding.refreshLayout.setOnRefreshListener {
            // Going back to page 1 makes the observer clear the adapter before adding the new
            // items.
            page = 1
            setupViews()
        }
    }

    override fun setupData() {
        viewModel.albumSheet.observe(this) { result ->
            binding.refreshLayout.isRefreshing = false
            when (result) {
                is Result.Success -> {
                    isLoading = false
                    binding.titleTv.text = result.data.album?.title
                    if (!result.data.ads.isNullOrEmpty()) {
                        // Backslashes are removed from the first ad's image URI before it is
                        // loaded; the click target URI is cleaned the same way.
                        binding.rhythmAdIv.loadUrlWithTransformation(
                            result.data.ads[0].sourceUri.replace(
                                "\\",
                                ""
                            )
                        )
                        binding.rhythmAdIv.visibility = View.VISIBLE
                        binding.rhythmAdIv.setOnClickListener {
                            ARouter.getInstance().build("/pop/Web")
                                .with(Bundle().apply {
                                    putString(
                                        "title",
                                        result.data.album.title
                                    )
                                    putString(
                                        "url",
                                        result.data.ads[0].targetUri.replace(
                                            "\\",
                                            ""
                                        )
                                    )
                                })
                                .navigation(this@SheetAlbumActivity, DefaultNavigationCallback())
                        }
                    } else {
                        binding.rhythmAdIv.visibility = View.GONE
                    }

                    // Page 1 replaces the whole list, and any later page is added after the
                    // existing items.
                    if (page == 1) {
                        adapter.clear()
                        adapter.addAll(result.data.items)
                    } else {
                        adapter.addAll(result.data.items)
                    }
                    hasMore = result.data.items.size >= pageSize
                    binding.emptyView.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    isLoading = false
                    // If page 1 fails, the error view is shown and its loading stops, so the
                    // reload click can retry. If a later page fails, the list stays and the page
                    // number steps back, so the next scroll retries the same page: page 3 failing
                    // sets page to 2, and the next scroll asks for 3 again.
                    if (page == 1) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                        binding.emptyView.stopLoading()
                    } else {
                        page--
                    }
                    this@SheetAlbumActivity.showToast(result.exception.message)
                }
                else -> {}
            }
        }
    }
}
