/*
 * Bottom sheet that asks the user to confirm an unbind. The dialog itself is the click listener
 * for its unbind and cancel buttons, and onClick dispatches by view id. Unbind runs the callback
 * from setOnUnbindCallback, if any, and then dismisses; cancel only dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.dpToPx
import app.util.setCornerBackground
import cn.ixdalia.pianist.R

class UnbindDialog(context: Context) : Dialog(context, R.style.BottomDialogTransparentStyle), View.OnClickListener {

    private var onUnbindCallback: (() -> Unit)? = null

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottom_unbind_layout)

        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Full width, at the bottom and centred horizontally.
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            it.attributes = params
        }

        val unbindTv = findViewById<TextView>(R.id.unbind_tv)
        val cancel = findViewById<TextView>(R.id.cancel_tv)

        // Passes eight equal 56dp values and white to setCornerBackground for the unbind button.
        unbindTv.setCornerBackground(floatArrayOf(56.dpToPx(), 56.dpToPx(), 56.dpToPx(), 56.dpToPx(),
                56.dpToPx(), 56.dpToPx(), 56.dpToPx(), 56.dpToPx()), Color.parseColor("#FFFFFFFF"))

        unbindTv.setOnClickListener(this)
        cancel.setOnClickListener(this)
    }
    //endregion

    fun setOnUnbindCallback(callback: () -> Unit) {
        this.onUnbindCallback = callback
    }

    override fun onClick(view: View) {
        // Ids other than the two buttons match no branch and do nothing. The callback runs before
        // dismiss, so it executes while the dialog is still showing.
        when (view.id) {
            R.id.unbind_tv -> {
                onUnbindCallback?.let { it() }
                dismiss()
            }
            R.id.cancel_tv -> {
                dismiss()
            }
        }
    }
}
