/*
 * Shows a dialog that hosts a CustomKeyboardColorFragment in its anim_setting_container and has a
 * back button that dismisses it. The child fragment and the click listener are set up in initData,
 * while initViews is left empty.
 */
package cn.ixdalia.pianist.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentFreePlayerAnimSettingDialogBinding

class FreePlayerAnimSettingDialogFragment : BaseDialogFragment<FragmentFreePlayerAnimSettingDialogBinding>() {

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFreePlayerAnimSettingDialogBinding {
        return FragmentFreePlayerAnimSettingDialogBinding.inflate(inflater, container, false)
    }

    override fun initViews() {

    }

    override fun initData() {
        binding?.btnBack?.setOnClickListener(this::onCloseClick)
        // commitAllowingStateLoss lets the replace go through even after the fragment state has
        // been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.anim_setting_container, CustomKeyboardColorFragment()).commitAllowingStateLoss()
    }

    override fun getDialogMode() = "MODE_DIALOG"

    override val layoutResId get() = R.layout.fragment_free_player_anim_setting_dialog
}
