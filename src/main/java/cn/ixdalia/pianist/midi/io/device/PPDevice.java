/*
 * Runs the handshake, status queries and key lighting for a connected MIDI piano, and leaves the
 * actual transport to subclasses. deviceIsReady starts a handshake by sending two random identify
 * bytes. Replies reach receiveSystemExclusive, which routes them by their code byte to the verify
 * or query handlers. A successful verify sets isPopPiano (and sometimes the Lite flag), stores a
 * serial in popPianoInfo, notifies the listeners and calls sendQuery, whose reply fills in volume,
 * light and battery. Lighting state lives in lightsMap. Full POP devices get the whole map as one
 * 16-byte SysEx packet, while other devices get one packet per note, built from
 * ManufacturerProtocol templates.
 */
package cn.ixdalia.pianist.midi.io.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import cn.ixdalia.pianist.base.PNApp;
import cn.ixdalia.pianist.midi.MidiMessageReceiver;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol;

import bleutils.HexUtils;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.log.LocalLogManager;
import app.log.PreferenceStore;

import log.Logger;

/**
 * Subclasses must implement the four abstract send methods. On this class getDeviceName returns
 * the fixed text "NULL" and hasInputPort returns false, so name-based routing sees whatever name
 * the concrete device reports.
 */
public abstract class PPDevice {
    private static final String TAG = "PPDevice";
    /**
     * Receives decoded note events and short progress strings such as "verify received". Most
     * callers check it for null first; it is set through setMessageReceiver.
     */
    MidiMessageReceiver midiMessageReceiver;
    /**
     * Written only by receiveDeviceVerifyPacket, and reset to false at the start of each
     * sendPopPianoVerify. Once it is true, setManufacturerProtocol refuses any change.
     */
    private boolean isPopPiano = false;
    /**
     * Set only by the second verify reply format. Lite devices are lit through the per-note
     * manufacturer path, not the 16-byte packet path.
     */
    private boolean isPopPianoLite = false;
    /**
     * Comes from the query reply byte at offset+4, or is forced to true when an activate packet is
     * sent. It is read back in isSoundEnabled.
     */
    private boolean soundEnabled = false;
    // 默认使用应用音源
    private boolean useAppSound = true;
    /**
     * When false, remoteLogPacket returns without logging anything.
     */
    private boolean remoteLogEnabled = false;
    /**
     * Challenge bytes sent in the handshake. Both verify handlers check the device's reply against
     * AND/OR/XOR combinations of these two bytes, so they must keep their values until the reply
     * arrives.
     */
    private byte identifyByte0;
    private byte identifyByte1;
    /**
     * Source of the per-note lighting templates and of repeatFilter. It is set from outside
     * through setManufacturerProtocol, or internally to the Lite template once Lite verification
     * succeeds.
     */
    private ManufacturerProtocol manufacturerProtocol;
    /**
     * Collects serial, volume, light, earphone, pedal and battery values. deviceInfo hands out
     * this same instance, so later writes show up in bundles that were returned earlier.
     * sendPopPianoVerify replaces it with an empty Bundle.
     */
    private Bundle popPianoInfo = new Bundle();
    private String deviceId;
    /**
     * MIDI note number mapped to the hand whose light is on. SparseArray keeps its keys in
     * ascending order, so every loop over it visits notes from low to high.
     */
    private SparseArray<PlayHand> lightsMap = new SparseArray<>();
    /**
     * Lit notes as the device sees them, keyed by note minus the keyboard transposition. It is
     * used only on the connected / MP path of lightsUpdate and in mpOtherPianoTurnOff.
     */
    private SparseArray<PlayHand> mpLightsMap = new SparseArray<>();
    /**
     * Last program number chosen through chooseProgram. It is reported as "tone" in deviceInfo.
     */
    private byte tone;
    private OnDeviceInfoUpdateListener infoUpdateListener;
    private OnDeviceBatteryChangeListener onDeviceBatteryChangeListener;

    public interface OnDeviceInfoUpdateListener {
        void deviceInfoUpdated();
    }

    public interface OnDeviceBatteryChangeListener {
        void onBatteryChange();
    }

