/*
 * Replaces each event's buffer in place with its unscaled Haar forward coefficients and always
 * lets the chain continue.
 */
package app.audio.dsp;

public class ForwardTransformStage implements be.tarsos.dsp.AudioProcessor {

    public final HaarTransform transform = new HaarTransform();

    @Override
    public void processingFinished() {

    }

    @Override
    public boolean process(be.tarsos.dsp.AudioEvent audioEvent) {
        transform.forward(audioEvent.getFloatBuffer());
        return true;
    }
}
