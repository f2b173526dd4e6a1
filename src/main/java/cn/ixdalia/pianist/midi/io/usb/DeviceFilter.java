/*
 * Decides whether a USB device's interface should be treated as a MIDI port. It compares vendor,
 * product, interface class and subclass against a filter whose -1 fields match any value.
 * getDeviceFilters supplies one filter that accepts any vendor and product, as long as the
 * interface is USB Audio class with the MIDI streaming subclass.
 */
package cn.ixdalia.pianist.midi.io.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

import java.util.Collections;
import java.util.List;

/**
 * Which USB devices and interfaces count as MIDI ports. A field of -1 matches anything.
 */
public final class DeviceFilter {
    /** USB Audio class, MIDI streaming subclass: every class-compliant MIDI keyboard. */
    private static final int SUBCLASS_MIDI_STREAMING = 3;

    private final int vendorId;
    private final int productId;
    private final int interfaceClass;
    private final int interfaceSubclass;

    public DeviceFilter(int vendorId, int productId, int interfaceClass, int interfaceSubclass) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.interfaceClass = interfaceClass;
        this.interfaceSubclass = interfaceSubclass;
    }

    public static List<DeviceFilter> getDeviceFilters(Context context) {
        return Collections.singletonList(
                new DeviceFilter(-1, -1, UsbConstants.USB_CLASS_AUDIO, SUBCLASS_MIDI_STREAMING));
    }

    /**
     * All four checks must pass. With the default filter, an audio-class interface with subclass 1
     * fails even though its class matches.
     */
    public boolean matches(UsbDevice device, UsbInterface usbInterface) {
        return (vendorId == -1 || vendorId == device.getVendorId())
                && (productId == -1 || productId == device.getProductId())
                && (interfaceClass == -1 || interfaceClass == usbInterface.getInterfaceClass())
                && (interfaceSubclass == -1 || interfaceSubclass == usbInterface.getInterfaceSubclass());
    }
}
