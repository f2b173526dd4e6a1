/*
 * Wraps a BLE device or a USB device info under a type tag so it can travel as a Parcelable and as
 * JSON through the generated Moshi adapter. The Parcel layout is the device type, then the BLE
 * device as a Parcelable, then a presence flag, then the USB info only when present. CREATOR reads
 * the fields back in that same order.
 */
package cn.ixdalia.pianist.midi.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.ixdalia.pianist.midi.io.device.USBDeviceInfo
import com.clj.fastble.data.BleDevice
import com.squareup.moshi.JsonClass

@Keep
@SuppressLint("ParcelCreator")
@JsonClass(generateAdapter = true)
class DeviceWrapper(

    /**
     * device type: BLE_DEVICE, USB_DEVICE
     **/
    var deviceType: Int = 0,

    var bleDevice: BleDevice? = null,
    var usbDevice: USBDeviceInfo? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. A 0 flag means no USB payload follows.
     * A 1 flag is followed by the USBDeviceInfo's own fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(deviceType)
        out.writeParcelable(bleDevice, flags)
        if (usbDevice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            usbDevice?.writeToParcel(out, flags)
        }
    }

    companion object {

        /**
         * ble device
         */
        const val BLE_DEVICE = 0x10

        /**
         * usb device
         */
        const val USB_DEVICE = 0x20

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceWrapper> {

            // The arguments are evaluated in order, which mirrors writeToParcel. A presence flag
            // of 0 yields a null usbDevice, and nothing more is read.
            override fun createFromParcel(`in`: Parcel): DeviceWrapper {
                return DeviceWrapper(
                    `in`.readInt(),
                    `in`.readParcelable(DeviceWrapper::class.java.classLoader),
                    if (`in`.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<USBDeviceInfo>().createFromParcel(`in`)
                )
            }

            override fun newArray(size: Int): Array<DeviceWrapper?> {
                return arrayOfNulls(size)
            }
        }

    }
}
