package cn.ixdalia.pianist.midi.io.ble;

import java.io.ByteArrayOutputStream;

import cn.ixdalia.pianist.midi.io.ble.listener.OnMidiInputEventListener;

/**
 * Reads BLE-MIDI packets (the MIDI over Bluetooth LE format) into MIDI events for a listener.
 * <p>
 * A packet starts with a header byte (bit 7 set, low 6 bits the high part of a 13-bit
 * millisecond timestamp). Each message follows a timestamp byte (bit 7 set, low 7 bits the low
 * part of the timestamp), so the first byte with bit 7 set at a message boundary is a timestamp
 * and the next one is a status byte. Data bytes without a status byte, with or without a timestamp
 * in front, reuse the running status of the last channel message. System exclusive may span
 * packets; inside it a byte with bit 7 set is a timestamp followed by F7 (end) or a real-time
 * message. Control changes 99/98 (NRPN) and 101/100 (RPN) select a parameter that data entry
 * (6, 38) then sets.
 */
public class BleMidiParser {
    private static final int RPN_NONE = 0;
    private static final int RPN = 1;
    private static final int NRPN = 2;

    private OnMidiInputEventListener listener;

    /** Status of the message being read, 0 when none (no running status). */
    private int status;
    private final int[] data = new int[2];
    private int dataCount;
    /** Whether the previous byte was a timestamp, so a byte with bit 7 set is a status byte. */
    private boolean afterTimestamp;
    /** Bytes of an unfinished system exclusive message, or null outside one. */
    private ByteArrayOutputStream sysex;

    private final int[] parameterKind = new int[16];
    private final int[] parameterMsb = new int[16];
    private final int[] parameterLsb = new int[16];
    private final int[] valueMsb = new int[16];
    private final int[] valueLsb = new int[16];

    public void setMidiInputEventListener(OnMidiInputEventListener listener) {
        this.listener = listener;
    }

    public void parse(byte[] packet) {
        // A packet needs its header (bit 7 set, bit 6 clear) and at least one byte after it.
        if (packet == null || packet.length < 2 || (packet[0] & 0xC0) != 0x80) {
            return;
        }
        afterTimestamp = false;
        for (int i = 1; i < packet.length; i++) {
            int b = packet[i] & 0xFF;
            if (sysex != null) {
                if (b < 0x80) {
                    sysex.write(b);
                    continue;
                }
                // A timestamp inside system exclusive: F7 ends it, a real-time message may come
                // between; anything else abandons it and is read as a new message.
                if (i + 1 < packet.length) {
                    int next = packet[i + 1] & 0xFF;
                    if (next == 0xF7) {
                        sysex.write(0xF7);
                        byte[] message = sysex.toByteArray();
                        sysex = null;
                        i++;
                        if (listener != null) {
                            listener.onMidiSystemExclusive(message);
                        }
                        continue;
                    }
                    if (next >= 0xF8) {
                        realTime(next);
                        i++;
                        continue;
                    }
                }
                sysex = null;
            }
            if (b >= 0x80) {
                if (!afterTimestamp) {
                    afterTimestamp = true;
                    dataCount = 0;
                } else {
                    afterTimestamp = false;
                    statusByte(b);
                }
            } else {
                afterTimestamp = false;
                dataByte(b);
            }
        }
    }

    private void statusByte(int b) {
        if (b >= 0xF8) {
            realTime(b);
            return;
        }
        dataCount = 0;
        if (b == 0xF0) {
            status = 0;
            sysex = new ByteArrayOutputStream();
            sysex.write(0xF0);
            return;
        }
        if (b == 0xF6) {
            status = 0;
            if (listener != null) {
                listener.onMidiTuneRequest();
            }
            return;
        }
        // F7 outside system exclusive and the undefined F4, F5 carry nothing.
        status = (b == 0xF7 || b == 0xF4 || b == 0xF5) ? 0 : b;
    }

