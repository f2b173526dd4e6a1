/*
 * Asks the user to choose between downloading and cancelling, and reports the choice as an integer
 * to one listener. onCreate sets the layout by resource id and looks up the two buttons with
 * findViewById. The dialog cannot be closed by back or an outside touch, so closing it through a
 * button reports exactly one value.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R

class NetworkCheckDialog(context: Context): BaseBlurDialog(context, R.style.DimEnabledDialog) {
    /**
     * Stays null until setChoiceListener is called. With no listener, the buttons still close the
     * dialog.
     */
    private var choiceListener: ((Int) -> Unit)? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.check_network_dialog_layout)
        // Let the dialog wrap its content
        if (window != null) {
            val layoutParams = window?.attributes
            layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams
        }
        findViewById<View>(R.id.download_tv).setOnClickListener(::onDownloadClick)
        findViewById<View>(R.id.cancel_tv).setOnClickListener (::onCancelClick)
    }

    // Reports 1 for download
    private fun onDownloadClick(view: View) {
        dismiss()
        choiceListener?.invoke(1)
    }

    // Reports 0 for cancel
    private fun onCancelClick(view: View) {
        dismiss()
        choiceListener?.invoke(0)
    }

    /**
     * Can be set before or after show, because the listener is read only when a button is clicked.
     */
    fun setChoiceListener(onClickListener: (Int) -> Unit) {
        choiceListener = onClickListener
    }
}
