/*
 * Runs the two-player ensemble lobby. It binds a WebSocketService using a signed intent built from
 * either creator or joiner parameters. It then reacts to the text messages the service posts as
 * MessageEvent on the EventBus, and redraws the avatar slots and the start button from the pair
 * (role, otherRole), where "0" is right hand and "1" is rhythm. The creator loads an invite list
 * through SheetViewModel and sends invitations, while a scanned QR code resets the screen and
 * rebinds the service as a joiner. DeviceManager callbacks force the piano role, and a connect
 * dialog offers either pairing an instrument or playing without one. A server "begin" message
 * opens the matching play page after 600 ms, and the static instance and isActivityStart flag let
 * a repeated begin close the previous page first.
 */
package cn.ixdalia.pianist.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.TogetherInviteAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityTogetherRoomBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.services.WebSocketService

import com.bumptech.glide.Glide

import account.UserManager

import app.dialog.ChoosePianoTypeDialog
import app.dialog.QuitTogetherRoomDialog
import app.dialog.TogetherPlayDialog
import app.dialog.VipPrivilegeDialog

import websocket.MessageEvent

import app.util.loadUrl
import app.util.showToast
import app.util.showToastByIdChecked
import app.util.subscribeSafely

import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.facade.annotation.Autowired
import org.greenrobot.eventbus.Subscribe

import navigation.DefaultNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.log.Md5Hasher
import app.log.PermissionHelper
import app.log.PreferenceStore

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.ThreadMode


/**
 * 合奏房间大厅页面
 */
@Route(extras = RouterConfig.LIMIT, path = "/pop/TogetherRoomActivity")
class TogetherRoomActivity : BaseVMActivity2_0<SheetViewModel, ActivityTogetherRoomBinding>() {

    /**
     * Static state that outlives a single activity object: the current screen and a flag for an
     * opened play page. setupViews stores the instance and onDestroy clears it, so getInstance
     * returns null once the screen is gone.
     */
    companion object {
        private var instance : TogetherRoomActivity? = null
        fun getInstance(): TogetherRoomActivity?{
            return instance
        }
        fun setInstance(activity: TogetherRoomActivity?){
            instance = activity
        }
        /**
         * Set true in onEvent after a begin message. openRightHandActivity and
         * openRightLeftActivity read it to decide whether an earlier play page must be closed
         * first. Nothing in this class sets it back to false; only setActivityStart can.
         */
        private var isActivityStart = false
        fun isActivityStart() = isActivityStart
        fun setActivityStart(active: Boolean){
            isActivityStart = active
        }

        /** The room's role, dialogs and host switch, for its dialog actions (ChangeRoleAction ...). */
        fun setRole(activity: TogetherRoomActivity, role: String?) {
            // Writes the private role field directly. Unlike becomeHost and becomeGuest, it sends
            // no changeRole message and touches no views.
            activity.role = role
        }
        fun roleOf(activity: TogetherRoomActivity): String? = activity.role
        /** Playing without an instrument (instant mode) counts as this side's device being ready. */
        fun setLocalDeviceReady(activity: TogetherRoomActivity, ready: Boolean) {
            // beginPlay treats this flag like a connected device when role is "0", so setting it
            // true lets the piano side send begin without an instrument.
            activity.isConnectInstant = ready
        }
        /**
         * Both getters force the lazy dialog to be built on first use, so callers share the same
         * dialog instance the activity shows.
         */
        fun connectDialogOf(activity: TogetherRoomActivity): ChoosePianoTypeDialog = activity.connectDialog
        fun exitDialogOf(activity: TogetherRoomActivity): QuitTogetherRoomDialog = activity.exitDialog
        /**
         * Runs the same switch as a right-hand tap with a device present: it highlights the tab,
         * updates the slots by joinType and sends changeRole-0.
         */
        fun becomeHostOf(activity: TogetherRoomActivity) = activity.becomeHost()
    }

    /** 是否未挂载 */
    var isServiceUnbound = false

    /** 是否已加入成功 */
    private var isJoined = false

    /** 不连接乐器，直接使用当前模式 */
    private var isConnectInstant = false

    /** 邀请倒计时 */
    private var handlerDisposable: Disposable? = null
    private var disposable: Disposable? = null

    @JvmField
    @Autowired(name = "sheetId")
    var sheetId : Int = 0 //乐谱id

    /**
     * Only a joiner sends this as the service houseId. A creator's room id is its own userId, as
     * setupData shows.
     */
    @JvmField
    @Autowired(name = "houseId")
    var houseId : String = "" //房间id

    /**
     * Most checks compare only with "create", so any other value, including the empty default,
     * behaves as a joiner. quitRoom alone tests for "join". onActivityResult rewrites the field to
     * "join" after a QR scan.
     */
    @JvmField
    @Autowired(name = "joinType")
    var joinType : String = "" //join 进别人的房间, create 创建房间

    /**
     * Overwritten by the invite list result and by a scanned QR code. openRightLeftActivity calls
     * toInt() on it, so it must hold digits by the time a rhythm page opens.
     */
    @JvmField
    @Autowired(name = "rhythmId")
    var rhythmId : String = "" //节奏id


    //websoket后台服务
    var webSocketService: WebSocketService? = null

    //开启websoket后台服务的回调
    val connection: ServiceConnection=object :ServiceConnection{
        // The binder is cast to WebSocketService.WebSocketBinder; any other binder type throws
        // ClassCastException here. Until this runs webSocketService is null, so every send
        // attempted before binding finishes is skipped by the ?. calls.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val webSocketBinder: WebSocketService.WebSocketBinder = service as WebSocketService.WebSocketBinder
            webSocketBinder.let {
                webSocketService = it.service
            }

        }

