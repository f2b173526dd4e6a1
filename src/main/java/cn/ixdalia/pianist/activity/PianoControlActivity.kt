/*
 * Shows a four-column grid of piano control tiles, one per DeviceProtocolBean, each built from
 * state held in DeviceManager and ProtocolStrategyController. Switch tiles send on/off commands
 * straight to the device protocol, and the other tiles open setting dialogs. Whenever a dialog
 * reports a change, the pedal state changes or the settings are reset, the whole bean list is
 * rebuilt and re-added to the adapter, so the tiles reflect the shared controller state rather
 * than local copies. initViews fills the adapter and initData attaches it and wires the callbacks.
 * Device listeners are added in onResume and removed in onPause.
 */
package cn.ixdalia.pianist.activity

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.util.runIfAlive
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.DeviceProtocolAdapter
import cn.ixdalia.pianist.databinding.ActivityPianoControlBinding
import cn.ixdalia.pianist.fragment.ChordSettingDialogFragment
import cn.ixdalia.pianist.fragment.KeyboardStrengthDialogFragment
import cn.ixdalia.pianist.fragment.MetronomeSettingDialogFragment
import cn.ixdalia.pianist.fragment.RhythmsSettingDialogFragment
import cn.ixdalia.pianist.fragment.ToneSettingDialogFragment
import cn.ixdalia.pianist.fragment.TranspositionSettingDialogFragment
import cn.ixdalia.pianist.midi.entity.PianoDeviceInfo
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.midi.protocol.ProtocolMutex
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.pojo.DeviceProtocolBean
import com.alibaba.android.arouter.facade.annotation.Route
import app.dialog.SettingResetDialog
import app.dialog.SustainAlertDialog
import log.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.ArrayList

/**
 * The ARouter route path lets other screens open this activity by that string instead of by class.
 */
@Route(path = "/pop/PianoControlActivity")
class PianoControlActivity : BaseActivity2_0<ActivityPianoControlBinding>() {
    /**
     * Each dialog fragment field is cached while its dialog is open and is set back to null by its
     * destroy-view listener, so the next tap builds a fresh instance.
     */
    private var metronomeFragment: MetronomeSettingDialogFragment? = null
    private var rhythmsFragment: RhythmsSettingDialogFragment? = null
    private var chordFragment: ChordSettingDialogFragment? = null
    private lateinit var deviceViewModel: DeviceViewModel
    /**
     * Last pedalOn value seen from the view model, starting at 0; a nonzero value disables the
     * sustain tile and makes tapping it show the sustain alert.
     */
    private var pedalState: Int = 0
    private var sustainDialog: SustainAlertDialog? = null
    private var settingResetDialog: SettingResetDialog? = null
    private val deviceProtocolAdapter: DeviceProtocolAdapter = DeviceProtocolAdapter()
    private var toneFragment: ToneSettingDialogFragment? = null
    private var transpositionFragment: TranspositionSettingDialogFragment? = null
    /**
     * The order of the adds in buildProtocolBeans fixes the tile order in the grid.
     */
    private val protocolBeans: ArrayList<DeviceProtocolBean> = ArrayList()
    private val connectStateListener: ConnectStateListener = ConnectStateListener()
    private val deviceInfoListener: DeviceInfoListener = DeviceInfoListener()
    /**
     * Captured once when the activity is constructed and used only by resetProtocol;
     * applyProtocolSwitch looks the protocol up again on each call.
     */
    private val deviceProtocol: IDeviceProtocol? = DeviceManager.getDeviceProtocol()
    /**
     * Kept as one lazily created instance for the activity's lifetime; showProtocolDialog guards
     * it with isAdded instead of nulling it.
     */
    private val keyboardStrengthFragment: KeyboardStrengthDialogFragment by lazy {
        KeyboardStrengthDialogFragment()
    }
    private val protocolListener = ProtocolListener()

