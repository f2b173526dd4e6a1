/*
 * Bridges one BLE piano connection to the app's MIDI layer. getReady subscribes to notifications
 * on a fixed service and characteristic. Once that succeeds, a BleDataTransporter thread is
 * started, and while it exists every outgoing message is queued to it, whether framed by
 * sendMidiBytes or sent raw by sendMidiCommand. That thread writes one packet at a time and waits
 * for the write callback before the next. Incoming notifications go through incomingData, which
 * hands each packet to the device protocol and then routes it to system-exclusive handling, raw
 * note handling, or BleMidiParser, whose callbacks land back in the onMidi methods here.
 */
package cn.ixdalia.pianist.midi.io.device;

import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.ixdalia.pianist.base.PNApp;
import cn.ixdalia.pianist.midi.MidiMessageReceiver;
import cn.ixdalia.pianist.midi.io.ble.BleMidiParser;
import cn.ixdalia.pianist.midi.io.ble.listener.OnMidiInputEventListener;
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol;

import com.clj.fastble.data.BleDevice;

import blecore.BleManager;

import blecallback.NotifyCallback;
import blecallback.WriteCallback;

import bleexception.BleException;

import bleutils.HexUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.log.LocalLogManager;

import log.Logger;

/**
 * Holds one BleDevice for its whole life; only the constructor sets the device reference and close
 * clears it, so an instance is not used again after close.
 */
public class BlePPNewDevice extends PPDevice implements OnMidiInputEventListener
{
    /**
     * Receives the outcome of getReady: onNotifySuccess once the writer thread is running, or
     * onNotifyFailure after the connection has already been torn down.
     */
    public interface StateObserver
    {
        void onNotifyFailure();

        void onNotifySuccess();
    }
    private static final String TAG = "BlePPNewDevice";
    /**
     * Created only when notifications start successfully and set back to null by close; while it
     * is null, transferData logs and drops outgoing data.
     */
    private BleDataTransporter transporter;
    /**
     * Set by getReady before notifications are requested, so the notify callbacks can report to
     * it; they call it without a null check.
     */
    private StateObserver stateObserver;
    /**
     * Null after close; getDeviceName then returns an empty string and a later close skips the BLE
     * teardown.
     */
    private BleDevice bleDevice;
    /**
     * Decodes packets that incomingData does not handle directly and reports each event back to
     * the onMidi callbacks of this instance.
     */
    private BleMidiParser mBleMidiParser;

