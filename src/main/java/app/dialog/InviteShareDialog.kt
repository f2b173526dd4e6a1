/*
 * Bottom sheet that shares an invite link through WeChat, QQ or the clipboard, and logs each send
 * with EventTracker as the inviteSend event tagged with its channel. setInviteUrl and
 * setShareTitle store values that the click handlers read when tapped, and the title falls back to
 * a string resource when none was set. Copying the link also registers a clipboard listener that
 * shows a success toast on later clip changes. onStop removes that listener.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import analytics.EventTracker
import app.share.ShareHelper
import app.util.dpToPx
import app.util.setCornerBackground
import app.util.showToast
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DialogBottomShareInviteLinkLayoutBinding

class InviteShareDialog(context: Context) : BaseBlurDialog(context, R.style.BottomDialogTransparentStyle) {

    private lateinit var binding: DialogBottomShareInviteLinkLayoutBinding
    /**
     * Stays null until setInviteUrl is called; the handlers pass it on as is.
     */
    private var inviteUrl: String? = null
    private var shareTitle: String? = null

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBottomShareInviteLinkLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Full width, pinned to the bottom and centred horizontally.
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            it.attributes = params
        }

        binding.cancelTv.setCornerBackground(floatArrayOf(24.dpToPx(), 24.dpToPx(), 24.dpToPx(), 24.dpToPx(),
                24.dpToPx(), 24.dpToPx(), 24.dpToPx(), 24.dpToPx()), Color.parseColor("#FFF1F1F1"))

        binding.wechatLl.setOnClickListener { onWeixinShareClick(it) }
        binding.qqLl.setOnClickListener { onQqShareClick(it) }
        binding.linkLl.setOnClickListener { onCopyLinkClick(it) }
        binding.cancelTv.setOnClickListener { onCancelClick(it) }
    }
    //endregion

    private fun onWeixinShareClick(view: View) {

        // Shares and logs only when the platform is installed; otherwise it shows a toast and
        // nothing is tracked.
        if (ShareHelper.isPlatformInstalled("weixin")) {
            val title = shareTitle ?: context.getString(R.string.invite_share_title)
            val desc = context.getString(R.string.invite_share_subtitle)
            // Decodes the app logo resource as the share thumbnail on every tap.
            val icon = BitmapFactory.decodeResource(context.resources, R.drawable.icon_logo45)
            ShareHelper.shareWebpageToWx(inviteUrl, title, desc, icon)
            EventTracker.trackEventWithValue(context, "inviteSend", mapOf("inviteSend_via" to "wx"))
        } else {
            context.showToast("当前设备未安装微信")
        }

    }

    private fun onQqShareClick(view: View) {
        if (ShareHelper.isPlatformInstalled("qq")) {
            // Uses the same title fallback and subtitle as the WeChat path, but passes no
            // thumbnail.
            ShareHelper.shareToQq(ownerActivity, inviteUrl, shareTitle ?: context.getString(R.string.invite_share_title), context.getString(R.string.invite_share_subtitle))
            EventTracker.trackEventWithValue(context, "inviteSend", mapOf("inviteSend_via" to "qq"))
        } else {
            context.showToast("当前设备未安装QQ")
        }
    }

    private fun onCopyLinkClick(view: View) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("Label", inviteUrl))
        // Removing before adding keeps at most one registration of the listener, however many
        // times the link is copied.
        cm.removePrimaryClipChangedListener(clipListener)
        cm.addPrimaryClipChangedListener(clipListener)
        EventTracker.trackEventWithValue(context, "inviteSend", mapOf("inviteSend_via" to "link"))
    }

    /**
     * A single instance is created per dialog, so the same object can be both added and removed.
     */
    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener { onClipboardChanged() }

    private fun onClipboardChanged() {
        context.showToast(R.string.save_success)
    }

    /**
     * Unregisters the listener when the dialog stops, so clipboard changes after that no longer
     * show the toast.
     */
    override fun onStop() {
        super.onStop()
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).removePrimaryClipChangedListener(clipListener)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setInviteUrl(url: String) {
        this.inviteUrl = url
    }

    fun setShareTitle(title: String) {
        this.shareTitle = title
    }
}
