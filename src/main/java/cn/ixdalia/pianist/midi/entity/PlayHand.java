package cn.ixdalia.pianist.midi.entity;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

/**
 * SerializedName and Json follow declaration order, except playSing, which carries 13. That
 * matches its finger code in MIDINoteMessage.
 */
public enum PlayHand {

    @Json(name = "0")
    @SerializedName("0")
    all, //所有音

    @Json(name = "1")
    @SerializedName("1")
    left, //左手音

    @Json(name = "2")
    @SerializedName("2")
    right, //右手音

    @Json(name = "3")
    @SerializedName("3")
    unknown,// 未知，异常音

    @Json(name = "4")
    @SerializedName("4")
    known,// 已知
    @Json(name = "5")
    @SerializedName("5")
    notLeft,
    @Json(name = "6")
    @SerializedName("6")
    notRight,

    @Json(name = "7")
    @SerializedName("7")
    accompany,//伴奏音

    @Json(name = "13")
    @SerializedName("13")
    playSing, //弹唱音
}
