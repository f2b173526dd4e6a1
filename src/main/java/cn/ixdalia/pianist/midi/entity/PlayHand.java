package cn.ixdalia.pianist.midi.entity;

import protocol.ProtocolName;

import com.google.gson.annotations.SerializedName;

/**
 * SerializedName and ProtocolName follow declaration order, except playSing, which carries 13. That
 * matches its finger code in MIDINoteMessage.
 */
public enum PlayHand {

    @ProtocolName(name = "0")
    @SerializedName("0")
    all, //所有音

    @ProtocolName(name = "1")
    @SerializedName("1")
    left, //左手音

    @ProtocolName(name = "2")
    @SerializedName("2")
    right, //右手音

    @ProtocolName(name = "3")
    @SerializedName("3")
    unknown,// 未知，异常音

    @ProtocolName(name = "4")
    @SerializedName("4")
    known,// 已知
    @ProtocolName(name = "5")
    @SerializedName("5")
    notLeft,
    @ProtocolName(name = "6")
    @SerializedName("6")
    notRight,

    @ProtocolName(name = "7")
    @SerializedName("7")
    accompany,//伴奏音

    @ProtocolName(name = "13")
    @SerializedName("13")
    playSing, //弹唱音
}
