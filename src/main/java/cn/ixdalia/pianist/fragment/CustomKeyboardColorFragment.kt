/*
 * Lets the user edit keyboard-animation and beam settings, keeping a working copy in fields that
 * are loaded from PreferenceStore and clamped into range in initData. The loaded values are pushed
 * into switches, radio groups and seek bars, and the listeners on those views write user changes
 * back into the fields. Nothing is persisted until onDestroyView calls saveSettings, which stores
 * every field and then posts a ViewEvent on the default EventBus. The beam switch and slider are
 * shown and wired only when the host is FreePlayerActivity; for other hosts the beam values are
 * loaded and saved back unchanged.
 */
package cn.ixdalia.pianist.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.FreePlayerActivity
import cn.ixdalia.pianist.databinding.FragmentCustomKeyboardColorLayoutBinding
import cn.ixdalia.pianist.event.ViewEvent
import cn.ixdalia.pianist.model.SheetViewModel
import app.log.PreferenceStore
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 键盘动效设置 Fragment
 *
 * 两个区块：
 * 1. 描边光带透明度（仅 FreePlayerActivity）— 开关 + 滑块
 * 2. 键盘动效 — 开关 + 效果/形状/数量(1-20)/大小(1-40)/不透明度(10-100)
 */
class CustomKeyboardColorFragment : BaseVMFragment2_0<SheetViewModel, FragmentCustomKeyboardColorLayoutBinding>() {

