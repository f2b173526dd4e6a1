/*
 * Handles the broadcasts for one USB device chosen earlier: its permission result and its detach.
 * When permission is granted, it opens the device, claims the interface at interfaceIndex with
 * force, and builds an input port and an output port that share that one connection. It reports
 * the input port to the listener before the output port. The connection field marks the device as
 * open, so a repeated grant does nothing. A detach of this device closes the connection and tells
 * the listener, even if nothing was opened.
 */
package cn.ixdalia.pianist.midi.io.usb.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import cn.ixdalia.pianist.midi.io.usb.listener.OnUsbPortAttachedListener;

/**
 * Waits for the user's USB permission answer for one device. When granted, it opens the device,
 * claims the MIDI interface and reports an input port for its IN endpoint and an output port for
 * its OUT endpoint; when that device is unplugged, it reports the detach.
 */
public class UsbDeviceGrantedReceiver extends BroadcastReceiver {
    public static final String ACTION_USB_PERMISSION_GRANTED = "cn.ixdalia.pianist.midi.USB_PERMISSION_GRANTED_ACTION";

    private final UsbDevice device;
    private final OnUsbPortAttachedListener listener;
    private final int interfaceIndex;
    private final int endpointNumber;
    private UsbDeviceConnection connection;

    public UsbDeviceGrantedReceiver(UsbDevice device, OnUsbPortAttachedListener listener, int interfaceIndex,
                                    int endpointNumber) {
        this.device = device;
        this.listener = listener;
        this.interfaceIndex = interfaceIndex;
        this.endpointNumber = endpointNumber;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        UsbDevice received = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            // A detach intent without a device extra is treated as this device's, so it still ends
            // the connection.
            if (received == null || received.getDeviceName().equals(device.getDeviceName())) {
                if (connection != null) {
                    connection.close();
                    connection = null;
                }
                listener.onUSBDeviceDetached();
            }
            return;
        }
        if (ACTION_USB_PERMISSION_GRANTED.equals(action)
                && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                && connection == null) {
            openPorts(context);
        }
    }

    private void openPorts(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // An interface index past the device's interface count leaves the device unopened.
        if (manager == null || interfaceIndex >= device.getInterfaceCount()) {
            return;
        }
        UsbInterface usbInterface = device.getInterface(interfaceIndex);
        UsbDeviceConnection opened = manager.openDevice(device);
        if (opened == null) {
            return;
        }
        // With force set, claimInterface detaches a kernel driver holding the interface. If it
        // still fails, the connection is closed here so nothing stays open.
        if (!opened.claimInterface(usbInterface, true)) {
            opened.close();
            return;
        }
        connection = opened;
        UsbEndpoint in = null;
        UsbEndpoint out = null;
        // The input falls back to the first IN endpoint. With IN endpoints numbered 1 and 2 and
        // endpointNumber 2, the second is used; with endpointNumber 3, endpoint 1 is kept. The
        // first endpoint that is not IN becomes the output.
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                // The scanned endpoint number picks the input when the interface has several.
                if (in == null || endpoint.getEndpointNumber() == endpointNumber) {
                    in = endpoint;
                }
            } else if (out == null) {
                out = endpoint;
            }
        }
        if (in != null) {
            listener.onInputPortAttached(new USBInputPort(connection, in));
        }
        if (out != null) {
            listener.onOutputPortAttached(new USBOutputPort(connection, out));
        }
    }
}
