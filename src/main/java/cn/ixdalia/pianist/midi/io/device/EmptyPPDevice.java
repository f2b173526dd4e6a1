/*
 * A PPDevice whose send, program, open and close methods do nothing, while note on and off are
 * played through SoundFontManager's phone synthesis. deviceInfo reports a not-connected device,
 * and resetAll adds a synth reset after the parent reset. Whether a note sounds depends on
 * DeviceManager's connected-sound and connected states, the "audition" preference and
 * PPDeviceHolder's phone-sound setting.
 */
package cn.ixdalia.pianist.midi.io.device;

import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.ixdalia.pianist.midi.entity.PlayHand;

import app.log.PreferenceStore;

import app.tone.SoundFontManager;

public final class EmptyPPDevice extends PPDevice {

    public void open(AssetManager assetManager) {
    }

    @Override
    public void close() {
    }

    @Override
    public Bundle deviceInfo() {

        Bundle bundle = new Bundle();
        // This is the only key set, and it is always false.
        bundle.putBoolean("connected", false);

        return bundle;
    }

    @Override
    public void sendMidiMessage(int byte1, int byte2, int byte3) {
    }

    @Override
    public void sendMidiMessage(int byte1, int byte2) {
    }

    @Override
    public void sendMidiCommand(@NonNull byte[] data, String tag) {
    }

    @Override
    public void sendMidiSystemExclusive(@NonNull byte[] data) {
    }

    @Override
    public void resetAll() {
        // The parent reset runs first, then the phone synthesizers are reset.
        super.resetAll();

        SoundFontManager.INSTANCE.resetSynths();
    }

    @Override
    public void chooseProgram(int program) {
    }

    @Override
    public void sendNoteOn(final byte note, final byte velocity, byte channel) {
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        boolean isConnectedSound = deviceManager.isDeviceConnectedSound();
        boolean isAudition = (boolean) PreferenceStore.getInstance().get("audition", false);
        // With a sound-capable device connected, local sound plays only when audition is on and
        // the device manager reports no device connected. Otherwise it plays when phone sound is
        // on or no device is connected. The channel is ignored and the right-hand voice is always
        // used.
        if (isConnectedSound) {
            if (isAudition && !deviceManager.isDeviceConnected()) {
                SoundFontManager.INSTANCE.noteOn(note, velocity, PlayHand.right);
            }
        } else {
            if (PPDeviceHolder.INSTANCE.getPhoneSound() || !deviceManager.isDeviceConnected()) {
                SoundFontManager.INSTANCE.noteOn(note, velocity, PlayHand.right);
            }
        }
    }

    @Override
    public void sendNoteOff(final byte note, byte channel) {
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        boolean isConnectedSound = deviceManager.isDeviceConnectedSound();
        boolean isAudition = (boolean) PreferenceStore.getInstance().get("audition", false);
        // Uses the same gate as sendNoteOn, so a note started here is stopped under the same
        // conditions.
        if (isConnectedSound) {
            if (isAudition && !deviceManager.isDeviceConnected()) {
                SoundFontManager.INSTANCE.noteOff(note, PlayHand.right);
            }
        } else {
            if (PPDeviceHolder.INSTANCE.getPhoneSound() || !deviceManager.isDeviceConnected()) {
                SoundFontManager.INSTANCE.noteOff(note, PlayHand.right);
            }
        }
    }

    public void sendNoteOn(final byte note, final byte velocity, PlayHand hand) {
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        boolean isConnectedSound = deviceManager.isDeviceConnectedSound();
        PreferenceStore.getInstance().get("audition", false);
        if (isConnectedSound) {
            // Unlike the channel overloads, audition is not checked here, and the caller's hand
            // selects the voice.
            if (!deviceManager.isDeviceConnected()) {
                SoundFontManager.INSTANCE.noteOn(note, velocity, hand);
            }
        } else {
            if (PPDeviceHolder.INSTANCE.getPhoneSound() || !deviceManager.isDeviceConnected()) {
                SoundFontManager.INSTANCE.noteOn(note, velocity, hand);
            }
        }
    }

    public void sendNoteOff(final byte note, PlayHand hand) {
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        boolean isConnectedSound = deviceManager.isDeviceConnectedSound();
        PreferenceStore.getInstance().get("audition", false);
        // Mirrors the gate in sendNoteOn(byte, byte, PlayHand), so notes started there are
        // released the same way.
        if (isConnectedSound) {
            if (!deviceManager.isDeviceConnected()) {
                SoundFontManager.INSTANCE.noteOff(note, hand);
            }
        } else {
            if (PPDeviceHolder.INSTANCE.getPhoneSound() || !deviceManager.isDeviceConnected()) {
                SoundFontManager.INSTANCE.noteOff(note, hand);
            }
        }
    }
}
