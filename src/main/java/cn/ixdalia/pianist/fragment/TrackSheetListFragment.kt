/*
 * Hosts a pager of difficulty tabs, each page a separate track list created with that tab's star
 * value. initViews builds nine tabs (unlimited as "0", 1 to 7, and "8-10"), binds the tab strip to
 * the ViewPager and adds a star icon to every title except the first. The first tab's title is
 * recoloured from both the tab select and page change listeners, so its colour follows taps as
 * well as swipes. The header's search button clears any attached search pages before opening a new
 * one. The tag read from the arguments is passed to FragmentStack.removeFragment when the view is
 * destroyed.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityTrackListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.TrackTab
import fragment.FragmentStack
import fragment.TaggedFragment
import app.dialog.OnTabSelectListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.router.PopRouter

class TrackSheetListFragment : BaseVMFragment2_0<SheetViewModel, ActivityTrackListBinding>(), TaggedFragment {

    companion object {
        /**
         * initData reads tag and title back from these arguments.
         */
        fun newInstance(tag: String, uri: String, title: String): TrackSheetListFragment {
            val trackSheetListFragment = TrackSheetListFragment()
            val bundle = Bundle()
            bundle.putString("tag", tag)
            bundle.putString("uri", uri)
            bundle.putString("title", title)
            trackSheetListFragment.arguments = bundle
            return trackSheetListFragment
        }
    }

    /**
     * Key passed to FragmentStack.removeFragment in onDestroyView.
     */
    private var tag: String? = ""
    private var title: String? = ""
    /**
     * Filled in initViews and shared with the pager adapter, which reads page count, titles and
     * star values from it.
     */
    private val tabs = ArrayList<TrackTab>()

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityTrackListBinding {
        return ActivityTrackListBinding.inflate(inflater, container, false)
    }

    /**
     * Backed by the child fragment manager, and getItem builds a new TrackPagerFragment from the
     * star value of the tab at that position.
     */
    inner class TabPagerAdapter(private val tabs: List<TrackTab>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getItem(position: Int): Fragment {
            // Example: tab 3 passes star "3", while the last tab passes "8-10".
            return TrackPagerFragment.newInstance(tabs[position].star)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position].text
        }

    }

    override fun initViews() {
        // Tab 0 is the unlimited filter, sent as star "0".
        tabs.add(TrackTab(getString(R.string.unlimited), "0"))
        // Tabs 1 to 7 use the same digit for label and star value.
        for (i in 1..7) {
            tabs.add(TrackTab(i.toString(), i.toString()))
        }
        // The last tab's label is "8" followed by the above string, and it covers the range
        // "8-10".
        tabs.add(TrackTab(8.toString() + getString(R.string.above), "8-10"))

        binding.trackPage.adapter = TabPagerAdapter(tabs, childFragmentManager)
        // The adapter is set before the strip is bound, and the getTitleView calls below come
        // after binding.
        binding.trackTab.setViewPager(binding.trackPage)
        // Keeps up to three pages on each side of the current one alive, so nearby tabs keep their
        // loaded lists when swiped back to.
        binding.trackPage.offscreenPageLimit = 3
        // Tab 0 starts selected, so its title starts white.
        binding.trackTab.getTitleView(0).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        val d = ContextCompat.getDrawable(requireContext(), R.drawable.icon_difficulty_star)
        // setCompoundDrawables needs bounds on the drawable, here its minimum size; a missing
        // drawable leaves d null and no icon is drawn.
        d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)

        // Every tab except the first ("unlimited") gets the star icon
        for (i in tabs.indices) {
            if (i != 0) {
                binding.trackTab.getTitleView(i).setCompoundDrawables(d, null, null, null)
            }
        }

        binding.trackTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(i: Int) {}

            // Only tab 0's title is recoloured here: white while it is selected, dark gray while
            // any other tab is.
            override fun onTabSelect(i: Int) {
                if (i == 0) {
                    binding.trackTab.getTitleView(0).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                } else {
                    binding.trackTab.getTitleView(0).setTextColor(ContextCompat.getColor(requireContext(), R.color.fontDarkGray))
                }
            }
        })

        binding.trackPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Repeats the recolouring on swipes, which do not pass through the tab select
            // listener.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.trackTab.getTitleView(0).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                } else {
                    binding.trackTab.getTitleView(0).setTextColor(ContextCompat.getColor(requireContext(), R.color.fontDarkGray))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        FragmentStack.removeFragment(tag)
    }

    override fun initData() {
        tag = requireArguments().getString("tag")
        title = requireArguments().getString("title")

        binding.searchIv.setOnClickListener {
            onSearchClick(it)
        }

        binding.backIv.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onSearchClick(view: View) {
        openSearch()
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun openSearch() {
        // Searches the activity's fragment manager, not the child manager, since search pages are
        // shown there.
        val fragmentManager = requireActivity().supportFragmentManager
        val fragments = fragmentManager.fragments
        // Drop any search pages still attached before opening a new one
        val removeFragments = ArrayList<Fragment>()
        for (fragment in fragments) {
            // Matches tags of the form built below, "Search_" followed by a time.
            if (fragment?.tag?.startsWith("Search") == true) {
                removeFragments.add(fragment)
            }
        }
        if (removeFragments.isNotEmpty()) {
            val transaction = fragmentManager.beginTransaction()
            for (fragment in removeFragments) {
                if (fragment.isAdded) {
                    transaction.remove(fragment)
                }
            }
            // Running the pending removals at once makes sure the old search pages are gone before
            // the new one is shown.
            transaction.commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }

        // The current time in milliseconds makes each search page's tag differ from the last.
        val tag = "Search" + "_" + System.currentTimeMillis()
        // Search opens from an empty URI, so its bundle holds no parsed values.
        val bundle = PopRouter.parseUriToBundle("")
        FragmentStack.showFragment(tag, bundle, true, true) {
            val fragment = SearchPagerFragment.newInstance(bundle)
            showFragment(
                R.id.right_fl_container, fragment,
                R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
            )
            fragment
        }
    }

}
