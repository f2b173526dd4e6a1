/*
 * Shows a timeline tab that is loaded through HomeViewModel and drawn into three lists, with a
 * loading and error screen shown in its place until data arrives. initData puts the view in its
 * loading state, wires the adapters and listeners, initViews asks the view model for the timeline,
 * and the observer in initListeners either fills the adapters and reveals the scroll view or shows
 * the error state. Clicks on list items and "more" links open routes or push detail fragments into
 * the right-hand container, and scrolling fades in the title bar and status bar colour.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.RootActivity
import cn.ixdalia.pianist.adapter.TimelinePlayerTrendsAdapter
import cn.ixdalia.pianist.adapter.TimelineRhythmCreateAdapter
import cn.ixdalia.pianist.adapter.TimelineTopPlayerAdapter
import cn.ixdalia.pianist.databinding.FragmentPadTabTimelineBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TimelineBean
import cn.ixdalia.pianist.pojo.TopPlayTrendsItem
import cn.ixdalia.pianist.widget.GridSpacingItemDecoration
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import fragment.FragmentStack
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import app.router.PopRouter
import app.util.dpToPx
import app.util.highlightNumbers
import app.util.showToastFromActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

/**
 * PAD版本Timeline页面
 */
class TimelinePadTabFragment :
    BaseVMFragment2_0<HomeViewModel, FragmentPadTabTimelineBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Passed as lastId on every timeline request; nothing in this class changes it from 0.
     */
    private var requestId = 0L

    private val topPlayerAdapter = TimelineTopPlayerAdapter()
    private val playerTrendsAdapter = TimelinePlayerTrendsAdapter()
    private val rhythmCreateAdapter = TimelineRhythmCreateAdapter()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPadTabTimelineBinding = FragmentPadTabTimelineBinding.inflate(inflater, container, false)

    override fun createViewModel(): HomeViewModel = getViewModel<HomeViewModel>()

    /**
     * Retry resets the same loading state that initData sets up, then calls initViews to issue the
     * request again.
     */
    private fun bindListeners() {
        binding.titleLl.viewTreeObserver.addOnGlobalLayoutListener(this)
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.isVisible = true
            binding.timeSv.isVisible = false
            binding.timelineBgIv.isVisible = false
            binding.emptyView.showLoading()
            initViews()
        }

        topPlayerAdapter.setItemClickListener { position, item ->
            PopRouter.openUri(item.uri)
        }

        playerTrendsAdapter.setItemClickListener { position, item ->
            playTrendItem(item)
        }

        // The bundle keys must match the ones the replay route reads, so rename them on both sides
        // together.
        rhythmCreateAdapter.setItemClickListener { position, item ->
            val postcard = ARouter.getInstance().build("/pop/MyRhythmCreateReplay")
            val bundle = Bundle().apply {
                putString("rhythm_id", item.rhythm_id)
                putString("id", item.id)
                putString("status", item.status)
            }
            postcard.with(bundle).navigation(requireContext(), DefaultNavigationCallback())
        }

        binding.rhythmCreateMoreTv.setOnClickListener {
            ARouter.getInstance().build("/pop/TimeLineRhythmCreateMore")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
    }

    /**
     * Gives the root a negative top margin equal to the status bar height and the content the same
     * positive margin, so the background reaches under the status bar while the content stays
     * below it. Outside a RootActivity nothing changes; params that are not MarginLayoutParams are
     * replaced with new MATCH_PARENT ones.
     */
    private fun adjustTopMargin(root: View) {
        val activity = (activity as? RootActivity) ?: return
        val statusBarHeight = activity.statusBarHeight
        val layoutParams = root.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        layoutParams.topMargin = -statusBarHeight
        root.layoutParams = layoutParams
        val layoutParamsTop = binding.layoutContent.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        layoutParamsTop.topMargin = statusBarHeight
        binding.layoutContent.layoutParams = layoutParamsTop
    }

    /**
     * Hides the scroll view and background and shows the loading indicator before any data exists;
     * the observer in initListeners reverses this on success.
     */
    override fun initData() {
        adjustTopMargin(binding.root)
        binding.emptyView.isVisible = true
        binding.timeSv.isVisible = false
        binding.timelineBgIv.isVisible = false
        binding.emptyView.showLoading()
        // The scroll view is given the background image and title spacer as its zoom views.
        binding.timeSv.setZoomView(binding.timelineBgIv)
        binding.timeSv.setZoomSecondView(binding.titleSpace)

        binding.excellentPlayerRv.adapter = playerTrendsAdapter
        binding.excellentPlayerRv.layoutManager =
            ScrollGridLayoutManager(requireContext(), 2)

        binding.rhythmCreateRv.adapter = rhythmCreateAdapter
        // A 2-column spacing of 12dp with includeEdge false puts space only between cells, not at
        // the outer edges.
        binding.rhythmCreateRv.addItemDecoration(
            GridSpacingItemDecoration(
                2, 12.dpToPx().toInt(), includeEdge = false
            )
        )
        binding.rhythmCreateRv.layoutManager =
            ScrollGridLayoutManager(requireContext(), 2)
        bindListeners()
    }

    fun noop() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null or empty url does nothing. Otherwise the url is parsed into a bundle and handed to
     * FragmentStack under the tag "allLearnLog". The lambda builds the fragment, shows it in
     * right_fl_container with slide animations and returns it.
     */
    private fun openAllMomentsLog(url: String?, title: String) {
        if (!TextUtils.isEmpty(url)) {
            val bundle = PopRouter.parseUriToBundle(url.toString())
            FragmentStack.showFragment(
                "allLearnLog",
                bundle,
                notify = true,
                clearBackStack = true
            ) {
                val fragment = AllMomentsFragment.Factory.newInstance("allLearnLog", title)
                showFragment(
                    R.id.right_fl_container, fragment,
                    R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
                )
                fragment
            }
        }
    }

    /**
     * STOP_PLAY is posted before any navigation, and it is posted even when the URI is not a
     * LearningLog one. In that case it is the only effect. onUserEvent in this class answers that
     * message by reloading the timeline.
     */
    private fun playTrendItem(item: TopPlayTrendsItem) {
        if (!TextUtils.isEmpty(item.playUri)) {
            EventBus.getDefault().post(UserEvent(UserEvent.STOP_PLAY, ""))
            // The query map supplies the userId, sheetId and logId arguments, and the full bundle
            // goes to FragmentStack.
            val map = PopRouter.parseQuery(Uri.parse(item.playUri))
            val bundle = PopRouter.parseUriToBundle(item.playUri)

            if (item.playUri.contains("LearningLog")) {
                FragmentStack.showFragment(
                    "learnLog",
                    bundle,
                    notify = false,
                    clearBackStack = true
                ) {
                    val fragment = LearnLogFragment.newInstance(
                        "learnLog",
                        map?.get("userId").toString(),
                        map?.get("sheetId").toString(),
                        map?.get("logId").toString()
                    )
                    showFragment(
                        R.id.right_fl_container, fragment,
                        R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                        R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
                    )
                    fragment
                }
            }
        }
    }

    /**
     * Only STOP_PLAY is handled, by requesting the timeline again; other messages are ignored.
     */
    override fun onUserEvent(event: UserEvent) {
        when (event.msg) {
            UserEvent.STOP_PLAY -> {
                initViews()
            }
        }
    }

    /**
     * Attaches the view model to the binding before requesting, so the layout bindings see it. The
     * result arrives through viewModel.timeline.
     */
    override fun initViews() {
        binding?.viewModel = viewModel
        viewModel.loadHomeTab(HomeViewModel.HomeTab.TimelineTab, lastId = requestId)
    }

    /**
     * Removes itself at once, so the scroll listener is installed a single time after the first
     * layout of the title bar.
     */
    override fun onGlobalLayout() {
        binding.titleLl.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.timeSv.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val alpha = scrollY.toFloat()
            // At the top, or at a negative overscroll, the bar and status bar are fully
            // transparent and the shadow is hidden.
            if (alpha <= 0f) {
                binding.titleLl.setBackgroundColor(Color.argb(0, 0x12, 0x12, 0x14))
                binding.titleShadow.visibility = View.GONE
                requireActivity().window.statusBarColor = Color.argb(0, 0x12, 0x12, 0x14)
            } else if (alpha in 0.0f..50.dpToPx()) {
                val any = 255 * (alpha / 50.dpToPx())
                binding.titleLl.setBackgroundColor(Color.argb(any.toInt(), 0x12, 0x12, 0x14))
                requireActivity().window.statusBarColor =
                    Color.argb(any.toInt(), 0x12, 0x12, 0x14)
            } else {
                // Beyond 50dp the bar is opaque and the shadow is shown.
                binding.titleLl.setBackgroundColor(Color.argb(255, 0x12, 0x12, 0x14))
                binding.titleShadow.visibility = View.VISIBLE
                requireActivity().window.statusBarColor = Color.argb(255, 0x12, 0x12, 0x14)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the state of the bleBt view each time the fragment resumes.
        binding.bleBt.refreshState()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun initListeners() {
        // The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        // Results other than Success and Error leave the screen unchanged.
        viewModel.timeline.observe(viewLifecycleOwner) {
            if (it is Result.Success) {
                val result: TimelineBean = it.data
                binding.whisperTitleTv.text = result.header.whisper.title
                binding.whisperSubTitleTv.text = result.header.whisper.subTitle.highlightNumbers(
                    numberTextColor = ContextCompat.getColor(requireContext(), R.color.white)
                )
                binding.excellentPlayerTitleTv.text = result.topPlayTrends.title
                binding.excellentPlayerMoreTv.text = result.topPlayTrends.more
                // The click listener is replaced on every successful load, so it always opens the
                // url and title from the latest result.
                binding.excellentPlayerMoreTv.setOnClickListener {
                    openAllMomentsLog(result.topPlayTrends.url, result.topPlayTrends.title)
                }

                // Each adapter is cleared before addAll so a reload replaces its rows instead of
                // appending duplicates.
                topPlayerAdapter.clear()
                topPlayerAdapter.addAll(result.topPlayers?.items)

                playerTrendsAdapter.clear()
                playerTrendsAdapter.addAll(result.topPlayTrends.items)

                rhythmCreateAdapter.clear()
                rhythmCreateAdapter.addAll(result.userCreateRhythm)

                binding.emptyView.isVisible = false
                binding.timeSv.isVisible = true
                binding.timelineBgIv.isVisible = true
            } else if (it is Result.Error) {
                // On error the lists stay hidden behind the error view, whose reload click calls
                // initViews again. The exception message is also shown as a toast.
                binding.emptyView.isVisible = true
                binding.timeSv.isVisible = false
                binding.timelineBgIv.isVisible = false
                binding.emptyView.showError()
                requireActivity().showToastFromActivity(it.exception.message)
            }
        }
    }
}