    /**
     * Appends ten beans without clearing first, so every caller clears protocolBeans and the
     * adapter beforehand to avoid duplicate tiles. Switch tiles read their checked state from
     * stored flags, and dialog tiles carry their current parameters.
     */
    private fun buildProtocolBeans() {
        protocolBeans.add(
            DeviceProtocolBean(
                protocolName = getString(R.string.piano_more_title1),
                protocolCommandName = "keyboardLightSwitch",
                isSwitch = true,
                isChecked = DeviceManager.isLightHint
            )
        )
        protocolBeans.add(
            DeviceProtocolBean(
                protocolName = getString(R.string.piano_more_title2),
                protocolCommandName = "keyboardStrengthSwitch",
                isSwitch = false,
                isChecked = false,
                protocolParams = ProtocolStrategyController.keyboardStrengthParams
            )
        )
        protocolBeans.add(
            DeviceProtocolBean(
                protocolName = getString(R.string.piano_more_title3),
                protocolCommandName = "setTone",
                isSwitch = false,
                isChecked = false,
                protocolParams = ProtocolStrategyController.setToneParams
            )
        )
        // Enabled only when sustain is allowed and a pop piano is connected, e.g. pedalOn 1 makes
        // sustainEnable false and greys the tile out even on a pop piano.
        run {
            protocolBeans.add(
                DeviceProtocolBean(
                    protocolName = getString(R.string.piano_more_title4),
                    protocolCommandName = "sustainSwitch",
                    isSwitch = true,
                    isChecked = ProtocolStrategyController.sustainSwitch,
                    isEnable = ProtocolStrategyController.sustainEnable && DeviceManager.getConnectingDevice().isPopPiano
                )
            )
        }
        protocolBeans.add(
            DeviceProtocolBean(
                protocolName = getString(R.string.piano_more_title5),
                protocolCommandName = "setTransposition",
                isSwitch = false,
                isChecked = false,
                protocolParams = ProtocolStrategyController.transpositionParams
            )
        )
        protocolBeans.add(
            DeviceProtocolBean(
                protocolName = getString(R.string.piano_more_title6),
                protocolCommandName = "setMetronome",
                isSwitch = false,
                isChecked = false,
                protocolParams = ProtocolStrategyController.metronomeParams
            )
        )
        protocolBeans.add(
            DeviceProtocolBean(
                protocolName = getString(R.string.piano_more_title7),
                protocolCommandName = "setRhythms",
                isSwitch = false,
                isChecked = false,
                protocolParams = ProtocolStrategyController.rhythmsParams
            )
        )
        // Percussion is enabled only on devices that are not pop pianos, the opposite of the trill
        // tile below.
        protocolBeans.add(
            DeviceProtocolBean(
                protocolName = getString(R.string.piano_more_title8),
                protocolCommandName = "percussionSwitch",
                isSwitch = true,
                isChecked = ProtocolStrategyController.percussionSwitch,
                isEnable = !DeviceManager.getConnectingDevice().isPopPiano
            )
        )
        protocolBeans.add(
            DeviceProtocolBean(
                protocolName = getString(R.string.piano_more_title9),
                protocolCommandName = "setChord",
                isSwitch = false,
                isChecked = false,
                protocolParams = ProtocolStrategyController.chordParams
            )
        )
        protocolBeans.add(
            DeviceProtocolBean(
                protocolName = getString(R.string.piano_more_title10),
                protocolCommandName = "trillSwitch",
                isSwitch = true,
                isChecked = ProtocolStrategyController.trillSwitch,
                isEnable = DeviceManager.getConnectingDevice().isPopPiano
            )
        )
    }

    /**
     * The reset is sent to the device and the controller state released before the rebuild, so the
     * new beans read the released values; building first would show the old settings.
     */
    private fun resetProtocol() {
        deviceProtocol?.settingReset()
        ProtocolStrategyController.release()
        deviceProtocolAdapter.clear()
        protocolBeans.clear()
        buildProtocolBeans()
        deviceProtocolAdapter.addAll(protocolBeans)
    }

    /**
     * Rebuilds only when pedalOn actually changes: 0 to 1 sets sustainEnable false and redraws,
     * while a repeated 1 does nothing.
     */
    private fun applyPedalState(info: PianoDeviceInfo) {
        if (pedalState != info.pedalOn) {
            pedalState = info.pedalOn
            ProtocolStrategyController.sustainEnable = (pedalState == 0)
            deviceProtocolAdapter.clear()
            protocolBeans.clear()
            buildProtocolBeans()
            deviceProtocolAdapter.addAll(protocolBeans)
        }
    }

