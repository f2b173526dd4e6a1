/*
 * Shows one album as difficulty-filtered tabs over a ViewPager. The tab strip is built from a list
 * of star filters. Each page is a SheetAlbumPagerFragment that gets the tab's star value and the
 * same album id. A tab-select listener and a page-change listener both recolor the first tab's
 * title, so tapping and swiping behave the same. This activity loads no data itself; setupData is
 * empty.
 */
package cn.ixdalia.pianist.activity

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetAlbumFilterListBinding
import cn.ixdalia.pianist.fragment.SheetAlbumPagerFragment
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.TrackTab
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.dialog.OnTabSelectListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.DefaultNavigationCallback

@Route(path = "/pop/SheetAlbumFilter")
class SheetAlbumFilterActivity :
    BaseVMActivity2_0<SheetViewModel, ActivitySheetAlbumFilterListBinding>() {

    @Autowired(name = "title")
    @JvmField
    var title = ""

    @Autowired(name = "id")
    @JvmField
    var sheetId = ""

    /**
     * setupViews adds nine entries here: "unlimited" with star "0", then "1" to "7", then one tab
     * for 8 and above.
     */
    private val trackTabs = ArrayList<TrackTab>()

    override fun createBinding(): ActivitySheetAlbumFilterListBinding =
        ActivitySheetAlbumFilterListBinding.inflate(layoutInflater)

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun getLayoutId() = R.layout.activity_sheet_album_filter_list

    override fun setupViews() {
        trackTabs.add(TrackTab(getString(R.string.unlimited), "0"))
        for (i in 1..7) {
            trackTabs.add(TrackTab("$i", "$i"))
        }
        // The last tab's star value is the range "8-10", not a single number.
        trackTabs.add(TrackTab("8${getString(R.string.above)}", "8-10"))
        binding.trackPage.adapter = TrackTabPagerAdapter(trackTabs, supportFragmentManager)
        binding.trackTab.setViewPager(binding.trackPage)
        // Keeps up to three pages on each side of the current page alive.
        binding.trackPage.offscreenPageLimit = 3
        // The first tab starts selected, so its title starts white.
        binding.trackTab.getTitleView(0).setTextColor(ContextCompat.getColor(this, R.color.white))
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.icon_difficulty_star)
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its minimum size first.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // Every tab except the "unlimited" tab at index 0 gets the star icon before its title.
        trackTabs.forEachIndexed { index, _ ->
            if (index != 0) binding.trackTab.getTitleView(index)
                .setCompoundDrawables(drawable, null, null, null)
        }
        // Only the first tab's title is recolored here: white when it is selected, dark gray
        // otherwise. Any other tab's color is left to the tab strip.
        binding.trackTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    binding.trackTab.getTitleView(0).setTextColor(
                        ContextCompat.getColor(this@SheetAlbumFilterActivity.baseContext,
                            R.color.white)
                    )
                } else {
                    binding.trackTab.getTitleView(0).setTextColor(
                        ContextCompat.getColor(this@SheetAlbumFilterActivity.baseContext,
                            R.color.fontDarkGray)
                    )
                }
            }
        })
        // Repeats the same rule for the first tab's title when the page changes by swiping.
        binding.trackPage.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.trackTab.getTitleView(0).setTextColor(
                        ContextCompat.getColor(this@SheetAlbumFilterActivity.baseContext,
                            R.color.white)
                    )
                } else {
                    binding.trackTab.getTitleView(0).setTextColor(
                        ContextCompat.getColor(this@SheetAlbumFilterActivity.baseContext,
                            R.color.fontDarkGray)
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun setupListeners() {
        // Shows the title from the "title" extra.
        binding.titleTv.text = title
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.searchIv.setOnClickListener {
            ARouter.getInstance().build("/pop/Search")
                .navigation(this@SheetAlbumFilterActivity, DefaultNavigationCallback())
        }
    }

    /**
     * Each pager fragment loads its own data, so there is nothing to observe here.
     */
    override fun setupData() {
    }

    /**
     * Declared inner so getItem can read the activity's sheetId.
     */
    inner class TrackTabPagerAdapter(
        private val trackTabList: List<TrackTab>,
        fm: FragmentManager,
    ) : FragmentPagerAdapter(fm) {

        override fun getCount() = trackTabList.size

        /**
         * FragmentPagerAdapter calls this only when it has no fragment for the position yet. Each
         * fragment gets that tab's star filter and the album id.
         */
        override fun getItem(position: Int): Fragment {
            return SheetAlbumPagerFragment.newInstance(trackTabList[position].star, sheetId)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return trackTabList[position].text
        }
    }
}
