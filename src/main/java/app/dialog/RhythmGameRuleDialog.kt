/*
 * Shows a static rules dialog inflated from its layout, with one button that only dismisses it.
 * The back key closes it, but touches outside do not.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.RhythmGameRuleDialogLayoutBinding

class RhythmGameRuleDialog(
    context: Context
) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: RhythmGameRuleDialogLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(false)

        binding = RhythmGameRuleDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.doneTv.setOnClickListener {
            dismiss()
        }
    }

}
