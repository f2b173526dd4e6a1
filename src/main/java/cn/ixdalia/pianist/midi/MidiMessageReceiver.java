package cn.ixdalia.pianist.midi;

/**
 * Receives note input from a connected piano, the phone keyboard or sound recognition.
 * PPDeviceHolder fans these out to its registered receivers. The *new variants carry notes found
 * by sound recognition.
 */
public interface MidiMessageReceiver {
    void receiveLog(String log);

    void receiveNoteOn(byte note, byte velocity, byte channel);

    void receiveNoteOff(byte note, byte channel);

    void receiveNoteOnnew(byte note, byte velocity, byte channel);

    void receiveNoteOffnew(byte note, byte channel);
}
