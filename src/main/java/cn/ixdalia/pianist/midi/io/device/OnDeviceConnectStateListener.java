/*
 * Callbacks for a device connection's lifecycle. Only onConnectFail has a default, and that
 * default does nothing.
 */
package cn.ixdalia.pianist.midi.io.device;

public interface OnDeviceConnectStateListener {

    void onConnecting();

    default void onConnectFail() {
    }

    void onDeviceOpen(PPDevice ppDevice);

    void onDeviceClosed(PPDevice ppDevice, boolean unexpected, String reason);
}
