package app.practice;

import android.os.SystemClock;
import android.util.Base64;

import cn.ixdalia.pianist.midi.io.device.DeviceManager;
import cn.ixdalia.pianist.pp.entity.PracticeConfig;
import cn.ixdalia.pianist.pp.entity.PracticePhase;
import cn.ixdalia.pianist.pp.entity.PracticeResult;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Random;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class PracticeRecorder {
    /**
     * Set by the first successful encodeRecord; after that, encodeRecord returns null.
     */
    public boolean encoded;
    /**
     * Holds every binary record in write order; append ignores any write exception.
     */
    public ByteArrayOutputStream buffer;
    /**
     * Zero means the header has not been written yet; after writeHeader it holds the uptime at
     * which the session started.
     */
    public long startTime;
    /**
     * JSON event list that starts with a synthetic "begin" entry; recordNote, recordPause and
     * recordResume add to it.
     */
    public JsonArray events;
    /**
     * Filled with the session fields only in rhythm mode, but writeResult adds result_* keys
     * whenever this is non-null, which the constructor always ensures.
     */
    public JsonObject resultJson;
    public int sheetId;
    public PracticePhase phase;
    public int startTick;
    public int endTick;
    public PracticeConfig config;
    // 是否为节奏练习模式录制
    public boolean rhythmMode;
    // 是否为不中断跟弹录制
    public boolean rhythmNoPause;

    /**
     * Must run before the first write, because writeHeader reads rhythmMode once, when it decides
     * whether to fill resultJson.
     */
    public void setRhythmMode(boolean rhythmMode, boolean rhythmNoPause) {
        this.rhythmMode = rhythmMode;
        this.rhythmNoPause = rhythmNoPause;
    }

    /**
     * Codes 32 to 54 and 79 tag argument records. They stay apart from the event codes at 80 and
     * above, so the first byte of a record tells the two kinds apart, and every code is below 128,
     * so the byte cast stays positive.
     */
    public enum ArgumentType {
        sheetId(32),
        /**
         * 这次播放的起始拍
         */
        planStart(33),
        /**
         * 这次播放的结束拍
         */
        planEnd(34),
        /**
         * 这次播放时，所在单元的起始拍
         */
        unitStart(35),
        /**
         * 这次播放时，所在单元的结束拍
         */
        unitEnd(36),
        unitLevel(37),
        /**
         * 决定这次播放的总体模式
         */
        phase(38),
        /**
         * 等待模式/非等待模式
         */
        mode(39),
        hand(40),
        /**
         * 速度乘以100后取整
         */
        speed(41),
        lightHint(42),
        metronome(43),
        /**
         * 显示跟弹提示是否开启
         */
        showHitNote(44),
        localNotePlay(45),
        /**
         * 是否是分段播放
         */
        isPartial(46),
        /**
         * 当前播放是否是“纠错播放”
         */
        isCorrection(47),
        /**
         * 要求自动等待，成功后继续
         */
        needResponse(48),
        manualGoBack(49),
        /**
         * 1安卓
         */
        platform(50),

        /**
         * 跟错无效帧因子
         */
        nonsenseFactor(51),

        /**
         * 弹琴方案ID
         */
        configId(52),

        /**
         * 弹琴方案版本号
         */
        configVersion(53),

        /**
         * 是否屏蔽跟弹
         */
        blockKeyboard(54),

        /**
         * 练习结果的统计，共计18字节
         */
        playResult(79);

        public final int code;

        ArgumentType(int code) {
            this.code = code;
        }

        public static int getCode(ArgumentType type) {
            return type.code;
        }

        /**
         * Lists all 24 constants, in a grouping order rather than code order.
         */
        public static ArgumentType[] allValues() {
            return new ArgumentType[]{
                    sheetId, planStart, planEnd,
                    unitStart, unitEnd, unitLevel,
                    phase, mode, hand, speed,
                    lightHint, metronome, showHitNote,
                    localNotePlay,
                    isPartial, isCorrection, needResponse,

                    manualGoBack,
                    platform,
                    nonsenseFactor,
                    configId, configVersion,
                    blockKeyboard, playResult
            };
        }

    }

    /**
     * Codes 80 to 92, 126 and 127 tag event records; noteMiss (91) is declared out of numeric
     * order, after noteOff.
     */
    public enum EventType {
        /**
         * 录制开始，内容为录制起始时间戳（秒）
         */
        start(80),
        pause(81),
        resume(82),

        /**
         * 等待事件
         */
        wait(83),
        // 按下
        noteOn(84),
        // 松开
        noteOff(85),
        noteMiss(91),
        lightTurnedOn(86),
        correctionTriggered(87),
        restart(88),
        resetProgress(89),
        useTouchKeyboard(90),

        /**
         * 播放过程完成
         */
        finished(126),
        /**
         * 播放过程被结束
         */
        end(127),

        /**
         * 声卡识别
         */
        soundIdentify(92);

        public final int code;

        EventType(int code) {
            this.code = code;
        }

        /**
         * Returns all 15 constants, in declaration order.
         */
        public static EventType[] allValues() {
            return new EventType[]{
                    start,
                    pause,
                    resume,
                    wait,
                    noteOn,
                    noteOff,
                    noteMiss,
                    lightTurnedOn,
                    correctionTriggered,
                    restart,
                    resetProgress,
                    useTouchKeyboard,
                    finished,
                    end,
                    soundIdentify
            };
        }

        public static int getCode(EventType type) {
            return type.code;
        }

    }


    /**
     * Only stores state; no bytes are written until the first write call triggers writeHeader.
     */
    public PracticeRecorder(int sheetId, PracticePhase phase, int startTick, int endTick, PracticeConfig practiceConfig) {
        this.startTime = 0;
        this.encoded = false;
        this.buffer = new ByteArrayOutputStream();
        this.rhythmMode = false;
        this.rhythmNoPause = false;
        this.sheetId = sheetId;
        this.phase = phase;
        this.startTick = startTick;
        this.endTick = endTick;
        this.config = practiceConfig;
        this.resultJson = new JsonObject();
        this.events = new JsonArray();
        // The begin entry uses the fixed values -2000 and 0, while later JSON entries shift their
        // "at" by 1996.
        JsonObject begin = new JsonObject();
        begin.addProperty("type", "begin");
        begin.addProperty("sequenceTime", -2000);
        begin.addProperty("at", 0);
        events.add(begin);
    }

    /**
     * Builds an 8-byte start record that carries wall-clock seconds instead of an elapsed offset,
     * then one argument record per configuration value.
     */
    public final void writeHeader() {
        startTime = new Date().getTime();
        byte[] bytes = new byte[8];
        bytes[0] = (byte) EventType.getCode(EventType.start);
        // Wall-clock milliseconds divided by 1000 fit in the four bytes at offsets 1 to 4; bytes 5
        // to 7 are cleared explicitly.
        copyInto(bytes, 1, intToBytes((int) (startTime / 1000), 4));
        bytes[7] = 0;
        bytes[6] = 0;
        bytes[5] = 0;
        append(bytes);
        // 在写完 header 后，startTime 的含义变成“练习模式开始的时刻”
        startTime = SystemClock.uptimeMillis();
        // writeArgument calls elapsedBytes, which re-enters writeHeader only while startTime is 0.
        // The uptime stored above prevents recursion here and gives these argument records offsets
        // near zero.
        writeArgument(ArgumentType.sheetId, sheetId);
        writeArgument(ArgumentType.phase, phase.ordinal());
        writeArgument(ArgumentType.hand, config.hand.ordinal());
        writeArgument(ArgumentType.mode, config.mode.ordinal());
        writeArgument(ArgumentType.metronome, config.metronome ? 1 : 0);
        writeArgument(ArgumentType.lightHint, config.lightHint ? 1 : 0);
        writeArgument(ArgumentType.blockKeyboard, config.blockKeyboard ? 1 : 0);
        // Fractional settings are scaled and truncated; a speed of 1.25 is stored as 125, and
        // nonsenseFactor is handled the same way below.
        writeArgument(ArgumentType.speed, (int) (config.speed * 100));
        writeArgument(ArgumentType.showHitNote, config.showHitNote.ordinal());
        writeArgument(ArgumentType.planStart, startTick);
        writeArgument(ArgumentType.planEnd, endTick);
        writeArgument(ArgumentType.localNotePlay, config.localNotePlay.ordinal());
        writeArgument(ArgumentType.platform, 1);
        writeArgument(ArgumentType.nonsenseFactor, (int) (config.nonsenseFactor * 100));
        writeArgument(ArgumentType.configId, config.id);
        writeArgument(ArgumentType.configVersion, config.version);

        // 只有节奏跟弹时需要记录json数据
        if (rhythmMode) {
            resultJson.addProperty("sheet_id", sheetId);
            resultJson.addProperty("start_tick", startTick);
            resultJson.addProperty("end_tick", endTick);
            // Integer division, so an endTick of 2500 gives a play_time of 2.
            resultJson.addProperty("play_time", endTick / 1000);
            resultJson.addProperty("factor", (int) (config.nonsenseFactor * 100));
            // Gson stores the array itself, so entries added to events later also appear under
            // "events".
            resultJson.add("events", events);
        }

    }


    /**
     * Copies all of appendBytes starting at originOffset; the caller must leave room, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public final void copyInto(byte[] originBytes, int originOffset, byte[] appendBytes) {
        for (int i = 0; i < appendBytes.length; i++) {
            originBytes[i + originOffset] = appendBytes[i];
        }
    }

    /**
     * Layout: byte 0 is the type code, bytes 1 to 4 the elapsed milliseconds, bytes 5 to 7 the low
     * 24 bits of parameter, so larger or negative values wrap.
     */
    public void writeArgument(ArgumentType type, int parameter) {
        byte[] bytes = new byte[8];
        int argumentTypeCode = ArgumentType.getCode(type);
        bytes[0] = (byte) argumentTypeCode;
        byte[] differenceTimeBytes = elapsedBytes();
        copyInto(bytes, 1, differenceTimeBytes);
        byte[] paramBytes = intToBytes(parameter, 3);
        copyInto(bytes, 5, paramBytes);
        append(bytes);
    }

    // 大端序，取 value 的低 byteCount 个字节
    public final byte[] intToBytes(int value, int byteCount) {
        // For example, value 0x01020304 with byteCount 3 gives last = 16, and the shifts 16, 8 and
        // 0 yield {0x02, 0x03, 0x04}; higher bytes are dropped.
        int last = (byteCount - 1) << 3;
        byte[] result = new byte[byteCount];
        for (int s = last, i = 0; s >= 0; s -= 8) {
            result[i++] = (byte) (value >> s & 0xFF);
        }
        return result;
    }


    /**
     * Layout of this 18-byte record: code, then total, hit, hitPassed, missed and nonsense at 2
     * bytes each, score at 3 bytes, star at 2 bytes, and the cost percentage at 2 bytes. It has no
     * elapsed-time field.
     */
    public void writeResult(PracticeResult result, long audioFileTotalMills) {
        byte[] bytes = new byte[18];
        bytes[0] = (byte) ArgumentType.getCode(ArgumentType.playResult);
        byte[] totalBytes = intToBytes(result.total, 2);
        copyInto(bytes, 1, totalBytes);
        byte[] hitBytes = intToBytes(result.hit, 2);
        copyInto(bytes, 3, hitBytes);
        byte[] hitNegateBytes = intToBytes(result.hitPassed, 2);
        copyInto(bytes, 5, hitNegateBytes);
        byte[] missedBytes = intToBytes(result.missed, 2);
        copyInto(bytes, 7, missedBytes);
        byte[] nonsenseBytes = intToBytes(result.nonsense, 2);
        copyInto(bytes, 9, nonsenseBytes);
        byte[] scoreBytes = intToBytes(result.totalScore, 3);
        copyInto(bytes, 11, scoreBytes);
        byte[] starBytes = intToBytes(result.star, 2);
        copyInto(bytes, 14, starBytes);
        // Integer percentage: a costTime of 45000 against 60000 gives 75. audioFileTotalMills must
        // be nonzero, or the long division throws ArithmeticException.
        byte[] costTimeBytes = intToBytes((int) (result.costTime * 100 / audioFileTotalMills), 2);
        copyInto(bytes, 16, costTimeBytes);

        if (resultJson != null) {
            resultJson.addProperty("result_total", result.total);
            resultJson.addProperty("result_hit", result.hit);
            resultJson.addProperty("result_hit_passed", result.hitPassed);
            resultJson.addProperty("result_missed", result.missed);
            resultJson.addProperty("result_nonsense", result.nonsense);
            resultJson.addProperty("result_star", result.star);
            resultJson.addProperty("result_score", result.totalScore);
        }

        append(bytes);
    }

    public void writePause() {
        writeEvent(EventType.pause);
    }

    public void writeWait() {
        writeEvent(EventType.wait);
    }

    public void writeLightOn() {
        writeEvent(EventType.lightTurnedOn);
    }

    /**
     * 10-byte record: code, elapsed offset, the low 24 bits of lightKeyboardNoteOnTime, then key
     * and velocity.
     */
    public void writeNoteOn(byte key, byte velocity, long lightKeyboardNoteOnTime) {
        byte[] bytes = new byte[10];
        bytes[0] = (byte) EventType.getCode(EventType.noteOn);
        byte[] differenceTimeBytes = elapsedBytes();
        copyInto(bytes, 1, differenceTimeBytes);
        byte[] lightKeyboardNoteOnTimeBytes = intToBytes((int) lightKeyboardNoteOnTime, 3);
        copyInto(bytes, 5, lightKeyboardNoteOnTimeBytes);
        bytes[8] = key;
        bytes[9] = velocity;
        append(bytes);
    }

    /**
     * 9-byte record, like writeNoteOn but without velocity.
     */
    public void writeNoteOff(byte key, long lightKeyboardNoteOnTime) {
        byte[] bytes = new byte[9];
        bytes[0] = (byte) EventType.getCode(EventType.noteOff);
        byte[] differenceTimeBytes = elapsedBytes();
        copyInto(bytes, 1, differenceTimeBytes);
        byte[] lightKeyboardNoteOnTimeBytes = intToBytes((int) lightKeyboardNoteOnTime, 3);
        copyInto(bytes, 5, lightKeyboardNoteOnTimeBytes);
        bytes[8] = key;
        append(bytes);
    }

    /**
     * 10-byte record: code, elapsed offset, the low 24 bits of sequenceTime, then note number and
     * hand.
     */
    public void writeNoteMiss(byte noteNum, long sequenceTime, byte hand) {
        byte[] bytes = new byte[10];
        bytes[0] = (byte) EventType.getCode(EventType.noteMiss);
        byte[] differenceTimeBytes = elapsedBytes();
        copyInto(bytes, 1, differenceTimeBytes);
        byte[] sequenceTimeBytes = intToBytes((int) sequenceTime, 3);
        copyInto(bytes, 5, sequenceTimeBytes);
        bytes[8] = noteNum;
        bytes[9] = hand;
        append(bytes);
    }

    /**
     * 记录一条跟弹数据到 events，hit 为 2 时记为 miss，否则记为 noteOn。
     * @param index noteIndex
     * @param at 乐谱时间
     */
    public void recordNote(int note, int index, long at, int finger, int hit, int score) {
        // Writes only JSON, never binary. Only a hit value of 2 gives type "miss"; every other
        // value, including out-of-range ones, gives "noteOn".
        if (events != null) {
            JsonObject sub = new JsonObject();
            if (hit == 2) {
                sub.addProperty("type", "miss");
            } else {
                sub.addProperty("type", "noteOn");
            }
            sub.addProperty("note", note);
            sub.addProperty("index", index);
            // The same fixed 1996 shift is used by recordPause and recordResume, so all "at"
            // values share one base.
            sub.addProperty("at", at + 1996);
            sub.addProperty("finger", finger);
            sub.addProperty("hit", hit);
            sub.addProperty("score", score);
            events.add(sub);
        }
    }

    /**
     * The three finish methods write the same finished event and differ only in the value field: 3
     * for aborted, 0 for stopped, 1 for completed.
     */
    public void finishAborted() {
        writeEventWithValue(EventType.finished, 3);
    }

    public void finishStopped() {
        writeEventWithValue(EventType.finished, 0);
    }

    public void finishCompleted() {
        writeEventWithValue(EventType.finished, 1);
    }

    public void writeKeyboardMode() {
        // Writes exactly one of the two events, chosen by the DeviceManager query at the time of
        // the call.
        boolean isSound = DeviceManager.INSTANCE.isDeviceConnectedSound();
        if (isSound) {
            writeEvent(EventType.soundIdentify);
        } else {
            writeEvent(EventType.useTouchKeyboard);
        }
    }

    /**
     * Writes a binary pause record and always adds a JSON pause entry, even in no-pause mode,
     * unlike recordResume.
     */
    public void recordPause(long at) {
        writeEvent(EventType.pause);
        JsonObject sub = new JsonObject();
        sub.addProperty("type", "pause");
        sub.addProperty("at", at + 1996);
        events.add(sub);
    }

    public void recordResume(long at) {
        writeEvent(EventType.resume);
        // 不中断模式下不记录resume时间
        if (!rhythmNoPause) {
            // The binary resume record is written above; here only the JSON list changes.
            JsonObject sub = new JsonObject();
            sub.addProperty("type", "resume");
            sub.addProperty("at", at + 1996);
            events.add(sub);
        }
    }

    // 按 minRows 行做之字形重排，末尾追加行数
    public static byte[] zigzagEncode(byte[] raw, int minRows) {
        // Output is one byte longer than raw; the last byte stores minRows. minRows must be at
        // least 2, or cycleSize is 0 and the modulo below throws.
        byte[] encoded = new byte[raw.length + 1];
        int cycleSize = 2 * (minRows - 1);
        // Row 0 receives one byte per started cycle: 5 bytes with a cycleSize of 4 give 2.
        int headerRowMaxCapacity = (raw.length / cycleSize) + ((raw.length % cycleSize) > 0 ? 1 : 0);
        // Position within the last cycle of the final input byte, folded below into a row when it
        // lies on the way back up.
        int footerRowMaxCraft = (raw.length - 1) % cycleSize;
        int footerRowRaft = footerRowMaxCraft >= minRows ? cycleSize - footerRowMaxCraft : footerRowMaxCraft;
        for (int index = 0; index < raw.length; index++) {
            int raftInCycle = index % cycleSize;
            // Positions past the bottom row come back up: with minRows 3, positions 0, 1, 2 and 3
            // map to rows 0, 1, 2 and 1.
            int row = raftInCycle >= minRows ? cycleSize - raftInCycle : raftInCycle;

            int offset = 0;
            if (row > 0) {
                // Starts from the row's capacity if full and then subtracts the slots that the
                // partial last cycle leaves unused in the rows above.
                offset += headerRowMaxCapacity + 2 * (row - 1) * headerRowMaxCapacity;
                if (row > 1) {
                    if (footerRowMaxCraft < minRows) {
                        offset -= row - 1;
                        if ((row - 1) > footerRowMaxCraft) {
                            offset -= (row - 1) - footerRowMaxCraft;
                        }
                    } else {
                        if ((row - 1) < footerRowRaft) {
                            offset -= (row - 1);
                        } else {
                            offset -= footerRowRaft - 1;
                        }
                    }
                }
            }
            // Each cycle adds one byte to the top and bottom rows and two to each middle row, so
            // the column is multiplied accordingly.
            int column = index / cycleSize;
            if (row == 0 || row == (minRows - 1)) {
                offset += column;
            } else {
                offset += column * 2;
            }
            // The upward byte of a middle row sits right after that cycle's downward byte. For
            // example, 5 bytes with minRows 3 come out in the order raw 0, 4, 1, 3, 2, followed by
            // 3.
            if (raftInCycle >= minRows) {
                offset += 1;
            }
            encoded[offset] = raw[index];
        }
        encoded[raw.length] = (byte) minRows;
        return encoded;
    }

    public final void writeEvent(EventType type) {
        writeEventWithValue(type, 0);
    }

    /**
     * Same 8-byte layout as writeArgument; value is truncated to its low 24 bits.
     */
    public final void writeEventWithValue(EventType type, int value) {
        byte[] bytes = new byte[8];
        bytes[0] = (byte) EventType.getCode(type);
        byte[] differenceTimeBytes = elapsedBytes();
        copyInto(bytes, 1, differenceTimeBytes);
        byte[] sequenceTimeBytes = intToBytes(value, 3);
        copyInto(bytes, 5, sequenceTimeBytes);
        append(bytes);
    }

    /**
     * Every timed write goes through here, so the first one writes the header before computing its
     * own offset.
     */
    public final byte[] elapsedBytes() {
        if (startTime == 0) {
            writeHeader();
        }
        // Uptime-based, so changes to the wall clock do not affect offsets. The int cast and four
        // bytes hold about 24 days of session.
        long interval = SystemClock.uptimeMillis() - startTime;
        return intToBytes((int) interval, 4);
    }

    public final void append(byte[] data) {
        try {
            buffer.write(data);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null if already encoded or if nothing was written. The encoded flag is set before
     * encoding, so only one call ever produces a string.
     */
    public String encodeRecord() {
        if (encoded) {
            return null;
        }
        byte[] raw = buffer.toByteArray();
        if (raw == null || raw.length == 0)
            return null;

        for (int idx = 0; idx < events.size(); idx ++) {
            events.get(idx);
        }

        encoded = true;
        // minRows is random in 2 to 9; the trailing byte lets a reader recover it. The local array
        // shadows the field of the same name.
        byte[] encoded = zigzagEncode(raw, new Random().nextInt(8) + 2);
        return Base64.encodeToString(encoded, Base64.DEFAULT);
    }

    /**
     * Returns the live object, so changes after this call still show up in the caller's copy.
     */
    public JsonObject getResultJson() {
        return resultJson;
    }
}
