package be.tarsos.dsp.pitch;

import be.tarsos.dsp.AudioEvent;

/** Stand-in for TarsosDSP's PitchDetectionHandler (TarsosDSP is not served on Maven Central). */
public interface PitchDetectionHandler {
    void handlePitch(PitchDetectionResult result, AudioEvent audioEvent);
}
