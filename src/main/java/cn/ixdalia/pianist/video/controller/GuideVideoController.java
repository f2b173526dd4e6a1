package cn.ixdalia.pianist.video.controller;

/** The guide videos' controller; the video screens hear a played video through its listener. */
public final class GuideVideoController {
    private GuideVideoController() {
    }

    public interface OnVideoPlayListener {
        void onStart(int percent);

        void onSkip(int percent);

        void onCompleted(int percent);

        void onError();

        void onFullscreenChanged(boolean isFullscreen);
    }
}
