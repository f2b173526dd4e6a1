/*
 * Turns the bytes arriving on a USB MIDI IN endpoint into MIDI messages. The first listener that
 * is set starts a reader thread, which keeps one UsbRequest queued, waits for it on the
 * connection, and passes each completed buffer to receive. receive cuts the buffer into 4-byte
 * event packets and rebuilds system exclusive across packets, and deliver hands each message to
 * the listener. close stops the loop and cancels the pending request.
 */
package cn.ixdalia.pianist.midi.io.usb.device;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Reads USB-MIDI event packets (4 bytes: cable/code index, then up to 3 MIDI bytes) from an IN
 * endpoint on its own thread and hands each complete MIDI message to the listener.
 */
public class USBInputPort {
    public interface OnMidiMessageListener {
        void onMidiMessage(byte[] message);
    }

    private final UsbDeviceConnection connection;
    private final UsbEndpoint endpoint;
    private volatile OnMidiMessageListener listener;
    private volatile boolean running;
    private Thread reader;
    private volatile UsbRequest request;
    private final ByteArrayOutputStream sysex = new ByteArrayOutputStream();

    public USBInputPort(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this.connection = connection;
        this.endpoint = endpoint;
    }

    /**
     * Later calls only swap the listener. After close the reader field is null again, so setting a
     * new listener starts a fresh thread.
     */
    public void setOnMidiMessageListener(OnMidiMessageListener listener) {
        this.listener = listener;
        if (listener != null && reader == null) {
            running = true;
            reader = new Thread(this::readLoop, "UsbMidiInput");
            reader.start();
        }
    }

    /** Reads with a queued request, which completes when the piano sends; close() cancels it. */
    private void readLoop() {
        UsbRequest request = new UsbRequest();
        // If the request cannot be set up, the thread ends without reading anything.
        if (!request.initialize(connection, endpoint)) {
            return;
        }
        this.request = request;
        // The buffer is at least 64 bytes, so it holds sixteen event packets even when the
        // endpoint reports a smaller maximum.
        ByteBuffer buffer = ByteBuffer.allocate(Math.max(64, endpoint.getMaxPacketSize()));
        while (running && request.queue(buffer)) {
            // requestWait blocks until a queued request completes. After close cancels the
            // request, running is false, so that buffer is discarded and the loop ends.
            if (connection.requestWait() == request && running) {
                receive(buffer.array(), buffer.position());
            }
            buffer.clear();
        }
        request.close();
    }

    /** Splits event packets into MIDI messages; system exclusive is gathered until it ends. */
    void receive(byte[] packets, int length) {
        // Only whole 4-byte packets are read; a trailing partial packet is ignored, and the cable
        // number in the high nibble is not used.
        for (int i = 0; i + 4 <= length; i += 4) {
            int codeIndex = packets[i] & 0x0F;
            int size;
            switch (codeIndex) {
                case 0x5:
                case 0xF:
                    size = 1;
                    break;
                case 0x2:
                case 0x6:
                case 0xC:
                case 0xD:
                    size = 2;
                    break;
                case 0x3:
                case 0x4:
                case 0x7:
                case 0x8:
                case 0x9:
                case 0xA:
                case 0xB:
                case 0xE:
                    size = 3;
                    break;
                default:
                    continue;
            }
            // A packet starting with F0 opens system exclusive, and while bytes are gathered an
            // end packet (5, 6, 7) closes it. For F0 7E 01 F7, the packets 04 F0 7E 01 and 05 F7
            // 00 00 give one four-byte message.
            boolean inSysex = sysex.size() > 0 || (packets[i + 1] & 0xFF) == 0xF0;
            if (codeIndex == 0x4 || (inSysex && (codeIndex == 0x5 || codeIndex == 0x6 || codeIndex == 0x7))) {
                sysex.write(packets, i + 1, size);
                if (codeIndex != 0x4) {
                    deliver(sysex.toByteArray());
                    sysex.reset();
                }
                continue;
            }
            // Other packets become one message of the size their code index gives: 09 90 3C 64
            // yields the note on 90 3C 64.
            byte[] message = new byte[size];
            System.arraycopy(packets, i + 1, message, 0, size);
            deliver(message);
        }
    }

    private void deliver(byte[] message) {
        // The listener is read once because close may clear it from another thread.
        OnMidiMessageListener l = listener;
        if (l != null) {
            l.onMidiMessage(message);
        }
    }

    public void close() {
        running = false;
        listener = null;
        reader = null;
        UsbRequest pending = request;
        if (pending != null) {
            // Ends the reader's wait.
            pending.cancel();
        }
    }
}
