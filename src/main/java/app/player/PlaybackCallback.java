/*
 * Declares callbacks a playback host fires; onProgress takes the duration before the current
 * position.
 */
package app.player;

/**
 * 播放回调接口，包括开始播放，暂停，错误等回调。
 */
public interface PlaybackCallback {

    void onStart();

    void onPause();

    void onProgress(int duration, int current);

    void onError();

    void onComplete();

    void onPrepared();
}
