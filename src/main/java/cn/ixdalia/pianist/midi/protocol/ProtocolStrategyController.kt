/*
 * Keeps process-wide state for one connected piano: one device protocol object, plus the switch,
 * tone, transposition, metronome, rhythm and chord settings that go with it. configProtocol picks
 * POPPianoProtocol or PartnerPianoProtocol for a PPDevice, attaches the nested listener and resets
 * the settings to their defaults. release detaches that listener, drops the protocol and resets
 * the settings again. Protocol callbacks pass through the nested OnDeviceProtocolListener, which
 * forwards each one to the listeners added with addOnDeviceProtocolListener.
 */
package cn.ixdalia.pianist.midi.protocol

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.pojo.ProtocolParams
import log.Logger

object ProtocolStrategyController {

    /**
     * Only configProtocol and release assign this; null means no device protocol is set up.
     */
    var deviceProtocol: IDeviceProtocol? = null
        private set
    /**
     * Outside listeners that receive the forwarded callbacks; release leaves this list as it is.
     */
    private val mOnDeviceProtocolListenerList = arrayListOf<IDeviceProtocol.OnDeviceProtocolListener>()

    var sustainSwitch = false // 延音开关
    var percussionSwitch = false // 敲击开关
    var trillSwitch = false // 颤音开关

    var sustainEnable = true // 延音
    var keyboardStrengthOpen = true // 键盘力度是否打开
    var keyboardStrengthParams: ProtocolParams? = null // 键盘力度
    var setToneParams: ProtocolParams? = null // 音色设置
    var transpositionParams: ProtocolParams? = null // 移调

    var toneList = arrayListOf<ProtocolParams>() // 音色数据
    var choseToneIndex = 0 // 选择的音色index
    var openDoubleTone = false // 是否开启双音色
    var doubleToneList = arrayListOf<ProtocolParams>() // 双音色数据
    /**
     * -1 marks that no double tone is chosen; initProtocolParams restores this value.
     */
    var choseDoubleToneIndex = -1 // 选择的双音色音色index
    var tranNote = 12 // 移调值
    var tranOpen = false
    var doubleKeyboard = false // 双手键盘区标记
    var mainToneParams: ProtocolParams? = null // 主音色
    var doubleToneParams: ProtocolParams? = null // 双音色

    var metronomeParams: ProtocolParams? = null // 节拍器设置
    var metronomeOpen = false // 是否开启节拍器
    var choseMetronomeIndex = 0
    var metronomeVolume = 20

    var rhythmsParams: ProtocolParams? = null // 节奏设置
    var rhythmsList = arrayListOf<ProtocolParams>()
    var choseRhythmsIndex = 0
    var rhythmsOpen = false
    var rhythmsVolume = 20  // 节奏音量

    var chordOpen = false // 是否开启和弦模式
    var chordParams: ProtocolParams? = null // 和弦数
    var choseChordIndex = 1 // 选择的和弦


    /**
     * The lists are cleared in place, so any code holding a reference to them sees them empty. The
     * three switches and sustainEnable are not reset here. The labels come from string resources,
     * so PNApp.application must be ready before this runs.
     */
    private fun initProtocolParams() { // 初始化默认值
        keyboardStrengthParams = ProtocolParams(PNApp.application.getString(R.string.standard), 1)
        keyboardStrengthOpen = true
        setToneParams = ProtocolParams(PNApp.application.getString(R.string.normal), 0)
        transpositionParams = ProtocolParams(PNApp.application.getString(R.string.normal), 0)
        metronomeParams = ProtocolParams(PNApp.application.getString(R.string.close), 0)
        rhythmsParams = ProtocolParams(PNApp.application.getString(R.string.close), 0)
        chordParams = ProtocolParams(PNApp.application.getString(R.string.close), 0)
        toneList.clear()
        choseToneIndex = 0
        openDoubleTone = false
        doubleToneList.clear()
        choseDoubleToneIndex = -1
        tranNote = 12
        tranOpen = false
        doubleKeyboard = false
        mainToneParams = ProtocolParams(PNApp.application.getString(R.string.normal), 0)
        doubleToneParams = ProtocolParams(PNApp.application.getString(R.string.normal), 0)
        metronomeOpen = false
        choseMetronomeIndex = 0
        metronomeVolume = 20
        rhythmsList.clear()
        choseRhythmsIndex = 0
        rhythmsVolume = 20
        chordOpen = false
        choseChordIndex = 1
    }

    /**
     * The contains check uses equals, so adding the same listener twice keeps only one entry.
     */
    fun addOnDeviceProtocolListener(onDeviceProtocolListener: IDeviceProtocol.OnDeviceProtocolListener) {
        if (!mOnDeviceProtocolListenerList.contains(onDeviceProtocolListener)) {
            mOnDeviceProtocolListenerList.add(onDeviceProtocolListener)
        }
    }

    fun configProtocol(isPopPiano: Boolean, device: PPDevice) { // 配置协议
        // A second call is ignored while a protocol exists, even with a different device or
        // isPopPiano value. Call release first to switch protocols.
        if (deviceProtocol != null) return
        deviceProtocol = if (isPopPiano) POPPianoProtocol() else PartnerPianoProtocol()
        deviceProtocol?.setPPDevice(device)
        // A new forwarding listener is attached so that protocol callbacks reach the registered
        // listeners.
        deviceProtocol?.setOnDeviceProtocolListener(OnDeviceProtocolListener())
        initProtocolParams()
    }

    fun release() {
        // The listener is detached before the reference is dropped, so the old protocol has no
        // listener left to forward callbacks to.
        deviceProtocol?.setOnDeviceProtocolListener(null)
        deviceProtocol = null
        // Unlike initProtocolParams, release also turns off these three switches.
        sustainSwitch = false
        percussionSwitch = false
        trillSwitch = false
        initProtocolParams()
    }

    /**
     * 设备协议层的回调
     */
    class OnDeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {

        /**
         * 琴部件个数的变化
         */
        override fun onDeviceComponentCountChanged(count: Int) {
            // Each registered listener is called in the order it was added.
            mOnDeviceProtocolListenerList.forEach { it.onDeviceComponentCountChanged(count) }
        }

        override fun onDeviceReceive(msg: ByteArray) {
            mOnDeviceProtocolListenerList.forEach { it.onDeviceReceive(msg) }
        }

        override fun sendMidiMessage(msg: ByteArray) {
            mOnDeviceProtocolListenerList.forEach { it.sendMidiMessage(msg) }
        }

        override fun onOpenPianoControl() {
            Logger.v("开启琴控制")
            // Only forwards the call; the controller's own settings do not change here.
            mOnDeviceProtocolListenerList.forEach {
                it.onOpenPianoControl()
            }
        }
    }

}
