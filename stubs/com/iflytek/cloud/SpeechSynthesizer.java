// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served on Maven Central). A plain
// stand-in with no speech engine: the recogniser hands its listener the text a test gave it
// (SpeechRecognizer.hear) and ends with "no speech" when none was given; speaking completes at once.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    /** The last text given to speak (what a user would have heard). */
    private static String lastSpoken;

    public static synchronized String lastSpoken() {
        return lastSpoken;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        synchronized (SpeechSynthesizer.class) {
            lastSpoken = text;
        }
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        }
        return 0;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
