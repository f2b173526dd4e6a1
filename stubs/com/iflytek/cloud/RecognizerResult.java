// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served on Maven Central). A plain
// stand-in with no speech engine: the recogniser hands its listener the text a test gave it
// (SpeechRecognizer.hear) and ends with "no speech" when none was given; speaking completes at once.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
