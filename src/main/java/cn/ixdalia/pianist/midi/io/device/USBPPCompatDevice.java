/*
 * Connects a piano reached over USB MIDI to the app's device layer: outgoing messages and byte
 * commands are handed to the USB output port, and messages read on the input port's thread come
 * back through incomingMessage. Messages with status F0 or F1 go to the current device protocol
 * and to the inherited system exclusive handling, while note on and note off reach the message
 * receiver. Closing releases both ports, and the input port is closed as well.
 */
package cn.ixdalia.pianist.midi.io.device;

import androidx.annotation.NonNull;

import cn.ixdalia.pianist.midi.MidiMessageReceiver;
import cn.ixdalia.pianist.midi.io.usb.device.USBInputPort;
import cn.ixdalia.pianist.midi.io.usb.device.USBOutputPort;
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol;

/**
 * A piano on USB MIDI: what the app sends goes out of the output port, and notes and system
 * exclusive messages coming in on the input port reach the receiver and the device protocol the
 * way a BLE piano's do.
 */
public class USBPPCompatDevice extends PPDevice {
    private USBInputPort inputPort;
    private USBOutputPort outputPort;

    /**
     * Replacing a port closes the old one so its reader stops. Setting the new port's listener
     * last is what starts that port's reader thread.
     */
    public void setInputPort(USBInputPort port) {
        if (inputPort != null && inputPort != port) {
            inputPort.close();
        }
        inputPort = port;
        if (port != null) {
            port.setOnMidiMessageListener(this::incomingMessage);
        }
    }

    public void setOutputPort(USBOutputPort port) {
        outputPort = port;
    }

    @Override
    public void close() {
        super.close();
        setInputPort(null);
        outputPort = null;
    }

    @Override
    public boolean hasInputPort() {
        return inputPort != null;
    }

    /**
     * Runs on the input port's reader thread. Only messages of at least three bytes with a note on
     * or note off status reach the receiver; the rest are dropped.
     */
    void incomingMessage(byte[] msg) {
        int status = msg[0] & 0xFF;
        if (status == 0xF0 || status == 0xF1) {
            IDeviceProtocol protocol = DeviceManager.INSTANCE.getDeviceProtocol();
            if (protocol != null) {
                protocol.receiveSystemExclusive(msg);
            }
            receiveSystemExclusive(msg, 0);
            return;
        }
        MidiMessageReceiver receiver = midiMessageReceiver;
        int command = status & 0xF0;
        if (receiver == null || msg.length < 3 || (command != 0x80 && command != 0x90)) {
            return;
        }
        int note = msg[1];
        // The keyboard transposition is added only while a device is connected: note 60 with a
        // transposition of -2 is passed on as 58.
        if (DeviceManager.INSTANCE.isDeviceConnected()) {
            note += PPDeviceHolder.INSTANCE.getKbTransposition();
        }
        byte channel = (byte) (status & 0x0F);
        // A note on with velocity 0 is passed on as a note off.
        if (command == 0x90 && msg[2] != 0) {
            receiver.receiveNoteOn((byte) note, msg[2], channel);
        } else {
            receiver.receiveNoteOff((byte) note, channel);
        }
    }

    @Override
    public void sendMidiCommand(@NonNull byte[] bytes, String tag) {
        // Commands go out as raw bytes, so a command that does not start with F0 leaves as a
        // single channel packet.
        sendMidiSystemExclusive(bytes);
    }

    @Override
    public void sendMidiMessage(int command, int data) {
        // The missing second data byte is sent as 0 to fill the four-byte USB packet.
        sendMidiMessage(command, data, 0);
    }

    @Override
    public void sendMidiMessage(int command, int data1, int data2) {
        USBOutputPort port = outputPort;
        if (port != null) {
            port.sendMidiMessage(command, data1, data2);
        }
    }

    @Override
    public void sendMidiSystemExclusive(@NonNull byte[] bytes) {
        USBOutputPort port = outputPort;
        if (port != null) {
            port.sendMidiBytes(bytes);
        }
    }
}
