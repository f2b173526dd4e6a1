/*
 * Draws one piano key as a custom view. The layers are a body colored by hand assignment, an
 * optional highlight and outline, a hand bitmap and finger number, an octave label on C keys, up
 * to three star icons, and a shadow with an error icon. Callers set state through setters and
 * through setHand, setHighlight, showStarLevels and showShadow, each of which calls invalidate;
 * onDraw then composes the layers in a fixed order. setNote must be called before the first draw
 * because it lazily creates the paints used there. keyStyle must also be set, because drawKeyBody
 * reads its colors. Geometry comes from getWidth, topStart and keyHeight.
 */
package cn.ixdalia.pianist.pp.keyboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.io.device.DeviceManager;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey;

import java.math.BigDecimal;

import app.practice.NoteUtils;

import keys.KeyStyle;

import app.log.DensityUtils;

/**
 * 钢琴按键视图，根据不同的状态绘制按键。
 */
public class PianoKey extends View {

    public static final int STATE_SHADOW = -1;
    public static final int STATE_HIGHLIGHT = 1;
    public static final int FINGER_STATE_TEXT = 1;
    public static final int HAND_NONE = 0;
    public static final int HAND_RIGHT = 1;
    public static final int HAND_LEFT = 2;

    public Paint fingerPaint;
    public Paint octavePaint;
    public Paint keyPaint;
    public Paint bitmapPaint;
    public Path shadowPath;
    public Paint shadowPaint;
    /**
     * Optional per-pitch highlight colors indexed by note modulo 12; when null or empty,
     * keyStyle.highlightColor is used instead.
     */
    public int[] highlightColors;

    public int keyHeight;
    public byte note;
    /**
     * Vertical start of the key body inside the view; together with keyHeight it fixes the bottom
     * edge, topStart + keyHeight, that most layers are anchored to.
     */
    public int topStart;
    public boolean blackKey;
    public boolean showOctaveNote;
    public Drawable starLightDrawable;
    public Drawable starGrayDrawable;
    public Drawable errorDrawable;
    public int starCount;
    public int starSpacing;

    public KeyStyle keyStyle;
    /**
     * Built once by buildPaths and then reused; a later change of size, topStart or keyHeight does
     * not rebuild it.
     */
    public Path keyPath;
    public Path keyOutlinePath;

    public Bitmap leftBitmap;
    public Bitmap rightBitmap;

    public SequenceLayoutKey keyLayout;

    public boolean showStars = false;
    public boolean highlighted = false;

    //0 None , 1 Key highlight, -1 shadow
    public int overlayState = 0;

    //0 没有手，1 Right, 2 Left
    public int hand = 0;

    //0 不显示，1 显示Text
    public int fingerState = 0;

    public boolean fullKeyboard;

    /**
     * Names by pitch class; drawOctaveNote reads only index 0, because it draws only for multiples
     * of 12.
     */
    public String[] noteNames = new String[]{
            "C", "C♯", "D", "D♯", "E",
            "F", "F♯", "G", "G♯", "A",
            "A♯", "B",
    };
    public boolean touchable;

    public int shadowRadius;

    public String fingerText = "1";

    public PianoKey(Context context) {
        super(context);
    }

