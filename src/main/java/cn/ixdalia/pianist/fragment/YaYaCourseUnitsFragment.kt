/*
 * Shows a course's units screen: it asks GameViewModel for the course by courseId, then fills a
 * video player, a list with a header view, a grid of showcase videos, an intro web page and an
 * optional buy bar from the returned CourseUnitBean. Loading, success and error each switch the
 * empty view, player and list visibility together. The buy bar either routes to a uri or opens a
 * pay dialog. The chosen pay way is stored so the payOrderLiveData observer can pass the order url
 * to the WeChat or Alipay helper, and it reloads the units when the payment callback's first value
 * is non-null.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import dialog.LoadingDialog
import app.dialog.PayDialog
import app.dialog.TipMessageDialog
import app.player.VideoViewHolder
import app.router.PopRouter
import app.share.ShareHelper
import app.util.showToastFromFragment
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
import fragment.FragmentStack
import fragment.TaggedFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class YaYaCourseUnitsFragment : BaseVMFragment2_0<GameViewModel, ActivityCourseUnitsBinding>(),
    TaggedFragment {
    /**
     * Filled by ARouter injection and again from the "id" argument in initData; an absent id
     * becomes an empty string, never null.
     */
    @JvmField
    @Autowired(name = "id")
    var courseId: String = ""

    /**
     * Inflated without a parent in initData, so it must exist before bindHeader looks up its text
     * views on a successful load.
     */
    private lateinit var courseHeadView: View
    private val unitsAdapter = CourseUnitsAdapter()
    private val showVideoAdapter = CourseShowVideoAdapter()
    /**
     * Holds the last loaded bottom button so the buy-bar click handler can act on it; it stays
     * null, and clicks do nothing, until a load returns a bottom section.
     */
    private var bottomBtn: BottomBtn? = null

    /**
     * These strings are compared with the way the pay dialog reports, so they must match its
     * values exactly.
     */
    private val wechatPayWay = "wechat"
    private val alipayPayWay = "alipay"
    /**
     * Created on first use because requireActivity only works once the fragment is attached.
     */
    private val payDialog: PayDialog by lazy { PayDialog(requireActivity()) }
    private val waitDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }
    private val tipDialog: TipMessageDialog by lazy { TipMessageDialog(requireActivity()) }

    /**
     * Set in requestPay before the order request so the order observer knows which SDK to use; if
     * it matches neither way, a successful order does nothing.
     */
    private var payWay: String? = null
    /**
     * Starts true because the showcase grid is visible when a load returns videos.
     */
    private var expanded = true


    /**
     * Depends on courseId being filled first; it is also reused to reload after a reload click, a
     * payment result or a user event.
     */
    override fun initViews() {
        viewModel.getYaYaUnits(courseId)
    }

    override fun initData() {
        tag = requireArguments().getString("tag")
        courseId = requireArguments().getString("id") ?: ""
        courseHeadView = LayoutInflater.from(requireContext())
            .inflate(R.layout.course_tip_top_layout, null)
        // The wrapper puts courseHeadView above the unit rows, so the units adapter's own
        // positions are shifted by one inside the list.
        val headerAdapter = HeaderAndFooterWrapper(unitsAdapter)
        headerAdapter.addHeaderView(courseHeadView)
        binding.courseRv.adapter = headerAdapter
        binding.courseRv.layoutManager = LinearLayoutManager(requireContext())
        initVideoPlayer(binding.videoPlayer)
        binding.showVideoRv.layoutManager = GridLayoutManager(requireContext(),3)
        binding.showVideoRv.adapter = showVideoAdapter
        // The screen starts in the loading state with the player and list hidden until
        // courseUnitLiveData reports a result.
        binding.emptyView.visibility = View.VISIBLE
        binding.videoPlayer.visibility = View.GONE
        binding.courseRv.visibility = View.GONE
        binding.emptyView.showLoading()

        bindListeners()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityCourseUnitsBinding = ActivityCourseUnitsBinding.inflate(layoutInflater, container, false)

    override fun createViewModel(): GameViewModel = getViewModel<GameViewModel>()

    override fun initListeners() {
        viewModel.courseUnitLiveData.observe(this) {
            when (it) {
                is Result.Success -> {
                    // The player starts before the lists are filled, and playVideo skips an empty
                    // url, leaving the player idle.
                    it.data.run {
                        playVideo(video)
                        bindHeader(this)
                        bindItems(this)
                        bindBottom(this)
                    }
                    binding.emptyView.visibility = View.GONE
                    binding.videoPlayer.visibility = View.VISIBLE
                    binding.courseRv.visibility = View.VISIBLE
                }
                is Result.Error -> {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.videoPlayer.visibility = View.GONE
                    binding.courseRv.visibility = View.GONE
                    binding.emptyView.showError()
                    showToastFromFragment(this, it.exception.message)
                }
            }
        }
        // Receives the order created by requestBuyYaya; its url is handed to the payment helper
        // that matches the pay way stored at request time.
        viewModel.payOrderLiveData.observe(this) {
            when (it) {
                is Result.Success -> {
                    when (payWay) {
                        wechatPayWay -> {
                            ShareHelper.payWx(it.data.url) { ok, msg ->
                                if (ok != null) {
                                    initViews()
                                    showToastFromFragment(this, msg)
                                } else {
                                    showToastFromFragment(this, msg)
                                }
                                waitDialog.dismiss()
                            }
                        }
                        alipayPayWay -> {
                            ShareHelper.aliPay(requireActivity(), it.data.url) { ok, msg ->
                                if (ok != null) {
                                    initViews()
                                    showToastFromFragment(this, msg)
                                } else {
                                    showToastFromFragment(this, msg)
                                }
                                waitDialog.dismiss()
                            }
                        }
                    }
                }
                is Result.Error -> {
                    showToastFromFragment(this, it.exception.message)
                }
            }
        }
    }

    /**
     * With no bottom section the buy bar is hidden, but the previous bottomBtn is kept.
     */
    private fun bindBottom(data: CourseUnitBean) {
        data.bottom?.let {
            binding.buyLl.visibility = View.VISIBLE
            binding.bottomTv.text = it.bottomBtn.title
            bottomBtn = it.bottomBtn
        } ?: also {
            binding.buyLl.visibility = View.GONE
        }
    }

    /**
     * Builds one list in a fixed order, tagging each entry for the adapter: items as type 1,
     * unlocked units as 2, locked units as 3. For example, 2 items, 1 unlocked and 3 locked units
     * give types 1,1,2,3,3,3. Null groups are skipped, and the adapter is cleared before the add,
     * so a reload replaces the rows.
     */
    private fun bindItems(data: CourseUnitBean) {
        val list = mutableListOf<CourseUnitItem>()
        data.items?.forEach {
            it.itemType = 1
            list.add(it)
        }

        data.unlockedUnits?.forEach {
            it.itemType = 2
            list.add(it)
        }

        data.lockedUnits?.forEach {
            it.itemType = 3
            list.add(it)
        }

        unitsAdapter.clear()
        unitsAdapter.addAll(list)

        //show video

        data.showVideo?.let {
            // The showcase header, arrow and grid are only made visible here when videos exist;
            // nothing here hides them when showVideo is null.
            binding.videoTitleTv.visibility = View.VISIBLE
            binding.videoArrowIv.visibility = View.VISIBLE
            binding.showVideoRv.visibility = View.VISIBLE
            showVideoAdapter.clear()
            showVideoAdapter.addAll(it)
        }

        // introduction

        if(!TextUtils.isEmpty(data.introUrl)) {
            // Only a non-empty intro url is loaded; otherwise the web view keeps whatever it
            // showed before.
            binding.introWv.loadUrl(data.introUrl ?: "")
        }

    }

    /**
     * The course title fills both the screen title and the list header.
     */
    private fun bindHeader(data: CourseUnitBean) {
        binding.titleTv.text = data.title
        courseHeadView.findViewById<TextView>(R.id.timeTv).text = data.tip
        courseHeadView.findViewById<TextView>(R.id.course_title_tv).text = data.title
    }

    private fun bindListeners() {

        // Puts the screen back into the loading state before requesting the units again.
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.videoPlayer.visibility = View.GONE
            binding.courseRv.visibility = View.GONE
            binding.emptyView.showLoading()
            initViews()
        }

        binding.bottomTv.setOnClickListener {
            bottomBtn?.let {
                // A non-empty uri takes priority over a pay request; a pay request without a
                // productId opens the pay dialog with an empty id.
                if (!TextUtils.isEmpty(it.uri))
                    PopRouter.navigate(it.uri ?: "")
                else{
                    if(it.payRequest != null){
                    showPayDialog(it.payRequest?.productId?:"")}
                }
            }
        }

        // item type 2 is an unlocked unit, 3 a locked one
        unitsAdapter.setOnClickCallback {
            // Type 1 rows fall through and clicking them does nothing.
            when (it.itemType) {
                2 -> {
                    PopRouter.navigate(it.uri)
                }
                3 -> {
                    tipDialog.show()
                }
            }
        }

        binding.backIv.setOnClickListener {
            navigateBack()
        }

        // Toggles the showcase grid, rotating the arrow to -90 degrees when collapsed and back to
        // 0 when expanded.
        binding.videoArrowFl.setOnClickListener {
            if(expanded){
                binding.videoArrowIv.rotation = -90f
                binding.showVideoRv.visibility = View.GONE
                expanded = false
            }else{
                binding.videoArrowIv.rotation = 0f
                binding.showVideoRv.visibility = View.VISIBLE
                expanded = true
            }

        }
    }

    /**
     * Called once from initData before any url is set, so the controller and config are in place
     * when playVideo starts playback.
     */
    private fun initVideoPlayer(videoPlayer: VideoView) {
        videoPlayer.apply {
            setPlayerConfig(
                VideoPlayerConfig.PlayerConfigBuilder().defaults().build()
            )
            setScreenScale(3)
            setVideoController(CourseVideoController(requireContext()))
        }
    }

    private fun playVideo(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            binding.videoPlayer.setUrl(url)
            binding.videoPlayer.start()
        }
    }

    /**
     * The listener is replaced on each call, so the pay way chosen always pairs with the latest
     * productId.
     */
    private fun showPayDialog(productId: String) {
        payDialog.setOnPayWayListener {
            requestPay(it, productId)
        }
        payDialog.show()
    }

    private fun requestPay(payWay: String, productId: String) {
        this.payWay = payWay
        viewModel.requestBuyYaya(payWay,productId)
    }


    /**
     * Releases the shared player holder and this fragment's player, closes the dialogs and drops
     * the fragment from FragmentStack by its tag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        VideoViewHolder.getInstance().release()
        binding.videoPlayer.release()

        payDialog.dismiss()
        waitDialog.dismiss()
        tipDialog.dismiss()

        FragmentStack.removeFragment(tag)
    }

    /**
     * Pause and resume follow the fragment lifecycle so playback stops while the screen is not in
     * front.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.resume()
    }

    /**
     * A REPLACE_HOST event leaves the screen; any other user event reloads the units.
     */
    override fun onUserEvent(event: UserEvent) {
        if (UserEvent.REPLACE_HOST == event.msg) {
            navigateBack()
        }else{
            initViews()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param parameters fragment arguments.
         * @return A new instance of fragment YaYaCourseUnitsFragment.
         */
        fun newInstance(parameters: Bundle) =
            YaYaCourseUnitsFragment().apply {
                arguments = parameters
            }
    }

    override fun onReceiveArgs(params: Bundle?) {
        super.onReceiveArgs(params)
    }

    /**
     * Set from the "tag" argument in initData and used as the key when leaving FragmentStack.
     */
    @JvmField
    var tag:String? = ""

    override fun onResize(widthDp: Int, heightDp: Int) {
        super.onResize(widthDp, heightDp)
    }
}
