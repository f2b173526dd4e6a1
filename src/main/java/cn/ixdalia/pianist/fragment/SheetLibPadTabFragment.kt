/*
 * Builds the tablet sheet-music library tab, where the whole page is one vertical RecyclerView: an
 * inflated header holds the free, hot, theme and album rows, and a footer leads to the full list.
 * initViews wires views and adapters and shows a loading state. initData asks HomeViewModel for
 * the sheet tab, and the sheet LiveData observer in initListeners spreads the result over the rows
 * through a chain of short posted delays. Clicks go through openSheetDetails or openListFragment,
 * which build a Bundle from a URI and hand a fragment factory to FragmentStack, which places the
 * new page in R.id.right_fl_container.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeCategoryTabAdapter
import cn.ixdalia.pianist.adapter.HomeSheetHotAdapter2_0
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter2_0
import cn.ixdalia.pianist.adapter.SheetThemeLargeRowAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentPadTabSheetBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetBean
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout
import fragment.FragmentStack
import app.log.PermissionHelper
import app.log.PreferenceStore
import log.Logger
import app.router.PopRouter
import app.util.dpToPx
import app.util.mainHandler
import app.util.postToast
import app.util.runSafely
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Registers itself as a global layout listener on titleLl, in bindViewListeners, and removes
 * itself on the first callback, so it reacts to a single layout pass.
 */
