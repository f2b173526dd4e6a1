package be.tarsos.dsp;

/**
 * Stand-in for TarsosDSP's AudioProcessor (TarsosDSP is not served on Maven Central): one stage
 * of an audio chain. process returns false to stop the chain for this buffer.
 */
public interface AudioProcessor {
    boolean process(AudioEvent audioEvent);

    void processingFinished();
}
