package cn.ixdalia.pianist.midi.entity;

import protocol.ProtocolName;

import tag.ValueTag;

/**
 * ValueTag and ProtocolName follow declaration order, except playSing, which carries 13. That
 * matches its finger code in MIDINoteMessage.
 */
public enum PlayHand {

    @ProtocolName(name = "0")
    @ValueTag("0")
    all, //所有音

    @ProtocolName(name = "1")
    @ValueTag("1")
    left, //左手音

    @ProtocolName(name = "2")
    @ValueTag("2")
    right, //右手音

    @ProtocolName(name = "3")
    @ValueTag("3")
    unknown,// 未知，异常音

    @ProtocolName(name = "4")
    @ValueTag("4")
    known,// 已知
    @ProtocolName(name = "5")
    @ValueTag("5")
    notLeft,
    @ProtocolName(name = "6")
    @ValueTag("6")
    notRight,

    @ProtocolName(name = "7")
    @ValueTag("7")
    accompany,//伴奏音

    @ProtocolName(name = "13")
    @ValueTag("13")
    playSing, //弹唱音
}
