/*
 * Forwards notify, write and disconnect calls for a connected device to the BLE library's
 * singleton. Each library callback is passed straight on to the matching app callback. The
 * library's errors are rewrapped as the app's BleException, whose constructor turns a null library
 * error into code -1 and "unknown".
 */
package blecore;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;

import blecallback.NotifyCallback;
import blecallback.WriteCallback;
import bleexception.BleException;

/**
 * The device layer's door to the BLE library for a connected device: characteristic notify,
 * write and disconnect, with the library's callbacks and errors turned into the app's own.
 */
public final class BleManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and returns the same
     * object every time.
     */
    private static final BleManager INSTANCE = new BleManager();

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call rather than kept, so every method uses whatever the library's
     * getInstance returns at that moment.
     */
    private static com.clj.fastble.BleManager ble() {
        return com.clj.fastble.BleManager.getInstance();
    }

    /**
     * The callback is captured and called without a null check, so a caller has to pass one.
     */
    public void startNotify(BleDevice device, String serviceUuid, String characteristicUuid, final NotifyCallback callback) {
        ble().startNotify(device, serviceUuid, characteristicUuid, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                callback.onNotifySuccess();
            }

            @Override
            public void onNotifyFailure(com.clj.fastble.exception.BleException exception) {
                callback.onNotifyFailure(new BleException(exception));
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                callback.onCharacteristicChanged(data);
            }
        });
    }

    public void stopNotify(BleDevice device, String serviceUuid, String characteristicUuid) {
        ble().stopNotify(device, serviceUuid, characteristicUuid);
    }

    /**
     * The current and total counts and the written bytes come from the library unchanged.
     */
    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, final WriteCallback callback) {
        ble().write(device, serviceUuid, characteristicUuid, data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                callback.onWriteSuccess(current, total, justWrite);
            }

            @Override
            public void onWriteFailure(com.clj.fastble.exception.BleException exception) {
                callback.onWriteFailure(new BleException(exception));
            }
        });
    }

    public void disconnect(BleDevice device) {
        ble().disconnect(device);
    }
}
