// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served on Maven Central). A plain
// stand-in with no speech engine: the recogniser hands its listener the text a test gave it
// (SpeechRecognizer.hear) and ends with "no speech" when none was given; speaking completes at once.
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;

public class SpeechRecognizer {
    /** What the next listening sessions hear, in order. */
    private static final ArrayDeque<String> heard = new ArrayDeque<>();

    /** Test hook: the next listening session hears this text. */
    public static synchronized void hear(String text) {
        heard.add(text);
    }

    private static synchronized String nextHeard() {
        return heard.poll();
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        String text = nextHeard();
        listener.onBeginOfSpeech();
        if (text == null) {
            listener.onError(SpeechError.noSpeech());
            return 0;
        }
        listener.onEndOfSpeech();
        listener.onResult(new RecognizerResult(resultJson(text)), true);
        return 0;
    }

    /** One result in the recogniser's word-list form: {"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}. */
    private static String resultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", text)));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(word)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
