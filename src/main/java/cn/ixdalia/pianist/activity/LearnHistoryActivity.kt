/*
 * Shows one user's learning-history page: a header of practice stats, three tabbed record lists,
 * and actions to share the page as an image or, on someone else's page, to share or report.
 * setupViews reads the target userId, builds the tabs and requests both the signed-in user's info
 * and timeline page 1. setupData then routes each timeline result into onTimelineResult, which
 * fills the header and the share footer. The signed-in id held in currentUserId decides whether
 * the direct share button or the more menu is shown. Sharing stacks captures of the header, the
 * top half of the pager and the detached QR footer into one bitmap, saves it off the main thread
 * and hands it to the system chooser. qrLayout is lateinit and set in setupListeners, so it must
 * exist before any successful timeline result or share attempt.
 */
package cn.ixdalia.pianist.activity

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

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.BaseLearnHistoryTypeFragmentAdapter
import cn.ixdalia.pianist.databinding.ActivityLearnHistoryBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.fragment.BaseLearnHistoryTypeFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TimeLineNode
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.UserTimeLineBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import com.google.android.material.appbar.AppBarLayout

import java.io.File

import app.util.dismissSafely
import app.util.dpToPx
import app.util.fitDigitSpans
import app.util.fitTextSize
import app.util.loadUrl
import app.util.runSafely
import app.util.showToastFromActivity

import image.QrCodeEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import log.Logger

import navigation.DefaultNavigationCallback

import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.log.BitmapFileSaver

import dialog.LoadingDialog
import app.dialog.OnTabSelectListener
import app.dialog.SharePopupDialog

/**
 * ARouter registers this screen under this path, and the report screen is opened by path in the
 * same way from onMoreOptionSelected.
 */
