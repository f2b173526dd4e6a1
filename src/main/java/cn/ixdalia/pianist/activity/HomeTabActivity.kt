/*
 * Hosts the five-tab home screen: practice, sheet library, course, game and timeline fragments sit
 * in a bottom bar. Tab switches come from intents carrying an actionUri, from HomeTabEvent posts
 * and from the privacy flag. A result returned for this activity's own request code can carry a
 * dotted room string; it opens a sheet popup and, 200 ms later, a play-together room through
 * ARouter. Device listeners are tied to the lifecycle: the protocol listener lives from initViews
 * to onDestroy, the info listener from onResume to onPause. Two back presses within two seconds
 * apply the chosen logo and finish the activity.
 */
package cn.ixdalia.pianist.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityTabHomeBinding
import cn.ixdalia.pianist.event.HomeTabEvent
import cn.ixdalia.pianist.fragment.CourseTabFragment
import cn.ixdalia.pianist.fragment.GameTabFragment
import cn.ixdalia.pianist.fragment.PracticeTabFragment
import cn.ixdalia.pianist.fragment.SheetLibTabFragment
import cn.ixdalia.pianist.fragment.TimelineTabFragment
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.widget.PianoGiftDialog
import com.umeng.message.PushAgent
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt
import navigation.DefaultNavigationCallback
import org.greenrobot.eventbus.ThreadMode
import app.log.PreferenceStore
import app.router.PopRouter
import account.UserManager
import app.util.parseFirstInt
import app.util.runSafely
import app.util.showToastFromActivity
import org.greenrobot.eventbus.Subscribe

class HomeTabActivity : BaseActivity2_0<ActivityTabHomeBinding>(), CustomAdapt {
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the two-second window.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Created on the first call to getGiftDialog and reused after that.
     */
    private val pianoGiftDialog by lazy { PianoGiftDialog(this@HomeTabActivity) }

    private var hasPendingRefresh: Boolean = false
    /**
     * Request code matched in onActivityResult; that method's parameter shadows this field, hence
     * this.requestCode there.
     */
    private val requestCode = 0x123

    private val deviceInfoListener = DeviceInfoListener()
    private val deviceProtocolListener = DeviceProtocolListener()
    /**
     * Runs the delayed room launch; all of its pending callbacks are dropped in onDestroy.
     */
    private val handler = Handler()

    override fun needsDeviceCheck(): Boolean = true

    override fun createBinding(): ActivityTabHomeBinding = ActivityTabHomeBinding.inflate(layoutInflater)


    override fun getLayoutId(): Int = R.layout.activity_tab_home

    override fun initViews() {
        // The launching intent may already carry an actionUri, handled the same way as in
        // onNewIntent.
        handleIntent(intent)

        // Registered here and removed only in onDestroy, so it stays active while the activity is
        // paused.
        DeviceManager.addOnDeviceProtocolListener(deviceProtocolListener)
    }

