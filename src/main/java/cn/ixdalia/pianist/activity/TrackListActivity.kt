/*
 * Shows a tabbed list of tracks filtered by difficulty. setupViews builds nine tabs and binds them
 * to a ViewPager, whose adapter creates one TrackPagerFragment per tab's filter value; the tab
 * strip is linked to that pager. The first tab has no star icon, and it is the only tab whose
 * title colour changes: white when selected, dark gray otherwise. Both the tab listener and the
 * page listener apply this, so taps and swipes give the same result. The back icon finishes the
 * screen and the search icon opens the search route.
 */
package cn.ixdalia.pianist.activity

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import navigation.DefaultNavigationCallback
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityTrackListBinding
import cn.ixdalia.pianist.fragment.TrackPagerFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.TrackTab
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.dialog.OnTabSelectListener

/**
 * 音轨列表
 */
@Route(path = "/pop/TrackList")
class TrackListActivity : BaseVMActivity2_0<SheetViewModel, ActivityTrackListBinding>() {

    /**
     * This list is filled in setupViews before the adapter is created. The adapter holds this same
     * list, so its order is the tab order.
     */
    private val trackTabs = ArrayList<TrackTab>()

    override fun createBinding(): ActivityTrackListBinding {
        return ActivityTrackListBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_track_list
    }

    override fun setupViews() {

        // Tab values are "0" for unlimited, "1" to "7" for each single level, and "8-10" for the
        // last tab, whose title is "8" followed by the "above" string.
        trackTabs.add(TrackTab(getString(R.string.unlimited), "0"))
        for (i in 1..7) {
            trackTabs.add(TrackTab(i.toString(), i.toString()))
        }
        trackTabs.add(TrackTab("8" + getString(R.string.above), "8-10"))

        binding.trackPage.adapter = TrackPagerAdapter(trackTabs,supportFragmentManager)
        binding.trackTab.setViewPager(binding.trackPage)
        binding.trackPage.offscreenPageLimit = 0
        // Tab 0 starts selected, so its title begins white.
        binding.trackTab.getTitleView(0).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )

        // The bounds are set to 1.2 times the minimum size, so 20×20 becomes 24×24. This is needed
        // because setCompoundDrawables draws with the drawable's existing bounds. If the resource
        // is null, null is passed and no icon shows.
        val drawable = ContextCompat.getDrawable(this,R.drawable.icon_difficulty_star)
        drawable?.setBounds(
            0,
            0,
            (drawable.minimumWidth * 1.2f).toInt(),
            (drawable.minimumHeight * 1.2f).toInt()
        )

        // One drawable instance is shared by all the starred titles.
        trackTabs.forEachIndexed { index, (_, _) ->
            if (index != 0) {
                binding.trackTab.getTitleView(index).setCompoundDrawables(drawable, null, null, null)
            }
        }


        binding.trackTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // Only title 0 is recoloured here; the other titles keep the colours the tab strip
            // gives them.
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    binding.trackTab.getTitleView(0).setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.white
                        )
                    )
                } else {
                    binding.trackTab.getTitleView(0).setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.fontDarkGray
                        )
                    )
                }
            }
        })

        binding.trackPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Mirrors onTabSelect, so swiping between pages updates title 0 the same way.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.trackTab.getTitleView(0).setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.white
                        )
                    )
                } else {
                    binding.trackTab.getTitleView(0).setTextColor(
                        ContextCompat.getColor(
                            baseContext,
                            R.color.fontDarkGray
                        )
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

    }

    override fun setupListeners() {
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.searchIv.setOnClickListener {
            ARouter.getInstance().build("/pop/Search").navigation(this@TrackListActivity,
                    DefaultNavigationCallback()
            )
        }
    }

    override fun setupData() {

    }

    /**
     * FragmentPagerAdapter asks getItem for a new fragment only when the fragment manager holds
     * none for that position.
     */
    inner class TrackPagerAdapter(trackTabList: List<TrackTab>,
                                  fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val tabs = trackTabList;

        override fun getCount(): Int {
            return tabs.size;
        }

        override fun getItem(position: Int): Fragment {
            return TrackPagerFragment.newInstance(tabs[position].star);
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position].text;
        }
    }

}
