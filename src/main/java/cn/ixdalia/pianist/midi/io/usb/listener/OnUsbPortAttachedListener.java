package cn.ixdalia.pianist.midi.io.usb.listener;

import cn.ixdalia.pianist.midi.io.usb.device.USBInputPort;
import cn.ixdalia.pianist.midi.io.usb.device.USBOutputPort;

/**
 * Told when a granted USB MIDI device's ports are open, and when the device is unplugged.
 */
public interface OnUsbPortAttachedListener {
    void onInputPortAttached(USBInputPort inputPort);

    void onOutputPortAttached(USBOutputPort outputPort);

    void onUSBDeviceDetached();
}
