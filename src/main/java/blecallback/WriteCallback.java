package blecallback;

import bleexception.BleException;

/**
 * Result of one write to a characteristic.
 */
public abstract class WriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] data);

    public abstract void onWriteFailure(BleException exception);
}