    /**
     * Stores the new state in the controller before sending the command, so a later rebuild shows
     * it; if the protocol lookup returns null, only the stored state changes. keyboardLightSwitch
     * only sets a DeviceManager flag and sends nothing to the device.
     */
    private fun applyProtocolSwitch(bean: DeviceProtocolBean, checked: Boolean) {
        val protocol = DeviceManager.getDeviceProtocol()
        when (bean.protocolCommandName) {
            "trillSwitch" -> {
                ProtocolStrategyController.trillSwitch = checked
                protocol?.trillSwitch(checked)
            }
            "keyboardLightSwitch" -> DeviceManager.isLightHint = checked
            "percussionSwitch" -> {
                // ProtocolMutex.percussionSwitch is called only when turning percussion on, before
                // the flag is stored and the command sent.
                if (checked) ProtocolMutex.percussionSwitch()
                ProtocolStrategyController.percussionSwitch = checked
                protocol?.percussionSwitch(checked)
            }
            "sustainSwitch" -> {
                ProtocolStrategyController.sustainSwitch = checked
                protocol?.sustainSwitch(checked)
            }
            else -> Logger.log("unknown command")
        }
    }

    /**
     * Dialog tiles reuse a cached fragment or create one, show it, and register a change listener
     * that rebuilds the tile list. Tile names not handled here do nothing when tapped.
     */
    private fun showProtocolDialog(bean: DeviceProtocolBean) {
        when (bean.protocolCommandName) {
            "setRhythms" -> {
                if (rhythmsFragment == null) rhythmsFragment = RhythmsSettingDialogFragment()
                rhythmsFragment?.show(supportFragmentManager, "setRhythms")
                // Listeners are set after show, on every tap, so a reused instance gets the
                // current callback again.
                rhythmsFragment?.setOnCheckedChangeListener2 { refreshProtocols() }
                rhythmsFragment?.addOnDestroyViewListener { rhythmsFragment = null }
            }
            "setTransposition" -> {
                if (transpositionFragment == null) transpositionFragment =
                    TranspositionSettingDialogFragment()
                transpositionFragment?.show(supportFragmentManager, "transposition")
                transpositionFragment?.setOnChangeListener { refreshProtocols() }
                transpositionFragment?.addOnDestroyViewListener { transpositionFragment = null }
            }
            "keyboardStrengthSwitch" -> {
                // isAdded stops the single shared instance from being shown twice, which the
                // fragment manager would reject.
                if (!keyboardStrengthFragment.isAdded) {
                    keyboardStrengthFragment.show(supportFragmentManager, "keyboardStrength")
                    keyboardStrengthFragment.setCheckedChangeListener { refreshProtocols() }
                }
            }
            "setMetronome" -> {
                if (metronomeFragment == null) metronomeFragment = MetronomeSettingDialogFragment()
                metronomeFragment?.show(supportFragmentManager, "setMetronome")
                metronomeFragment?.setCheckedListener { refreshProtocols() }
                metronomeFragment?.addOnDestroyViewListener { metronomeFragment = null }
            }
            "setChord" -> {
                if (chordFragment == null) chordFragment = ChordSettingDialogFragment()
                chordFragment?.show(supportFragmentManager, "setChord")
                chordFragment?.setOnChordChangedListener { refreshProtocols() }
                chordFragment?.addOnDestroyViewListener { chordFragment = null }
            }
            "sustainSwitch" -> {
                // With the pedal off, tapping the sustain tile does nothing here; only the switch
                // callback reacts.
                if (pedalState > 0) {
                    if (sustainDialog == null) sustainDialog = SustainAlertDialog(this)
                    // Skips showing a window once the activity is finishing.
                    if (!this.isFinishing) sustainDialog?.show()
                }
            }
            "setTone" -> {
                if (toneFragment == null) toneFragment = ToneSettingDialogFragment()
                toneFragment?.show(supportFragmentManager, "setTone")
                toneFragment?.setOnCheckedChangeListener { refreshProtocols() }
                toneFragment?.addOnDestroyViewListener { toneFragment = null }
            }
        }
    }

