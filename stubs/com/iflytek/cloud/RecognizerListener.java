// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served on Maven Central). A plain
// stand-in: no speech engine is available here, so the engines report "not available" to their
// init listener, a recognition session ends with that error and speaking completes with it.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
