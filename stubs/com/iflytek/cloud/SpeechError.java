// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served on Maven Central). A plain
// stand-in with no speech engine: the recogniser hands its listener the text a test gave it
// (SpeechRecognizer.hear) and ends with "no speech" when none was given; speaking completes at once.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    /** The session ended without speech. */
    public static final int ERROR_NO_SPEECH = 21002;

    static SpeechError noSpeech() {
        return new SpeechError(ERROR_NO_SPEECH, "no speech heard");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (" + errorCode + ")" : getMessage();
    }
}
