package com.chillingvan.canvasgl;

/**
 * Stand-in for android-openGL-canvas's ICanvasGL (the library is served only by JitPack): the
 * canvas handed to a GL view's draw callback. The stand-in draws nothing, so it has no members.
 */
public interface ICanvasGL {
}
