/*
 * Lets the user choose how waterfall notes are colored, either by hand color or by a custom play
 * color, and keeps exactly one of the two modes on. initData writes fixed left and right waterfall
 * values, reads both flags from PreferenceStore, normalizes them, shows them on the two switches
 * and only then attaches the listeners. The isUpdatingSwitches flag is shared by both listeners so
 * that a switch flipped by code does not run its own listener. Leaving the view posts a
 * "change_water_fall" ViewEvent on EventBus so that other screens can reload the setting.
 */
package cn.ixdalia.pianist.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.FragmentChooseWaterFallLayoutBinding
import cn.ixdalia.pianist.event.ViewEvent
import cn.ixdalia.pianist.model.SheetViewModel
import app.log.PreferenceStore
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

class ChooseWaterFallFragment : BaseVMFragment2_0<SheetViewModel, FragmentChooseWaterFallLayoutBinding>() {

    /**
     * Mirrors the hand-color switch; after initData it is always the opposite of
     * customPlayColorEnabled.
     */
    private var handColorEnabled: Boolean = true

    private var customPlayColorEnabled: Boolean = false

    /**
     * True while code changes switch states, so the listeners ignore those changes.
     */
    private var isUpdatingSwitches: Boolean = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChooseWaterFallLayoutBinding {
        return FragmentChooseWaterFallLayoutBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel {
        return getViewModel<SheetViewModel>()
    }

    override fun initViews() {
    }

    override fun initData() {
        // Overwrites both side values with "4" every time the view initializes, whatever was
        // stored before.
        PreferenceStore.getInstance().put("left_water_fall", "4")
        PreferenceStore.getInstance().put("right_water_fall", "4")

        // These reads assume Boolean values under these keys. Any other stored type throws
        // ClassCastException here.
        handColorEnabled = PreferenceStore.getInstance().get("water_fall_use_hand_color", true)
        customPlayColorEnabled = PreferenceStore.getInstance().get("water_fall_use_custom_play_color", false)

        // Exactly one of the two color modes must be active
        if (handColorEnabled == customPlayColorEnabled) {
            // For example, if both flags are stored as false or both as true, the code falls back
            // to hand color on and custom color off.
            handColorEnabled = true
            customPlayColorEnabled = false
        }

        // Writes the normalized pair back so the store matches what the switches show.
        PreferenceStore.getInstance().put("water_fall_use_hand_color", handColorEnabled)
        PreferenceStore.getInstance().put("water_fall_use_custom_play_color", customPlayColorEnabled)

        // The switches are set before setupListeners runs, so these starting values trigger no
        // listener writes.
        isUpdatingSwitches = true
        binding.switchUseHandColor.isChecked = handColorEnabled
        binding.switchUseCustomPlayColor.isChecked = customPlayColorEnabled
        isUpdatingSwitches = false

        setupListeners()
    }

    private fun setupListeners() {

        binding.switchUseHandColor.setOnCheckedChangeListener { _, isChecked ->
            if (isUpdatingSwitches) return@setOnCheckedChangeListener

            isUpdatingSwitches = true
            handColorEnabled = isChecked

            // Checking this switch turns the other one off, and unchecking it turns the other one
            // on; for example, unchecking hand color while custom is off turns custom on, and the
            // guard stops that switch's listener from turning hand color back on.
            if (isChecked) {
                customPlayColorEnabled = false
                binding.switchUseCustomPlayColor.isChecked = false
            } else if (!customPlayColorEnabled) {
                customPlayColorEnabled = true
                binding.switchUseCustomPlayColor.isChecked = true
            }

            // Both flags are saved on every user toggle, so the store never holds two trues or two
            // falses.
            PreferenceStore.getInstance().put("water_fall_use_hand_color", handColorEnabled)
            PreferenceStore.getInstance().put("water_fall_use_custom_play_color", customPlayColorEnabled)

            isUpdatingSwitches = false
        }

        binding.switchUseCustomPlayColor.setOnCheckedChangeListener { _, isChecked ->
            if (isUpdatingSwitches) return@setOnCheckedChangeListener

            isUpdatingSwitches = true
            customPlayColorEnabled = isChecked

            // This branch applies the same rule with the roles reversed: checking custom color
            // clears hand color, and unchecking it while hand color is off turns hand color back
            // on.
            if (isChecked) {
                handColorEnabled = false
                binding.switchUseHandColor.isChecked = false
            } else if (!handColorEnabled) {
                handColorEnabled = true
                binding.switchUseHandColor.isChecked = true
            }

            PreferenceStore.getInstance().put("water_fall_use_custom_play_color", customPlayColorEnabled)
            PreferenceStore.getInstance().put("water_fall_use_hand_color", handColorEnabled)

            isUpdatingSwitches = false
        }
    }

    override fun initListeners() {
        // 基类调用时已经在 initData 中设置了监听器
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posted on every view teardown, even if the user changed nothing.
        EventBus.getDefault().post(ViewEvent("change_water_fall"))
    }

    companion object {
        fun newInstance(): ChooseWaterFallFragment {
            return ChooseWaterFallFragment()
        }
    }
}
