package be.tarsos.dsp.io.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import be.tarsos.dsp.AudioDispatcher;

/**
 * Stand-in for TarsosDSP's Android AudioDispatcherFactory (TarsosDSP is not served on Maven
 * Central): a dispatcher on the device microphone. Throws IllegalStateException when the
 * microphone cannot be opened.
 */
public final class AudioDispatcherFactory {
    private AudioDispatcherFactory() {
    }

    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int bufferSize, int overlap) {
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, bufferSize * 2));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("microphone not available");
        }
        return new AudioDispatcher(record, bufferSize, overlap);
    }
}
