/*
 * Unit outcomes that Gson reads and writes as "0", "1" and "2"; no Moshi names are given.
 */
package cn.ixdalia.pianist.pp.entity;

import com.google.gson.annotations.SerializedName;

public enum UnitPlayedState {
    @SerializedName("0")
    finished,
    @SerializedName("1")
    fail,
    @SerializedName("2")
    success
}
