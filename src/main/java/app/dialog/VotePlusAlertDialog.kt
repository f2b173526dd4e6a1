/*
 * A prompt offering a route to the VIP center, built on a plain Dialog rather than BaseBlurDialog.
 * onCreate sizes the window to its content, then wires both buttons through setupClickListeners.
 * That method reads binding, so it must not run before onCreate.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DialogVotePlusAlertLayoutBinding
import com.alibaba.android.arouter.launcher.ARouter

class VotePlusAlertDialog(context: Context) :
    Dialog(context, R.style.DimEnabledDialog) {

    lateinit var binding: DialogVotePlusAlertLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key closes the dialog; outside taps do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = DialogVotePlusAlertLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let { window ->
            window.attributes?.also {
                it.width = WindowManager.LayoutParams.WRAP_CONTENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = it
            }
        }
        setupClickListeners()
    }


    fun setupClickListeners() {
        binding.goVipCenter.setOnClickListener(this::onVipCenterClick)
        binding.doneTv.setOnClickListener(this::onCloseClick)
    }

    private fun onVipCenterClick(view: View) {
        // Opens "/pop/VipCenter" before dismissing. The close
        // button only dismisses.
        ARouter.getInstance().build("/pop/VipCenter").navigation()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