@Suppress("DEPRECATION")
class SheetLibPadTabFragment : BaseVMFragment2_0<HomeViewModel, FragmentPadTabSheetBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Read from PreferenceStore in initData and again in onResume, so the next load or
     * pull-to-refresh uses the device saved most recently.
     */
    private var lastConnectDevice: String = ""
    /**
     * Passed with the ARouter navigation in openQrScanner, so the scanner's result comes back
     * tagged with this code.
     */
    private val requestCode: Int = 291
    private val themeBackgrounds = arrayOf(
        R.drawable.shape_theme_sheet_blue_bg,
        R.drawable.shape_theme_sheet_red_bg,
        R.drawable.shape_theme_sheet_green_bg,
        R.drawable.shape_theme_sheet_azure_blue_bg,
        R.drawable.shape_theme_sheet_orange_bg,
        R.drawable.shape_theme_sheet_purple_bg,
        R.drawable.shape_theme_sheet_brown_bg,
        R.drawable.shape_theme_sheet_dark_red_bg
    )

    // 声明布局变量
    private lateinit var headerView: View
    /**
     * Inflated with no parent and attached as the footer of newSheetAdapter, so it scrolls at the
     * end of the vertical list.
     */
    private lateinit var footerView: View

    private lateinit var allSheetTextView: TextView
    private lateinit var newSheetLayout: RelativeLayout

    // 免费列表
    private lateinit var freeLayout: RelativeLayout
    private lateinit var freeImageView: ImageView
    private lateinit var freeTextView: TextView
    private lateinit var freeRecyclerView: RecyclerView
    private lateinit var freeAdapter: HomeSheetHotAdapter2_0

    // 热门列表
    private lateinit var hotLayout: RelativeLayout
    private lateinit var hotImageView: ImageView
    private lateinit var hotTextView: TextView
    private lateinit var hotRecyclerView: RecyclerView
    private lateinit var hotAdapter: HomeSheetHotAdapter2_0
    private lateinit var twentyFourKeysAdapter: HomeSheetHotAdapter2_0

    // 最新列表
    private lateinit var newSheetTextView: TextView
    private lateinit var newSheetAdapter: HomeSheetNewAdapter2_0

    // 专辑
    private lateinit var allSheetTitleTextView: TextView
    private lateinit var oneRowRecyclerView: RecyclerView
    private lateinit var tabRecyclerView: RecyclerView
    private lateinit var categoryRecyclerView: RecyclerView
    private lateinit var category1Adapter: HomeCategoryTabAdapter
    private lateinit var category2Adapter: HomeSheetHotAdapter2_0
    private lateinit var themeRowAdapter: SheetThemeLargeRowAdapter

    /**
     * Holds its initial false value, since nothing in this class reads or writes it.
     */
    private var loaded: Boolean = false

    @SuppressLint("SetTextI18n")
    private fun bindFreeTitleAndList(bean: SheetBean) {
        // Only the title text opens the free list, while the hot section reacts to taps on its
        // whole row.
        freeTextView.text = bean.free?.title
        freeTextView.setOnClickListener { openListFragment("free", bean.free?.uri, bean.free?.title.toString()) }
        freeAdapter.setNewData(bean.free?.items)
    }

    @SuppressLint("SetTextI18n")
    private fun bindHotTitleAndList(bean: SheetBean) {
        // Like the free section, but the click is on hotLayout, so a tap anywhere in the hot row
        // opens the "hot" list.
        hotTextView.text = bean.hot?.title
        hotLayout.setOnClickListener { openListFragment("hot", bean.hot?.uri, bean.hot?.title.toString()) }
        // setNewData replaces the row's items, so a refresh shows the new list and does not add to
        // the old one.
        hotAdapter.setNewData(bean.hot?.items)
    }

    private fun bindLatestTitleAndList(bean: SheetBean) {
        newSheetLayout.visibility = View.VISIBLE
        allSheetTextView.text = bean.all?.title
        // The footer, newSheetLayout and the title view all open the same "all" list, built from
        // bean.all and not from bean.latest.
        footerView.setOnClickListener { openListFragment("all", bean.all?.uri, bean.all?.title.toString()) }

        newSheetTextView.text = bean.latest?.title
        // A placeholder only: when latest has items, the branch below replaces it with bean.all's
        // title, and when it has none the view is hidden.
        allSheetTitleTextView.text = bean.latest?.more?.title
        newSheetLayout.setOnClickListener { openListFragment("all", bean.all?.uri, bean.all?.title.toString()) }

        // Keeps the old list when latest.items is null, but an empty list still replaces it.
        bean.latest?.items?.let {
            newSheetAdapter.setNewData(bean.latest?.items)
        }

        if (bean.latest?.items.isNullOrEmpty()) {
            allSheetTitleTextView.visibility = View.GONE
        } else {
            allSheetTitleTextView.visibility = View.VISIBLE
            allSheetTitleTextView.text = bean.all?.title
            allSheetTitleTextView.setOnClickListener {
                openListFragment("all", bean.all?.uri, bean.all?.title.toString())
            }
        }

        binding.root.postDelayed({
            newSheetLayout.visibility = View.VISIBLE
        }, 500L)
    }

    private fun buildRhythmItems(bean: SheetBean) {
        // Area "2" picks album "9" and any other area picks "15"; only the first tile depends on
        // the area.
        val albumID = if (PNApp.area == "2") "9" else "15"
        // Four fixed tiles that don't depend on the loaded bean. Each tag must match a branch in
        // openListFragment, which the theme row click handler calls with tag, uri and title.
        val item1 = SheetItem().apply {
            tag = "album"
            title = getString(R.string.together_choose_rhythm)
            resIcon = R.drawable.img_rhythm_main
            resBg = R.drawable.img_rhythm_main_bg
            uri = "pianoabc://SheetAlbum?id=$albumID"
        }
        val item2 = SheetItem().apply {
            tag = "album"
            title = getString(R.string.play_sing)
            resIcon = R.drawable.img_playsing_main
            resBg = R.drawable.img_playsing_main_bg
            uri = "pianoabc://SheetAlbum?id=14"
        }
        // Tag "24keys" sends a click to Key24SheetsListFragment, while the "album" tiles go to
        // SheetAlbumListFragment with the bundle parsed from their uri.
        val item3 = SheetItem().apply {
            tag = "24keys"
            title = getString(R.string.key_24_title)
            resIcon = R.drawable.img_ch_key_main
            resBg = R.drawable.img_ch_key_main_bg
            uri = "pianoabc://Key24SheetsList"
        }
        val item4 = SheetItem().apply {
            tag = "album"
            title = getString(R.string.poem_title)
            resIcon = R.drawable.img_gushici_main
            resBg = R.drawable.img_gushici_main_bg
            uri = "pianoabc://SheetAlbum?id=19"
        }
        Logger.log("Resource Setting resBg: ${item1.resBg} |  resIcon: ${item1.resIcon}")

        val liveData = MutableLiveData<List<SheetItem>>()
        liveData.value = listOf(item1, item2, item3, item4)
        // Clearing first means each load or refresh replaces the four tiles instead of adding four
        // more.
        themeRowAdapter.clear()
        themeRowAdapter.addAll(liveData.value)
    }

    /**
     * The tab row gets every album, and the sheet row below it starts with the sheets of the first
     * album, index 0. Later tab clicks go through openCategoryAlbum rather than refilling this
     * row.
     */
    private fun bindAlbumCategories(bean: SheetBean) {
        val albums = bean.albums?.items
        if (!albums.isNullOrEmpty()) {
            category1Adapter.setNewData(albums)
            category2Adapter.setNewData(albums[0].sheets?.items ?: emptyList())
        } else {
            // Both rows are emptied when there are no albums, so a refresh never leaves the
            // previous load's categories on screen.
            category1Adapter.setNewData(emptyList())
            category2Adapter.setNewData(emptyList())
        }
    }

    fun setupTabs() {
    }

    @SuppressLint("SetTextI18n")
    fun bindTwentyFourKeys(bean: SheetBean) {
    }

    private fun openSheetDetails(uri: String) {
        // Any tap on an item whose uri is empty is ignored here, after the click handlers have
        // already rejected a null uri with !!.
        if (TextUtils.isEmpty(uri)) return
        val data = PopRouter.parseUriToBundle(uri)
        val tag = "sheetDetails"
        data.putString("tag", tag)
        // clearBackStack = true, so opening a sheet replaces whatever the right pane showed. The
        // lambda only builds the fragment and places it in R.id.right_fl_container with slide
        // animations.
        FragmentStack.showFragment(
            tag = tag,
            args = data,
            notify = true,
            clearBackStack = true
        ) {
            SheetDetailsFragment.newInstance(data).apply {
                this@SheetLibPadTabFragment.showFragment(
                    R.id.right_fl_container,
                    this,
                    enterAnim = R.anim.anim_fragment_right_in,
                    exitAnim = R.anim.anim_fragment_left_out,
                    popEnterAnim = R.anim.anim_fragment_left_in,
                    popExitAnim = R.anim.anim_fragment_right_out
                )
            }
        }
    }

    private fun openListFragment(tag: String, uri: String?, title: String) {
        Logger.log("showListFragment tag: $tag | uri: $uri | title: $title")
        // Null or empty URIs open nothing. Only the log line above runs for them.
        if (uri.isNullOrEmpty()) return
        val data = Uri.parse(uri)
        // Parsed separately because only the "filter" branch needs a single query value (id). The
        // other branches pass the raw uri or the bundle.
        val query = PopRouter.parseQuery(data)
        val bundle = PopRouter.parseUriToBundle(uri)
        bundle.putString("tag", tag)
        FragmentStack.showFragment(
            tag = tag,
            args = bundle,
            notify = true,
            clearBackStack = true
        ) {
            // Tags not listed here also get Key24SheetsListFragment, so a new tag needs its own
            // branch to reach any other page.
            when (tag) {
                "all" -> TrackSheetListFragment.newInstance(tag, uri, title)
                "filter" -> SheetAlbumFilterFragment.newInstance(tag, query?.get("id").toString(), title)
                "hot" -> HotSheetsListFragment.newInstance(tag, uri, title)
                "free" -> FreeSheetsListFragment.newInstance(tag, uri, title)
                "album" -> SheetAlbumListFragment.newInstance(bundle)
                "24keys" -> Key24SheetsListFragment.newInstance(tag, uri, title)
                else -> Key24SheetsListFragment.newInstance(tag, uri, title)
            }.apply {
                this@SheetLibPadTabFragment.showFragment(
                    R.id.right_fl_container,
                    this,
                    enterAnim = R.anim.anim_fragment_right_in,
                    exitAnim = R.anim.anim_fragment_left_out,
                    popEnterAnim = R.anim.anim_fragment_left_in,
                    popExitAnim = R.anim.anim_fragment_right_out
                )
            }
        }
    }

    override fun onUserEvent(event: UserEvent) {
        when (event.msg) {
            UserEvent.STOP_PLAY -> {
                resetPlayState()
            }
        }
    }

    private fun resetPlayState() {

    }

    /**
     * 构造 TabView
     */
    private fun createTipView(): TextView {
        // The height is set on these params inside the apply block below. It still takes effect
        // because the TextView holds the same params object.
        val params = QMUIPriorityLinearLayout.LayoutParams(
            QMUIPriorityLinearLayout.LayoutParams.WRAP_CONTENT,
            QMUIPriorityLinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMarginEnd(2.dpToPx().toInt())
        params.setMarginStart(2.dpToPx().toInt())

        return TextView(requireContext()).apply {
            layoutParams = params
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            maxWidth = 140.dpToPx().toInt()
            setSingleLine(true)
            ellipsize = android.text.TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            setPadding(20.dpToPx().toInt(), 0, 16.dpToPx().toInt(), 0)
            // setCompoundDrawables needs explicit bounds, so the arrow is sized to its own minimum
            // width and height before use.
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_arrow_right_white)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            setCompoundDrawables(null, null, icon, null)
            // This value is in raw pixels, unlike the dp-converted margins and padding above.
            compoundDrawablePadding = 20
            params.height = 36.dpToPx().toInt()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPadTabSheetBinding =
        FragmentPadTabSheetBinding.inflate(inflater, container, false)

    override fun createViewModel(): HomeViewModel =
        getViewModel<HomeViewModel>()

    /**
     * Runs on start, on pull-to-refresh and on the error view's reload button. Each call triggers
     * a new load whose result arrives through viewModel.sheet.
     */
    override fun initData() {
        PreferenceStore.getInstance().put("needShowMoreSheetLl", false)
        lastConnectDevice = PreferenceStore.getInstance().get("last_connect_device", "")
        // The layout's data binding gets the view model before the load starts.
        binding.viewModel = viewModel
        viewModel.loadHomeTab(HomeViewModel.HomeTab.SheetTab, lastConnectDevice)
    }

    override fun initListeners() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, and
        // any pending posted binds use views created in initViews.
        viewModel.sheet.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            // Refreshing ends on every result, success or error, so the pull spinner never stays
            // on.
            if (result is Result.Success) {
                runSafely {
                    binding.emptyView.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    // 分批绑定各区块，避免一次性刷新造成卡顿
                    binding.root.postDelayed({
                        bindFreeTitleAndList(result.data)
                        binding.root.postDelayed({
                            bindHotTitleAndList(result.data)
                            binding.root.postDelayed({
                                buildRhythmItems(result.data)
                            }, 10L)
                            binding.root.postDelayed({
                                bindAlbumCategories(result.data)
                                binding.root.postDelayed({
                                    bindLatestTitleAndList(result.data)
                                }, 10L)
                            }, 10L)
                        }, 10L)
                    }, 10L)
                }
            } else if (result is Result.Error) {
                // On failure the list is hidden and the empty view shows its error state. Its
                // reload button, set in bindViewListeners, goes back to loading and calls initData
                // again.
                binding.emptyView.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
                binding.emptyView.showError()
                requireActivity().postToast(result.exception.message)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onGlobalLayout() {
        // Unregistering on the first call makes this listener fire once per registration.
        binding.titleLl.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }


    override fun onResume() {
        super.onResume()
        // Refreshes the Bluetooth state icon each time the tab comes back to the foreground.
        binding.bleStateIv.refreshState()
        lastConnectDevice = PreferenceStore.getInstance().get("last_connect_device", "")
    }

    override fun initViews() {
        // Header and footer are inflated with no parent because newSheetAdapter attaches them
        // itself. All header lookups below must use headerView, not binding.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_fragment_tab_sheet_header, null)
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_fragment_tab_sheet_footer, null)

        allSheetTextView = footerView.findViewById(R.id.all_sheet_tv)
        freeLayout = headerView.findViewById(R.id.free_rl)
        hotLayout = headerView.findViewById(R.id.hot_rl)
        newSheetLayout = headerView.findViewById(R.id.new_sheet_rl)
        allSheetTitleTextView = headerView.findViewById(R.id.all_sheet_title_tv)
        freeImageView = headerView.findViewById(R.id.free_iv)
        hotImageView = headerView.findViewById(R.id.hot_iv)
        freeTextView = headerView.findViewById(R.id.free_tv)
        hotTextView = headerView.findViewById(R.id.hot_tv)
        newSheetTextView = headerView.findViewById(R.id.new_sheet_tv)
        allSheetTitleTextView = headerView.findViewById(R.id.all_sheet_title_tv)

        // Every lateinit view and adapter is assigned in this method. The bind* methods and
        // bindViewListeners read them, so they must run after initViews.
        freeRecyclerView = headerView.findViewById(R.id.free_rv)
        freeAdapter = HomeSheetHotAdapter2_0().apply {
            freeRecyclerView.adapter = this
        }
        freeRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        hotRecyclerView = headerView.findViewById(R.id.hot_rv)
        hotAdapter = HomeSheetHotAdapter2_0().apply {
            hotRecyclerView.adapter = this
        }
        hotRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        twentyFourKeysAdapter = HomeSheetHotAdapter2_0()

        // Theme tiles carry their own tag and uri, so a tap goes straight to openListFragment with
        // the tile's tag deciding which page opens.
        themeRowAdapter = SheetThemeLargeRowAdapter().apply {
            setItemClickListener { _, item ->
                Logger.log("showListFragment 点击 tag: ${item.tag} | ${item.title}")
                openListFragment(item.tag, item.uri, item.title)
            }
        }
        oneRowRecyclerView = headerView.findViewById(R.id.one_row_rv)
        val rvParams = oneRowRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // Sets only the right margin to 30 dp and writes the params back so the change is applied.
        rvParams.rightMargin = 30.dpToPx().toInt()
        oneRowRecyclerView.layoutParams = rvParams
        oneRowRecyclerView.layoutManager = ScrollGridLayoutManager(requireContext(), 2)
        oneRowRecyclerView.adapter = themeRowAdapter
        // Even adapter positions get 8 dp on the right and odd ones 8 dp on the left, so an
        // even/odd pair sits 16 dp apart. A NO_POSITION of -1 gives -1 % 2 = -1 in Kotlin and
        // falls into the left-offset branch.
        oneRowRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                when (position % 2) {
                    0 -> {
                        outRect.right = 8.dpToPx().toInt()
                    }

                    else -> {
                        outRect.left = 8.dpToPx().toInt()
                    }
                }
            }
        })

        tabRecyclerView = headerView.findViewById(R.id.tab_rv)
        category1Adapter = HomeCategoryTabAdapter().apply {
            tabRecyclerView.adapter = this
        }
        tabRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        categoryRecyclerView = headerView.findViewById(R.id.category_rv)
        category2Adapter = HomeSheetHotAdapter2_0().apply {
            categoryRecyclerView.adapter = this
        }
        categoryRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The only list attached to the binding directly. Header and footer are added to it so the
        // whole page scrolls as one list.
        newSheetAdapter = HomeSheetNewAdapter2_0()
        binding.newSheetRv.run {
            layoutManager = LinearLayoutManager(this@SheetLibPadTabFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = newSheetAdapter
        }
        newSheetAdapter.setHeaderView(headerView)
        newSheetAdapter.setFooterView(footerView)

        // Starts in the loading state. The sheet observer shows the list once a Success arrives.
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()

        bindViewListeners()
        resetPlayState()
    }

    private fun bindViewListeners() {
        // Pull-to-refresh calls initData again. The new result arrives through the same sheet
        // observer, which then calls finishRefresh.
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        binding.titleLl.viewTreeObserver.addOnGlobalLayoutListener(this)
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            binding.emptyView.showLoading()
            initData()
        }
        binding.searchRl.setOnClickListener {
            openSearchFragment()
        }
        binding.voteAndUploadIv.setOnClickListener {
            openUploadFragment()
        }
        // Each sheet-row click handler expects its item to be a SheetItem with a non-null uri, and
        // opens that sheet's details in the right pane.
        freeAdapter.setOnItemClickListener { _, _, position ->
            val curItem = (freeAdapter.getItem(position) as SheetItem)
            openSheetDetails(curItem.uri!!)
        }

        hotAdapter.setOnItemClickListener { _, _, position ->
            val curItem = (hotAdapter.getItem(position) as SheetItem)
            openSheetDetails(curItem.uri!!)
        }

        twentyFourKeysAdapter.setOnItemClickListener { _, _, position ->
            val curItem = (twentyFourKeysAdapter.getItem(position) as SheetItem)
            openSheetDetails(curItem.uri!!)
        }

        category2Adapter.setOnItemClickListener { _, _, position ->
            val curItem = (category2Adapter.getItem(position) as SheetItem)
            openSheetDetails(curItem.uri!!)
        }
        // Marks the tab, scrolls it into view, then opens the album about 10 ms later through the
        // main handler.
        category1Adapter.setOnItemClickListener { _, _, position ->
            category1Adapter.setSelected(position)
            tabRecyclerView.layoutManager?.scrollToPosition(position)
            mainHandler.postDelayed({
                openCategoryAlbum(position)
            }, 10L)
        }

        newSheetAdapter.setOnItemClickListener { _, _, position ->
            val curItem = (newSheetAdapter.getItem(position) as SheetItem)
            openSheetDetails(curItem.uri!!)
        }

        binding.scanIv.setOnClickListener {
            openQrScanner()
        }
    }

    /**
     * Reads the tapped tab's item again by position and needs both uri and title to be non-null.
     * The page opens with tag "album".
     */
    private fun openCategoryAlbum(position: Int) {
        openListFragment(
            tag = "album",
            uri = (category1Adapter.getItem(position) as SheetItem).uri!!,
            title = (category1Adapter.getItem(position) as SheetItem).title!!
        )
    }

    private fun openSearchFragment() {
        val fm = requireActivity().supportFragmentManager
        // Any earlier search page, found by its "Search" tag prefix, is removed before a new one
        // is shown, so only one stays in the fragment manager.
        val toRemove = fm.fragments
            .filter { it?.tag?.startsWith("Search") == true }
        if (toRemove.isNotEmpty()) {
            fm.beginTransaction().apply {
                toRemove.forEach { frag ->
                    if (frag != null && frag.isAdded) {
                        remove(frag)
                    }
                }
            }.commitAllowingStateLoss()
            // Runs the removal at once, so the old search fragment is gone before FragmentStack
            // adds the new one.
            fm.executePendingTransactions()
        }
        // The timestamp suffix gives each search page a distinct tag that still matches the
        // "Search" prefix filter above.
        val fragmentTag = "Search_${System.currentTimeMillis()}"
        val data = PopRouter.parseUriToBundle("")
        FragmentStack.showFragment(
            tag = fragmentTag,
            args = data,
            notify = true,
            clearBackStack = true
        ) {
            SearchPagerFragment.newInstance(data).apply {
                this@SheetLibPadTabFragment.showFragment(
                    R.id.right_fl_container,
                    this,
                    enterAnim = R.anim.anim_fragment_right_in,
                    exitAnim = R.anim.anim_fragment_left_out,
                    popEnterAnim = R.anim.anim_fragment_left_in,
                    popExitAnim = R.anim.anim_fragment_right_out
                )
            }
        }
    }

    private fun openUploadFragment() {
        val fm = requireActivity().supportFragmentManager
        // Same steps as the search flow, using the "Upload" tag prefix and VotingListFragment.
        val toRemove = fm.fragments
            .filter { it?.tag?.startsWith("Upload") == true }
        if (toRemove.isNotEmpty()) {
            fm.beginTransaction().apply {
                toRemove.forEach { frag ->
                    if (frag != null && frag.isAdded) {
                        remove(frag)
                    }
                }
            }.commitAllowingStateLoss()
            fm.executePendingTransactions()
        }
        val fragmentTag = "Upload_${System.currentTimeMillis()}"
        val data = PopRouter.parseUriToBundle("")
        FragmentStack.showFragment(
            tag = fragmentTag,
            args = data,
            notify = true,
            clearBackStack = true
        ) {
            VotingListFragment.newInstance(data).apply {
                this@SheetLibPadTabFragment.showFragment(
                    R.id.right_fl_container,
                    this,
                    enterAnim = R.anim.anim_fragment_right_in,
                    exitAnim = R.anim.anim_fragment_left_out,
                    popEnterAnim = R.anim.anim_fragment_left_in,
                    popExitAnim = R.anim.anim_fragment_right_out
                )
            }
        }
    }

    private fun openQrScanner() {
        val tips = getString(R.string.scan_tips)
        // The scanner opens only from onGranted. No callback is given for a refusal, so in that
        // case nothing more happens here.
        PermissionHelper.requestCamera(requireActivity(), tips, object : PermissionHelper.PermissionListener {
            override fun onGranted(
                requestedPermission: List<String>,
                allPermissionsGranted: Boolean,
            ) {
                ARouter.getInstance()
                    .build("/pop/QRDecoder")
                    .navigation(requireActivity(), requestCode, DefaultNavigationCallback())
            }

        })
    }

}
