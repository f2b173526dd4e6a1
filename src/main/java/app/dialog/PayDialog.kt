package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.DialogBottomPayWayLayoutBinding
import cn.ixdalia.pianist.R

/**
 * Bottom sheet that offers the payment method. Choosing WeChat Pay or Alipay hands "wechat" or
 * "alipay" to the listener and closes the sheet; cancel only closes it. The callers name the
 * listener setter in several ways; all of them set the same listener.
 */
class PayDialog(context: Context) : Dialog(context, R.style.BottomDialogTransparentStyle) {

    private var onPayWay: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogBottomPayWayLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            it.attributes = params
        }

        binding.wechatPayTv.setOnClickListener { choose(WECHAT) }
        binding.aliPayTv.setOnClickListener { choose(ALIPAY) }
        binding.cancelTv.setOnClickListener { dismiss() }
    }

    private fun choose(payWay: String) {
        dismiss()
        onPayWay?.invoke(payWay)
    }

    fun setOnPayWaySelectedListener(listener: (String) -> Unit) {
        onPayWay = listener
    }

    fun setOnPayListener(listener: (String) -> Unit) = setOnPayWaySelectedListener(listener)
    fun setOnPayWayListener(listener: (String) -> Unit) = setOnPayWaySelectedListener(listener)
    fun setOnPayWaySelected(listener: (String) -> Unit) = setOnPayWaySelectedListener(listener)
    fun setOnPayWaySelectListener(listener: (String) -> Unit) = setOnPayWaySelectedListener(listener)
    fun setOnPayWayClickListener(listener: (String) -> Unit) = setOnPayWaySelectedListener(listener)
    fun setOnPayWayChosen(listener: (String) -> Unit) = setOnPayWaySelectedListener(listener)

    companion object {
        const val WECHAT = "wechat"
        const val ALIPAY = "alipay"
    }
}
