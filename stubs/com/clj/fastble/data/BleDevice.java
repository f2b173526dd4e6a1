// Stand-in for FastBLE's com.clj.fastble.data.BleDevice (not served on Maven Central): the smallest
// form that DeviceWrapper needs; part K (devices) owns the full stand-in.
package com.clj.fastble.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice implements Parcelable {
    public BleDevice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice();
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