        // Called when the service connection is lost. Clearing the reference turns later sends
        // into no-ops instead of calls on a service that is gone.
        override fun onServiceDisconnected(className: ComponentName) {
            webSocketService = null
        }

    }

    //dialog
    private val loadingDialog: TogetherPlayDialog by lazy { TogetherPlayDialog(this) }
    /**
     * Each dialog is built once on first use and then reused. That reuse is why the confirm and
     * touch callbacks are registered again before or after every show.
     */
    private val exitDialog: QuitTogetherRoomDialog by lazy { QuitTogetherRoomDialog(this) }
    /**
     * Used the same way throughout the class. The confirm callback opens /pop/ConnectInstant to
     * pair an instrument with isConnectInstant false. The touchable callback picks the piano role
     * without an instrument and sets isConnectInstant true.
     */
    private val connectDialog: ChoosePianoTypeDialog by lazy { ChoosePianoTypeDialog(this) }
    private val pianistVipDialog: VipPrivilegeDialog by lazy {
        VipPrivilegeDialog(
            this
        )
    }

    // 设备连接状态监听
    private val onDeviceStateListener = object : OnDeviceConnectStateListener{

        // A newly opened device always forces the piano role. role becomes "0", the server is
        // told, and the tabs are repainted before the slot layout is refreshed for a creator or a
        // joiner.
        override fun onDeviceOpen(device: PPDevice?) {
            role = "0"
            webSocketService?.send("changeRole-$role")
            binding.run {
                rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
            }
            if (joinType == "create"){
                onCreateRoleEvent() // 房主模式
            }else{
                onResumeRoom() // 房间加入者模式，进别人的房间
            }
        }

        // Clears the already_Connected preference so later checks treat the instrument as gone,
        // then shows a long toast centred on screen. The role is left unchanged.
        override fun onDeviceClosed(device: PPDevice?, isError: Boolean, message: String) {
            PreferenceStore.getInstance().put("already_Connected", false)
            val toast = Toast.makeText(
                this@TogetherRoomActivity,
                R.string.piano_disconnect,
                Toast.LENGTH_LONG
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        override fun onConnecting() {}

        /**
         * 房主连接乐器后，按双方模式刷新界面
         */
        fun onCreateRoleEvent() {
            // Only the creator's own slots (suffix 1) are touched here. Without a partner, the
            // start/invite button is shown. With a piano partner, the start button is hidden
            // behind the tip; with a rhythm partner, showStartPlay runs. onDeviceOpen has just set
            // role to "0", so only the role "0" branches can match.
            binding.run {
                ivUserAvatarRightHand1.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                ivUserAvatarDrum1.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                if (isJoined) {
                    if (otherRole == "0" && role == "0") {
                        rlUserAvatarRightHand1.visibility = View.VISIBLE
                        rlUserAvatarDrum1.visibility = View.GONE
                        togetherRoleNullTips.visibility = View.VISIBLE
                        sheetPlayRl.visibility = View.GONE
                        sheetJoinPlayRl.visibility = View.GONE
                    } else if (otherRole == "1" && role == "0") {
                        rlUserAvatarRightHand1.visibility = View.VISIBLE
                        rlUserAvatarDrum1.visibility = View.GONE
                        showStartPlay()
                    }
                } else {
                    rlUserAvatarRightHand1.visibility = View.VISIBLE
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum1.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.GONE
                    togetherRoleNullTips.visibility = View.GONE
                    sheetPlayRl.visibility = View.VISIBLE
                }
            }
        }

        /**
         * 加入者连接乐器后，按双方模式刷新界面
         */
        fun onResumeRoom() {
            // Joiner layout: the own slots use suffix 2 and the creator's use suffix 1. Equal
            // roles show together_role_null and hide both play buttons, while different roles show
            // wating_begin. If otherRole is still empty, no branch matches and only the avatars
            // are loaded.
            binding.run {
                ivUserAvatarRightHand2.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                ivUserAvatarDrum2.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                if (otherRole == "0" && role == "0") {
                    rlUserAvatarRightHand1.visibility = View.VISIBLE
                    rlUserAvatarRightHand2.visibility = View.VISIBLE
                    rlUserAvatarDrum1.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.GONE
                    togetherRoleNullTips.text = resources.getString(R.string.together_role_null)
                    sheetPlayRl.visibility = View.GONE
                    sheetJoinPlayRl.visibility = View.GONE
                } else if (otherRole == "1" && role == "0") {
                    rlUserAvatarRightHand1.visibility = View.GONE
                    rlUserAvatarRightHand2.visibility = View.VISIBLE
                    rlUserAvatarDrum1.visibility = View.VISIBLE
                    rlUserAvatarDrum2.visibility = View.GONE
                    togetherRoleNullTips.text = resources.getString(R.string.wating_begin)
                    sheetPlayRl.visibility = View.GONE
                } else if (otherRole == "0" && role == "1") {
                    rlUserAvatarRightHand1.visibility = View.VISIBLE
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum1.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.VISIBLE
                    togetherRoleNullTips.text = resources.getString(R.string.wating_begin)
                    sheetPlayRl.visibility = View.GONE
                } else if (otherRole == "1" && role == "1") {
                    rlUserAvatarRightHand1.visibility = View.GONE
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum1.visibility = View.VISIBLE
                    rlUserAvatarDrum2.visibility = View.VISIBLE
                    togetherRoleNullTips.text = resources.getString(R.string.together_role_null)
                    sheetPlayRl.visibility = View.GONE
                    sheetJoinPlayRl.visibility = View.GONE
                }
            }
        }

    }

    // 房主和加入者的不同头像
    private var creatorAvatar: String? = ""
    /**
     * Set when an invite is sent, so the pending slot can show the invitee dimmed. It is then
     * overwritten by the avatar carried in a join message and cleared by resumeRoom and
     * createRoleEvent.
     */
    private var partnerAvatar: String? = ""

    /**
     * Created with the looper of the thread that builds the activity, so posted runnables run
     * there. onDestroy removes every pending callback, which cancels a delayed page launch or QR
     * rejoin that has not run yet.
     */
    private val handler = Handler()
    /**
     * Request code passed with the QR scanner navigation and checked again in onActivityResult.
     */
    private val RHYTHM_PERMISSION_RESULT = 291

    var progress: Float? = 0.0f

    //当前模式：0 右手（钢琴），1 节奏
    private var role: String? = "0"

    //对方模式
    private var otherRole: String? = ""

    //合奏用户id
    private var joinId: String? = ""
    /**
     * These are filled from create and join messages. For a joiner, ownerId is the creator's id
     * and joinId is this user; for a creator, the reverse. All three ids are forwarded to the play
     * pages.
     */
    private var ownerId: String? = ""
    private var partnerId: String? = ""

    //合奏开始时间和标记时间
    private var beginTime: String? = ""
    /**
     * Both come from parts 1 and 2 of a begin message and are forwarded unchanged to the play
     * page.
     */
    private var markTime: String? = ""

    //当前头像
    private var userAvatar: String? = ""
    /**
     * Read from the signed-in user. The value "1" selects the Cn cover video, and it travels with
     * the service intent, invites and the QR code. A scanned code with a different server id is
     * refused.
     */
    private var serverId: String? = ""
    private var userId: String? = ""

    /**
     * May be null. In that case it is left out of the signed string, but it is still put into the
     * service intent.
     */
    private var token: String? = ""
    //开始合奏按钮点击间隔
    private val CLICK_INTERVAL = 1500L
    /**
     * Epoch milliseconds of the last accepted start click. It starts at 0, so the first click
     * always passes the 1500 ms check.
     */
    private var lastActionTime = 0L

    // 加入者列表
    private val inviteAdapter: TogetherInviteAdapter = TogetherInviteAdapter()

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun getLayoutId(): Int = R.layout.activity_together_room

    override fun createBinding(): ActivityTogetherRoomBinding = ActivityTogetherRoomBinding.inflate(layoutInflater)

    /**
     * Kept as a field so onDestroy can release it again; loadVideoFrame already releases it in its
     * own finally block.
     */
    private var retriever: MediaMetadataRetriever? = null

    /**
     * Stores the static instance, reads user data and registers the device listener. It then lays
     * out the screen for a creator (piano role, own avatar in the suffix-1 slots) or for a joiner
     * (own avatar preloaded into the suffix-2 slots, which stay hidden).
     */
    override fun setupViews() {
        instance = this
        userAvatar = UserManager.getUser()?.avatar
        serverId = UserManager.getUser()?.server_id
        userId = PNApp.getUserId()
        token = PNApp.getToken()
        // Cleared so a duplicate-role flag left by an earlier room does not carry over.
        // roleChangeEvent writes it again when a partner changes role.
        PreferenceStore.getInstance().put("together_role_duplication", false)
        // Removed again in onDestroy. Without that removal, DeviceManager would keep calling into
        // a destroyed activity.
        DeviceManager.addOnDeviceConnectStateListener(onDeviceStateListener)
        binding.run {
            recyclerInviteList.layoutManager = LinearLayoutManager(this@TogetherRoomActivity)
            recyclerInviteList.adapter = inviteAdapter
            if (joinType == "create") {
                rlUserAvatarRightHand1.visibility = View.VISIBLE
                rlUserAvatarRightHand2.visibility = View.GONE
                rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                ivUserAvatarRightHand1.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                ivUserAvatarDrum1.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                // Neither isDeviceConnected nor isDeviceConnectedSound is true, so the creator is
                // asked how to play.
                if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()){
                    PreferenceStore.getInstance().put("already_Connected", false)
                    // Posted to the root view so the dialog shows once the view is attached. The
                    // isFinishing/isDestroyed check skips it if the screen closed meanwhile, and
                    // exceptions from showing are only printed.
                    root.post {
                        if (!isFinishing && !isDestroyed) {
                            try {
                                connectDialog.show()
                                connectDialog.setOnConfirmCallback(fun() {
                                    isConnectInstant = false
                                    connectDialog.dismiss()
                                    ARouter.getInstance().build("/pop/ConnectInstant")
                                        .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                                        .navigation(this@TogetherRoomActivity, DefaultNavigationCallback())
                                })
                                connectDialog.setOnTouchableCallback(fun() {
                                    rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                                    rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
                                    role = "0"
                                    webSocketService?.send("changeRole-$role")
                                    isConnectInstant = true
                                    connectDialog.dismiss()
                                })
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }else{
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.GONE
                }
            } else {
                ivUserAvatarRightHand2.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                ivUserAvatarDrum2.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                rlUserAvatarRightHand2.visibility = View.GONE
                rlUserAvatarDrum2.visibility = View.GONE
            }
        }
        initListener()
        // Decodes the cover frame synchronously during setup, so the video asset is read on the
        // calling thread.
        initCover()
    }

    private fun initListener() {
        binding.run {
            //打开扫描二维码
            ivJoinTogetherPlay.setOnClickListener {
                openQrScanner()
            }

            //退出房间
            backIv.setOnClickListener {
                // Leaving always goes through the exit dialog. On confirm, the socket is
                // disconnected before finish, and onDestroy then unbinds the service.
                exitDialog.show()
                exitDialog.setOnConfirmClick {
                    exitDialog.dismiss()
                    webSocketService?.disconnect()
                    finish()
                }
            }

            //会员中心
            tvTogetherJoinVip.setOnClickListener {
                ARouter.getInstance().build("/pop/VipCenter").navigation(this@TogetherRoomActivity, DefaultNavigationCallback())
            }

            //点击选择右手模式
            rlTogetherRightHand.setOnClickListener {
                // The pending-invite spinners are hidden before the early return, so tapping the
                // already selected tab still clears them.
                togetherPb1.visibility = View.GONE
                togetherPb2.visibility = View.GONE
                if (role == "0") return@setOnClickListener
                // Without a device, the role changes only if the user picks
                // play-without-instrument. Choosing to connect leaves role unchanged until
                // onDeviceOpen forces "0".
                if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()){
                    PreferenceStore.getInstance().put("already_Connected", false)
                    connectDialog.show()
                    connectDialog.setOnConfirmCallback(fun() {
                        isConnectInstant = false
                        connectDialog.dismiss()
                        ARouter.getInstance().build("/pop/ConnectInstant")
                            .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                            .navigation(this@TogetherRoomActivity, DefaultNavigationCallback())
                    })
                    connectDialog.setOnTouchableCallback(fun(){
                        rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                        rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
                        role = "0"
                        webSocketService?.send("changeRole-$role")
                        isConnectInstant = true
                        connectDialog.dismiss()
                    })
                } else {
                    // A device is connected, so the piano role is taken at once.
                    becomeHost()
                }
            }

            //点击选择节奏模式
            rlTogetherRhythm.setOnClickListener {
                togetherPb1.visibility = View.GONE
                togetherPb2.visibility = View.GONE
                if (role == "1") return@setOnClickListener
                // No device check is made on this path: the rhythm role never asks for an
                // instrument.
                becomeGuest()
            }

            //开始合奏
            sheetPlayRl.setOnClickListener {
                clickStartPlay()
            }

            // 发送邀请请求
            inviteAdapter.setOnItemClickListener { user ->
                togetherPb1.visibility = View.GONE
                // The list is hidden while an invite is pending, so a second user cannot be
                // invited at the same time.
                togetherPb2.visibility = View.GONE
                partnerAvatar = user.avatar
                recyclerInviteList.visibility = View.GONE
                // 发送邀请后 10 秒倒计时
                handlerDisposable?.dispose()
                // Any earlier countdown is disposed first. interval(0, 1 s) emits at 0 s through 9
                // s, and take(10) completes after the tenth tick, so the list returns about nine
                // seconds after the tap. A join message disposes the countdown earlier, which
                // keeps the list hidden.
                handlerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(10L)
                    .map { seconds: Long -> seconds + 1 }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeSafely(onComplete = {
                        recyclerInviteList.visibility = View.VISIBLE
                    })

                // The invitee is offered the opposite role: an own role of "0" sends "1", and any
                // other value sends "0". The result arrives in inviteResult.
                viewModel.inviteTogetherPlay(user.id.toString(), userId.toString(), sheetId.toString(), rhythmId, if (role == "0") "1" else "0", serverId.toString())
            }

            //点击播放合奏视频
            flVideoPlay.setOnClickListener {
                // Opens the shared video player for the ensemble demo, passing the server id of
                // the current user.
                val postcard = ARouter.getInstance().build("/pop/VideoPlayer")
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.together_title))
                bundle.putBoolean("isTogether", true)
                val user = UserManager.getUser()
                bundle.putString("serverId", user?.server_id)
                postcard.with(bundle).navigation(this@TogetherRoomActivity, DefaultNavigationCallback())
            }
        }
    }

    private fun openQrScanner() {
        // The scanner opens only after camera permission is granted. Its result comes back to
        // onActivityResult under RHYTHM_PERMISSION_RESULT.
        PermissionHelper.requestCamera(
            this@TogetherRoomActivity,
            resources.getString(R.string.scan_tips),
            object: PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    ARouter.getInstance().build("/pop/QRDecoder")
                        .navigation(
                            this@TogetherRoomActivity,
                            RHYTHM_PERMISSION_RESULT,
                            DefaultNavigationCallback()
                        )
                }
            })
    }

    private fun clickStartPlay() {
        // Debounce example: clicks at 1000 ms and 2000 ms differ by 1000, which is below 1500, so
        // the second is ignored. lastActionTime moves only on accepted clicks.
        if (System.currentTimeMillis() - lastActionTime < CLICK_INTERVAL) {
            return
        }
        lastActionTime = System.currentTimeMillis()
        // Before a partner joins, the same button acts as invite and shows a QR code with the ids
        // and the partner's opposite role. After joining, non-VIP users get the VIP dialog and
        // only VIP users reach beginPlay.
        if (!isJoined) {
            loadingDialog.show()
            if (rhythmId != null) {
                loadingDialog.showQrCode(userId.toString(), sheetId.toString(), rhythmId, if (role == "0") "1" else "0", serverId.toString())
            }
        } else if (!PNApp.isVip()) {
            pianistVipDialog.show()
            pianistVipDialog.setMessage(resources.getString(R.string.upmid_vip))
        } else {
            beginPlay()
        }
    }

    private fun initCover() {
        loadVideoFrame()
    }

    // 取合奏视频第一帧作为封面
    private fun loadVideoFrame() {
        // Each call makes a new retriever. The finally block releases it whether decoding succeeds
        // or throws, and an exception still propagates out of setupViews since nothing catches it.
        retriever = MediaMetadataRetriever()
        try {
            // A server id of "1" picks the Cn asset; any other value, including null, picks the En
            // asset. The asset descriptor is closed right after setDataSource.
            if (serverId == "1") {
                val descriptor = assets.openFd("togetherPlayCn.mp4")
                retriever!!.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                descriptor.close()
            } else {
                val descriptor = assets.openFd("togetherPlayEn.mp4")
                retriever!!.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                descriptor.close()
            }
            // The frame at time 0 becomes the cover, and Glide shows the placeholder until it is
            // loaded.
            val frameAtTime = retriever!!.getFrameAtTime(0L)
            Glide.with(this)
                .load(frameAtTime)
                .placeholder(R.drawable.icon_banner_default_bg)
                .into(binding.ivTogetherCover)
        } finally {
            retriever!!.release()
        }
    }


    /**
     * Builds a sign from platform, timestamp and token, then binds the service with creator or
     * joiner parameters. The service is only bound here; webSocketService is set later in the
     * connection callback.
     */
    override fun setupData() {
        val timestamp = System.currentTimeMillis().toString()
        // Signed text is platform followed by timestamp and then token; the token is skipped when
        // null.
        var signStr = DeviceInfo.platform + timestamp
        if (token!=null){
            signStr += token
        }
        // substring(7, 20) keeps 13 characters of the timestamp hash, and substring(9, 16) keeps 7
        // characters of the second hash, so each hash string must be at least 20 and 16 characters
        // long. The timestamp put into the intent must be the same one hashed here.
        val salt: String = Md5Hasher.md5(timestamp).substring(7, 20)
        val sign: String = Md5Hasher.md5(signStr + salt).substring(9, 16)

        // A creator opens its own room, using its userId as houseId and role "0". A joiner uses
        // the houseId it was launched with and role "1".
        if (joinType == "create") {
            bindService(
                Intent(this, WebSocketService::class.java)
                    .putExtra("joinType", joinType)
                    .putExtra("userId", userId)
                    .putExtra("houseId", userId)
                    .putExtra("role", "0")
                    .putExtra("timestamp", timestamp)
                    .putExtra("token", token)
                    .putExtra("serverId", serverId)
                    .putExtra("sign", sign),
                connection, Context.BIND_AUTO_CREATE
            )
        } else {
            bindService(
                Intent(this, WebSocketService::class.java)
                    .putExtra("joinType", joinType)
                    .putExtra("userId", userId)
                    .putExtra("houseId", houseId)
                    .putExtra("role", "1")
                    .putExtra("timestamp", timestamp)
                    .putExtra("token", token)
                    .putExtra("serverId", serverId)
                    .putExtra("sign", sign),
                connection, Context.BIND_AUTO_CREATE
            )
        }
        // Only the creator invites, so only it loads the invite list; the result arrives in
        // togetherList.
        if (joinType == "create") {
            viewModel.getTogetherList(sheetId.toString())
        }

    }


    override fun setupListeners() {
        viewModel.run {

            //邀请列表
            togetherList.observe(this@TogetherRoomActivity, Observer {
                // On success, the rhythm id from the response replaces rhythmId, and the list is
                // shown only when users is non-null and non-empty. A login-timeout error code also
                // opens the sign-in page after the toast.
                if (it is Result.Success) {
                    rhythmId = it.data.rhythm.id.toString()
                    val users = it.data.users
                    val userData = users != null && !users.isEmpty()
                    if (userData){
                        inviteAdapter.setData(it.data.users)
                        binding.recyclerInviteList.visibility = View.VISIBLE
                    }else{
                        binding.recyclerInviteList.visibility = View.GONE
                    }
                } else if (it is Result.Error) {
                    showToast(it.exception.message)
                    if (it.code == Result.RESULT_LOGIN_TIMEOUT_CODE){
                        ARouter.getInstance().build("/pop/signIn")
                            .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                            .navigation(this@TogetherRoomActivity, DefaultNavigationCallback())
                    }
                }
            })

            //邀请结果
            inviteResult.observe(this@TogetherRoomActivity, Observer {
                // A sent invite puts the invitee, dimmed to 0.4 alpha with a spinner, into the
                // slot of the opposite role: the rhythm slot when the own role is "0", the
                // right-hand slot otherwise. A later join message restores full alpha and hides
                // the spinner.
                if (it is Result.Success){
                    if (role == "0"){
                        binding.run {
                            rlUserAvatarDrum2.visibility = View.VISIBLE
                            ivUserAvatarDrum2.loadUrl(partnerAvatar, R.drawable.icon_avatar_default)
                            ivUserAvatarDrum2.alpha = 0.4f
                            togetherPb2.visibility = View.VISIBLE
                        }

                    }else{
                        binding.run {
                            rlUserAvatarRightHand2.visibility = View.VISIBLE
                            ivUserAvatarRightHand2.loadUrl(partnerAvatar, R.drawable.icon_avatar_default)
                            ivUserAvatarRightHand2.alpha = 0.4f
                            togetherPb1.visibility = View.VISIBLE
                        }

                    }
                }else{
                    // Any result other than Success, not only Error, shows the failure toast.
                    showToastByIdChecked(R.string.request_failed)
                }
            })

        }
    }

    /**
     * 开始合奏
     */
    private fun beginPlay() {
        // The piano side needs a connected device or instant mode before it sends begin-<userId>;
        // otherwise it shows the connect dialog and sends nothing. The rhythm side sends begin at
        // once. The play pages open only when the server's begin message arrives in onEvent.
        if (role == "0"){
            if (DeviceManager.isDeviceConnected() || isConnectInstant || DeviceManager.isDeviceConnectedSound()){
                webSocketService?.send("begin-$userId")
                return
            }
            // Reached only when the device checks and isConnectInstant above were all false.
            if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()){
                PreferenceStore.getInstance().put("already_Connected", false)
                connectDialog.show()
                connectDialog.setOnConfirmCallback(fun() {
                    isConnectInstant = false
                    connectDialog.dismiss()
                    ARouter.getInstance().build("/pop/ConnectInstant")
                        .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                        .navigation(this@TogetherRoomActivity, DefaultNavigationCallback())
                })
                connectDialog.setOnTouchableCallback(fun(){
                    binding.run {
                        rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                        rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
                        role = "0"
                        webSocketService?.send("changeRole-$role")
                        isConnectInstant = true
                    }
                    connectDialog.dismiss()
                })
            }
        }else{
            webSocketService?.send("begin-$userId")
        }
    }

    /**
     * 显示开始合奏按钮
     */
    private fun showStartPlay() {
        // Turns the shared button into the start button, with its icon and text, and hides the QR
        // scan icon. The join-VIP banner appears only for non-VIP users, matching the VIP check in
        // clickStartPlay.
        binding.run {
            togetherRoleNullTips.visibility = View.GONE
            sheetPlayRl.visibility = View.VISIBLE
            ivTogetherPlay.visibility = View.VISIBLE
            ivTogetherPlay.setImageResource(R.drawable.icon_rhythm_start)
            ivJoinTogetherPlay.visibility = View.GONE
            tvTogetherPlay.text = resources.getString(R.string.together_play)
            if (!PNApp.isVip()){
                sheetJoinPlayRl.visibility = View.VISIBLE
            }else{
                sheetJoinPlayRl.visibility = View.GONE
            }
        }
    }


    /**
     * 切换为右手（钢琴）模式
     */
    private fun becomeHost() {
        // A creator updates its suffix-1 slots and hides the partner slots only while alone. A
        // joiner updates only its suffix-2 slots. A changeRole message that comes back with this
        // userId is then handled by onSelfRoleChanged.
        binding.run {
            rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
            rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
            if (joinType == "create") {
                rlUserAvatarRightHand1.visibility = View.VISIBLE
                rlUserAvatarDrum1.visibility = View.GONE
                if (!isJoined) {
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.GONE
                }
            } else {
                rlUserAvatarRightHand2.visibility = View.VISIBLE
                rlUserAvatarDrum2.visibility = View.GONE
            }
            role = "0"
            webSocketService?.send("changeRole-$role")
        }
    }

    /**
     * 切换为节奏模式
     */
    private fun becomeGuest() {
        // Mirror of becomeHost for role "1": the role is sent before the views change, and the
        // right-hand tab is drawn unselected.
        binding.run {
            role = "1"
            webSocketService?.send("changeRole-$role")
            if (joinType == "create") {
                rlUserAvatarRightHand1.visibility = View.GONE
                rlUserAvatarDrum1.visibility = View.VISIBLE
                if (!isJoined) {
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.GONE
                }
            } else {
                rlUserAvatarRightHand2.visibility = View.GONE
                rlUserAvatarDrum2.visibility = View.VISIBLE
            }
            rlTogetherRightHand.setBackgroundResource(R.drawable.together_unselect_bg)
            rlTogetherRhythm.setBackgroundResource(R.drawable.together_select_bg)

        }

    }

    /**
     * 对方为右手模式时，自己切换为节奏模式
     */
    private fun switchToRhythmRole() {
        // Used when a joiner learns the creator took the piano. It lays out own drum slot 2 and
        // the creator's right-hand slot 1, but unlike becomeGuest it sends no changeRole message.
        binding.run {
            role = "1"
            rlUserAvatarDrum1.visibility = View.GONE
            rlUserAvatarDrum2.visibility = View.VISIBLE
            rlUserAvatarRightHand1.visibility = View.VISIBLE
            rlUserAvatarRightHand2.visibility = View.GONE
            rlTogetherRightHand.setBackgroundResource(R.drawable.together_unselect_bg)
            rlTogetherRhythm.setBackgroundResource(R.drawable.together_select_bg)
        }
    }

    /**
     * 对方为节奏模式时，自己切换为右手模式，未连接乐器则先弹框
     */
    private fun switchToPianoRole() {
        // The creator is on rhythm, so this side takes the piano, which needs a device or the
        // play-without-instrument choice. With a device present, the role is sent at once and the
        // creator's drum slot and own right-hand slot are shown.
        if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()){
            PreferenceStore.getInstance().put("already_Connected", false)
            connectDialog.show()
            connectDialog.setOnConfirmCallback(fun() {
                isConnectInstant = false
                connectDialog.dismiss()
                ARouter.getInstance().build("/pop/ConnectInstant")
                    .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                    .navigation(this@TogetherRoomActivity, DefaultNavigationCallback())
            })
            connectDialog.setOnTouchableCallback(fun(){
                binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
                role = "0"
                webSocketService?.send("changeRole-$role")
                isConnectInstant = true
                connectDialog.dismiss()
            })
        } else {
            role = "0"
            webSocketService?.send("changeRole-$role")
            binding.run {
                rlUserAvatarDrum1.visibility = View.VISIBLE
                rlUserAvatarDrum2.visibility = View.GONE
                rlUserAvatarRightHand1.visibility = View.GONE
                rlUserAvatarRightHand2.visibility = View.VISIBLE
                rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
            }
        }
    }


    /**
     * Back never finishes directly; it opens the same exit dialog as the back icon.
     */
    override fun onBackPressed() {
        exitDialog.show()
        exitDialog.setOnConfirmClick {
            exitDialog.dismiss()
            webSocketService?.disconnect()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks VIP status each time the screen returns, such as after the VIP centre, but
        // only for a creator with a partner, where the banner is in use.
        if (joinType == "create" && isJoined) {
            if (!PNApp.isVip()) {
                binding.sheetJoinPlayRl.visibility = View.VISIBLE
            } else {
                binding.sheetJoinPlayRl.visibility = View.GONE
            }
        }
    }

    /**
     * Closes any open play page and its score fragment, unbinds and disconnects the service, and
     * clears the countdown, pending callbacks, device listener and static instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        val rightHandActivity: TogetherRightHandActivity? = TogetherRightHandActivity.getInstance()
        val fragment = rightHandActivity?.playScoreFragment
        fragment?.dismiss()
        val rightLeftActivity: TogetherRhythmActivity? = TogetherRhythmActivity.getInstance()
        val fragment2 = rightLeftActivity?.scoreFragment
        fragment2?.dismiss()
        // Only pages not already finishing are finished. getInstance is read again, so the page
        // finished is whichever instance is current at that moment.
        if (rightHandActivity != null && !rightHandActivity.isFinishing){
            val tuple = TogetherRightHandActivity.getInstance()
            tuple?.finish()
        }
        if (rightLeftActivity != null && !rightLeftActivity.isFinishing){
            val rightLeftActivity: TogetherRhythmActivity? = TogetherRhythmActivity.getInstance()
            rightLeftActivity?.finish()

        }
        // Guards against unbinding twice. If still bound, this call disconnects, unbinds and sets
        // the flag true. If the flag was already true, it is reset to false and unbindService is
        // skipped, since unbinding a connection that is not bound throws IllegalArgumentException.
        if (!isServiceUnbound){
            webSocketService?.disconnect()
            unbindService(connection)
            isServiceUnbound = true
            EventBus.getDefault().unregister(this)
        }else{
            isServiceUnbound = false
        }
        // Called on the retained reference even after unbinding, then the reference is dropped.
        webSocketService?.onDestroy()
        webSocketService = null

        handlerDisposable?.dispose()
        handlerDisposable = null
        handler.removeCallbacksAndMessages(null)
        retriever?.release()
        DeviceManager.removeOnDeviceConnectStateListener(onDeviceStateListener)
        // Cleared last, so other screens reading getInstance stop reaching this activity.
        instance = null
    }


    /**
     * Receives server text on the main thread. Two error strings end the screen. Every other
     * message is split on "-" and dispatched by prefix, and the first matching startsWith wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent){
        if (event.message == "ERR_USERS_ENOUGH") {
            showToastByIdChecked(R.string.room_max)
            finish()
            return
        }
        if (event.message == "ERR_HOUSE_NOT_EXISTS") {
            showToastByIdChecked(R.string.room_close)
            finish()
            return
        }
        // Create and join messages carry type, user id, role and then the avatar. They need at
        // least four parts, or tupple[3] throws.
        val tupple: List<String> = event.message.split("-")

        // A create message reaches the joiner and carries the creator's data. ownerId and
        // partnerId take part 1, and joinId becomes this user.
        if (event.message.startsWith("create")){
            binding.run {
                sheetPlayRl.visibility = View.GONE
                togetherRoleNullTips.visibility = View.VISIBLE
                togetherRoleNullTips.text = resources.getString(R.string.wating_begin)
                loadingDialog.dismiss()
                // An avatar containing "-" is split too, so the parts from index 3 on are joined
                // back. For example, "create-7-0-img-a-b.png" splits into 6 parts and rebuilds
                // "img-a-b.png".
                if (tupple.size > 4){
                    creatorAvatar = ""
                    for (i in 3 until tupple.size){
                        creatorAvatar += (if (i == tupple.size - 1) tupple[i] else "${tupple[i]}-")
                    }
                }else{
                    creatorAvatar = tupple[3]
                }
                otherRole = tupple[2]
                joinId = userId
                ownerId = tupple[1]
                partnerId = tupple [1]
                ivUserAvatarRightHand1.loadUrl(creatorAvatar, R.drawable.icon_avatar_default)
                ivUserAvatarDrum1.loadUrl(creatorAvatar, R.drawable.icon_avatar_default)
                // The joiner takes the role opposite the creator's: a creator on "0" gives rhythm,
                // and anything else gives piano, which may first ask for a device.
                if (otherRole == "0"){
                    switchToRhythmRole()
                } else {
                    switchToPianoRole()
                }
            }
        }else if (event.message.startsWith("join")){
            // A join message reaches the creator when a partner enters. Disposing the invite
            // countdown stops its onComplete, so the invite list stays hidden.
            isJoined = true
            handlerDisposable?.dispose()
            loadingDialog.dismiss()

            binding.run {
                if (tupple.size > 4){
                    partnerAvatar = ""
                    for (i in 3 until tupple.size){
                        partnerAvatar += (if (i == tupple.size - 1) tupple[i] else "${tupple[i]}-")
                    }
                }else{
                    partnerAvatar = tupple[3]
                }
                otherRole = tupple[2]
                // Here joinId and partnerId are the partner's id, and ownerId is this user.
                joinId = tupple[1]
                ownerId = userId
                partnerId = tupple [1]

                ivUserAvatarRightHand2.loadUrl(partnerAvatar, R.drawable.icon_avatar_default)
                ivUserAvatarDrum2.loadUrl(partnerAvatar, R.drawable.icon_avatar_default)
                ivUserAvatarRightHand2.alpha = 1.0f
                ivUserAvatarDrum2.alpha = 1.0f
                togetherPb1.visibility = View.GONE
                togetherPb2.visibility = View.GONE
                togetherRoleNullTips.visibility = View.GONE
                sheetPlayRl.visibility = View.VISIBLE
                ivTogetherPlay.setImageResource(R.drawable.icon_rhythm_start)
                ivJoinTogetherPlay.visibility = View.GONE
                recyclerInviteList.visibility = View.GONE
                tvTogetherPlay.text = resources.getString(R.string.together_play)
                if (!PNApp.isVip()){
                    sheetJoinPlayRl.visibility = View.VISIBLE
                }else{
                    sheetJoinPlayRl.visibility = View.GONE
                }
                // The otherRole just read from part 2 is replaced by the opposite of the own role,
                // so the creator always shows a complementary pair when someone joins.
                if (role == "0"){
                    otherRole = "1"
                    rlUserAvatarDrum1.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.VISIBLE
                    rlUserAvatarRightHand1.visibility = View.VISIBLE
                    rlUserAvatarRightHand2.visibility = View.GONE
                }else{
                    otherRole = "0"
                    rlUserAvatarDrum1.visibility = View.VISIBLE
                    rlUserAvatarDrum2.visibility = View.GONE
                    rlUserAvatarRightHand1.visibility = View.GONE
                    rlUserAvatarRightHand2.visibility = View.VISIBLE
                }

            }
        }else if (event.message.startsWith("changeRole")){

            // A changeRole carrying this userId is the echo of an own change, and part 2 is not
            // read for it. For any other id, part 2 becomes the partner's role before redrawing.
            if (tupple[1] == userId){
                onSelfRoleChanged()
            }else{
                otherRole = tupple[2]
                roleChangeEvent()
            }
        }else if (event.message.startsWith("currenttime")){
            // The server asks for the local clock, and the reply is "time-" followed by epoch
            // milliseconds.
            val time = System.currentTimeMillis()
            //回复服务器当前时间戳
            webSocketService?.send("time-$time")
        }else if (event.message.startsWith("begin")){
            //合奏开始，进入演奏页面
            beginTime = tupple[1]
            // Part 1 is beginTime and part 2 is markTime; both go to the play page unchanged.
            markTime = tupple [2]
            // The own role picks the page: "0" opens the right-hand page, anything else the rhythm
            // page. isActivityStart is set after scheduling, so the first begin closes nothing and
            // each later one closes the previous page first.
            if (role == "0"){
                openRightHandActivity()
            }else{
                openRightLeftActivity()
            }
            isActivityStart = true
        }else if (event.message.startsWith("quit")){
            // The partner left the room; what happens next depends on this side's joinType.
            quitRoom()
        }

    }

    /**
     * A joiner leaves when the partner quits, while a creator stays and goes back to inviting.
     * Only the exact value "join" leaves, so an empty joinType is handled like a creator here.
     */
    private fun quitRoom(){
        if (joinType == "join") {
            webSocketService?.disconnect()
            showToastByIdChecked(R.string.room_close)
            finish()
        } else {
            resumeRoom()
        }
    }

    /**
     * 对方退出后恢复到邀请界面
     */
    private fun resumeRoom() {
        // Clears partner state and turns the button back into the invite button with the scan
        // icon. It then resends the own role and reloads the invite list, whose success shows the
        // list again.
        binding.run {
            otherRole = ""
            joinId = ""
            partnerId = ""
            partnerAvatar = ""
            isJoined = false
            sheetJoinPlayRl.visibility = View.GONE
            togetherRoleNullTips.visibility = View.GONE
            rlUserAvatarRightHand2.visibility = View.GONE
            rlUserAvatarDrum2.visibility = View.GONE
            recyclerInviteList.visibility = View.VISIBLE
            ivTogetherPlay.setImageResource(R.drawable.img_invte_together_play)
            ivJoinTogetherPlay.visibility = View.VISIBLE
            sheetPlayRl.visibility = View.VISIBLE
            tvTogetherPlay.text = resources.getString(R.string.together_invite)
            webSocketService?.send("changeRole-$role")
            viewModel.getTogetherList(sheetId.toString())
       }

    }

    /**
     * 加入其他房间前重置房间状态
     */
    private fun createRoleEvent() {
        // Resets every partner field and hides all slots before a QR rejoin, entering as rhythm
        // "1" to match the role sent in rejoinRoom. The screen shows wating_begin until a create
        // message from the new room fills it.
        binding.run {
            role = "1"
            otherRole = ""
            joinId = ""
            ownerId = ""
            partnerId = ""
            partnerAvatar = ""
            creatorAvatar = ""
            isJoined = false
            rlUserAvatarRightHand1.visibility = View.GONE
            rlUserAvatarDrum1.visibility = View.GONE
            rlUserAvatarRightHand2.visibility = View.GONE
            rlUserAvatarDrum2.visibility = View.GONE
            rlTogetherRightHand.setBackgroundResource(R.drawable.together_unselect_bg)
            rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
            sheetPlayRl.visibility = View.GONE
            ivJoinTogetherPlay.visibility = View.GONE
            togetherRoleNullTips.visibility = View.VISIBLE
            togetherRoleNullTips.text = resources.getString(R.string.wating_begin)
            sheetJoinPlayRl.visibility = View.GONE
            recyclerInviteList.visibility = View.GONE
            handlerDisposable?.dispose()
            handlerDisposable = null
        }
    }

    /**
     * 自己切换模式后刷新界面
     */
    private fun onSelfRoleChanged() {
        // Redraws after the echo of an own role change, using the last known otherRole. While
        // otherRole is still empty (no partner yet), no branch in either layout matches and
        // nothing changes.
        binding.run {
            if (joinType == "create") {
                // In the creator layout only the own slots (rlUserAvatarRightHand1/rlUserAvatarDrum1) change. The
                // start button is toggled only when a partner has joined.
                if (otherRole == "0" && role == "0") {
                    rlUserAvatarRightHand1.visibility = View.VISIBLE
                    rlUserAvatarDrum1.visibility = View.GONE
                    sheetJoinPlayRl.visibility = View.GONE
                    if (isJoined) {
                        togetherRoleNullTips.visibility = View.VISIBLE
                        sheetPlayRl.visibility = View.GONE
                    }
                } else if (otherRole == "1" && role == "0") {
                    rlUserAvatarRightHand1.visibility = View.VISIBLE
                    rlUserAvatarDrum1.visibility = View.GONE
                    if (isJoined) {
                        showStartPlay()
                    }
                } else if (otherRole == "0" && role == "1") {
                    rlUserAvatarRightHand1.visibility = View.GONE
                    rlUserAvatarDrum1.visibility = View.VISIBLE
                    if (isJoined) {
                        showStartPlay()
                    }
                } else if (otherRole == "1" && role == "1") {
                    rlUserAvatarRightHand1.visibility = View.GONE
                    rlUserAvatarDrum1.visibility = View.VISIBLE
                    sheetJoinPlayRl.visibility = View.GONE
                    if (isJoined) {
                        togetherRoleNullTips.visibility = View.VISIBLE
                        sheetPlayRl.visibility = View.GONE
                    }
                }
            } else {
                // Joiner branch: own slots use suffix 2 and the creator's use suffix 1. Equal
                // roles show together_role_null and different roles show wating_begin. The start
                // button is hidden in each of these four cases.
                if (otherRole == "0" && role == "0") {
                    rlUserAvatarRightHand2.visibility = View.VISIBLE
                    rlUserAvatarDrum2.visibility = View.GONE
                    togetherRoleNullTips.text = resources.getString(R.string.together_role_null)
                    sheetPlayRl.visibility = View.GONE
                } else if (otherRole == "1" && role == "0") {
                    rlUserAvatarRightHand2.visibility = View.VISIBLE
                    rlUserAvatarDrum2.visibility = View.GONE
                    rlUserAvatarRightHand1.visibility = View.GONE
                    rlUserAvatarDrum1.visibility = View.VISIBLE
                    togetherRoleNullTips.text = resources.getString(R.string.wating_begin)
                    sheetPlayRl.visibility = View.GONE
                } else if (otherRole == "0" && role == "1") {
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.VISIBLE
                    rlUserAvatarRightHand1.visibility = View.VISIBLE
                    rlUserAvatarDrum1.visibility = View.GONE
                    togetherRoleNullTips.text = resources.getString(R.string.wating_begin)
                    sheetPlayRl.visibility = View.GONE
                } else if (otherRole == "1" && role == "1") {
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.VISIBLE
                    togetherRoleNullTips.text = resources.getString(R.string.together_role_null)
                    sheetPlayRl.visibility = View.GONE
                }
            }
        }
    }


    /**
     * 对方切换模式后刷新界面，双方模式相同时标记为重复
     */
    private fun roleChangeEvent() {
        // The partner changed role. A creator redraws the partner slots (suffix 2) and stores
        // together_role_duplication as true when both roles match and false otherwise. A joiner
        // redraws the creator slots (suffix 1) and writes no flag.
        binding.run {
            if (joinType == "create") {
                // Example: own "0" and partner "0" set the flag true, show the partner's
                // right-hand slot, and hide both play buttons behind the tip.
                if (otherRole =="0" && role == "0"){
                    PreferenceStore.getInstance().put("together_role_duplication", true)
                    rlUserAvatarRightHand2.visibility = View.VISIBLE
                    rlUserAvatarDrum2.visibility = View.GONE
                    togetherRoleNullTips.visibility = View.VISIBLE
                    sheetPlayRl.visibility = View.GONE
                    sheetJoinPlayRl.visibility = View.GONE
                }else if (otherRole =="1" && role == "0"){
                    PreferenceStore.getInstance().put("together_role_duplication", false)
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.VISIBLE
                    showStartPlay()
                }else if (otherRole =="0" && role == "1"){
                    PreferenceStore.getInstance().put("together_role_duplication", false)
                    rlUserAvatarRightHand2.visibility = View.VISIBLE
                    rlUserAvatarDrum2.visibility = View.GONE
                    showStartPlay()
                }else if (otherRole =="1" && role == "1"){
                    PreferenceStore.getInstance().put("together_role_duplication", true)
                    rlUserAvatarRightHand2.visibility = View.GONE
                    rlUserAvatarDrum2.visibility = View.VISIBLE
                    togetherRoleNullTips.visibility = View.VISIBLE
                    sheetPlayRl.visibility = View.GONE
                    sheetJoinPlayRl.visibility = View.GONE
                }
            } else {
                if (otherRole =="0" && role == "0"){
                    rlUserAvatarRightHand1.visibility = View.VISIBLE
                    rlUserAvatarDrum1.visibility = View.GONE
                    togetherRoleNullTips.text = resources.getString(R.string.together_role_null)
                    sheetPlayRl.visibility = View.GONE
                    sheetJoinPlayRl.visibility = View.GONE
                }else if (otherRole =="1" && role == "0"){
                    rlUserAvatarRightHand1.visibility = View.GONE
                    rlUserAvatarDrum1.visibility = View.VISIBLE
                    togetherRoleNullTips.text = resources.getString(R.string.wating_begin)
                    sheetPlayRl.visibility = View.GONE
                }else if (otherRole =="0" && role == "1"){
                    rlUserAvatarRightHand1.visibility = View.VISIBLE
                    rlUserAvatarDrum1.visibility = View.GONE
                    togetherRoleNullTips.text = resources.getString(R.string.wating_begin)
                    sheetPlayRl.visibility = View.GONE
                }else if (otherRole =="1" && role == "1"){
                    rlUserAvatarRightHand1.visibility = View.GONE
                    rlUserAvatarDrum1.visibility = View.VISIBLE
                    togetherRoleNullTips.text = resources.getString(R.string.together_role_null)
                    sheetPlayRl.visibility = View.GONE
                    sheetJoinPlayRl.visibility = View.GONE
                }
            }

        }

    }

    /**
     * 右手模式合奏开始：关闭已打开的演奏页，延时后重新打开
     */
    private fun openRightHandActivity() {
        // If a page was opened before, its score fragment is dismissed and the page finished. The
        // new page then opens 600 ms later through the handler, and onDestroy's
        // removeCallbacksAndMessages cancels a launch still waiting.
        if (isActivityStart()) {
            val rightHandActivity = TogetherRightHandActivity.getInstance()
            val pianoFragment = rightHandActivity?.playScoreFragment
            pianoFragment?.dismiss()
            if (rightHandActivity != null && !rightHandActivity.isFinishing){
                TogetherRightHandActivity.getInstance()?.finish()
            }
        }
        handler.postDelayed({
            // Carries sheetId plus the id and time values collected from earlier create, join and
            // begin messages.
            val postcard = ARouter.getInstance().build("/pop/TogetherRightHandActivity")
            val bundle = Bundle()
            bundle.putInt("sheetId", sheetId)
            bundle.putString("joinType", joinType)
            bundle.putString("joinId", joinId)
            bundle.putString("ownerId", ownerId)
            bundle.putString("partnerId", partnerId)
            bundle.putString("beginTime", beginTime)
            bundle.putString("markTime", markTime)
            postcard.with(bundle).navigation(this, DefaultNavigationCallback())
        }, 600)
    }

    /**
     * 节奏模式合奏开始：关闭已打开的节奏页，延时后重新打开
     */
    private fun openRightLeftActivity() {

        // Same close-then-reopen sequence as the right-hand page, applied to the rhythm page.
        if (isActivityStart()) {
            val togetherRhythmActivity = TogetherRhythmActivity.getInstance()
            val rhythmFragment = togetherRhythmActivity?.scoreFragment
            rhythmFragment?.dismiss()
            if (togetherRhythmActivity !=null && !togetherRhythmActivity.isFinishing){
                TogetherRhythmActivity.getInstance()?.finish()
            }

        }
        handler.postDelayed({
            val postcard = ARouter.getInstance().build("/pop/TogetherRhythmActivity")
            val bundle = Bundle()
            // rhythmId is converted with toInt, so a non-numeric value throws
            // NumberFormatException inside the posted runnable.
            bundle.putInt("playId", rhythmId.toInt())
            bundle.putString("joinType", joinType)
            bundle.putString("joinId", joinId)
            bundle.putString("ownerId", ownerId)
            bundle.putString("partnerId", partnerId)
            bundle.putString("beginTime", beginTime)
            bundle.putString("markTime", markTime)
            postcard.with(bundle).navigation(this, DefaultNavigationCallback())
        }, 600)
    }

    /**
     * 以加入者身份重新连接房间
     */
    private fun rejoinRoom() {
        // Signs a fresh timestamp exactly as setupData does, unbinds the current connection when
        // bound, and binds again with joiner parameters. It relies on houseId and the other fields
        // already rewritten by onActivityResult.
        val timestamp = System.currentTimeMillis().toString()
        var signStr = DeviceInfo.platform + timestamp
        if (token!=null){
            signStr += token
        }
        val salt: String = Md5Hasher.md5(timestamp).substring(7, 20)
        val sign: String = Md5Hasher.md5(signStr + salt).substring(9, 16)
        // Unbinding is skipped when no service is connected or it was already unbound. Errors from
        // unbinding are only printed, so the rebind still happens.
        if (webSocketService != null && !isServiceUnbound) {
            try {
                unbindService(connection)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        bindService(
            Intent(this, WebSocketService::class.java)
                .putExtra("joinType", "join")
                .putExtra("userId", userId)
                .putExtra("houseId", houseId)
                .putExtra("role", "1")
                .putExtra("timestamp", timestamp)
                .putExtra("token", token)
                .putExtra("serverId", serverId)
                .putExtra("sign", sign),
            connection, Context.BIND_AUTO_CREATE
        )
        // The connection is bound again, so onDestroy must unbind it once more.
        isServiceUnbound = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of the QR scanner request that come with data are handled.
        if ((requestCode == RHYTHM_PERMISSION_RESULT) && data != null) {
            val qrCodeParam = data.getStringExtra("params")
            if (!TextUtils.isEmpty(qrCodeParam)){
               val param = qrCodeParam?.split(".")
                // The scanned text must split on "." into exactly 5 parts: house id, sheet id,
                // rhythm id, a fourth part not read here, and server id. Any other count is
                // ignored without a message.
                if (param !=null && param.size == 5){
                    val houseId = param[0]
                    val sheetId = param[1]
                    val rhythId = param[2]
                    val server = param[4]

                    // Rooms on another server id are refused with a toast. A house id equal to the
                    // own userId is also refused, since that room belongs to this user.
                    if (server != UserManager.getUser()?.server_id){
                        showToast(resources.getString(R.string.server_not_allowed))
                        return
                    }
                    if (houseId == userId){
                        showToast("不能加入自己的房间")
                        return
                    }
                    // After 200 ms, the old socket is disconnected and the screen reset to a fresh
                    // joiner. The launch fields are then replaced with the scanned values and the
                    // service rebound. The sheet id part must be numeric, or toInt throws inside
                    // the runnable.
                    handler.postDelayed({
                        webSocketService?.disconnect()
                        createRoleEvent()
                        this.houseId = houseId
                        this.sheetId = sheetId.toInt()
                        this.rhythmId = rhythId
                        this.joinType = "join"
                        rejoinRoom()
                    }, 200)
                }
            }
        }
    }

}
