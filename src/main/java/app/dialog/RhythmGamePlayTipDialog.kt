/*
 * Shows a rhythm-game tip dialog with two buttons. The VIP button routes through ARouter to the
 * "/pop/VipCenter" path and then dismisses, and the done button only dismisses. The back key
 * closes it but an outside touch does not.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.RhythmGamePlayTipLayoutBinding
import com.alibaba.android.arouter.launcher.ARouter

class RhythmGamePlayTipDialog constructor(context: Context) :
    BaseBlurDialog(context, R.style.DimEnabledDialog) {
    private lateinit var binding: RhythmGamePlayTipLayoutBinding

    /**
     * This handler is public, unlike the private handlers in the other dialogs, but only the VIP
     * button is wired to it in onCreate.
     */
    fun handleVipClick(view: View) {
        ARouter.getInstance().build("/pop/VipCenter").navigation()
        dismiss()
    }

    fun handleCloseClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding = RhythmGamePlayTipLayoutBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        binding.vipTv.setOnClickListener(View.OnClickListener { view -> handleVipClick(view) })
        binding.doneTv.setOnClickListener(View.OnClickListener { view -> handleCloseClick(view) })
    }
}
