package com.chillingvan.canvasgl.glview.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.chillingvan.canvasgl.ICanvasGL;
import com.chillingvan.canvasgl.glview.GLViewRenderer;

/**
 * Stand-in for android-openGL-canvas's BaseGLTextureView (the library is served only by JitPack;
 * OpenGL ES is not rebuilt): a TextureView whose "GL thread" is a plain worker thread without a
 * GL context. Queued events run on it in order; a render request makes the renderer's callbacks
 * (surface created and changed once, then one frame). GL calls made from those callbacks need a
 * real device.
 */
public class BaseGLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /** The worker that stands for the GL thread; null until createGLThread. */
    protected java.util.concurrent.ExecutorService mGLThread;
    private GLViewRenderer renderer;
    private int surfaceWidth;
    private int surfaceHeight;
    private boolean surfaceReady;

    public BaseGLTextureView(Context context) {
        super(context);
        init();
    }

    public BaseGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseGLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setSurfaceTextureListener(this);
    }

    public void setRenderer(GLViewRenderer renderer) {
        this.renderer = renderer;
    }

    protected void createGLThread() {
        mGLThread = java.util.concurrent.Executors.newSingleThreadExecutor();
    }

    public void queueEvent(Runnable event) {
        if (mGLThread != null) {
            mGLThread.execute(event);
        }
    }

    public void requestRender() {
        queueEvent(() -> {
            if (renderer == null) {
                return;
            }
            if (!surfaceReady) {
                surfaceReady = true;
                renderer.onSurfaceCreated();
                renderer.onSurfaceChanged(surfaceWidth, surfaceHeight);
            }
            renderer.onDrawFrame();
        });
    }

    /** Draw callback of the canvas views; this view draws through its renderer instead. */
    protected void onGLDraw(ICanvasGL canvas) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mGLThread != null) {
            mGLThread.shutdown();
            mGLThread = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        surfaceReady = false;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
