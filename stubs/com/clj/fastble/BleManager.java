// Stand-in for FastBLE (com.clj.fastble, not served on Maven Central), the BLE library the app
// reaches pianos through. This host has no Bluetooth radio: the one peripheral in reach is
// StandInPiano. A scan finds it when the scan rule's service filter allows it; a connect, notify
// or write reaches it when addressed to it, and fails with "device not found" / "not connected"
// otherwise. Only the members the app calls are here.
package com.clj.fastble;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final int ERROR_NOT_CONNECTED = 102;
    private static final int ERROR_NOT_FOUND = 103;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private int reConnectCount;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    /**
     * Kept but unused: no connection is ever retried, unlike the library.
     */
    public void setReConnectCount(int count) {
        reConnectCount = count;
    }

    public BleScanState getScanState() {
        return scanState;
    }

    private final StandInPiano piano = StandInPiano.get();
    private BleGattCallback pianoGattCallback;

    public void scan(final BleScanCallback callback) {
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        // The scan ends on the next main-thread turn and ignores the rule's scan timeout, which
        // the library waits out.
        handler.post(() -> {
            ArrayList<BleDevice> found = new ArrayList<>();
            if (scanState == BleScanState.STATE_SCANNING && piano.matches(scanRuleConfig.getServiceUuids())) {
                found.add(piano.getDevice());
                callback.onScanning(piano.getDevice());
            }
            scanState = BleScanState.STATE_IDLE;
            callback.onScanFinished(found);
        });
    }

    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        handler.post(() -> {
            boolean found = scanState == BleScanState.STATE_SCANNING && piano.matches(scanRuleConfig.getServiceUuids());
            scanState = BleScanState.STATE_IDLE;
            if (!found) {
                callback.onScanFinished(null);
                return;
            }
            callback.onScanning(piano.getDevice());
            callback.onScanFinished(piano.getDevice());
            connect(piano.getDevice().getMac(), callback);
        });
    }

    public void cancelScan() {
        scanState = BleScanState.STATE_IDLE;
    }

    public void connect(String mac, final BleGattCallback callback) {
        callback.onStartConnect();
        handler.post(() -> {
            if (!piano.isAt(mac)) {
                callback.onConnectFail(null, new BleException(ERROR_NOT_FOUND, "device not found: " + mac));
                return;
            }
            piano.setConnected(true);
            pianoGattCallback = callback;
            // Gatt is null and status 0 here; the library passes the real BluetoothGatt.
            callback.onConnectSuccess(piano.getDevice(), null, 0);
        });
    }

    private boolean reaches(BleDevice device, String serviceUuid, String characteristicUuid) {
        return device != null && piano.isAt(device.getMac()) && piano.isConnected()
                && piano.isDataCharacteristic(serviceUuid, characteristicUuid);
    }

    public void startNotify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        if (!reaches(device, serviceUuid, characteristicUuid)) {
            callback.onNotifyFailure(new BleException(ERROR_NOT_CONNECTED, "not connected"));
            return;
        }
        piano.subscribe(callback);
        callback.onNotifySuccess();
    }

    public void stopNotify(BleDevice device, String serviceUuid, String characteristicUuid) {
        if (reaches(device, serviceUuid, characteristicUuid)) piano.subscribe(null);
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        if (!reaches(device, serviceUuid, characteristicUuid)) {
            callback.onWriteFailure(new BleException(ERROR_NOT_CONNECTED, "not connected"));
            return;
        }
        piano.receive(data);
        // Always reports one packet of one, whereas the library splits long data into several
        // packets.
        callback.onWriteSuccess(1, 1, data);
    }

    public void disconnect(BleDevice device) {
        if (device == null || !piano.isAt(device.getMac()) || !piano.isConnected()) return;
        piano.setConnected(false);
        BleGattCallback callback = pianoGattCallback;
        pianoGattCallback = null;
        if (callback != null) callback.onDisConnected(true, device, null, 0);
    }
}
