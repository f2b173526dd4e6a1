package app.audio.dsp;

public class ForwardTransformStage implements b2.d {

    public final HaarTransform transform = new HaarTransform();

    @Override
    public void c() {

    }

    @Override
    public boolean a(b2.b_2 audioEvent) {
        // Transforms the event's samples in place and always returns true.
        transform.forward(audioEvent.f());
        return true;
    }
}