    /**
     * Same clear, build and add sequence as resetProtocol and applyPedalState, without touching
     * the device.
     */
    private fun refreshProtocols() {
        deviceProtocolAdapter.clear()
        protocolBeans.clear()
        buildProtocolBeans()
        deviceProtocolAdapter.addAll(protocolBeans)
    }

    override fun createBinding(): ActivityPianoControlBinding {
        return ActivityPianoControlBinding.inflate(layoutInflater)
    }

    private fun bindListeners() {
        binding.backIv.setOnClickListener { finish() }
        // The reset dialog is created once and reused, and its OK listener is set again on each
        // click before showing.
        binding.setDefaultTv.setOnClickListener {
            run {
                if (settingResetDialog == null) settingResetDialog = SettingResetDialog(this)
                settingResetDialog?.setOnOkClickListener { resetProtocol() }
                if (!this@PianoControlActivity.isFinishing) {
                    settingResetDialog?.show()
                }
            }
        }
        // Switch toggles and tile taps arrive through separate adapter callbacks, so one tile can
        // both send a command and open a dialog.
        deviceProtocolAdapter.setOnProtocolCheckedCallback { bean, state -> applyProtocolSwitch(bean, state) }
        deviceProtocolAdapter.setItemClickListener { _, bean -> showProtocolDialog(bean) }
    }

    override fun getLayoutId(): Int = R.layout.activity_piano_control

    override fun initViews() {
        // The restore-defaults button is shown only when a pop piano is connected.
        if (DeviceManager.getConnectingDevice().isPopPiano) {
            binding.setDefaultTv.visibility = View.VISIBLE
        } else {
            binding.setDefaultTv.visibility = View.GONE
        }
        deviceViewModel = getViewModel()
        deviceViewModel.registerDeviceListener()
        // Observing with the activity as lifecycle owner delivers pedal updates only while the
        // activity is started.
        deviceViewModel.deviceInfo.observe(this) { info -> applyPedalState(info) }
        // Fills the adapter here; initData then attaches it to the RecyclerView.
        buildProtocolBeans()
        deviceProtocolAdapter.addAll(protocolBeans)
    }

    override fun initData() {
        binding.controlRv.adapter = deviceProtocolAdapter
        // Four columns, so the ten tiles lay out as rows of 4, 4 and 2.
        binding.controlRv.layoutManager = GridLayoutManager(this, 4)
        bindListeners()
    }

    /**
     * Drops dialog references; keyboardStrengthFragment is a val and stays held.
     */
    override fun onDestroy() {
        super.onDestroy()
        sustainDialog = null
        settingResetDialog = null
        metronomeFragment = null
        rhythmsFragment = null
        toneFragment = null
        transpositionFragment = null
    }

    /**
     * Removing the listeners here pairs with onResume, so a paused screen shows no disconnect
     * toast and gets no device info updates.
     */
    override fun onPause() {
        super.onPause()
        DeviceManager.removeOnDeviceConnectStateListener(connectStateListener)
        DeviceManager.removeDeviceInfoUpdateListener(deviceInfoListener)
        DeviceManager.removeOnDeviceProtocolListener(protocolListener)
    }

    override fun onResume() {
        super.onResume()
        DeviceManager.addOnDeviceConnectStateListener(connectStateListener)
        DeviceManager.addOnDeviceInfoUpdateListener(deviceInfoListener)
        DeviceManager.addOnDeviceProtocolListener(protocolListener)
    }

    inner class DeviceInfoListener : PPDevice.OnDeviceInfoUpdateListener {
        override fun deviceInfoUpdated() {
            // A device info update makes the view model register its device listener again, which
            // is how new pedal states reach deviceInfo.
            deviceViewModel.registerDeviceListener()
        }
    }

    inner class ConnectStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
        }

        override fun onDeviceOpen(device: PPDevice?) {
        }

        /**
         * The toast shows whether or not the user closed the device, and the reason is not shown.
         */
        override fun onDeviceClosed(device: PPDevice?, closedByUser: Boolean, reason: String) {
            val toast =
                Toast.makeText(this@PianoControlActivity, R.string.piano_disconnect, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    inner class ProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceReceive(msg: ByteArray) {
            runIfAlive {}
        }

        override fun onOpenPianoControl() {
        }
    }
}
