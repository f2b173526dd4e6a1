package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol

/**
 * MIDI指令品牌信息bean
 * @param items 指令品牌信息列表
 */
data class ManufacturerBean(
    var items: List<ManufacturerProtocol>
): CommandBean()
