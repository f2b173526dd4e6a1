/*
 * Shows a dialog where the user picks a keyboard strength level for the connected piano. initViews
 * builds the option list, which depends on whether the device is a pop piano, and restores the
 * stored choice. initData then binds the back button and attaches the adapter to the list. A click
 * turns strength on or off through the device protocol, stores the choice in
 * ProtocolStrategyController and then tells the optional listener. paramsList, the adapter and the
 * view cache are all emptied in onDestroyView, so the next view starts fresh.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ProtocolStrengthAdapter
import cn.ixdalia.pianist.databinding.DialogFragmentKeyboardStrengthLayoutBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import cn.ixdalia.pianist.pojo.ProtocolParams

class KeyboardStrengthDialogFragment :
    BaseDialogFragment<DialogFragmentKeyboardStrengthLayoutBinding>() {

    /**
     * Holds views keyed by id; cleared on view destroy so views from a dead hierarchy are never
     * returned.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Read once when the dialog is created; if it is null, clicks still update stored state and
     * the selection but send nothing to a device.
     */
    private val deviceProtocol: IDeviceProtocol? = DeviceManager.deviceProtocol

    private val paramsList = arrayListOf<ProtocolParams>()
    private val strengthAdapter = ProtocolStrengthAdapter()

    /**
     * Called last in a click, with the chosen paramsValue, after the device and stored state are
     * updated.
     */
    private var checkedChangeListener: ((Int) -> Unit)? = null

    private fun restoreSelectedStrength() {
        // Does nothing when no params are stored, leaving nothing marked as selected.
        ProtocolStrategyController.keyboardStrengthParams?.apply {
            strengthAdapter.setSelectedValue(paramsValue)
        }
    }

    fun setCheckedChangeListener(onCheckedChangeListener: (Int) -> Unit) {
        this.checkedChangeListener = onCheckedChangeListener
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    // Looks a view up by id once and keeps it for later calls.
    override fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = this.view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override val layoutResId: Int = R.layout.dialog_fragment_keyboard_strength_layout

    override fun initViews() {
        restoreSelectedStrength()

        // Pop pianos get two options (0 = none, 1 = standard); other devices get four, where -1 is
        // none.
        if (DeviceManager.connectingDevice.isPopPiano()) {
            paramsList.add(ProtocolParams(getString(R.string.none), 0))
            paramsList.add(ProtocolParams(getString(R.string.standard), 1))
        } else {
            paramsList.add(ProtocolParams(getString(R.string.none), -1))
            paramsList.add(ProtocolParams(getString(R.string.soft), 0))
            paramsList.add(ProtocolParams(getString(R.string.standard), 1))
            paramsList.add(ProtocolParams(getString(R.string.vigorously), 2))
        }
        strengthAdapter.addAll(paramsList)
        strengthAdapter.setItemClickListener { position, data ->
            // Any value above the "none" entry turns keyboard strength on.
            if (data.paramsValue > if (DeviceManager.connectingDevice.isPopPiano()) 0 else -1) {
                // The on switch is sent only when strength goes from off to on, so moving between
                // levels sends just the level.
                if (!ProtocolStrategyController.keyboardStrengthOpen) {
                    ProtocolStrategyController.keyboardStrengthOpen = true
                    deviceProtocol?.keyboardStrengthSwitch(true)
                }
                deviceProtocol?.setKeyboardStrength(data.paramsValue)
            } else {
                // Choosing none always sends the off switch, even when strength is already off.
                ProtocolStrategyController.keyboardStrengthOpen = false
                deviceProtocol?.keyboardStrengthSwitch(false)
            }
            ProtocolStrategyController.keyboardStrengthParams?.setParams(
                data.paramsName,
                data.paramsValue
            )
            // The whole list is refreshed so the old selection mark is redrawn too.
            strengthAdapter.setSelectedValue(data.paramsValue)
            strengthAdapter.notifyDataSetChanged()

            checkedChangeListener?.invoke(data.paramsValue)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the next initViews would append a second copy of the options.
        paramsList.clear()
        strengthAdapter.clear()
        clearViewCache()
    }

    override fun initData() {
        (findCachedView(R.id.back_iv) as ImageView).setOnClickListener {
            dismiss()
        }

        (findCachedView(R.id.strength_rv) as RecyclerView).also {
            it.adapter = strengthAdapter
            it.layoutManager = LinearLayoutManager(requireContext())
        }
    }
}
