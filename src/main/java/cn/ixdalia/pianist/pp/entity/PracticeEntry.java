/*
 * Describes one stage's practice session: a stack of PracticeConfig entries plus range, progress,
 * event model and player category. create turns a StageItem into an entry by writing it with Moshi
 * and binding the JSON with Gson by field name, falling back to a default entry when Gson throws.
 * totalParts sums the forward success counts across the stack and never returns zero.
 */
package cn.ixdalia.pianist.pp.entity;

import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.pojo.StageItem;

import com.squareup.moshi.Moshi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class PracticeEntry {
    /** 默认模式 */
    public static final int EVENT_MODEL_DEFAULT = 0;
    /** 弹唱 */
    public static final int EVENT_MODEL_PLAY_AND_SING = 1;
    /** 合奏 */
    public static final int EVENT_MODEL_TOGETHER_PLAY = 2;

    /** category 0：练习 */
    public static final int PLAYER_CATEGORY_PRACTICING = 0;
    /** category 1：分段试听 */
    public static final int PLAYER_CATEGORY_LISTENING_UNIT = 1;
    /** category 2：整曲试听 */
    public static final int PLAYER_CATEGORY_LISTENING_WHOLE = 2;

    public String title = null;
    // 循环
    public int times;
    public PracticePhase phase;
    /**
     * Empty by default so totalParts can loop without a null check; a null set from input would
     * make it throw.
     */
    public PracticeConfig[] stack = new PracticeConfig[0];
    public int from;
    public int to;
    public PlayHand hand;
    public int cursor;
    public int startTick;
    public int endTick;
    public int finishedParts ;
    public int stage;
    public int star;
    public String style;
    /** 音域范围 */
    public int mpMinNote = 0;
    public int mpMaxNote = 0;
    /** 0 默认模式 1 弹唱 2 合奏 */
    public int eventModel = EVENT_MODEL_DEFAULT;
    public int preludeIndex = 0;
    /**
     * 播放器 category：0 练习、1 分段试听、2 整曲试听。
     * 未设置时默认为 0。
     */
    public int performCategory = PLAYER_CATEGORY_PRACTICING;

    /**
     * Configs without a forward condition add nothing; e.g. counts 2 and 3 plus one null forward
     * give 5. A sum of 0 returns 1 instead.
     */
    public int totalParts() {
        int totalParts = 0;
        for (PracticeConfig item : stack) {
            if (null != item.forward) {
                totalParts += item.forward.totalSuccess;
            }
        }
        return totalParts == 0 ? 1 : totalParts;
    }


    public static PracticeEntry create(StageItem stageItem) {
        // Moshi serialization sits outside the try, so a failure there reaches the caller.
        String json = new Moshi.Builder().build().adapter(StageItem.class).toJson(stageItem);
        try {
            Gson jsonConverter = new Gson();
            JsonElement jsonNode = jsonConverter.fromJson(json, JsonElement.class);
            return jsonConverter.fromJson(jsonNode, PracticeEntry.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback after a Gson failure: an empty stack, the default event model and player
        // category 0.
        return new PracticeEntry();
    }

}
