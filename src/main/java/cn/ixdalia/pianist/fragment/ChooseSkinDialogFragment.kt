/*
 * Shows a dialog whose ViewPager holds three pages, in order: waterfall, keyboard color and skin.
 * Tapping one of three title layouts selects a page. On every page change, onPageSelected
 * highlights the matching title and shows the bar under it. initData builds the page list,
 * installs FragAdapter on childFragmentManager and then binds the tab listeners.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentDialogChooseSkinLayoutBinding

class ChooseSkinDialogFragment : BaseDialogFragment<FragmentDialogChooseSkinLayoutBinding>() {

    /**
     * Left empty; all setup happens in initData.
     */
    override fun initViews() {
    }

    override val layoutResId: Int
        get() = R.layout.fragment_dialog_choose_skin_layout

    /** The base class's binding, under the name this class reads. */
    private val mBinding get() = binding

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogChooseSkinLayoutBinding {
        return FragmentDialogChooseSkinLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The order of this list fixes the page indexes (0, 1, 2) that the tab clicks and
        // onPageSelected rely on.
        val fragments: MutableList<Fragment> = ArrayList()

        fragments.add(ChooseWaterFallFragment())

        fragments.add(CustomKeyboardColorFragment())

        fragments.add(ChooseSkinFragment())

        // childFragmentManager keeps the pages owned by this dialog rather than by the host
        // activity.
        val adapter = FragAdapter(childFragmentManager, fragments)

        mBinding?.playingSettingsPager?.setCurrentItem(0)

        mBinding?.playingSettingsPager?.adapter = adapter

        bindTabListeners()
    }

    private fun bindTabListeners() {
        // Each title layout selects a page by index: recentPracticeLayout goes to page 0, which is
        // ChooseWaterFallFragment.
        mBinding?.recentPracticeLayout?.setOnClickListener {
            mBinding?.playingSettingsPager?.setCurrentItem(0)
        }
        mBinding?.keyboardColorTitleLayout?.setOnClickListener {
            mBinding?.playingSettingsPager?.setCurrentItem(1)
        }
        // notationTitleLayout goes to page 2, which is ChooseSkinFragment.
        mBinding?.notationTitleLayout?.setOnClickListener {
            mBinding?.playingSettingsPager?.setCurrentItem(2)
        }
        // Both taps and swipes end in onPageSelected, so tab styling lives only in this listener.
        mBinding?.playingSettingsPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Position 0 highlights recentPractice, 1 highlights keyboardColor, and any other
            // position highlights notation. The selected text takes R.color.mainColor while the
            // others get one fixed color. Only the selected bar is VISIBLE; INVISIBLE keeps the
            // other bars' space, so the row layout does not shift.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        mBinding?.recentPracticeText?.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.mainColor)
                        )
                        mBinding?.notationTitleText?.setTextColor(Color.parseColor("#FF9FABF7"))
                        mBinding?.keyboardColorTitleText?.setTextColor(Color.parseColor("#FF9FABF7"))
                        mBinding?.recentPracticeBar?.visibility = View.VISIBLE
                        mBinding?.notationBar?.visibility = View.INVISIBLE
                        mBinding?.keyboardColorBar?.visibility = View.INVISIBLE

                    }
                    1 -> {
                        mBinding?.recentPracticeText?.setTextColor(Color.parseColor("#FF9FABF7"))
                        mBinding?.notationTitleText?.setTextColor(Color.parseColor("#FF9FABF7"))
                        mBinding?.keyboardColorTitleText?.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.mainColor)
                        )
                        mBinding?.recentPracticeBar?.visibility = View.INVISIBLE
                        mBinding?.notationBar?.visibility = View.INVISIBLE
                        mBinding?.keyboardColorBar?.visibility = View.VISIBLE
                    }
                    else -> {
                        mBinding?.recentPracticeText?.setTextColor(Color.parseColor("#FF9FABF7"))
                        mBinding?.notationTitleText?.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.mainColor)
                        )
                        mBinding?.keyboardColorTitleText?.setTextColor(Color.parseColor("#FF9FABF7"))
                        mBinding?.recentPracticeBar?.visibility = View.INVISIBLE
                        mBinding?.notationBar?.visibility = View.VISIBLE
                        mBinding?.keyboardColorBar?.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }


    /**
     * Serves a fixed list of fragments, returning the same instances each time it is asked.
     */
    private class FragAdapter(fm: FragmentManager, fragments: List<Fragment?>) :
        FragmentPagerAdapter(fm) {
        private val fragments: List<Fragment>

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * i ranges over 0 until getCount(), which is 3 here.
         */
        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        init {
            // The cast is unchecked at runtime. initData passes only non-null fragments.
            this.fragments = fragments as List<Fragment>
        }
    }

}
