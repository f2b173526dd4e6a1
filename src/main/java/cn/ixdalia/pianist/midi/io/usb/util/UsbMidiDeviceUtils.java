package cn.ixdalia.pianist.midi.io.usb.util;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.util.List;

import cn.ixdalia.pianist.midi.io.usb.DeviceFilter;

/**
 * Finds the MIDI endpoints of a USB device.
 */
public final class UsbMidiDeviceUtils {
    private UsbMidiDeviceUtils() {
    }

    /**
     * The first bulk (or interrupt) endpoint of the given direction on an interface that one of
     * the filters accepts, or null.
     */
    public static UsbEndpoint findMidiEndpoint(UsbDevice device, UsbInterface usbInterface, int direction,
                                               List<DeviceFilter> filters) {
        if (device == null || usbInterface == null || filters == null) {
            return null;
        }
        boolean accepted = false;
        for (DeviceFilter filter : filters) {
            if (filter.matches(device, usbInterface)) {
                accepted = true;
                break;
            }
        }
        if (!accepted) {
            return null;
        }
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            int type = endpoint.getType();
            if (endpoint.getDirection() == direction
                    && (type == UsbConstants.USB_ENDPOINT_XFER_BULK || type == UsbConstants.USB_ENDPOINT_XFER_INT)) {
                return endpoint;
            }
        }
        return null;
    }
}
