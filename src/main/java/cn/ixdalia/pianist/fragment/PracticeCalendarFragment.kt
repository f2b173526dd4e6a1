/*
 * Shows a user's practice calendar: profile header, statistic numbers, a color legend, and one
 * pager page per year with a tab strip. `initViews` asks `SheetViewModel` to load the calendar.
 * The result arrives through the `practiceCalendar` LiveData observed in `initListeners` and is
 * rendered by `onCalendarResult`. `initData` reads the arguments, shows the loading state and
 * wires the back button, retry, pull-to-refresh, the grids and the app bar listener. Retry and
 * refresh both go back through `initViews`, so every load ends in `onCalendarResult`. That method
 * switches between the empty view and the refresh layout and ends the refresh animation.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.OnTabSelectListener
import app.util.loadRoundedUrl
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CalendarColorAdapter
import cn.ixdalia.pianist.adapter.CalendarNumberAdapter
import cn.ixdalia.pianist.adapter.CalendarYearAdapter
import cn.ixdalia.pianist.adapter.PracticeCalendarFragmentAdapter
import cn.ixdalia.pianist.databinding.ActivityPracticeCalendarBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.PracticeCalendarBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import fragment.FragmentStack
import fragment.TaggedFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PracticeCalendarFragment :
    BaseVMFragment2_0<SheetViewModel, ActivityPracticeCalendarBinding>(),
    TaggedFragment {

    /**
     * Updated from the tab listener, and only for tab indexes 0 to 2.
     */
    private var currentTabIndex = 0

    private fun setCurrentTab(tab: Int) {
        currentTabIndex = tab
    }

    /**
     * The adapters are created once per fragment instance and refilled on each successful load,
     * using clear followed by addAll.
     */
    private val numberAdapter = CalendarNumberAdapter()
    private val colorAdapter = CalendarColorAdapter()
    private val yearAdapter = CalendarYearAdapter()

    fun onBackClicked(it: View) {
        navigateBack()
    }

    var title: String? = ""
    /**
     * Read from the arguments in `initData`, and used in `onDestroyView` to remove this fragment's
     * entry from `FragmentStack`.
     */
    private var tag: String? = ""

    companion object {
        /**
         * The keys "tag" and "title" must match the ones `initData` reads.
         */
        fun newInstance(tag: String, title: String): PracticeCalendarFragment {
            val fragment = PracticeCalendarFragment()
            val args = Bundle()
            args.putString("tag", tag)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityPracticeCalendarBinding {
        return ActivityPracticeCalendarBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    /**
     * Only starts the load. The data comes back asynchronously through the observer registered in
     * `initListeners`.
     */
    override fun initViews() {
        viewModel.loadCalendar()
    }

    /**
     * Resets the screen to the loading state before reloading, so the user sees the progress
     * indicator again after an error.
     */
    private fun onRetryLoad() {
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        initViews()
    }

    /**
     * The finished or failed result calls `finishRefresh` in `onCalendarResult`, which stops the
     * pull indicator.
     */
    private fun onRefresh(it: RefreshLayout) {
        initViews()
    }

    // Fade the title bar in as the header collapses
    private fun onAppBarOffsetChanged(appBar: AppBarLayout, offset: Int) {
        // The offset is 0 when the header is fully expanded and -totalScrollRange when it is fully
        // collapsed. For example, an offset of -120 with a range of 240 gives a fraction of 0.5
        // and an alpha of 127.
        val totalScrollRange = appBar.totalScrollRange
        val fraction: Float = Math.abs(offset.toFloat()) / totalScrollRange
        val alpha = (fraction * 255).toInt()
        binding.titleRl.setBackgroundColor(Color.argb(alpha, 18, 18, 20))
        requireActivity().window.statusBarColor = Color.argb(alpha, 18, 18, 20)
        binding.titleTv.setTextColor(Color.argb(alpha, 255, 255, 255))
    }

    /**
     * Result types other than Success and Error are ignored, so the loading state stays visible
     * for them.
     */
    private fun onCalendarResult(it: Result<PracticeCalendarBean>) {
        if (it is Result.Success) {
            run {
                binding.titleTv.text = title
                binding.nicknameTv.text = it.data.nickname
                binding.imgHead.loadRoundedUrl(it.data.avatar, R.drawable.icon_avatar_default)
                binding.timeTitleTv.text = it.data.startTitle
                numberAdapter.apply {
                    clear()
                    addAll(it.data.numbers)
                }
                binding.calendarTitleTv.text = it.data.calendar.title
                binding.calendarSubTitleTv.text = it.data.calendar.subTitle
                colorAdapter.apply {
                    clear()
                    // Only colors with a label appear in the legend grid, but each year page
                    // receives the full, unfiltered color list.
                    addAll(it.data.calendar.colors.filter { calendarColor ->
                        calendarColor.label.isNotEmpty()
                    })
                }
                val years = it.data.calendar.years
                // The tab titles come from the same `years` list, in the same order as the pages
                // added below. This keeps tab index and page index aligned.
                val localPagerAdapter = years.map { calendar -> calendar.title }.toTypedArray()
                // The year pages are owned by this fragment (childFragmentManager, lifecycle).
                val pagerAdapter = PracticeCalendarFragmentAdapter(childFragmentManager, lifecycle)
                // Each successful load installs a new adapter, so pages from an earlier load are
                // not kept.
                binding.viewPager?.adapter = pagerAdapter
                if (years.isNotEmpty()) {
                    years.forEach { year ->
                        pagerAdapter.addFragment(
                            BasePracticeCalendarFragment.newInstance(
                                year,
                                it.data.calendar.colors
                            )
                        )
                    }
                }
                binding.tabLayout?.run {
                    run {
                        setShowStar(false)
                        setViewPager(binding.viewPager, localPagerAdapter)
                        // Tab indexes of 3 or higher do not change `currentTabIndex`.
                        setOnTabSelectListener(object : OnTabSelectListener {
                            override fun onTabSelect(i: Int) {
                                when (i) {
                                    0 -> this@PracticeCalendarFragment.setCurrentTab(0)
                                    1 -> this@PracticeCalendarFragment.setCurrentTab(1)
                                    2 -> this@PracticeCalendarFragment.setCurrentTab(2)
                                }
                            }

                            override fun onTabReselect(i: Int) {

                            }
                        })
                    }
                }
                // The content is shown only after all the data is bound.
                binding.emptyView.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                binding.refreshLayout.finishRefresh()
            }
        } else if (it is Result.Error) {
            // The empty view switches to its error state, whose reload action leads back to
            // `onRetryLoad`.
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            binding.emptyView.showError()
            showToastFromFragment(it.exception.message)
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun initData() {
        // `title` is stored here and written to `titleTv` only when a load succeeds.
        title = requireArguments().getString("title")
        tag = requireArguments().getString("tag")
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.backIv.setOnClickListener(::onBackClicked)
        binding.emptyView.setOnErrorReloadClick {
            onRetryLoad()
        }
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.numbersRv.run {
            adapter = numberAdapter
            // Both grids use three columns.
            layoutManager =
                ScrollGridLayoutManager(requireContext(), 3)
        }
        binding.calendarColorRv.run {
            adapter = colorAdapter
            layoutManager =
                ScrollGridLayoutManager(requireContext(), 3)
        }
        val abl = binding.appBarLayout
        // The app bar binding is nullable, so the fade effect is skipped in layouts without it.
        abl?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(
                    appBarLayout,
                    verticalOffset
                )
            }
        )
    }

    override fun initListeners() {
        // Observing with the fragment as owner keeps the observer until the fragment is destroyed.
        viewModel.practiceCalendar.observe(this, ::onCalendarResult)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after `super.onDestroyView`, and uses the tag taken from the arguments.
        FragmentStack.removeFragment(tag)
    }
}
