/*
 * Wraps MediaPlayer so callers can ask which playback state it is in. The overridden start, pause,
 * stop and setDataSource each record a state after the platform call returns. The player registers
 * itself as its own completion listener in order to record COMPLETED. A listener passed to
 * setOnCompletionListener is stored and called from that internal callback, so the state already
 * reads COMPLETED when it runs.
 */
package render;

import android.media.MediaPlayer;

import java.io.IOException;

public class StatefulMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener {

    /**
     * Within this class only the overrides below set it. prepare, reset, release and the other
     * setDataSource overloads leave it unchanged.
     */
    public PlayerState state = PlayerState.IDLE;
    
    public OnCompletionListener userCompletionListener;
    
    /** Player states */
    public enum PlayerState {
        IDLE,           // Initial state
        INITIALIZED,    // After setDataSource
        STARTED,        // After start()
        PAUSED,         // After pause()
        STOPPED,        // After stop()
        COMPLETED;       // After onCompletion callback

        public static PlayerState[] allStates() {
            return new PlayerState[]{IDLE, INITIALIZED, STARTED, PAUSED, STOPPED, COMPLETED};
        }
    }
    
    public StatefulMediaPlayer() {
        super();
        // Always set this object as the internal listener
        super.setOnCompletionListener(this);
    }
    
    public PlayerState getState() {
        return state;
    }
    
    public boolean isCompleted() {
        return state == PlayerState.COMPLETED;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Update state and forward to user listener
        state = PlayerState.COMPLETED;
        if (userCompletionListener != null) {
            userCompletionListener.onCompletion(mp);
        }
    }
    
    @Override
    public void pause() throws IllegalStateException {
        // The state is set only after super returns, so a call that throws IllegalStateException
        // leaves the recorded state unchanged.
        super.pause();
        state = PlayerState.PAUSED;
    }
    
    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(path);
        state = PlayerState.INITIALIZED;
    }
    
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // Save user's listener, will be called by onCompletion
        this.userCompletionListener = listener;
    }
    
    @Override
    public void start() {
        super.start();
        state = PlayerState.STARTED;
    }
    
    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        state = PlayerState.STOPPED;
    }
}
