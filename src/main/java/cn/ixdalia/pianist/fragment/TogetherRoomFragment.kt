/*
 * Runs a two-player room screen. It binds WebSocketService with a signed request, turns text
 * events from EventBus into role and avatar layout changes, and sends role changes, clock replies
 * and start requests back over the socket. On the creator side it loads a list of invitable users
 * and sends invites through SheetViewModel, whose LiveData results feed handleInviteList and
 * handleAvatarResult. role, partnerRole, isJoined and the partner ids are shared by every path,
 * and a begin event passes them to TogetherRightHandActivity or TogetherRhythmActivity. isUnbound
 * guards every unbind so it runs at most once, and isClosed lets navigateBack remove the screen
 * without asking again.
 */
package cn.ixdalia.pianist.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.TogetherRhythmActivity
import cn.ixdalia.pianist.activity.TogetherRightHandActivity
import cn.ixdalia.pianist.adapter.TogetherInviteAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityTogetherRoomBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TogetherListBean
import cn.ixdalia.pianist.services.WebSocketService
import com.bumptech.glide.Glide
import navigation.DefaultNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.Md5Hasher
import app.log.PermissionHelper
import app.log.PreferenceStore
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import com.alibaba.android.arouter.facade.annotation.Autowired
import app.util.loadUrl
import app.util.showToastFromFragment
import app.util.subscribeSafely
import websocket.MessageEvent
import fragment.FragmentStack
import fragment.TaggedFragment
import app.dialog.ChoosePianoTypeDialog
import app.dialog.QuitTogetherRoomDialog
import app.dialog.TogetherPlayDialog
import app.dialog.VipPrivilegeDialog
import account.UserManager
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Room screen for two-player play. One side creates the room and the other joins it. Each picks
 * role "0" (right hand, rlTogetherRightHand) or "1" (drum, rlTogetherRhythm). Room events arrive as
 * dash-separated strings through onEvent, and replies go out through the bound WebSocketService.
 */
class TogetherRoomFragment : BaseVMFragment2_0<SheetViewModel, ActivityTogetherRoomBinding>(), TaggedFragment {

    /**
     * Route parameter "sheetId". It is sent in invitations and QR codes, used for the invite-list
     * request and passed to the right-hand play screen.
     */
    @JvmField
    @Autowired(name = "sheetId")
    var sheetId: Int = 0

    /**
     * Route parameter "houseId", read only when not creating, as the room id put into the service
     * intent. A creator uses its own userId as the room id instead.
     */
    @JvmField
    @Autowired(name = "houseId")
    var houseId: String = ""

    /**
     * Route parameter "joinType". Most code branches on "create" (this user owns the room and sits
     * in the slot-1 avatars) against anything else, while the quit event checks for "join"
     * explicitly.
     */
    @JvmField
    @Autowired(name = "joinType")
    var joinType: String = ""

    /**
     * Route parameter "rhythmId", replaced by the rhythm id from each successful invite-list
     * response. openRhythmActivity parses it with toInt, so it must hold a decimal integer when a
     * begin event arrives with role "1", or NumberFormatException is thrown.
     */
    @JvmField
    @Autowired(name = "rhythmId")
    var rhythmId: String = ""

    /**
     * Created fresh on each loadBanner call and released in its finally block, so it is not reused
     * after that.
     */
    private var mediaRetriever: MediaMetadataRetriever? = null

    /**
     * Shown by the start button before a partner has joined; it renders the QR code and is
     * dismissed by create and join events.
     */
    private val inviteDialog by lazy {
        TogetherPlayDialog(requireContext())
    }

    /**
     * Quit confirmation used by the back button, the hardware back key and navigateBack. Each
     * caller sets the same confirm action: dismiss, disconnect the socket, mark closed, navigate
     * back.
     */
    val pianoDialog by lazy {
        QuitTogetherRoomDialog(requireContext())
    }

    /**
     * Prompt shown whenever role "0" is needed but both DeviceManager connection checks are false.
     * Its confirm callback opens the connect screen. Its touchable callback selects the right hand
     * anyway and sets isDeviceConnected, which lets onStartClick start role "0".
     */
    val connectDialog by lazy {
        ChoosePianoTypeDialog(requireContext())
    }

    /**
     * Shown from onStartClick when a room with a partner would start but PNApp.isVip() is false.
     */
    private val vipDialog by lazy {
        VipPrivilegeDialog(requireContext())
    }

    /**
     * Added to DeviceManager in initData and removed in onDestroyView, so its callbacks, which
     * read binding, stop with the view.
     */
    private final val deviceListener = DeviceStateListener()
    /**
     * Rows of invitable users. handleInviteList fills it, and a row click sends the invite.
     */
    private final val inviteAdapter = TogetherInviteAdapter()
    /**
     * Runs the 600 ms delayed play-screen launches from begin events; onDestroyView clears every
     * pending callback.
     */
    private final val handler = Handler()
    /**
     * Minimum gap in milliseconds between accepted start-button clicks.
     */
    private final val CLICK_INTERVAL = 1500L
    /**
     * Time of the last accepted start click. Because it starts at 0, the first click always passes
     * the interval check.
     */
    private var lastClickTime: Long = 0
    /**
     * Request code passed to the QR decoder navigation in scanQrCode.
     */
    private final val requestcode = 0x123
    /**
     * Current invite countdown subscription. It is disposed before a new invite, on a join event
     * and in onDestroyView.
     */
    private var mDisposable: Disposable? = null

    /**
     * Set by serviceConnection once the bind completes, and cleared on service disconnect or in
     * onDestroyView. Every send uses a safe call, so a message produced while this is null is
     * simply not sent.
     */
    var webSocketService: WebSocketService? = null
    /**
     * True from a join event until a quit event. It switches the start button from inviting to
     * starting and decides whether partner slots are shown.
     */
    var isJoined = false
    /**
     * Set true when the user takes the right hand through the connect dialog's touchable option,
     * and false when they go to the connect screen. onStartClick accepts it in place of a reported
     * device connection.
     */
    var isDeviceConnected = false
    /**
     * Set just before the final navigateBack, so that navigateBack removes the fragment instead of
     * asking again.
     */
    var isClosed = false
    /**
     * Guard shared by onDestroyView, onEvent and unregisterEvents. Once true, the unbind and
     * EventBus unregister blocks are skipped and begin events are ignored.
     */
    var isUnbound: Boolean = false
    var volume: Float? = 0.0f

    /**
     * This user's part: "0" is the right hand and "1" is the drum. Every change is sent as
     * "changeRole-<role>".
     */
    var role: String? = "0"
    /**
     * The partner's part in the same "0"/"1" code, or empty when no partner is known. The four
     * role pairings drive the layout branches in onEvent and onDeviceOpen.
     */
    private var partnerRole: String? = ""
    /**
     * joinId, ownerId and partnerId are filled from the create or join event and passed on to the
     * play screens.
     */
    private var joinId: String? = ""
    private var ownerId: String? = ""
    private var partnerId: String? = ""
    /**
     * Partner avatar url. It is set from the clicked invite row, replaced by the one carried in a
     * join event, and cleared on quit.
     */
    private var partnerAvatar: String? = ""
    /**
     * The room creator's avatar as seen by the joiner, rebuilt from the create event.
     */
    private var rightHandAvatar: String? = ""
    /**
     * beginTime and markTime are copied from fields 1 and 2 of a begin event and passed to the
     * play screen.
     */
    private var beginTime: String? = ""
    private var markTime: String? = ""
    private var userAvatar: String? = ""
    private var serverId: String? = ""
    private var userId: String? = ""
    private var token: String? = ""
    /**
     * Taken from the "tag" argument and used to remove this fragment from FragmentStack.
     */
    private var fragmentTag: String? = ""

