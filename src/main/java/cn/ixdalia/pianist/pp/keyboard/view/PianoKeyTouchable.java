/*
 * Draws a touchable piano key either from two remote images, a normal one and a highlighted one
 * loaded through Fresco, or from paths and colours it draws itself. prepareNoteViews starts both
 * image loads, resets the load flags and schedules a three-second timeout; the image listeners and
 * the timeout set the flags that onDraw reads through drawKeyBody. forceOverlay is set when either
 * image fails or is still missing when the timeout runs. While it is set, the key is drawn from
 * its shapes, and drawShadow draws the upward arrow overlay instead of the inherited shadow. The
 * attach and detach hooks pass lifecycle events to the image holders, so the holders must exist
 * before the view is attached.
 */
package cn.ixdalia.pianist.pp.keyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey;

import keys.TouchKeyStyle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import log.Logger;

import com.facebook.drawee.view.MultiDraweeHolder;

public class PianoKeyTouchable extends PianoKey
{
    private Paint fillPaint;
    private Path bodyPath;
    private Path holePath;
    private TouchKeyStyle whiteStyle;
    private TouchKeyStyle blackStyle;
    /**
     * When true, the key is drawn from its shapes and drawShadow draws the arrow overlay; a failed
     * load, the timeout or setForceOverlay can set it, and prepareNoteViews clears it.
     */
    private boolean forceOverlay = false;
    /**
     * Set by the image listeners; drawKeyBody switches to images once either is true, but
     * checkLoadTimeout needs both.
     */
    private boolean normalLoaded = false;
    private boolean highlightLoaded = false;
    private boolean normalFailed = false;
    private boolean highlightFailed = false;
    /**
     * Index 0 holds the normal image and index 1 the highlighted one; drawKeyBody picks between
     * them by the highlighted flag.
     */
    private MultiDraweeHolder<GenericDraweeHierarchy> drawableHolder;
    /** Arrow shape and gradient of the drawn overlay, built on the first drawOverlay. */
    private Path overlayPath;
    private Paint overlayPaint;
    /** Image drawn at the bottom of the overlay when one is set. */
    private Drawable overlayDrawable;
    /** Stars in slots of a quarter key height less 10 px instead of a third. */
    private boolean compactStars = false;

    private final Runnable loadTimeoutCheck = () -> {
        checkLoadTimeout();
    };

    /**
     * Repaints the key whenever a holder drawable invalidates itself; scheduling requests are not
     * acted on.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback()
    {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            invalidate();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

        }
    };

    public PianoKeyTouchable(Context context) {
        super(context);
        drawableHolder = new MultiDraweeHolder<>();
        // The order of adding sets the indexes that prepareNoteViews and drawKeyBody rely on.
        drawableHolder.add(DraweeHolder.create(new GenericDraweeHierarchyBuilder(getResources())
                .build(), getContext()));
        drawableHolder.add(DraweeHolder.create(new GenericDraweeHierarchyBuilder(getResources())
                .build(), getContext()));

        setTouchable(true);
        initPaints();
    }

    private void drawOverlay(Canvas canvas) {
        int width = getWidth();
        // The path and paint are built on the first call and reused, so they keep the width and
        // key height of that call.
        if (overlayPath == null) {
            // Arrow-like shape pointing up from the bottom of the key
            overlayPath = new Path();
            // For a white key with keyHeight 300 and topStart 0, the base runs along y 300, the
            // sides rise to y 100 and the tip sits at y -600, far above the key.
            overlayPath.moveTo(0, topStart + keyHeight);
            overlayPath.lineTo(width, topStart + keyHeight);
            if (isBlackKey()) {
                overlayPath.lineTo(width, topStart);
                overlayPath.lineTo(width / 2, topStart - keyHeight * 3 / 2);
                overlayPath.lineTo(0, topStart);
            }
            else {
                overlayPath.lineTo(width, topStart + keyHeight / 3);
                overlayPath.lineTo(width / 2, topStart - keyHeight * 2);
                overlayPath.lineTo(0, topStart + keyHeight / 3);
            }
            overlayPath.lineTo(0, topStart + keyHeight);
            overlayPath.close();

            overlayPaint = new Paint();
            overlayPaint.setAntiAlias(true);
            overlayPaint.setStyle(Paint.Style.FILL);
            float centerX = width / 2;
            // The gradient runs from a nearly transparent tint one key height above topStart to
            // the opaque colour at two thirds of the key height, and CLAMP extends the end colours
            // beyond that range.
            overlayPaint.setShader(new LinearGradient(centerX, topStart - keyHeight, centerX, topStart + keyHeight * 2 / 3,
                    Color.parseColor("#11FF0700"), Color.parseColor("#FF0700"), Shader.TileMode.CLAMP));
        }
        canvas.drawPath(overlayPath, overlayPaint);

        if (overlayDrawable != null) {
            // Scales the image to the key width and keeps its aspect ratio; a 100 by 50 image on a
            // 60 px key gets height 30 and sits 10 px above the key bottom.
            int drawableHeight = overlayDrawable.getMinimumHeight() * width / overlayDrawable.getMinimumWidth();
            overlayDrawable.setBounds(0, topStart + keyHeight - drawableHeight - 10, width, topStart + keyHeight - 10);
            overlayDrawable.draw(canvas);
        }
    }

    public void setForceOverlay(boolean force) {
        forceOverlay = force;
        invalidate();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        whiteStyle = TouchKeyStyle.white();
        blackStyle = TouchKeyStyle.black();
    }

    /**
     * Nothing is repainted here; the new colours show on the next draw.
     */
    public void setKeyStyles(TouchKeyStyle white, TouchKeyStyle black) {
        whiteStyle = white;
        blackStyle = black;
    }

