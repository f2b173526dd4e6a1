/*
 * Shows a two-page help screen in a ViewPager2 whose swiping is turned off, so only the BLE and
 * USB tabs move it. onCreate inflates the binding, rounds the two underline bars and wires the
 * listeners. It then attaches the adapter and adds pages for device types 1 and 2 in that order,
 * so page 0 belongs to the BLE tab and page 1 to the USB tab. A page-change callback restyles both
 * tabs on every page change, and the activity reports separate tablet and phone design sizes to
 * the AutoSize library.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import device.DeviceUtils
import app.util.dpToPx
import app.util.setCornerBackground
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityDeviceConnectHelpBinding
import cn.ixdalia.pianist.fragment.DeviceConnectHelpFragment
import com.alibaba.android.arouter.facade.annotation.Route
import me.jessyan.autosize.internal.CustomAdapt

@Route(path = "/pop/DeviceConnectHelpActivity")
class DeviceConnectHelpActivity : AppCompatActivity(R.layout.activity_device_connect_help), CustomAdapt {
    private lateinit var binding: ActivityDeviceConnectHelpBinding
    /**
     * Built at field initialization from the activity's own fragment manager and lifecycle; it
     * stays empty until onCreate adds the two pages.
     */
    private val pagerAdapter = HelpPagerAdapter(supportFragmentManager, lifecycle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)

        // All eight values are 5dp, so the bar gets the same rounding at every corner, filled with
        // mainColor; usbBar below gets identical styling.
        binding.bleBar.setCornerBackground(
            floatArrayOf(
                5.dpToPx(), 5.dpToPx(), 5.dpToPx(), 5.dpToPx(),
                5.dpToPx(), 5.dpToPx(), 5.dpToPx(), 5.dpToPx()
            ),
            getColor(R.color.mainColor)
        )
        binding.usbBar.setCornerBackground(
            floatArrayOf(
                5.dpToPx(), 5.dpToPx(), 5.dpToPx(), 5.dpToPx(),
                5.dpToPx(), 5.dpToPx(), 5.dpToPx(), 5.dpToPx()
            ),
            getColor(R.color.mainColor)
        )
        setupListeners()
        
        binding.guideWayVp.adapter = pagerAdapter
        // Order matters: the tab taps set currentItem to 0 or 1, so type 1 must be added first to
        // sit under the BLE tab and type 2 second to sit under USB.
        DeviceConnectHelpFragment.run {
            pagerAdapter.addFragment(createWithDeviceType(1))
            pagerAdapter.addFragment(createWithDeviceType(2))
        }
    }

    fun inflateBinding() = ActivityDeviceConnectHelpBinding.inflate(layoutInflater)

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onBleTabClick(view: View) {
        binding.guideWayVp.currentItem = 0
    }

    private fun onUsbTabClick(view: View) {
        binding.guideWayVp.currentItem = 1
    }

    fun setupListeners() {
        binding.closeIv.setOnClickListener { onCloseClick(it) }
        binding.bleLl.setOnClickListener { onBleTabClick(it) }
        binding.usbLl.setOnClickListener { onUsbTabClick(it) }
        // Tab styling lives here rather than in the click handlers, so it follows every page
        // change whatever caused it; a position other than 0 or 1 changes nothing.
        binding.guideWayVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.bleTv.setTextColor(ContextCompat.getColor(applicationContext,R.color.mainColor))
                        binding.usbTv.setTextColor(getColor(R.color.textFontColorOpacity))

                        val bleIcon = ContextCompat.getDrawable(baseContext, R.drawable.icon_tab_ble)?.apply {
                            // setCompoundDrawables draws with the drawable's own bounds, so
                            // without setBounds the icon would have zero size and not show; here
                            // the bounds come from its minimum size.
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }
                        binding.bleTv.setCompoundDrawables(bleIcon, null, null, null)
                        val usbIcon = ContextCompat.getDrawable(baseContext, R.drawable.icon_tab_uncheck_usb)?.apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }
                        binding.usbTv.setCompoundDrawables(usbIcon, null, null, null)
                        // INVISIBLE rather than GONE keeps the hidden bar's space, so the tab row
                        // does not shift when switching pages.
                        binding.bleBar.visibility = View.VISIBLE
                        binding.usbBar.visibility = View.INVISIBLE
                    }

                    1 -> {
                        binding.bleTv.setTextColor(getColor(R.color.textFontColorOpacity))
                        binding.usbTv.setTextColor(ContextCompat.getColor(applicationContext,R.color.mainColor))

                        val bleIcon = ContextCompat.getDrawable(baseContext, R.drawable.icon_tab_uncheck_ble)?.apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }
                        binding.bleTv.setCompoundDrawables(bleIcon, null, null, null)
                        val usbIcon = ContextCompat.getDrawable(baseContext, R.drawable.icon_tab_usb)?.apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }
                        binding.usbTv.setCompoundDrawables(usbIcon, null, null, null)

                        binding.bleBar.visibility = View.INVISIBLE
                        binding.usbBar.visibility = View.VISIBLE
                    }
                }
            }
        })
        // With swiping off, pages change only through the tab listeners set above.
        binding.guideWayVp.isUserInputEnabled = false
    }

    inner class HelpPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        val fragments = ArrayList<Fragment>()

        /**
         * Each add notifies the whole data set, and the list index becomes the page position.
         */
        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
            notifyDataSetChanged()
        }

        /**
         * Returns the stored instance rather than building a new one, so each position shows
         * exactly the fragment passed to addFragment.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
        override fun getItemCount(): Int = fragments.size
    }

    // Tablets use a wider design width
    override fun getSizeInDp() = if (DeviceUtils.isTablet(this)) {
        930f
    } else {
        390f
    }

    /**
     * Configuration orientation 1 is portrait and 2 is landscape, so a tablet scales by width only
     * in landscape and a phone only in portrait; otherwise both scale by height.
     */
    override fun isBaseOnWidth() = if (DeviceUtils.isTablet(this)) {
        resources.configuration.orientation == 2
    } else {
        resources.configuration.orientation == 1
    }

    companion object {
        const val KEY_CONNECT_WAY = "device_connect_way"
        const val KEY_DEVICE_LIST = "device_list"
        /**
         * PAGE_USB equals the position the USB tab selects, and PAGE_COUNT equals the two pages
         * onCreate adds.
         */
        const val PAGE_USB = 1
        const val PAGE_COUNT = 2
    }
}
