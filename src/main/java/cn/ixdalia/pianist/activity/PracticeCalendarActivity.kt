/*
 * Shows a user's practice calendar: a header with nickname, avatar and summary numbers, a color
 * legend, and one pager page per year. setupViews starts the load through the view model's
 * loadCalendar, and the error reload and pull-to-refresh both call it again. setupData observes
 * practiceCalendar and on each result either rebuilds the whole screen from the data and swaps the
 * loading view for the content, or shows the error view with a toast. A listener on the app bar
 * fades the title bar and status bar in as the bar collapses.
 */
package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CalendarColorAdapter
import cn.ixdalia.pianist.adapter.CalendarNumberAdapter
import cn.ixdalia.pianist.adapter.CalendarYearAdapter
import cn.ixdalia.pianist.adapter.PracticeCalendarFragmentAdapter
import cn.ixdalia.pianist.databinding.ActivityPracticeCalendarBinding
import cn.ixdalia.pianist.fragment.BasePracticeCalendarFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import app.dialog.OnTabSelectListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.loadRoundedUrl
import app.util.showToastNow
import kotlin.math.abs

@Route(path = "/pop/PracticeCalendar")
class PracticeCalendarActivity : BaseVMActivity2_0<SheetViewModel, ActivityPracticeCalendarBinding>() {
    /**
     * Set by the tab select listener in setupData for positions 0, 1 and 2; selecting any other
     * position leaves the previous value.
     */
    private var tabIndex = 0
    
    /**
     * Filled by ARouter from the "title" extra, and shown in the title bar only after a successful
     * load.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String = ""
    

    /**
     * Each of the three adapters is cleared and refilled, or rebuilt, on every successful result.
     */
    private val numberAdapter = CalendarNumberAdapter()

    private val colorAdapter = CalendarColorAdapter()

    private val yearAdapter = CalendarYearAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_practice_calendar
    }

    override fun createBinding(): ActivityPracticeCalendarBinding {
        return ActivityPracticeCalendarBinding.inflate(layoutInflater)
    }

    override fun isBackgroundEnabled(): Boolean {
        return false
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun setupViews() {
        // The error reload and pull-to-refresh also run this, so every reload path fetches the
        // full calendar and ends in the practiceCalendar observer.
        viewModel.loadCalendar()
    }

    override fun setupListeners() {
        // The screen starts in the loading state with the content hidden; the observer in
        // setupData switches it to content or to the error view.
        binding.emptyView.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.emptyView.showLoading()
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.emptyView.setOnErrorReloadClick {
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.visibility = View.GONE
            binding.emptyView.showLoading()
            setupViews()
        }
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            setupViews()
        }
        binding.numbersRv.adapter = numberAdapter
        binding.numbersRv.layoutManager = ScrollGridLayoutManager(this, 3)
        binding.calendarColorRv.adapter = colorAdapter
        binding.calendarColorRv.layoutManager = ScrollGridLayoutManager(this, 3)
        binding.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // Title bar fades in as the app bar collapses
            val percentage = (abs(verticalOffset).toFloat() / totalScrollRange) * 255
            // verticalOffset is 0 when the bar is expanded and minus totalScrollRange when it is
            // fully collapsed, so alpha runs from 0 to 255; for example, an offset of -150 in a
            // range of 300 gives 127.5, which truncates to 127.
            binding.titleRl.setBackgroundColor(Color.argb(percentage.toInt(), 18, 18, 20))
            // The status bar uses the same alpha and dark color so it stays in step with the title
            // bar.
            window.statusBarColor = Color.argb(percentage.toInt(), 18, 18, 20)
            binding.titleTv.setTextColor(Color.argb(percentage.toInt(), 255, 255, 255))
        })
    }

    override fun setupData() {
        viewModel.practiceCalendar.observe(this, androidx.lifecycle.Observer { calendar ->
            when (calendar) {
                is Result.Success -> {
                    binding.titleTv.text = title
                    binding.nicknameTv.text = calendar.data.nickname
                    binding.imgHead.loadRoundedUrl(calendar.data.avatar, R.drawable.icon_avatar_default)
                    binding.timeTitleTv.text = calendar.data.startTitle
                    // Clearing before addAll makes a refresh replace the previous numbers instead
                    // of appending to them.
                    numberAdapter.clear()
                    numberAdapter.addAll(calendar.data.numbers)
                    binding.calendarTitleTv.text = calendar.data.calendar.title
                    binding.calendarSubTitleTv.text = calendar.data.calendar.subTitle
                    colorAdapter.clear()
                    // The legend shows only colors with a label, while the year fragments below
                    // get the full unfiltered color list.
                    colorAdapter.addAll(calendar.data.calendar.colors.filter { it.label.isNotEmpty() })
                    val years = calendar.data.calendar.years.map { it.title }.toTypedArray()
                    val colors = calendar.data.calendar.colors
                    // A new pager adapter is made on every successful result, so a refresh
                    // replaces all year pages instead of adding to them.
                    val pagerAdapter = PracticeCalendarFragmentAdapter(supportFragmentManager, this.lifecycle)
                    binding.viewPager?.adapter = pagerAdapter
                    if (calendar.data.calendar.years.isNotEmpty()) {
                        calendar.data.calendar.years.forEach {
                            // One page is added per year, in list order, which matches the order
                            // of the tab titles taken from the same years list.
                            pagerAdapter.addFragment(BasePracticeCalendarFragment.newInstance(it, colors))
                        }
                    }
                    binding.tabLayout?.run {
                        setShowStar(false)
                        setViewPager(binding.viewPager, years)
                        setOnTabSelectListener(object : OnTabSelectListener {
                            override fun onTabReselect(position: Int) {
                            }
                            override fun onTabSelect(position: Int) {
                                when (position) {
                                    0 -> tabIndex = 0
                                    1 -> tabIndex = 1
                                    2 -> tabIndex = 2
                                }
                            }
                        })
                    }
                    // The content replaces the loading or error view, and finishRefresh ends the
                    // pull-to-refresh spinner if one is running.
                    binding.emptyView.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.refreshLayout.finishRefresh()
                }
                is Result.Error -> {
                    // On error the content is hidden even if an earlier load succeeded, which
                    // leaves the error view and its reload action.
                    binding.emptyView.visibility = View.VISIBLE
                    binding.refreshLayout.visibility = View.GONE
                    binding.emptyView.showError()
                    binding.refreshLayout.finishRefresh()
                    showToastNow(this, calendar.exception.message)
                }
            }
        })
    }

}
