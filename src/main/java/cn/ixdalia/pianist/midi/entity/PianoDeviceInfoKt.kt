/*
 * Builds a PianoDeviceInfo from a Bundle. The connection flags, name, isPopPiano, logo and
 * manufacturer fields come from the top-level Bundle. The sequence number, volume, light,
 * earphone, pedal, battery, tone and lite flag come from a nested "info" Bundle.
 */
@file:JvmName("PianoDeviceInfoKt")

package cn.ixdalia.pianist.midi.entity

import android.os.Bundle

fun Bundle.getDeviceInfo(): PianoDeviceInfo {
    val info = getBundle("info")
    val connected = getBoolean("connected", false)
    val deviceName = getString("deviceName")
    val hasInputDevice = getBoolean("hasInput", false)
    val useAppSound = getBoolean("useAppSound", false)
    val isPopPiano = getBoolean("isPopPiano", false)

    val seqNo = info?.getString("seqNo")
    // If the nested Bundle is absent, each numeric field falls back to 0 and seqNo to null. A
    // present Bundle that lacks a key also gives 0.
    val volume = info?.getInt("volume") ?: 0
    val light = info?.getInt("light") ?: 0
    val hasEarPhone = info?.getInt("hasEarPhone") ?: 0
    val pedalOn = info?.getInt("pedalOn") ?: 0
    val battery = info?.getInt("battery") ?: 0
    val tone = info?.getInt("tone") ?: 0
    val isPopPianoLite = info?.getBoolean("isPopPianoLite", false) ?: false
    val logo = getString("logo")
    val manufacturer = getString("manufacturer")
    val manufacturerId = getString("manufacturerId")

    // The arguments are positional, so their order must match the PianoDeviceInfo constructor.
    // isPopPianoLite comes before isPopPiano.
    return PianoDeviceInfo(
        connected,
        deviceName,
        hasInputDevice,
        useAppSound,
        seqNo,
        volume,
        light,
        hasEarPhone,
        pedalOn,
        battery,
        tone,
        isPopPianoLite,
        isPopPiano,
        logo,
        manufacturer,
        manufacturerId
    )
}