    public BlePPNewDevice(BleDevice bleDevice)
    {
        this.bleDevice = bleDevice;
        mBleMidiParser = new BleMidiParser();
        mBleMidiParser.setMidiInputEventListener(this);
        
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "BLE设备初始化: " + 
            (bleDevice != null ? bleDevice.getName() : "unknown"));
    }

    /**
     * Passed to startNotify in getReady; the library calls it once with the subscription result
     * and then for every notification from the piano.
     */
    private NotifyCallback notifyCallback = new NotifyCallback()
    {
        @Override
        public void onNotifySuccess()
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "BLE通知启动成功");
            
            // The writer thread exists only from here on, so anything sent before notifications
            // succeed is dropped by transferData.
            transporter = new BleDataTransporter();
            transporter.start();
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "BLE数据传输器启动成功");
            deviceIsReady();
            // The piano is asked for its serial before the open is announced, so the serial can
            // be there when the screens told of the open ask the backend about the piano.
            stateObserver.onNotifySuccess();
        }

        @Override
        public void onNotifyFailure(BleException exception)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).error(TAG, "BLE通知启动失败: " + 
                (exception != null ? exception.getErrorMessage() : "unknown error"));
            
            // Teardown happens before the observer is told, so the observer already sees a
            // disconnected device.
            close();
            stateObserver.onNotifyFailure();
        }
        
        @Override
        public void onCharacteristicChanged(byte[] bytes)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "BLE特征值变化 - 接收数据: " + HexUtils.toHexString(bytes, true) + " 长度: " + (bytes != null ? bytes.length : 0));
            // Every payload, null included, goes to incomingData, which does its own null and
            // length checks.
            incomingData(bytes);
        }
    };

    /**
     * Both outcomes count down the latch the writer thread waits on, so a failed write ends the
     * wait the same way a successful one does; only a missing callback, seen as a timeout, makes
     * the thread try again.
     */
    private WriteCallback writeCallback = new WriteCallback()
    {
        @Override
        public void onWriteSuccess(int current, int total, byte[] bytes)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "BLE写入成功回调 - 当前: " + current + "/" + total + " 数据: " + HexUtils.toHexString(bytes, true));
            
            // The null checks cover callbacks that arrive before the first write has created a
            // latch or after close has cleared the transporter.
            if(transporter != null && transporter.transferLatch != null)
            {
                transporter.transferLatch.countDown();
            }
        }

        @Override
        public void onWriteFailure(BleException e)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).error(TAG, "BLE写入失败回调: " + 
                (e != null ? e.getErrorMessage() : "unknown error"));
            
            if(transporter != null && transporter.transferLatch != null)
            {
                transporter.transferLatch.countDown();
            }
        }
    };

    /**
     * Must run before any send has an effect, because the subscription it starts is what creates
     * the writer thread on success. With a null device it only logs, and the observer is never
     * called.
     */
    public void getReady(StateObserver stateObserver)
    {
        this.stateObserver = stateObserver;
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "开始准备BLE设备连接");
        
        if(bleDevice != null)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "启动BLE通知: SERVICE_UUID=03B80E5A-EDE8-4B33-A751-6CE34EC4C700, CHA_UUID=7772e5db-3868-4112-a1a9-f2669d106bf3");
                
            // The same service and characteristic pair is used here for subscribing, in the writer
            // thread for every write, and in close for stopNotify.
            BleManager.getInstance().startNotify(bleDevice, "03B80E5A-EDE8-4B33-A751-6CE34EC4C700", "7772e5db-3868-4112-a1a9-f2669d106bf3", notifyCallback);
        }
        else
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).error(TAG, "BLE设备为空，无法启动通知");
        }
    }

    /**
     * Each step checks for null first, so a second call only logs.
     */
    @Override
    public void close()
    {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "开始关闭BLE设备连接");
        
        if(transporter != null)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "停止数据传输器");
            // The interrupt wakes the thread from its blocking take or from its latch wait, and
            // either path ends its run loop; packets still queued are abandoned.
            transporter.interrupt();
            transporter = null;
        }
        if(bleDevice != null)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "停止BLE通知和断开连接: " + bleDevice.getName());
            
            BleManager.getInstance().stopNotify(bleDevice, "03B80E5A-EDE8-4B33-A751-6CE34EC4C700", "7772e5db-3868-4112-a1a9-f2669d106bf3");
            BleManager.getInstance().disconnect(bleDevice);
            bleDevice = null;
            
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "BLE设备连接已关闭");
        }
    }

    @Override
    public boolean hasInputPort()
    {
        return true;
    }

    @Override
    public String getDeviceName()
    {
        if (bleDevice != null)
        {
            return bleDevice.getName();
        }
        return "";
    }

    @Override
    public Bundle deviceInfo()
    {
        Bundle bundle = super.deviceInfo();
        bundle.putBoolean("closable", true);
        return bundle;
    }

    /**
     * Renders each byte as a signed decimal followed by a space, so {0x90, 0x3C} becomes "-112 60
     * ".
     */
    private String originMsg(byte[] value)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length; i++)
        {
            builder.append(value[i]).append(" ");
        }
        return builder.toString();
    }

    /**
     * Frames a message for BLE by putting two 0x80 bytes in front of it, except for two kinds of
     * buffers that are queued untouched. The array needs at least one byte, since value[0] is read
     * before any check.
     */
    private void sendMidiBytes(byte[] value)
    {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【关键】处理发送MIDI字节: " + HexUtils.toHexString(value, true) + " 长度: " + value.length);
        
        Logger.INSTANCE.info("sendMidiBytes : " + HexUtils.toHexString(value , true));
        byte[] midi;
        // A message starting with 0xF0 gets one extra slot, which ends up just before its last
        // byte.
        int headerLength = value[0] == (byte) 0xF0 ? 3 : 2;
        midi = new byte[value.length + headerLength];
        // BLE MIDI packet header and timestamp bytes
        midi[0] = (byte) 0x80;
        midi[1] = (byte) 0x80;
        
        if (value[0] == (byte) 0xF0) {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "处理0xF0系统独占消息");
            
            // Copies all but the last byte after the header and puts the last byte in the final
            // slot, so the slot between them stays 0; F0 43 10 F7 becomes 80 80 F0 43 10 00 F7.
            System.arraycopy(value, 0, midi, 2, value.length - 1);
            midi[value.length + 2] = value[value.length - 1];
        }
        else if (value[0] == (byte) 0x80 && value[value.length-1] == (byte) 0xf7) {
            // A buffer that already starts with 0x80 and ends with 0xF7 is queued as it is, with
            // no second header.
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "处理节奏背景设置: " + HexUtils.toHexString(value, true));
            
            transferData(value);
            return ;
        }
        else if (value.length >= 10 && value[2] == (byte)0xf1)
        {
            // Buffers of ten or more bytes with 0xF1 at index 2 also go out unwrapped; this test
            // comes after the 0xF0 test, so a buffer starting with 0xF0 is still wrapped.
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "处理第三方琴验证: " + HexUtils.toHexString(value, true));
            
            transferData(value);
            return;
        }
        else {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "处理普通MIDI消息");
            
            // Any other message is copied whole after the header, so 90 3C 64 becomes 80 80 90 3C
            // 64.
            System.arraycopy(value, 0, midi, 2, value.length);
        }
        
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "最终发送数据: " + HexUtils.toHexString(midi, true) + " 原始: " + HexUtils.toHexString(value, true));
        
        transferData(midi);
    }

    /**
     * Shared exit for all outgoing data: records the packet through remoteLogPacket, then queues
     * it for the writer thread and returns without waiting for the write.
     */
    private void transferData(byte[] value)
    {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "【关键】准备传输数据: " + HexUtils.toHexString(value, true) + " 长度: " + value.length);
        Logger.INSTANCE.info("transferData : " + HexUtils.toHexString(value, true));
        remoteLogPacket("ble_send", value);
        if (transporter != null)
        {
            transporter.transport(value);
        }
        else
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).error(TAG, "传输器为空，无法传输数据: " + HexUtils.toHexString(value, true));
        }
    }

    @Override
    public int systemPacketLength()
    {
        return 16;
    }

    /**
     * Single writer thread that takes queued packets in order and waits for each write's callback
     * before taking the next, so packets go out one after another in queue order.
     */
    public class BleDataTransporter extends Thread
    {
        /**
         * Each packet gets up to three attempts of 500 ms each, so a device that never answers
         * holds up the queue for about 1.5 seconds per packet.
         */
        private static final int RETRY_COUNT = 3;
        private static final int TRANSFER_TIME_OUT = 500;
        /**
         * Unbounded, so put in transport never waits for space; packets pile up while a write is
         * pending.
         */
        LinkedBlockingQueue<byte[]> bytesQueue = new LinkedBlockingQueue<>();
        /**
         * Replaced before every write attempt and counted down from writeCallback; it is the only
         * link between a write and its outcome.
         */
        CountDownLatch transferLatch;
        
        public BleDataTransporter() {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "BLE数据传输器已创建");
        }

        /**
         * Transfer data to ble device asynchronously.
         *
         * @param data Data to transfer.
         */
        public void transport(byte[] data)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "数据加入传输队列: " + HexUtils.toHexString(data, true) + " 队列大小: " + (bytesQueue.size() + 1));
            try
            {
                // Only an interrupt of the calling thread reaches the catch, and the packet is
                // then lost.
                bytesQueue.put(data);
            }
            catch (InterruptedException e)
            {
                LocalLogManager.Companion.getOrCreate(PNApp.context).error(TAG, "数据加入队列被中断: " + e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * Get data to send from linked blocking queue, block if the queue is empty.
         *
         * @return the next data, or null if interrupted
         */
        public byte[] getDataToSend()
        {
            byte[] data = null;
            try
            {
                // Blocks until a packet is queued; an interrupt, such as the one close sends,
                // makes this return null, which run takes as the signal to stop.
                data = bytesQueue.take();
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "从队列获取数据: " + HexUtils.toHexString(data, true) + " 剩余队列: " + bytesQueue.size());
            }
            catch (InterruptedException e)
            {
                LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "从队列获取数据被中断: " + e.getMessage());
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void run()
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "BLE数据传输器线程启动");
            
            while (true)
            {
                byte[] data = getDataToSend();
                if (data == null)
                {
                    break;
                }
                
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "准备发送数据: " + HexUtils.toHexString(data, true));
                
                // retry records whether the last attempt finished: it becomes true when the latch
                // was counted down in time, and stays false after three timeouts or an interrupt.
                int retryCount = RETRY_COUNT;
                boolean retry = false;
                
                while (retryCount > 0)
                {
                    transferLatch = new CountDownLatch(1);
                    
                    try
                    {
                        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "BLE写入尝试 (剩余重试: " + retryCount + "): " + HexUtils.toHexString(data, true));
                        
                        BleManager.getInstance().write(bleDevice, "03B80E5A-EDE8-4B33-A751-6CE34EC4C700",
                                "7772e5db-3868-4112-a1a9-f2669d106bf3", data, writeCallback);

                        // Returns true as soon as either write callback fires, and false once 500
                        // ms pass without one.
                        retry = transferLatch.await(TRANSFER_TIME_OUT, TimeUnit.MILLISECONDS);
                        
                        if (!retry)
                        {
                            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "BLE写入超时 (剩余重试: " + (retryCount-1) + "): " + HexUtils.toHexString(data, true));
                            retryCount--;
                            continue;
                        }
                        
                        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "BLE写入成功: " + HexUtils.toHexString(data, true));
                    }
                    catch (InterruptedException e)
                    {
                        LocalLogManager.Companion.getOrCreate(PNApp.context).error(TAG, "BLE写入被中断: " + e.getMessage());
                        e.printStackTrace();
                        // Restoring the interrupt flag makes the next take from the queue fail at
                        // once, so the thread ends after this packet.
                        Thread.currentThread().interrupt();
                    }
                    
                    // Reached after a completed write or an interrupt; a timeout skips it through
                    // continue.
                    break;
                }
                
                // A failed packet is only logged, and the loop moves on to the next one.
                if (!retry)
                {
                    LocalLogManager.Companion.getOrCreate(PNApp.context).error(TAG, "BLE写入最终失败，已用尽所有重试: " + HexUtils.toHexString(data, true));
                }
            }
            
            LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "BLE数据传输器线程结束");
        }
    }

    /**
     * Each int is cast to a byte, keeping only its low 8 bits, so command 0x90 with key 60 and
     * velocity 100 becomes 90 3C 64 before framing.
     */
    @Override
    public void sendMidiMessage(int command, int key, int velocity)
    {
        byte[] value = new byte[3];
        value[0] = (byte) command;
        value[1] = (byte) key;
        value[2] = (byte) velocity;
        
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送3字节MIDI消息: " + HexUtils.toHexString(value, true));
        
        sendMidiBytes(value);
    }

    /**
     * Two-byte variant that is framed the same way as the three-byte one.
     */
    @Override
    public void sendMidiMessage(int command, int cc) {
        byte[] value = new byte[2];
        value[0] = (byte) command;
        value[1] = (byte) cc;
        
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送2字节MIDI消息: " + HexUtils.toHexString(value, true));
        
        sendMidiBytes(value);
    }

    /**
     * A buffer starting with 0xF0 gets the extra slot described in sendMidiBytes; any other layout
     * follows the other branches there.
     */
    @Override
    public void sendMidiSystemExclusive(@NonNull byte[] systemDatas)
    {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "发送MIDI系统独占消息: " + HexUtils.toHexString(systemDatas, true) + " 长度: " + systemDatas.length);
        
        sendMidiBytes(systemDatas);
    }

    /**
     * Skips the framing in sendMidiBytes and queues the bytes exactly as given; the tag only
     * appears in the log line.
     */
    @Override
    public void sendMidiCommand(@NonNull byte[] systemDatas, String tag) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "发送MIDI命令 [" + tag + "]: " + HexUtils.toHexString(systemDatas, true) + " 长度: " + systemDatas.length);
        transferData(systemDatas);
    }

    /**
     * Entry point for every notification from the piano; a null packet or one shorter than 3 bytes
     * is dropped before any handler sees it.
     */
    public void incomingData(byte[] value)
    {
        if (value == null)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "接收到空数据包");
            return;
        }

        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "处理接收数据 - 原始数据: " + HexUtils.toHexString(value, true) + " 长度: " + value.length);

        if (value.length < 3)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "数据长度不足3字节，忽略处理: " + HexUtils.toHexString(value, true));
            return;
        }

        // The device protocol receives every packet of 3 or more bytes, whatever its type, before
        // the routing below.
        IDeviceProtocol protocol = DeviceManager.INSTANCE.getDeviceProtocol();
        if (protocol != null)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "调用设备协议处理系统独占消息");

            protocol.receiveSystemExclusive(value);
        }
        else
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).warn(TAG, "设备协议为空，无法处理系统独占消息");
        }

        // Byte 2 holds the status byte after the BLE MIDI header and timestamp
        byte statusByte = value[2];
        // The channel comes from the low nibble of byte 2 and is used only in the log.
        byte chan = (byte) (statusByte & 0x0F);
        // Reads byte 1 as unsigned: 0xBC is -68 as a Java byte and becomes 188 here.
        int key = value[1] < 0 ? 256 + value[1] : value[1];
        
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI数据解析 - status: 0x" + Integer.toHexString(statusByte & 0xFF) + " channel: " + chan + " note: " + key);
        
        remoteLogPacket("ble_recv" , value);
        // When byte 2 is 0xF0 or 0xF1, the packet goes to the base class's system-exclusive
        // handling starting at offset 2, ahead of the other tests.
        if (statusByte == (byte) 0xF0 || statusByte == (byte) 0xF1)
        {
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "处理系统独占消息 0xF0/0xF1: " + HexUtils.toHexString(value, true));

            receiveSystemExclusive(value , 2);
        }
        else if (!(value[0] == (byte) 0x90 || value[0] == (byte) 0x80) || value.length % 3 != 0 || key >= 109)
        {
            // Any packet that is not a run of raw note messages goes to the parser: one whose
            // first byte is neither 0x90 nor 0x80, whose length is not a multiple of 3, or whose
            // byte 1 reads 109 or more. A framed packet such as 80 80 90 3C 64 lands here because
            // its byte 1, 0x80, reads as 128.
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "使用BLE MIDI解析器处理: " + HexUtils.toHexString(value, true));

            Logger.INSTANCE.warn("1111 else ： " + HexUtils.toHexString(value , true));
            mBleMidiParser.parse(value);
            MidiMessageReceiver receiver = midiMessageReceiver;
            if (receiver != null) {
                receiver.receiveLog(HexUtils.toHexString(value, true));
            }
        }
        else
        {
            // Raw messages such as 90 3C 64 (first byte 0x90, length 3, key 60) go to
            // receive3lengthMidi, starting at offset 0.
            LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "处理3字节MIDI消息: " + HexUtils.toHexString(value, true));

            Logger.INSTANCE.warn("1111 3 length： " + HexUtils.toHexString(value , true));
            receive3lengthMidi(value, 0);
        }
    }

    /**
     * Called by the parser. When isDeviceConnected is true, or isDeviceConnectedSound and
     * isMpDevice both are, the note is shifted by the keyboard transposition plus 12 for
     * isMpXKeyDevice devices: note 60 with a transposition of -2 on such a device becomes 70.
     */
    @Override
    public void onMidiNoteOn(int channel, int note, int velocity)
    {
        // _note keeps the unshifted value, and only the log uses it.
        int _note = note;
        if (DeviceManager.INSTANCE.isDeviceConnected() || (DeviceManager.INSTANCE.isDeviceConnectedSound() && DeviceManager.INSTANCE.isMpDevice()))
        {
            note += PPDeviceHolder.INSTANCE.getKbTransposition()  + (DeviceManager.INSTANCE.isMpXKeyDevice() ? 12 : 0);
        }
        
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI NoteOn - channel: " + channel + " note: " + _note + "→" + note + " velocity: " + velocity);
        
        if (midiMessageReceiver != null) {
            // Drum devices remap some pads to fixed notes
            if ((note == 37 && DeviceManager.INSTANCE.isDrumDevice()) ||
                    (note == 38 && DeviceManager.INSTANCE.isDrumDevice()) ||
                    (note == 41 && DeviceManager.INSTANCE.isDrumDevice())) {
                // The mapping tests the note after transposition, so on a drum device with a
                // transposition of 1 that applies, an incoming 36 reaches this check as 37 and is
                // sent as 55.
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "鼓设备音符映射: " + note + "→55");
                note = 55;
            } else if (note == 36 && DeviceManager.INSTANCE.isDrumDevice()) {
                LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "鼓设备音符映射: " + note + "→52");
                note = 52;
            }
            
            // The casts keep the low 8 bits, so a shifted note above 127 is passed on as a
            // negative byte.
            midiMessageReceiver.receiveNoteOn((byte) note, (byte) velocity , (byte) channel);
        }
    }

    /**
     * Uses the same transposition rule as onMidiNoteOn and passes on only the note and channel;
     * velocity is logged but not forwarded.
     */
    @Override
    public void onMidiNoteOff(int channel, int note, int velocity)
    {
        int _note = note;
        if (DeviceManager.INSTANCE.isDeviceConnected() || (DeviceManager.INSTANCE.isDeviceConnectedSound() && DeviceManager.INSTANCE.isMpDevice()))
        {
            note += PPDeviceHolder.INSTANCE.getKbTransposition() + (DeviceManager.INSTANCE.isMpXKeyDevice() ? 12 : 0);
        }
        
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI NoteOff - channel: " + channel + " note: " + _note + "→" + note + " velocity: " + velocity);
        
        if (midiMessageReceiver != null) {
            midiMessageReceiver.receiveNoteOff((byte) note, (byte) channel);
        }
    }

    /**
     * This and the parser callbacks below only write to the log; none of them reaches
     * midiMessageReceiver.
     */
    @Override
    public void onMidiControlChange(int channel, int function, int value){
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI ControlChange - channel: " + channel + " function: " + function + " value: " + value);
    }
    @Override
    public void onMidiPolyphonicAftertouch(int channel, int note, int pressure){
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI PolyphonicAftertouch - channel: " + channel + " note: " + note + " pressure: " + pressure);
    }
    @Override
    public void onMidiProgramChange(int channel, int program) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI ProgramChange - channel: " + channel + " program: " + program);
    }
    @Override
    public void onMidiChannelAftertouch(int channel, int pressure) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI ChannelAftertouch - channel: " + channel + " pressure: " + pressure);
    }
    @Override
    public void onMidiPitchWheel(int channel, int amount) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI PitchWheel - channel: " + channel + " amount: " + amount);
    }
    @Override
    public void onMidiSystemExclusive(@NonNull byte[] systemExclusive) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI系统独占消息: " + HexUtils.toHexString(systemExclusive, true));
    }
    @Override
    public void onMidiSongPositionPointer(int position){
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI SongPositionPointer - position: " + position);
    }
    @Override
    public void onMidiSongSelect(int song) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI SongSelect - song: " + song);
    }
    @Override
    public void onMidiTuneRequest(){
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI TuneRequest");
    }
    /**
     * Timing clock messages are dropped without a log line.
     */
    @Override
    public void onMidiTimingClock() {

    }
    @Override
    public void onMidiStart() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "MIDI Start Playing");
    }

    @Override
    public void onMidiStop() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "MIDI Stop Playing");
    }

    @Override
    public void onMidiContinue() {
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "MIDI Continue Playing");
    }

    /**
     * Active sensing is dropped without a log line as well.
     */
    @Override
    public void onMidiActiveSensing() {

    }

    @Override
    public void onMidiReset(){
        LocalLogManager.Companion.getOrCreate(PNApp.context).info(TAG, "MIDI Reset Device");
    }
    @Override
    public void onMidiTimeCodeQuarterFrame(int timing){
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI TimeCodeQuarterFrame - timing: " + timing);
    }

    @Override
    public void onRPNMessage(int channel, int function, int value) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI RPN - channel: " + channel + " function: " + function + " value: " + value);
    }

    @Override
    public void onNRPNMessage(int channel, int function, int value) {
        LocalLogManager.Companion.getOrCreate(PNApp.context).debug(TAG, "MIDI NRPN - channel: " + channel + " function: " + function + " value: " + value);
    }


}
