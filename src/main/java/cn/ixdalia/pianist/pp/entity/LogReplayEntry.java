package cn.ixdalia.pianist.pp.entity;

import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.pojo.PracticeLogBean;
import cn.ixdalia.pianist.pojo.TogetherLogPiano;

import pj.v_2;

import ye.f_2;
import ye.l_2;

public class LogReplayEntry {

    public PlayHand hand;
    public int from;
    public int to;
    public LogReplayEvent[] events;
    public PracticeConfig config;
    public Sheet sheet;

    /**
     * Copies a practice log into a replay entry by writing it to JSON and reading it back as this
     * class. On any exception it prints the trace and returns a default entry whose events are
     * null.
     */
    public static LogReplayEntry create(PracticeLogBean practiceLog) {
        String json = new v_2.c().i().c(PracticeLogBean.class).toJson(practiceLog);
        try {
            f_2 jsonConverter = new f_2();
            l_2 jsonNode = jsonConverter.l(json, l_2.class);
            return jsonConverter.n(jsonNode, LogReplayEntry.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LogReplayEntry();
    }

    /**
     * Same JSON round trip for a together-play log, with the same fallback.
     */
    public static LogReplayEntry create(TogetherLogPiano practiceLog) {
        String json = new v_2.c().i().c(TogetherLogPiano.class).toJson(practiceLog);
        try {
            f_2 jsonConverter = new f_2();
            l_2 jsonNode = jsonConverter.l(json, l_2.class);
            return jsonConverter.n(jsonNode, LogReplayEntry.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LogReplayEntry();
    }

    /**
     * The at value of the last event, or 0 when events is null or empty.
     */
    public long endAt() {
        return null == events || events.length <= 0 ? 0 : events[events.length - 1].at;
    }

    /**
     * The at value of the first event, or 0 when events is null or empty.
     */
    public long startFrom() {
        return null == events || events.length <= 0 ? 0 : events[0].at;
    }
}
