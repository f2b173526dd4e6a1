package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol

/**
 * 协议的bean对象
 */
data class ProtocolBean(var protocol: ManufacturerProtocol) : CommandBean() {
}
