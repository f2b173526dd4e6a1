package be.tarsos.dsp;

import android.media.AudioRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TarsosDSP's AudioDispatcher (TarsosDSP is not served on Maven Central): run()
 * reads 16-bit mono samples from an AudioRecord into overlapping float buffers and hands each to
 * the processors in order, until stop() or the end of input. A read of silence waits as long as
 * the silence lasts, as a microphone's would (the host's stand-in recorder answers at once).
 */
public class AudioDispatcher implements Runnable {
    private final AudioRecord record;
    private final int bufferSize;
    private final int overlap;
    private final List<AudioProcessor> processors = new ArrayList<>();
    private volatile boolean stopped;
    private volatile boolean running;
    private boolean released;

    public AudioDispatcher(AudioRecord record, int bufferSize, int overlap) {
        this.record = record;
        this.bufferSize = bufferSize;
        this.overlap = overlap;
    }

    public void addAudioProcessor(AudioProcessor processor) {
        processors.add(processor);
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Ends run() after the buffer in hand; the microphone is released when run() returns. */
    public void stop() {
        stopped = true;
        if (!running) {
            finish();
        }
    }

    private synchronized void finish() {
        if (released) {
            return;
        }
        released = true;
        record.stop();
        record.release();
        for (AudioProcessor processor : processors) {
            processor.processingFinished();
        }
    }

    @Override
    public void run() {
        running = true;
        try {
            process();
        } finally {
            running = false;
            finish();
        }
    }

    private void process() {
        if (stopped) {
            return;
        }
        record.startRecording();
        float[] buffer = new float[bufferSize];
        short[] samples = new short[bufferSize - overlap];
        boolean first = true;
        while (!stopped) {
            // The first buffer is filled whole; later ones keep the last overlap samples.
            int wanted = first ? bufferSize : bufferSize - overlap;
            short[] read = first ? new short[bufferSize] : samples;
            int count = record.read(read, 0, wanted);
            if (count < wanted) {
                break;
            }
            if (silent(read, count)) {
                // A recorder hands samples over as they are recorded: silence takes as long as it lasts.
                try {
                    Thread.sleep(count * 1000L / record.getSampleRate());
                } catch (InterruptedException e) {
                    break;
                }
            }
            if (!first) {
                System.arraycopy(buffer, bufferSize - overlap, buffer, 0, overlap);
            }
            int offset = first ? 0 : overlap;
            for (int i = 0; i < count; i++) {
                buffer[offset + i] = read[i] / 32768f;
            }
            AudioEvent event = new AudioEvent(buffer, first ? 0 : overlap);
            for (AudioProcessor processor : processors) {
                if (!processor.process(event)) {
                    break;
                }
            }
            first = false;
        }
    }

    private static boolean silent(short[] samples, int count) {
        for (int i = 0; i < count; i++) {
            if (samples[i] != 0) {
                return false;
            }
        }
        return true;
    }
}
