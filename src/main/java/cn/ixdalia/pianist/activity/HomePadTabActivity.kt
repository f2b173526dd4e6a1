/*
 * Runs the tablet home screen: a bottom tab bar puts five tab fragments into the left container,
 * and sheet-detail and together-room fragments are pushed into the right container with slide
 * animations. initViews creates the device view model, handles the launch intent's actionUri and
 * starts loading user info, whose LiveData keeps isVip current for the connect listener. initData
 * builds the tabs, wires the custom tab row, registers the connect-state listener and hides the
 * panes until the privacy prompt has been accepted. submitSeqNo starts a piano verification whose
 * result can show the shared gift dialog and then request VIP acceptance. initData stores this
 * instance in a companion field that onDestroy clears, so other code can reach the live activity.
 */
package cn.ixdalia.pianist.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityPadTabHomeBinding
import cn.ixdalia.pianist.event.HomeTabEvent
import cn.ixdalia.pianist.fragment.CourseTabFragment
import cn.ixdalia.pianist.fragment.GamePadTabFragment
import cn.ixdalia.pianist.fragment.PracticePadTabFragment
import cn.ixdalia.pianist.fragment.SheetDetailsFragment
import cn.ixdalia.pianist.fragment.SheetLibPadTabFragment
import cn.ixdalia.pianist.fragment.TimelinePadTabFragment
import cn.ixdalia.pianist.fragment.TogetherRoomFragment
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.pojo.PianoVerifyBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.widget.PianoGiftDialog

import com.umeng.message.PushAgent

import me.jessyan.autosize.internal.CustomAdapt

import account.UserManager
import device.DeviceUtils
import fragment.FragmentStack
import app.router.PopRouter
import app.share.ShareHelper
import app.log.PreferenceStore
import app.util.parseFirstInt
import app.util.runSafely
import app.util.showToastFromActivity

import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import org.greenrobot.eventbus.ThreadMode

/**
 * The view binding is inflated in createBinding. Under the view binding naming rule,
 * ActivityPadTabHomeBinding comes from the same activity_pad_tab_home layout that getLayoutId
 * returns.
 */
class HomePadTabActivity : BaseActivity2_0<ActivityPadTabHomeBinding>(), CustomAdapt {


    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press is always more than 2000 ms after it, so that press only warns.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Mirrors is_vip from the latest non-null user delivered to the observer set up in initViews.
     * onDeviceOpen reads it.
     */
    private var isVip = false

    /**
     * Compared in onActivityResult to choose the branch that parses the dot-separated params
     * extra.
     */
    private val requestCode = 291

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. It
     * delays opening the together room, and onDestroy clears its pending callbacks.
     */
    private val handler = Handler()
    /**
     * Set from each verification result and read later, when the gift dialog's confirm button is
     * tapped. The callback therefore acts on the latest verification, not on the one that
     * registered it.
     */
    private var userSignedIn = false

    override fun createBinding(): ActivityPadTabHomeBinding {
        return ActivityPadTabHomeBinding.inflate(layoutInflater)
    }

