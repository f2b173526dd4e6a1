/*
 * Builds a replay record from a practice log by writing the log to JSON with Moshi and binding
 * that JSON with Gson onto these fields by name. Both create overloads take the same path and
 * return an empty entry when Gson throws. startFrom and endAt return the at value of the first and
 * last event, which spans the replay only when events are stored in time order.
 */
package cn.ixdalia.pianist.pp.entity;

import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.pojo.PracticeLogBean;
import cn.ixdalia.pianist.pojo.TogetherLogPiano;

import com.squareup.moshi.Moshi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class LogReplayEntry {

    public PlayHand hand;
    public int from;
    public int to;
    public LogReplayEvent[] events;
    public PracticeConfig config;
    public Sheet sheet;

    public static LogReplayEntry create(PracticeLogBean practiceLog) {
        // Moshi serialization runs outside the try, so a failure there reaches the caller instead
        // of producing an empty entry.
        String json = new Moshi.Builder().build().adapter(PracticeLogBean.class).toJson(practiceLog);
        try {
            Gson jsonConverter = new Gson();
            JsonElement jsonNode = jsonConverter.fromJson(json, JsonElement.class);
            return jsonConverter.fromJson(jsonNode, LogReplayEntry.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a Gson failure; the entry's events is null, so startFrom and endAt
        // both return 0.
        return new LogReplayEntry();
    }

    public static LogReplayEntry create(TogetherLogPiano practiceLog) {
        String json = new Moshi.Builder().build().adapter(TogetherLogPiano.class).toJson(practiceLog);
        try {
            Gson jsonConverter = new Gson();
            JsonElement jsonNode = jsonConverter.fromJson(json, JsonElement.class);
            return jsonConverter.fromJson(jsonNode, LogReplayEntry.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LogReplayEntry();
    }

    public long endAt() {
        // Missing or empty events give 0; otherwise the last event's at, e.g. events at 100, 250
        // and 900 give 900.
        return null == events || events.length <= 0 ? 0 : events[events.length - 1].at;
    }

    public long startFrom() {
        return null == events || events.length <= 0 ? 0 : events[0].at;
    }
}