    /**
     * Builds one packet describing every lit note. Byte 0 is 0xf0 and byte 1 is 0x09. Slots 2..7
     * take up to six right-hand notes and slots 8..13 take up to six other notes. Right-hand notes
     * spill into slots 8..13 once their own slots are full. Byte 14 and unused slots stay zero,
     * and byte 15 is 0xf7. Because keys are visited in ascending order, when more than twelve
     * notes are lit the highest ones are dropped. For example, seven right-hand notes fill slots
     * 2..7, and the seventh goes to slot 8.
     */
    private byte[] buildLightsPacket() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + lightsMap.size());
        byte[] packet = new byte[16];
        packet[0] = (byte) 0xf0;
        packet[1] = 0x09;
        int rightIndex = 2;    // 右手位置
        int leftIndex = 8;     // 左手位置（右手槽位已满后填在这里）

        StringBuilder rightHandNotes = new StringBuilder();  // 用于调试日志
        StringBuilder leftHandNotes = new StringBuilder();   // 用于调试日志

        for (int i = 0; i < lightsMap.size(); i++) {
            int note = lightsMap.keyAt(i);
            // Each slot stores the note offset by 0x14 (20). For example, middle C (60) is stored
            // as 40 (0x28), and note 21 as 1.
            int controllerValue = note - 0x14;
            PlayHand hand = lightsMap.get(note);
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + note + "" + controllerValue + "" + hand);

            if (hand == PlayHand.right) {
                if (rightIndex <= 7) {
                    packet[rightIndex] = (byte) controllerValue;
                    rightIndex++;
                    rightHandNotes.append(note).append(" ");
                } else {
                    // 右手已满，改填左手槽位
                    if (leftIndex <= 13) {
                        packet[leftIndex] = (byte) controllerValue;
                        leftIndex++;
                        leftHandNotes.append(note).append(" ");
                    } else {
                        // 两个槽位都满了
                        LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "【灯光】灯光包已满，无法添加音符: " + note);
                    }
                }
            } else {
                // 非右手
                if (leftIndex <= 13) {
                    packet[leftIndex] = (byte) controllerValue;
                    leftIndex++;
                    leftHandNotes.append(note).append(" ");
                } else {
                    LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "【灯光】灯光包已满，无法添加音符: " + note);
                }
            }
        }

        // The terminator goes in the last byte whatever the slot count, so the packet is always 16
        // bytes long. An empty map gives all-zero slots, which the turn-off paths use to clear
        // every light.
        packet[15] = (byte) 0xf7;

        // 调试日志：记录左右手分布
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】左手音符: " + rightHandNotes.toString());
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】右手音符: " + leftHandNotes.toString());
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "【灯光】构建完成的灯光包: " + HexUtils.toHexString(packet, true));

        Logger.INSTANCE.log("turnOnPianoLights 5 : " + HexUtils.toHexString(packet, true));

        return packet;
    }

    /**
     * 构建关灯指令数据包
     * <p>
     * 只关闭指定音符的灯光，不影响其他音符
     *
     * @return 关灯指令数据包
     */
    private byte[] buildOffLightsPacket(int noteToRemove) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + noteToRemove);
        byte[] packet = new byte[16];
        int p = 0;
        packet[p++] = (byte) 0xf0; // 系统独占消息开始
        packet[p++] = 0x08; // 关灯命令码

        int controllerValue = noteToRemove - 0x14;
        // The hand is read from lightsMap, so the note must still be in the map when this runs. A
        // note that is not in the map gives null and is treated as non-right.
        PlayHand hand = lightsMap.get(noteToRemove);

        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + controllerValue + "" + hand);

        // Only one slot is filled. Right-hand notes go to slot 2 and any other hand to slot 8,
        // matching the two sections of buildLightsPacket. For example, turning off note 64 held by
        // the right hand puts 44 at byte 2.
        if (hand == PlayHand.right) {
            packet[2] = (byte) controllerValue;
        } else {
            packet[8] = (byte) controllerValue;
        }
        packet[15] = (byte) 0xf7; // 系统独占消息结束
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(packet, true));
        return packet;
    }

    /**
     * The protocol is read when this method is called. The call to openPianoControl(true) runs one
     * second later on a newly created single-thread scheduler, and only if that protocol was not
     * null.
     */
    private void openPianoControl() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
        IDeviceProtocol protocol = DeviceManager.INSTANCE.getDeviceProtocol();
        Executors.newSingleThreadScheduledExecutor().schedule(new Runnable() {
            @Override
            public void run() {
                if (protocol != null) {
                    LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "执行开启钢琴控制");
                    protocol.openPianoControl(true);
                } else {
                    LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "协议为空，无法开启钢琴控制");
                }
            }
        }, 1, TimeUnit.SECONDS);
    }

    /**
     * Sends a per-note off for each mapped note but leaves lightsMap unchanged. randomLights
     * relies on randomLightsMap to clear the map afterwards.
     */
    private void otherPianoTurnOffCurrent() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】关闭当前所有其他钢琴灯光 - 数量: " + lightsMap.size());
        for (int i = 0; i < lightsMap.size(); i++) {
            int note = lightsMap.keyAt(i);
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】关闭当前灯光 - 音符: " + note);
            otherPianoTurnOff((byte) note);
        }
    }

    /**
     * Sends an on packet for every note in the map, not only for newly added ones. Each
     * single-note call therefore re-sends all lights that are already on.
     */
    private void otherPianoTurnOnCurrent() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】开启当前所有其他钢琴灯光 - 数量: " + lightsMap.size());
        for (int i = 0; i < lightsMap.size(); i++) {
            int note = lightsMap.keyAt(i);
            PlayHand hand = lightsMap.get(note);
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】开启当前灯光 - 音符: " + note + "" + hand);
            otherPianoTurnOn((byte) note, hand);
        }
    }

    /**
     * Template used once Lite verification succeeds. Every packet array is empty, so
     * otherPianoTurnOn and otherPianoTurnOff stop at their length check. The reset packet length
     * is 0, which is not above 2, so turnoffLights takes its per-note branch.
     */
    private ManufacturerProtocol popPianoLiteProtocol() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
        ManufacturerProtocol proto = new ManufacturerProtocol();
        proto.packetReset = new byte[0];
        proto.packetActivate = new byte[0];
        proto.packetLightBlue = new byte[0];
        proto.packetLightRed = new byte[0];
        proto.packetLightOff = new byte[0];
        proto.lightBytePos = 5;
        proto.lightNoteDelta = 0;
        proto.repeatFilter = 0;
        proto.sendDelay = 0;
        proto.name = "POPianoLite";
        proto.logo = "default";
        proto.id = 1;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(proto.packetReset, true));
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(proto.packetLightBlue, true));
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(proto.packetLightRed, true));
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(proto.packetLightOff, true));
        return proto;
    }

    private void randomLightsMap() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】生成随机灯光映射");
        lightsMap.clear();
        Random rand = new Random();
        // The upper bound is a random value from 1 to 15.
        int max = rand.nextInt(15) + 1;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + max);
        // The counter starts at 2, so max-2 notes are added when max is above 2, and none
        // otherwise. For example, max 7 gives five notes; max 2 or less leaves the map empty.
        int i = 2;
        // 重复的音符不计数，重新生成
        while (i < max) {
            // Notes fall in 36..95. When a note is already present, the loop retries without
            // advancing the counter, so the count still reaches max-2.
            int note = rand.nextInt(60) + 36;
            if (lightsMap.indexOfKey(note) >= 0)
                continue;
            // Hands alternate: even counter values get left and odd get right. The first note is
            // therefore left-handed.
            PlayHand hand = i % 2 == 0 ? PlayHand.left : PlayHand.right;
            lightsMap.put(note, hand);
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + note + "" + hand);
            i++;
        }
    }

    /**
     * Handles two reply layouts, both anchored 16 bytes past offset. Layout 1 needs offset+18
     * bytes. It checks bytes offset+17 and offset+16, and reads a 14-character serial from
     * offset+2..offset+15. Layout 2 needs offset+16 bytes. It checks bytes offset+14 and
     * offset+15, reads a 12-character serial from offset+2..offset+13, and also switches the
     * device to Lite. Both layouts send a query once they match.
     */
    private void receiveDeviceVerifyPacket(byte[] msg, int offset) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + HexUtils.toHexString(msg, true) + "" + offset);
        Logger.INSTANCE.log("PPDEVICE receiveDeviceVerifyPacket : " + HexUtils.toHexString(msg, true));
        // A packet shorter than offset+16 is only logged. isPopPiano keeps its previous value in
        // that case.
        if (msg.length >= (offset + 16)){
            if (msg.length >= (offset + 16 + 2)) {
                byte first = msg[offset + 16 + 1];
                byte other = msg[offset + 16];
                // Worked example with identify bytes 0x21 and 0x03. Their AND is 0x01, and 0x01 ^
                // 0x36 = 0x37. Their OR is 0x23, and 0x23 ^ 0x65 = 0x46. So the byte at offset+17
                // must be 0x37 and the byte at offset+16 must be 0x46.
                isPopPiano = (first ==(byte) ((identifyByte0 & identifyByte1) ^ 0x36) &&
                        other == (byte) ((identifyByte0 | identifyByte1) ^ 0x65));
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + Integer.toHexString((identifyByte0 & identifyByte1 ^ 0x36) & 0xff) +
                        "" + Integer.toHexString(((identifyByte0 | identifyByte1) ^ 0x65) & 0xff));
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + Integer.toHexString(first & 0xff) + "" + Integer.toHexString(other & 0xff));
                LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "验证方式1结果: " + isPopPiano);
                Logger.INSTANCE.log("PPDEVICE isPopPiano1 : " + isPopPiano);
                if (isPopPiano) {
                    StringBuilder macBuilder = new StringBuilder();
                    // Each raw byte becomes one char with no decoding. This gives bytes offset+2
                    // through offset+15.
                    for (int i = offset + 2; i < offset + 16; i++) {
                        macBuilder.append((char) msg[i]);
                    }
                    String mac = macBuilder.toString();
                    popPianoInfo.putString("seqNo", mac);
                    LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + mac);
                    if (midiMessageReceiver != null) {
                        midiMessageReceiver.receiveLog("verify received");
                    }
                    if (infoUpdateListener != null) {
                        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
                        infoUpdateListener.deviceInfoUpdated();
                    }
                    sendQuery();
                }
            }
            // Runs when layout 1 did not match or the packet was too short for it. The outer
            // length check already covers the bytes read here.
            if (!isPopPiano) {
                byte smallPediment = msg[offset + 16 - 2];
                byte smallUmbrella = msg[offset + 16 - 1];
                // With the same bytes 0x21 and 0x03: 0x01 ^ 0x56 = 0x57 must sit at offset+14, and
                // 0x23 ^ 0x38 = 0x1b must sit at offset+15.
                isPopPiano = (smallPediment == (byte) ((identifyByte0 & identifyByte1) ^ 0x56) &&
                        smallUmbrella == (byte) ((identifyByte0 | identifyByte1) ^ 0x38));
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + Integer.toHexString((identifyByte0 & identifyByte1 ^ 0x56) & 0xff) +
                        "" + Integer.toHexString(((identifyByte0 | identifyByte1) ^ 0x38) & 0xff));
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG,
                        "" + Integer.toHexString(smallPediment & 0xff) + "" + Integer.toHexString(smallUmbrella & 0xff));
                LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "验证方式2结果: " + isPopPiano);
                Logger.INSTANCE.log("PPDEVICE isPopPiano2 : " + isPopPiano);
                if (isPopPiano) {
                    StringBuilder macBuilder = new StringBuilder();
                    for (int i = offset + 2; i < offset + 16 - 2; i++) {
                        macBuilder.append((char) msg[i]);
                    }
                    String mac = macBuilder.toString();
                    popPianoInfo.putString("seqNo", mac);
                    LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + mac);
                    if (midiMessageReceiver != null) {
                        midiMessageReceiver.receiveLog("verify received");
                    }
                    if (infoUpdateListener != null) {
                        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
                        infoUpdateListener.deviceInfoUpdated();
                    }

                    // The Lite protocol is installed directly, bypassing setManufacturerProtocol.
                    // isPopPiano is already true, so any later setManufacturerProtocol call is
                    // refused.
                    isPopPianoLite = true;
                    LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "");
                    manufacturerProtocol = popPianoLiteProtocol();
                    LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
                    sendQuery();
                }
            }
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "设备验证包长度不足 - 需要: " + (offset + 16) + "" + msg.length);
        }
    }

    /**
     * Handles replies to sendOtherPianoBleVerify, whose status byte at offset is 0xf1. On success
     * this path stores a serial and queries the device, but it does not change isPopPiano.
     */
    private void receiveOtherDeviceVerifyPacket(byte[] msg, int offset) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "接收第三方设备验证包: " + HexUtils.toHexString(msg, true) + "" + offset);

        if (msg == null || msg.length == 0) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "第三方设备验证包为空");
            return;
        }

        if (msg.length < offset) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "第三方设备验证包长度不足 - 偏移: " + offset + "" + msg.length);
            return;
        }

        // The status byte is read as an unsigned value so it can be compared with 0xf1.
        int deviceState = msg[offset] & 0xff;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "第三方设备状态: 0x" + Integer.toHexString(deviceState));

        if (deviceState == 0xf1) {
            // 校验字节位于包尾倒数第3、第2字节
            byte receivedByte1 = msg[msg.length - 3];
            byte receivedByte2 = msg[msg.length - 2];
            
            // 验证标识字节是否匹配（使用相同的异或校验算法）
            boolean verifySuccess = (receivedByte1 == (byte) ((identifyByte0 & identifyByte1) ^ 0x56) &&
                    receivedByte2 == (byte) ((identifyByte0 | identifyByte1) ^ 0x38));

            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "第三方设备验证 - 标识: " + HexUtils.toHexString(new byte[]{}, true) + "" + verifySuccess);
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "第三方设备验证 - 预期验证码: 0x" + Integer.toHexString((identifyByte0 & identifyByte1 ^ 0x56) & 0xff) +
                    "" + Integer.toHexString(((identifyByte0 | identifyByte1) ^ 0x38) & 0xff));
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "第三方设备验证 - 实际验证码: 0x" + Integer.toHexString(msg[msg.length - 3] & 0xff) +
                    "" + Integer.toHexString(msg[msg.length - 2] & 0xff));

            if (verifySuccess) {
                // Requires at least offset+13 bytes. For example, a 16-byte packet at offset 0
                // decodes bytes 1..12 into a 12-character serial.
                if (msg.length >= offset + 13) {
                    StringBuilder snBuilder = new StringBuilder();
                    // 从offset+1（跳过F1状态码）开始，到末尾校验字节之前，逐字节与标识字节异或解码
                    for (int i = offset + 1; i < msg.length - 3; i++) {
                        snBuilder.append((char) (msg[i] ^ identifyByte0));
                    }
                    String deviceSn = snBuilder.toString();
                    LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "第三方设备解码序列号: " + deviceSn);
                    if (!TextUtils.isEmpty(deviceSn)) {
                        popPianoInfo.putString("seqNo", deviceSn);
                        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "第三方设备验证成功 - 序列号: " + deviceSn);
                        if (midiMessageReceiver != null) {
                            midiMessageReceiver.receiveLog("verify received");
                        }

                        if (infoUpdateListener != null) {
                            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
                            infoUpdateListener.deviceInfoUpdated();
                        }
                        // 验证成功后发送查询请求
                        sendQuery();
                    } else {
                        LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "第三方设备解码序列号为空");
                    }
                } else {
                    LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "第三方设备验证包数据不足 - 需要: " + (offset + 13) + "" + msg.length);
                }
            } else {
                LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "第三方设备验证失败");
            }
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "第三方设备状态错误: 0x" + Integer.toHexString(deviceState) + "");
        }
    }

    private void receiveQueryPacket(byte[] msg, int offset) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(msg, true) + "" + offset);
        // A full reply needs offset+7 bytes. Bytes offset+2..offset+6 are volume, light, earphone,
        // pedal and battery, each read unsigned (0..255).
        if (msg.length >= offset + 5 + 2) {
            int volume = msg[offset + 2] & 0xff;
            int light = msg[offset + 3] & 0xff;
            int hasEarPhone = msg[offset + 4] & 0xff;
            int pedalOn = msg[offset + 5] & 0xff;
            int battery = msg[offset + 6] & 0xff;
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + volume + "" + light + "" + hasEarPhone + "" + pedalOn + "" + battery);
            // The raw signed byte is compared with zero, so values 0x01..0x7f enable device sound
            // and 0x80..0xff do not. useAppSound is then set to the opposite.
            soundEnabled = msg[offset + 4] > 0;
            popPianoInfo.putInt("volume", volume);
            popPianoInfo.putInt("light", light);
            popPianoInfo.putInt("hasEarPhone", hasEarPhone);
            popPianoInfo.putInt("pedalOn", pedalOn);
            popPianoInfo.putInt("battery", battery);
            soundEnabled = msg[offset + 4] > 0;
            useAppSound = !soundEnabled;
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + soundEnabled + " useAppSound: " + useAppSound);
            if (midiMessageReceiver != null) {
                midiMessageReceiver.receiveLog("query received");
            }
            if (infoUpdateListener != null) {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
                infoUpdateListener.deviceInfoUpdated();
            }
        } else if (msg.length >= 6) { // 电量变化返回包，用于监听电量变化
            // Shorter packets of at least 6 bytes are treated as battery-only notices, with the
            // level in the second-to-last byte. For example, a 6-byte packet reports msg[4]. Only
            // the battery listener is called.
            int battery = msg[msg.length - 2] & 0xff;
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + battery);

            popPianoInfo.putInt("battery", battery);
            if (onDeviceBatteryChangeListener != null) {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
                onDeviceBatteryChangeListener.onBatteryChange();
            }
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "查询包长度不足 - 长度: " + msg.length);
        }
    }

    private void sendMidiBytes(byte[] msg) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送MIDI字节 - 长度: " + msg.length + "" + HexUtils.toHexString(msg, true));

        // A leading 0xf0 sends the array as SysEx whatever its length. Otherwise only 3-byte and
        // 2-byte arrays are sent, as channel messages; any other length is logged and dropped.
        if (msg[0] == (byte) 0xf0) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送系统独占消息");
            sendMidiSystemExclusive(msg);
        } else if (msg.length == 3) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送3字节MIDI消息");
            sendMidiMessage(msg[0], msg[1], msg[2]);
        } else if (msg.length == 2) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送2字节MIDI消息");
            sendMidiMessage(msg[0], msg[1]);
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "不支持的MIDI消息长度: " + msg.length);
        }
    }

    /**
     * The packet always carries the whole map. Clearing lightsMap and then calling this turns off
     * every light on a full POP device.
     */
    private void sendPopPianoLights() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】开始构造PopPiano灯光指令 - 当前灯光数量: " + lightsMap.size());
        byte[] b = buildLightsPacket();
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + HexUtils.toHexString(b, true));
        Logger.INSTANCE.log("sendPopPianoLights " + HexUtils.toHex(b));

        sendMidiSystemExclusive(b);
    }

    /**
     * POP钢琴关灯控制
     * <p>
     * 发送关灯指令，关闭指定音符的灯光
     *
     * @param noteToRemove 需要关闭灯光的MIDI音符
     */
    private void sendPopPianoOffLights(int noteToRemove) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + noteToRemove);
        byte[] packet = buildOffLightsPacket(noteToRemove);
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(packet, true));
        sendMidiSystemExclusive(packet);
    }

    private void turnoffLights() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "【灯光】关闭所有灯光 - isPopPiano: " + isPopPiano() + " isPopPianoLite: " + isPopPianoLite);
        // There are three strategies. Full POP devices get an empty lights packet. A protocol
        // whose reset packet is longer than 2 bytes gets that packet. Everything else gets
        // per-note offs, or a sweep of the whole range when nothing is mapped.
        if (isPopPiano() && !isPopPianoLite) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            lightsMap.clear();
            sendPopPianoLights();
        } else if (manufacturerProtocol != null && manufacturerProtocol.packetReset != null && manufacturerProtocol.packetReset.length > 2) {
            // The map is cleared before sending, so it is empty even if the reset packet does not
            // reach the device.
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(manufacturerProtocol.packetReset, true));
            lightsMap.clear();
            sendMidiBytes(manufacturerProtocol.packetReset);
        } else {
            // 逐个关闭现有灯光
            if (lightsMap.size() > 0) {
                // Turns off the undisplaced notes first, then clears the map, then turns off the
                // transposed notes held in mpLightsMap.
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】逐个关闭现有灯光 - 数量: " + lightsMap.size());
                for (int i = 0; i < lightsMap.size(); i++) {
                    int note = lightsMap.keyAt(i);
                    LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + note);
                    otherPianoTurnOff((byte) note);
                }
                lightsMap.clear();
                mpOtherPianoTurnOff();
            } else {
                // 如果当前没有灯光映射，使用范围关闭作为兜底方案
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
                // Sweeps notes 0x14..0x6c (20..108), which is 89 off packets. The loop stops at
                // 0x6d, so the byte counter never wraps.
                for (byte i = 0x14; i < 0x6d; i++) {
                    otherPianoTurnOff(i);
                }
            }
        }
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "【灯光】关灯操作完成");
    }

    public void chooseProgram(int code) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + code);
        // The code is cut to its low 8 bits, then sent as a program change on channel 0 (status
        // 0xc0). getTone and deviceInfo report this stored value.
        tone = (byte) code;
        sendMidiMessage(0xc0, tone);
    }

    /**
     * close only logs; it sends nothing and clears no state.
     */
    public void close() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "");
    }

    /**
     * configOutput only logs the flag; output is not changed here.
     */
    public void configOutput(boolean stereo) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + stereo);
    }

    public Bundle deviceInfo() {
        // A new outer Bundle is built on each call, but "info" always points to the shared
        // popPianoInfo. For POP devices, "tone" and "isPopPianoLite" are also written into that
        // shared bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("connected", true);
        bundle.putString("deviceName", getDeviceName());
        bundle.putBoolean("hasInput", hasInputPort());
        bundle.putBoolean("useAppSound", useAppSound);
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "生成设备信息 - 设备名: " + getDeviceName() + " isPopPiano: " + isPopPiano + " isPopPianoLite: " + isPopPianoLite);
        // POP devices report isPopPiano. Devices with a manufacturer protocol report its logo,
        // name and id (as a string). All others report an empty manufacturer.
        if (isPopPiano) {
            popPianoInfo.putInt("tone", tone);
            popPianoInfo.putBoolean("isPopPianoLite", isPopPianoLite);
            bundle.putBoolean("isPopPiano", true);
            bundle.putBundle("info", popPianoInfo);
        } else if (manufacturerProtocol != null) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + manufacturerProtocol.name + "" + manufacturerProtocol.id);
            bundle.putString("logo", manufacturerProtocol.logo);
            bundle.putString("manufacturer", manufacturerProtocol.name);
            bundle.putString("manufacturerId", "" + manufacturerProtocol.id);
            bundle.putBundle("info", popPianoInfo);
        } else {
            bundle.putString("manufacturer", "");
            bundle.putBundle("info", popPianoInfo);
        }
        return bundle;
    }

    public void deviceIsReady() {
        String name = getDeviceName();
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + name);

        // An empty name skips both handshakes entirely.
        if (!TextUtils.isEmpty(name)) {
            // Names beginning with POP or Pop, or containing PianoProdigy, get both handshakes.
            // The POP one runs first, so the BLE one reuses its identify bytes. Names that fail
            // both prefix tests get only the POP handshake.
            if (name.startsWith("POP") || name.startsWith("Pop") || name.startsWith("")
                    || name.contains("PianoProdigy")) {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "检测到POP/MP/PianoProdigy设备，发送验证");
                sendPopPianoVerify();
                sendOtherPianoBleVerify();
            } else if (name.startsWith("") || name.startsWith("")) {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            } else {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "非BLE/RP设备，发送PopPiano验证");
                sendPopPianoVerify();
            }
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "设备名为空，跳过验证");
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The non-empty value "NULL" contains no "drum", so sendPopPianoVerify goes ahead with it.
     */
    public String getDeviceName() {
        return "NULL";
    }

    public ManufacturerProtocol getManufacturerProtocol() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + (manufacturerProtocol != null ? manufacturerProtocol.name : "null"));
        return manufacturerProtocol;
    }

    public byte getTone() {
        return tone;
    }

    public boolean hasInputPort() {
        return false;
    }

    public boolean isPopPiano() {
        return isPopPiano;
    }

    public boolean isPopPianoLite() {
        return isPopPianoLite;
    }

    public boolean isSoundEnabled() {
        boolean result = true;
        // While either DeviceManager connection check is true, the result is the inverse of
        // useAppSound. Otherwise it is false only when the device reported no sound and app sound
        // is on. In every other case it is true.
        if (DeviceManager.INSTANCE.isDeviceConnected() || DeviceManager.INSTANCE.isDeviceConnectedSound()) {
            result = !useAppSound;
        } else {
            if (!soundEnabled && useAppSound) {
                result = false;
            }
        }
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + soundEnabled + " useAppSound: " + useAppSound + "" + result);
        return result;
    }

    /**
     * 更新钢琴灯光状态
     */
    public void lightsUpdate(SparseArray<PlayHand> lightsMap) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + lightsMap.size() + " 当前灯光数量: " + this.lightsMap.size());

        // 记录接收到的灯光信息
        StringBuilder lightsInfo = new StringBuilder();
        for (int i = 0; i < lightsMap.size(); i++) {
            int note = lightsMap.keyAt(i);
            PlayHand hand = lightsMap.get(note);
            lightsInfo.append(note).append("(").append(hand).append(") ");
        }
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + lightsInfo.toString());

        // Reads the "light_open" preference, which defaults to true. Non-MP devices go ahead even
        // when the switch is off; MP devices stop here when it is off.
        boolean lightOpen = (boolean) PreferenceStore.getInstance().get("light_open", true);
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        if (lightOpen || !deviceManager.isMpDevice()) {
            // Full POP devices store a copy of the new map and send it as one packet. No diff is
            // needed because the packet describes every light.
            if (isPopPiano() && !isPopPianoLite) {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】PopPiano设备 - 直接更新所有灯光");
                // SparseArray.clone is a shallow copy, so later changes to the caller's map do not
                // change the stored state.
                this.lightsMap = lightsMap.clone();
                sendPopPianoLights();
            } else {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】其他设备 - 逐个处理灯光变化");
                // 逐个处理新增的灯光
                for (int i = 0; i < lightsMap.size(); i++) {
                    int note = lightsMap.keyAt(i);
                    // Only notes missing from the current map are turned on. The parameter shadows
                    // the field, so this.lightsMap is the previous state.
                    if (this.lightsMap.get(note) == null) {
                        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + note + "" + lightsMap.get(note));
                        otherPianoTurnOn((byte) note, lightsMap.get(note));
                    }
                }

                // 逐个关闭不再需要的灯光
                if (deviceManager.isDeviceConnected() || (deviceManager.isDeviceConnectedSound() && deviceManager.isMpDevice())) {
                    // On the connected / MP path, off decisions come from mpLightsMap. Each
                    // device-side key is shifted back up by the transposition before the lookup.
                    LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + PPDeviceHolder.INSTANCE.getKbTransposition());
                    for (int i = 0; i < mpLightsMap.size(); i++) {
                        int note = mpLightsMap.keyAt(i);
                        // For example, with transposition 2 and 58 in mpLightsMap, the new map is
                        // checked for 60. If 60 is absent, an off is sent for 58.
                        if (lightsMap.get(note + PPDeviceHolder.INSTANCE.getKbTransposition()) == null) {
                            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + note);
                            otherPianoTurnOff((byte) note);
                        }
                    }
                    // mpLightsMap is rebuilt from the new map with each key lowered by the
                    // transposition. For example, note 60 with transposition 2 is stored under 58.
                    mpLightsMap.clear();
                    for (int i = 0; i < lightsMap.size(); i++) {
                        int note = lightsMap.keyAt(i);
                        int posNote = note - PPDeviceHolder.INSTANCE.getKbTransposition();
                        mpLightsMap.put(posNote, lightsMap.get(posNote));
                    }
                    LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + mpLightsMap.size());
                } else {
                    // Without transposition, every note in the old map that is absent from the new
                    // map is turned off by its own number.
                    for (int i = 0; i < this.lightsMap.size(); i++) {
                        int note = this.lightsMap.keyAt(i);
                        if (lightsMap.get(note) == null) {
                            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + note);
                            otherPianoTurnOff((byte) note);
                        }
                    }
                }

                // The copy is stored only after the on and off packets are sent, because both
                // loops compare against the old field.
                this.lightsMap = lightsMap.clone();
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + this.lightsMap.size());
            }
        }
    }

    /**
     * Sends an off for every device-side note, then clears the map, so a second call sends
     * nothing.
     */
    public void mpOtherPianoTurnOff() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + mpLightsMap.size());
        for (int i = 0; i < mpLightsMap.size(); i++) {
            int note = mpLightsMap.keyAt(i);
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + note);
            otherPianoTurnOff((byte) note);
        }
        mpLightsMap.clear();
    }

    public void otherPianoTurnOff(byte note) {
        // 首先检查灯光开关
        boolean lightOpen = (boolean) PreferenceStore.getInstance().get("light_open", true);
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        // Returns without sending only when the device is connected, is an MP device and the light
        // switch is off.
        if (deviceManager.isDeviceConnected() && deviceManager.isMpDevice() && !lightOpen) {
            return; // 灯光总开关关闭，不发送灯光关闭
        }

        // 检查是否有可用的灯光协议
        if (manufacturerProtocol == null || manufacturerProtocol.packetLightOff == null || manufacturerProtocol.packetLightOff.length <= 0) {
            // An absent or empty off template means nothing is sent for this note.
            LocalLogManager.Companion.getOrCreate(PNApp.context).error(TAG, "" + note);
            return;
        }

        // The template array itself is written to, not a copy. The note byte stays in the
        // protocol's packetLightOff until the next write.
        byte[] off = manufacturerProtocol.packetLightOff;
        // For example, with lightBytePos 5 and lightNoteDelta 21, note 60 writes 39 into byte 5.
        // No transposition is applied here, so callers pass the note as the device sees it, such
        // as mpLightsMap keys.
        off[manufacturerProtocol.lightBytePos] = (byte) (note - manufacturerProtocol.lightNoteDelta);
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + note + "" + manufacturerProtocol.name);
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(off, true));
        sendMidiBytes(off);
    }

    public void otherPianoTurnOn(byte note, PlayHand hand) {
        // 首先检查灯光开关
        boolean lightOpen = (boolean) PreferenceStore.getInstance().get("light_open", true);
        DeviceManager deviceManager = DeviceManager.INSTANCE;
        if (deviceManager.isDeviceConnected() && deviceManager.isMpDevice() && !lightOpen) {
            return; // 灯光总开关关闭，不发送灯光开启
        }

        // For example, with transposition 2, note 62 becomes device note 60. The original note is
        // kept for logging.
        byte deviceNote = note;
        if (deviceManager.isDeviceConnected() || (deviceManager.isDeviceConnectedSound() && deviceManager.isMpDevice())) {
            deviceNote = (byte) (note - PPDeviceHolder.INSTANCE.getKbTransposition());
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + note + "" + deviceNote + "" + PPDeviceHolder.INSTANCE.getKbTransposition());
        }

        // 检查是否有可用的灯光协议
        if (manufacturerProtocol == null || manufacturerProtocol.packetLightBlue == null || manufacturerProtocol.packetLightBlue.length <= 0) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).error(TAG, "【灯光】无法开灯 - manufacturerProtocol为空！音符: " + note);
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "otherPianoLightsTurnHex : manufacturerProtocol is Null !!!");
            return;
        }

        // Right-hand notes use the blue template. Every other hand, including null, uses the red
        // template.
        byte[] on = hand == PlayHand.right ? manufacturerProtocol.packetLightBlue : manufacturerProtocol.packetLightRed;
        // As with the off path, the shared template is written in place. Example: delta 21,
        // lightBytePos 5, device note 60 gives 39 at byte 5.
        on[manufacturerProtocol.lightBytePos] = (byte) (deviceNote - manufacturerProtocol.lightNoteDelta);

        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】其他钢琴开灯 - 音符: " + note + "" + deviceNote + "" + hand + "" + manufacturerProtocol.name);
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】开灯指令: " + HexUtils.toHexString(on, true));
        sendMidiBytes(on);
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "otherPianoLightsTurnHex : " + HexUtils.toHex(on));
        Logger.INSTANCE.log("otherPianoLightsTurnHex : " + HexUtils.toHex(on));
    }

    public void randomLights() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "");
        // Full POP devices replace the map and send one packet. Other devices need the old lights
        // turned off before the map is replaced, because randomLightsMap clears it.
        if (isPopPiano() && !isPopPianoLite) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            randomLightsMap();
            sendPopPianoLights();
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            otherPianoTurnOffCurrent();
            randomLightsMap();
            otherPianoTurnOnCurrent();
        }

        if (midiMessageReceiver != null) {
            midiMessageReceiver.receiveLog("lights send");
        }
    }

    public void receive3lengthMidi(byte[] msg, int offset) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(msg, true) + "" + offset);

        // Indices always start at zero. offset only counts how many bytes the loop has stepped
        // before it stops.
        for (int i = 0; i < msg.length; i++) {
            // Every third byte from index zero is read as a status byte, followed by its note and
            // velocity bytes.
            if (i % 3 == 0) {
                byte status = msg[i];

                // 【调试】记录MIDI消息解析信息
                byte note = msg[i + 1];
                byte velocity = msg[(i + 1) + 1];
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI消息解析 - status: 0x" + Integer.toHexString(status) + " note: " + note + " velocity: " + velocity);

                // Masking with 0xf0 drops the channel, so note offs on any channel are accepted.
                if ((status & 0xf0) == 0x80) {
                    // Accepts notes 21..108, strictly between 0x14 and 0x6d. Notes outside that
                    // range are logged and dropped.
                    if (note < 0x6d && note > 0x14) {
                        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "Note Off - note: " + note);
                        midiMessageReceiver.receiveNoteOff(note, (byte) 0);
                    } else {
                        LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "音符超出范围 (20-109): " + note);
                    }
                } else if ((status & 0xf0) == 0x90) {
                    if (note < 0x6d && note > 0x14) {
                        // A note on with velocity 0 is passed on as a note off.
                        if (velocity == 0) {
                            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "Note Off (velocity=0) - note: " + note);
                            midiMessageReceiver.receiveNoteOff(note, (byte) 0);
                        } else {
                            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "Note On - note: " + note + " velocity: " + velocity);
                            midiMessageReceiver.receiveNoteOn(note, velocity, (byte) 0);
                        }
                    } else {
                        LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "音符超出范围 (20-109): " + note);
                    }
                }
            }
            offset++;
            // For example, with offset 0 and length 6, messages at indices 0 and 3 are handled and
            // the loop stops at index 4. With offset 3 and length 6, only the message at index 0
            // is handled.
            if (offset >= msg.length - 1) {
                break;
            }
        }
    }

    public void receiveSystemExclusive(byte[] msg, int offset) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(msg, true) + "" + offset);
        Logger.INSTANCE.log("PPDEVICE receiveSystemExclusive " + HexUtils.toHexString(msg, true));

        // The code byte at offset+1 must exist before routing.
        if (msg.length < offset + 2) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "系统独占消息长度不足 - 需要: " + (offset + 2) + "" + msg.length);
            return;
        }

        int code = msg[offset + 1] & 0xff;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + Integer.toHexString(code));
        Logger.INSTANCE.log("PPDEVICE receiveSystemExclusive state " + Integer.toHexString(code));

        // The code byte is checked before the 0xf1 status byte. So a 0xf1 packet whose second byte
        // is 0x0d or 0x0e goes to the query or POP verify handler instead.
        if (code == 0x0d) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            receiveQueryPacket(msg, offset);
        } else if (code == 0x0e) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            receiveDeviceVerifyPacket(msg, offset);
        } else if ((msg[offset] & 0xff) == 0xf1) {
            // 0xf1为第三方设备的状态码
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            receiveOtherDeviceVerifyPacket(msg, offset);
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + Integer.toHexString(code));
        }
    }

    public void remoteLogPacket(String tag, byte[] msg) {
        // Logs only after setRemoteLogEnabled(true).
        if (!remoteLogEnabled) {
            return;
        }
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "远程日志包 - 类型: " + tag + "" + HexUtils.toHexString(msg, true));
    }

    public int repeatFilter() {
        // Returns 0 when no manufacturer protocol is set.
        int filter = manufacturerProtocol != null ? manufacturerProtocol.repeatFilter : 0;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "获取重复过滤器: " + filter);
        return filter;
    }

    public void resetAll() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "【灯光】重置所有 - 清空所有灯光映射");
        // Both maps are cleared before turnoffLights runs. For a device without POP or a reset
        // packet, this lands in the full-range sweep rather than per-note offs.
        lightsMap.clear();
        mpLightsMap.clear();
        turnoffLights();
    }

    public void resetLightsIfPossible() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "【灯光】检查是否需要重置灯光 - 当前灯光数量: " + lightsMap.size());
        // Only lightsMap is checked. Lights held only in mpLightsMap do not trigger a reset here.
        if (lightsMap.size() > 0) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "");
            turnoffLights();
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】无需重置，当前无点亮的灯光");
        }
    }

    public void resetLightsMap() {
        // For non-POP devices this forgets the lit state without sending any packet; for POP
        // devices the maps are kept.
        if (!isPopPiano()) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "");
            lightsMap.clear();
            mpLightsMap.clear();
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
        }
    }

    public void sendControlChange(byte data0, byte data1, byte channel) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + data0 + "" + data1 + "" + channel);
        // The low four bits of channel are combined with 0xb0. For example, channel 3 gives status
        // 0xb3.
        sendMidiMessage((byte) ((channel & 0xf) | 0xb0), data0, data1);
    }

    public void sendNoteOff(byte note, byte channel) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送Note Off - note: " + note + " channel: " + channel);
        // The channel is masked to four bits, so channel 17 gives status 0x81. Velocity is always
        // 0.
        sendMidiMessage((channel & 0xf) | 0x80, note, 0);
    }

    public void sendNoteOn(byte note, byte velocity, byte channel) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送Note On - note: " + note + " velocity: " + velocity + " channel: " + channel);
        // For example, channel 1 gives status 0x91, followed by the note and velocity.
        sendMidiMessage((channel & 0xf) | 0x90, note, velocity);
    }

    /**
     * Transport hooks for subclasses. Every packet built in this class is sent through
     * sendMidiMessage or sendMidiSystemExclusive.
     */
    public abstract void sendMidiCommand(@NonNull byte[] bytes, String tag);

    public abstract void sendMidiMessage(int command, int data);

    public abstract void sendMidiMessage(int command, int data1, int data2);

    public abstract void sendMidiSystemExclusive(@NonNull byte[] bytes);

    /**
     * Builds a 10-byte packet. Bytes 0 and 1 are 0x80, byte 2 is 0xf1, byte 3 is 0x05, bytes 4 and
     * 5 are the identify bytes, bytes 6..8 are zero and byte 9 is 0xf7. It is sent as SysEx even
     * though it does not start with 0xf0.
     */
    public void sendOtherPianoBleVerify() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "发送其他钢琴BLE验证");
        byte[] msg = new byte[10];
        Random rand = new Random();
        msg[0] = (byte) 0x80;
        msg[1] = (byte) 0x80;
        msg[2] = (byte) 0xf1;
        msg[3] = (byte) 0x05; // 设备验证
        // New identify bytes are drawn only while the current ones are zero. After a POP
        // handshake, the bytes already sent are reused, so either reply can be checked against the
        // same pair.
        while (identifyByte0 == 0) {
            identifyByte0 = (byte) rand.nextInt(125);
        }
        while (identifyByte1 == 0) {
            identifyByte1 = (byte) rand.nextInt(125);
        }
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "其他设备验证标识 - byte0: 0x" + Integer.toHexString(identifyByte0 & 0xff) + " byte1: 0x" + Integer.toHexString(identifyByte1 & 0xff));
        msg[4] = identifyByte0;
        msg[5] = identifyByte1;
        msg[8] = 0;
        msg[9] = (byte) 0xf7;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "其他设备验证包: " + HexUtils.toHexString(msg, true));
        sendMidiSystemExclusive(msg);
        if (midiMessageReceiver != null) {
            midiMessageReceiver.receiveLog(HexUtils.toHexString(msg, true));
        }
    }

    /**
     * A data value of "0" sends 0x01 and any other value sends 0x02. The value goes at index 4 of
     * a 6-byte packet that ends in 0xf7.
     */
    public void sendPopPianoBgTone(String data) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + data);
        byte[] msg = new byte[6];
        msg[0] = (byte) 0x80;
        msg[1] = (byte) 0x80;
        msg[2] = (byte) 0xf0;
        msg[3] = (byte) 0xc0; // 弹奏音效
        if (data.equals("0")) {
            msg[4] = (byte) 0x01;
        } else {
            msg[4] = (byte) 0x02;
        }
        msg[5] = (byte) 0xf7;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(msg, true));
        sendMidiSystemExclusive(msg);
    }

    public void sendPopPianoSustain(byte data) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + data);
        Logger.INSTANCE.log("发送鼓的延音指令 " + data);
        byte[] msg = new byte[]{};
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(msg, true));
    }

    public void sendPopPianoVerify() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "发送PopPiano验证 - 设备名: " + getDeviceName());
        // Names containing "drum" in any case, and empty names, skip the handshake. The receiver
        // still gets "verify requested".
        if (!TextUtils.isEmpty(getDeviceName()) && !getDeviceName().toLowerCase(Locale.ROOT).contains("drum")) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            // Clears the earlier verification result and device info before a new challenge. A
            // reply to an older challenge would not match the new bytes.
            isPopPiano = false;
            soundEnabled = false;
            useAppSound = true;
            popPianoInfo = new Bundle();
            // The packet is 33 bytes. Bytes 0..3 are 0xf0, 0x0f and the two identify bytes, the
            // last byte is 0xf7, and everything in between is zero.
            int length = systemPacketLength();
            byte[] msg = new byte[length];
            Random rand = new Random();
            msg[0] = (byte) 0xf0;
            msg[1] = 0x0f;  // 设备验证
            // rand.nextInt(127) gives 0..126. Zero is redrawn, so each byte ends up in 1..126.
            identifyByte0 = (byte) rand.nextInt(127);
            while (identifyByte0 == 0) {
                identifyByte0 = (byte) rand.nextInt(127);
            }
            identifyByte1 = (byte) rand.nextInt(127);
            while (identifyByte1 == 0) {
                identifyByte1 = (byte) rand.nextInt(127);
            }
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "生成验证标识 - byte0: 0x" + Integer.toHexString(identifyByte0 & 0xff) + " byte1: 0x" + Integer.toHexString(identifyByte1 & 0xff));
            msg[2] = identifyByte0;
            msg[3] = identifyByte1;
            msg[length - 1] = (byte) 0xf7;
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(msg, true));
            sendMidiSystemExclusive(msg);
            // The delayed piano-control request is sent one second after the challenge, whether or
            // not a reply has arrived.
            openPianoControl();
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "跳过验证 - 设备名为空或为鼓设备");
        }

        if (midiMessageReceiver != null) {
            midiMessageReceiver.receiveLog("verify requested");
        }
    }

    public void sendQuery() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "发送查询请求");
        // Sends a 33-byte query: 0xf0, then 0x07, then zeros, then 0xf7. The reply is handled by
        // receiveQueryPacket under code 0x0d.
        int length = systemPacketLength();
        byte[] msg = new byte[length];
        msg[0] = (byte) 0xf0;
        msg[1] = 0x07; // 查询包
        msg[length - 1] = (byte) 0xf7;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + HexUtils.toHexString(msg, true));
        sendMidiSystemExclusive(msg);
        if (midiMessageReceiver != null) {
            midiMessageReceiver.receiveLog("query send");
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + deviceId);
    }

    public void setInfoUpdateListener(OnDeviceInfoUpdateListener listener) {
        this.infoUpdateListener = listener;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + (listener != null ? "" : ""));
    }

    public void setManufacturerProtocol(ManufacturerProtocol protocol) {
        // Once the device is verified as POP, the protocol is locked and the call is only logged.
        if (isPopPiano) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "");
        } else {
            String oldName = manufacturerProtocol != null ? manufacturerProtocol.name : "null";
            String newName = protocol != null ? protocol.name : "null";
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "设置制造商协议 - 从: " + oldName + "" + newName);

            manufacturerProtocol = protocol;
            // A non-empty activate packet is sent at once and hands sound to the device
            // (soundEnabled true, useAppSound false). A null protocol or empty activate packet
            // gives sound back to the app.
            if (manufacturerProtocol != null && manufacturerProtocol.packetActivate != null && manufacturerProtocol.packetActivate.length > 0) {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送协议激活包: " + HexUtils.toHexString(manufacturerProtocol.packetActivate, true));
                sendMidiSystemExclusive(manufacturerProtocol.packetActivate);
                soundEnabled = true;
                useAppSound = false;
                LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "协议激活成功 - soundEnabled: true, useAppSound: false");
            } else {
                soundEnabled = false;
                useAppSound = true;
                LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "协议激活包为空 - soundEnabled: false, useAppSound: true");
            }
        }
    }

    public void setMessageReceiver(MidiMessageReceiver receiver) {
        this.midiMessageReceiver = receiver;
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + (receiver != null ? "" : ""));
    }

    public void setOnDeviceBatteryChangeListener(OnDeviceBatteryChangeListener onDeviceBatteryChangeListener) {
        this.onDeviceBatteryChangeListener = onDeviceBatteryChangeListener;
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + (onDeviceBatteryChangeListener != null ? "" : ""));
    }

    public void setRemoteLogEnabled(boolean enable) {
        this.remoteLogEnabled = enable;
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "设置远程日志: " + enable);
    }

    public void setUseAppSound(boolean useAppSound) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "设置使用应用声音 - 从: " + this.useAppSound + "" + useAppSound);
        this.useAppSound = useAppSound;
    }

    public int systemPacketLength() {
        // The fixed length used by the verify and query packets. Their terminator sits at index
        // 32.
        return 33;
    }

    /**
     * 打开单个灯
     * <p>
     * 将一个音符加入灯光映射并发送灯光指令
     *
     * @param note 要点亮的MIDI音符
     */
    public void turnOnLight(byte note) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "【灯光】单个开灯 - 音符: " + note + "");
        Logger.INSTANCE.log("turnOnPianoLights 2: " + note);
        // 添加右手灯光映射
        // 注意：这里将单个音符也保存到lightsMap，确保状态能正确传递
        lightsMap.put(note, PlayHand.right);
        // 根据设备类型选择灯光协议
        if (isPopPiano() && !isPopPianoLite) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            sendPopPianoLights();
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】使用其他钢琴灯光协议");
            // The other-device path re-sends every mapped note, not just this one, because
            // otherPianoTurnOnCurrent walks the whole map.
            otherPianoTurnOnCurrent();
        }
    }

    /**
     * 批量点亮MidiEvent[]格式
     * <p>
     * 将乐曲需要点灯的音符添加到灯光映射中，并发送灯光指令
     *
     * @param onNotes MIDI事件数组，每个事件包含音符和手部信息
     */
    public void turnOnLights(MidiEvent[] onNotes) {
        // A null array is only logged, and the map is left as it was.
        if (onNotes != null) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "【灯光】批量开灯 - MidiEvent数组长度: " + onNotes.length);
            Logger.INSTANCE.log("turnOnPianoLights 4: " + onNotes.length);

            // 遍历存入灯光映射，用于后续关灯和状态管理
            StringBuilder lightsInfo = new StringBuilder();
            for (MidiEvent onNote : onNotes) {
                // Notes are added without clearing the map, so earlier lights stay on. A repeated
                // note keeps the hand of its last occurrence.
                lightsMap.put(onNote.noteMessage.note, onNote.noteMessage.playHand());
                lightsInfo.append(onNote.noteMessage.note).append("(").append(onNote.noteMessage.playHand()).append(") ");
            }
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + lightsInfo.toString());

            // 根据设备类型选择灯光协议
            if (isPopPiano() && !isPopPianoLite) {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
                sendPopPianoLights();
            } else {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】使用其他钢琴灯光协议");
                otherPianoTurnOnCurrent();
            }
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "【灯光】MidiEvent数组为空，无法开灯");
        }
    }

    /**
     * 关闭指定音符的灯光
     * <p>
     * 通知设备关闭指定音符，再将该音符移出lightsMap
     *
     * @param noteToRemove 需要关闭灯光的MIDI音符
     */
    public void turnoffLight(int noteToRemove) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + noteToRemove);
        // 根据设备类型选择灯光协议
        if (isPopPiano() && !isPopPianoLite) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            // The full POP path sends a single-note off packet built from the hand still stored
            // for this note.
            sendPopPianoOffLights(noteToRemove);
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            otherPianoTurnOff((byte) noteToRemove);
        }
        // 关灯包按该音符的手选槽位，发送后才移出灯光映射；其他音符保留
        lightsMap.remove(noteToRemove);
    }

    /**
     * 单个灯亮
     * <p>
     * 支持单个音符和手部方向的灯光控制
     *
     * @param note 要点亮的MIDI音符
     * @param hand 手部方向（左手/右手）
     */
    public void turnOnLight(byte note, PlayHand hand) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "【灯光】单个开灯 - 音符: " + note + "" + hand);
        Logger.INSTANCE.log("turnOnPianoLights 3: " + note);
        // An already-lit note has its hand overwritten, so a full POP device may move it to the
        // other slot section.
        lightsMap.put(note, hand);

        // 根据设备类型选择灯光协议
        if (isPopPiano() && !isPopPianoLite) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            sendPopPianoLights();
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】使用其他钢琴灯光协议");
            otherPianoTurnOnCurrent();
        }
    }

    /**
     * 批量点亮byte[]格式
     * <p>
     * 将乐曲需要点灯的音符添加到灯光映射中，并发送灯光指令.
     * 默认全都是右手
     *
     * @param onNotes 音符字节数组
     */
    public void turnOnLights(byte[] onNotes) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "" + HexUtils.toHexString(onNotes, true) + "" + onNotes.length);
        Logger.INSTANCE.log("turnOnPianoLights 1: " + HexUtils.toHex(onNotes));
        // byte[] 格式的点位全部用右手
        StringBuilder lightsInfo = new StringBuilder();
        for (byte b : onNotes) {
            // Each byte is widened to an int key, so values 0x80..0xff become negative notes.
            lightsMap.put(b, PlayHand.right);
            lightsInfo.append(b).append("");
        }
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "" + lightsInfo.toString());

        // 根据设备类型选择灯光协议
        if (isPopPiano() && !isPopPianoLite) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "");
            sendPopPianoLights();
        } else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【灯光】使用其他钢琴灯光协议");
            otherPianoTurnOnCurrent();
        }
    }

}
