/*
 * Shows a course's unit list and fetches its data through the view model with courseId. The data
 * is then bound to the intro video, a header and unit list, a grid of sample videos, an intro web
 * page and a bottom buy button. The screen stays in a loading state until courseUnitLiveData
 * reports success, which shows the content, or an error, which shows a retry view. The bottom
 * button either routes to its uri or opens a pay-way dialog. The chosen way is kept in payWay so
 * the payOrderLiveData observer can pass the returned url to the WeChat or Alipay helper. Any user
 * event other than REPLACE_HOST fetches the data again.
 */
package cn.ixdalia.pianist.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import dialog.LoadingDialog
import app.dialog.PayDialog
import app.dialog.TipMessageDialog
import app.player.VideoViewHolder
import app.router.PopRouter
import app.share.ShareHelper
import app.util.postToast

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CourseShowVideoAdapter
import cn.ixdalia.pianist.adapter.CourseUnitsAdapter
import cn.ixdalia.pianist.adapter.HeaderAndFooterWrapper
import cn.ixdalia.pianist.databinding.ActivityCourseUnitsBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.BottomBtn
import cn.ixdalia.pianist.pojo.CourseUnitBean
import cn.ixdalia.pianist.pojo.CourseUnitItem
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.video.VideoPlayerConfig
import cn.ixdalia.pianist.video.VideoView
import cn.ixdalia.pianist.video.controller.CourseVideoController

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/CourseUnits")
class YaYaCourseUnitsActivity :
    BaseVMActivity2_0<GameViewModel, ActivityCourseUnitsBinding>() {
    /**
     * Set by the generated injector before use and passed unchanged to getYaYaUnits, so it is an
     * empty string when the intent had no "id".
     */
    @JvmField
    @Autowired(name = "id")
    var courseId: String = ""

    /**
     * Both adapters live as long as the activity and are cleared and refilled on every successful
     * load, not recreated.
     */
    private val unitsAdapter = CourseUnitsAdapter()
    private val showVideoAdapter = CourseShowVideoAdapter()

    /**
     * Starts true because showVideoRv is treated as visible at first; only the videoArrowFl click
     * flips it.
     */
    private var expanded = true

    private val payWayDialog by lazy { PayDialog(this) }
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val unlockDialog by lazy { TipMessageDialog(this) }

    /**
     * REPLACE_HOST closes the screen. Every other user event, such as a change after a purchase,
     * refetches the units.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            finish()
            return
        }
        setupViews()
    }

    override fun createBinding(): ActivityCourseUnitsBinding {
        return ActivityCourseUnitsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): GameViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_units
    }

    override fun setupViews() {
        viewModel.getYaYaUnits(courseId)
    }

    /**
     * Compared against payWay when the order result arrives; a way matching neither key starts no
     * payment.
     */
    private val wechatKey = "wechat"
    private val alipayKey = "alipay"
    /**
     * Remembered here because the order result comes back later through LiveData without saying
     * which way was chosen.
     */
    private var payWay: String? = null

    private fun payOrder(payWay: String, productId: String) {
        this.payWay = payWay
        viewModel.requestBuyYaya(payWay, productId)
    }

    private var bottomBtn: BottomBtn? = null

    /**
     * The bar is hidden when the bean has no bottom section; otherwise its button is stored for
     * the click handler in initListeners.
     */
    private fun bindBottomButton(bean: CourseUnitBean) {
        bean.bottom?.let {
            binding.buyLl.visibility = View.VISIBLE
            binding.bottomTv.text = it.bottomBtn.title
            bottomBtn = it.bottomBtn
        } ?: run { binding.buyLl.visibility = View.GONE }
    }

    /**
     * Builds one flat list in a fixed order: class items, then unlocked units, then locked units.
     * For example, 2 items, 1 unlocked and 3 locked give 6 rows with types 1,1,2,3,3,3. The click
     * callback uses these types.
     */
    private fun bindCourseItems(bean: CourseUnitBean) {
        val units = arrayListOf<CourseUnitItem>()

        // item types: 1 class item, 2 unlocked unit, 3 locked unit
        bean.items?.forEach {
            it.itemType = 1
            units.add(it)
        }

        bean.unlockedUnits?.forEach {
            it.itemType = 2
            units.add(it)
        }

        bean.lockedUnits?.forEach {
            it.itemType = 3
            units.add(it)
        }

        // Clearing first keeps a reload from appending duplicate rows.
        unitsAdapter.clear()
        unitsAdapter.addAll(units)

        // The video views are only ever made visible here; a bean without showVideo leaves them as
        // they were.
        bean.showVideo?.let {
            binding.videoTitleTv.visibility = View.VISIBLE
            binding.videoArrowIv.visibility = View.VISIBLE
            binding.showVideoRv.visibility = View.VISIBLE

            showVideoAdapter.clear()
            showVideoAdapter.addAll(it)
        }
        // The ?: "" only satisfies the non-null parameter, since the empty check above has already
        // passed.
        if (!TextUtils.isEmpty(bean.introUrl)) {
            binding.introWv.loadUrl(bean.introUrl ?: "")
        }
    }

    /**
     * Inflated in setupListeners; bindTitle throws if it runs before that.
     */
    private lateinit var courseHeadView: View

    private fun bindTitle(bean: CourseUnitBean) {
        binding.titleTv.text = bean.title
        courseHeadView.findViewById<TextView>(R.id.course_tip_tv).text = bean.tip
        courseHeadView.findViewById<TextView>(R.id.course_title_tv).text = bean.title

    }

    /**
     * Wires the lists and player, then puts the screen into its loading state until setupData's
     * observer swaps it for content or an error.
     */
    override fun setupListeners() {
        val layoutInflater = LayoutInflater.from(this)
        courseHeadView =
            layoutInflater.inflate(R.layout.course_tip_top_layout, null)
        // courseRv gets the wrapper rather than unitsAdapter, so courseHeadView, which bindTitle
        // fills, is shown with the units.
        val headerAndFooterWrapper = HeaderAndFooterWrapper(unitsAdapter)
        headerAndFooterWrapper.addHeaderView(courseHeadView)
        binding.courseRv.adapter = headerAndFooterWrapper
        binding.courseRv.layoutManager = LinearLayoutManager(this)

        setupVideoPlayer(binding.videoPlayer)
        // Sample videos are laid out three per row.
        binding.showVideoRv.layoutManager = GridLayoutManager(this, 3)
        binding.showVideoRv.adapter = showVideoAdapter

        binding.emptyView.visibility = View.VISIBLE
        binding.videoPlayer.visibility = View.GONE
        binding.courseRv.visibility = View.GONE
        binding.emptyView.showLoading()

        initListeners()
    }

    private fun initListeners() {
        binding.introWv.webViewClient = IntroWebViewClient()

        // Retry restores the same loading state as the first start and then fetches again.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.videoPlayer.visibility = View.GONE
            binding.courseRv.visibility = View.GONE
            binding.emptyView.showLoading()
            setupViews()
        }

        // A non-empty uri wins and is routed to. Otherwise a payRequest opens the pay dialog,
        // using an empty product id if it has none. A button with neither does nothing.
        binding.bottomTv.setOnClickListener {
            bottomBtn?.let {
                if (TextUtils.isEmpty(it.uri)) {
                    if (it.payRequest != null) {
                        val prodId = bottomBtn?.payRequest?.productId ?: ""
                        showPayWayDialog(prodId)
                    }
                } else {
                    PopRouter.navigate(bottomBtn?.uri ?: "")
                }
            }
        }

        // Unlocked units (type 2) open their uri and locked ones (type 3) show the unlock tip;
        // class items (type 1) do nothing.
        unitsAdapter.setOnClickCallback {
            when (it.itemType) {
                2 -> {
                    PopRouter.navigate(it.uri)
                }
                3 -> {
                    unlockDialog.show()
                }
            }
        }

        binding.backIv.setOnClickListener {
            finish()
        }

        // Collapsing rotates the arrow to -90 degrees and hides the grid; expanding restores 0
        // degrees and shows it.
        binding.videoArrowFl.setOnClickListener {
            if (expanded) {
                binding.videoArrowIv.rotation = -90f
                binding.showVideoRv.visibility = View.GONE
                expanded = false
            } else {
                binding.videoArrowIv.rotation = 0f
                binding.showVideoRv.visibility = View.VISIBLE
                expanded = true
            }
        }
    }

    /**
     * The player caches media and saves playback progress; the controller starts with an empty
     * title.
     */
    private fun setupVideoPlayer(videoView: VideoView) {
        val config = VideoPlayerConfig.PlayerConfigBuilder()
            .enableCache()
            .savingProgress()
            .build()
        videoView.setPlayerConfig(config)
        videoView.setScreenScale(3)
        val completeController =
            CourseVideoController(this)
        completeController.setTitle("")
        videoView.setVideoController(completeController)
    }

    private class IntroWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    /**
     * The listener is replaced on each call, so a selection always pays for the latest productId.
     */
    private fun showPayWayDialog(productId: String) {
        payWayDialog.setOnPayWaySelectListener {
            payOrder(it, productId)
        }
        payWayDialog.show()
    }

    /**
     * An empty url leaves the player unset and not started.
     */
    private fun playIntroVideo(url: String) {
        if (!TextUtils.isEmpty(url)) {
            binding.videoPlayer.setUrl(url)
            binding.videoPlayer.start()
        }
    }

    /**
     * The two observers are the only places the fetched data and order results reach the UI.
     */
    override fun setupData() {
        viewModel.run {
            courseUnitLiveData.observe(this@YaYaCourseUnitsActivity) { result ->
                if (result is Result.Success) {
                    playIntroVideo(result.data.video)
                    bindTitle(result.data)
                    bindCourseItems(result.data)
                    bindBottomButton(result.data)
                    binding.emptyView.visibility = View.GONE
                    binding.videoPlayer.visibility = View.VISIBLE
                    binding.courseRv.visibility = View.VISIBLE
                } else if (result is Result.Error) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.videoPlayer.visibility = View.GONE
                    binding.courseRv.visibility = View.GONE
                    binding.emptyView.showError()
                    postToast(this@YaYaCourseUnitsActivity, result.exception.message)
                }
            }

            // When payWay is still null, a successful order does nothing. When the wallet callback
            // gives a non-null errCode, the units are refetched before the toast. loadingDialog is
            // dismissed on both branches.
            payOrderLiveData.observe(this@YaYaCourseUnitsActivity) { result ->
                if (result is Result.Success) {
                    payWay?.let { p ->
                        when (p) {
                            wechatKey -> {
                                ShareHelper.payWx(result.data.url) { errCode, errMsg ->
                                    if (errCode != null) {
                                        setupViews()
                                        postToast(this@YaYaCourseUnitsActivity, errMsg)
                                    } else {
                                        postToast(this@YaYaCourseUnitsActivity, errMsg)
                                    }
                                    loadingDialog.dismiss()
                                }
                            }
                            alipayKey -> {
                                ShareHelper.aliPay(this@YaYaCourseUnitsActivity, result.data.url) { errCode, errMsg ->
                                    if (errCode != null) {
                                        setupViews()
                                        postToast(this@YaYaCourseUnitsActivity, errMsg)
                                    } else {
                                        postToast(this@YaYaCourseUnitsActivity, errMsg)
                                    }
                                    loadingDialog.dismiss()
                                }
                            }
                        }
                    }
                } else if (result is Result.Error) {
                    // A failed order request only shows a toast; payWay keeps its value.
                    postToast(this@YaYaCourseUnitsActivity, result.exception.message)
                }
            }
        }
    }

    /**
     * Back is ignored while the shared player reports playing.
     */
    override fun onBackPressed() {
        if (!VideoViewHolder.getInstance().isPlaying) {
            super.onBackPressed()
        }
    }

    /**
     * Releases both the shared player holder and this view's player, and dismisses every dialog so
     * none outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        VideoViewHolder.getInstance().release()
        binding.videoPlayer.release()

        payWayDialog.dismiss()
        loadingDialog.dismiss()
        unlockDialog.dismiss()
    }

    /**
     * Playback follows the activity lifecycle: paused here and resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.resume()
    }
}
