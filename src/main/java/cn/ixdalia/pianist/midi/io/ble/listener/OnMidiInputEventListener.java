package cn.ixdalia.pianist.midi.io.ble.listener;

import androidx.annotation.NonNull;

/**
 * A listener for MIDI messages.
 */
public interface OnMidiInputEventListener
{
    /** Called when a note-on message has been received on this channel. */
    void onMidiNoteOn(int channel, int note, int velocity);
    /** Called when a note-off message has been received on this channel. */
    void onMidiNoteOff(int channel, int note, int velocity);
    /** Called when a poly pressure message has been received on this channel. */
    void onMidiPolyphonicAftertouch(int channel, int note, int pressure);
    /** Called when a program change has been received on this channel. */
    void onMidiProgramChange(int channel, int program);
    /** Called when a control change has been received on this channel. */
    void onMidiControlChange(int channel, int controller, int value);
    /** Called when a pitch wheel message has been received on this channel. */
    void onMidiPitchWheel(int channel, int pitch);
    /** Called when a channel pressure message has been received on this channel. */
    void onMidiChannelAftertouch(int channel, int pressure);

    /** Called when a system exclusive message has been received. */
    void onMidiSystemExclusive(@NonNull byte[] data);
    /** Called when a song-select message has been received. */
    void onMidiSongSelect(int song);
    /** Called when a song position pointer message has been received. */
    void onMidiSongPositionPointer(int position);
    /** Called when a tune request message has been received. */
    void onMidiTuneRequest();
    /** Called when a timing clock message has been received. */
    void onMidiTimingClock();
    /** Called when a time code quarter frame message has been received. */
    void onMidiTimeCodeQuarterFrame(int timing);

    /** Called when a start message has been received. */
    void onMidiStart();
    /** Called when a continue message has been received. */
    void onMidiContinue();
    /** Called when a stop message has been received. */
    void onMidiStop();

    /** Called when an active sensing message has been received. */
    void onMidiActiveSensing();

    /** Called when a reset message has been received. */
    void onMidiReset();


    /**
     * Called when a Registered Parameter Number message has been received on this channel.
     * parameterType identifies the parameter, and value carries its setting. In standard MIDI
     * these messages are carried by control changes.
     */
    void onRPNMessage(int channel, int parameterType, int value);
    /**
     * Called when a Non-Registered Parameter Number message has been received on this channel. It
     * has the same arguments as onRPNMessage, but the parameter numbers are defined by the
     * instrument.
     */
    void onNRPNMessage(int channel, int parameterType, int value);

}
