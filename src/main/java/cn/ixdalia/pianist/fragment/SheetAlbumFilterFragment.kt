/*
 * Hosts a difficulty filter for one sheet album: a title bar with back and search actions sits
 * above a tabbed pager, and each page lists the album filtered by a star value. The arguments
 * supply a tag, the album id and a title; initData reads them, and initViews builds nine tabs: an
 * unlimited entry, levels 1 to 7, and a last entry whose star value is "8-10".
 * TrackTabPagerAdapter turns each tab into a SheetAlbumPagerFragment that holds the tab's star
 * value and the id. Only the first tab's title colour changes with the selection, and both the tab
 * strip and pager listeners keep it in step. When the view is torn down, the fragment removes its
 * tag from FragmentStack.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetAlbumFilterListBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.TrackTab
import fragment.FragmentStack
import fragment.TaggedFragment
import app.dialog.OnTabSelectListener
import navigation.DefaultNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SheetAlbumFilterFragment : BaseVMFragment2_0<SheetViewModel, ActivitySheetAlbumFilterListBinding>(), TaggedFragment {

    /**
     * Read from the arguments and used as the key for removal from FragmentStack in onDestroyView.
     */
    private var tag: String? = ""

    private var title: String? = ""

    /**
     * Album id passed unchanged to every page; if the argument is missing it is null, and
     * id.toString() then hands the pages the text "null".
     */
    private var id: String? = ""

    /**
     * Tab text and star value for each page, in pager order; initViews fills it and the adapter
     * reads this same list.
     */
    private val tabs: ArrayList<TrackTab> = ArrayList()

    companion object {
        // The keys "tag", "id" and "title" must match those read in initData.
        fun newInstance(tag: String, id: String, title: String): SheetAlbumFilterFragment {
            val fragment = SheetAlbumFilterFragment()
            val args = Bundle()
            args.putString("tag", tag)
            args.putString("id", id)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivitySheetAlbumFilterListBinding =
        ActivitySheetAlbumFilterListBinding.inflate(inflater, container, false)

    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
    }

    override fun initData() {
        tag = requireArguments().getString("tag")
        id = requireArguments().getString("id")
        title = requireArguments().getString("title")
        binding.titleTv.text = title
        binding.backIv.setOnClickListener {
            navigateBack()
        }
        binding.searchIv.setOnClickListener {
            // Opens the search route through ARouter, with DefaultNavigationCallback receiving the
            // routing outcome.
            ARouter.getInstance().build("/pop/Search")
                .navigation(requireContext(), DefaultNavigationCallback())
        }
    }

    override fun initViews() {
        // Star "0" marks the unlimited tab; tabs 1 to 7 use their number as both text and star, so
        // position 3 sends star "3" to its page.
        tabs.add(TrackTab(getString(R.string.unlimited), "0"))
        for (i in 1..7) {
            tabs.add(TrackTab(i.toString(), i.toString()))
        }
        // The last tab covers the range "8-10", which gives nine tabs in all, at positions 0 to 8.
        tabs.add(TrackTab("8${getString(R.string.above)}", "8-10"))
        binding.trackPage.adapter = TrackTabPagerAdapter(tabs, childFragmentManager)
        binding.trackTab.setViewPager(binding.trackPage)
        // Keeps three pages alive on each side of the current one, so with nine tabs up to seven
        // pages can be held at once.
        binding.trackPage.offscreenPageLimit = 3
        // Tab 0 starts selected, so its title is set white before any listener runs.
        binding.trackTab.getTitleView(0).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_difficulty_star)
        // setCompoundDrawables draws nothing unless bounds are set, so the star's minimum width
        // and height are applied once; all eight starred tabs then share this one drawable
        // instance.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        for ((index, _) in tabs.withIndex()) {
            // Index 0 is the unlimited tab and gets no star.
            if (index != 0) {
                binding.trackTab.getTitleView(index)
                    .setCompoundDrawables(drawable, null, null, null)
            }
        }
        binding.trackTab.setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Only tab 0's colour is switched here: white while it is selected, fontDarkGray
                // otherwise.
                if (position == 0) {
                    binding.trackTab.getTitleView(
                        0
                    )
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                } else {
                    binding.trackTab.getTitleView(
                        0
                    )
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.fontDarkGray
                            )
                        )
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        binding.trackPage.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Repeats the tab listener's colour rule, so swiping the pager updates tab 0 as well
            // as tapping a tab does.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.trackTab.getTitleView(
                        0
                    )
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                } else {
                    binding.trackTab.getTitleView(
                        0
                    )
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.fontDarkGray
                            )
                        )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    inner class TrackTabPagerAdapter(
        private val trackTabList: List<TrackTab>,
        fm: FragmentManager
    ) :
        FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence {
            return (trackTabList[position].text)
        }

        override fun getCount(): Int {
            return trackTabList.size
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
         * each page is built once with its tab's star value and the album id.
         */
        override fun getItem(position: Int): Fragment {
            return SheetAlbumPagerFragment.newInstance(
                trackTabList[position].star,
                id.toString()
            )
        }
    }

    /**
     * Runs on every view teardown, not only on final destruction, so the tag leaves FragmentStack
     * whenever the view is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 删除 FragmentStack 中的 Fragment
        FragmentStack.removeFragment(tag)
    }
}
