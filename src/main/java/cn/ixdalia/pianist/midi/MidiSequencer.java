/*
 * Plays a MidiSequence against the uptime clock, sends grouped note events to an EventListener and
 * tracks which keys should light up for the user. setUp turns note events into EventsBeat entries
 * keyed by their on and off times, sorted by time. start picks the first beat at the start point
 * and posts a runnable on a dedicated HandlerThread that calls onTick every tickUnit ms. onTick
 * moves the sequence time forward by elapsed uptime scaled by speed, fires at most one beat per
 * tick through onBeat, and stops once endTimestamp is reached. receiveInputNote runs separately,
 * clearing lit keys as they are played and moving currentLights on to the next beat that has
 * lights.
 */
package cn.ixdalia.pianist.midi;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import cn.ixdalia.pianist.midi.entity.MIDINoteMessage;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.io.device.DeviceManager;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.LoggerFactory;

import log.Logger;

public final class MidiSequencer {
    private static final org.slf4j.Logger log = LoggerFactory.getLogger(MidiSequencer.class);

    //region event class

    /**
     * Event listener
     */
    public interface EventListener {
        /**
         * Beats recall
         * @param onEvents Triggered events
         * @param offEvents Ended events
         * @param otherEvents auto events
         */
        void onMidiEvents(MidiEvent[] onEvents, MidiEvent[] offEvents, MidiEvent[] otherEvents);
        default void onBeat(MidiEvent event) { }

        /**
         * Receives only a beat's otherEvents, and only for beats with no on or off events while
         * autoPlayHand is set and differs from playHand.
         */
        void onAutoEvents(MidiEvent[] events);

        /**
         * onLights are the keys of the beat being fired; nextLights are those of the beat found by
         * the look-ahead in onBeat, or null when no later index was in range.
         */
        void onLightsUpdate(SparseArray<PlayHand> onLights, SparseArray<PlayHand> nextLights);

        /**
         * Update the tick position
         * @param sequenceTime
         */
        void onTick(long sequenceTime);

        /**
         * Sequence started
         */
        void onStarted();

        /**
         * Sequence resumed
         */
        void onResume();
        /**
         * Sequence stopped
         * @param finished
         */
        void onStopped(boolean finished);

        /**
         * sequenceStart is true when called from start and false when receiveInputNote advances
         * after every current key was played.
         */
        void onNextLights(SparseArray<PlayHand> lightDataMap, boolean sequenceStart);

        //used for update current note and duration
        default void onNextNoteInfo(byte note, long duration){ }
    }
    //endregion

    //region private fields
    private ArrayList<EventsBeat> eventBeats;
    /**
     * Index in eventBeats of the next beat onTick will fire; start sets it to the first beat at or
     * after the start time.
     */
    private int nextBeat;
    /**
     * Index of the most recently fired beat, -1 after start until the first beat fires.
     */
    private int lastBeatPlayed;

    private MidiSequence sequence;
    private PlayHand playHand = PlayHand.all;
    /**
     * unknown turns auto-play off, and otherEvents are then withheld from onMidiEvents and
     * onAutoEvents.
     */
    private PlayHand autoPlayHand = PlayHand.unknown;
    private EventListener eventListener;

    /**
     * Uptime ms of the previous tick, the base for the next elapsed-time step.
     */
    private long lastAt = 0;
    private long lastSequenceTime;
    /**
     * Sequence time at which playback stops; when it is 0 or less, start fills it with the
     * sequence end.
     */
    private long endTimestamp = 0;

    private HandlerThread tickThread;
    private Handler tickHandler;
    private Runnable tickRunnable;

    /**
     * When positive, a beat fires once it is within this many ms ahead, instead of within
     * tickUnit.
     */
    private int playBaseline = 0;//tick offset
    /**
     * Percent of real time: 100 is normal speed, 50 is half speed.
     */
    private long speed = 100;//the playback speed

