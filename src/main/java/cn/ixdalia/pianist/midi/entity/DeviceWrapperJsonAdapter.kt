/*
 * Converts DeviceWrapper to and from a JSON object with the keys deviceType, bleDevice and
 * usbDevice, delegating each value to a Moshi adapter built once per instance. fromJson records
 * which keys it saw in a bit mask. If all three appeared, it calls the primary constructor.
 * Otherwise it passes the mask to the reflective defaults constructor, so the missing properties
 * take their declared defaults. toJson always writes all three keys.
 */
package cn.ixdalia.pianist.midi.entity

import cn.ixdalia.pianist.midi.io.device.USBDeviceInfo
import com.clj.fastble.data.BleDevice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceWrapper>() {
  /**
   * The key order fixes the selectName results: 0 is deviceType, 1 is bleDevice and 2 is
   * usbDevice.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "bleDevice",
      "usbDevice")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "deviceType")

  private val nullableBleDeviceAdapter: JsonAdapter<BleDevice?> =
      moshi.adapter(BleDevice::class.java, emptySet(), "bleDevice")

  private val nullableUSBDeviceInfoAdapter: JsonAdapter<USBDeviceInfo?> =
      moshi.adapter(USBDeviceInfo::class.java, emptySet(), "usbDevice")

  /**
   * The constructor is looked up lazily and cached. If two threads race, each looks it up and
   * stores an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceWrapper>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DeviceWrapper").append(')') }

  override fun fromJson(reader: JsonReader): DeviceWrapper {
    // deviceType starts at 0, not null, so it can still be passed to the primitive constructor
    // parameter when the key is absent. The mask bit then tells the constructor to use the default
    // instead.
    var deviceType: Int? = 0
    var bleDevice: BleDevice? = null
    var usbDevice: USBDeviceInfo? = null
    // All bits start set, and reading a key clears its bit. For example, reading only deviceType
    // leaves -1 and ~1, which is 0xFFFFFFFE.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // deviceType
          deviceType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
              "deviceType", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // bleDevice
          bleDevice = nullableBleDeviceAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // usbDevice
          usbDevice = nullableUSBDeviceInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 means the three low bits are all cleared, so every key was present, even if
    // bleDevice or usbDevice was null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All properties were read, use the primary constructor.
      @Suppress("UNCHECKED_CAST") return DeviceWrapper(
        deviceType = deviceType!!,
        bleDevice = bleDevice,
        usbDevice = usbDevice
      )
    } else {
      // Some properties are missing: use the synthetic defaults constructor with the mask.
      val localConstructor: Constructor<DeviceWrapper> = this.constructorRef
          ?: DeviceWrapper::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              BleDevice::class.java, USBDeviceInfo::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits select defaults. For example, if usbDevice is missing, the mask is 0xFFFFFFFC,
      // and bit 2 makes usbDevice default to null.
      @Suppress("UNCHECKED_CAST") return localConstructor.newInstance(
        deviceType,
        bleDevice,
        usbDevice,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceWrapper?) {
    // A null wrapper is rejected here. Callers that need nulls must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceType")
    intAdapter.toJson(writer, value_.deviceType)
    writer.name("bleDevice")
    nullableBleDeviceAdapter.toJson(writer, value_.bleDevice)
    writer.name("usbDevice")
    nullableUSBDeviceInfoAdapter.toJson(writer, value_.usbDevice)
    writer.endObject()
  }
}
