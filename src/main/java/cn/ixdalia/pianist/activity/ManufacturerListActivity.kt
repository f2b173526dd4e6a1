/*
 * Shows the piano manufacturers fetched by the view model in a three-column grid and closes once
 * one is picked. Tapping a manufacturer sets it on DeviceManager and posts a change_piano_type
 * event. It then saves the choice as JSON in preferences and finishes with a slide animation.
 */
package cn.ixdalia.pianist.activity

import androidx.recyclerview.widget.GridLayoutManager
import app.log.PreferenceStore
import app.util.runSafely
import org.greenrobot.eventbus.EventBus
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ManufacturerListAdapter
import cn.ixdalia.pianist.databinding.ActivityManufacturerListBinding
import cn.ixdalia.pianist.event.ViewEvent
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol
import cn.ixdalia.pianist.model.DeviceViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.squareup.moshi.Moshi
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * <pre>
 *     desc   : 选型 - 品牌
 * </pre>
 */
@Route(path = "/pop/Manufacturer")
class ManufacturerListActivity :
    BaseVMActivity2_0<DeviceViewModel, ActivityManufacturerListBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_manufacturer_list

    override fun createBinding(): ActivityManufacturerListBinding =
        ActivityManufacturerListBinding.inflate(layoutInflater)

    override fun createViewModel(): DeviceViewModel =
        getViewModel()

    /**
     * Assigned in setupListeners before bindAdapterListeners runs. bindAdapterListeners reads it,
     * so the assignment must come first.
     */
    private lateinit var mManufacturerListAdapter: ManufacturerListAdapter

    override fun setupViews() {
        // 获取品牌列表
        viewModel.getOtherPianoManufacturer()
    }

    override fun setupListeners() {
        // Exposes the view model to the layout's binding expressions.
        binding.deviceViewModel = viewModel
        mManufacturerListAdapter = ManufacturerListAdapter()
        binding.manufacturerRv.adapter = mManufacturerListAdapter
        binding.manufacturerRv.layoutManager = GridLayoutManager(this, 3)
        bindAdapterListeners()
    }

    override fun setupData() {
    }

    private fun bindAdapterListeners() {
        // 关闭
        binding.closeIv.setOnClickListener {
            finish()
        }
        // The first argument is ignored. The tapped ManufacturerProtocol is applied in memory,
        // announced over EventBus, then serialized with a new Moshi adapter under the key
        // selectedManufacturer.
        mManufacturerListAdapter.setItemClickListener { _, manufacturer ->
            runSafely {
                // 选择厂商
                DeviceManager.setManufacturer(manufacturer)

                // 通知切换钢琴类型
                EventBus.getDefault().post(ViewEvent("change_piano_type"))

                // 缓存选择的厂商
                PreferenceStore.getInstance().putString(
                    "selectedManufacturer",
                    Moshi.Builder().build().adapter(ManufacturerProtocol::class.java).toJson(manufacturer)
                )
                // Closing is the last step, after the choice has been applied, announced and
                // stored.
                finish()
            }
        }
    }

    /**
     * Every exit from this screen, whether by the close button or by a manufacturer tap, passes
     * through here and so gets the same slide animation.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
    }

}
