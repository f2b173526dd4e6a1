package cn.ixdalia.pianist.video.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.Locale;

import cn.ixdalia.pianist.video.VideoView;
import util.ActivityUtils;

/**
 * The control layer over a {@link VideoView}: it inflates its layout over the video, hears the
 * player's states through {@link #setPlayState}, refreshes the progress once a second through
 * {@link #progressUpdater} while playing, and hides its controls {@link #hideDelay} ms after they
 * showed.
 */
public abstract class GestureVideoController extends FrameLayout {
    protected VideoView mPlayer;
    protected boolean controlsShowing;
    protected boolean isLocked;
    protected long hideDelay = 4000;

    protected final Runnable hideRunnable = this::hideControls;

    protected final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int position = updateProgress();
            if (mPlayer != null && mPlayer.isPlaying()) {
                postDelayed(this, 1000 - position % 1000);
            }
        }
    };

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    public void setMediaPlayer(VideoView player) {
        mPlayer = player;
    }

    /** Returns the position shown. */
    protected int updateProgress() {
        return 0;
    }

    public void setPlayState(int playState) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void hideControls() {
    }

    public void showControlsWithDefaultDelay() {
    }

    protected void togglePlay() {
        if (mPlayer == null) return;
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.resume();
        }
    }

    /** Turns the screen to landscape and gives the video the whole screen. */
    protected void startFullScreen() {
        if (mPlayer == null) return;
        Activity activity = ActivityUtils.scanForActivity(getContext());
        if (mPlayer.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mPlayer.stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mPlayer.startFullScreen();
        }
    }

    /** As {@link #startFullScreen}, keeping the orientation the screen has. */
    protected void startZeroFullScreen() {
        if (mPlayer == null) return;
        if (mPlayer.isFullScreen()) {
            mPlayer.stopFullScreen();
        } else {
            mPlayer.startFullScreen();
        }
    }

    public void switchToLandscape() {
        ActivityUtils.scanForActivity(getContext())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** 75000 ms gives "01:15"; an hour or more adds the hours, "1:02:05". */
    protected String formatTime(int timeMs) {
        int totalSeconds = Math.max(0, timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
