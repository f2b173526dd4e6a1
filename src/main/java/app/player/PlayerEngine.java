/*
 * Abstract contract that player back ends such as PlatformPlayer implement, covering playback
 * control, data sources, output surfaces and a single event listener. Positions and durations are
 * longs.
 */
package app.player;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public abstract class PlayerEngine {

    /**
     * PlatformPlayer relays its events to this listener, so set it before loading a source or
     * preparing.
     */
    public PlayerEventListener listener;

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract long getBufferedPosition();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void prepare();

    public abstract void release();

    public abstract void reset();

    public abstract void seekTo(long position);

    public abstract void setDataSource(AssetFileDescriptor afd);

    public abstract void setDataSource(String url, Map<String, String> headers);

    public abstract void setDisplay(SurfaceHolder surfaceHolder);

    public abstract void setEnabled(boolean enabled);

    public abstract void setLooping(boolean looping);

    public abstract void setPlaybackDefaults();

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void start();

    public abstract void stop();

    /**
     * In PlatformPlayer this blocks until the MediaPlayer exists and then attaches its callbacks,
     * so call it before prepare or onPrepared never arrives.
     */
    public abstract void setupPlayer();

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }
}
