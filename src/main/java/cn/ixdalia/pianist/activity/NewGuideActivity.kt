/*
 * Shows a five-page onboarding carousel and then moves to the home screen, picking the pad or
 * phone home by device type and finishing itself so back does not return here. It also tells the
 * AutoSize library which design size to scale by: 930 dp on pads and 390 dp otherwise. The pager's
 * page count comes from pageTitles. A dot indicator is bound to the pager, and a page-change
 * callback swaps the skip button for the start button on the last page.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import device.DeviceUtils
import app.util.dpToPx
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityNewGuideBinding
import cn.ixdalia.pianist.fragment.GuidePagerFragment
import me.jessyan.autosize.internal.CustomAdapt

open class NewGuideActivity : BaseActivity2_0<ActivityNewGuideBinding>(), CustomAdapt {
    override fun initViews() {
    }

    override fun initData() {
        bindViews()
    }

    override fun getSizeInDp(): Float =
        if (DeviceUtils.isPad(this)) 930f else 390f

    /**
     * Scales by width on a landscape pad or a portrait phone, and by height otherwise. For
     * example, a phone turned to landscape returns false and is scaled by height.
     */
    override fun isBaseOnWidth(): Boolean =
        if (DeviceUtils.isPad(this)) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                true
            } else false
        } else {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                true
            } else false
        }

    override fun getLayoutId(): Int = R.layout.activity_new_guide

    override fun createBinding() = ActivityNewGuideBinding.inflate(layoutInflater)

    /**
     * Only the array's size is read here, as the pager's item count; each page fragment receives
     * just its index.
     */
    private val pageTitles = arrayOf(
        R.string.newguide1_title,
        R.string.newguide2_title,
        R.string.newguide3_title,
        R.string.newguide4_title,
        R.string.newguide5_title
    )

    private val pagerAdapter = PageAdapter(supportFragmentManager, lifecycle)

    /**
     * Inner so it can read the enclosing activity's pageTitles when reporting its item count.
     */
    inner class PageAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return GuidePagerFragment.newInstance(position)
        }

        override fun getItemCount(): Int {
            return pageTitles.size
        }
    }

    /**
     * Calls finish after starting home, so the guide is removed from the back stack.
     */
    private fun navigateToHome() {
        if (DeviceUtils.isPad(this)) {
            startActivity(Intent(this, HomePadTabActivity::class.java))
        } else {
            startActivity(
                Intent(
                    this,
                    HomeTabActivity::class.java
                )
            )
        }
        finish()
    }

    /**
     * This handler and the next both lead straight to navigateToHome, so whichever button triggers
     * either one, the result is the same.
     */
    private fun onStartClick(view: View) {
        navigateToHome()
    }

    private fun onSkipClick(view: View) {
        navigateToHome()
    }

    private fun bindViews() {
        binding.tvJump.setOnClickListener { onStartClick(it) }
        binding.tvStart.setOnClickListener { onSkipClick(it) }
        // The indicator height is given in dp and converted to pixels: 24 dp on pads and 48 dp on
        // phones.
        val params = binding.viewPoint.layoutParams
        if (DeviceUtils.isPad(this)) {
            params.height = 24.dpToPx().toInt()
        } else {
            params.height = 48.dpToPx().toInt()
        }
        binding.viewPoint.layoutParams = params
        binding.vpGuide.adapter = pagerAdapter
        // The hard-coded length of 5 matches the five entries in pageTitles, and the dots are
        // spaced 16 dp apart.
        binding.viewPoint.setLength(5)
        binding.viewPoint.setmPointDis(16.dpToPx().toInt())
        binding.viewPoint.setWithViewPager(binding.vpGuide)
        binding.vpGuide.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Index 4 is the last page: there the start button shows and skip is hidden, and
                // on any earlier page it is the reverse. GONE lets the hidden button give up its
                // space.
                if (position == 4) {
                    binding.tvStart.visibility = View.VISIBLE
                    binding.tvJump.visibility = View.GONE
                } else {
                    binding.tvStart.visibility = View.GONE
                    binding.tvJump.visibility = View.VISIBLE
                }
            }
        })
    }
}
