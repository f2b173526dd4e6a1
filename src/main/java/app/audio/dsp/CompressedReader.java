/*
 * Decodes frames in the layout CompressedWriter produces back into float samples, one 32-sample
 * frame per process call. A frame is (32 - compression) * 2 bytes of little-endian 16-bit samples,
 * then a 4-byte little-endian bitmask whose set bits mark samples restored as 0. The decoded frame
 * replaces the event's buffer, and I/O errors are only printed.
 */
package app.audio.dsp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CompressedReader implements be.tarsos.dsp.AudioProcessor {

    public FileInputStream input;
    public final int compression;

    public CompressedReader(String path, int compression) {
        this.compression = compression;
        try {
            input = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException("Cannot open file: " + path, e);
        }
    }

    @Override
    public void processingFinished() {
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean process(be.tarsos.dsp.AudioEvent audioEvent) {
        float[] data = new float[32];
        // compression must equal the writer's value, or every later frame boundary drifts.
        byte[] dataBuffer = new byte[(32 - compression) * 2];
        int zeroPositions = 0;
        try {
            input.read(dataBuffer);
            // Mask bytes arrive low byte first, so bytes 0x05, 0, 0, 0 give 5 and samples 0 and 2
            // come back as zero.
            zeroPositions = input.read();
            zeroPositions += (input.read() << 8);
            zeroPositions += (input.read() << 16);
            zeroPositions += (input.read() << 24);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int zebraPosition = 0;
        for (int i = 0; i < 32; i++) {
            if ((zeroPositions & 1 << i) == 1 << i) {
                data[i] = 0;
            } else {
                int byte1 = dataBuffer[zebraPosition++] & 0xFF;
                // The byte is sign-extended before the shift, so the pair reads as signed: 0xFF,
                // 0xFF gives 255 | -256 = -1, and 0x00, 0x40 gives 16384, about 0.5 after dividing
                // by 32767.
                int byte2 = dataBuffer[zebraPosition++] << 8;
                data[i] = (float) (byte1 | byte2) / (float) Short.MAX_VALUE;
            }
        }
        audioEvent.setFloatBuffer(data);
        try {
            // Returning false once no bytes remain ends the processing chain.
            return input.available() > 0;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }
}