    private void buildBodyPaths() {
        // The paths are built once from the width at that time.
        if (bodyPath != null) {
            return;
        }

        int width = getWidth();
        int height = keyHeight;
        int bottom = topStart + height;

        bodyPath = new Path();
        if (isBlackKey()) {
            int r = width / 2;
            // The black key body is a rectangle down to one radius above the bottom, joined to a
            // rounded rectangle of height 2r, which gives it a round bottom end, inset 1 px on
            // each side.
            bodyPath.addRect(1, topStart, width - 1, bottom - r, Path.Direction.CCW);
            bodyPath.addRoundRect(1, bottom - r * 2, width - 1, bottom, r, r, Path.Direction.CCW);

            // With width 60 and height 300: h is 81, gap is 10, holeSize is 38 and hr is 19, so
            // both holes span x 11 to 49, one from bottom-101 to bottom-29 and the other from
            // bottom-91 to bottom-20.
            int h = height * 27 / 100;
            int gap = width / 6;
            int holeSize = width - gap * 2 - 2;
            int hr = holeSize / 2;

            holePath = new Path();
            holePath.addRoundRect(1 + gap, bottom - gap * 2 - h, gap + holeSize + 1, bottom - gap - hr, gap, gap, Path.Direction.CCW);
            holePath.addRoundRect(1 + gap, bottom - gap - h, gap + holeSize + 1, bottom - gap * 2, hr, hr, Path.Direction.CCW);
        }
        else {
            // The half-pixel inset keeps the outline of neighbouring white keys from touching.
            bodyPath.addRect(0.5f, topStart, width - 0.5f, bottom, Path.Direction.CCW);
        }
    }

    @Override
    public void drawKeyBody(Canvas canvas, int width, int height) {
        // Falls back to drawn shapes until one of the key images has loaded
        if (forceOverlay || !normalLoaded && !highlightLoaded) {
            drawKeys(canvas, width, height);
            return;
        }

        Drawable drawable = drawableHolder.get(highlighted ? 1 : 0).getTopLevelDrawable();
        if (drawable != null) {
            drawable.setBounds(0, topStart, getKeyLayout().width, topStart + getKeyLayout().height);
            drawable.draw(canvas);
        }
        else {
            drawKeys(canvas, width, height);
        }
    }

    @Override
    public void drawShadow(Canvas canvas) {
        if (forceOverlay) {
            drawOverlay(canvas);
        }
        else {
            super.drawShadow(canvas);
        }
    }

    private void drawKeys(Canvas canvas, int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }

        buildBodyPaths();

        TouchKeyStyle style = isBlackKey() ? blackStyle : whiteStyle;

        // Hand 0 uses the base colour, hand 1 the first hand colour, and any other value the
        // second hand colour.
        if (hand == 0) {
            fillPaint.setColor(style.bodyColor);
        }
        else if (hand == 1) {
            fillPaint.setColor(style.bodyColorHand1);
        }
        else {
            fillPaint.setColor(style.bodyColorHand2);
        }
        canvas.drawPath(bodyPath, fillPaint);

        // The highlight is painted over the body, with one colour per pitch class when a colour
        // table is given.
        if (overlayState == 1) {
            if (highlightColors != null && highlightColors.length > 0) {
                fillPaint.setColor(highlightColors[note % 12]);
            }
            else {
                fillPaint.setColor(style.highlightColor);
            }
            canvas.drawPath(bodyPath, fillPaint);
        }

