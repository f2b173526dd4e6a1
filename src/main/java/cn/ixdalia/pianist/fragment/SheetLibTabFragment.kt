/*
 * Fragment for a sheet-music library tab, built as one vertical list (binding.newSheetRv) whose
 * adapter carries an inflated header (free, hot, theme-row and category sections) and footer.
 * initViews inflates and wires views and adapters and leaves the screen in a loading state.
 * initData asks HomeViewModel to load the sheet tab for the last connected device. The
 * viewModel.sheet observer in initListeners then fills each section from the resulting SheetBean,
 * or shows the error view. The bind* methods use lateinit views and adapters assigned in
 * initViews, so initViews must run before any result is bound.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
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
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.HomeCategoryTabAdapter
import cn.ixdalia.pianist.adapter.HomeSheetHotAdapter2_0
import cn.ixdalia.pianist.adapter.HomeSheetNewAdapter2_0
import cn.ixdalia.pianist.adapter.SheetThemeLargeRowAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentTabSheetBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetBean
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import com.qmuiteam.qmui.layout.QMUIPriorityLinearLayout
import app.log.PermissionHelper
import app.log.PreferenceStore
import log.Logger
import navigation.DefaultNavigationCallback
import app.router.PopRouter
import app.util.StatusBarUtil
import app.util.dpToPx
import app.util.runSafely
import app.util.showToastFromActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Also acts as its own global-layout listener: bindListeners registers it on titleLl, and
 * onGlobalLayout unregisters it on the first callback.
 */