@Route(path = "/pop/UserTimeline")
class LearnHistoryActivity : BaseVMActivity2_0<SheetViewModel, ActivityLearnHistoryBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Inflated with no parent and never added to the window, so captureViewBitmap has to measure
     * and lay it out before drawing it into the share image.
     */
    private lateinit var qrLayout: View
    /**
     * Id of the user whose history is shown, taken from the "userId" extra; it may be null, and
     * each caller passes "" in its place.
     */
    private var userId: String? = ""
    /**
     * Id of the signed-in user; it stays empty until UserViewModel delivers user info through
     * updateCurrentUserId.
     */
    private var currentUserId: String = ""
    /**
     * Created on the first tap of the more button; the same dialog instance is reused after that.
     */
    private val moreOptionsDialog by lazy {
        SharePopupDialog(this)
    }

    /**
     * Built at field initialisation from the activity's fragment manager and lifecycle; setupTabs
     * fills it with the three pages.
     */
    private var pagerAdapter: BaseLearnHistoryTypeFragmentAdapter =
        BaseLearnHistoryTypeFragmentAdapter(supportFragmentManager, lifecycle)
    /**
     * Holds the tab position from 0 to 2, updated only when a tab is reselected.
     */
    private var tabIndex = 0

    /**
     * Shown while the share image is built; every path through shareThreeViewsCombined dismisses
     * it.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private lateinit var shareContainer: LinearLayout

    /**
     * REPLACE_HOST closes the screen, and LOGIN_REFRESH asks again for timeline page 1 of the same
     * user, with a null id becoming "".
     */
    override fun onUserEvent(event: UserEvent) {
        when (event.msg) {
            UserEvent.REPLACE_HOST -> {
                finish()
            }

            UserEvent.LOGIN_REFRESH -> {
                viewModel.loadUserPage(this.userId ?: "", 1)
            }
        }
    }

    override fun isBackgroundEnabled(): Boolean = false

    /**
     * 纵向合并三个bitmap
     */
    private fun mergeVertically(topBitmap: Bitmap, middleBitmap: Bitmap, bottomBitmap: Bitmap): Bitmap {
        // The result is as wide as the widest input and as tall as all three together; narrower
        // inputs sit at the left edge. For heights 400, 300 and 150 the total is 850, with the
        // middle drawn at y=400 and the bottom at y=700.
        val width = maxOf(topBitmap.width, middleBitmap.width, bottomBitmap.width)
        val totalHeight = topBitmap.height + middleBitmap.height + bottomBitmap.height

        val combinedBitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        canvas.drawBitmap(topBitmap, 0f, 0f, null)
        canvas.drawBitmap(middleBitmap, 0f, topBitmap.height.toFloat(), null)
        canvas.drawBitmap(bottomBitmap, 0f, (topBitmap.height + middleBitmap.height).toFloat(), null)

        // All three inputs are recycled, so callers must not touch them afterwards; only the
        // returned bitmap stays usable.
        topBitmap.recycle()
        middleBitmap.recycle()
        bottomBitmap.recycle()

        return combinedBitmap
    }

    @SuppressLint("SetTextI18n")
    private fun onTimelineLoaded(
        totalCompletedPiece: Int,
        userNoteEvaList: List<TimeLineNode>
    ) {
    }

    override fun createBinding(): ActivityLearnHistoryBinding =
        ActivityLearnHistoryBinding.inflate(layoutInflater)

    override fun getLayoutId(): Int = R.layout.activity_learn_history

    override fun createViewModel(): SheetViewModel = getViewModel()

    /**
     * 获取View的bitmap
     * @param view 要截取的View
     * @param heightRatio 高度比例，默认为1:1，可以设置为1:2等比例截图
     */
    private fun captureViewBitmap(view: View, heightRatio: Float = 1f): Bitmap? {
        return try {
            // A view that has no size yet, such as the detached qrLayout, is measured at exactly
            // the coordinator's width with unbounded height and then laid out at that measured
            // size.
            if (view.width <= 0 || view.height <= 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(binding.coordinator.width,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            val width = view.width
            val height = view.height
            // The full view is drawn first and its top part is then copied; a 1200 px tall view
            // with a ratio of 0.5 gives a crop 600 px tall.
            val croppedHeight = (height * heightRatio).toInt()
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            
            // Only ratios below 1 crop; a ratio of 1 or more returns the full-height bitmap
            // unchanged.
            val finalBitmap = if (heightRatio < 1f) {
                val croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, croppedHeight)
                bitmap.recycle()
                Logger.debug("View bitmap裁剪完成: ${view.javaClass.simpleName}, 原始尺寸: ${width}x${height}, 裁剪后: ${width}x${croppedHeight}, 比例: $heightRatio")
                croppedBitmap
            } else {
                Logger.debug("View bitmap获取完成: ${view.javaClass.simpleName}, 尺寸: ${width}x${height}")
                bitmap
            }
            
            finalBitmap
        } catch (e: Exception) {
            Logger.error("获取View bitmap失败: $e")
            null
        }
    }

    private suspend fun saveBitmapToFile(bitmap: Bitmap): File {
        // The file write runs on the IO dispatcher, and the caller stays suspended until the saved
        // File comes back.
        return withContext(Dispatchers.IO) {
            BitmapFileSaver.save(this@LearnHistoryActivity, bitmap)
        }
    }

    private fun bindUserAvatar(
        view: View,
        bean: UserTimeLineBean
    ) {
        // The default avatar drawable is passed to loadUrl along with the avatar URL.
        view.findViewById<ImageView>(R.id.avatar_iv).loadUrl(
            bean.user.avatar,
            R.drawable.icon_avatar_default
        )
        val vipIv = view.findViewById<ImageView>(R.id.vip_iv)
        // A vip_level of 1 selects the VIP badge and 2 the SVIP badge; other positive levels keep
        // whatever drawable the view already holds.
        if (bean.user.vip_level > 0) {
            vipIv.visibility = View.VISIBLE
            if (bean.user.vip_level == 1) {
                vipIv.setImageResource(R.drawable.icon_vip)
            } else if (bean.user.vip_level == 2) {
                vipIv.setImageResource(R.drawable.icon_svip)
            }
        } else {
            vipIv.visibility = View.VISIBLE
        }
    }

    override fun setupViews() {
        // userId must be read before setupTabs, because every tab fragment is created with it.
        userId = intent.getStringExtra("userId")
        setupTabs()
        getViewModel<UserViewModel>().apply {
            // The observer is attached before getUserInfo is called so that the response reaches
            // updateCurrentUserId.
            userInfo.observe(this@LearnHistoryActivity) { updateCurrentUserId(it) }
            getUserInfo()
        }
        // The timeline is requested in parallel with user info; whichever arrives second settles
        // which buttons are visible.
        viewModel.loadUserPage(this.userId ?: "", 1)
    }

    override fun setupListeners() {
        // The footer starts out INVISIBLE and is used only as a source for the share capture.
        qrLayout = LayoutInflater.from(this).inflate(R.layout.share_foot_item_layout, null)
        qrLayout.visibility = View.INVISIBLE
        shareContainer = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Registers this activity, through its onGlobalLayout, for layout passes of the title bar.
        binding.titleRl.viewTreeObserver.addOnGlobalLayoutListener(this)
        binding.titleTv.setTextColor(ContextCompat.getColor(this, R.color.white))
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        // The page shows the loading state until the first timeline result replaces it with
        // content or an error.
        binding.emptyView.showLoading()
        bindClickListeners()
    }

    private fun showShareQrCode(qrLayout: View, bean: UserTimeLineBean) {
        runSafely {
            // The share link is encoded as a 60 dp square QR bitmap, converted to pixels, and
            // placed with the share title and description in the footer.
            qrLayout.findViewById<ImageView>(R.id.qr_iv).setImageBitmap(
                QrCodeEncoder.encode(
                    bean.shareContent.link, 60.dpToPx().toInt(), 60.dpToPx().toInt()
                )
            )
            qrLayout.findViewById<TextView>(R.id.qr_title_tv).text = bean.shareContent.title
            qrLayout.findViewById<TextView>(R.id.qr_sub_title_tv).text = bean.shareContent.desc
        }
    }

    private fun setupTabs() {
        // The title order matches the fragment types added below, so tab 0 shows type 1, tab 1
        // type 2 and tab 2 type 3.
        val titles = arrayOf(
            getString(R.string.learn_log_tab_good_title),
            getString(R.string.learn_log_tab_score_record_title),
            getString(R.string.learn_log_tab_other_record_title)
        )
        // viewPager is nullable in the binding, and the safe call skips the adapter when it is
        // absent.
        binding.viewPager?.adapter = pagerAdapter

        pagerAdapter.addFragment(
            BaseLearnHistoryTypeFragment.newInstance(
                1,
                userId ?: ""
            )
        )
        pagerAdapter.addFragment(
            BaseLearnHistoryTypeFragment.newInstance(
                2,
                userId ?: ""
            )
        )
        pagerAdapter.addFragment(
            BaseLearnHistoryTypeFragment.newInstance(
                3,
                userId ?: ""
            )
        )

        // 绑定标签栏与ViewPager2
        binding.tabLayout?.apply {
            setShowStar(false)
            // Connects the tab bar to the pager, with titles matched to pages by index.
            setViewPager(
                binding.viewPager,
                titles
            )
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                }

                // tabIndex changes only on reselection; a plain selection runs the empty
                // onTabSelect.
                override fun onTabReselect(position: Int) {
                    when (position) {
                        0 -> {
                            tabIndex = 0
                        }

                        1 -> {
                            tabIndex = 1
                        }

                        2 -> {
                            tabIndex = 2
                        }
                    }
                }
            })
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange.toFloat()
        // The offset is negative while collapsing, so its absolute value over the scroll range
        // gives a fraction from 0 to 1. With a range of 300 and an offset of -150, the factor is
        // 0.5 and alpha is 127.
        val factor = Math.abs(verticalOffset.toFloat()) / range
        val alpha = (255 * factor).toInt()
        // The title bar and the status bar share one dark colour so they fade in together, while
        // the title text fades in to white at the same rate.
        binding.titleRl.setBackgroundColor(Color.argb(alpha, 0x12, 0x12, 0x14))
        window.statusBarColor = Color.argb(alpha, 0x12, 0x12, 0x14)
        binding.titleTv.setTextColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF))
    }

    override fun onGlobalLayout() {
    }

    override fun setupData() {
        // Each value the LiveData delivers, including a value already held when observation
        // starts, goes through onTimelineResult.
        viewModel.userTimeLine.observe(this) {
            onTimelineResult(it)
        }
    }

    /**
     * A null user is ignored. A non-null one records its id and replays the last successful
     * timeline so the share and more buttons are chosen again.
     */
    private fun updateCurrentUserId(user: UserBean?) {
        user?.let {
            currentUserId = it.id
            (viewModel.userTimeLine.value as? Result.Success<*>)?.let { loaded -> onTimelineResult(loaded) }
        }
    }

    /**
     * Success fills the header and shows the content, and Error shows the error state with a
     * toast. Any other Result case leaves the screen as it is.
     */
    private fun onTimelineResult(result: Result<*>) {
        Logger.debug("userTimeLine ------------>请求成功")
        when (result) {
            is Result.Success<*> -> {
                // The payload is cast directly to UserTimeLineBean, and a different type would
                // throw here.
                val record = result.data as UserTimeLineBean
                binding.tvUserName.text = record.user.nickname
                binding.userIv.loadUrl(
                    record.user.avatar,
                    R.drawable.icon_avatar_default
                )
                // When resumes is null, these text fields get null and show as empty, and the
                // digit spans are skipped.
                binding.tvTime.text = record.resumes?.startStr
                record.resumes?.let { resumes ->
                    binding.tvPracticeHours.fitDigitSpans(resumes.playHours, 32, 32, 12)
                    binding.tvPracticeDays.fitDigitSpans(resumes.playDays, 32, 32, 12)
                }
                binding.tvHighestScore.text = record.resumes?.highestScore
                binding.tvHighestScore.fitTextSize(32f, 12f)
                binding.tvLearnedTracks.text = record.resumes?.rightHandCount
                binding.tvLearnedTracks.fitTextSize(32f, 12f)
                binding.tvAccumulatedCount.text = record.resumes?.bothHandCount
                binding.tvAccumulatedCount.fitTextSize(32f, 12f)
                binding.tvHighestLevel.text = record.resumes?.highestLevel
                binding.tvHighestLevel.fitTextSize(32f, 12f)
                // The footer is rebuilt on each success so the shared image carries the current
                // link and texts.
                showShareQrCode(qrLayout, record)

                // currentUserId stays empty until user info arrives, and this runs again for a
                // loaded timeline once it does. Your own page gets direct share, while
                // others get the more menu.
                if (currentUserId != record.user.id) {
                    binding.imgShare.visibility = View.GONE
                    binding.moreIv.visibility = View.VISIBLE
                } else {
                    binding.imgShare.visibility = View.VISIBLE
                    binding.moreIv.visibility = View.GONE
                }
                // Hides the loading or error view and shows the content.
                binding.emptyView.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE

            }

            is Result.Error -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.refreshLayout.visibility = View.GONE
                binding.emptyView.showError()
                // The exception's message is shown as a toast.
                showToastFromActivity(
                    this, result.exception.message
                )
            }
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        binding.backIv.setOnClickListener { onBackClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefreshNoop() }
        binding.emptyView.setOnErrorReloadClick { onErrorReload() }
        binding.imgShare.setOnClickListener { onShareClick(it) }
        binding.moreIv.setOnClickListener { onMoreClick(it) }
        // appBarLayout is nullable in the binding, so the fade is wired only when it exists.
        binding.appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(
                    appBarLayout, verticalOffset
                )
            }
        )
    }

    // 下拉刷新空实现
    private fun onRefreshNoop() {}

    // 错误重试逻辑
    private fun onErrorReload() {
        // Returns to the loading state before both requests are sent again.
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        // A retry reloads user info and requests timeline page 1 again.
        getViewModel<UserViewModel>().getUserInfo()
        viewModel.loadUserPage(this.userId ?: "", 1)
    }

    // 分享按钮逻辑
    private fun onShareClick(v: View) {
        shareThreeViewsCombined()
    }

    // 更多按钮逻辑
    private fun onMoreClick(v: View) {
        // The listener is set again before each show, replacing the previous one on the shared
        // dialog.
        moreOptionsDialog.setOnItemSelectListener { position ->
            onMoreOptionSelected(position)
        }
        moreOptionsDialog.show()
    }

    // 更多按钮弹窗选择回调
    private fun onMoreOptionSelected(position: Int) {
        // Position 0 shares the page image and position 1 opens the report screen; any other
        // position does nothing.
        when (position) {
            0 -> shareThreeViewsCombined()
            1 -> {
                val postcard = ARouter.getInstance()
                    .build("/pop/ReportUserActivity")
                val bundle = Bundle()
                // The viewed user's id is passed as it stands, which may be null.
                bundle.putString("userId", userId)
                postcard.with(bundle)
                    .navigation(
                        this,
                        DefaultNavigationCallback()
                    )
            }
        }
    }

    //分享三个view
    private fun shareThreeViewsCombined() {
        loadingDialog.show()
        // Capturing runs on the main thread because it measures and draws views; only the file
        // save moves to IO.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val container = LinearLayout(this@LearnHistoryActivity)
                container.orientation = LinearLayout.VERTICAL
                container.layoutParams = ViewGroup.LayoutParams(
                    binding.coordinator.width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val bitmap1 = captureViewBitmap(binding.layoutScreenShort)
                // Only the top half of the pager is captured.
                val bitmap2 = captureViewBitmap(binding.viewPager, 0.5f)
                val bitmap3 = captureViewBitmap(
                    qrLayout
                )
                // If any capture returns null, the loading dialog is dismissed and no image is
                // shared.
                if (bitmap1 == null || bitmap2 == null || bitmap3 == null) {
                    loadingDialog.dismissSafely(this@LearnHistoryActivity)
                    return@launch
                }

                // mergeVertically recycles the three captures, leaving only the combined bitmap.
                val combinedBitmap = mergeVertically(bitmap1, bitmap2, bitmap3)
                val file = saveBitmapToFile(combinedBitmap)
                // The dialog is dismissed before the chooser opens so it does not stay over the
                // share sheet.
                loadingDialog.dismissSafely(this@LearnHistoryActivity)
                shareImage(file)
            } catch (e: Exception) {
                Logger.error("分享三View组合时发生异常: $e")
                loadingDialog.dismissSafely(this@LearnHistoryActivity)
            }
        }
    }

    private fun shareImage(file: File) {
        try {
            // 使用系统分享
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.type = "image/*"

            // The authority is the package name plus ".provider", which has to match a
            // FileProvider declared for the app. A file outside its configured paths makes
            // getUriForFile throw, and the catch below logs it.
            val uri = FileProvider.getUriForFile(
                this, packageName + ".provider", file
            )

            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // Grants the receiving app read access to the content URI so it can open the image.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    intent, "分享到"
                )
            )
        } catch (e: Exception) {
            Logger.error("系统分享时发生异常: $e")
        }
    }
}
