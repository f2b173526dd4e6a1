/*
 * Data record for one manufacturer's device protocol: identity, reset, light and activation
 * packets, send delay, duplicate-filter time, and light byte position and note offset.
 */
package cn.ixdalia.pianist.midi.io.device;

/**
 * 厂商协议
 */
public final class ManufacturerProtocol {

    public int id;
    public String logo;
    public String name;

    public byte[] packetReset;

    public int sendDelay;// 发包延迟

    public int repeatFilter; // 去重时间

    public byte[] packetLightOff;
    public byte[] packetLightRed;
    public byte[] packetLightBlue;

    public int lightBytePos;
    public int lightNoteDelta; //设备协议与标准音区的差值

    public byte[] packetActivate;
}
