package bleexception;

/**
 * A failed BLE operation as the device layer sees it: the BLE library's error code and text.
 */
public class BleException extends Exception {
    private final int code;

    public BleException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
    }

    public BleException(com.clj.fastble.exception.BleException e) {
        this(e != null ? e.getCode() : -1, e != null ? e.getDescription() : "unknown");
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
