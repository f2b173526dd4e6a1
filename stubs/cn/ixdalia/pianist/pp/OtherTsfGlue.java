// Stand-in for the native TinySoundFont synth bridge (no native library exists here): keeps which
// notes sound on which channel and the sustain pedal, and renders silence.
package cn.ixdalia.pianist.pp;

/**
 * Stand-in for the native second synth (left hand), see TsfGlue: keeps the sounding notes and
 * renders silence.
 */
public class OtherTsfGlue extends TsfGlue {
}
