/*
 * Shows an incoming invitation to a shared room as a dialog-style screen with the inviter's name
 * and avatar, and handles the join or cancel choice. Route arguments fill the fields that initData
 * displays and that the join paths pass on. Joining needs a token; without one the screen just
 * closes. On tablets it closes any open room fragment, opens the sheet in the home tab and opens
 * the room there 200 ms later. On phones it tears down any open room activity, then either routes
 * straight to the room or opens the sheet first and routes to the room 200 ms later; onDestroy
 * drops any join still pending.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ReceiveTogetherInviteDialogLayoutBinding
import cn.ixdalia.pianist.fragment.TogetherRoomFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import app.util.loadUrl
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt
import device.DeviceUtils
import app.util.StatusBarUtil
import navigation.DefaultNavigationCallback

class TogetherInviteDialogActivity : BaseActivity2_0<ReceiveTogetherInviteDialogLayoutBinding>(), CustomAdapt {

    /**
     * Route argument named sheetId; it is sent as a string to the sheet route and as an int to the
     * room route, and stays 0 if nothing is injected.
     */
    @JvmField
    @Autowired(name = "sheetId")
    var sheetId: Int = 0

    @JvmField
    @Autowired(name = "houseId")
    var houseId: String = ""

    @JvmField
    @Autowired(name = "rhythmId")
    var rhythmId: String = ""

    @JvmField
    @Autowired(name = "nickName")
    var nickName: String = ""

    @JvmField
    @Autowired(name = "avatar")
    var avatar: String = ""

    /**
     * Runs the 200 ms delayed joins; its queued callbacks are cleared in onDestroy.
     */
    private val handler = Handler()

    override fun getLayoutId(): Int = R.layout.receive_together_invite_dialog_layout

    override fun initViews() {}

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Touches outside the window do not close the dialog, so the user has to pick a button.
        setFinishOnTouchOutside(false)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        StatusBarUtil.init(this)
        val message = resources.getString(R.string.invite_together_room)
        // The inviter's nickname sits above the invitation text with a blank line between them; an
        // empty nickname leaves the text starting with the line breaks.
        binding.contentTv.text = nickName + "\n\n" + message
        binding.ivInviteBg.loadUrl(avatar, R.drawable.icon_avatar_default)
        binding.joinBtn.setOnClickListener(this::onConfirmClick)
        binding.cancelBtn.setOnClickListener(this::onCancelClick)
    }

    override fun createBinding(): ReceiveTogetherInviteDialogLayoutBinding {
        return ReceiveTogetherInviteDialogLayoutBinding.inflate(layoutInflater)
    }

    private fun onConfirmClick(view: View) {
        // A null or empty token ends the flow here: the dialog closes and no room is joined.
        val key = PNApp.getToken()
        if (key.isNullOrEmpty()) {
            finish()
            return
        }
        if (DeviceUtils.isPad(this)) {
            val sheetDetailsFragment = TogetherRoomFragment.getInstance()
            // A room is already shown in the tablet layout when the fragment singleton exists and
            // is attached.
            if (sheetDetailsFragment != null && sheetDetailsFragment.isAdded) {
                // Leave the room that is currently open before joining the invited one
                if (!TogetherRoomFragment.getInstance()?.isClosed!!) {
                    // Setting the flag first means a later invitation skips this teardown; then
                    // the socket is dropped and the hosting activity unbinds the room service.
                    TogetherRoomFragment.getInstance()?.isClosed = true
                    TogetherRoomFragment.getInstance()?.webSocketService?.disconnect()
                    TogetherRoomFragment.getInstance()?.requireActivity()?.unbindService(TogetherRoomFragment.getInstance()?.serviceConnection!!)
                }
            }
            // The sheet opens in the current home tab, and joinRoomDelayed opens the room 200 ms
            // later and then finishes this dialog.
            HomePadTabActivity.getCurrent()?.openSheetDetails(sheetId.toString())
            handler.postDelayed({
                joinRoomDelayed()
            }, 200)
        } else {
            // 这里是手机端主要逻辑
            val togetherRoomActivity = TogetherRoomActivity.getInstance()
            // A live room activity is torn down before the new join: flag set, socket
            // disconnected, service unbound, activity finished.
            if (togetherRoomActivity != null && !togetherRoomActivity.isFinishing) {
                TogetherRoomActivity.getInstance()?.isServiceUnbound = true
                TogetherRoomActivity.getInstance()?.webSocketService?.disconnect()
                TogetherRoomActivity.getInstance()?.unbindService(TogetherRoomActivity.getInstance()?.connection!!)
                TogetherRoomActivity.getInstance()?.finish()
            }
            val sheetDetailsActivity = SheetDetailsActivity.instance
            // When a sheet details screen is still alive, the room is opened directly with the
            // same extras that joinTogetherRoom sends.
            if (sheetDetailsActivity != null && !sheetDetailsActivity.isFinishing) {
                ARouter.getInstance().build("/pop/TogetherRoomActivity")
                    .with(Bundle().apply {
                        putString("houseId", houseId)
                        putString("joinType", "join")
                        putString("rhythmId", rhythmId)
                        putInt("sheetId", sheetId)
                    }).navigation(this, DefaultNavigationCallback())
                finish()
            } else {
                // Open the sheet page first, then join the room shortly after
                ARouter.getInstance().build("/pop/sheet")
                    .with(Bundle().apply {
                        putString("id", sheetId.toString())
                    }).navigation(this, DefaultNavigationCallback())
                // The room route runs 200 ms after the sheet route, and the dialog finishes only
                // then, because finishing earlier would let onDestroy drop this callback.
                handler.postDelayed({
                    joinTogetherRoom()
                    finish()
                }, 200)
            }
        }
    }

    /**
     * Tablet counterpart of joinTogetherRoom: asks the current home tab to open the room with
     * joinType join, then closes the dialog even if no home tab exists.
     */
    private fun joinRoomDelayed() {
        HomePadTabActivity.getCurrent()?.openTogetherRoom(houseId, "join", rhythmId, sheetId)
        finish()
    }

    /**
     * Routes to the room activity with the invitation's house, rhythm and sheet ids and joinType
     * join; the caller finishes the dialog afterwards.
     */
    private fun joinTogetherRoom() {
        ARouter.getInstance().build("/pop/TogetherRoomActivity")
            .with(Bundle().apply {
                putString("houseId", houseId)
                putString("joinType", "join")
                putString("rhythmId", rhythmId)
                putInt("sheetId", sheetId)
            }).navigation(this, DefaultNavigationCallback())
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    /**
     * Design width in dp for AutoSize screen adaptation: 930 on tablets, 390 otherwise.
     */
    override fun getSizeInDp(): Float = if (DeviceUtils.isPad(this)) 930f else 390f

    /**
     * Adapts by width in portrait and by height in any other orientation.
     */
    override fun isBaseOnWidth(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    override fun onDestroy() {
        super.onDestroy()
        // Removing all callbacks cancels any delayed join still queued, so a destroyed dialog
        // never opens a room afterwards.
        try {
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
