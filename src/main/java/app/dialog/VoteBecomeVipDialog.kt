/*
 * A deprecated prompt, centered and sized to its content, that either button, the back key or an
 * outside tap simply dismisses. Neither button triggers any other action.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.DialogVoteBecomeVipLayoutBinding

/**
 * @deprecated 已弃用
 */
@Deprecated("已弃用")
class VoteBecomeVipDialog(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {

    lateinit var binding: DialogVoteBecomeVipLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = DialogVoteBecomeVipLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let { window ->
            window.attributes?.also {
                it.width = WindowManager.LayoutParams.WRAP_CONTENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                // Gravity is set on the window directly; the write-back of the attributes below
                // then applies the wrap-content size.
                window.setGravity(Gravity.CENTER)
                window.attributes = it
            }
        }

        binding.becomeVipTv.setOnClickListener(this::onConfirmClick)
        binding.doneTv.setOnClickListener(this::onCancelClick)

    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }
}
