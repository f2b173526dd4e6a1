// Stand-in for FastBLE (com.clj.fastble, not served on Maven Central), the BLE library the app
// reaches pianos through. This host has no Bluetooth radio, so it is a plain stand-in: a scan
// starts and finishes without finding a device, and every connect, notify or write fails with
// "not connected". Only the members the app calls are here.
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

    public void setReConnectCount(int count) {
        reConnectCount = count;
    }

    public BleScanState getScanState() {
        return scanState;
    }

    public void scan(final BleScanCallback callback) {
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        handler.post(() -> {
            scanState = BleScanState.STATE_IDLE;
            callback.onScanFinished(new ArrayList<>());
        });
    }

    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        handler.post(() -> {
            scanState = BleScanState.STATE_IDLE;
            callback.onScanFinished(null);
        });
    }

    public void cancelScan() {
        scanState = BleScanState.STATE_IDLE;
    }

    public void connect(String mac, final BleGattCallback callback) {
        callback.onStartConnect();
        handler.post(() -> callback.onConnectFail(null, new BleException(ERROR_NOT_FOUND, "device not found: " + mac)));
    }

    public void startNotify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        callback.onNotifyFailure(new BleException(ERROR_NOT_CONNECTED, "not connected"));
    }

    public void stopNotify(BleDevice device, String serviceUuid, String characteristicUuid) {
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        callback.onWriteFailure(new BleException(ERROR_NOT_CONNECTED, "not connected"));
    }

    public void disconnect(BleDevice device) {
    }
}
