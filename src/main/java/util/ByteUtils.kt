package util

/** Bit helpers for bytes read as unsigned values. */
object ByteUtils {
    /** The byte as an unsigned int, masked with [mask] (255 gives 0..255). */
    @JvmStatic
    fun and(b: Byte, mask: Int): Int = b.toInt() and mask
}