    public int eventModel = 0;
    /**
     * Both the tick period in ms and the default look-ahead window for firing a beat.
     */
    private int tickUnit = 2;

    /**
     * Written on the caller's thread and read on the tick thread, hence volatile.
     */
    private volatile boolean isPlaying;
    //end

    //region Sustain Management State
    private final Object stateLock = new Object();
    /**
     * Guards the paired update of lastAt and lastSequenceTime in onTick.
     */
    private long sustainTime = 1000;
    private long lastSustainTick = -1;
    private int sustainChannel = 0;
    //endregion

    private int beatsPerBar = 4;

    /**
     * Mean duration of the sequence's note events (eventType 1), or 100 when there are none.
     */
    private long calculateAverageNoteDuration() {
        long totalDuration = 0;
        int noteCount = 0;

        for (MidiEvent event : sequence.getMidiEvents()) {
            if (event.eventType == 1) {
                totalDuration += event.noteMessage.duration;
                noteCount++;
            }
        }

        return noteCount > 0 ? totalDuration / noteCount : 100;
    }

    /**
     * Example: velocity 64 gives 950*64/127 ≈ 478 after truncation, so a 300 ms note yields 50 +
     * 478 + 300 = 828.
     */
    private long calculateSustainTime(MidiEvent note) {
        // Base duration for sustain pedal
        long baseDuration = 50;

        // Add extra time based on velocity (stronger initial touch = longer sustain)
        double velocityFactor = note.noteMessage.velocity / 127.0;
        long velocityDuration = (long) (950 * velocityFactor  * 1.0);

        // Add the note duration
        long durationBonus = note.noteMessage.duration;

        // Combine all factors
        return baseDuration + velocityDuration + durationBonus;
    }

    /**
     * Main-thread handler that stop uses to close the sustain pedal after a delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public MidiSequencer(MidiSequence sequence, EventListener eventListener) {
        setUp(sequence, eventListener, PlayHand.all);
        initHandler();
    }

    public MidiSequencer(MidiSequence sequence, EventListener eventListener, PlayHand playHand) {
        setUp(sequence, eventListener, playHand);
        initHandler();
    }

    /**
     * Starts the tick thread and builds a runnable that posts itself again after each run; nothing
     * is posted until resume.
     */
    private void initHandler() {
        // Handler thread to make playing sequence logic
        this.tickThread = new HandlerThread("MidiSequencer-Tick");
        this.tickThread.start();
        this.tickHandler = new Handler(tickThread.getLooper());
        this.tickRunnable = new Runnable() {
            @Override
            public void run() {
                onTick();
                tickHandler.postDelayed(this, tickUnit);
            }
        };
    }

