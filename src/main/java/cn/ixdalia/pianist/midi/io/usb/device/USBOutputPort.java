package cn.ixdalia.pianist.midi.io.usb.device;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

/**
 * Writes MIDI messages to an OUT endpoint as USB-MIDI event packets on cable 0.
 */
public class USBOutputPort {
    private static final int TIMEOUT_MS = 100;

    private final UsbDeviceConnection connection;
    private final UsbEndpoint endpoint;

    public USBOutputPort(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this.connection = connection;
        this.endpoint = endpoint;
    }

    /** A channel message: the code index is the status's high nibble. */
    public void sendMidiMessage(int status, int data1, int data2) {
        byte[] packet = {(byte) ((status >> 4) & 0x0F), (byte) status, (byte) data1, (byte) data2};
        write(packet);
    }

    /** Any MIDI bytes; F0 ... F7 is cut into start/continue (4) and end (5, 6, 7) packets. */
    public void sendMidiBytes(byte[] bytes) {
        if (bytes.length == 0) {
            return;
        }
        if ((bytes[0] & 0xFF) != 0xF0) {
            int status = bytes[0] & 0xFF;
            sendMidiMessage(status, bytes.length > 1 ? bytes[1] : 0, bytes.length > 2 ? bytes[2] : 0);
            return;
        }
        byte[] packets = new byte[((bytes.length + 2) / 3) * 4];
        int p = 0;
        for (int i = 0; i < bytes.length; i += 3) {
            int left = bytes.length - i;
            boolean last = left <= 3;
            int size = Math.min(3, left);
            packets[p] = (byte) (last ? 0x4 + size : 0x4);
            System.arraycopy(bytes, i, packets, p + 1, size);
            p += 4;
        }
        write(packets);
    }

    private void write(byte[] packets) {
        connection.bulkTransfer(endpoint, packets, packets.length, TIMEOUT_MS);
    }
}
