/*
 * Practice modes whose JSON form under both Moshi and Gson is the numeric string in the
 * annotation, such as "1" for imitate, which is PracticeConfig's default mode.
 */
package cn.ixdalia.pianist.pp.entity;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

public enum PracticeMode {
    /**
     * 观摩模式
     */
    @Json(name = "0")
    @SerializedName("0")
    listen,
    /**
     * 模仿模式
     */
    @Json(name = "1")
    @SerializedName("1")
    imitate,
    /**
     * 慢练模式
     */
    @Json(name = "2")
    @SerializedName("2")
    slowPractice,
    /**
     * 正式练习
     */
    @Json(name = "3")
    @SerializedName("3")
    practice,
}
