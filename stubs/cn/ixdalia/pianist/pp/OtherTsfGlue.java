package cn.ixdalia.pianist.pp;

/**
 * Stand-in for the native second synth (left hand), see TsfGlue: keeps the sounding notes and
 * renders silence.
 */
public class OtherTsfGlue extends TsfGlue {
}