    private void dataByte(int d) {
        if (status == 0) {
            return;
        }
        data[dataCount++] = d;
        if (dataCount < dataLength(status)) {
            return;
        }
        dataCount = 0;
        int s = status;
        // System common messages leave no running status behind.
        if (s >= 0xF0) {
            status = 0;
        }
        dispatch(s, data[0], data[1]);
    }

    private static int dataLength(int status) {
        switch (status & 0xF0) {
            case 0xC0:
            case 0xD0:
                return 1;
            case 0xF0:
                return status == 0xF2 ? 2 : 1;
            default:
                return 2;
        }
    }

    private void dispatch(int s, int d0, int d1) {
        if (listener == null) {
            return;
        }
        int channel = s & 0x0F;
        switch (s & 0xF0) {
            case 0x80:
                listener.onMidiNoteOff(channel, d0, d1);
                break;
            case 0x90:
                listener.onMidiNoteOn(channel, d0, d1);
                break;
            case 0xA0:
                listener.onMidiPolyphonicAftertouch(channel, d0, d1);
                break;
            case 0xB0:
                listener.onMidiControlChange(channel, d0, d1);
                controlChange(channel, d0, d1);
                break;
            case 0xC0:
                listener.onMidiProgramChange(channel, d0);
                break;
            case 0xD0:
                listener.onMidiChannelAftertouch(channel, d0);
                break;
            case 0xE0:
                listener.onMidiPitchWheel(channel, d0 | (d1 << 7));
                break;
            default:
                if (s == 0xF1) {
                    listener.onMidiTimeCodeQuarterFrame(d0);
                } else if (s == 0xF2) {
                    listener.onMidiSongPositionPointer(d0 | (d1 << 7));
                } else if (s == 0xF3) {
                    listener.onMidiSongSelect(d0);
                }
                break;
        }
    }

    private void controlChange(int channel, int controller, int value) {
        switch (controller) {
            case 101:
                select(channel, RPN, value, -1);
                break;
            case 100:
                select(channel, RPN, -1, value);
                break;
            case 99:
                select(channel, NRPN, value, -1);
                break;
            case 98:
                select(channel, NRPN, -1, value);
                break;
            case 6:
            case 38:
                if (controller == 6) {
                    valueMsb[channel] = value;
                } else {
                    valueLsb[channel] = value;
                }
                int kind = parameterKind[channel];
                if (kind == RPN_NONE) {
                    return;
                }
                int parameter = (parameterMsb[channel] << 7) | parameterLsb[channel];
                int v = (valueMsb[channel] << 7) | valueLsb[channel];
                if (kind == RPN) {
                    listener.onRPNMessage(channel, parameter, v);
                } else {
                    listener.onNRPNMessage(channel, parameter, v);
                }
                break;
            default:
                break;
        }
    }

    private void select(int channel, int kind, int msb, int lsb) {
        if (parameterKind[channel] != kind) {
            parameterMsb[channel] = 0;
            parameterLsb[channel] = 0;
        }
        parameterKind[channel] = kind;
        if (msb >= 0) {
            parameterMsb[channel] = msb;
        }
        if (lsb >= 0) {
            parameterLsb[channel] = lsb;
        }
        valueMsb[channel] = 0;
        valueLsb[channel] = 0;
        // RPN 127/127 is the null parameter: data entry is ignored until another is chosen.
        if (kind == RPN && parameterMsb[channel] == 127 && parameterLsb[channel] == 127) {
            parameterKind[channel] = RPN_NONE;
        }
    }

    private void realTime(int b) {
        if (listener == null) {
            return;
        }
        switch (b) {
            case 0xF8:
                listener.onMidiTimingClock();
                break;
            case 0xFA:
                listener.onMidiStart();
                break;
            case 0xFB:
                listener.onMidiContinue();
                break;
            case 0xFC:
                listener.onMidiStop();
                break;
            case 0xFE:
                listener.onMidiActiveSensing();
                break;
            case 0xFF:
                listener.onMidiReset();
                break;
            default:
                break;
        }
    }
}
