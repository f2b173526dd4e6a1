package cn.ixdalia.pianist.pp;

/**
 * Stand-in for the native solfege-voice synth, see TsfGlue: keeps the sounding notes and renders
 * silence.
 */
public class TsfGlueSingP extends TsfGlue {
}
