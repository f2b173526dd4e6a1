/*
 * Layout of the sequence view and keyboard: position and size, note range, key boxes, separator
 * bars and a SequenceDrawStyle. create turns a LayoutStyle into this type by writing it with Moshi
 * and binding the JSON with Gson by field name, returning a default layout when Gson throws. keys
 * and bars start as empty arrays, so a default instance prints and iterates without a null check.
 */
package cn.ixdalia.pianist.pp.entity;

import androidx.annotation.NonNull;

import cn.ixdalia.pianist.pojo.LayoutStyle;

import java.util.Arrays;

import com.squareup.moshi.Moshi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class SequenceLayoutStyle {
    public int x;
    public int width;
    public int fullWidth;
    public int keyboardY;
    public int sequenceY;
    public int keyboardPixelHeight;
    public int tickUnit;
    public int sideGap;
    public int endNote;
    public int beginNote;
    public SequenceLayoutKey[] keys = new SequenceLayoutKey[0];
    public SequenceSeparatorBar[] bars = new SequenceSeparatorBar[0];
    public int keyWidthWhite;
    public int keyWidthBlack;
    public int touchableNoteStart;
    public int touchableNoteEnd;
    public boolean touchable;
    public SequenceDrawStyle drawStyle;

    @NonNull
    @Override
    public String toString() {
        // Arrays.toString prints each key and bar, but SequenceLayoutKey and SequenceSeparatorBar
        // do not override toString, so their entries show as class name and hash code.
        return "SequenceLayoutStyle{" +
                "x=" + x +
                ", width=" + width +
                ", fullWidth=" + fullWidth +
                ", keyboardY=" + keyboardY +
                ", sequenceY=" + sequenceY +
                ", keyboardPixelHeight=" + keyboardPixelHeight +
                ", tickUnit=" + tickUnit +
                ", keys=" + Arrays.toString(keys) +
                ", bars=" + Arrays.toString(bars) +
                ", keyWidthWhite=" + keyWidthWhite +
                ", keyWidthBlack=" + keyWidthBlack +
                ", beginNote=" + beginNote +
                ", endNote=" + endNote +
                ", touchableNoteStart=" + touchableNoteStart +
                ", touchableNoteEnd=" + touchableNoteEnd +
                ", touchable=" + touchable +
                ", drawStyle=" + drawStyle +
                ", sideGap=" + sideGap +
                '}';
    }

    public static SequenceLayoutStyle create(LayoutStyle layoutStyle) {
        // Moshi serialization runs outside the try, so its failures reach the caller.
        String json = new Moshi.Builder().build().adapter(LayoutStyle.class).toJson(layoutStyle);
        try {
            Gson jsonConverter = new Gson();
            JsonElement jsonNode = jsonConverter.fromJson(json, JsonElement.class);
            return jsonConverter.fromJson(jsonNode, SequenceLayoutStyle.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback has zero sizes, zero note bounds, empty key and bar arrays and a null
        // drawStyle.
        return new SequenceLayoutStyle();
    }
}
