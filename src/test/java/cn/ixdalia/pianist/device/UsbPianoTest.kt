/*
 * Walks a USB MIDI keyboard from plug-in to played notes. usbKeyboard builds the device, and the
 * shadow UsbManager reports it as attached without permission. The connect screen lists it, and a
 * tap on its connect button makes the app register a permission PendingIntent, which the test
 * fires with a grant. Once connected, the test reaches into the device's input port by reflection,
 * waits until the port has a read request, and pushes raw USB-MIDI packets into the shadow
 * connection. It then checks that a Recorder added to PPDeviceHolder sees the notes in order. The
 * permission broadcast exists only after the tap, and data is written only once the request
 * exists.
 */
package cn.ixdalia.pianist.device

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.DeviceConnectActivity
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.midi.io.usb.device.UsbDeviceGrantedReceiver
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.Recorder
import cn.ixdalia.pianist.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.getField
import startup.AppInitializer

/** Over USB, the connect screen lists the plugged-in MIDI piano, a tap asks for access, and once it is granted the keys reach the player. */
@RunWith(RobolectricTestRunner::class)
class UsbPianoTest {
    @get:Rule
    val backend = Backend()

    /** A class-compliant USB MIDI keyboard: audio control on interface 0, MIDI streaming (bulk in 0x81, out 0x01) on interface 1. */
    private fun usbKeyboard(): UsbDevice {
        // Endpoint type 2 is bulk, and the 64-byte maximum packet size matches the 64-byte
        // transfer written later.
        val midi = UsbInterface(1, 0, "MIDI", 1, 3, 0).apply { setEndpoints(arrayOf(UsbEndpoint(0x81, 2, 64, 0), UsbEndpoint(0x01, 2, 64, 0))) }
        // The MIDI streaming interface comes second, after an audio control interface that has no
        // endpoints.
        val config = UsbConfiguration(1, "", 0x80, 50).apply { setInterfaces(arrayOf(UsbInterface(0, 0, "", 1, 1, 0), midi)) }
        // "Digital Piano" is the product name the list row shows. The serial reader stub answers
        // "1" for any package.
        return UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "Maker", "Digital Piano", "1.0",
            arrayOf(config), "1", false, false, true, false, false).build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "1" })
    }

    @Test
    fun pluggedPianoConnectsAndItsKeysReachThePlayer() {
        AppInitializer.initialize()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val keyboard = usbKeyboard()
        // The false means the app holds no permission for the device, so connecting has to go
        // through the permission request.
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(keyboard, false)
        val screen = Robolectric.buildActivity(DeviceConnectActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.device_rv)
        // The list fills asynchronously, so the test waits for its first row.
        idleUntil { list.adapter!!.itemCount > 0 }
        // The layout binds view holders; without it, findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Digital Piano", row.findViewById<TextView>(R.id.device_name_tv).text.toString())

        // The tap makes the app ask for access. With FLAG_NO_CREATE, getBroadcast returns only a
        // PendingIntent the app already made, so calling it before the tap would give null.
        // Sending that intent with EXTRA_PERMISSION_GRANTED set to true plays the user's approval.
        row.findViewById<View>(R.id.connect_tv).performClick()
        // The system's answer to the app's permission request: the user allowed access.
        PendingIntent.getBroadcast(app, 0, Intent(UsbDeviceGrantedReceiver.ACTION_USB_PERMISSION_GRANTED).setPackage(app.packageName), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
            .send(app, 0, Intent().putExtra(UsbManager.EXTRA_DEVICE, keyboard).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
        idleUntil { DeviceManager.isDeviceConnected() }
        assertTrue(DeviceManager.isDeviceConnected())
        // The connect screen finishes once the device is connected.
        assertTrue(screen.isFinishing)

        val recorder = Recorder()
        PPDeviceHolder.addMidiMessageReceiver(recorder)
        // getField reads private fields by name, so renaming inputPort, request or connection
        // breaks this test.
        val port = getField<Any>(DeviceManager.getConnectingDevice(), "inputPort")
        // The port's read request is created after the connection is made, and the data is written
        // only once it exists.
        idleUntil { getField<Any?>(port, "request") != null }
        // USB-MIDI event packets: note on 60, note on 64, note on 60 at velocity 0 (an off), in one 64-byte transfer.
        shadowOf(getField<UsbDeviceConnection>(port, "connection")).writeIncomingData(byteArrayOf(9, 0x90.toByte(), 60, 100, 9, 0x90.toByte(), 64, 90, 9, 0x90.toByte(), 60, 0).copyOf(64))
        // The third packet is a note-on at velocity 0, which the recorder reports as "off 60".
        idleUntil { recorder.notes.size >= 3 }
        assertEquals(listOf("on 60 100", "on 64 90", "off 60"), recorder.notes)

        DeviceManager.disconnect()
        // Draining the main looper lets the disconnect finish before the check below.
        shadowOf(getMainLooper()).idle()
        assertFalse(DeviceManager.isDeviceConnected())
    }
}
