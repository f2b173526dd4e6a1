/*
 * Holds one device protocol entry for display: its name and command, whether it toggles, its
 * checked and enabled state, and optional parameters.
 */
package cn.ixdalia.pianist.pojo

data class DeviceProtocolBean(
    /**
     * 协议名称
     */
    val protocolName: String,
    /**
     * 协议命令名称
     */
    val protocolCommandName: String,
    /**
     * 是否为开关
     */
    val isSwitch: Boolean,
    /**
     * 是否选中
     */
    var isChecked : Boolean,
    /**
     * 协议是否可点击
     */
    var isEnable : Boolean = true,

    /**
     * 协议具体的Params
     */
    var protocolParams : ProtocolParams? = null
)