class SheetLibTabFragment : BaseVMFragment2_0<HomeViewModel, FragmentTabSheetBinding>(), ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var newSheetTv: TextView
    private lateinit var allSheetTitleTv: TextView

    private lateinit var freeRl: RelativeLayout
    private lateinit var hotRl: RelativeLayout
    private lateinit var newSheetRl: RelativeLayout
    private lateinit var freeIv: ImageView
    private lateinit var hotIv: ImageView

    private lateinit var allSheetTv: TextView
    private lateinit var freeSheetAdapter: HomeSheetHotAdapter2_0
    private lateinit var hotSheetAdapter: HomeSheetHotAdapter2_0
    private lateinit var twentyFourPianoAdapter: HomeSheetHotAdapter2_0
    private lateinit var newSheetAdapter: HomeSheetNewAdapter2_0
    private lateinit var categoryAdapter: HomeSheetHotAdapter2_0
    private lateinit var categoryTabAdapter: HomeCategoryTabAdapter
    private lateinit var themeLargeRowAdapter: SheetThemeLargeRowAdapter

    private var initialized = false

    private lateinit var headerView: View
    private lateinit var footerView: View

    private lateinit var freeRv: RecyclerView
    private lateinit var hotRv: RecyclerView
    private lateinit var categoryRv: RecyclerView
    private lateinit var tabRv: RecyclerView
    private lateinit var oneRowRv: RecyclerView

    private lateinit var freeTv: TextView
    private lateinit var hotTv: TextView

    /**
     * Read from preferences in initData and onResume, and passed to loadHomeTab so the tab loads
     * for that device.
     */
    private var lastConnectDevice = ""

    /**
     * Passed as the request code when the QR decoder route is opened from startQrScan.
     */
    private val qrRequestCode = 291
    private val themeBackgrounds = arrayOf(
        R.drawable.shape_theme_sheet_blue_bg,
        R.drawable.shape_theme_sheet_red_bg,
        R.drawable.shape_theme_sheet_green_bg,
        R.drawable.shape_theme_sheet_azure_blue_bg,
        R.drawable.shape_theme_sheet_orange_bg,
        R.drawable.shape_theme_sheet_purple_bg,
        R.drawable.shape_theme_sheet_brown_bg,
        R.drawable.shape_theme_sheet_dark_red_bg,
    )

    override fun onUserEvent(event: UserEvent) {
        refreshContent()

    }

    private fun bindRhythmSection(bean: SheetBean) {

        val grid = if (PNApp.symbol == "2") "9" else "15"
        // Create a list of items for the theme large row
        val themeLargeRowItems = listOf(
            SheetItem().apply {
                title = resources.getString(R.string.together_choose_rhythm)
                resIcon = R.drawable.img_rhythm_main
                resBg = R.drawable.img_rhythm_main_bg
                uri = "pianoabc://SheetAlbum?id=$grid"
            },
            SheetItem().apply {
                title = resources.getString(R.string.play_sing)
                resIcon = R.drawable.img_playsing_main
                resBg = R.drawable.img_playsing_main_bg
                uri = "pianoabc://SheetAlbum?id=14"
            },
            SheetItem().apply {
                title = resources.getString(R.string.key_24_title)
                resIcon = R.drawable.img_ch_key_main
                resBg = R.drawable.img_ch_key_main_bg
                uri = "pianoabc://Key24SheetsList"
            },
            SheetItem().apply {
                title = resources.getString(R.string.poem_title)
                resIcon = R.drawable.img_gushici_main
                resBg = R.drawable.img_gushici_main_bg
                uri = "pianoabc://SheetAlbum?id=19"
            }
        )

        Logger.log("Resource Setting resBg: ${themeLargeRowItems[0].resBg} |  resIcon: ${themeLargeRowItems[0].resIcon}")
        // The LiveData has no observer here; it only holds the list, so addAll receives the same
        // four items at once.
        val resultList = MutableLiveData<List<SheetItem>?>()
        resultList.value = themeLargeRowItems
        themeLargeRowAdapter.apply {
            // Clearing first makes each successful load replace the four entries instead of
            // appending another four.
            clear()
            addAll(resultList.value)
        }
    }

    /**
     * Tabs get every album, but the content row shows only the first album's sheets. For example,
     * albums [A, B] give tabs A and B, and the row shows A's sheets, or nothing if A has no
     * sheets. Null or empty albums clear both rows.
     */
    private fun bindCategorySection(bean: SheetBean) {
        val list = bean.albums?.items
        if (list.isNullOrEmpty()) {
            categoryTabAdapter.setNewData(emptyList())
            categoryAdapter.setNewData(emptyList())
        } else {
            categoryTabAdapter.setNewData(list)
            categoryAdapter.setNewData(list[0].sheets?.items ?: emptyList())
        }
    }

    private fun updateBannerHeight() {
        binding.statusHeightBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
    }

    @SuppressLint("SetTextI18n")
    private fun bindPlaceholder(bean: SheetBean) {
    }

    private fun refreshContent() {
    }

    private fun createTagView(): TextView {
        val lp = QMUIPriorityLinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = 2.dpToPx().toInt()
            marginStart = 2.dpToPx().toInt()
        }
        val tv = TextView(requireContext()).apply {
            layoutParams = lp
            gravity = Gravity.CENTER
            maxWidth = 140.dpToPx().toInt()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            setPadding(20.dpToPx().toInt(), 0, 16.dpToPx().toInt(), 0)
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_arrow_right_white)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawables(null, null, drawable, null)
            setCompoundDrawablePadding(20)
            lp.height = 36.dpToPx().toInt()
        }
        return tv
    }

    /**
     * attachToParent is false, so the root comes back detached instead of being added to container
     * here.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTabSheetBinding {
        return FragmentTabSheetBinding.inflate(inflater, container, false)
    }

    /**
     * Resolved through Koin's fragment extension, so the view model is scoped to this fragment.
     */
    override fun createViewModel(): HomeViewModel = getViewModel<HomeViewModel>()

    /**
     * Navigation to the QR decoder happens only inside onGranted, after the camera permission is
     * granted. The scan_tips string is passed as the request's message.
     */
    private fun startQrScan() {
        PermissionHelper.requestCamera(requireActivity(),
            resources.getString(R.string.scan_tips),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, always: Boolean) {
                    ARouter.getInstance().build("/pop/QRDecoder")
                        .navigation(requireActivity(), qrRequestCode, DefaultNavigationCallback())
                }
            })
    }

    /**
     * The free title and its click read bean.free. When free is null, the text becomes null and
     * navigate gets null uri and title. The items list goes to the adapter unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun bindFreeSection(bean: SheetBean) {
        val freeComposition = bean.free
        freeTv.text = freeComposition?.title
        freeTv.setOnClickListener {
            PopRouter.navigate(bean.free?.uri, bean.free?.title)
        }

        freeSheetAdapter.setNewData(bean.free?.items)
    }

    @SuppressLint("SetTextI18n")
    private fun bindHotSection(bean: SheetBean) {
        val hotComposition = bean.hot

        hotTv.text = hotComposition?.title
        // Unlike the free section, the click is attached to the whole hot container, not only its
        // title text.
        hotRl.setOnClickListener {
            PopRouter.navigate(bean.hot?.uri, bean.hot?.title)
        }

        hotSheetAdapter.setNewData(bean.hot?.items)
    }

    /**
     * The footer and allSheetTitleTv both lead to bean.all, while the newSheetRl header leads to
     * latest.more. allSheetTitleTv first shows latest.more.title, then is overwritten with
     * all.title when latest has items.
     */
    private fun bindNewSection(bean: SheetBean) {
        newSheetRl.visibility = View.VISIBLE
        allSheetTv.text = bean.all?.title
        footerView.setOnClickListener {
            PopRouter.navigate(bean.all?.uri, bean.all?.title)
        }
        newSheetTv.text = bean.latest?.title
        allSheetTitleTv.text = bean.latest?.more?.title
        newSheetRl.setOnClickListener {
            PopRouter.navigate(bean.latest?.more?.uri, bean.latest?.more?.title)
        }

        // When latest.items is null, setNewData is skipped and the list keeps whatever it showed
        // before.
        bean.latest?.items?.let { newSheetAdapter.setNewData(it) }
        // Null or empty latest items hide the "all" link. With at least one item it shows
        // all.title and navigates to all.uri.
        if (bean.latest?.items.isNullOrEmpty()) {
            allSheetTitleTv.visibility = View.GONE
        } else {
            allSheetTitleTv.visibility = View.VISIBLE
            allSheetTitleTv.text = bean.all?.title
            allSheetTitleTv.setOnClickListener {
                PopRouter.navigate(bean.all?.uri, bean.all?.title)
            }
        }
    }

    /**
     * Runs again on pull-to-refresh and on error reload. Each call resets needShowMoreSheetLl and
     * rereads the stored device before requesting data.
     */
    override fun initData() {
        PreferenceStore.getInstance().put("needShowMoreSheetLl", false)
        // The empty default gives "" when nothing was stored.
        lastConnectDevice =
            PreferenceStore.getInstance().get("last_connect_device", "")
        if (binding != null) {
            binding.setViewModel(viewModel)
        }
        // The screen is updated only through the viewModel.sheet observer in initListeners, not by
        // a return value here.
        viewModel.loadHomeTab(HomeViewModel.HomeTab.SheetTab, lastConnectDevice)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Removing itself on the first layout pass means this callback does no work beyond
     * unregistering.
     */
    override fun onGlobalLayout() {
        binding.titleLl.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Rereading the device here lets the next refresh use a device connected while the fragment
     * was paused.
     */
    override fun onResume() {
        super.onResume()
        binding.bleStateIv.refreshState()
        lastConnectDevice =
            PreferenceStore.getInstance().get("last_connect_device", "")
    }

    /**
     * Header and footer are inflated with a null parent, so their root layout params from XML are
     * not applied. They are later attached to newSheetAdapter, making the whole page one scrolling
     * list.
     */
    override fun initViews() {
        headerView = LayoutInflater.from(context)
            .inflate(R.layout.layout_fragment_tab_sheet_header, null)
        footerView = LayoutInflater.from(context)
            .inflate(R.layout.layout_fragment_tab_sheet_footer, null)
        allSheetTv = footerView.findViewById(R.id.all_sheet_tv)
        freeRl = headerView.findViewById(R.id.free_rl)
        hotRl = headerView.findViewById(R.id.hot_rl)
        newSheetRl = headerView.findViewById(R.id.new_sheet_rl)
        allSheetTitleTv = headerView.findViewById(R.id.all_sheet_title_tv)
        freeIv = headerView.findViewById(R.id.free_iv)
        hotIv = headerView.findViewById(R.id.hot_iv)
        freeTv = headerView.findViewById(R.id.free_tv)
        hotTv = headerView.findViewById(R.id.hot_tv)
        newSheetTv = headerView.findViewById(R.id.new_sheet_tv)
        allSheetTitleTv = headerView.findViewById(R.id.all_sheet_title_tv)
        freeRv = headerView.findViewById(R.id.free_rv)
        freeSheetAdapter = HomeSheetHotAdapter2_0()
        freeRv.adapter = freeSheetAdapter
        freeRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        hotRv = headerView.findViewById(R.id.hot_rv)
        hotSheetAdapter = HomeSheetHotAdapter2_0()
        hotRv.adapter = hotSheetAdapter
        hotRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)


        twentyFourPianoAdapter = HomeSheetHotAdapter2_0()
        themeLargeRowAdapter = SheetThemeLargeRowAdapter()

        themeLargeRowAdapter
            .setItemClickListener { _, sheetItem ->
                PopRouter.navigate(sheetItem.uri, sheetItem.title)
            }

        oneRowRv = headerView.findViewById(R.id.one_row_rv)
        // Two columns, so the four theme entries lay out as a 2×2 grid.
        oneRowRv.layoutManager = ScrollGridLayoutManager(requireContext(), 2)
        oneRowRv.adapter = themeLargeRowAdapter
        oneRowRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // With two items per row, parity picks the column: positions 0 and 2 get 8dp on
                // the right, and 1 and 3 get 8dp on the left. That leaves a 16dp gap between
                // columns and none at the outer edges.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = 8.dpToPx().toInt()
                } else {
                    outRect.left = 8.dpToPx().toInt()
                }
            }
        })

        tabRv = headerView.findViewById(R.id.tab_rv)
        categoryTabAdapter = HomeCategoryTabAdapter()
        tabRv.adapter = categoryTabAdapter
        tabRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        categoryRv = headerView.findViewById(R.id.category_rv)
        categoryAdapter = HomeSheetHotAdapter2_0()
        categoryRv.adapter = categoryAdapter
        categoryRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)


        binding.newSheetRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        newSheetAdapter = HomeSheetNewAdapter2_0()
        binding.newSheetRv.adapter = newSheetAdapter

        // Header and footer ride inside the vertical list, so they scroll with the latest sheets,
        // not above them.
        newSheetAdapter.setHeaderView(headerView)
        newSheetAdapter.setFooterView(footerView)
        // Starting state: loading view shown and content hidden until the observer receives a
        // success.
        binding.emptyView.visibility = View.VISIBLE
        binding.smartRefreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        bindListeners()
        refreshContent()
    }

    /**
     * Item clicks in the horizontal rows and the latest list navigate with the item's uri only.
     * Section titles, by contrast, also pass a title.
     */
    private fun bindListeners() {
        freeSheetAdapter.setOnItemClickListener { adapter, view, position ->
            PopRouter.navigate((adapter.getItem(position) as SheetItem?)?.uri)
        }
        hotSheetAdapter.setOnItemClickListener { adapter, view, position ->
            PopRouter.navigate((adapter.getItem(position) as SheetItem?)?.uri)
        }
        twentyFourPianoAdapter.setOnItemClickListener { adapter, view, position ->
            PopRouter.navigate((adapter.getItem(position) as SheetItem?)?.uri)
        }
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            PopRouter.navigate((adapter.getItem(position) as SheetItem?)?.uri)
        }
        categoryTabAdapter.setOnItemClickListener { adapter, view, position ->
            PopRouter.navigate((adapter.getItem(position) as SheetItem?)?.uri)
        }
        // Pull-to-refresh reruns initData. The observer calls finishRefresh for every result,
        // which ends the spinner.
        binding.smartRefreshLayout.setOnRefreshListener { refreshLayout -> initData() }
        binding.titleLl.viewTreeObserver.addOnGlobalLayoutListener(this)
        // Reload puts the screen back into the same loading state initViews sets, then requests
        // data again.
        binding.emptyView.setOnErrorReloadClick {

            binding.emptyView.visibility = View.VISIBLE
            binding.smartRefreshLayout.visibility = View.GONE
            binding.emptyView.showLoading()
            initData()
        }
        // Hides the AI tip and records looked_ai_module as true in preferences.
        binding.aiRl.setOnClickListener {
            binding.layoutAiTip.visibility = View.GONE
            PreferenceStore.getInstance().put("looked_ai_module", true)
        }
        binding.searchRl.setOnClickListener {
            ARouter.getInstance().build("/pop/Search")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        binding.voteAndUploadIv.setOnClickListener {
            ARouter.getInstance().build("/pop/VotingList")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        newSheetAdapter.setOnItemClickListener { adapter, view, position ->
            PopRouter.navigate((adapter.getItem(position) as SheetItem?)?.uri)
        }
        binding.scanIv.setOnClickListener { startQrScan() }

    }

    /**
     * Observing with viewLifecycleOwner stops updates once the view is destroyed. finishRefresh
     * runs first for every result type, including the empty else branch.
     */
    override fun initListeners() {
        viewModel.sheet.observe(viewLifecycleOwner) { result ->
            binding.smartRefreshLayout.finishRefresh()
            when (result) {
                is Result.Success -> {
                    runSafely {
                        // Each section reads its own part of the same SheetBean: free, hot, latest
                        // and all, and albums. bindRhythmSection ignores it.
                        bindFreeSection(result.data)
                        bindPlaceholder(result.data)
                        bindHotSection(result.data)

                        bindRhythmSection(result.data)
                        bindNewSection(result.data)
                        bindCategorySection(result.data)


                    }
                    // Content becomes visible only after a success, replacing the loading or error
                    // view.
                    binding.emptyView.visibility = View.GONE
                    binding.smartRefreshLayout.visibility = View.VISIBLE
                }

                is Result.Error -> {
                    // The error view's reload click, set in bindListeners, restarts loading. The
                    // toast shows the exception's message.
                    binding.emptyView.visibility = View.VISIBLE
                    binding.smartRefreshLayout.visibility = View.GONE
                    binding.emptyView.showError()
                    requireActivity()?.showToastFromActivity(result.exception.message)
                }

                else -> {

                }
            }
        }
    }
}
