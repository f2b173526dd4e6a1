/*
 * Declares one callback that receives the list of USBDeviceInfo entries a USB scan found once that
 * scan finishes.
 */
package cn.ixdalia.pianist.midi.io.device

interface USBScanCallback {
    fun onScanFinished(devices: List<USBDeviceInfo>)
}
