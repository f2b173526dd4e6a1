// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served on Maven Central). A plain
// stand-in: no speech engine is available here, so the engines report "not available" to their
// init listener, a recognition session ends with that error and speaking completes with it.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** The engine is not available on this device. */
    public static final int ERROR_NOT_AVAILABLE = 21001;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    static SpeechError notAvailable() {
        return new SpeechError(ERROR_NOT_AVAILABLE, "speech service not available");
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
