/*
 * Holds a mutable snapshot of a piano's connection state, settings and identity, filled from a
 * Bundle by getDeviceInfo. Numeric fields and flags default to 0 or false.
 */
package cn.ixdalia.pianist.midi.entity

data class PianoDeviceInfo(
    var connected: Boolean = false,
    var deviceName: String?,
    var hasInput: Boolean = false,
    var useAppSound: Boolean = false,
    var seqNo: String?,
    var volume: Int = 0,
    var light: Int = 0,
    var hasEarPhone: Int = 0,
    var pedalOn: Int = 0,
    var battery: Int = 0,
    var tone: Int = 0,
    var isPopPianoLite: Boolean = false,
    var isPopPiano: Boolean = false,
    var logo: String?,
    var manufacturer: String?,
    var manufacturerId: String?
)
