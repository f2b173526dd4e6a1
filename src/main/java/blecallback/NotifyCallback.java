package blecallback;

import bleexception.BleException;

/**
 * Notifications of one characteristic: whether they started, and each value the device sends.
 */
public abstract class NotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
