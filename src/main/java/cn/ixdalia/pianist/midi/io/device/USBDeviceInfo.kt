/*
 * One USB MIDI interface found by a scan; deviceKey and interfaceIndex locate it again for
 * connecting, and it can be sent as JSON or a Parcelable.
 */
package cn.ixdalia.pianist.midi.io.device

import android.annotation.SuppressLint
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@SuppressLint("ParcelCreator")
@Parcelize
data class USBDeviceInfo(
        var name: String?,
        var manufacture: String?,
        var deviceKey: String,
        var endpointNumber: Int = 0,
        var interfaceIndex: Int = 0
) : Parcelable
