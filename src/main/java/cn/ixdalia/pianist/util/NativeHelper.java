/*
 * Loads native-aes on class initialization and exposes its two AES functions.
 */
package cn.ixdalia.pianist.util;

public class NativeHelper {

    static {
        System.loadLibrary("native-aes");
    }

    public static native byte[] aesEncrypt(byte[] key, byte[] data);

    public static native byte[] aesDecrypt(byte[] data);
}
