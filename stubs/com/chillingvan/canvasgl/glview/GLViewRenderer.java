package com.chillingvan.canvasgl.glview;

/**
 * Stand-in for android-openGL-canvas's GLViewRenderer (the library is served only by JitPack):
 * the callbacks a GL texture view makes on its GL thread.
 */
public interface GLViewRenderer {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onDrawFrame();
}
