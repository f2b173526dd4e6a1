/*
 * Hosts a full-screen, immersive sheet player whose content is a SheetStageFragment built from the
 * routed id and type. Child fragments register under a tag, and the activity forwards argument
 * bundles and progress values to them by that tag. When a new intent arrives, the route fields are
 * injected again. If the sheet id changed, the back stack is emptied, and the current stage
 * fragment is replaced. A device-info listener is attached while the activity is resumed and
 * removed when it pauses.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import fragment.TaggedFragment

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivitySheetPlayerBinding
import cn.ixdalia.pianist.fragment.SheetStageFragment
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.widget.PianoGiftDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter

import org.koin.androidx.viewmodel.ext.android.getViewModel

import android.view.WindowManager

import device.DeviceUtils

/**
 * @description 块谱播放页
 **/
@Route(extras = RouterConfig.LIMIT, path = "/pop/Player")
class SheetPlayerActivity : BaseVMActivity2_0<SheetViewModel, ActivitySheetPlayerBinding>() {

    /**
     * Holds one fragment per tag; registering the same tag again replaces the entry. The map is
     * cleared in onDestroy so fragments are not held after the activity is gone.
     */
    private val refreshables = HashMap<String, TaggedFragment>()

    @JvmField
    @Autowired(name = "landscape")
    var landscape: String = ""

    @JvmField
    @Autowired(name = "showStyle")
    var showStyle: String = ""

    @JvmField
    @Autowired(name = "id")
    var id: String = ""

    @JvmField
    @Autowired(name = "type")
    var type: String = ""

    /**
     * The stage fragment shown last; onNewIntent swaps content only when this is non-null.
     */
    var currentFragment: Fragment? = null
    /**
     * Id of the sheet currently shown, compared with the newly injected id to decide whether the
     * back stack is cleared.
     */
    var lastId = ""
    private var flag = false

    fun registerRefresh(tag: String, refresh: TaggedFragment) {
        refreshables[tag] = refresh
    }

    /**
     * Tags that were never registered are ignored, and the bundle may be null.
     */
    fun notifyRefresh(tag: String, bundle: Bundle? = null) {
        if (refreshables.containsKey(tag)) {
            refreshables[tag]?.onReceiveArgs(bundle)
        }
    }

    /**
     * Passes progress and max unchanged to the fragment's onResize, for example 30 and 120.
     */
    fun updateProgress(tag: String, progress: Int, max: Int) {
        if (refreshables.containsKey(tag)) {
            refreshables[tag]?.onResize(progress, max)
        }
    }

    private var deviceListener: DeviceInfoListener = DeviceInfoListener()

    override fun createBinding(): ActivitySheetPlayerBinding {
        return ActivitySheetPlayerBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }

    override fun setupData() {}

    override fun isBackgroundHidden(): Boolean = true

    override fun setupViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun setupListeners() {
        // Hides both the status bar and the navigation bar; with the sticky immersive flag, a
        // swipe reveals them only briefly.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // Uses the id and type injected from the route, then records that id so a later intent can
        // be compared against it.
        showStageFragment()
        lastId = id
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshables.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // Runs after setIntent, because injection reads the extras of the activity's current
        // intent.
        ARouter.getInstance().inject(this)

        val fragmentManager = supportFragmentManager
        // Each popBackStack call removes one entry, so the loop pops exactly the entries counted
        // here; with 3 entries it pops 3 times.
        val backStackSize = fragmentManager.backStackEntryCount
        // 打开了不同的曲谱时清空回退栈
        if (lastId != id && backStackSize > 0) {
            (0 until backStackSize).forEach { _ ->
                fragmentManager.popBackStack()
            }
        }
        currentFragment?.let {
            removeFragment(it)
            // The new stage fragment is registered under the same tag, so it replaces the old one
            // in refreshables.
            showStageFragment()
        }
        lastId = id
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so device updates reach the listener only
        // while the activity is resumed.
        DeviceManager.removeDeviceInfoUpdateListener(deviceListener)
    }

    override fun onResume() {
        super.onResume()
        DeviceManager.addOnDeviceInfoUpdateListener(deviceListener)
    }

    private fun showStageFragment() {
        val fragment = SheetStageFragment.newInstance(id, type)
        registerRefresh("sheet_stage_fragment_tag", fragment)
        showFragment(R.id.fragment_cv, fragment)
        currentFragment = fragment
    }

    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float {
        // Returns 930 dp on large screens and 876 dp otherwise; because isBaseOnWidth returns
        // true, this value applies to the width.
        return if (DeviceUtils.isLargeScreen(this))
            930f
        else
            876f
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sheet_player
    }

    private val giftDialog3 by lazy { PianoGiftDialog(this) }

    override fun isGiftDialogEnabled(): Boolean {
        return false
    }

    inner class DeviceInfoListener : PPDevice.OnDeviceInfoUpdateListener {
        override fun deviceInfoUpdated() {
        }
    }
}
