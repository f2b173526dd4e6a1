// Stand-in piano for the FastBLE stand-in (this host has no Bluetooth radio): one BLE-MIDI piano
// within reach. It advertises the BLE-MIDI service, shows up in a scan whose rule names that
// service (or names none), accepts a connection to its address, hands its note notifications to
// whoever subscribed to its data characteristic, and keeps every packet the app writes to it.
// Given a serial (setSerial), it is one of the app's own pianos and answers, as such a piano does,
// the verify request (with its serial), the state query and the request to open piano control
// that the app writes on connecting; without one it is a plain MIDI piano and answers nothing.
// Answers, like the notes that play() and release() send, reach the subscriber on the main thread.
// It starts switched off (out of reach); whoever plays the user switches it on.
package com.clj.fastble;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class StandInPiano {
    public static final String SERVICE_UUID = "03B80E5A-EDE8-4B33-A751-6CE34EC4C700";
    public static final String DATA_UUID = "7772e5db-3868-4112-a1a9-f2669d106bf3";
    private static final StandInPiano INSTANCE = new StandInPiano();

    private BleDevice device = new BleDevice("MIDI Piano", "C0:FF:EE:00:00:01");
    private final List<byte[]> received = new ArrayList<>();
    private boolean on;
    private boolean connected;
    private BleNotifyCallback subscriber;
    private String serial;

    public static StandInPiano get() {
        return INSTANCE;
    }

    /** Switches the piano on (in reach of a scan) or off, which also drops a connection. */
    public void setOn(boolean on) {
        this.on = on;
        if (!on) setConnected(false);
    }

    public BleDevice getDevice() {
        return device;
    }

    /** The name it advertises (a drum is told apart by its name), at the same address. */
    public void setName(String name) {
        device = new BleDevice(name, device.getMac());
    }

    /**
     * Makes it one of the app's own pianos with this serial (14 characters, as its verify answer
     * carries them), or with null a plain MIDI piano.
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }

    /** Whether a scan with these service filters would see this piano. */
    boolean matches(UUID[] serviceUuids) {
        if (!on) return false;
        if (serviceUuids == null || serviceUuids.length == 0) return true;
        for (UUID uuid : serviceUuids) {
            if (UUID.fromString(SERVICE_UUID).equals(uuid)) return true;
        }
        return false;
    }

    boolean isAt(String mac) {
        return on && device.getMac().equalsIgnoreCase(mac);
    }

    boolean isDataCharacteristic(String serviceUuid, String characteristicUuid) {
        return SERVICE_UUID.equalsIgnoreCase(serviceUuid) && DATA_UUID.equalsIgnoreCase(characteristicUuid);
    }

    void setConnected(boolean connected) {
        this.connected = connected;
        if (!connected) subscriber = null;
    }

    public boolean isConnected() {
        return connected;
    }

    void subscribe(BleNotifyCallback callback) {
        subscriber = callback;
    }

    void receive(byte[] data) {
        received.add(data.clone());
        // System exclusive requests, after the BLE-MIDI header and timestamp: F0, the command, its data.
        if (serial == null || data.length < 6 || data[0] != (byte) 0x80 || data[2] != (byte) 0xF0) return;
        byte[] answer;
        if (data[3] == 0x0F) {
            // Verify: the serial, then the two check bytes worked from the request's two identify bytes.
            answer = new byte[21];
            byte[] sn = serial.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            System.arraycopy(sn, 0, answer, 4, Math.min(14, sn.length));
            answer[18] = (byte) ((data[4] | data[5]) ^ 0x65);
            answer[19] = (byte) ((data[4] & data[5]) ^ 0x36);
            answer[3] = 0x0E;
        } else if (data[3] == 0x07) {
            // State: volume 100, lights on, no earphone, pedal up, battery 100.
            answer = new byte[]{0, 0, 0, 0x0D, 100, 1, 0, 0, 100, 0};
        } else if (data[3] == 0x0C && data[5] == 0x73) {
            // Piano control opened.
            answer = new byte[]{0, 0, 0, 0x1C, 0x01, 0x63, 0x7E, 0};
        } else {
            return;
        }
        answer[0] = (byte) 0x80;
        answer[1] = (byte) 0x80;
        answer[2] = (byte) 0xF0;
        answer[answer.length - 1] = (byte) 0xF7;
        new Handler(Looper.getMainLooper()).post(() -> send(answer));
    }

    /** The packets the app has written to the piano, oldest first. */
    public List<byte[]> getReceived() {
        return new ArrayList<>(received);
    }

    /** A key pressed: one BLE-MIDI packet (header, timestamp, note on) to the subscriber. */
    public void play(int note, int velocity) {
        send(new byte[]{(byte) 0x80, (byte) 0x80, (byte) 0x90, (byte) note, (byte) velocity});
    }

    /** A key released: a note off packet. */
    public void release(int note) {
        send(new byte[]{(byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) note, 0});
    }

    private void send(byte[] packet) {
        if (connected && subscriber != null) subscriber.onCharacteristicChanged(packet);
    }
}
