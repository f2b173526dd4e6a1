// Stand-in for FastBLE (com.clj.fastble, not served on Maven Central): a scanned BLE peripheral,
// with only the members this app calls.
package com.clj.fastble.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice implements Parcelable {
    private final String name;
    private final String mac;

    /**
     * Built from name and address alone, where the library's device wraps an Android
     * BluetoothDevice.
     */
    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(mac);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in.readString(), in.readString());
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    @Override
    public String toString() {
        return "BleDevice{" + name + ", " + mac + "}";
    }
}
