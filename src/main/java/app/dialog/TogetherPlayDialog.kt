/*
 * Shows an invite card with a QR code built from room parameters, plus a close button. onCreate
 * inflates the card, sizes the window to its content and wires the close button. showQrCode then
 * draws the code into the binding's image view, so it must run after the dialog has been shown.
 * Back closes the dialog, but outside touches do not.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.log.QrCodeUtils
import app.util.dpToPx
import app.util.loadRoundedUrl
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.TogetherPlayDialogLayoutBinding

class TogetherPlayDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    lateinit var binding: TogetherPlayDialogLayoutBinding
    fun dismissOnClick(view: View) {
        dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = TogetherPlayDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Let the dialog wrap its content
        if (window != null) {
            val layoutParams = window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams
        }
        binding.ivInviteBg.loadRoundedUrl("", R.drawable.scan_together_bg)
        binding.ivInviteClose.setOnClickListener { dismissOnClick(it) }
    }
    fun showQrCode(roomId: String, sheetId: String, rhythmId: String, type: String, serverId: String) {
        // QR payload: the room parameters joined by dots
        val content = "${roomId}.${sheetId}.${rhythmId}.${type}.${serverId}"
        // Width and height both come from 200.dpToPx() truncated to Int, so the bitmap is square.
        binding.ivInviteQr.setImageBitmap(QrCodeUtils.encodeQrCode(content, 200.dpToPx().toInt(), 200.dpToPx().toInt(), true))
    }
}