    public PianoKey(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PianoKey(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs only from drawKeyBody when a hand is assigned. On white keys it draws the left-hand
     * bitmap for HAND_LEFT and the right-hand one otherwise. The bitmap is stretched to the view
     * width and keeps its own height, so it ends at the key's bottom edge; both bitmaps must be
     * present and not recycled. Any throwable is printed and swallowed so onDraw carries on.
     */
    public void drawKeyBackground(Canvas canvas, int viewWidth, int viewHeight) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        int begin = topStart + keyHeight;
        try {
            if (!blackKey) {
                if (leftBitmap != null && rightBitmap != null && !leftBitmap.isRecycled() &&
                        !rightBitmap.isRecycled()) {
                    Rect pickedRect = new Rect(0, begin - leftBitmap.getHeight(), viewWidth, begin);
                    if (hand == HAND_LEFT) {
                        canvas.drawBitmap(leftBitmap, null, pickedRect, bitmapPaint);
                    } else {
                        canvas.drawBitmap(rightBitmap, null, pickedRect, bitmapPaint);
                    }
                }
            }
            if (fingerState == FINGER_STATE_TEXT) {
                drawFingerText(canvas, viewWidth);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Centers the text horizontally by its measured width and puts its baseline 2 dp above the key
     * bottom; for example, view width 40 and text width 10 give startX 15.
     */
    public void drawFingerText(Canvas canvas, int viewWidth) {
        if (viewWidth <= 0) {
            return;
        }

        int begin = topStart + keyHeight;
        float fontWidth = fingerPaint.measureText(fingerText);
        float startX = viewWidth / 2 - fontWidth / 2;
        canvas.drawText(fingerText, startX,
                begin - DensityUtils.dpToPx(getContext(), 2.0), fingerPaint);
    }

    /**
     * Layers are painted in this order: the body fill in the hand or default color, then the
     * highlight fill, then the outline (only black keys get keyOutlinePath), then the hand bitmap
     * and finger text. The one keyPaint is recolored between layers.
     */
    public void drawKeyBody(Canvas canvas, int viewWidth, int viewHeight) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        buildPaths();
        if (hand != HAND_NONE) {
            if (hand == HAND_RIGHT) {
                keyPaint.setColor(keyStyle.rightHandKeyColor);
            } else {
                keyPaint.setColor(keyStyle.leftHandKeyColor);
            }
        } else {
            keyPaint.setColor(keyStyle.keyColor);
        }
        canvas.drawPath(keyPath, keyPaint);
        if (overlayState == STATE_HIGHLIGHT) {
            if (highlightColors != null && highlightColors.length > 0) {
                keyPaint.setColor(highlightColors[note % 12]);
            } else {
                keyPaint.setColor(keyStyle.highlightColor);
            }
            canvas.drawPath(keyPath, keyPaint);
        }
        if (keyOutlinePath != null) {
            if (hand != HAND_NONE) {
                if (hand == HAND_RIGHT) {
                    keyPaint.setColor(keyStyle.rightHandOutlineColor);
                } else {
                    keyPaint.setColor(keyStyle.leftHandOutlineColor);
                }
            } else {
                keyPaint.setColor(keyStyle.outlineColor);
            }
            canvas.drawPath(keyOutlinePath, keyPaint);
        }
        if (hand != HAND_NONE) {
            drawKeyBackground(canvas, viewWidth, viewHeight);
        }
    }

    /**
     * Labels only C keys, where note is a multiple of 12. The octave is note / 12 rounded up,
     * minus one: note 60 gives 5 and the label C4, and note 0 gives C-1. The baseline sits 60 px
     * above the key bottom on touchable keys and 20 px otherwise.
     */
    public void drawOctaveNote(Canvas canvas, int viewWidth, int viewHeight) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        int textTop = topStart + keyHeight - (touchable ? 60 : 20);
        if (octavePaint == null) {
            return;
        }
        if (note % 12 == 0) {
            BigDecimal bigNote = new BigDecimal(note);
            BigDecimal bg12 = new BigDecimal(12);
            int octave = bigNote.divide(bg12, 0, BigDecimal.ROUND_UP).intValue();
            String name = noteNames[note % 12] + (octave - 1);
            float fontWidth = octavePaint.measureText(name);

            float startX = viewWidth / 2 - fontWidth / 2;
            canvas.drawText(name, startX, textTop, octavePaint);
        }
    }

    /**
     * The path and gradient paint are built on the first call and cached with the width at that
     * time. The path is a pointed shape rising above topStart: 2 × keyHeight for white keys and
     * 1.5 × for black ones. The error icon is scaled to the view width keeping its aspect ratio,
     * then placed 10 px above the key bottom. For example, a 40 × 20 minimum size on a 30 px key
     * gives height 15. errorDrawable must have been set.
     */
    public void drawShadow(Canvas canvas) {
        int viewWidth = getWidth();
        if (shadowPath == null) {
            shadowPath = new Path();
            shadowPath.moveTo(0, topStart + keyHeight);
            shadowPath.lineTo(0 + viewWidth, topStart + keyHeight);
            if (isBlackKey()) {
                shadowPath.lineTo(0 + viewWidth, topStart);
                shadowPath.lineTo(viewWidth / 2, topStart - keyHeight * 3 / 2);
                shadowPath.lineTo(0, topStart);
            } else {
                shadowPath.lineTo(0 + viewWidth, topStart + keyHeight / 3);
                shadowPath.lineTo(viewWidth / 2, topStart - keyHeight * 2);
                shadowPath.lineTo(0, topStart + keyHeight / 3);
            }
            shadowPath.lineTo(0, topStart + keyHeight);
            shadowPath.close();

            shadowPaint = new Paint();
            shadowPaint.setAntiAlias(true);
            shadowPaint.setStyle(Paint.Style.FILL);

            shadowPaint.setShader(new LinearGradient(
                    viewWidth / 2, topStart - keyHeight,
                    viewWidth / 2, topStart + keyHeight * 2 / 3,
                    Color.parseColor("#11FF0700"), Color.parseColor("#FF0700"),
                    Shader.TileMode.CLAMP));
        }
        canvas.drawPath(shadowPath, shadowPaint);
        int minimumHeight = errorDrawable.getMinimumHeight() * viewWidth /
                errorDrawable.getMinimumWidth();
        errorDrawable.setBounds(0, topStart + keyHeight - minimumHeight - 10, viewWidth,
                topStart + keyHeight - 10);
        errorDrawable.draw(canvas);
    }

    /**
     * Black keys are a rectangle plus a round rectangle whose radius is half the width, which
     * gives a rounded bottom; width 24 gives radius 12. Their outline is two stacked round
     * rectangles inset by a sixth of the width. With width 24 and keyHeight 100, that gives
     * padding 4, outline width 14, radius 7 and outline height 27. White keys are a plain
     * rectangle inset by half a pixel at each side.
     */
    public void buildPaths() {
        if (keyPath != null) {
            return;
        }
        int viewWidth = getWidth();
        int bottom = topStart + keyHeight;
        keyPath = new Path();
        if (blackKey) {
            int circleR = viewWidth / 2;
            float top = topStart;
            keyPath.addRect(1, top, viewWidth - 1, bottom - circleR,
                    Path.Direction.CCW);
            keyPath.addRoundRect(1, bottom - circleR * 2, viewWidth - 1, bottom,
                    circleR, circleR, Path.Direction.CCW);

            int outlineHeight = (keyHeight * 27) / 100;
            int padding = viewWidth / 6;
            int outlineWidth = viewWidth - 2 * padding - 2;
            int outlineR = outlineWidth / 2;

            keyOutlinePath = new Path();
            keyOutlinePath.addRoundRect(1 + padding, bottom - 2 * padding - outlineHeight,
                    1 + outlineWidth + padding, bottom - padding - outlineR,
                    padding, padding, Path.Direction.CCW);
            keyOutlinePath.addRoundRect(1 + padding, bottom - outlineHeight - padding,
                    1 + outlineWidth + padding, bottom - 2 * padding,
                    outlineR, outlineR, Path.Direction.CCW);
        } else {
            keyPath.addRect(0.5f, topStart, viewWidth - 0.5f, bottom,
                    Path.Direction.CCW);
        }
    }

    /**
     * Any value other than PlayHand.left, including null, selects the right hand.
     */
    public void setHand(PlayHand hand) {
        if (hand == PlayHand.left) {
            this.hand = HAND_LEFT;
        } else {
            this.hand = HAND_RIGHT;
        }
        invalidate();
    }

    public SequenceLayoutKey getKeyLayout() {
        return keyLayout;
    }

    public byte getNote() {
        return note;
    }

    public int getTopStart() {
        return topStart;
    }

    /**
     * Also switches the overlay to highlight, so the key is tinted as well as showing stars.
     */
    public void showStarLevels(boolean b, int level) {
        this.starCount = level;
        this.showStars = b;
        this.overlayState = STATE_HIGHLIGHT;
        invalidate();
    }

    /**
     * Replaces any highlight, since overlayState holds only one state at a time.
     */
    public void showShadow() {
        this.overlayState = STATE_SHADOW;
        invalidate();
    }

    public boolean isBlackKey() {
        return blackKey;
    }

    public void setFullKeyboard(boolean fullKeyboard) {
        this.fullKeyboard = fullKeyboard;
    }

    public void enableTouch(boolean touch) {
        this.touchable = touch;
    }

    public void prepareNoteViews() {
    }

    /**
     * Clears hand, finger, star and overlay state but keeps cached paths, bitmaps, drawables and
     * paints.
     */
    public void resetState() {
        highlighted = false;
        showStars = false;
        overlayState = 0;
        hand = HAND_NONE;
        fingerState = 0;
        invalidate();
    }

    public void setBitmaps(Bitmap leftImage, Bitmap rightImage) {
        leftBitmap = leftImage;
        rightBitmap = rightImage;
    }

    /**
     * The octave label is drawn only when no hand is assigned. Stars go over the body, and the
     * shadow with its error icon is painted last so it sits on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        drawKeyBody(canvas, viewWidth, viewHeight);
        if (hand == HAND_NONE && showOctaveNote) {
            drawOctaveNote(canvas, viewWidth, viewHeight);
        }
        // Three star slots are stacked downward from topStart, and slot i is lit when starCount >
        // i. Spacing is keyHeight / 4 − 10 on touchable keys and keyHeight / 3 otherwise;
        // keyHeight 300 on a touchable key gives 65 px slots. Both star drawables must be set.
        if (showStars) {
            if (touchable) {
                starSpacing = keyHeight / 4 - 10;
            } else {
                starSpacing = keyHeight / 3;
            }
            for (int i = 0; i < 3; i++) {
                int spacing = starSpacing;
                int startTop = topStart + i * spacing;
                if (starCount > i) {
                    starLightDrawable.setBounds(0, startTop, viewWidth, startTop + spacing);
                    starLightDrawable.draw(canvas);
                } else {
                    starGrayDrawable.setBounds(0, startTop, viewWidth, startTop + spacing);
                    starGrayDrawable.draw(canvas);
                }
            }
        }
        if (overlayState == STATE_SHADOW) {
            drawShadow(canvas);
        }
    }

    public int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                getResources().getDisplayMetrics());
    }

    /**
     * Turns on the finger text, which drawKeyBackground draws only when a hand is assigned.
     */
    public void setFingerText(int fingerText) {
        this.fingerText = String.valueOf(fingerText);
        this.fingerState = FINGER_STATE_TEXT;
        invalidate();
    }

    public void setHighlight(boolean highlighted) {
        this.highlighted = highlighted;
        overlayState = highlighted ? STATE_HIGHLIGHT : 0;
        invalidate();
    }

    public void setKbStarGray(Drawable kbStarGray) {
        this.starGrayDrawable = kbStarGray;
    }

    public void setKbStarLight(Drawable kbStarLight) {
        this.starLightDrawable = kbStarLight;
    }

    public void setKeyError(Drawable iconHitError) {
        errorDrawable = iconHitError;
    }

    public void setKeyHeight(int keyHeight) {
        this.keyHeight = keyHeight;
    }

    public void setKeyHighlightColors(int[] colors) {
        this.highlightColors = colors;
    }

    public void setKeyLayout(SequenceLayoutKey keyLayout) {
        this.keyLayout = keyLayout;
    }

    public void setKeyStyle(KeyStyle style) {
        keyStyle = style;
    }

    public void setNote(byte note) {
        if (keyPaint == null) {
            keyPaint = new Paint();
            keyPaint.setAntiAlias(true);
            keyPaint.setStyle(Paint.Style.FILL);
        }
        if (octavePaint == null) {
            octavePaint = new Paint();
            octavePaint.setAntiAlias(true);
            octavePaint.setColor(Color.BLACK);
            DeviceManager manager = DeviceManager.INSTANCE;
            // Text size is fixed once, at the first setNote. It is 8 sp on a full keyboard or 12
            // sp otherwise when a device reports sound or a connection, and 10 sp with no device.
            // fullKeyboard must be set before that call to count.
            if (manager.isDeviceConnectedSound()) {
                float size = manager.isDeviceConnectedSound() ?
                        (fullKeyboard ? 8 : 12) : 10.0f;
                octavePaint.setTextSize(spToPx(size));
            } else {
                float size = manager.isDeviceConnected() ?
                        (fullKeyboard ? 8 : 12) : 10.0f;
                octavePaint.setTextSize(spToPx(size));
            }
        }
        if (fingerPaint == null) {
            fingerPaint = new Paint();
            fingerPaint.setAntiAlias(true);
            fingerPaint.setColor(Color.WHITE);
            fingerPaint.setTextSize(spToPx(14.0f));
        }

        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
        }

        this.note = note;
        // blackKey drives both the path shape and the bitmap layer, so it is refreshed on every
        // call even though the paints are created only once.
        blackKey = NoteUtils.isBlackKey(note);
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setShowOctaveNote(boolean showOctaveNote) {
        this.showOctaveNote = showOctaveNote;
    }

    public void setTopStart(int topStart) {
        this.topStart = topStart;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
