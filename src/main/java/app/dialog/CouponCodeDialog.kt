/*
 * Shows a blurred coupon-code prompt that passes the typed code to a callback set by the caller,
 * or shows an inline hint when the field is empty. The callback is read only on click, so it can
 * be set before or after show. setErrorMessage writes through the lateinit binding, so it works
 * only after onCreate has run.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DialogCodePromptLayoutBinding

class CouponCodeDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private var activateCouponCallback: ((String) -> Unit)? = null

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onActivateClick(view: View) {
        // An empty field never reaches the callback. The dialog stays open in both branches, so
        // the caller decides when to dismiss it.
        val code = binding.codeEt.text.toString()
        if (!TextUtils.isEmpty(code)) {
            activateCouponCallback?.invoke(code)
        } else {
            binding.stateTv.text = context.getString(R.string.input_code)
            binding.stateTv.visibility = View.VISIBLE
        }
    }

    fun setActivateCouponCallback(onActivateCoupon: (String) -> Unit) {
        activateCouponCallback = onActivateCoupon
    }

    private lateinit var binding: DialogCodePromptLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)

        // Back dismisses the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false)

        binding = DialogCodePromptLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Sizes the window to its content rather than to the theme's default width and height.
        if (window != null) {
            val attrs: WindowManager.LayoutParams? = window?.attributes
            attrs?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attrs?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = attrs
        }

        binding.cancelTv.setOnClickListener {
            onCancelClick(it)
        }

        binding.okTv.setOnClickListener {
            onActivateClick(it)
        }
    }

    fun setErrorMessage(s: String?) {
        binding.stateTv?.text = s
        binding.stateTv?.visibility = View.VISIBLE
    }


}
