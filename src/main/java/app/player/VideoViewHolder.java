/*
 * Lazily creates one process-wide holder for the current VideoView, using double-checked locking;
 * pause, isPlaying and release are no-ops while no view is set.
 */
package app.player;

import cn.ixdalia.pianist.video.BaseVideoView;
import cn.ixdalia.pianist.video.VideoView;

/**
 * 持有当前VideoView的单例。
 */
public class VideoViewHolder {
    public static VideoViewHolder instance;
    public VideoView videoView;

    public static VideoViewHolder getInstance() {
        if (instance == null) {
            synchronized (VideoViewHolder.class) {
                if (instance == null) {
                    instance = new VideoViewHolder();
                }
            }
        }
        return instance;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public void pauseVideo() {
        // Reading the field once makes the null check and the call use the same view.
        BaseVideoView view = videoView;
        if (view != null) {
            view.pause();
        }
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public void release() {
        if (videoView != null) {
            videoView.release();
            // Clearing the reference makes later calls no-ops until a new view is set.
            videoView = null;
        }
    }
}
