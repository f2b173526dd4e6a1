/*
 * Encodes each event's samples into one frame of an output file. Up to compression zero samples
 * are dropped and recorded in a 32-bit bitmask, the remaining samples are written as 16-bit
 * little-endian integers, and the mask follows as four bytes, low byte first, which is the order
 * CompressedReader reads back.
 */
package app.audio.dsp;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 输出经过小波压缩（包括取舍和变长）的数据。
 */
public class CompressedWriter implements be.tarsos.dsp.AudioProcessor {

    public FileOutputStream output;
    public final int compression;

    public CompressedWriter(String path, int compression) {
        this.compression = compression;
        try {
            output = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException("Cannot open output file: " + path, e);
        }
    }

    @Override
    public void processingFinished() {
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean process(be.tarsos.dsp.AudioEvent audioEvent) {
        float[] data = audioEvent.getFloatBuffer();
        // 标记被置零位置的位掩码
        int zeroPositions = 0;
        int compressionRemaining = compression;
        // Only the first compression zeros, in sample order, get a mask bit; later zeros are still
        // encoded as data.
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0f && compressionRemaining > 0) {
                compressionRemaining--;
                zeroPositions = zeroPositions | 1 << (i);
            }
        }

        byte[] dataBuffer = new byte[(data.length - compression) * 2];
        compressionRemaining = compression;
        // A kept sample fills two slots, one increment in the body and one in the loop header; a
        // dropped zero undoes the header's increment so it takes none. The loop stops once the
        // buffer is full.
        for (int zebraPosition = 0, i = 0; zebraPosition < dataBuffer.length; i++, zebraPosition++) {
            if (data[i] == 0f && compressionRemaining > 0) {
                compressionRemaining--;
                zebraPosition--;
            } else {
                // Scaling by 32767 and truncating turns 0.5 into 16383, written as 0xFF then 0x3F.
                int compressed = (int) (((double) Short.MAX_VALUE) * data[i]);
                dataBuffer[zebraPosition++] = (byte) compressed;
                dataBuffer[zebraPosition] = (byte) (compressed >>> 8);
            }
        }

        try {
            output.write(dataBuffer);
            output.write((byte) zeroPositions);
            output.write((byte) (zeroPositions >>> 8));
            output.write((byte) (zeroPositions >>> 16));
            output.write((byte) (zeroPositions >>> 24));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Always true, so later processors in the chain still run.
        return true;
    }
}