    companion object {
        /**
         * The last fragment that ran initData, returned by getInstance for callers outside this
         * class.
         */
        @JvmField
        var instance: TogetherRoomFragment? = null
        fun getInstance(): TogetherRoomFragment? = instance
        /**
         * Process-wide flag set after each handled begin event. Once set, a later begin first
         * dismisses the score fragment and finishes the play activity left from the earlier round.
         */
        var isRhythmStarted = false

        /**
         * Only attaches the bundle as arguments. initData reads "tag" from it with
         * requireArguments, so without that key fragmentTag is null.
         */
        fun newInstance(parameters: Bundle): TogetherRoomFragment {
            val fragment = TogetherRoomFragment()
            fragment.arguments = parameters
            return fragment
        }
    }

    /**
     * Bound to ivJoinTogetherPlay; opens the QR scanner.
     */
    private fun onRefreshClick(it: View) {
        // Joining another room goes through the scanner, after the camera permission check in
        // scanQrCode.
        scanQrCode()
    }

    /**
     * Bound to backIv; the room is left only after the quit dialog is confirmed.
     */
    private fun onShareClick(it: View) {
        // The dialog's confirm action disconnects, marks the screen closed and calls navigateBack,
        // which sees isClosed and removes the fragment instead of showing the dialog again.
        pianoDialog.show()
        pianoDialog.setOnConfirmClick {
            pianoDialog.dismiss()
            webSocketService?.disconnect()
            isClosed = true
            navigateBack()
        }
    }

    /**
     * Bound to tvTogetherJoinVip; opens the VIP center in the right-hand container.
     */
    private fun onInviteClick(it: View) {
        // The lambda builds VipCenterFragment and shows it in right_fl_container with enter, exit,
        // pop-enter and pop-exit animations.
        FragmentStack.showFragment("vipCenter", null, true, true) {
            VipCenterFragment.newInstance("vipCenter", "title").also { vipCenterFragment ->
                showFragment(
                    R.id.right_fl_container, vipCenterFragment,
                    R.anim.anim_fragment_right_in,
                    R.anim.anim_fragment_left_out,
                    R.anim.anim_fragment_left_in,
                    R.anim.anim_fragment_right_out
                )
            }
        }
    }

