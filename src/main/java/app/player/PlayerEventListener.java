/*
 * Receives events a PlayerEngine relays; PlatformPlayer delivers each one on the main thread.
 */
package app.player;

/**
 * 视频播放器监听器，用于处理视频播放中的各种事件。
 */
public interface PlayerEventListener {

    void onPrepared();

    void onInfo(int what, int extra);

    void onBufferingUpdate(int percent);

    void onVideoSizeChanged(int width, int height);

    void onCompletion();

    void onError();
}