    /**
     * Fires one beat: registers its on-notes with the device holder, reports its events, finds the
     * next beat that has lights and reports both light sets. A beat with neither on nor off events
     * only carries otherEvents, which go to onAutoEvents when auto-play applies.
     */
    private void onBeat(EventsBeat e) {
        Logger.INSTANCE.log("onBeat");
        if(e.onEvents.length + e.offEvents.length > 0) {
            for (MidiEvent me : e.onEvents) {
                if (me.eventType == 1) {
                    PPDeviceHolder midiDevice = PPDeviceHolder.INSTANCE;
                    // When the device's active-note list is full, the sustain pedal is released
                    // and pressed again and the list emptied before this note is added.
                    if (midiDevice.activityNotesIsFull()) {
                        midiDevice.closeSustain();
                        midiDevice.openSustain();
                        midiDevice.clearActiveNotes();
                    }
                    midiDevice.addActiveNote(me.noteMessage.note);
                }
            }

            // otherEvents are passed only when auto-play is on for a hand other than the user's;
            // otherwise null is passed.
            eventListener.onMidiEvents(e.onEvents, e.offEvents, (autoPlayHand == PlayHand.unknown || autoPlayHand == playHand) ? null : e.otherEvents);
            EventsBeat nextEventsBeat = null;

            // Scans forward from nextBeat+1 for the first later beat with lights; example: with
            // nextBeat 4 and beats 5 and 6 unlit, it stops at 7. If no later beat has lights,
            // nextEventsBeat keeps the last beat examined.
            int aheadCount=0;
            for(int i=0; i<eventBeats.size(); i++){
                aheadCount++;
                if(nextBeat+aheadCount>lastBeatPlayed && nextBeat+aheadCount<eventBeats.size()){
                    nextEventsBeat = eventBeats.get(nextBeat+aheadCount);
                    if(nextEventsBeat.onLights.size()>0){
                        break;
                    }
                }
            }

            // Until receiveInputNote has moved on by itself (lastNextBeat still 0), the fired
            // beat's lights become the set the user must clear.
            if(lastNextBeat == 0){
                currentLights = e.onLights;
            }

            // With a sound-capable device connected, the beat's first on-note is reported as the
            // current note.
            if(DeviceManager.INSTANCE.isDeviceConnectedSound() && e.onEvents != null && e.onEvents.length > 0){
                MIDINoteMessage msg = e.onEvents[0].noteMessage;
                if(msg != null) {
                    eventListener.onNextNoteInfo(msg.note, msg.duration);
                }
            }
            eventListener.onLightsUpdate(e.onLights, nextEventsBeat==null?null:nextEventsBeat.onLights);
        } else {
            // This beat holds only auto-play notes for the other hand.
            if(autoPlayHand != PlayHand.unknown && autoPlayHand != playHand) {
                MidiEvent[] otherEvents = e.otherEvents;
                if(otherEvents.length != 0) {
                    eventListener.onAutoEvents(otherEvents);
                }
            }
        }
    }

    /**
     * Example: at speed 125 with 8 ms since the last tick, sequence time advances by 8*125/100 =
     * 10 ms.
     */
    private void onTick() {
        if (!isPlaying) {
            return;
        }

        long currentTime = SystemClock.uptimeMillis();
        long currentSequenceTime;
        synchronized (stateLock) {
            currentSequenceTime = ((currentTime - lastAt) * speed / 100) + lastSequenceTime;
            lastAt = currentTime;
            lastSequenceTime = currentSequenceTime;
        }

        // At the end, the pending beat is fired once if it has not been yet, then stop reports
        // finished as true.
        if (currentSequenceTime >= endTimestamp) {
            if(nextBeat>lastBeatPlayed && nextBeat<eventBeats.size()){
                onBeat(eventBeats.get(nextBeat));
            }
            stop(currentSequenceTime);
            return;
        }

        eventListener.onTick(currentSequenceTime);

        if(nextBeat>=eventBeats.size()){
            return;
        }
        EventsBeat e = eventBeats.get(nextBeat);
        // A beat fires when its timestamp is at most the window ahead (playBaseline ms if set,
        // else tickUnit ms); example: tickUnit 2, beat at 1000 and sequence time 998 gives 2, not
        // above 2, so it fires, and beats already behind fire too.
        if(playBaseline>0){
            if(e.timestamp-currentSequenceTime > playBaseline) {
                return;
            }
        }else{
            if(e.timestamp-currentSequenceTime > tickUnit) {
                return;
            }
        }

        // Only one beat fires per tick, so several overdue beats catch up over successive ticks.
        onBeat(e);
        lastBeatPlayed = nextBeat;
        nextBeat++;
    }

