package cn.ixdalia.pianist.midi;

/**
 * Reads a byte array front to back for SheetParser. readByte gives the signed byte, readBytes
 * joins n unsigned bytes big-endian (most significant first).
 */
final class BytesTraverse {
    private final byte[] data;
    private int position;

    BytesTraverse(byte[] data) {
        this.data = data;
    }

    boolean hasMore() {
        return position < data.length;
    }

    int readByte() {
        return data[position++];
    }

    long readBytes(int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 8) | (data[position++] & 0xff);
        }
        return value;
    }
}
