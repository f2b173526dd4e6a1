/*
 * Practice phases written as the strings "0" to "5" under both Moshi and Gson, so a value Moshi
 * writes as "2" reads back as freePlay under Gson, the pairing used by the Moshi-to-Gson
 * conversions in this package.
 */
package cn.ixdalia.pianist.pp.entity;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

public enum PracticePhase {
    /**
     * 学习
     */
    @Json(name = "0")
    @SerializedName("0")
    learn,
    /**
     * 巩固
     */
    @Json(name = "1")
    @SerializedName("1")
    consolidate,
    /**
     * 自由练习
     */
    @Json(name = "2")
    @SerializedName("2")
    freePlay,
    /**
     * 速过
     */
    @Json(name = "3")
    @SerializedName("3")
    goOver,
    /**
     * 实战
     */
    @Json(name = "4")
    @SerializedName("4")
    fighting,
    /**
     * 观摩
     */
    @Json(name = "5")
    @SerializedName("5")
    listen
}
