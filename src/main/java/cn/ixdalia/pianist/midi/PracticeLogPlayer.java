/*
 * Replays a recorded practice log by scanning a LogReplayEvent array on a java.util.Timer every
 * tickUnit ms. Each tick dispatches every event whose at time, less playBaseline, lies within
 * tickUnit of the event clock. It then advances two clocks by real elapsed time: lastEventTime
 * always, and lastSequenceTime only while the log's pause state is off. When all events are used
 * up the player stops itself with finished as true, and tick and stop are synchronized because the
 * timer thread calls both.
 */
package cn.ixdalia.pianist.midi;

import cn.ixdalia.pianist.pp.entity.LogReplayEvent;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PracticeLogPlayer {
    private LogReplayEvent[] _playEvents;
    private Timer _timer;
    private boolean _sequencePaused;
    /**
     * Position of the next event not yet dispatched; stop resets it to 0.
     */
    private int _eventIdx;

    public long lastAt;
    /**
     * Elapsed replay time in ms, compared against each event's at.
     */
    public long lastEventTime;
    /**
     * Playback position in the sequence, set by begin events and frozen while paused.
     */
    public long lastSequenceTime;
    public long endTimestamp;

    public interface PlayerEventListener{
        void onPlayEvent(LogReplayEvent e);
        void onAutoPlayEvent(LogReplayEvent e);
        void onPause(boolean paused);
        void onTimestampUpdate(long eventTime, long sequenceTime);
        void onPlayerStop(boolean finished);
    }

    private PlayerEventListener eventListener;
    private static int tickUnit = 3;
    private int playBaseline = 0;

    private boolean mIsTogether;
    private boolean isRhythmNoPause;
    private synchronized void tick(){
        if(_timer == null || eventListener == null){
            return;
        }

        long now = new Date().getTime();
        long dt;

        int count=_playEvents.length;
        // Example: tickUnit 3, baseline 0 and lastEventTime 1003: an event at 1005 gives 2, at
        // most 3, so it is dispatched now, while one at 1007 waits.
        while(_eventIdx < count && (_playEvents[_eventIdx].at - playBaseline -lastEventTime) <= tickUnit){
            LogReplayEvent e = _playEvents[_eventIdx];
            if(eventListener != null){
                if(e.type.equalsIgnoreCase("begin")){
                    lastSequenceTime = e.sequenceTime;
                    _sequencePaused = false;
                }else if(e.type.equalsIgnoreCase("pause")){
                    // In together or rhythm mode a logged pause never stops the sequence clock,
                    // and onPause is not called.
                    if (mIsTogether){
                        _sequencePaused = false;
                    }else{
                        if (isRhythmNoPause){
                            _sequencePaused = false;
                        }else{
                            _sequencePaused = true;
                            eventListener.onPause(true);
                        }
                    }

                }else if(e.type.equalsIgnoreCase("resume")){
                    if (mIsTogether){
                        _sequencePaused = false;
                    }else{
                        if (isRhythmNoPause){
                            _sequencePaused = false;
                        }else{
                            _sequencePaused = false;
                            eventListener.onPause(false);
                        }
                    }

                }else if(e.type.equalsIgnoreCase("noteOn")){
                    eventListener.onPlayEvent(e);
                }else if(e.type.equalsIgnoreCase("noteOff")){
                    eventListener.onPlayEvent(e);
                }else if(e.type.equalsIgnoreCase("autoNoteOn")){
                    eventListener.onAutoPlayEvent(e);
                }else if(e.type.equalsIgnoreCase("autoNoteOff")){
                    eventListener.onAutoPlayEvent(e);
                }
            }
            // Events of an unrecognised type are skipped but still used up.
            ++_eventIdx;
        }
        // dt is the wall time since the previous tick or since resume.
        dt = now - lastAt;
        lastAt = now;
        if(!_sequencePaused){
            lastSequenceTime += dt;
        }
        if(eventListener != null){
            eventListener.onTimestampUpdate(lastEventTime, lastSequenceTime);
        }
        lastEventTime += dt;

        if (_eventIdx >= count){
            stop(true);
        }
    }

    public boolean isPlaying(){
        return _timer!=null;
    }
    /**
     * Dropping the timer makes isPlaying false; the clocks pick up from the time of the next
     * resume.
     */
    public void pause(){
        if(_timer==null){
            return;
        }
        _timer.cancel();
        _timer=null;
    }
    public void resume(){
        // The first tick may run before this returns: it counts from now.
        lastAt = new Date().getTime();
        _timer = new Timer();
        _timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 0, tickUnit);
    }
    public void setEventListener(PlayerEventListener l){
        eventListener = l;
    }

    public void setPlayBaseline(int val){
        playBaseline=val;
    }
    public void start(long position){
        resume();
    }
    public void stop(){
        stop(false);
    }
    /**
     * Rewinds the event index and event clock so the next resume replays from the first event;
     * lastSequenceTime is kept, and the sequence clock stays paused until a begin event.
     */
    public synchronized void stop(boolean finished){
        if(_timer == null) {
            return;
        }
        pause();
        if(eventListener != null){
            eventListener.onPlayerStop(finished);
        }
        lastAt = 0;
        _eventIdx = 0;
        lastEventTime = 0;
        _sequencePaused = true;
    }

    /**
     * The sequence clock starts paused until the log's begin event.
     */
    public PracticeLogPlayer(LogReplayEvent[] playEvents) {
        _playEvents = playEvents;
        _sequencePaused = true;
        _eventIdx = 0;
    }

    public PracticeLogPlayer(LogReplayEvent[] playEvents, boolean isTogether) {
        mIsTogether = isTogether;
        _playEvents = playEvents;
        _sequencePaused = true;
        _eventIdx = 0;
    }

    public PracticeLogPlayer(LogReplayEvent[] playEvents, boolean isTogether, boolean isRhythm) {
        mIsTogether = isTogether;
        isRhythmNoPause = isRhythm;
        _playEvents = playEvents;
        _sequencePaused = true;
        _eventIdx = 0;
    }
}
