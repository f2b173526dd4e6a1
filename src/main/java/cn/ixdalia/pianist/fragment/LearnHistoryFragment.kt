/*
 * Shows a user's learning-history page: a profile header with practice statistics, three tabbed
 * child lists, and an image that can be shared. The fragment is built by newInstance, and initData
 * reads its arguments, so initData must run before setupTabs, which uses typeAdapter and userId.
 * initViews requests the viewer's user info and the page's timeline. initListeners renders each
 * timeline result, and the owner-only buttons are set from whichever of the two results arrives
 * last. Sharing draws three views into bitmaps, stacks them with combineVertically, saves the
 * result off the main thread and passes the file to the system chooser.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import dialog.LoadingDialog
import app.dialog.OnTabSelectListener
import app.dialog.SharePopupDialog
import log.Logger
import app.log.BitmapFileSaver
import app.util.dismissSafely
import app.util.dpToPx
import app.util.loadUrl
import app.util.runSafely
import app.util.setDigitSpanText
import app.util.showToastIfNotEmpty
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.BaseLearnHistoryTypeFragmentAdapter
import cn.ixdalia.pianist.adapter.HeaderAndFooterWrapper
import cn.ixdalia.pianist.adapter.UserTimeLineAdapter
import cn.ixdalia.pianist.databinding.ActivityLearnHistoryBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TimeLineNode
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import com.google.android.material.appbar.AppBarLayout
import fragment.FragmentStack
import fragment.TaggedFragment
import image.QrCodeEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.DefaultNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import kotlin.math.abs

class LearnHistoryFragment : BaseVMFragment2_0<SheetViewModel, ActivityLearnHistoryBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener, TaggedFragment {

    companion object {
        /**
         * Puts tag, userId and title into the arguments bundle; initData reads them with
         * requireArguments, which throws if the fragment was created without arguments.
         */
        fun newInstance(tag: String, userId: String, title: String): LearnHistoryFragment {
            val fragment = LearnHistoryFragment()
            val args = Bundle()
            args.putString("tag", tag)
            args.putString("userId", userId)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Bundle.getString can return null, so every load passes userId ?: "" and never passes null.
     */
    private var userId: String? = ""
    private lateinit var timeLineAdapter: UserTimeLineAdapter
    private var typeAdapter: BaseLearnHistoryTypeFragmentAdapter? = null
    /**
     * Key passed to FragmentStack.removeFragment when the view is destroyed.
     */
    private var tag: String? = ""
    /**
     * Inflated with no parent and never attached in this code, so it has no size until
     * captureViewBitmap measures it; renderQrCode fills it on each successful load.
     */
    private lateinit var qrLayout: View
    /**
     * Lazy because the dialog needs a context, which exists only once the fragment is attached; it
     * is created on the first tap of the more button.
     */
    private val sharePopup: SharePopupDialog by lazy {
        SharePopupDialog(requireContext())
    }

    /**
     * Id of the signed-in viewer, set by the userInfo observer; until then it stays empty, so
     * showOwnerActions treats the page as another user's.
     */
    private var currentUserId: String = ""
    /**
     * LOGIN_REFRESH reloads page 1 of the same user's timeline; REPLACE_HOST and every other event
     * leave the page unchanged.
     */
    override fun onUserEvent(event: UserEvent) {
        when (event.msg) {
            UserEvent.REPLACE_HOST -> {
                return
            }

            UserEvent.LOGIN_REFRESH -> {
                viewModel.loadUserPage(userId ?: "", 1)
            }

            else -> {}
        }
    }

    override fun initData() {
        typeAdapter = BaseLearnHistoryTypeFragmentAdapter(childFragmentManager, lifecycle)
        tag = requireArguments().getString("tag")
        userId = requireArguments().getString("userId")
        timeLineAdapter = UserTimeLineAdapter()
        HeaderAndFooterWrapper(timeLineAdapter)
        val inflater = LayoutInflater.from(requireContext())
        qrLayout = inflater.inflate(R.layout.share_foot_item_layout, null)
        qrLayout.visibility = View.INVISIBLE
        // 创建截屏专用的容器布局
        screenshotContainer = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        binding.titleRl.viewTreeObserver.addOnGlobalLayoutListener(this)
        // The title bar starts fully transparent with white text; the app bar offset listener
        // raises the alpha as the header collapses.
        binding.titleRl.setBackgroundColor(Color.argb(0, 255, 255, 255))
        binding.titleTv.setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.white
            )
        )
        // Starts in the loading state with the content hidden; only a Success result from
        // userTimeLine swaps them.
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        bindClickListeners()
    }

    override fun onDestroyView() {
        // Unregisters the global layout listener added in initData before super.onDestroyView,
        // while the binding is still read here.
        binding.titleRl.viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
        FragmentStack.removeFragment(tag)
    }

    private fun bindClickListeners() {
        binding.backIv.setOnClickListener {
            navigateBack()
        }
        binding.refreshLayout.setOnRefreshListener { }
        // Retry resets the page to the loading state and reruns both requests that initViews
        // makes, so both the owner check and the content are computed again.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            binding.emptyView.showLoading()
            getViewModel<UserViewModel>().getUserInfo()
            viewModel.loadUserPage(userId ?: "", 1)
        }
        binding.imgShare.setOnClickListener {
            shareCombinedViews()
        }
        // The listener is set again on each tap and replaces the previous one. Index 0 shares the
        // stacked image, and index 1 opens the report screen with this page's userId.
        binding.moreIv.setOnClickListener {
            sharePopup.setOnItemSelectListener { index ->
                when (index) {
                    0 -> {
                        shareCombinedViews()
                    }
                    1 -> {
                        ARouter.getInstance().build("/pop/ReportUserActivity")
                            .with(Bundle().apply {
                                putString("userId", userId)
                            }).navigation(requireContext(), DefaultNavigationCallback())
                    }
                    else -> {

                    }
                }
            }
            sharePopup.show()
        }
        // progress = |verticalOffset| / totalScrollRange. With a range of 400, an offset of -100
        // gives 0.25 and an alpha of 63, and -400 gives 255. The title bar, status bar and title
        // text fade together. If the range is 0 and the offset is 0, the float division yields
        // NaN, whose toInt() is 0, so the bar stays transparent.
        binding.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbarLayout, verticalOffset ->
            val totalScrollRange = appbarLayout.totalScrollRange

            val progress = abs(verticalOffset.toFloat()) / totalScrollRange

            val alpha = (progress * 255).toInt()

            binding.titleRl.setBackgroundColor(Color.argb(alpha, 18, 18, 20))
            requireActivity().window.statusBarColor = Color.argb(alpha, 18, 18, 20)

            // 设置文字颜色也随之变化
            binding.titleTv.setTextColor(Color.argb(alpha, 255, 255, 255))
        })
    }


    @SuppressLint("SetTextI18n")
    private fun renderTimeLineNodes(nodeSize: Int, nodes: List<TimeLineNode>) {
    }

    private fun bindQrCode(view: View, data: UserTimeLineBean) {
    }

    /**
     * Encodes the share link as a QR bitmap 60dp square and writes the share title and description
     * into the footer that is later captured for sharing.
     */
    private fun renderQrCode(qrLayout: View, data: UserTimeLineBean) {
        runSafely {
            val linkUrl = data.shareContent.link
            val bitmap = QrCodeEncoder.encode(
                linkUrl, dpToPx(60).toInt(), dpToPx(60).toInt()
            )
            qrLayout.findViewById<ImageView>(R.id.qr_code_iv).setImageBitmap(bitmap)
            qrLayout.findViewById<TextView>(R.id.qr_title_tv).text = data.shareContent.title
            qrLayout.findViewById<TextView>(R.id.qr_sub_title_tv).text = data.shareContent.desc
        }
    }

    /**
     * The width is the widest input and the height is the sum of the three heights. For 1080x600,
     * 1080x900 and 1080x300 the result is 1080x1800. Each bitmap is drawn at x=0, so a narrower
     * one leaves a transparent strip on its right. All three inputs are recycled, so the caller
     * must not use them afterwards.
     */
    private fun combineVertically(
        topBitmap: Bitmap,
        middleBitmap: Bitmap,
        bottomBitmap: Bitmap
    ): Bitmap {
        val totalWidth =
            maxOf(topBitmap.width, middleBitmap.width, bottomBitmap.width)
        val totalHeight = topBitmap.height + middleBitmap.height + bottomBitmap.height
        // 使用 ARGB_8888 配置创建 Bitmap
        val combinedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)
        // 绘制顶部图片
        canvas.drawBitmap(topBitmap, 0f, 0f, null)
        // 绘制中间图片
        canvas.drawBitmap(
            middleBitmap,
            0f, topBitmap.height.toFloat(), null
        )
        // 绘制底部图片
        canvas.drawBitmap(
            bottomBitmap,
            0f, (topBitmap.height + middleBitmap.height).toFloat(), null
        )
        topBitmap.recycle()
        middleBitmap.recycle()
        bottomBitmap.recycle()
        return combinedBitmap
    }

    private lateinit var headerView: View
    override fun onGlobalLayout() {
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityLearnHistoryBinding {
        return ActivityLearnHistoryBinding.inflate(inflater, container, false)
    }

    /**
     * The user observer recomputes the owner buttons only when a timeline Success is already
     * present. The timeline observer covers the opposite order, so the buttons end up correct
     * whichever response arrives first.
     */
    override fun initViews() {
        setupTabs()
        val userViewModel = getViewModel<UserViewModel>()
        userViewModel.userInfo.observe(viewLifecycleOwner) { user: UserBean? ->
            if (user != null) {
                currentUserId = user.id
                (viewModel.userTimeLine.value as? Result.Success<UserTimeLineBean>)?.let { showOwnerActions(it.data.user.id) }
            }
        }
        userViewModel.getUserInfo()
        viewModel.loadUserPage(userId ?: "", 1)

    }

    /**
     * The owner sees only the direct share icon; any other viewer sees only the more menu, which
     * holds share and report.
     */
    private fun showOwnerActions(pageUserId: String?) {
        val isOwner = currentUserId == pageUserId
        binding.imgShare.visibility = if (isOwner) View.VISIBLE else View.GONE
        binding.moreIv.visibility = if (isOwner) View.GONE else View.VISIBLE
    }

    /**
     * Each Success rewrites the whole header. The resumes fields are read null-safely, so a result
     * without resumes clears those texts instead of throwing.
     */
    override fun initListeners() {
        viewModel.userTimeLine.observe(viewLifecycleOwner) { result ->
            Logger.info("userTimeLine ------------>请求成功")
            when (result) {
                is Result.Success<UserTimeLineBean> -> {
                    binding.tvUserName.text = result.data.user.nickname
                    binding.userIv.loadUrl(result.data.user.avatar,R.drawable.icon_avatar_default)
                    binding.tvTime.text = result.data.resumes?.startStr
                    result.data.resumes?.let {
                        binding.tvPracticeHours.setDigitSpanText(
                            it.playHours,
                            32
                        )
                        binding.tvPracticeDays.setDigitSpanText(
                            it.playDays,
                            32
                        )
                    }
                    binding.tvHighestScore.text = result.data.resumes?.highestScore
                    binding.tvLearnedTracks.text = result.data.resumes?.rightHandCount
                    binding.tvAccumulatedCount.text = result.data.resumes?.bothHandCount
                    binding.tvHighestLevel.text = result.data.resumes?.highestLevel
                    renderQrCode(qrLayout, result.data)
                    // Share is offered only on the viewer's own page. Other users' pages get the
                    // more menu with share and report. currentUserId is filled asynchronously, and
                    // while it is still empty the page is treated as another user's; the user
                    // observer sets both buttons again once it arrives.
                    showOwnerActions(result.data.user.id)
                    binding.emptyView.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                    binding.emptyView.showError()
                    showToastIfNotEmpty(result.exception.message)
                }
            }
        }
    }

    /**
     * Adds three child fragments of types 1, 2 and 3 for the same user, in the same order as the
     * three tab titles. viewPager and tabLayout are nullable in the binding, so those steps are
     * skipped when the views are absent.
     */
    private fun setupTabs() {
        val titles = arrayOf(
            getString(R.string.learn_log_tab_good_title),
            getString(R.string.learn_log_tab_score_record_title),
            getString(R.string.learn_log_tab_other_record_title)
        )
        binding.viewPager?.adapter = typeAdapter
        typeAdapter?.addFragment(BaseLearnHistoryTypeFragment.newInstance(1,userId ?: ""))
        typeAdapter?.addFragment(BaseLearnHistoryTypeFragment.newInstance(2,userId ?: ""))
        typeAdapter?.addFragment(BaseLearnHistoryTypeFragment.newInstance(3,userId ?: ""))
        binding.tabLayout?.let {
            it.setShowStar(false)
            it.setViewPager(binding.viewPager, titles)
            it.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    when (position) {
                        0 -> {
                            selectedTabIndex = 0
                        }

                        1 -> {
                            selectedTabIndex = 1
                        }

                        2 -> {
                            selectedTabIndex = 2
                        }
                    }

                }

                override fun onTabReselect(position: Int) {
                }
            }
            )
        }
    }

    private lateinit var screenshotContainer: LinearLayout
    private var selectedTabIndex = 0

    /**
     * A view that has not been laid out is measured at exactly the coordinator's width with
     * unbounded height, then laid out at its natural size. heightRatio keeps a slice from the top:
     * a 1600 px view at 0.5 yields 800 px. Any exception returns null; for example, a zero width
     * or a zero crop height makes createBitmap throw, and the share is then abandoned.
     */
    private fun captureViewBitmap(view: View, heightRatio: Float = 1f): Bitmap? {
        return try {
            // 强制测量和布局确保View有尺寸
            if (view.width <= 0 || view.height <= 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(binding.coordinator.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }

            // 获取View的完整尺寸（无论是否可见）
            val viewWidth = view.width
            val viewHeight = view.height
            // 根据比例计算截取的高度
            val cropHeight = (viewHeight * heightRatio).toInt()
            // 创建完整尺寸的bitmap
            val fullBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(fullBitmap)
            // 直接绘制整个View，无论当前是否显示
            view.draw(canvas)

            // 如果比例小于1，对bitmap进行裁剪
            val result = if (heightRatio < 1f) {
                // 从顶部开始裁剪指定的高度
                val croppedBitmap = Bitmap.createBitmap(
                    fullBitmap,
                    0,
                    0,
                    viewWidth,
                    cropHeight
                )
                // 清理原始bitmap避免内存泄漏
                fullBitmap.recycle()
                Logger.info("View bitmap裁剪完成: ${view.javaClass.simpleName}, 原始尺寸: ${viewWidth}x${viewHeight}, 裁剪后: ${viewWidth}x${cropHeight}, 比例: $heightRatio")
                croppedBitmap
            } else {
                Logger.info("View bitmap获取完成: ${view.javaClass.simpleName}, 尺寸: ${viewWidth}x${viewHeight}")
                fullBitmap
            }
            result
        } catch (e: Exception) {
            Logger.error("获取View bitmap失败: ${e}")
            null
        }
    }

    /**
     * Writing the file runs on the IO dispatcher, so the main-thread coroutine in
     * shareCombinedViews suspends here instead of blocking.
     */
    private suspend fun saveBitmapToFile(bitmap: Bitmap): File {
        return withContext(Dispatchers.IO) {
            BitmapFileSaver.save(requireContext(), bitmap)
        }
    }

    /**
     * The file is exposed through FileProvider under the authority "<packageName>.provider".
     * getUriForFile throws if no provider with that authority covers the file's location. The read
     * grant lets the chosen app open the URI. Failures are only logged, so the user sees nothing.
     */
    private fun shareImageFile(file: File) {
        try {
            // 创建分享Intent，使用系统分享弹窗
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                flags = Intent.FLAG_ACTIVITY_NEW_TASK  // 添加这个标志
                type = "image/*"
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.provider",
                    file
                )
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // 启动系统分享弹窗
            startActivity(Intent.createChooser(shareIntent, "分享到"))
        } catch (e: Exception) {
            Logger.error("系统分享时发生异常: $e")
        }
    }

    /**
     * Lazy for the same reason as sharePopup: it needs the fragment's context.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    /**
     * Runs on the main dispatcher because capturing calls measure, layout and draw on views; only
     * the file write moves to IO. The order is the header, then the top half of the pager's
     * current content, then the QR footer. If any capture returns null, the dialog closes without
     * a message.
     */
    private fun shareCombinedViews() {
        loadingDialog.show()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // 创建截屏专用的容器布局
                LinearLayout(requireActivity()).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = ViewGroup.LayoutParams(
                        binding.coordinator.width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                val layoutView = binding.layoutScreenShort
                val bitmap1 = captureViewBitmap(layoutView)
                val bitmap2 =
                    captureViewBitmap(binding.viewPager, 0.5f)
                val bitmap3 = captureViewBitmap(qrLayout)
                if (bitmap1 != null && bitmap2 != null && bitmap3 != null) {
                    // 垂直拼接三个bitmap
                    val combinedBitmap = combineVertically(
                        bitmap1,
                        bitmap2,
                        bitmap3
                    )
                    val savedFile = saveBitmapToFile(combinedBitmap)
                    // The dialog is dismissed before the chooser opens so it is not left showing
                    // behind the share sheet.
                    loadingDialog.dismissSafely(requireActivity())
                    shareImageFile(savedFile)
                }else{
                    loadingDialog.dismissSafely(requireActivity())
                }
            } catch (e: Exception) {
                Logger.error("分享三View组合时发生异常: $e")
                // activity?.let is used here instead of requireActivity because the fragment may
                // have detached while the work ran, and requireActivity would throw inside the
                // handler.
                activity?.let { loadingDialog.dismissSafely(it) }
            }
        }
    }
}