        // Only black keys have a hole path; it is drawn after the highlight so the holes stay
        // visible.
        if (holePath != null) {
            if (hand == 0) {
                fillPaint.setColor(style.holeColor);
            }
            else if (hand == 1) {
                fillPaint.setColor(style.holeColorHand1);
            }
            else {
                fillPaint.setColor(style.holeColorHand2);
            }
            canvas.drawPath(holePath, fillPaint);
        }

        if (hand != 0) {
            drawKeyBackground(canvas, w, h);
        }
    }

    @Override
    public void prepareNoteViews() {
        SequenceLayoutKey key = getKeyLayout();
        // With no layout, the earlier flags, images and timeout are left as they were.
        if (key == null) {
            return;
        }
        // Clears the results of any earlier load so that old flags do not affect the new images.
        normalLoaded = false;
        highlightLoaded = false;
        normalFailed = false;
        highlightFailed = false;
        forceOverlay = false;

        Logger.INSTANCE.log("prepare: " + key.normal);

        // Passing the old controller lets Fresco reuse it for the new URI.
        DraweeController request1 = Fresco.newDraweeControllerBuilder()
                .setUri(key.normal)
                .setOldController(drawableHolder.get(0).getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable error) {
                        normalFailed = true;
                        showOverlayIfFailed();
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        super.onFinalImageSet(id, info, animatable);
                        normalLoaded = true;
                        invalidate();
                    }
                })
                .build();
        drawableHolder.get(0).setController(request1);

        DraweeController request2 = Fresco.newDraweeControllerBuilder()
                .setUri(key.highlight)
                .setOldController(drawableHolder.get(1).getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable error) {
                        highlightFailed = true;
                        showOverlayIfFailed();
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        super.onFinalImageSet(id, info, animatable);
                        highlightLoaded = true;
                        invalidate();
                    }
                })
                .build();
        drawableHolder.get(1).setController(request2);

        // The callbacks are set after the controllers are set on the holders.
        drawableHolder.get(0).getTopLevelDrawable().setCallback(drawableCallback);
        drawableHolder.get(1).getTopLevelDrawable().setCallback(drawableCallback);

        // Removing the pending check first leaves only one timeout queued and starts a new
        // three-second window.
        removeCallbacks(loadTimeoutCheck);
        postDelayed(loadTimeoutCheck, 3000);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        drawableHolder.onAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        drawableHolder.onDetach();
        // Stops a timeout from running on a view that is no longer attached.
        removeCallbacks(loadTimeoutCheck);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        drawKeyBody(canvas, width, height);

        // The octave note is drawn only when no hand colour is applied.
        if (hand == 0 && showOctaveNote) {
            drawOctaveNote(canvas, width, height);
        }

        if (showStars) {
            drawStars(canvas, width, height);
        }

        // drawShadow runs only in overlay state -1, so the arrow overlay shows only in that state
        // even when forceOverlay is set.
        if (overlayState == -1) {
            drawShadow(canvas);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        drawableHolder.onAttach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        drawableHolder.onDetach();
    }

    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        // Reports the holder drawables as belonging to this view so their invalidations are
        // accepted.
        return drawableHolder.verifyDrawable(who) || super.verifyDrawable(who);
    }

    private void showOverlayIfFailed() {
        if (normalFailed || highlightFailed) {
            forceOverlay = true;
            // The repaint is posted to the view's message queue instead of being called directly
            // from the listener.
            post(() -> {
                invalidate();
            });
        }
    }

    private void checkLoadTimeout() {
        // A key with only one of its two images loaded also falls back to the overlay.
        if (!normalLoaded || !highlightLoaded) {
            forceOverlay = true;
            invalidate();
        }
    }

    private void drawStars(Canvas canvas, int width, int height) {
        if (starLightDrawable == null || starGrayDrawable == null) {
            return;
        }
        // With keyHeight 300, each slot is 100 px and starts at 0, 100 and 200; in compact mode
        // each is 65 px and starts at 0, 65 and 130, measured from topStart.
        int dh = compactStars ? keyHeight / 4 - 10 : keyHeight / 3;
        for (int i = 0; i < 3; i++) {
            int top = topStart + i * dh;
            // The first starCount slots get the lit star and the rest the gray one, so a count of
            // 2 shows two lit and one gray, and counts above 3 light all three.
            if (starCount > i) {
                starLightDrawable.setBounds(0, top, width, top + dh);
                starLightDrawable.draw(canvas);
            }
            else {
                starGrayDrawable.setBounds(0, top, width, top + dh);
                starGrayDrawable.draw(canvas);
            }
        }
    }

}
