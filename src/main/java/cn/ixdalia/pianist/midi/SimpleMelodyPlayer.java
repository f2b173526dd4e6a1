/*
 * Plays a MIDI sequence on its own handler thread by grouping note events into time-ordered beats
 * and stepping through them on a fixed tick. setSequence builds the beat list under a write lock:
 * each event of type 1 with a note message adds an on entry at its timestamp and an off entry at
 * timestamp plus duration, and nearby timestamps share a beat. start opens a new play session,
 * finds the first beat to play with a binary search and calls resume, which posts the tick
 * runnable. Each tick advances sequence time by elapsed uptime, notifies the listener and hands
 * due beats to the NotePlayer. stop and release invalidate the session so a queued tick from it
 * stops rescheduling, and beat objects are recycled through a pool.
 */
package cn.ixdalia.pianist.midi;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import cn.ixdalia.pianist.midi.entity.MidiEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SimpleMelodyPlayer {
    private static final String TAG = "SimpleMelodyPlayer";
    private static final String THREAD_NAME = "SimpleMelodyPlayer-Thread";

    /**
     * Both are created, replaced and cleared only while holding handlerLock, and callers re-check
     * them for null under that lock before posting.
     */
    private volatile Handler playHandler;
    private volatile HandlerThread playThread;
    private final Object handlerLock = new Object();

    private volatile EventListener eventListener;
    private volatile NotePlayer notePlayer;
    private volatile MidiSequence sequence;

    /**
     * Paused and stopped both start true, so isPlaying is false until start; isReleased only ever
     * moves from false to true.
     */
    private final AtomicBoolean isPaused = new AtomicBoolean(true);
    private final AtomicBoolean isStopped = new AtomicBoolean(true);
    private final AtomicBoolean isReleased = new AtomicBoolean(false);
    /**
     * lastAt is the uptime of the last tick or resume and lastSequenceTime the position in the
     * sequence; each tick adds the uptime difference to the position.
     */
    private final AtomicLong lastAt = new AtomicLong(0);
    private final AtomicLong lastSequenceTime = new AtomicLong(0);
    private volatile long endTimestamp = 0;
    /**
     * Serves both as the repost delay and as the look-ahead window in processBeats; setTickUnit
     * never lets it drop below 5.
     */
    private volatile int tickUnit = 5;

    // eventBeats 线程安全相关
    private final ReentrantReadWriteLock eventBeatsLock = new ReentrantReadWriteLock();
    /**
     * Kept sorted by ascending timestamp; rebuilt under the write lock in setUp and read under the
     * read lock in onTick and start.
     */
    private ArrayList<EventsBeat> eventBeats;
    /**
     * Index of the first beat not yet handled; a value equal to the list size means every beat has
     * been handled.
     */
    private final AtomicLong nextBeat = new AtomicLong(0);
    private volatile boolean isMute = false;

    /**
     * Read only when setUp runs, so a new threshold takes effect at the next setSequence.
     */
    private long mergeThresholdMs = 5L;

    // 播放会话：start() 创建新会话，stop() 使当前会话无效，tick 与处理 beat 时检查会话有效性
    private final Object sessionLock = new Object();
    private volatile PlaySession currentSession;
    private static final AtomicLong sessionIdGenerator = new AtomicLong(1);

    /**
     * Reposts itself only while the session it captured is still current and valid; the check runs
     * under sessionLock so a tick from a replaced session cannot schedule itself again. If onTick
     * throws, the exception is logged and no repost happens, which ends the tick chain.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // 如果已暂停，直接返回
            if (isPaused.get()) {
                return;
            }

            final PlaySession session = currentSession;
            if (session == null || !session.isValid()) {
                Log.d(TAG, "会话无效，停止tick任务");
                return;
            }
            // 再次检查状态，防止在获取copy后状态发生变化
            if (isPaused.get() || isStopped.get() || isReleased.get()) {
                return;
            }
            try {
                onTick(session);
                // 如果会话仍然有效，继续调度下一个tick
                synchronized (sessionLock) {
                    if (currentSession == session && session.isValid()) {
                        synchronized (handlerLock) {
                            if (playHandler != null) {
                                playHandler.postDelayed(this, tickUnit);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "onTick error: " + e.getMessage());
            }
        }
    };

    /**
     * reset hands out empty arrays so a recycled beat never carries events from an earlier build.
     */
    private final ObjectPool<EventsBeat> eventsBeatPool = new ObjectPool<>(
            // 创建新的 EventsBeat
            new ObjectPool.PoolFactory<EventsBeat>() {
                @Override
                public EventsBeat create() {
                    return new EventsBeat();
                }

                @Override
                public void reset(EventsBeat obj) {
                    obj.timestamp = 0;
                    obj.onEvents = new MidiEvent[0];
                    obj.offEvents = new MidiEvent[0];
                }
            }
    );

    /**
     * Drops every pending message, then quits the looper without blocking the caller; a helper
     * thread waits up to one second for the old thread and then clears playThread under the lock.
     */
    private void cleanupHandler() {
        synchronized (handlerLock) {
            if (playHandler != null) {
                playHandler.removeCallbacksAndMessages(null);
                playHandler = null;
            }

            if (playThread != null && playThread.isAlive()) {
                playThread.quitSafely();
                // 等待线程结束，设置超时避免无限等待
                new Thread(() -> {
                    try {
                        playThread.join(1000);
                    } catch (InterruptedException e) {
                        Log.w(TAG, "等待线程结束被中断");
                    } finally {
                        synchronized (handlerLock) {
                            playThread = null;
                        }
                    }
                }, "SimpleMelodyPlayer-Cleanup").start();
            }
        }
    }

    /**
     * 创建合并相近时间戳的EventsBeat
     */
    private List<TimestampGroup> createMergedTimestampGroups(List<MidiEvent> midiEvents, long mergeThresholdMs) {
        // 收集所有时间戳信息
        List<TimestampGroup> groups = new ArrayList<>();

        // 遍历所有事件，收集时间戳和事件索引信息
        for (int i = 0; i < midiEvents.size(); i++) {
            // Every qualifying event adds its index twice, once to the group of its start time and
            // once to the group of its end time.
            MidiEvent event = midiEvents.get(i);
            if (event.eventType == 1 && event.noteMessage != null) {
                // 为每个音符事件创建或找到时间戳组
                TimestampGroup onGroup = findOrCreateGroup(groups, event.timestamp, mergeThresholdMs);
                onGroup.onIndexes.add(i);

                // Example with threshold 5: start 1000 and duration 3 give an off time of 1003,
                // which matches the same group, so a separate group is made; with duration 0 the
                // new group has an equal base, is appended later, and the stable sort keeps it
                // after the on group.
                long offTimestamp = event.timestamp + event.noteMessage.duration;
                TimestampGroup offGroup = findOrCreateGroup(groups, offTimestamp, mergeThresholdMs);
                if (offGroup == onGroup) {
                    // 音符过短时将结束事件放入单独的组，保证先开后关
                    offGroup = new TimestampGroup(offTimestamp);
                    groups.add(offGroup);
                }
                offGroup.offIndexes.add(i);
            }
        }

        // 按时间戳排序
        Collections.sort(groups, (g1, g2) -> Long.compare(g1.baseTimestamp, g2.baseTimestamp));

        // Counts exact distinct times, so the log compares them with the merged group count.
        int beforeCount = countUniqueTimestamps(midiEvents);
        int afterCount = groups.size();

        Log.i(TAG, String.format("时间戳合并完成: %d个原始时间戳 -> %d个合并组 (减少了%d个beat, 减少率%.1f%%)",
                beforeCount, afterCount, (beforeCount - afterCount), ((beforeCount - afterCount) * 100.0 / beforeCount)));

        return groups;
    }

    /**
     * 计算原始的唯一时间戳数量
     */
    private int countUniqueTimestamps(List<MidiEvent> midiEvents) {
        // Collects the same start and end times as the grouping pass, but without merging.
        Set<Long> uniqueTimestamps = new HashSet<>();
        for (MidiEvent event : midiEvents) {
            if (event.eventType == 1 && event.noteMessage != null) {
                uniqueTimestamps.add(event.timestamp);
                uniqueTimestamps.add(event.timestamp + event.noteMessage.duration);
            }
        }
        return uniqueTimestamps.size();
    }

    /**
     * 查找或创建时间戳组
     */
    private TimestampGroup findOrCreateGroup(List<TimestampGroup> groups, long timestamp, long threshold) {
        // 查找已存在的组
        for (TimestampGroup group : groups) {
            // Takes the first group in list order whose base lies within the threshold inclusive,
            // not the nearest one; with threshold 5 and base 100, times 95 to 105 join. A lower
            // time such as 97 moves the base to 97, so later matches use 92 to 102.
            if (Math.abs(timestamp - group.baseTimestamp) <= threshold) {
                group.addTimestamp(timestamp);
                return group;
            }
        }

        // 创建新组
        TimestampGroup newGroup = new TimestampGroup(timestamp);
        groups.add(newGroup);
        return newGroup;
    }

    /**
     * 线程安全的获取当前时间
     */
    public long getCurrentTime() {
        // Advanced by every tick and set directly by start, so it stays put while paused.
        return lastSequenceTime.get();
    }

    /**
     * 线程安全的获取持续时间
     */
    public long getDuration() {
        final MidiSequence currentSequence = sequence;
        return currentSequence != null ? currentSequence.getDuration() : 0;
    }

    public boolean isMute() {
        return isMute;
    }

    /**
     * 线程安全的检查播放状态
     */
    public boolean isPlaying() {
        // True only when all three flags allow playback.
        return !isPaused.get() && !isStopped.get() && !isReleased.get();
    }

    public void pause() {
        if (isReleased.get()) {
            return;
        }

        // Setting the flag before removing the callback makes a tick already running return early.
        isPaused.set(true);

        synchronized (handlerLock) {
            if (playHandler != null) {
                playHandler.removeCallbacks(tickRunnable);
            }
        }

        if (eventListener != null) {
            eventListener.onPause();
        }

        Log.d(TAG, "paused at: " + lastSequenceTime.get());
    }

    /**
     * 释放资源
     */
    public void release() {
        // getAndSet lets only the first of several calls do the release work.
        if (isReleased.getAndSet(true)) {
            Log.d(TAG, "已经释放过了");
            return; // 已经释放过了
        }

        Log.d(TAG, "释放播放器资源");

        // 停止播放
        stop();

        // 清理Handler
        cleanupHandler();

        // 清理引用
        eventListener = null;
        // With notePlayer null, processBeat skips every beat.
        notePlayer = null;
        sequence = null;

        // 清理事件数据
        eventBeatsLock.writeLock().lock();
        try {
            if (eventBeats != null) {
                // 清空前释放所有对象回池中
                for (EventsBeat beat : eventBeats) {
                    // Beats go back to the pool before the list is dropped, and the pool is then
                    // emptied.
                    eventsBeatPool.release(beat);
                }
                eventBeats.clear();
                eventBeats = null;
            }
        } finally {
            eventBeatsLock.writeLock().unlock();
        }

        // 清理对象池
        eventsBeatPool.clear();

        synchronized (sessionLock) {
            if (currentSession != null) {
                // Invalidating here stops any tick still queued from rescheduling.
                currentSession.invalidate();
                currentSession = null;
            }
        }
    }

    public void resume() {
        if (isReleased.get()) {
            Log.w(TAG, "播放器已释放，无法恢复播放");
            return;
        }

        // Only the pause flag is cleared; after stop the posted tick finds its session invalid and
        // ends.
        isPaused.set(false);

        if (eventListener != null) {
            eventListener.onResume();
        }

        // 确保Handler已初始化
        initHandler();

        // Resetting the reference uptime keeps time spent paused out of the sequence position.
        lastAt.set(SystemClock.uptimeMillis());

        synchronized (handlerLock) {
            if (playHandler != null) {
                // 先移除可能存在的旧回调，再添加新的
                playHandler.removeCallbacks(tickRunnable);
                playHandler.postDelayed(tickRunnable, tickUnit);
            }
        }

        Log.d(TAG, "resumed from: " + lastSequenceTime.get());
    }

    public void setMergeThreshold(long thresholdMs) {
        // Clamped to at least 1 ms.
        this.mergeThresholdMs = Math.max(1, thresholdMs);
    }

    /**
     * 设置静音
     */
    public void setMute(boolean mute) {
        this.isMute = mute;
    }

    /**
     * 设置音符播放器
     */
    public void setNotePlayer(NotePlayer notePlayer) {
        this.notePlayer = notePlayer;
    }

    /**
     * 设置序列和事件监听器
     */
    public void setSequence(MidiSequence sequence, EventListener eventListener) {
        if (isReleased.get()) {
            Log.w(TAG, "播放器已释放，无法设置序列");
            return;
        }

        // The beat list is rebuilt at once, but the session and nextBeat are left unchanged.
        this.sequence = sequence;
        this.eventListener = eventListener;

        setUp();
    }

    /**
     * 设置 tick 间隔
     */
    public void setTickUnit(int tickUnitMs) {
        // Values below 5 ms are raised to 5.
        this.tickUnit = Math.max(5, tickUnitMs);
    }

    public void start() {
        // With no sequence this passes 0, and start(long) then logs and returns.
        start(sequence != null ? sequence.getStart() : 0);
    }

    /**
     * 从指定位置开始播放
     */
    public void start(long fromMs) {
        if (isReleased.get()) {
            Log.w(TAG, "播放器已释放，无法开始播放");
            return;
        }

        if (sequence == null) {
            Log.e(TAG, "sequence is null, cannot start");
            return;
        }

        // A start at or past the end reports completion without creating a session.
        if (fromMs >= sequence.getEnd()) {
            if (eventListener != null) {
                eventListener.onStopped(true);
            }

            return;
        }

        // The old session is invalidated before being replaced so its queued ticks stop.
        synchronized (sessionLock) {
            // 停止当前会话
            if (currentSession != null) {
                currentSession.invalidate();
                Log.d(TAG, "无效化旧会话: " + currentSession);
            }
            // 创建新会话
            currentSession = new PlaySession(sessionIdGenerator.getAndIncrement());
            Log.d(TAG, "创建新播放会话: " + currentSession);
        }

        // 设置播放状态
        lastSequenceTime.set(fromMs);
        endTimestamp = sequence.getEnd();
        lastAt.set(SystemClock.uptimeMillis());
        // Falls back to 0 when no beats exist; otherwise the binary search below overwrites it.
        nextBeat.set(0);
        isStopped.set(false);

        // 重新定位到开始位置
        eventBeatsLock.readLock().lock();
        try {
            if (eventBeats != null) {
                // 更新索引
                long startBeat = findStartBeat(fromMs);
                nextBeat.set(startBeat);
            }
        } finally {
            eventBeatsLock.readLock().unlock();
        }

        if (eventListener != null) {
            eventListener.onStarted();
        }

        // resume clears the pause flag, ensures a live handler thread and posts the first tick
        // after tickUnit.
        resume();
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Keeps the handler thread alive for a later start; only the pending tick is removed.
        Log.d(TAG, "stop");

        synchronized (sessionLock) {
            if (currentSession != null) {
                currentSession.invalidate();
                Log.d(TAG, "停止时无效化会话: " + currentSession);
            }
        }

        // 设置停止状态
        isPaused.set(true);
        isStopped.set(true);

        // 清理Handler
        synchronized (handlerLock) {
            if (playHandler != null) {
                playHandler.removeCallbacks(tickRunnable);
            }
        }

        // 通知监听器
        if (eventListener != null) {
            eventListener.onStopped(false);
        }

        // 重置状态（但不释放Handler，因为可能还会重新开始播放）
        lastAt.set(0);
        // Together with the invalidated session, this makes any later playback go through start,
        // which repositions the index.
        nextBeat.set(0);
    }

    /**
     * Checked under sessionLock so the result agrees with the replacement done in start.
     */
    private boolean isSessionValid(PlaySession session) {
        synchronized (sessionLock) {
            return session != null && session.isValid() && currentSession == session;
        }
    }

    private void onTick(PlaySession session) {
        if (isPaused.get() || isStopped.get() || isReleased.get()) {
            return;
        }

        // 验证会话仍然有效
        if (!isSessionValid(session)) {
            Log.d(TAG, "onTick - 会话无效: " + session);
            return;
        }

        // Example: lastAt 10000, now 10012 and position 500 give a new position of 512.
        long currentTime = SystemClock.uptimeMillis();
        long timeDiff = currentTime - lastAt.get();
        long sequenceTs = timeDiff + lastSequenceTime.get();

        // 更新时间戳
        lastAt.set(currentTime);
        lastSequenceTime.set(sequenceTs);

        // 检查是否播放结束
        if (sequenceTs >= endTimestamp) {
            stop();
            if (eventListener != null) {
                eventListener.onStopped(true);
            }
            return;
        }

        // 通知时间更新
        if (eventListener != null) {
            eventListener.onTick(sequenceTs);
        }

        // 处理音符事件
        eventBeatsLock.readLock().lock();
        try {
            // Holding the read lock keeps setUp from rebuilding the list while beats are being
            // played.
            processBeats(session, sequenceTs);
        } finally {
            eventBeatsLock.readLock().unlock();
        }
    }

    private void processBeat(EventsBeat beat) {
        // When paused or without a player, the beat is skipped but the caller still advances
        // nextBeat. When muted, only note-offs play, so muted stretches are passed over, not replayed.
        if (isPaused.get() || notePlayer == null) {
            return;
        }

        try {
            // 处理结束事件
            if (beat.offEvents != null && beat.offEvents.length > 0) {
                notePlayer.playNotesOff(beat.offEvents);
            }

            // 检查是否已暂停或被停止
            if (isPaused.get() || isMute) {
                return;
            }

            // 处理开始事件
            if (beat.onEvents != null && beat.onEvents.length > 0) {
                notePlayer.playNotesOn(beat.onEvents);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error processing beat: " + e.getMessage());
        }
    }

    /**
     * Plays every beat no more than tickUnit ahead of the current position, so beats may fire up
     * to one tick early; with tickUnit 5 and position 1000, beats up to 1005 play and one at 1006
     * waits. Beats that fell behind are all played in the same tick.
     */
    private void processBeats(PlaySession session, long sequenceTs) {
        if (eventBeats == null) {
            return;
        }

        long beatIndex = nextBeat.get();

        while (beatIndex < eventBeats.size()) {
            EventsBeat beat = eventBeats.get((int) beatIndex);

            if (beat.timestamp - sequenceTs > tickUnit) {
                break;
            }

            // 处理前再次检查会话
            if (!isSessionValid(session)) {
                Log.d(TAG, "处理beat时会话无效: " + session);
                return;
            }

            processBeat(beat);
            // Stored after each beat so an invalidated session leaves the index on the first
            // unplayed beat.
            nextBeat.set(++beatIndex);
        }
    }

    /**
     * Runs under the write lock; if the sequence or its events are missing it returns before
     * taking the lock, leaving the old beats in place.
     */
    private void setUp() {
        if (sequence == null) {
            Log.e(TAG, "sequence is null in setUp");
            return;
        }

        List<MidiEvent> midiEvents = sequence.getMidiEvents();
        if (midiEvents == null || midiEvents.isEmpty()) {
            Log.e(TAG, "events is null or empty");
            return;
        }

        eventBeatsLock.writeLock().lock();
        try {
            // 清理旧数据并释放对象池
            if (eventBeats != null) {
                // 将旧对象释放回池
                for (EventsBeat oldBeat : eventBeats) {
                    eventsBeatPool.release(oldBeat);
                }
                eventBeats.clear();
            } else {
                eventBeats = new ArrayList<>();
            }

            // 使用时间戳合并逻辑
            List<TimestampGroup> timestampGroups = createMergedTimestampGroups(midiEvents, mergeThresholdMs);

            // 创建 EventsBeat - 从对象池获取
            for (TimestampGroup group : timestampGroups) {
                // A pooled beat is reset to empty arrays; a fresh one starts with them.
                EventsBeat beat = eventsBeatPool.acquire();
                beat.timestamp = group.baseTimestamp;

                // 设置开始事件
                if (group.onIndexes.size() > 0) {
                    beat.onEvents = new MidiEvent[group.onIndexes.size()];
                    for (int i = 0; i < group.onIndexes.size(); i++) {
                        beat.onEvents[i] = midiEvents.get(group.onIndexes.get(i));
                    }
                }
                // 设置结束事件
                if (group.offIndexes.size() > 0) {
                    beat.offEvents = new MidiEvent[group.offIndexes.size()];
                    for (int i = 0; i < group.offIndexes.size(); i++) {
                        beat.offEvents[i] = midiEvents.get(group.offIndexes.get(i));
                    }
                }
                eventBeats.add(beat);
            }

            // 排序
            Collections.sort(eventBeats, (e1, e2) -> Long.compare(e1.timestamp, e2.timestamp));

            Log.d(TAG, "setUp complete, total beats: " + eventBeats.size() +
                    ", merge threshold: " + mergeThresholdMs + "ms");

        } finally {
            eventBeatsLock.writeLock().unlock();
        }
    }

    /**
     * Returns the first index whose timestamp is at least fromMs, or the size if none is. Example:
     * timestamps 0, 100, 250 give 2 for 120 and 3 for 300, leaving nothing to play.
     */
    private long findStartBeat(long fromMs) {
        if (eventBeats == null || eventBeats.isEmpty()) {
            return 0;
        }

        // 二分查找起始位置
        int left = 0;
        int right = eventBeats.size() - 1;
        int result = eventBeats.size();

        while (left <= right) {
            int mid = left + (right - left) / 2;
            if (eventBeats.get(mid).timestamp >= fromMs) {
                result = mid;
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }

        return result;
    }

    /**
     * 确保Handler已初始化
     */
    private void initHandler() {
        // A live thread is reused but all its pending messages are dropped; resume posts the tick
        // again right after this call.
        synchronized (handlerLock) {
            if (isReleased.get()) {
                Log.w(TAG, "播放器已释放，无法初始化Handler");
                return;
            }

            // 清理旧资源
            if (playHandler != null) {
                playHandler.removeCallbacksAndMessages(null);
            }

            // A new thread is built only when none exists or the old one has ended.
            if (playThread == null || !playThread.isAlive()) {
                // 停止旧线程
                if (playThread != null) {
                    playThread.quitSafely();
                }

                // 创建新线程
                playThread = new HandlerThread(THREAD_NAME);
                playThread.start();
                playHandler = new Handler(playThread.getLooper());

                Log.d(TAG, "创建新的播放线程");
            }
        }
    }

    /**
     * 事件监听器接口
     */
    public interface EventListener {
        void onPause();

        void onResume();

        void onStarted();

        /**
         * @param completed 是否正常播放完成
         */
        void onStopped(boolean completed);

        /**
         * @param currentTimestamp 当前时间戳
         */
        void onTick(long currentTimestamp);
    }

    /**
     * 音符播放器接口
     */
    public interface NotePlayer {
        void playNotesOff(MidiEvent[] midiEvent);

        void playNotesOn(MidiEvent[] midiEvent);
    }

    /**
     * The private constructor means beats come only from the pool factory in the enclosing class.
     */
    public static class EventsBeat {
        long timestamp;
        MidiEvent[] onEvents = new MidiEvent[0];
        MidiEvent[] offEvents = new MidiEvent[0];

        private EventsBeat() {
        }
    }

    /**
     * 时间戳组 - 用于合并相近的时间戳
     */
    public static class TimestampGroup {
        /**
         * baseTimestamp and minTimestamp start equal and are both lowered by the same smaller
         * times, so they always hold the same value.
         */
        long baseTimestamp;
        long minTimestamp;
        long maxTimestamp;
        ArrayList<Integer> onIndexes;
        ArrayList<Integer> offIndexes;

        public TimestampGroup(long timestamp) {
            this.baseTimestamp = timestamp;
            this.minTimestamp = timestamp;
            this.maxTimestamp = timestamp;
            this.onIndexes = new ArrayList<>();
            this.offIndexes = new ArrayList<>();
        }

        public void addTimestamp(long timestamp) {
            minTimestamp = Math.min(minTimestamp, timestamp);
            maxTimestamp = Math.max(maxTimestamp, timestamp);
            // 使用最小时间戳作为组的基准时间戳
            if (timestamp < baseTimestamp) {
                baseTimestamp = timestamp;
            }
        }

        /**
         * 获取时间戳跨度
         */
        public long getTimeSpan() {
            return maxTimestamp - minTimestamp;
        }
    }

    // 对象池实现
    public static class ObjectPool<T> {
        private final PoolFactory<T> factory;
        private final ConcurrentLinkedQueue<T> pool = new ConcurrentLinkedQueue<T>();

        public ObjectPool(PoolFactory<T> factory) {
            this.factory = factory;
        }

        public T acquire() {
            T obj = pool.poll();
            if (obj == null) {
                obj = factory.create();
            } else {
                // 重置对象状态
                factory.reset(obj);
            }
            return obj;
        }

        public void clear() {
            pool.clear();
        }

        public void release(T obj) {
            if (obj != null) {
                pool.offer(obj);
            }
        }

        public interface PoolFactory<T> {
            T create();

            void reset(T obj);
        }
    }

    // 播放会话封装类
    public static class PlaySession {
        /**
         * isActive only moves from true to false, so an invalidated session never becomes valid
         * again; startTime is recorded with wall-clock time.
         */
        final long sessionId;
        volatile boolean isActive;
        final long startTime;

        public PlaySession(long sessionId) {
            this.sessionId = sessionId;
            this.startTime = System.currentTimeMillis();
            this.isActive = true;
        }

        public void invalidate() {
            this.isActive = false;
        }

        public boolean isValid() {
            return isActive;
        }

        @Override
        public String toString() {
            return "PlaySession{id=" + sessionId + ", active=" + isActive + "}";
        }
    }
}
