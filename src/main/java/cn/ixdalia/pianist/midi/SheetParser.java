/*
 * Turns an encoded sheet, given as base64 or a file, into a time-ordered MidiSequence. decode()
 * undoes a zigzag (rail-fence) transposition of the payload, whose row count is stored in the last
 * byte. parse() then reads fixed-layout records into MidiEvents and a tempo table, and records
 * where each chord ends. After reading, it converts ticks to times with calcTimestamp and sorts by
 * tick. parseFromEvents builds a note-only sequence from editor events and a caller-supplied tempo
 * table. The static tempoTick set through setTempoTick overrides the starting tempo of every later
 * timestamp calculation, so it must be set before parsing.
 */
package cn.ixdalia.pianist.midi;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.ixdalia.pianist.midi.entity.MIDINoteMessage;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.pojo.EditSheetEvent;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SheetParser {

    private static final String TAG = "SheetParser";

    /**
     * One tempo change: the tick where it applies and the tempo value. calcTimestamp walks a list
     * of these in order, so it expects them sorted by tick.
     */
    public static final class TempoTick {
        public int tick;
        public long tempo;
    }

    /**
     * Uses a time signature of 4 and a start time of 0. Malformed base64 makes Base64.decode throw
     * IllegalArgumentException rather than return null.
     */
    public static MidiSequence parseFromBase64(String base64, int timebase) {
        return parse(Base64.decode(base64, Base64.DEFAULT), timebase);
    }

    public static MidiSequence parse(String filepath, int timebase) {
        return parse(SheetParser.readBinary(filepath), timebase);
    }

    public static MidiSequence parseFromBase64(String base64, int timebase, int timesignNumber) {
        return parse(Base64.decode(base64, Base64.DEFAULT), timebase, timesignNumber, 0);
    }

    /**
     * startTime is added to every event timestamp and chord end time, so the sequence can be
     * placed after earlier material.
     */
    public static MidiSequence parseFromBase64(String rawBytes, int timebase, int timeSignatureNumber, long startTime) {
        return parse(Base64.decode(rawBytes, Base64.DEFAULT), timebase, timeSignatureNumber, startTime);
    }

    /**
     * Reads the whole file into a buffer sized from its length. It returns null if the file cannot
     * be opened or read, and parse then returns null too.
     */
    public static byte[] readBinary(String filepath) {
        File file = new File(filepath);
        int bytes = (int) file.length();
        byte[] b = new byte[bytes];
        try {
            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
            inputStream.read(b, 0, b.length);
            inputStream.close();
            return b;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static MidiSequence parse(byte[] data, int timebase) {
        return parse(data, timebase, 4, 0);
    }

    /**
     * Returns null when the input is null, when decode rejects it, or when no records are read
     * before the end marker.
     */
    private static MidiSequence parse(byte[] data, int timebase, int timesignNumber, long startTime) {
        if (data == null) {
            return null;
        }
        data = decode(data);
        if (data == null) {
            return null;
        }
        BytesTraverse traverse = new BytesTraverse(data);
        List<MidiEvent> midiEvents = new ArrayList<>();
        List<TempoTick> tempoTable = new ArrayList<>();
        int startParsing = 0;   // 上一个和弦的结束tick
        int largestTick = 0;
        int chordInd = -1;      // 当前和弦所在midi event列表的index
        long previousDuration = 0; // 当前音符的delay
        while (traverse.hasMore()) {
            // Each record starts with one byte. A value of 0 is a tempo record, 1 is a four-byte
            // flag record, and 2 to 119 is a note pitch. A value of 120 or more, or a negative
            // value, ends the stream. Every record then holds a three-byte tick.
            int data1 = traverse.readByte();
            if (data1 >= 120 || data1 < 0) {
                // 没有更多的note数据，最新的和弦结束tick：当前tick + delay
                if (chordInd >= 0) {
                    midiEvents.get(chordInd).nextEndTick = largestTick + (int) previousDuration;
                }
                break;
            }

            int tick = (int) traverse.readBytes(3); // 每个和弦事件的时间戳
            // A chord opens at the first event whose tick reaches the end of the previous chord.
            // Events earlier than that, while no chord is open, do not open one.
            if (tick >= startParsing && chordInd < 0) {
                // 标记和弦第一个note在列表中的位置
                chordInd = midiEvents.size();
            }

            if (tick > largestTick) {
                largestTick = tick;
            }

            MidiEvent midiEvent = new MidiEvent();
            midiEvent.tick = tick;

            if (data1 == 0) {
                // 拍子事件，对应tempo的改变
                midiEvent.eventType = 2;
                TempoTick tempoTick = new TempoTick();
                tempoTick.tick = tick;
                // The tempo is also kept as an event of type 2, so it appears in the sorted
                // sequence at its tick.
                tempoTick.tempo = traverse.readBytes(4);
                tempoTable.add(tempoTick);
                midiEvents.add(midiEvent);
            } else if (data1 == 1) {
                // The four-byte value selects event type 3 when positive, otherwise 4; no note
                // message is attached.
                midiEvent.eventType = traverse.readBytes(4) > 0 ? 3 : 4;
                midiEvents.add(midiEvent);
            } else {
                midiEvent.eventType = 1; // note类型事件
                MIDINoteMessage message = new MIDINoteMessage();
                message.note = (byte) data1;
                message.velocity = (byte) traverse.readByte(); // 按键力度
                message.releaseVelocity = (byte) traverse.readByte(); // 放开力度
                // Kept outside the loop so the end marker can close the last open chord with this
                // duration.
                previousDuration = traverse.readBytes(2); // 持续时间
                midiEvent.noteMessage = message;
                midiEvent.durationTick = (int) previousDuration;
                midiEvents.add(midiEvent);
                // Example: notes at tick 0 with duration 480, the second with logicEnd() > 0. The
                // chord's first event gets nextEndTick 480, and startParsing becomes 480, so a
                // note at tick 480 opens the next chord.
                if (message.logicEnd() > 0 && chordInd >= 0) {
                    // 属于一个和弦的最后一个逻辑note，即下一个note是另一个和弦的第一个note。此时可以更新这个和弦的结束tick
                    startParsing = midiEvents.get(chordInd).nextEndTick = tick + (int) previousDuration;
                    chordInd = -1;
                }
            }
        }

        if (midiEvents.size() > 0) {
            // 先将每个midi event的tick转换为时间戳
            for (MidiEvent midiEvent : midiEvents) {
                // Ticks become times only after the whole tempo table is read, so tempo changes
                // anywhere in the stream affect every event.
                midiEvent.timestamp = startTime + calcTimestamp(tempoTable, timebase, midiEvent.tick);
                if (midiEvent.nextEndTick > 0) {
                    midiEvent.nextEndTime = startTime + calcTimestamp(tempoTable, timebase, midiEvent.nextEndTick);
                }
                if (midiEvent.noteMessage != null) {
                    // startTime cancels out here, so duration is the time span from the note's
                    // tick to tick + durationTick under the tempo map.
                    midiEvent.noteMessage.duration = startTime + calcTimestamp(tempoTable, timebase, midiEvent.tick + midiEvent.durationTick) - midiEvent.timestamp;
                }
            }
            // 按tick重新排序
            Collections.sort(midiEvents, (a, b) -> a.tick - b.tick);
            CopyOnWriteArrayList<MidiEvent> list = new CopyOnWriteArrayList<>(midiEvents);
            MidiSequence sequence = new MidiSequence(list);
            sequence.setTimebase(timebase);
            // A non-positive time signature falls back to 4.
            sequence.setTimeSignatureNumber(timesignNumber > 0 ? timesignNumber : 4);
            return sequence;
        }
        return null;
    }

    /**
     * The last byte is the row count R, and it must be at least 3. Each payload index sits in a
     * zigzag row: r = index % (2R - 2), and the row is r when r < R, else 2R - 2 - r. The encoded
     * bytes list row 0, then each middle row, then row R-1. Middle rows hold two slots per period,
     * one on the down stroke and one on the up stroke.
     */
    private static byte[] decode(byte[] origin) {
        final int count = origin.length - 1;
        if (count < 0) {
            return null;
        }
        final int rowNumber = origin[count]; // 解码矩阵阶数
        if (rowNumber <= 2) {
            return null;
        }
        byte[] data = new byte[count];
        final int period = (rowNumber - 1) * 2;
        // Example with R = 3 and 7 payload bytes: period is 4, period2 is 2, and colNumber is 2.
        // The row lengths work out to 2, 3 and 2, matching original indices {0,4}, {1,3,5} and
        // {2,6}.
        final int period2 = (count - 1) % period;
        int expectedRowInMatrix = period2 >= rowNumber ? period - period2 : period2;
        int colNumber = count / period + (count % period > 0 ? 1 : 0);
        List<Integer> colInMatrix = new ArrayList<>();
        for (int ind = 0; ind < rowNumber; ++ind) {
            int colNumberI;
            if (ind == rowNumber - 1) {
                colNumberI = period2 < rowNumber - 1 ? colNumber - 1 : colNumber;
            } else if (ind > 0) {
                colNumberI = colNumber + colNumber;
                if (period2 >= rowNumber) {
                    if (ind < expectedRowInMatrix) {
                        colNumberI -= 1;
                    }
                } else {
                    colNumberI -= 1;
                    if (ind > expectedRowInMatrix) {
                        colNumberI -= 1;
                    }
                }
            } else {
                colNumberI = colNumber;
            }
            colInMatrix.add(colNumberI);
        }

        // For each encoded byte, the loop finds its row by subtracting row lengths in turn, then
        // maps its column back to an original index.
        for (int indData = 0; indData < count; ++indData) {
            int bigRow = 0;
            int indStart = 0;
            for (Integer colNumberI : colInMatrix) {
                if (indData >= colNumberI + indStart) {
                    indStart += colNumberI;
                    ++bigRow;
                } else {
                    int col = indData - indStart;
                    int line = bigRow;
                    if (line > 0 && line < rowNumber - 1) {
                        if (col % 2 == 1) {
                            line = period - line;
                        }
                        col /= 2;
                    }
                    // Example (R = 3): encoded index 3 is row 1, column 1. Odd, so line = 4 - 1 =
                    // 3 and col = 0, giving index 3. Encoded index 4 is row 1, column 2, giving 1
                    // * 4 + 1 = 5.
                    int ind1d = col * period + line;
                    data[ind1d] = origin[indData];
                    break;
                }
            }
        }
        return data;
    }

    /**
     * Static and shared by all parsing. Any positive value replaces the starting tempo in every
     * later calcTimestamp call until it is reset to 0.
     */
    public static void setTempoTick(long tick) {
        SheetParser.tempoTick = tick;
    }

    private static long tempoTick = 0;


    public static void setAccompanyMidiEventData(List<MidiEvent> midiEventList) {
        SheetParser.accompanyMidiEventList = midiEventList;
    }
    private static List<MidiEvent> accompanyMidiEventList;

    //根据tick计算时间戳
    private static long calcTimestamp(List<TempoTick> tempoTable, int timebase, int tick) {
        // Sums each tick span times its tempo, divided by timebase * 1000, with the result
        // truncated at each span. If there is no tempo table and no override, the tempo stays 0
        // and every result is 0.
        int lastTick = 0;
        long tempo = 0;
        long microsecondTime = 0;       // 当前时间戳
        final int size = tempoTable.size();
        boolean end = false;

        // With an override, the span before the first table entry uses it instead of that entry's
        // tempo.
        if (tempoTick > 0) {
            tempo = tempoTick;
        }

        for (int i = 0; i < size; ++i) {
            // This local shadows the static tempoTick field within the loop.
            TempoTick tempoTick = tempoTable.get(i);
            if (tempo == 0) {
                tempo = tempoTick.tempo;
            }
            if (tempoTick.tick >= tick) {
                microsecondTime += (long) ((double) ((tick - lastTick) * tempo) / (timebase * 1000));
                end = true;
                break;
            } else {
                // Example: table {0: 500000, 960: 250000}, timebase 480, tick 1440. The span 0 to
                // 960 adds 1000, and the tempo switches to 250000.
                microsecondTime += (long) ((double) ((tempoTick.tick - lastTick) * tempo) / (timebase * 1000));
                tempo = tempoTick.tempo;
                lastTick = tempoTick.tick;
            }
        }

        if (!end) {
            // Ticks past the last tempo change use the last tempo. In the example, 480 * 250000 /
            // 480000 adds 250, for a total of 1250.
            microsecondTime += (long) ((double) ((tick - lastTick) * tempo) / (timebase * 1000));
        }
        return microsecondTime;
    }


    /**
     * Builds only note events of type 1, with no start offset and no chord end times. Unlike
     * parse, it sets neither timebase nor time signature on the sequence.
     */
    public static MidiSequence parseFromEvents(@NonNull List<EditSheetEvent> events, int timeBase, List<TempoTick> tempoTable) {
        if (events.isEmpty()) {
            return null;
        }
        List<MidiEvent> midiEvents = new ArrayList<>();
        for (EditSheetEvent event : events) {
            MidiEvent midiEvent = new MidiEvent();
            midiEvent.eventId = event.getEventId();
            midiEvent.tick = event.getTick();
            midiEvent.timestamp = calcTimestamp(tempoTable, timeBase, midiEvent.tick);
            midiEvent.eventType = 1;
            midiEvent.durationTick = event.getDuration();
            MIDINoteMessage message = new MIDINoteMessage();
            message.note = (byte) event.getNote();
            message.velocity = (byte) event.getVelocity();
            if (event.getEf() > 0) {
                message.releaseVelocity2 = (byte) event.getEf();
            } else {
                message.releaseVelocity2 = 0;
            }
            // The release velocity is fixed at 6, while releaseVelocity2 carries the event's ef
            // value when positive and 0 otherwise.
            message.releaseVelocity = 6;
            message.duration = calcTimestamp(tempoTable, timeBase, midiEvent.tick + midiEvent.durationTick) - midiEvent.timestamp;
            midiEvent.noteMessage = message;
            midiEvents.add(midiEvent);
        }
        Collections.sort(midiEvents, (a, b) -> a.tick - b.tick);
        return new MidiSequence(new CopyOnWriteArrayList<>(midiEvents));
    }

    /**
     * Reads the stream to its end in 16384-byte chunks. Any exception is logged and yields null.
     */
    private static byte[] readBytes(InputStream inputStream) {
        int bufferSize = 16384; // 缓冲区大小
        byte[] buffer = new byte[bufferSize]; // 读取缓冲区
        try {
            int length = 0;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bufferSize); // 定义一个字节输出流对象
            while (length != -1) { // 循环读取数据到缓冲区，再拷贝到字节输出流中
                length = inputStream.read(buffer);
                if (length > 0) {
                    outputStream.write(buffer, 0, length); // 将数据从缓冲区拷贝到字节输出流中
                }
            }
            return outputStream.toByteArray();
        } catch (Exception ex) {
            Log.d("SheetParser", ex.getMessage());
        }
        return null;
    }

}
