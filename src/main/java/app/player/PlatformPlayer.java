/*
 * Implements PlayerEngine over android.media.MediaPlayer, which is created on a dedicated looper
 * thread. The constructor posts that creation, and setupPlayer blocks until it has happened before
 * attaching the callback listeners, so setupPlayer must run before playback events can reach the
 * PlayerEventListener. Each MediaPlayer callback is reposted to the main thread inside a
 * SafeRunnable, so listener methods run there and their exceptions are printed rather than thrown.
 * Most methods do nothing while mediaPlayer is null, which holds before creation and after
 * release.
 */
package app.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public class PlatformPlayer extends PlayerEngine {

    public PlayerThread playerThread;
    /**
     * volatile because it is written on the player thread and in release, and read from callers'
     * threads and the main thread.
     */
    public volatile MediaPlayer mediaPlayer;
    /**
     * Remembered so reset can put looping back on the MediaPlayer.
     */
    public boolean looping;
    /**
     * Holding the application context keeps a passed-in Activity from staying reachable through
     * the player.
     */
    public Context context;
    /**
     * Bound to the main looper; every callback delivery goes through it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlatformPlayer(Context context) {
        this.context = context.getApplicationContext();
        playerThread = new PlayerThread("video");
        playerThread.start();
        // Throwables escaping messages on the player thread are reported as playback errors, but
        // only while a MediaPlayer exists.
        playerThread.setErrorListener(new PlayerThread.ThreadErrorListener() {
            @Override
            public void onError(Throwable t) {
                if (mediaPlayer != null && PlatformPlayer.this.listener != null) {
                    PlatformPlayer.this.listener.onError();
                }
            }
        });
        // Creating the MediaPlayer on the player thread's looper ties its callbacks to that
        // thread; notifyAll under the same lock wakes a waiting setupPlayer.
        playerThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (PlatformPlayer.this) {
                    mediaPlayer = new MediaPlayer();
                    try {
                        PlatformPlayer.this.notifyAll();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });

    }


    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    /**
     * MediaPlayer throws IllegalStateException in some states, and that is reported as not
     * playing.
     */
    @Override
    public boolean isPlaying() {
        boolean playing = false;
        if (mediaPlayer != null) {
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
            }
        }
        return playing;
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void prepare() {
        if (mediaPlayer != null) {
            // MediaPlayer.prepare blocks, so it runs on the player thread; a failure becomes
            // errorListener(-1, -1), which reports onError on the main thread.
            playerThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mediaPlayer.prepare();
                    } catch (Throwable t) {
                        t.printStackTrace();
                        errorListener.onError(mediaPlayer, -1, -1);
                    }
                }
            });
        }
    }

    /**
     * After this, every null-checked method is a no-op, and quitting the player thread lets
     * messages already due run before its looper stops.
     */
    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playerThread.quit();
    }

    /**
     * Restores full volume and reapplies the stored looping flag after MediaPlayer.reset.
     */
    @Override
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.reset();
            mediaPlayer.setLooping(looping);
        }
    }

    /**
     * The long position is narrowed to int for MediaPlayer.seekTo.
     */
    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) position);
        }
    }

    /**
     * Failures here call listener.onError directly on the calling thread, not through the
     * main-thread repost.
     */
    @Override
    public void setDataSource(AssetFileDescriptor afd) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
        } catch (Exception e) {
            listener.onError();
        }
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(context, Uri.parse(url), headers);
            }
        } catch (Exception e) {
            listener.onError();
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void setPlaybackDefaults() {

    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * The loop rechecks after every wake and after an interrupt, which is printed and ignored, so
     * the method returns only once the MediaPlayer exists; the listeners are attached outside the
     * lock.
     */
    @Override
    public void setupPlayer() {
        synchronized (this) {
            while (mediaPlayer == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        mediaPlayer.setAudioStreamType(3);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);

    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            mainHandler.post(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    listener.onError();
                }
            }));
            return true;
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mainHandler.post(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    listener.onCompletion();
                }
            }));
        }
    };

    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
            mainHandler.post(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    listener.onInfo(what, extra);
                }
            }));
            return true;
        }
    };
    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, final int percent) {
            mainHandler.post(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    listener.onBufferingUpdate(percent);
                }
            }));
        }
    };

    /**
     * Playback starts right after onPrepared unless release has cleared mediaPlayer before the
     * posted task runs.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mainHandler.post(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        listener.onPrepared();
                        mediaPlayer.start();
                    }
                }
            }));

        }
    };

    /**
     * Sizes are reread from the player when the posted task runs, and a zero width or height is
     * not reported.
     */
    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(final MediaPlayer player, int width, int height) {
            mainHandler.post(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        int videoWidth = player.getVideoWidth();
                        int videoHeight = player.getVideoHeight();
                        if (videoWidth != 0 && videoHeight != 0) {
                            listener.onVideoSizeChanged(videoWidth, videoHeight);
                        }
                    }
                }
            }));
        }
    };

}