    private var currentFragment: Fragment? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_pad_tab_home
    }

    /**
     * deviceVm must be assigned first, because it is lateinit and both onResume and submitSeqNo
     * use it. The observer is tied to this activity's lifecycle, so updates stop after it is
     * destroyed.
     */
    override fun initViews() {
        deviceVm = getViewModel<DeviceViewModel>()
        handleIntentAction(intent)
        deviceVm.getUserInfo()
        deviceVm.userLiveData.observe(this) { bean ->
            updateVipState(bean)
        }
    }

    /**
     * A null user leaves isVip at its previous value rather than resetting it to false.
     */
    private fun updateVipState(bean: UserBean?) {
        bean?.let {
            isVip = it.is_vip
        }
    }

    /**
     * 处理 actionUri：包含 tab 时切换底部标签，否则交给路由打开
     */
    fun handleIntentAction(intent: Intent?) {
        // A null intent does nothing. A missing actionUri becomes an empty string, which fails the
        // tab test and so is still passed to PopRouter.open.
        if (intent != null) {
            val actionUri = intent.getStringExtra("actionUri") ?: ""
            // Any URI containing "tab" selects a bar item instead of being routed. The index comes
            // from parseFirstInt on the whole URI text.
            if (!TextUtils.isEmpty(actionUri) && actionUri.contains("tab")) {
                runSafely {
                    binding.bottomBar.setCurrentItem(actionUri.parseFirstInt())
                }
            } else {
                PopRouter.open(actionUri)
            }
        }
    }


    /**
     * Runs on every creation. It sets the invite-dialog flag to true again and makes this instance
     * the companion's current activity, replacing any older one.
     */
    override fun initData() {
        PreferenceStore.getInstance().put("show_invite_dialog", true)
        currentActivity = this
        val agent = PushAgent.getInstance(this)
        agent.onAppStart()
        // An empty fragment list means a fresh start. Otherwise the FragmentManager restored
        // fragments from saved state, and those are removed before the bar builds its own. Both
        // branches add tabs in the same order: 0 practice, 1 sheet library, 2 course, 3 game, 4
        // timeline. The select methods and the privacy check depend on those indexes.
        if (supportFragmentManager.fragments.size == 0) {
            // Fragment not create
            binding.bottomBar.setContainerId(R.id.left_fl_container)
                .setColors(ContextCompat.getColor(this, R.color.tabTextColor), ContextCompat.getColor(this, R.color.tabTextColorSelected))
                .addTab(
                    PracticePadTabFragment::class.java,
                    getString(R.string.Tabbar_learn),
                    R.drawable.icon_tab_practice,
                    R.drawable.icon_tab_practice_selected
                )
                .addTab(
                    SheetLibPadTabFragment::class.java,
                    getString(R.string.Tabbar_library),
                    R.drawable.icon_tab_sheet_lib,
                    R.drawable.icon_tab_sheet_lib_selected
                )
                .addTab(
                    CourseTabFragment::class.java,
                    getString(R.string.course_title),
                    R.drawable.icon_tab_course,
                    R.drawable.icon_tab_course_selected
                )
                .addTab(
                    GamePadTabFragment::class.java,
                    getString(R.string.Tabbar_game),
                    R.drawable.icon_tab_game,
                    R.drawable.icon_tab_game_selected
                )
                .addTab(
                    TimelinePadTabFragment::class.java,
                    getString(R.string.Tabbar_moments),
                    R.drawable.icon_tab_timeline,
                    R.drawable.icon_tab_timeline_selected
                )
                .initTabs()
        } else {
            // Fragment already create
            for (i in 0 until supportFragmentManager.fragments.size) {
                // Each removal is committed separately. commit() is asynchronous, so the fragments
                // list keeps its size during the loop and every index stays valid.
                supportFragmentManager
                    .beginTransaction()
                    .remove(supportFragmentManager.fragments[i])
                    .commit()
            }
            // Must stay identical to the fresh-start chain. Otherwise tab indexes would differ
            // after a restore.
            binding.bottomBar.setContainerId(R.id.left_fl_container)
                .setColors(ContextCompat.getColor(this, R.color.tabTextColor), ContextCompat.getColor(this, R.color.tabTextColorSelected))
                .addTab(
                    PracticePadTabFragment::class.java,
                    getString(R.string.Tabbar_learn),
                    R.drawable.icon_tab_practice,
                    R.drawable.icon_tab_practice_selected
                )
                .addTab(
                    SheetLibPadTabFragment::class.java,
                    getString(R.string.Tabbar_library),
                    R.drawable.icon_tab_sheet_lib,
                    R.drawable.icon_tab_sheet_lib_selected
                )
                .addTab(
                    CourseTabFragment::class.java,
                    getString(R.string.course_title),
                    R.drawable.icon_tab_course,
                    R.drawable.icon_tab_course_selected
                )
                .addTab(
                    GamePadTabFragment::class.java,
                    getString(R.string.Tabbar_game),
                    R.drawable.icon_tab_game,
                    R.drawable.icon_tab_game_selected
                )
                .addTab(
                    TimelinePadTabFragment::class.java,
                    getString(R.string.Tabbar_moments),
                    R.drawable.icon_tab_timeline,
                    R.drawable.icon_tab_timeline_selected
                )
                .initTabs()
        }

        // Wired after the tabs exist, because every tab row click calls setCurrentItem on the bar.
        bindTabClickListeners()

        // 添加监听
        DeviceManager.addOnDeviceConnectStateListener(connectStateListener)
        // 判断用户隐私政策弹窗是否已同意
        val alertAccepted = PreferenceStore.getInstance().get("accept_privacy", false)
        // Until accept_privacy is stored as true, the right pane and the bar are hidden and item
        // 4, the timeline tab, is selected.
        if (!alertAccepted) {
            binding.rightFlContainer.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);
            binding.bottomBar.setCurrentItem(4)
        }
    }


    /////////////////// Event callback start/////////////////////////////////////////

    /**
     * 绑定点击事件
     */

    fun bindTabClickListeners() {
        // Setting a listener makes the left bar clickable, so it consumes its own taps.
        // ignoreClick does nothing with them.
        binding.leftBar.setOnClickListener {
            ignoreClick(it)
        }

        // Each buy button opens a fixed web address through ACTION_VIEW.
        binding.buyPiano299.setOnClickListener {
            onFirstItemClick(it)
        }

        binding.buyPiano569.setOnClickListener {
            onSecondItemClick(it)
        }

        binding.rlPractice.setOnClickListener{
            selectPracticeTab(it)
        }

        binding.rlSheetLib.setOnClickListener {
            selectSheetLibTab(it)
        }

        binding.rlCourse.setOnClickListener {
            selectCourseTab(it)
        }

        binding.rlPlay.setOnClickListener {
            selectGameTab(it)
        }

        binding.rlTimeline.setOnClickListener {
            selectTimelineTab(it)
        }

    }

    fun ignoreClick(view: View) {}

    /**
     * 购买钢琴
     */
    fun onFirstItemClick(view: View) {
        runSafely {
            // The system resolves ACTION_VIEW to whichever app handles the URI. startActivity
            // throws ActivityNotFoundException when no app can, so the call is made inside
            // runSafely.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://detail.m.tmall.com/item.htm?id=611315505699&spm=a1z0k.7386009.0.d4919233.34bb5669xetTUH&_u=t2dmg8j26111")
            startActivity(intent)
        }
    }
    /**
     * Same flow as onFirstItemClick, with a different fixed address.
     */
    fun onSecondItemClick(view: View) {
        runSafely {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://detail.m.tmall.com/item.htm?id=620032425851&spm=a1z0k.7386009.0.d4919233.34bb5669xetTUH&_u=t2dmg8j26111")
            startActivity(intent)
        }
    }


    /**
     * 练习
     */
    fun selectPracticeTab(view: View) {
        // The custom tab row is painted by hand. Each select method switches the bar to its index,
        // gives its own icon and text the selected look and resets the other four. Adding or
        // reordering a tab means editing all five methods.
        binding.bottomBar.setCurrentItem(0)
        // 图标
        binding.ivPractice.setImageResource(R.drawable.icon_tab_practice_selected)
        binding.ivSheetLib.setImageResource(R.drawable.icon_tab_sheet_lib)
        binding.ivCourse.setImageResource(R.drawable.icon_tab_course)
        binding.ivPlay.setImageResource(R.drawable.icon_tab_game)
        binding.ivTimeline.setImageResource(R.drawable.icon_tab_timeline)

        // 文本颜色
        binding.tvPractice.setTextColor(ContextCompat.getColor(this, R.color.tabTextColorSelected))
        binding.tvSheetLib.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvCourse.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvPlay.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvTimeline.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
    }

    /**
     * 乐谱
     */
    fun selectSheetLibTab(view: View) {
        // Index 1, the sheet library tab.
        binding.bottomBar.setCurrentItem(1)
        // 图标
        binding.ivPractice.setImageResource(R.drawable.icon_tab_practice)
        binding.ivSheetLib.setImageResource(R.drawable.icon_tab_sheet_lib_selected)
        binding.ivCourse.setImageResource(R.drawable.icon_tab_course)
        binding.ivPlay.setImageResource(R.drawable.icon_tab_game)
        binding.ivTimeline.setImageResource(R.drawable.icon_tab_timeline)
        // 文本颜色
        binding.tvPractice.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvSheetLib.setTextColor(ContextCompat.getColor(this, R.color.tabTextColorSelected))
        binding.tvCourse.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvPlay.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvTimeline.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
    }

    /**
     * 课程
     */
    fun selectCourseTab(view: View) {
        // Index 2, the course tab.
        binding.bottomBar.setCurrentItem(2)
        // 图标
        binding.ivPractice.setImageResource(R.drawable.icon_tab_practice)
        binding.ivSheetLib.setImageResource(R.drawable.icon_tab_sheet_lib)
        binding.ivCourse.setImageResource(R.drawable.icon_tab_course_selected)
        binding.ivPlay.setImageResource(R.drawable.icon_tab_game)
        binding.ivTimeline.setImageResource(R.drawable.icon_tab_timeline)
        // 文本颜色
        binding.tvPractice.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvSheetLib.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvCourse.setTextColor(ContextCompat.getColor(this, R.color.tabTextColorSelected))
        binding.tvPlay.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvTimeline.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
    }

    /**
     * 游戏
     */
    fun selectGameTab(view: View) {
        // Index 3, the game tab.
        binding.bottomBar.setCurrentItem(3)
        // 图标
        binding.ivPractice.setImageResource(R.drawable.icon_tab_practice)
        binding.ivSheetLib.setImageResource(R.drawable.icon_tab_sheet_lib)
        binding.ivCourse.setImageResource(R.drawable.icon_tab_course)
        binding.ivPlay.setImageResource(R.drawable.icon_tab_game_selected)
        binding.ivTimeline.setImageResource(R.drawable.icon_tab_timeline)
        // 文本颜色
        binding.tvPractice.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvSheetLib.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvCourse.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvPlay.setTextColor(ContextCompat.getColor(this, R.color.tabTextColorSelected))
        binding.tvTimeline.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
    }

    /**
     * 动态
     */
    fun selectTimelineTab(view: View) {
        // Index 4, the timeline tab, which is the same index the privacy check selects.
        binding.bottomBar.setCurrentItem(4)
        // 图标
        binding.ivPractice.setImageResource(R.drawable.icon_tab_practice)
        binding.ivSheetLib.setImageResource(R.drawable.icon_tab_sheet_lib)
        binding.ivCourse.setImageResource(R.drawable.icon_tab_course)
        binding.ivPlay.setImageResource(R.drawable.icon_tab_game)
        binding.ivTimeline.setImageResource(R.drawable.icon_tab_timeline_selected)
        // 文本颜色
        binding.tvPractice.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvSheetLib.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvCourse.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvPlay.setTextColor(ContextCompat.getColor(this, R.color.tabTextColor))
        binding.tvTimeline.setTextColor(ContextCompat.getColor(this, R.color.tabTextColorSelected))
    }
    /////////////////// Event callback end/////////////////////////////////////////

    override fun needsDeviceCheck(): Boolean {
        return true
    }

    /**
     * 在右侧容器中显示 fragment，四个动画都给出时才设置转场动画
     */
    fun addFragment(
        @IdRes containerId: Int,
        fragment: Fragment,
        tag: String? = null,
        enterAnim: Int = -1,
        exitAnim: Int = -1,
        popEnterAnim: Int = -1,
        popExitAnim: Int = -1
    ) {
        // Custom animations apply only when all four are given. With the -1 defaults, passing only
        // enter and exit gives no animation at all. A fragment already added is shown instead of
        // added again, since adding the same instance twice throws IllegalStateException. The
        // transaction goes on the back stack under tag, so back pops it. commitAllowingStateLoss
        // lets it run even after state is saved, at the cost of losing it on restore.
        runSafely {
            val transaction = supportFragmentManager.beginTransaction()
            if (enterAnim != -1 && exitAnim != -1 && popEnterAnim != -1 && popExitAnim != -1) {
                transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            }
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(containerId, fragment)
            }
            transaction.addToBackStack(tag)
            transaction.commitAllowingStateLoss()
            // Runs the transaction now, so the fragment is attached before the caller returns it
            // to FragmentStack.
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * The arguments bundle starts from PopRouter.parseUriToBundle on an empty URI, then adds the
     * tag and the sheet id. The same bundle goes both to FragmentStack and to the new fragment.
     */
    fun openSheetDetails(sheetId: String) {
        val bundle = PopRouter.parseUriToBundle("")
        bundle.putString("tag", "sheetDetails")
        bundle.putString("id", sheetId)

        FragmentStack.showFragment("sheetDetails", bundle, true, true
        ) {
            // This lambda is called by FragmentStack.showFragment. It builds and adds the fragment
            // to the right container, and its last expression hands the fragment back.
            val fragment = SheetDetailsFragment.newInstance(bundle)
            addFragment(
                R.id.right_fl_container,
                fragment,
                null,
                R.anim.anim_fragment_right_in,
                R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in,
                R.anim.anim_fragment_right_out
            )
            fragment
        }
    }

    /**
     * Follows the same pattern as openSheetDetails, except that null is passed to FragmentStack.
     * The room's arguments, including sheetId as an Int, reach only
     * TogetherRoomFragment.newInstance.
     */
    fun openTogetherRoom(houseId: String, joinType: String, rhythmId: String, sheetId: Int) {

        FragmentStack.showFragment("togetherRoom", null, true, true
        ) {
            val fragment = TogetherRoomFragment.newInstance(
                PopRouter.parseUriToBundle(
                    ""
                ).apply {
                    putString("tag", "togetherRoom")
                    putInt("sheetId", sheetId)
                    putString("houseId", houseId)
                    putString("joinType", joinType)
                    putString("rhythmId", rhythmId)
                })
            addFragment(
                R.id.right_fl_container,
                fragment,
                null,
                R.anim.anim_fragment_right_in,
                R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in,
                R.anim.anim_fragment_right_out
            )
            fragment
        }
    }

    /**
     * Assigned in initViews. Any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceVm: DeviceViewModel

    /**
     * Created on first use and shared by onVerifyResult and onPurchaseResult. A purchase result
     * therefore updates the same dialog the verification opened.
     */
    val giftDialog: PianoGiftDialog by lazy { PianoGiftDialog(this) }

    /**
     * 连线校验回调结果
     * @param result
     */
    private fun onVerifyResult(result: Result<PianoVerifyBean>?) {
        // Only a Success whose data asks for a prompt opens the dialog. Null, errors and prompt
        // false are ignored. The dialog shows the user's nickname, or an empty text when there is
        // no user, together with the gift list.
        if (result is Result.Success) {
            val success = result
            if (success.data.prompt) {
                userSignedIn = success.data.user != null
                giftDialog.show()
                giftDialog.setDescriptionText(success.data.user?.nickname ?: "")
                giftDialog.showGiftList(success.data.gifts)
                giftDialog.setOnConfirmCallback {
                    if (userSignedIn) {
                        // If signed in, VIP is requested with the verification's connectId, or an
                        // empty string when that is null. The reply arrives in onPurchaseResult.
                        // Otherwise the sign-in route opens with a bottom slide transition.
                        deviceVm.acceptVip(result.data.connectId ?: "")
                    } else {
                        ARouter.getInstance().build("/pop/signIn")
                            .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                            .navigation(this@HomePadTabActivity, DefaultNavigationCallback())
                    }
                }
            }
        }
    }

    /**
     * 请求成为VIP 回调
     * @param result
     */
    private fun onPurchaseResult(result: Result<*>?) {
        // On Success the open gift dialog switches to the success title and its empty view. On
        // Error it closes and toasts the exception message. Null and any other result leave the
        // dialog as it is.
        if (result is Result.Success) {
            giftDialog.setTitleText(this@HomePadTabActivity.resources.getString(R.string.course_success))
            giftDialog.showEmptyView()
        } else if (result is Result.Error) {
            giftDialog.dismiss()
            showToastFromActivity(this, result.exception.message)
        }
    }

    /**
     * Starts the verification, then attaches each result observer only once. Without the
     * hasObservers checks, repeated calls would stack observers, and every emission would run its
     * handler once per stacked observer.
     */
    fun submitSeqNo(seqNo: String) {
        deviceVm.pianoVerify(seqNo)

        if (!deviceVm.pianoVerifyResult.hasObservers()) {
            deviceVm.pianoVerifyResult.observe(this) { result -> onVerifyResult(result) }
        }

        if (!deviceVm.acceptVipResult.hasObservers()) {
            deviceVm.acceptVipResult.observe(this) { result -> onPurchaseResult(result) }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // params must split on "." into exactly five parts: house id, sheet id, rhythm id, a
        // fourth part that is not read, and server id. For example "h.12.r.x.s" gives house h,
        // sheet 12, rhythm r and server s. Any other count is ignored without a message.
        if (requestCode == this.requestCode) {
            if (data != null) {
                val params = data.getStringExtra("params")
                if (!TextUtils.isEmpty(params)) {
                    val results = params?.split(".")
                    if (results != null && results.size == 5) {
                        val houseId = results[0]
                        val sheetId = results[1]
                        val rhythmId = results[2]
                        val serverId = results[4]
                        // A server id that differs from the signed-in user's, including when no
                        // user is signed in, shows a toast and stops here.
                        if (serverId != UserManager.getUser()?.server_id) {
                            showToastFromActivity(
                                this,
                                this@HomePadTabActivity.resources.getString(R.string.server_not_allowed)
                            )
                            return
                        }
                        // Joining happens only on pad devices. On other devices a valid result
                        // does nothing.
                        if (DeviceUtils.isPad(this)) {
                            // 已打开的房间未关闭时，先断开连接并解绑服务，再进入新的房间
                            if (TogetherRoomFragment.instance?.isAdded == true && !TogetherRoomFragment.instance?.isClosed!!) {
                                TogetherRoomFragment.instance?.webSocketService?.disconnect()
                                TogetherRoomFragment.instance?.requireActivity()?.unbindService(TogetherRoomFragment.instance?.serviceConnection!!)
                            }
                            // Sheet details are pushed first, and the room follows 200 ms later,
                            // so the room is added above it in the right container.
                            // sheetId.toInt() runs inside the delayed runnable and throws
                            // NumberFormatException if the sheet part is not an integer. onDestroy
                            // cancels a pending open.
                            openSheetDetails(sheetId)
                            handler.postDelayed({ openTogetherRoom(houseId, "join", rhythmId, sheetId.toInt()) }, 200)
                        }
                    }
                }
            }
        } else if (requestCode == 11101
            || requestCode == 10103
            || requestCode == 32973
        ) {
            ShareHelper.onActivityResult(this, requestCode, resultCode, data)
        }
    }


    override fun onBackPressed() {
        // Two presses within 2000 ms leave the screen. For example, presses at t and at t+1500
        // finish the activity, while a second press at t+2500 only shows the toast again and
        // restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToastFromActivity(this, R.string.exit)
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // A logo chosen in Skins is switched to as the app is left (the launcher switch closes the task).
            DeviceManager.applyChosenLogo()
            finish()
        }
    }

    /**
     * Removes the same listener instance that initData registered. The static reference is cleared
     * only while it still points here, because a newer instance may already have replaced it.
     */
    override fun onDestroy() {
        super.onDestroy()
        DeviceManager.removeOnDeviceConnectStateListener(connectStateListener)
        if (currentActivity === this) {
            currentActivity = null
        }
        try {
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * EventBus delivers this on the main thread. Events of any type other than SWITCH_TAB are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeTabEvent) {
        if (HomeTabEvent.SWITCH_TAB == event.type) {
            binding.bottomBar.setCurrentItem(event.switchItem)
        }
    }

    /**
     * An intent delivered to this existing instance has its actionUri handled the same way as at
     * creation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentAction(intent)
    }
    //////////////////// About Pair Device start///////////////////////////////////////

    companion object {
        /**
         * Static reference to the live home activity. It is set in initData, can be replaced
         * through setCurrent and is cleared in onDestroy.
         */
        private var currentActivity: HomePadTabActivity? = null

        fun getCurrent(): HomePadTabActivity? {
            return currentActivity
        }

        fun setCurrent(activity: HomePadTabActivity?) {
            currentActivity = activity
        }
    }

    /**
     * Registered in onResume and removed in onPause, so device info updates reach it only while
     * the screen is resumed.
     */
    private var deviceInfoListener: DeviceInfoListener = DeviceInfoListener()

    inner class DeviceInfoListener : PPDevice.OnDeviceInfoUpdateListener {
        override fun deviceInfoUpdated() {

        }
    }

    override fun onPause() {
        super.onPause()
        DeviceManager.removeDeviceInfoUpdateListener(deviceInfoListener)
    }

    /**
     * Asks for user info on every resume, so isVip refreshes through the observer set up in
     * initViews.
     */
    override fun onResume() {
        super.onResume()
        DeviceManager.addOnDeviceInfoUpdateListener(deviceInfoListener)
        checkConnectedFlag()
        deviceVm.getUserInfo()
    }

    fun checkConnectedFlag() {
        runSafely {
            // Reads the already_Connected flag, which defaults to false when it has never been
            // stored.
            val alreadyConnected = PreferenceStore.getInstance().get("already_Connected", false)
            if (alreadyConnected) {

            }
        }
    }

    /**
     * Properties are initialized at construction, so this instance exists before initData
     * registers it. onDestroy removes the same instance.
     */
    private val connectStateListener = ConnectStateListener()

    inner class ConnectStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
        }

        override fun onDeviceClosed(device: PPDevice?, flag: Boolean, reason: String) {
            runSafely {
            }
        }

        override fun onDeviceOpen(device: PPDevice?) {
            // isVip here is the value from the most recent user info delivered while the activity
            // observed it.
            if (isVip) {
                runSafely {
                }
            }

        }
    }

    /**
     * Maps view ids to views found on first lookup. Entries stay until clearViewCache runs, so
     * views replaced later are still returned from the cache until then.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedViewById(id: Int): View? {
        // If findViewById returns null, the non-local return leaves the function with null and
        // caches nothing, so a later call looks the id up again.
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }
}