    /**
     * Selects the right hand. Progress bars from a pending invite are hidden first, and a click
     * while already "0" does nothing. Without a device, the connect dialog decides. Otherwise the
     * own avatar moves to the right-hand slot (slot 1 for the creator, slot 2 for the joiner) and
     * the change is sent.
     */
    private fun onCreatorRoleClick(it: View) {
        binding.togetherPb1.visibility = View.GONE
        binding.togetherPb2.visibility = View.GONE
        if (role == "0") return
        // The dialog opens only when both checks are false; either connection alone is enough to
        // take the right hand.
        if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
            // Clears the stored already_Connected flag before offering to connect.
            PreferenceStore.getInstance().put("already_Connected", false)
            connectDialog.show()
            connectDialog.setOnConfirmCallback {
                isDeviceConnected = false
                connectDialog.dismiss()
                ARouter.getInstance().build("/pop/ConnectInstant")
                    .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                    .navigation(requireContext(), DefaultNavigationCallback())
            }
            // Takes the right hand without a device and sets isDeviceConnected, which onStartClick
            // accepts later.
            connectDialog.setOnTouchableCallback {
                binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
                role = "0"
                webSocketService?.send("changeRole-${role}")
                isDeviceConnected = true
                connectDialog.dismiss()
            }
        } else {
            binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
            binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
            if (joinType == "create") {
                binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                binding.rlUserAvatarDrum1.visibility = View.GONE
                // Until a partner joins, both partner slots stay hidden.
                if (!isJoined) {
                    binding.rlUserAvatarRightHand2.visibility = View.GONE
                    binding.rlUserAvatarDrum2.visibility = View.GONE
                }
            } else {
                binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
                binding.rlUserAvatarDrum2.visibility = View.GONE
            }
            role = "0"
            webSocketService?.send("changeRole-${role}")
        }
    }

    /**
     * Selects the drum. Unlike the right hand it needs no device check, so the role is set and
     * sent at once, and then the own avatar moves to the drum slot.
     */
    private fun onPlayerRoleClick(it: View) {
        binding.togetherPb1.visibility = View.GONE
        binding.togetherPb2.visibility = View.GONE
        if (role == "1") return
        role = "1"
        webSocketService?.send("changeRole-${role}")
        if (joinType == "create") {
            binding.rlUserAvatarRightHand1.visibility = View.GONE
            binding.rlUserAvatarDrum1.visibility = View.VISIBLE
            if (!isJoined) {
                binding.rlUserAvatarRightHand2.visibility = View.GONE
                binding.rlUserAvatarDrum2.visibility = View.GONE
            }
        } else {
            binding.rlUserAvatarRightHand2.visibility = View.GONE
            binding.rlUserAvatarDrum2.visibility = View.VISIBLE
        }
        binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_unselect_bg)
        binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_select_bg)
    }

    /**
     * Start button. Clicks within CLICK_INTERVAL of the last accepted one are ignored. For
     * example, after an accepted click at 5000 ms, a click at 6000 ms gives 1000 < 1500 and is
     * dropped, while a click at 6600 ms passes and becomes the new mark.
     */
    private fun onStartClick(it: View) {
        if (System.currentTimeMillis() - lastClickTime >= CLICK_INTERVAL) {
            lastClickTime = System.currentTimeMillis()
            // Before a partner joins, the button invites. The QR code offers the partner the
            // opposite role: "1" when this user is "0", and "0" otherwise.
            if (!isJoined) {
                inviteDialog.show()
                if (rhythmId != null) {
                    inviteDialog.showQrCode(
                        userId.toString(),
                        sheetId.toString(),
                        rhythmId,
                        if (role == "0") "1" else "0",
                        serverId.toString()
                    )
                }
            } else {
                // Once a partner is present, starting needs VIP; without it the dialog is shown
                // and nothing is sent.
                if (!PNApp.isVip()) {
                    vipDialog.show()
                    vipDialog.setMessage(requireContext().getString(R.string.upmid_vip))
                    return
                }
                // The right hand needs a device, or the flag set by the connect dialog's touchable
                // option. Play screens open only from begin events in onEvent, not here.
                if (role == "0") {
                    if (DeviceManager.isDeviceConnected() || isDeviceConnected || DeviceManager.isDeviceConnectedSound()) {
                        webSocketService?.send("begin-${userId}")
                    } else {
                        if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                            PreferenceStore.getInstance().put("already_Connected", false)
                            connectDialog.show()
                            connectDialog.setOnConfirmCallback {
                                isDeviceConnected = false
                                connectDialog.dismiss()
                                ARouter.getInstance().build("/pop/ConnectInstant")
                                    .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                                    .navigation(requireContext(), DefaultNavigationCallback())
                            }
                            connectDialog.setOnTouchableCallback {
                                binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                                binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
                                role = "0"
                                webSocketService?.send("changeRole-${role}")
                                isDeviceConnected = true
                                connectDialog.dismiss()
                            }
                        }
                    }
                } else {
                    // The drum side sends begin without any device check.
                    webSocketService?.send("begin-${userId}")
                }
            }
        }
    }

    /**
     * Opens the video player with the together title, the isTogether flag and the stored user's
     * server id, which is null when no user is stored.
     */
    private fun onVideoClick(it: View) {
        val bundle = Bundle().apply {
            putString("title", requireContext().getString(R.string.together_title))
            putBoolean("isTogether", true)
            putString("serverId", UserManager.getUser()?.server_id)
        }
        ARouter.getInstance().build("/pop/VideoPlayer")
            .with(bundle)
            .navigation(requireContext(), DefaultNavigationCallback())
    }

    /**
     * Handles the invite-list LiveData. On success it stores the response's rhythm id and shows
     * the user list, or hides the list when users is null or empty. On error it shows the message
     * and, for the login-timeout code, opens sign-in.
     */
    private fun handleInviteList(it: Result<*>) {
        when (it) {
            is Result.Success -> {
                // Overwrites the route value, so later invites, QR codes and the rhythm screen use
                // the id from the latest response.
                rhythmId = (it.data as TogetherListBean).rhythm.id.toString()
                if ((it.data as TogetherListBean).users.isNullOrEmpty()) {
                    binding.recyclerInviteList.visibility = View.GONE
                } else {
                    inviteAdapter.setData((it.data as TogetherListBean).users)
                    binding.recyclerInviteList.visibility = View.VISIBLE
                }
            }
            is Result.Error -> {
                showToastFromFragment(it.exception.message)
                if (it.code == Result.RESULT_LOGIN_TIMEOUT_CODE) {
                    ARouter.getInstance().build("/pop/signIn")
                        .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                        .navigation(requireContext(), DefaultNavigationCallback())
                }
            }
            else -> {}
        }
    }

    /**
     * Handles the invite result. On success, the avatar picked from the list appears at 0.4 alpha
     * with a progress bar in the opposite role's slot. A later join event sets alpha to 1 and
     * hides the bar. Any other result shows request_failed.
     */
    private fun handleAvatarResult(result: Result<*>) {
        if (result is Result.Success<*>) {
            // If this user holds the right hand, the invitee is shown in the drum slot; otherwise
            // in the right-hand slot.
            if (role == "0") {
                binding.rlUserAvatarDrum2.visibility = View.VISIBLE
                binding.ivUserAvatarDrum2.loadUrl(partnerAvatar, R.drawable.icon_avatar_default)
                binding.ivUserAvatarDrum2.alpha = 0.4f
                binding.togetherPb2.visibility = View.VISIBLE
            } else {
                binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
                binding.ivUserAvatarRightHand2.loadUrl(partnerAvatar, R.drawable.icon_avatar_default)
                binding.ivUserAvatarRightHand2.alpha = 0.4f
                binding.togetherPb1.visibility = View.VISIBLE
            }
        } else {
            showToastFromFragment(R.string.request_failed)
        }
    }

    /**
     * Launches the right-hand play screen with the room ids and the begin and mark times from the
     * latest begin event.
     */
    private fun openRightHandActivity() {
        ARouter.getInstance().build("/pop/TogetherRightHandActivity")
            .with(Bundle().apply {
                putInt("sheetId", sheetId)
                putString("joinType", joinType)
                putString("joinId", joinId)
                putString("ownerId", ownerId)
                putString("partnerId", partnerId)
                putString("beginTime", beginTime)
                putString("markTime", markTime)
            })
            .navigation(requireContext(), DefaultNavigationCallback())
    }

    /**
     * Launches the rhythm play screen, parsing rhythmId to Int as "playId".
     */
    private fun openRhythmActivity() {
        ARouter.getInstance().build("/pop/TogetherRhythmActivity")
            .with(Bundle().apply {
                putInt("playId", rhythmId.toInt())
                putString("joinType", joinType)
                putString("joinId", joinId)
                putString("ownerId", ownerId)
                putString("partnerId", partnerId)
                putString("beginTime", beginTime)
                putString("markTime", markTime)
            })
            .navigation(requireContext(), DefaultNavigationCallback())
    }

    /**
     * Loads a frame from a bundled video as the cover image. serverId "1" selects
     * togetherPlayCn.mp4, and any other value, null included, selects togetherPlayEn.mp4. The
     * descriptor is closed right after setDataSource, and the retriever is released in finally
     * even when openFd throws, with the IOException still propagating.
     */
    @Throws(IOException::class)
    private fun loadBanner() {
        mediaRetriever = MediaMetadataRetriever()
        try {
            if (serverId == "1") {
                val afd: AssetFileDescriptor = requireActivity().assets.openFd("togetherPlayCn.mp4")
                mediaRetriever!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
            } else {
                val afd: AssetFileDescriptor = requireActivity().assets.openFd("togetherPlayEn.mp4")
                mediaRetriever!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
            }
            // getFrameAtTime with a single argument returns a frame near time zero, or null when
            // none can be decoded.
            val bitmap = mediaRetriever!!.getFrameAtTime(0)
            Glide.with(this)
                .load(bitmap)
                .placeholder(R.drawable.icon_banner_default_bg)
                .into(binding.ivTogetherCover)
        } finally {
            mediaRetriever!!.release()
        }
    }

    @Throws(IOException::class)
    fun refreshBanner() {
        loadBanner()
    }

    /**
     * Stops EventBus delivery and sets isUnbound. After that, the guarded unbind and unregister
     * blocks in onEvent and onDestroyView are skipped and begin events are ignored.
     */
    fun unregisterEvents() {
        isUnbound = true
        EventBus.getDefault().unregister(this)
    }

    /**
     * Requests the camera permission with an explanation text. Only on grant is the QR decoder
     * opened, with requestcode as its request code.
     */
    private fun scanQrCode() {
        PermissionHelper.requestCamera(
            requireActivity(),
            resources.getString(R.string.scan_tips),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, z: Boolean) {
                    ARouter.getInstance().build("/pop/QRDecoder").navigation(
                        requireActivity(),
                        requestcode,
                        DefaultNavigationCallback()
                    )
                }
            })
    }

    /**
     * Called from initData once binding exists. Besides the buttons, it wires the invite-row click
     * that starts an invitation.
     */
    private fun bindClickListeners() {
        binding.ivJoinTogetherPlay.setOnClickListener(::onRefreshClick)
        binding.backIv.setOnClickListener(::onShareClick)
        binding.tvTogetherJoinVip.setOnClickListener(::onInviteClick)
        binding.rlTogetherRightHand.setOnClickListener(::onCreatorRoleClick)
        binding.rlTogetherRhythm.setOnClickListener(::onPlayerRoleClick)
        binding.sheetPlayRl.setOnClickListener(::onStartClick)
        // Invite row click. It hides earlier progress bars and the list, remembers the avatar for
        // handleAvatarResult, restarts the countdown and sends the invite with the opposite role
        // for the invitee.
        inviteAdapter.setOnItemClickListener { bean ->
            binding.togetherPb1.visibility = View.GONE
            binding.togetherPb2.visibility = View.GONE
            partnerAvatar = bean.avatar
            binding.recyclerInviteList.visibility = View.GONE
            // Disposing the previous countdown first keeps two countdowns from running at once.
            mDisposable?.dispose()
            // ten second countdown while the invitation is pending
            mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(10)
                .map { t -> 10 - t }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSafely(
                    onNext = {
                        binding.togetherPb1.visibility = View.GONE
                        binding.togetherPb2.visibility = View.GONE
                        binding.recyclerInviteList.visibility = View.GONE
                    }
                )
            // The result comes back through inviteResultData, observed in initListeners.
            viewModel.inviteTogether(
                bean.id.toString(),
                userId.toString(),
                sheetId.toString(),
                rhythmId,
                if (role == "0") "1" else "0",
                serverId.toString()
            )
        }
        binding.flVideoPlay.setOnClickListener(::onVideoClick)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityTogetherRoomBinding {
        return ActivityTogetherRoomBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        // Koin supplies the SheetViewModel instance.
        return getViewModel()
    }

    /**
     * Calls super each time. Then, if isClosed is set and the fragment is still added, it removes
     * this fragment by tag; otherwise it asks through the quit dialog. The dialog's confirm sets
     * isClosed and calls navigateBack again, so the second pass takes the removal branch. Errors
     * from the removal are printed and swallowed.
     */
    public override fun navigateBack() {
        super.navigateBack()
        if (isClosed) {
            if (!isAdded) return
            try {
                FragmentStack.removeFragment(fragmentTag)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            pianoDialog.show()
            pianoDialog.setOnConfirmClick {
                pianoDialog.dismiss()
                webSocketService?.disconnect()
                isClosed = true
                navigateBack()
            }
        }
    }

    /**
     * Binds WebSocketService with a signed request. The creator binds as role "0" with its own
     * userId as houseId, while a joiner binds as role "1" with the houseId route value. Only the
     * creator then loads the invite list.
     */
    override fun loadData() {
        // One timestamp feeds the salt, the signed string and the intent, so all three carry the
        // same value.
        val timestamp = System.currentTimeMillis().toString()
        val platformTime = DeviceInfo.platform + timestamp
        // signSource is the platform followed by the timestamp, with the token appended when it is
        // not null.
        val signSource = if (token != null) platformTime + token else platformTime
        // request signature derived from the timestamp, platform and token
        val salt = Md5Hasher.md5(timestamp).substring(7, 20)
        // salt is characters 7 through 19 (13 characters) of the md5 result for the timestamp.
        // sign is characters 9 through 15 (7 characters) of the md5 result for signSource plus
        // salt. Both substring calls throw if the hash string is shorter than the end index.
        val sign = Md5Hasher.md5(signSource + salt).substring(9, 16)
        if (joinType == "create") {
            // BIND_AUTO_CREATE creates the service if it is not running, and serviceConnection
            // receives the binder.
            requireActivity().bindService(
                Intent(requireContext(), WebSocketService::class.java)
                    .putExtra("joinType", joinType)
                    .putExtra("userId", userId)
                    .putExtra("houseId", userId)
                    .putExtra("role", "0")
                    .putExtra("timestamp", timestamp)
                    .putExtra("token", token)
                    .putExtra("serverId", serverId)
                    .putExtra("sign", sign),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        } else {
            requireActivity().bindService(
                Intent(requireContext(), WebSocketService::class.java)
                    .putExtra("joinType", joinType)
                    .putExtra("userId", userId)
                    .putExtra("houseId", houseId)
                    .putExtra("role", "1")
                    .putExtra("timestamp", timestamp)
                    .putExtra("token", token)
                    .putExtra("serverId", serverId)
                    .putExtra("sign", sign),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
        // Only the creator sends invites, so only it needs the list, which goes to
        // handleInviteList.
        if (joinType == "create") {
            viewModel.getTogetherList(sheetId.toString())
        }
    }

    @Throws(IOException::class)
    override fun initData() {
        instance = this
        userAvatar = UserManager.getUser()?.avatar
        serverId = UserManager.getUser()?.server_id
        userId = PNApp.getUserId()
        token = PNApp.getToken()
        fragmentTag = requireArguments().getString("tag")
        // Reset on each setup; partner changeRole events in the creator branch set it again.
        PreferenceStore.getInstance().put("together_role_duplication", false)
        DeviceManager.addOnDeviceConnectStateListener(deviceListener)
        binding.recyclerInviteList.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerInviteList.adapter = inviteAdapter
        // Creator: the own avatar fills both slot-1 images and the right-hand slot is selected.
        // Without a device, the connect dialog opens right away.
        if (joinType == "create") {
            binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
            binding.rlUserAvatarRightHand2.visibility = View.GONE
            binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
            binding.ivUserAvatarRightHand1.loadUrl(userAvatar, R.drawable.icon_avatar_default)
            binding.ivUserAvatarDrum1.loadUrl(userAvatar, R.drawable.icon_avatar_default)
            if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                PreferenceStore.getInstance().put("already_Connected", false)
                connectDialog.show()
                connectDialog.setOnConfirmCallback {
                    isDeviceConnected = false
                    connectDialog.dismiss()
                    ARouter.getInstance().build("/pop/ConnectInstant")
                        .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                        .navigation(requireContext(), DefaultNavigationCallback())
                }
                connectDialog.setOnTouchableCallback {
                    binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                    binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
                    role = "0"
                    webSocketService?.send("changeRole-${role}")
                    isDeviceConnected = true
                    connectDialog.dismiss()
                }
            } else {
                binding.rlUserAvatarRightHand2.visibility = View.GONE
                binding.rlUserAvatarDrum2.visibility = View.GONE
            }
        } else {
            // Joiner: the own avatar fills both slot-2 images, which stay hidden until a create
            // event sets the roles.
            binding.ivUserAvatarRightHand2.loadUrl(userAvatar, R.drawable.icon_avatar_default)
            binding.ivUserAvatarDrum2.loadUrl(userAvatar, R.drawable.icon_avatar_default)
            binding.rlUserAvatarRightHand2.visibility = View.GONE
            binding.rlUserAvatarDrum2.visibility = View.GONE
        }
        bindClickListeners()
        refreshBanner()
    }

    override fun initViews() {}

    /**
     * Observers follow this fragment's lifecycle, and each LiveData result goes to its handler.
     */
    override fun initListeners() {
        viewModel.togetherListData.observe(this) {
            handleInviteList(it)
        }
        viewModel.inviteResultData.observe(this) {
            handleAvatarResult(it)
        }
    }

    /**
     * Holds the bound service while the connection lasts. The binder must be a
     * WebSocketService.WebSocketBinder, or the cast throws ClassCastException.
     */
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            this@TogetherRoomFragment.webSocketService =
                (service as WebSocketService.WebSocketBinder).service
        }

        // The framework calls this when the service connection is lost unexpectedly, not on
        // unbindService; clearing the field turns later sends into no-ops.
        override fun onServiceDisconnected(className: ComponentName) {
            this@TogetherRoomFragment.webSocketService = null
        }
    }

    /**
     * Tears down what the room started. It dismisses score fragments and finishes open play
     * activities, unbinds and unregisters unless isUnbound is set, calls onDestroy on the service
     * object, stops the countdown and delayed launches, removes the device listener and removes
     * this fragment by tag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Score fragments are dismissed before their activities are finished.
        if (TogetherRightHandActivity.getInstance()?.playScoreFragment != null) {
            TogetherRightHandActivity.getInstance()?.playScoreFragment?.dismiss()
        }
        if (TogetherRhythmActivity.getInstance()?.scoreFragment != null) {
            TogetherRhythmActivity.getInstance()?.scoreFragment?.dismiss()
        }
        if (TogetherRightHandActivity.getInstance() != null && !TogetherRightHandActivity.getInstance()!!.isFinishing) {
            TogetherRightHandActivity.getInstance()?.finish()
        }
        if (TogetherRhythmActivity.getInstance() != null && !TogetherRhythmActivity.getInstance()!!.isFinishing) {
            TogetherRhythmActivity.getInstance()?.finish()
        }
        // unbindService on a connection that is no longer bound throws IllegalArgumentException,
        // which is why this block is guarded by isUnbound.
        if (!isUnbound) {
            requireActivity().unbindService(serviceConnection)
            isUnbound = true
            EventBus.getDefault().unregister(this)
        }
        // onDestroy is called directly on the service object here, separately from the unbind
        // above.
        webSocketService?.onDestroy()
        webSocketService = null
        mDisposable?.dispose()
        mDisposable = null
        handler.removeCallbacksAndMessages(null)
        DeviceManager.removeOnDeviceConnectStateListener(deviceListener)
        FragmentStack.removeFragment(fragmentTag)
    }

    /**
     * Socket messages arrive on the main thread as text with fields split on "-". Two exact error
     * codes are checked first. The branch is then chosen by the first substring found, in the
     * order create, join, changeRole, currenttime, begin, quit, so a message containing several of
     * these words takes the earliest branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // Full room: tear down once under the isUnbound guard, show room_max, and close without
        // asking.
        if (event.message == "ERR_USERS_ENOUGH"){
            if (!isUnbound) {
                webSocketService?.disconnect()
                requireActivity().unbindService(serviceConnection)
                EventBus.getDefault().unregister(this)
                isUnbound = true
            }
            showToastFromFragment(R.string.room_max)
            isClosed = true
            navigateBack()
        } else if (event.message == "ERR_HOUSE_NOT_EXISTS") {
            if (!isUnbound) {
                webSocketService?.disconnect()
                requireActivity().unbindService(serviceConnection)
                EventBus.getDefault().unregister(this)
                isUnbound = true
            }
            showToastFromFragment(R.string.room_close)
            isClosed = true
            navigateBack()
        }
        val message = event.message.split("-")
        // create-<ownerId>-<ownerRole>-<avatar> describes the room creator, so this user is the
        // joiner. The joiner takes the opposite role: an owner on "0" puts this user on "1"
        // directly, while an owner on "1" means taking "0", which first needs a device or the
        // connect dialog.
        if (event.message.contains("create")) {
            binding.sheetPlayRl.visibility = View.GONE
            binding.togetherRoleNullTips.visibility = View.VISIBLE
            binding.togetherRoleNullTips.setText(resources.getString(R.string.wating_begin))
            inviteDialog.dismiss()
            // the avatar url may itself contain "-", so the tail is joined back together
            rightHandAvatar = ""
            // For "create-42-0-a-b.png" the split gives ["create","42","0","a","b.png"], so parts
            // 3 and 4 are joined with "-" back into "a-b.png". With exactly 4 parts the avatar is
            // part 3, and with fewer, indexing throws IndexOutOfBoundsException.
            if (message.size > 4) {
                for (i in 0 until message.size) {
                    if (i >= 3) {
                        rightHandAvatar += if (i == message.size - 1) "${message[i]}" else "${message[i]}" + "-"
                    }
                }
            } else rightHandAvatar = message[3]
            partnerRole = message[2]
            // From the joiner's side the owner is also the partner, and the joiner itself is
            // joinId.
            this.ownerId = message[1]
            this.partnerId = message[1]
            this.joinId = this.userId
            this.binding.ivUserAvatarRightHand1.loadUrl(this.rightHandAvatar, R.drawable.icon_avatar_default)
            this.binding.ivUserAvatarDrum1.loadUrl(this.rightHandAvatar, R.drawable.icon_avatar_default)
            // The owner holds the right hand, so this user takes the drum. No changeRole is sent
            // on this path.
            if (partnerRole == "0") {
                role = "1"
                this.binding.rlUserAvatarDrum1.visibility = View.GONE
                this.binding.rlUserAvatarDrum2.visibility = View.VISIBLE
                this.binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                this.binding.rlUserAvatarRightHand2.visibility = View.GONE
                this.binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_unselect_bg)
                this.binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_select_bg)
            } else {
                if (!DeviceManager.isDeviceConnected() && !DeviceManager.isDeviceConnectedSound()) {
                    PreferenceStore.getInstance().put("already_Connected", false)
                    connectDialog.show()
                    connectDialog.setOnConfirmCallback {
                        isDeviceConnected = false
                        connectDialog.dismiss()
                        ARouter.getInstance().build("/pop/ConnectInstant")
                            .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                            .navigation(requireContext(), DefaultNavigationCallback())
                    }
                    connectDialog.setOnTouchableCallback {
                        binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                        binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
                        role = "0"
                        webSocketService?.send("changeRole-${role}")
                        isDeviceConnected = true
                        connectDialog.dismiss()
                    }
                } else {
                    // With a device present, take the right hand and tell the owner.
                    role = "0"
                    this.webSocketService?.send("changeRole-${role}")
                    this.binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                    this.binding.rlUserAvatarDrum2.visibility = View.GONE
                    this.binding.rlUserAvatarRightHand1.visibility = View.GONE
                    this.binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
                    this.binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
                    this.binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
                }
            }
        } else if (event.message.contains("join")) {
            this.isJoined = true
            this.mDisposable?.dispose()
            this.inviteDialog.dismiss()
            partnerAvatar = ""
            if (message.size > 4) {
                for (i in 0 until message.size) {
                    if (i >= 3) {
                        partnerAvatar += if (i == message.size - 1) "${message[i]}" else "${message[i]}" + "-"
                    }
                }
            } else partnerAvatar = message[3]
            partnerRole = message[2]
            this.joinId = message[1]
            this.ownerId = this.userId
            this.partnerId = message[1]
            this.binding.ivUserAvatarRightHand2.loadUrl(partnerAvatar, R.drawable.icon_avatar_default)
            this.binding.ivUserAvatarDrum2.loadUrl(partnerAvatar, R.drawable.icon_avatar_default)
            this.binding.ivUserAvatarRightHand2.alpha = 1f
            this.binding.ivUserAvatarDrum2.alpha = 1f
            this.binding.togetherPb1.visibility = View.GONE
            this.binding.togetherPb2.visibility = View.GONE
            this.binding.togetherRoleNullTips.visibility = View.GONE
            this.binding.sheetPlayRl.visibility = View.VISIBLE
            this.binding.ivTogetherPlay.setImageResource(R.drawable.icon_rhythm_start)
            this.binding.ivJoinTogetherPlay.visibility = View.GONE
            this.binding.recyclerInviteList.visibility = View.GONE
            this.binding.tvTogetherPlay.text = requireContext().resources.getString(R.string.together_play)
            if (!PNApp.isVip()) {
                this.binding.sheetJoinPlayRl.visibility = View.VISIBLE
            } else {
                this.binding.sheetJoinPlayRl.visibility = View.GONE
            }

            // The announced partner role is overridden: partnerRole becomes the opposite of role,
            // and the slots are laid out to match.
            if (role == "0") {
                partnerRole = "1"
                this.binding.rlUserAvatarDrum1.visibility = View.GONE
                this.binding.rlUserAvatarDrum2.visibility = View.VISIBLE
                this.binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                this.binding.rlUserAvatarRightHand2.visibility = View.GONE
            } else {
                partnerRole = "0"
                this.binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                this.binding.rlUserAvatarDrum2.visibility = View.GONE
                this.binding.rlUserAvatarRightHand1.visibility = View.GONE
                this.binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
            }
        } else if (event.message.contains("changeRole")) {
            val role = event.message.split("-")
            if (role[1] == this.userId) {
                if (joinType == "create") {
                    // Creator seeing its own change: equal roles hide start and show the role tip
                    // while a partner is present, and different roles show the play button.
                    if (partnerRole == "0" && this.role == "0") {
                        this.binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                        this.binding.rlUserAvatarDrum1.visibility = View.GONE
                        this.binding.sheetJoinPlayRl.visibility = View.GONE
                        if (isJoined) {
                            this.binding.togetherRoleNullTips.visibility = View.VISIBLE
                            this.binding.sheetPlayRl.visibility = View.GONE
                        }
                    } else if (partnerRole == "1" && this.role == "0") {
                        this.binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                        this.binding.rlUserAvatarDrum1.visibility = View.GONE
                        if (isJoined) {
                            this.binding.togetherRoleNullTips.visibility = View.GONE
                            this.binding.sheetPlayRl.visibility = View.VISIBLE
                            this.binding.ivTogetherPlay.visibility = View.VISIBLE
                            this.binding.ivTogetherPlay.setImageResource(R.drawable.icon_rhythm_start)
                            this.binding.ivJoinTogetherPlay.visibility = View.GONE
                            this.binding.tvTogetherPlay.text =
                                requireContext().resources.getString(R.string.together_play)
                            if (!PNApp.isVip()) {
                                this.binding.sheetJoinPlayRl.visibility = View.VISIBLE
                            } else {
                                this.binding.sheetJoinPlayRl.visibility = View.GONE
                            }
                        }
                    } else if (partnerRole == "0" && this.role == "1") {
                        this.binding.rlUserAvatarRightHand1.visibility = View.GONE
                        this.binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                        if (isJoined) {
                            this.binding.togetherRoleNullTips.visibility = View.GONE
                            this.binding.sheetPlayRl.visibility = View.VISIBLE
                            this.binding.ivTogetherPlay.visibility = View.VISIBLE
                            this.binding.ivTogetherPlay.setImageResource(R.drawable.icon_rhythm_start)
                            this.binding.ivJoinTogetherPlay.visibility = View.GONE
                            this.binding.tvTogetherPlay.text =
                                requireContext().resources.getString(R.string.together_play)
                            if (!PNApp.isVip()) {
                                this.binding.sheetJoinPlayRl.visibility = View.VISIBLE
                            } else {
                                this.binding.sheetJoinPlayRl.visibility = View.GONE
                            }
                        }
                    } else if (partnerRole == "1" && this.role == "1") {
                        this.binding.rlUserAvatarRightHand1.visibility = View.GONE
                        this.binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                        this.binding.sheetJoinPlayRl.visibility = View.GONE
                        if (isJoined) {
                            this.binding.togetherRoleNullTips.visibility = View.VISIBLE
                            this.binding.sheetPlayRl.visibility = View.GONE
                        }
                    }
                } else {
                    // Joiner seeing its own change: start stays hidden in every pairing. The tip
                    // reads together_role_null for equal roles and wating_begin otherwise.
                    if (partnerRole == "0" && this.role == "0") {
                        this.binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
                        this.binding.rlUserAvatarDrum2.visibility = View.GONE
                        this.binding.togetherRoleNullTips.text =
                            requireContext().resources.getString(R.string.together_role_null)
                        this.binding.sheetPlayRl.visibility = View.GONE
                    } else if (partnerRole == "1" && this.role == "0") {
                        this.binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
                        this.binding.rlUserAvatarDrum2.visibility = View.GONE
                        this.binding.rlUserAvatarRightHand1.visibility = View.GONE
                        this.binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                        this.binding.togetherRoleNullTips.text =
                            requireContext().resources.getString(R.string.wating_begin)
                        this.binding.sheetPlayRl.visibility = View.GONE
                    } else if (partnerRole == "0" && this.role == "1") {
                        this.binding.rlUserAvatarRightHand2.visibility = View.GONE
                        this.binding.rlUserAvatarDrum2.visibility = View.VISIBLE
                        this.binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                        this.binding.rlUserAvatarDrum1.visibility = View.GONE
                        this.binding.togetherRoleNullTips.text =
                            requireContext().resources.getString(R.string.wating_begin)
                        this.binding.sheetPlayRl.visibility = View.GONE
                    } else if (partnerRole == "1" && this.role == "1") {
                        this.binding.rlUserAvatarRightHand2.visibility = View.GONE
                        this.binding.rlUserAvatarDrum2.visibility = View.VISIBLE
                        this.binding.togetherRoleNullTips.text =
                            requireContext().resources.getString(R.string.together_role_null)
                        this.binding.sheetPlayRl.visibility = View.GONE
                    }
                }
            } else {
                // The partner changed role; its new role is field 2.
                partnerRole = role[2]
                if (joinType == "create") {
                    // For the creator, equal roles store together_role_duplication as true and
                    // hide start. Different roles store false and offer the play button.
                    if (partnerRole == "0" && this.role == "0") {
                        PreferenceStore.getInstance().put("together_role_duplication", true)
                        this.binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
                        this.binding.rlUserAvatarDrum2.visibility = View.GONE
                        this.binding.togetherRoleNullTips.visibility = View.VISIBLE
                        this.binding.sheetPlayRl.visibility = View.GONE
                        this.binding.sheetJoinPlayRl.visibility = View.GONE
                    } else if (partnerRole == "1" && this.role == "0") {
                        PreferenceStore.getInstance().put("together_role_duplication", false)
                        this.binding.rlUserAvatarRightHand2.visibility = View.GONE
                        this.binding.rlUserAvatarDrum2.visibility = View.VISIBLE
                        this.binding.togetherRoleNullTips.visibility = View.GONE
                        this.binding.sheetPlayRl.visibility = View.VISIBLE
                        this.binding.ivTogetherPlay.visibility = View.VISIBLE
                        this.binding.ivTogetherPlay.setImageResource(R.drawable.icon_rhythm_start)
                        this.binding.ivJoinTogetherPlay.visibility = View.GONE
                        this.binding.tvTogetherPlay.text =
                            requireContext().resources.getString(R.string.together_play)
                        if (!PNApp.isVip()) {
                            this.binding.sheetJoinPlayRl.visibility = View.VISIBLE
                        } else {
                            this.binding.sheetJoinPlayRl.visibility = View.GONE
                        }
                    } else if (partnerRole == "0" && this.role == "1") {
                        PreferenceStore.getInstance().put("together_role_duplication", false)
                        this.binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
                        this.binding.rlUserAvatarDrum2.visibility = View.GONE
                        this.binding.togetherRoleNullTips.visibility = View.GONE
                        this.binding.sheetPlayRl.visibility = View.VISIBLE
                        this.binding.ivTogetherPlay.visibility = View.VISIBLE
                        this.binding.ivTogetherPlay.setImageResource(R.drawable.icon_rhythm_start)
                        this.binding.ivJoinTogetherPlay.visibility = View.GONE
                        this.binding.tvTogetherPlay.text =
                            requireContext().resources.getString(R.string.together_play)
                        if (!PNApp.isVip()) {
                            this.binding.sheetJoinPlayRl.visibility = View.VISIBLE
                        } else {
                            this.binding.sheetJoinPlayRl.visibility = View.GONE
                        }
                    } else if (partnerRole == "1" && this.role == "1") {
                        PreferenceStore.getInstance().put("together_role_duplication", true)
                        this.binding.rlUserAvatarRightHand2.visibility = View.GONE
                        this.binding.rlUserAvatarDrum2.visibility = View.VISIBLE
                        this.binding.togetherRoleNullTips.visibility = View.VISIBLE
                        this.binding.sheetPlayRl.visibility = View.GONE
                        this.binding.sheetJoinPlayRl.visibility = View.GONE
                    }
                } else {
                    // For the joiner, the partner's slot is slot 1 and start stays hidden in every
                    // pairing.
                    if (partnerRole == "0" && this.role == "0") {
                        this.binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                        this.binding.rlUserAvatarDrum1.visibility = View.GONE
                        this.binding.togetherRoleNullTips.text =
                            requireContext().resources.getString(R.string.together_role_null)
                        this.binding.sheetPlayRl.visibility = View.GONE
                        this.binding.sheetJoinPlayRl.visibility = View.GONE
                    } else if (partnerRole == "1" && this.role == "0") {
                        this.binding.rlUserAvatarRightHand1.visibility = View.GONE
                        this.binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                        this.binding.togetherRoleNullTips.text =
                            requireContext().resources.getString(R.string.wating_begin)
                        this.binding.sheetPlayRl.visibility = View.GONE
                    } else if (partnerRole == "0" && this.role == "1") {
                        this.binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                        this.binding.rlUserAvatarDrum1.visibility = View.GONE
                        this.binding.togetherRoleNullTips.text =
                            requireContext().resources.getString(R.string.wating_begin)
                        this.binding.sheetPlayRl.visibility = View.GONE
                    } else if (partnerRole == "1" && this.role == "1") {
                        this.binding.rlUserAvatarRightHand1.visibility = View.GONE
                        this.binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                        this.binding.togetherRoleNullTips.text =
                            requireContext().resources.getString(R.string.together_role_null)
                        this.binding.sheetPlayRl.visibility = View.GONE
                        this.binding.sheetJoinPlayRl.visibility = View.GONE
                    }
                }
            }
        } else if (event.message.contains("currenttime")) {
            // currenttime is answered with this device's clock in milliseconds, as
            // "time-<millis>".
            val time = System.currentTimeMillis()
            webSocketService?.send("time-${time}")
        } else if (event.message.contains("begin")) {
            // begin-<beginTime>-<markTime> is ignored after teardown. If an earlier round started,
            // the matching play activity and its score fragment are closed first. The screen for
            // this role then opens 600 ms later through handler, which onDestroyView clears.
            if (!isUnbound) {
                val value = event.message.split("-")
                beginTime = value[1]
                markTime = value[2]
                if (role == "0") {
                    if (isRhythmStarted) {
                        if (TogetherRightHandActivity.getInstance()?.playScoreFragment != null) {
                            TogetherRightHandActivity.getInstance()?.playScoreFragment?.dismiss()
                        }
                        if (TogetherRightHandActivity.getInstance() != null && !TogetherRightHandActivity.getInstance()!!.isFinishing) {
                            TogetherRightHandActivity.getInstance()?.finish()
                        }
                    }
                    handler.postDelayed({ openRightHandActivity() }, 600)
                } else {
                    if (isRhythmStarted) {
                        if (TogetherRhythmActivity.getInstance()?.scoreFragment != null) {
                            TogetherRhythmActivity.getInstance()?.scoreFragment?.dismiss()
                        }
                        if (TogetherRhythmActivity.getInstance() != null && !TogetherRhythmActivity.getInstance()!!.isFinishing) {
                            TogetherRhythmActivity.getInstance()?.finish()
                        }
                    }
                    handler.postDelayed({ openRhythmActivity() }, 600)
                }
                // Set after every handled begin, so the next begin closes this round's screen
                // first.
                isRhythmStarted = true
            }
        } else if (event.message.contains("quit")) {
            // A joiner treats quit as the room closing and leaves with the same guarded teardown
            // as the error codes.
            if (joinType == "join") {
                if (!isUnbound) {
                    webSocketService?.disconnect()
                    requireActivity().unbindService(serviceConnection)
                    isUnbound = true
                    EventBus.getDefault().unregister(this)
                }
                showToastFromFragment(R.string.room_close)
                isClosed = true
                navigateBack()
            } else {
                // The creator resets all partner state, restores the invite layout, re-sends its
                // role and reloads the invite list.
                partnerRole = ""
                joinId = ""
                partnerId = ""
                partnerAvatar = ""
                // Clearing isJoined sends the next start click back to the invite dialog.
                isJoined = false
                binding.sheetJoinPlayRl.visibility = View.GONE
                binding.togetherRoleNullTips.visibility = View.GONE
                binding.rlUserAvatarRightHand2.visibility = View.GONE
                binding.rlUserAvatarDrum2.visibility = View.GONE
                binding.recyclerInviteList.visibility = View.VISIBLE
                binding.ivTogetherPlay.setImageResource(R.drawable.img_invte_together_play)
                binding.ivJoinTogetherPlay.visibility = View.VISIBLE
                binding.sheetPlayRl.visibility = View.VISIBLE
                binding.tvTogetherPlay.text = requireContext().resources.getString(R.string.together_invite)
                webSocketService?.send("changeRole-${role}")
                viewModel.getTogetherList(sheetId.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-reads PNApp.isVip() on each resume for a creator with a partner.
        if (joinType == "create" && isJoined) {
            if (!PNApp.isVip()) {
                binding.sheetJoinPlayRl.visibility = View.VISIBLE
            } else {
                binding.sheetJoinPlayRl.visibility = View.GONE
            }
        }

        // The root view must be focusable and focused to receive key events through this listener.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                //exit
                val manager = requireActivity().supportFragmentManager
                val count = manager.backStackEntryCount
                // Only back-key down with a non-empty activity back stack is consumed and turned
                // into the quit dialog. Other keys, key up, or an empty back stack return false
                // for default handling.
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && count > 0) {
                    pianoDialog.show()
                    pianoDialog.setOnConfirmClick {
                        pianoDialog.dismiss()
                        webSocketService?.disconnect()
                        isClosed = true
                        navigateBack()
                    }
                    return true
                }
                return false
            }
        })
    }

    /**
     * Device callbacks from DeviceManager. A closed device clears already_Connected and shows a
     * centered long toast. An opened device moves this user to the right hand, announces it and
     * redraws the room.
     */
    inner class DeviceStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() = Unit
        override fun onDeviceClosed(ppDevice: PPDevice?, b: Boolean, reason: String) {
            PreferenceStore.getInstance().put("already_Connected", false)
            // The toast is built with requireContext, which throws if the fragment is no longer
            // attached when the device closes.
            val toast = Toast.makeText(requireContext(), R.string.piano_disconnect, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        override fun onDeviceOpen(device: PPDevice?) {
            // role is set and sent before the layout below, so with role now "0" the layout
            // follows partnerRole.
            role = "0"
            webSocketService?.send("changeRole-${role}")
            binding.rlTogetherRightHand.setBackgroundResource(R.drawable.together_select_bg)
            binding.rlTogetherRhythm.setBackgroundResource(R.drawable.together_unselect_bg)
            // Creator: the own avatar is refreshed in slot 1. With a partner, equal roles hide
            // start and other pairings offer play. Alone, only right-hand slot 1 and the start
            // button show.
            if (joinType == "create") {
                binding.ivUserAvatarRightHand1.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                binding.ivUserAvatarDrum1.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                if (isJoined) {
                    if (partnerRole == "0" && role == "0") {
                        binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                        binding.rlUserAvatarDrum1.visibility = View.GONE
                        binding.togetherRoleNullTips.visibility = View.VISIBLE
                        binding.sheetPlayRl.visibility = View.GONE
                        binding.sheetJoinPlayRl.visibility = View.GONE
                    } else if (partnerRole == "1" && role == "0") {
                        binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                        binding.rlUserAvatarDrum1.visibility = View.GONE
                        binding.togetherRoleNullTips.visibility = View.GONE
                        binding.sheetPlayRl.visibility = View.VISIBLE
                        binding.ivTogetherPlay.visibility = View.VISIBLE
                        binding.ivTogetherPlay.setImageResource(R.drawable.icon_rhythm_start)
                        binding.ivJoinTogetherPlay.visibility = View.GONE
                        binding.tvTogetherPlay.text = requireContext().resources.getString(R.string.together_play)
                        if (!PNApp.isVip()) {
                            binding.sheetJoinPlayRl.visibility = View.VISIBLE
                        } else {
                            binding.sheetJoinPlayRl.visibility = View.GONE
                        }
                    } else if (partnerRole == "0" && role == "1") {
                        binding.rlUserAvatarRightHand1.visibility = View.GONE
                        binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                        binding.togetherRoleNullTips.visibility = View.GONE
                        binding.sheetPlayRl.visibility = View.VISIBLE
                        binding.ivTogetherPlay.setImageResource(R.drawable.icon_rhythm_start)
                        binding.ivJoinTogetherPlay.visibility = View.GONE
                        binding.ivTogetherPlay.visibility = View.VISIBLE
                        binding.tvTogetherPlay.text = requireContext().resources.getString(R.string.together_play)
                        if (!PNApp.isVip()) {
                            binding.sheetJoinPlayRl.visibility = View.VISIBLE
                        } else {
                            binding.sheetJoinPlayRl.visibility = View.GONE
                        }
                    } else if (partnerRole == "1" && role == "1") {
                        binding.rlUserAvatarRightHand1.visibility = View.GONE
                        binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                        binding.togetherRoleNullTips.visibility = View.VISIBLE
                        binding.sheetPlayRl.visibility = View.GONE
                        binding.sheetJoinPlayRl.visibility = View.GONE
                    }
                } else {
                    binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                    binding.rlUserAvatarRightHand2.visibility = View.GONE
                    binding.rlUserAvatarDrum1.visibility = View.GONE
                    binding.rlUserAvatarDrum2.visibility = View.GONE
                    binding.togetherRoleNullTips.visibility = View.GONE
                    binding.sheetPlayRl.visibility = View.VISIBLE
                }
            } else {
                binding.ivUserAvatarRightHand2.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                binding.ivUserAvatarDrum2.loadUrl(userAvatar, R.drawable.icon_avatar_default)
                if (partnerRole == "0" && role == "0") {
                    binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                    binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
                    binding.rlUserAvatarDrum1.visibility = View.GONE
                    binding.rlUserAvatarDrum2.visibility = View.GONE
                    binding.togetherRoleNullTips.text = requireContext().resources.getString(R.string.together_role_null)
                    binding.sheetPlayRl.visibility = View.GONE
                    binding.sheetJoinPlayRl.visibility = View.GONE
                } else if (partnerRole == "1" && role == "0") {
                    binding.rlUserAvatarRightHand1.visibility = View.GONE
                    binding.rlUserAvatarRightHand2.visibility = View.VISIBLE
                    binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                    binding.rlUserAvatarDrum2.visibility = View.GONE
                    binding.togetherRoleNullTips.text = requireContext().resources.getString(R.string.wating_begin)
                    binding.sheetPlayRl.visibility = View.GONE
                } else if (partnerRole == "0" && role == "1") {
                    binding.rlUserAvatarRightHand1.visibility = View.VISIBLE
                    binding.rlUserAvatarRightHand2.visibility = View.GONE
                    binding.rlUserAvatarDrum1.visibility = View.GONE
                    binding.rlUserAvatarDrum2.visibility = View.VISIBLE
                    binding.togetherRoleNullTips.text = requireContext().resources.getString(R.string.wating_begin)
                    binding.sheetPlayRl.visibility = View.GONE
                } else if (partnerRole == "1" && role == "1") {
                    binding.rlUserAvatarRightHand1.visibility = View.GONE
                    binding.rlUserAvatarRightHand2.visibility = View.GONE
                    binding.rlUserAvatarDrum1.visibility = View.VISIBLE
                    binding.rlUserAvatarDrum2.visibility = View.VISIBLE
                    binding.togetherRoleNullTips.text = requireContext().resources.getString(R.string.together_role_null)
                    binding.sheetPlayRl.visibility = View.GONE
                    binding.sheetJoinPlayRl.visibility = View.GONE
                }
            }
        }
    }
}
