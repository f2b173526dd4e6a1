/*
 * Wrap-content dialog promoting VIP privileges. Callers set its message and image through
 * setMessage and setImageRes after show, since both write to the binding made in onCreate. The
 * go-to-VIP button closes the dialog and then either runs the listener set by
 * setOnGotoVipCenterListener or, when none is set, navigates with ARouter to the VIP center route.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.VipPrivilegeDialogLayoutBinding
import com.alibaba.android.arouter.launcher.ARouter

class VipPrivilegeDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: VipPrivilegeDialogLayoutBinding

    private var onGotoVipCenterListener: (() -> Unit)? = null

    // 隐藏完成按钮
    var hideDoneButton: Boolean = false

    private fun onGoVipCenterClick(view: View) {
        dismiss()
        // The run branch fires only when no listener was set, because a set listener returns Unit
        // rather than null.
        onGotoVipCenterListener?.let { it() } ?: run {
            ARouter.getInstance().build("/pop/VipCenter").navigation()
        }
    }

    private fun onDoneClick(view: View) {
        dismiss()
    }

    fun setOnGotoVipCenterListener(onGotoVipCenterListener: () -> Unit) {
        this.onGotoVipCenterListener = onGotoVipCenterListener
    }

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VipPrivilegeDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        findViewById<View>(R.id.go_vip_center).setOnClickListener { onGoVipCenterClick(it) }
        findViewById<View>(R.id.done_tv).setOnClickListener { onDoneClick(it) }

        // hideDoneButton is read only here, so it must be set before the first show; later changes
        // have no effect.
        if (hideDoneButton) {
            findViewById<View>(R.id.done_tv).visibility = View.GONE
        }
    }
    //endregion

    fun setMessage(message: String?) {
        binding.contentTv.text = message
    }

    fun setImageRes(@DrawableRes imgRes: Int) {
        binding.vipFlagIv.setImageResource(imgRes)
    }
}
