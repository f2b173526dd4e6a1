/*
 * Shows one year of practice history as a two-column grid of month calendars. Callers build it
 * with newInstance, which packs a Year and a list of CalendarColor into the arguments bundle.
 * initViews reads them back, fills the title and today labels, and hands the months and colors to
 * CalendarMonthAdapter. The same Year and color list are also kept in the year and colorList
 * fields.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.util.dpToPx
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.CalendarMonthAdapter
import cn.ixdalia.pianist.databinding.FragmentBasePracticeCalendarBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.CalendarColor
import cn.ixdalia.pianist.pojo.Year
import cn.ixdalia.pianist.widget.GridSpacingItemDecoration
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BasePracticeCalendarFragment : BaseVMFragment2_0<SheetViewModel, FragmentBasePracticeCalendarBinding>() {

    var year: Year? = null

    val calendarMonthAdapter: CalendarMonthAdapter = CalendarMonthAdapter()

    var colorList: List<CalendarColor> = listOf()

    companion object {
        // The keys "year" and "colorList" must match those read in initViews. The colors are
        // copied into an ArrayList because putParcelableArrayList takes only that type.
        fun newInstance(yearObj: Year, colorList: List<CalendarColor>): BasePracticeCalendarFragment {

            val fragment = BasePracticeCalendarFragment()
            val args = Bundle()
            args.putParcelable("year", yearObj)
            args.putParcelableArrayList("colorList", ArrayList(colorList))
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBasePracticeCalendarBinding {
        return FragmentBasePracticeCalendarBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun initViews() {
        binding.recyclerView.adapter = calendarMonthAdapter
        val layoutManager = ScrollGridLayoutManager(requireActivity(), 2)
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        // Spacing is 16dp converted to pixels, across 2 columns to match the grid's span count.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                16.dpToPx().toInt(),
                true
            )
        )

        // If the "year" argument is missing, nothing is filled in and neither the grid nor the
        // empty view is changed.
        arguments?.getParcelable<Year>("year")?.let {
            year = it
            binding.titleTimeText.text = it.titleTime
            // Only the first month's today text is shown, and get(0) throws if months is empty.
            it.months.get(0).today?.text?.let {
                binding.todayText.text = it
            }
            // Clearing first means that running initViews again replaces the months instead of
            // adding duplicates.
            calendarMonthAdapter.clear()
            // The colors are set on the adapter before the months are added, so the months are
            // added with their colors already in place.
            arguments?.getParcelableArrayList<CalendarColor>("colorList")?.let {
                colorList = it
                calendarMonthAdapter.calendarColors =
                    it
                calendarMonthAdapter.addAll(year?.months)
                if (year == null) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
            }

        }

    }

    /**
     * 显示空视图
     */
    fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.showLoading(false)
        binding.emptyView.showEmpty(
            R.drawable.img_empty_view,
            resources.getString(R.string.higher_scores_tip0), "", )
    }

    /**
     * 隐藏空视图
     */
    fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }

    override fun initData() {
    }

    override fun initListeners() {
    }
}