    override fun initData() {
        PreferenceStore.getInstance().put("show_invite_dialog", true)

        val pushAgent = PushAgent.getInstance(this)
        pushAgent.onAppStart()

        // No fragments means a fresh start; otherwise the manager restored fragments from saved
        // state, and these are removed before the same five tabs are built again.
        if (supportFragmentManager.fragments.size == 0) {
            binding.bottomBar
                .setContainerId(R.id.fl_container)
                .setColors(ContextCompat.getColor(this, R.color.tabTextColor), ContextCompat.getColor(this, R.color.tabTextColorSelected))
                .addTab(
                    PracticeTabFragment::class.java, getString(R.string.Tabbar_learn),
                    R.drawable.icon_tab_practice,
                    R.drawable.icon_tab_practice_selected
                )
                .addTab(
                    SheetLibTabFragment::class.java, getString(R.string.Tabbar_library),
                    R.drawable.icon_tab_sheet_lib,
                    R.drawable.icon_tab_sheet_lib_selected
                )
                .addTab(
                    CourseTabFragment::class.java, getString(R.string.course_title),
                    R.drawable.icon_tab_course,
                    R.drawable.icon_tab_course_selected
                )
                .addTab(
                    GameTabFragment::class.java, getString(R.string.Tabbar_game),
                    R.drawable.icon_tab_game,
                    R.drawable.icon_tab_game_selected
                )
                .addTab(
                    TimelineTabFragment::class.java, getString(R.string.Tabbar_moments),
                    R.drawable.icon_tab_timeline,
                    R.drawable.icon_tab_timeline_selected
                )
                .initTabs()
        } else {
            // Each removal gets its own commit; commit only schedules the transaction, so the
            // fragments list keeps its size while the loop indexes into it.
            for (i in 0 until supportFragmentManager.fragments.size) {
                supportFragmentManager.beginTransaction()
                    .remove(supportFragmentManager.fragments[i]).commit()
            }
            binding.bottomBar
                .setContainerId(R.id.fl_container)
                .setColors(ContextCompat.getColor(this, R.color.tabTextColor), ContextCompat.getColor(this, R.color.tabTextColorSelected))
                .addTab(
                    PracticeTabFragment::class.java, getString(R.string.Tabbar_learn),
                    R.drawable.icon_tab_practice,
                    R.drawable.icon_tab_practice_selected
                )
                .addTab(
                    SheetLibTabFragment::class.java, getString(R.string.Tabbar_library),
                    R.drawable.icon_tab_sheet_lib,
                    R.drawable.icon_tab_sheet_lib_selected
                )
                .addTab(
                    CourseTabFragment::class.java, getString(R.string.course_title),
                    R.drawable.icon_tab_course,
                    R.drawable.icon_tab_course_selected
                )
                .addTab(
                    GameTabFragment::class.java, getString(R.string.Tabbar_game),
                    R.drawable.icon_tab_game,
                    R.drawable.icon_tab_game_selected
                )
                .addTab(
                    TimelineTabFragment::class.java, getString(R.string.Tabbar_moments),
                    R.drawable.icon_tab_timeline,
                    R.drawable.icon_tab_timeline_selected
                )
                .initTabs()
        }


        // 未同意隐私协议，禁止所有底部tabbar切换
        val acceptPrivacy= PreferenceStore.getInstance().get("accept_privacy", false)
        // Index 4 is the fifth tab added, the timeline, so a user who has not accepted privacy
        // stays on that tab with the bar hidden.
        if (!acceptPrivacy) {
            binding.bottomBar.visibility = View.GONE
            binding.bottomBar.setCurrentItem(4)
        }

    }

    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && data != null) {
            val params = data.getStringExtra("params")
            if (!TextUtils.isEmpty(params)) {
                // Needs exactly five dot-separated parts, for example "r.s.h.x.v" gives roomId r,
                // sheetId s, rhythmId h and serverId v; any other count does nothing.
                val strings = params?.split(".")
                if (strings != null && strings.size == 5) {
                    val roomId = strings[0]
                    val sheetId = strings[1]
                    val rhythmId = strings[2]
                    val serverId = strings[4]
                    // A null user also fails this check, so the toast shows and no screen opens.
                    if (serverId != UserManager.getUser()?.server_id) {
                        showToastFromActivity(
                            this@HomeTabActivity,
                            resources.getString(R.string.server_not_allowed)
                        )
                        return
                    }
                    // 先打开曲谱弹窗
                    val postcard = ARouter.getInstance().build("/pop/sheet")
                    val bundle = Bundle()
                    bundle.putString("id", sheetId)
                    postcard.with(bundle).navigation(this@HomeTabActivity, DefaultNavigationCallback())
                    // 再打开一起弹的房间
                    handler.postDelayed({
                        openTogetherRoom(this@HomeTabActivity, roomId, rhythmId, sheetId)
                    }, 200)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The first press, or any press more than 2000 ms after the last toast, only warns and
        // restarts the window; a second press inside the window exits.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToastFromActivity(this, R.string.exit)
            lastBackPressTime = System.currentTimeMillis()
            return
        }
        // A logo chosen in Skins is switched to as the app is left (the launcher switch closes the task).
        DeviceManager.applyChosenLogo()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        DeviceManager.removeOnDeviceProtocolListener(deviceProtocolListener)
        // 移除所有回调
        try {
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeTabEvent) {
        // Other event types are ignored; switchItem is a tab index in the order the tabs were
        // added.
        if (HomeTabEvent.SWITCH_TAB == event.type) {
            binding.bottomBar.setCurrentItem(event.switchItem)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so device info updates reach the listener only while the activity
        // is in the foreground.
        DeviceManager.removeDeviceInfoUpdateListener(deviceInfoListener)
    }

    override fun onResume() {
        super.onResume()
        DeviceManager.addOnDeviceInfoUpdateListener(deviceInfoListener)
    }

    fun getGiftDialog(): PianoGiftDialog {
        return pianoGiftDialog
    }


    // 打开一起弹的房间
    private fun openTogetherRoom(context: Context, roomId: String, rhythmId: String, sheetId: String) {
        val postcard = ARouter.getInstance().build("/pop/TogetherRoomActivity")
        val bundle = Bundle()
        bundle.putString("houseId", roomId)
        bundle.putString("joinType", "join")
        bundle.putString("rhythmId", rhythmId)
        // sheetId must parse as an Int; toInt throws otherwise, and by then the sheet popup has
        // already been opened.
        bundle.putInt("sheetId", sheetId.toInt())
        postcard.with(bundle).navigation(context, DefaultNavigationCallback())
    }


    inner class DeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceReceive(msg: ByteArray) {
        }

        override fun sendMidiMessage(msg: ByteArray) {
        }

        override fun onOpenPianoControl() {
        }
    }

    inner class DeviceInfoListener : PPDevice.OnDeviceInfoUpdateListener {
        override fun deviceInfoUpdated() {}
    }

    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // A missing extra becomes empty and so falls through to the PopRouter branch.
            val actionUri = intent.getStringExtra("actionUri") ?: ""
            // Any actionUri containing "tab" switches to the tab at the integer that parseFirstInt
            // takes from it, run inside runSafely; every other value, even when the extra is
            // absent, is passed to PopRouter.open.
            if (!TextUtils.isEmpty(actionUri) && actionUri.contains("tab")) {
                runSafely {
                    binding.bottomBar.setCurrentItem(actionUri.parseFirstInt())
                }
            } else {
                PopRouter.open(actionUri)
            }
        }
    }
}