    // 当前设置值
    // 效果：0 烟雾，1 气泡，2 爆炸
    private var effect: Int = 1
    // 形状：0 圆形，1 花朵，2 叶子，3 星星，4 爱心
    private var shape: Int = 0
    /**
     * These defaults match the fallbacks passed to PreferenceStore in initData, so an empty store
     * and a fresh field give the same values.
     */
    private var quantity: Int = 1
    private var size: Int = 20
    private var opacity: Int = 80
    /**
     * Beam opacity as a percentage from 10 to 100, written by the beam slider's formatter.
     */
    private var visualizerOpacity: Int = 100
    private var beamAnimEnabled: Boolean = true
    private var keyboardAnimEnabled: Boolean = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomKeyboardColorLayoutBinding {
        return FragmentCustomKeyboardColorLayoutBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SheetViewModel = getViewModel<SheetViewModel>()

    override fun initViews() {
        // View 绑定已内联
    }

    /**
     * Stored values are clamped on load, so an out-of-range entry (a stored quantity of 25 becomes
     * 20) never reaches the UI; a stored value of another type throws ClassCastException.
     */
    override fun initData() {
        // 加载已保存的设置
        effect = (PreferenceStore.getInstance().get("keyboard_anim_effect", 1)).coerceIn(
            0,
            2
        )
        shape = (PreferenceStore.getInstance().get("keyboard_anim_shape", 0)).coerceIn(
            0,
            4
        )
        quantity = (PreferenceStore.getInstance().get("keyboard_anim_quantity", 1)).coerceIn(
            1,
            20
        )
        size = (PreferenceStore.getInstance().get("keyboard_anim_size", 20)).coerceIn(
            1,
            40
        )
        opacity = (PreferenceStore.getInstance().get("keyboard_anim_opacity", 80)).coerceIn(
            10,
            100
        )
        visualizerOpacity =
            (PreferenceStore.getInstance().get(
                "free_player_visualizer_opacity",
                100
            )).coerceIn(
                10,
                100
            )
        beamAnimEnabled =
            PreferenceStore.getInstance().get("free_player_beam_anim_enabled", true)
        keyboardAnimEnabled =
            PreferenceStore.getInstance().get("free_player_keyboard_anim_enabled", true)

        // 仅 FreePlayerActivity：显示并绑定「描边光带透明度」区块（开关 + 滑块）
        val isFreePlayer = activity is FreePlayerActivity
        // Hidden views stay bound, so the beam slider still gets a progress and a listener below
        // even when it is invisible.
        binding.switchFreePlayerBeamAnim.isVisible = isFreePlayer
        binding.tvBeamOpacity.isVisible = isFreePlayer
        binding.seekBeamOpacity.isVisible = isFreePlayer

        if (isFreePlayer) {
            // 描边光带开关
            binding.switchFreePlayerBeamAnim.isChecked = beamAnimEnabled
            // This listener is attached only for FreePlayerActivity, so for other hosts
            // beamAnimEnabled keeps its stored value until it is saved back.
            binding.switchFreePlayerBeamAnim.setOnCheckedChangeListener { _, isChecked ->
                beamAnimEnabled = isChecked
            }
            // 描边光带透明度滑块：范围 10-100
            binding.seekBeamOpacity.progress = visualizerOpacity
        }

        // 键盘动效开关
        binding.switchFreePlayerKeyboardAnim.isChecked = keyboardAnimEnabled
        binding.switchFreePlayerKeyboardAnim.setOnCheckedChangeListener { _, isChecked ->
            keyboardAnimEnabled = isChecked
        }

        // 设置初始选中状态
        when (effect) {
            // effect is already clamped to 0..2, so the else branch is reached only for 2.
            0 -> binding.rbEffectSmoke.isChecked = true
            1 -> binding.rbEffectBubble.isChecked = true
            else -> binding.rbEffectExplosion.isChecked = true
        }
        // shape is clamped to 0..4, so only 4 falls through to the heart button.
        when (shape) {
            0 -> binding.rbShapeCircle.isChecked = true
            1 -> binding.rbShapeFlower.isChecked = true
            2 -> binding.rbShapeLeaf.isChecked = true
            3 -> binding.rbShapeStar.isChecked = true
            else -> binding.rbShapeHeart.isChecked = true
        }

        // SeekBar 最大值
        binding.seekQuantity.max = 20
        // A progress of 0 is still clamped by the formatters below: dragging quantity to 0 stores
        // 1, and the label shows 1 while the bar sits at 0.
        binding.seekSize.max = 40

        // Progress must be set before bindSeekBar, which formats the current progress at once for
        // the initial label.
        binding.seekQuantity.progress = quantity
        binding.seekSize.progress = size
        binding.seekOpacity.progress = opacity
        // This runs for every host because bindSeekBar below reads this progress to build the beam
        // label.
        binding.seekBeamOpacity.progress = visualizerOpacity

        // 描边光带透明度滑块：范围 10-100
        binding.seekBeamOpacity.bindSeekBar(binding.tvBeamOpacity, getString(R.string.free_player_beam_opacity_label)) { value ->
            val beamOpacityValue = value.coerceIn(10, 100)
            // The formatter both writes the field and returns the label text; for example, a
            // progress of 5 stores 10 and shows "10%".
            visualizerOpacity = beamOpacityValue
            "$beamOpacityValue%"
        }

        // Effect 变更
        binding.rgEffect.setOnCheckedChangeListener { _, checkedId ->
            effect = when (checkedId) {
                // Any id other than smoke or bubble maps to 2, which includes the explosion
                // button.
                binding.rbEffectSmoke.id -> 0
                binding.rbEffectBubble.id -> 1
                else -> 2
            }
        }

        // Shape 变更
        binding.rgShape.setOnCheckedChangeListener { _, checkedId ->
            shape = when (checkedId) {
                binding.rbShapeCircle.id -> 0
                binding.rbShapeFlower.id -> 1
                binding.rbShapeLeaf.id -> 2
                binding.rbShapeStar.id -> 3
                else -> 4
            }
        }

        // Quantity SeekBar (1-20)
        binding.seekQuantity.bindSeekBar(binding.tvQuantity, getString(R.string.anim_quantity_label)) { value ->
            quantity = value.coerceIn(
                1,
                20
            )
            // A plain Int is returned, so the label shows only the number, for example "label: 7".
            quantity
        }

        // Size SeekBar (1-40)
        binding.seekSize.bindSeekBar(binding.tvSize, getString(R.string.anim_size_label)) { value ->
            size = value.coerceIn(
                1,
                40
            )
            size
        }

        // Opacity SeekBar (10-100%)，progress 直接等于百分比
        binding.seekOpacity.bindSeekBar(binding.tvOpacity, getString(R.string.anim_opacity_label)) { value ->
            opacity = value.coerceIn(10, 100)
            "$opacity%"
        }
    }

    /**
     * 绑定 SeekBar，自动更新标签 + 应用变更
     *
     * @receiver SeekBar 控件
     * @param textView 标签文本
     * @param label 标签前缀（如 "粒子数量"）
     * @param formatter value → 显示文本的格式化函数（也负责写入对应 var 字段）
     */
    fun android.widget.SeekBar.bindSeekBar(
        textView: android.widget.TextView,
        label: String,
        formatter: (Int) -> Any
    ) {
        // The formatter runs once here, before any user input, so the fields get their clamped
        // values even if the bar is never moved.
        textView.text = "$label: ${formatter(progress)}"
        setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so programmatic progress changes made after binding also update
            // the field and the label.
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                textView.text = "$label: ${formatter(progress)}"
            }

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
        })
    }

    override fun initListeners() {
        // 按钮事件已内联处理
    }

    /**
     * 发送动效配置变更事件
     */
    fun postWaterfallChangeEvent() {
        // The event carries only the key string; subscribers must read the new values themselves.
        EventBus.getDefault().post(ViewEvent("change_water_fall"))
    }

    /**
     * 保存设置并通知更新
     */
    fun saveSettings() {
        // These are the same eight keys that initData reads, so values round-trip between visits.
        PreferenceStore.getInstance().put("keyboard_anim_effect", effect)
        PreferenceStore.getInstance().put("keyboard_anim_shape", shape)
        PreferenceStore.getInstance().put("keyboard_anim_quantity", quantity)
        PreferenceStore.getInstance().put("keyboard_anim_size", size)
        PreferenceStore.getInstance().put("keyboard_anim_opacity", opacity)
        PreferenceStore.getInstance().put("free_player_visualizer_opacity", visualizerOpacity)
        PreferenceStore.getInstance().put("free_player_beam_anim_enabled", beamAnimEnabled)
        PreferenceStore.getInstance().put("free_player_keyboard_anim_enabled", keyboardAnimEnabled)

        // The event is posted only after all eight puts have been issued.
        postWaterfallChangeEvent()
    }

    override fun onDestroyView() {
        // 关闭时保存设置
        saveSettings()
        // Saving runs on every view teardown, and this class has no path that discards edits, so
        // every change made on screen is kept.
        super.onDestroyView()
    }
}