    /**
     * Groups note events (eventType 1) by timestamp: each note's start goes into onIndexes if
     * playable by the chosen hand, else into otherIndexes, and its end (timestamp + duration) goes
     * into offIndexes. Example: a note at 480 lasting 240 starts the beat at 480 and is an
     * off-event in the beat at 720. Other event types are not grouped.
     */
    private void setUp(MidiSequence midiSequence, EventListener listener, PlayHand playHand) {
        sequence = midiSequence;
        this.playHand = playHand;
        eventListener = listener;
        List<MidiEvent> midiEvents = midiSequence.getMidiEvents();

        //use hash map to conduct event on/off
        HashMap<Long, IndexesBeat> map = new HashMap<>();
        for (int i=0; i<midiEvents.size(); i++) {
            MidiEvent e = midiEvents.get(i);
            if(e.eventType == 1) {
                long timestamp = e.timestamp;
                IndexesBeat eb;
                if(map.containsKey(timestamp)) {
                    eb = map.get(timestamp);
                    if(e.noteMessage.isPlayable(playHand)) {
                        eb.onIndexes.add(i);
                    }else{
                        eb.otherIndexes.add(i);
                    }
                } else {
                    eb = new IndexesBeat();
                    if(e.noteMessage.isPlayable(playHand)) {
                        eb.onIndexes.add(i);
                    }else{
                        eb.otherIndexes.add(i);
                    }
                    map.put(timestamp, eb);
                }

                timestamp = e.timestamp + e.noteMessage.duration;
                if(map.containsKey(timestamp)) {
                    eb = map.get(timestamp);
                    eb.offIndexes.add(i);
                } else {
                    eb = new IndexesBeat();
                    eb.offIndexes.add(i);
                    map.put(timestamp, eb);
                }
            }
        }

        // Each map entry becomes one EventsBeat, with the stored indexes resolved back to events.
        eventBeats = new ArrayList<>();

        for (Map.Entry<Long, IndexesBeat> entry : map.entrySet()) {
            EventsBeat eb = new EventsBeat();

            eb.timestamp = entry.getKey();

            IndexesBeat ib = entry.getValue();
            if(ib.onIndexes.size()>0) {
                eb.onEvents = new MidiEvent[ib.onIndexes.size()];
                for(int i=0; i<ib.onIndexes.size(); i++) {
                    eb.onEvents[i] = midiEvents.get((int)ib.onIndexes.get(i));
                }
            }
            if(ib.offIndexes.size()>0) {
                eb.offEvents = new MidiEvent[ib.offIndexes.size()];
                for(int i=0; i<ib.offIndexes.size(); i++) {
                    eb.offEvents[i] = midiEvents.get((int)ib.offIndexes.get(i));
                }
            }
            if(ib.otherIndexes.size()>0)
            {
                eb.otherEvents = new MidiEvent[ib.otherIndexes.size()];
                for(int i=0; i<ib.otherIndexes.size(); i++)
                {
                    eb.otherEvents[i] = midiEvents.get((int)ib.otherIndexes.get(i));
                }
            }

            // onLights maps note number to hand using onEvents only, so off-only and other-only
            // beats have no lights, and a note repeated in one beat keeps the last hand put.
            for(MidiEvent e : eb.onEvents){
                eb.onLights.put(e.noteMessage.note, e.noteMessage.playHand());
            }

            eventBeats.add(eb);
        }

        //sort the beats
        Collections.sort(eventBeats, (e1, e2) -> (int)(e1.timestamp-e2.timestamp));
    }

    /**
     * finished is true only when the given sequence time has reached endTimestamp; the sustain
     * pedal is released 500 ms later on the main thread.
     */
    private void stop(long arrivedSequenceTime) {
        handler.postDelayed( ()-> PPDeviceHolder.INSTANCE.closeSustain(), 500);
        pause();
        eventListener.onStopped(arrivedSequenceTime >= endTimestamp);
        lastAt = 0;
    }

    /**
     * Same value as getLastSequenceTime: the sequence time at the last tick.
     */
    public long cursor() {
        return lastSequenceTime;
    }

    /**
     * Get the sequence total duration
     * @return Total duration
     */
    public long duration() {
        return sequence.getDuration();
    }

    /**Get the auto-play (non-user controlled) play hand */
    public PlayHand getAutoPlayHand() {
        return autoPlayHand;
    }

