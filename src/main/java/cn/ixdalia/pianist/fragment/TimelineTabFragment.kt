/*
 * Shows the timeline tab of the home screen. It asks HomeViewModel for the timeline tab data and
 * shows a loading or error empty view until a result arrives. On success it fills the adapters and
 * reveals the scroll view. initData sets up views and listeners, initViews starts a load
 * (pull-to-refresh and error retry both reuse it), and initListeners reacts to viewModel.timeline.
 * A one-shot layout listener adds the scroll-driven title bar fade. Hide and resume events swap
 * the host RootActivity's background.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.RootActivity
import cn.ixdalia.pianist.adapter.TimelinePlayerTrendsAdapter
import cn.ixdalia.pianist.adapter.TimelineRhythmCreateAdapter
import cn.ixdalia.pianist.adapter.TimelineTopPlayerAdapter
import cn.ixdalia.pianist.databinding.FragmentTabTimelineBinding
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TimelineBean
import cn.ixdalia.pianist.widget.GridSpacingItemDecoration
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import app.router.PopRouter
import app.util.dpToPx
import app.util.highlightNumbers
import app.util.showDialogSafely
import app.util.showToastFromActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TimelineTabFragment :
    BaseVMFragment2_0<HomeViewModel, FragmentTabTimelineBinding>(),
    ViewTreeObserver.OnGlobalLayoutListener {

    private val topPlayerAdapter: TimelineTopPlayerAdapter = TimelineTopPlayerAdapter()

    private val playerTrendsAdapter: TimelinePlayerTrendsAdapter = TimelinePlayerTrendsAdapter()

    private val rhythmCreateAdapter: TimelineRhythmCreateAdapter = TimelineRhythmCreateAdapter()

    /**
     * Passed as lastId on every load request; nothing in this class reassigns it, so it stays 0.
     */
    private var lastTimestamp = 0L

    /**
     * Holds the last value from onHiddenChanged so onResume can skip the timeline background while
     * the tab is hidden; it is false until the first change.
     */
    private var hidden = false

    /**
     * One dialog instance is created on first use and reused for every trend click; the isAdded
     * check below keeps it from being shown twice.
     */
    private val scoreFragment by lazy { TogetherPlayRhythmScoreFragment() }

    override fun onUserEvent(event: UserEvent) {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTabTimelineBinding {
        return FragmentTabTimelineBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): HomeViewModel {
        return getViewModel()
    }

    override fun initViews() {
        binding?.viewModel = viewModel
        // The result comes back through viewModel.timeline and is handled in initListeners, not
        // here.
        viewModel.loadHomeTab(HomeViewModel.HomeTab.TimelineTab, lastId = lastTimestamp)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        // Starts in the loading state: the empty view is visible and the content and background
        // image stay hidden until a Success result arrives.
        binding.emptyView.isVisible = true
        binding.timeSv.isVisible = false
        binding.timelineBgIv.isVisible = false
        binding.emptyView.showLoading()
        binding.excellentPlayerRv.adapter = playerTrendsAdapter
        binding.excellentPlayerRv.layoutManager = ScrollGridLayoutManager(requireContext(), 2)
        binding.rhythmCreateRv.let {
            it.adapter = rhythmCreateAdapter
            // Adds 12dp of spacing, converted to pixels, between the cells of the two-column grid.
            it.addItemDecoration(GridSpacingItemDecoration(2, dpToPx(12).toInt(), false))
            it.layoutManager = ScrollGridLayoutManager(requireContext(), 2)
        }
        bindListeners()
    }

    private fun bindListeners() {
        binding.smartRefreshLayout.apply {
            // Refresh only; the timeline has no paging, so load-more is turned off.
            setEnableLoadMore(false)
            setOnRefreshListener {
                viewModel.loadHomeTab(HomeViewModel.HomeTab.TimelineTab, lastId = lastTimestamp)
            }
        }
        // onGlobalLayout removes this registration on its first call, so the scroll listener is
        // installed once, after the title bar has been laid out.
        binding.titleLl.viewTreeObserver.addOnGlobalLayoutListener(this)
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.isVisible = true
            binding.timeSv.isVisible = false
            binding.timelineBgIv.isVisible = false
            binding.emptyView.showLoading()
            // Sends the same load request again; the adapters keep their setup and are refilled
            // when the new result arrives.
            initViews()
        }
        topPlayerAdapter.setItemClickListener { _, data ->
            PopRouter.openUri(data.uri)
        }
        rhythmCreateAdapter.setItemClickListener { _, data ->
            ARouter.getInstance().build("/pop/MyRhythmCreateReplay")
                .with(Bundle().apply {
                    putString("rhythm_id", data.rhythm_id)
                    putString("id", data.id)
                    putString("status", data.status)
                })
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        binding.rhythmCreateMoreTv.setOnClickListener {
            ARouter.getInstance().build("/pop/TimeLineRhythmCreateMore")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
        playerTrendsAdapter.setItemClickListener { _, data ->
            if (data.partner?.id.isNullOrEmpty()) {
                PopRouter.openUri(data.playUri)
            } else {
                val logId = data.playUri.split("=")
                if (!scoreFragment.isAdded) {
                    scoreFragment.showDialogSafely(
                        childFragmentManager, "changeTone",
                        Bundle().apply {
                            putString("logId", logId[1])
                            putBoolean("isHome", true)
                            putBoolean("isTimeLine", true)
                        })
                }
            }
        }
    }

    override fun initListeners() {
        viewModel.timeline.observe(viewLifecycleOwner) { result ->
            binding.smartRefreshLayout.finishRefresh()
            when (result) {
                is Result.Success -> {
                    val timeline = result.data as TimelineBean
                    binding.whisperTitleTv.text = timeline.header.whisper.title
                    binding.whisperSubTitleTv.text = (timeline.header.whisper.subTitle.highlightNumbers(numberTextColor = ContextCompat.getColor(requireContext(), R.color.white)))
                    binding.excellentPlayerTitleTv.text = timeline.topPlayTrends.title
                    binding.excellentPlayerMoreTv.let {
                        it.text = timeline.topPlayTrends.more
                        // The listener is rebound on each success, so it always opens the URL from
                        // the latest timeline.
                        it.setOnClickListener {
                            PopRouter.openUri(timeline.topPlayTrends.url, timeline.topPlayTrends.title)
                        }
                    }
                    // Each adapter is cleared before addAll, so a refresh replaces the list
                    // instead of appending to it; topPlayers may be null, and then null is passed
                    // to addAll.
                    topPlayerAdapter.clear()
                    topPlayerAdapter.addAll(timeline.topPlayers?.items)
                    playerTrendsAdapter.clear()
                    playerTrendsAdapter.addAll(timeline.topPlayTrends.items)
                    rhythmCreateAdapter.clear()
                    rhythmCreateAdapter.addAll(timeline.userCreateRhythm)
                    binding.emptyView.isVisible = false
                    binding.timeSv.isVisible = true
                    binding.timelineBgIv.isVisible = true
                }
                is Result.Error -> {
                    // Switches back to the empty view with its error state, whose reload click
                    // goes through initViews again.
                    binding.emptyView.isVisible = true
                    binding.timeSv.isVisible = false
                    binding.timelineBgIv.isVisible = false
                    binding.emptyView.showError()
                    requireActivity().showToastFromActivity(result.exception.message)
                }
            }
        }
    }

    override fun onGlobalLayout() {
        // Removed at once so this setup runs only for the first layout pass.
        binding.titleLl.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Fade the title bar and status bar in over the first 50dp of scrolling.
        binding.timeSv.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            when {
                // At the top, the bar and the status bar are fully transparent and the shadow is
                // hidden.
                scrollY <= 0 -> {
                    binding.titleLl.setBackgroundColor(Color.argb(0, 18, 18, 20))
                    binding.titleShadow.isVisible = false
                    requireActivity().window.statusBarColor =  Color.argb(0, 18, 18, 20)
                }

                scrollY > 0 && scrollY <= dpToPx(50) -> {
                    // Alpha grows linearly over the first 50dp. For example, at a density of 3,
                    // 50dp is 150px, so scrollY 75 gives 255 × 0.5 = 127.5, which becomes 127. The
                    // shadow is left as it was in this range.
                    val alpha = 255 * (scrollY.toFloat() / dpToPx(50))
                    binding.titleLl.setBackgroundColor(Color.argb(alpha.toInt(), 18, 18, 20))
                    requireActivity().window.statusBarColor =  Color.argb(alpha.toInt(), 18, 18, 20)
                }

                else -> {
                    // Past 50dp, the bar and the status bar are fully opaque and the shadow is
                    // shown.
                    binding.titleLl.setBackgroundColor(Color.argb(255, 18, 18, 20))
                    binding.titleShadow.isVisible = true
                    requireActivity().window.statusBarColor =  Color.argb(255, 18, 18, 20)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        (requireActivity() as RootActivity).apply {
            // A hidden tab restores the default top background; a visible tab sets invite_bg on
            // the host activity.
            if (hidden) {
                updateBackground(R.drawable.img_base_top_bg, 180)
            } else {
                updateBackground(R.drawable.invite_bg, 390)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the timeline background on resume only while the tab is visible, so a hidden
        // tab does not override the background another tab set.
        if (hidden.not()) {
            (requireActivity() as RootActivity).updateBackground(R.drawable.invite_bg, 390)
        }
        binding.bleBt.refreshState()
    }

    override fun onStop() {
        super.onStop()
    }
}
