/*
 * Turns byte arrays into upper-case hex text for logs, two digits per byte and optionally
 * space-separated; both toHex overloads go through toHexString.
 */
package bleutils;

/**
 * Hex text of MIDI and BLE packets for the logs.
 */
public final class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtils() {
    }

    /** "90 3C 64" with spaces, "903C64" without; "" for null. */
    public static String toHexString(byte[] data, boolean addSpace) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (addSpace && i > 0) {
                sb.append(' ');
            }
            // The mask drops sign extension: byte 0x9C is -100, shifting gives -7, and & 0xf
            // leaves 9, so it prints "9C".
            sb.append(DIGITS[(data[i] >> 4) & 0xf]).append(DIGITS[data[i] & 0xf]);
        }
        return sb.toString();
    }

    public static String toHex(byte[] data) {
        return toHexString(data, true);
    }

    public static String toHex(byte[] data, boolean addSpace) {
        return toHexString(data, addSpace);
    }
}