    /**Get the override end, 0 for default */
    public long getEndTimestamp() {
        return endTimestamp / 1000;
    }

    /** Get the event beats */
    public ArrayList<EventsBeat> getEventBeats(){return eventBeats;}

    /**Get the last at of the sequence during playing */
    public long getLastAt() {
        return lastAt;
    }

    /**
     * Get the index of the last played beat in the beat array
     */
    public int getLastBeatPlayed() {
        return lastBeatPlayed;
    }

    /*
    Get last sequence time
     */
    public long getLastSequenceTime() {
        return lastSequenceTime;
    }

    /**
     * Get the beat index of next time tick by timer
     * The index of which to play from the beat array
     */
    public int getNextBeat() {
        return nextBeat;
    }

    /** Get the play hand of the sequence scanner (controlled by user) */
    public PlayHand getPlayHand() {
        return playHand;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /** Pause the sequence */
    public void pause() {
        if (!isPlaying) {
            return;
        }
        // Clearing the flag first makes any tick already queued return at once.
        isPlaying = false;
        tickHandler.removeCallbacks(tickRunnable);
    }

    /**
     * Keys the user must still press; it is the same SparseArray as a beat's onLights, so removals
     * here also change that beat's lights.
     */
    private SparseArray<PlayHand> currentLights;

    /**
     * Index of the beat whose lights receiveInputNote last moved to; 0 means it has not moved
     * since start.
     */
    private int lastNextBeat = 0;

    /**
     * Removes the pressed key from currentLights. Once the set is empty, it searches onward from
     * the later of nextBeat and lastNextBeat for the next beat with lights, reports it through
     * onNextLights with false, and makes it current.
     */
    public void receiveInputNote(byte midiNote){
        if(currentLights == null || currentLights.size() <= 0){
            return;
        }
        currentLights.remove(midiNote);
        if(currentLights.size() == 0){
            // Never moves backwards: if input has run ahead of playback, the search continues from
            // lastNextBeat.
            if(nextBeat>=lastNextBeat) {
                lastNextBeat = nextBeat;
            }

            EventsBeat nextEventsBeat = null;

            int aheadCount=0;
            for(int i=lastNextBeat; i<eventBeats.size(); i++){
                aheadCount++;
                if(lastNextBeat+aheadCount<eventBeats.size()){
                    nextEventsBeat = eventBeats.get(lastNextBeat+aheadCount);
                    if(nextEventsBeat.onLights.size()>0){
                        lastNextBeat += aheadCount;
                        break;
                    }
                }
            }

            // If no later beat has lights, the last beat examined is reported and becomes current
            // with no lights.
            if(nextEventsBeat != null){
                if(DeviceManager.INSTANCE.isDeviceConnectedSound() && nextEventsBeat.onEvents != null && nextEventsBeat.onEvents.length > 0){
                    MIDINoteMessage msg = nextEventsBeat.onEvents[0].noteMessage;
                    if(msg != null) {
                        eventListener.onNextNoteInfo(msg.note, msg.duration);
                    }
                }
                eventListener.onNextLights(nextEventsBeat.onLights, false);
                currentLights = nextEventsBeat.onLights;
            }
        }
    }

    /**
     * Stops ticking and quits the tick thread's looper once its pending messages are handled, so
     * later ticks posted by resume do not run.
     */
    public void release() {
        pause();
        if(tickThread != null) {
            tickThread.quitSafely();
            tickThread = null;
        }
    }

    /** Resume the paused sequence */
    public void resume() {
        // Resetting lastAt means the first tick counts only the time since resume, so a paused
        // span does not move the sequence forward.
        eventListener.onResume();
        isPlaying = true;
        lastAt = SystemClock.uptimeMillis();
        tickHandler.post(tickRunnable);
    }

    /** Set the auto-play (non-user controlled) play hand */
    public void setAutoPlayHand(PlayHand hand) {
        autoPlayHand = hand;
    }

    /** Set the beats per bar */
    public void setBeatsPerBar(int beatsPerBar) {
        this.beatsPerBar = beatsPerBar;
    }

    /** Set the override end, 0 for default */
    public void setEndTimestamp(long end) {
        endTimestamp = end;
    }

    public void setEventModel(int eventModel) {
        this.eventModel = eventModel;
    }

    /*
    Set last sequence time
     */
    public void setLastSequenceTime(long time) {
        lastSequenceTime = time;
    }

    public void setPlayBaseline(int val){
        playBaseline=val;
    }

    /** Set the playback speed */
    public void setSpeed(float speed) {
        // Example: 0.75f is stored as 75 percent.
        this.speed = Math.round(speed*100);
    }

    public void setTickUnit(int tickUnit) {
        this.tickUnit = tickUnit;
    }

    /** Start playing from the sequence start */
    public void start() {
        start(sequence.getStart());
    }

    /** Start playing from eventTime */
    public void start(long eventTime) {
        if (isPlaying) {
            return;
        }

        // Starting at or past the end reports a finished stop without ticking.
        if(eventTime >= sequence.getEnd()){
            eventListener.onStopped(true);
            return;
        }

        lastSequenceTime = eventTime;

        // An end set through setEndTimestamp is kept; otherwise the sequence end is used.
        if(endTimestamp<=0) {
            endTimestamp = sequence.getEnd();
        }
        lastAt = SystemClock.uptimeMillis();

        // nextBeat becomes the index of the first beat at or after eventTime, relying on the
        // sorted order; earlier beats are skipped and never fired.
        nextBeat = 0;
        lastBeatPlayed = -1;
        lastNextBeat = 0;
        for(EventsBeat eb : eventBeats) {
            if(eb.timestamp >= lastSequenceTime) {
                break;
            }
            nextBeat++;
        }

        eventListener.onStarted();

        // Ticking starts on the tick thread before the first lit beat is reported below.
        resume();

        if (eventBeats == null || eventBeats.size() <= 0){
            return;
        }

        // Searches from nextBeat, the first beat at or after the start time. onLights is built
        // from onEvents, so a beat with lights always has onEvents[0].
        for(int i=nextBeat; i<eventBeats.size(); i++){
            if(eventBeats.get(i).onLights.size()>0){
                EventsBeat nextEventsBeat = eventBeats.get(i);
                if(DeviceManager.INSTANCE.isDeviceConnectedSound() && nextEventsBeat.onEvents != null && nextEventsBeat.onEvents[0] != null && nextEventsBeat.onEvents[0].noteMessage != null){
                    MIDINoteMessage msg = nextEventsBeat.onEvents[0].noteMessage;
                    eventListener.onNextNoteInfo(msg.note, msg.duration);
                }
                eventListener.onNextLights(nextEventsBeat.onLights, true);
                currentLights = nextEventsBeat.onLights;
                break;
            }
        }
    }

    /** Stop the sequence */
    public void stop() {
        // Works out the current sequence time the same way onTick does, without storing it, to
        // decide whether the end was reached.
        stop((SystemClock.uptimeMillis() - lastAt) * speed / 100 + lastSequenceTime);
    }

    /**
     * All events sharing one timestamp; the arrays start empty rather than null, and setUp
     * replaces only the non-empty ones.
     */
    public class EventsBeat {
        long timestamp;
        MidiEvent[] onEvents = new MidiEvent[0];
        MidiEvent[] offEvents = new MidiEvent[0];
        MidiEvent[] otherEvents = new MidiEvent[0];
        SparseArray<PlayHand> onLights = new SparseArray<>();
    }

    /**
     * Working lists of positions in the sequence's event list, used only while setUp builds beats.
     */
    public class IndexesBeat{
        ArrayList<Integer> onIndexes = new ArrayList<>();
        ArrayList<Integer> otherIndexes = new ArrayList<>();
        ArrayList<Integer> offIndexes = new ArrayList<>();
    }
}
