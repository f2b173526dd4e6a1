/*
 * A progress bar view that fills its area with a background colour, then overlays from the left a
 * part as wide as moved/total of the width in the active colour. When total is 0 the background
 * itself is painted in the active colour, so the bar looks full. Corners are square unless
 * rounding is enabled; a rounded bar uses either a fixed radius or half the height. Each setter
 * redraws only when its value actually changes.
 */
package cn.ixdalia.pianist.pp.practice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PlayProgressBar extends View {
    /**
     * Units are arbitrary; only the ratio of moved to total is drawn.
     */
    public long total;
    public long moved;

    public int activeColor = Color.parseColor("#FF986BFF");

    public int bgColor = Color.parseColor("#E6201435");
    public float cornerRadius;

    /**
     * Rounding applies only while roundCornerEnabled is set; autoCornerRadius then chooses half
     * the height over cornerRadius.
     */
    public boolean roundCornerEnabled = false;
    public boolean autoCornerRadius = false;

    public Paint paint;
    public RectF barRect = new RectF();

    public PlayProgressBar(Context context) {
        this(context, null);
    }

    public PlayProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    /**
     * The colour is set for each draw call in onDraw, so only the style is fixed here.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public boolean isAutoCornerRadius() {
        return autoCornerRadius;
    }

    public boolean isRoundCornerEnabled() {
        return roundCornerEnabled;
    }

    public void setProgress(long moved, long total) {
        this.moved = moved;
        this.total = total;

        invalidate();
    }

    public int getActiveColor() {
        return activeColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public long getMoved() {
        return moved;
    }

    /**
     * Returns 0 for a total of 0 or less instead of dividing; for example, moved 30 with total 120
     * gives 0.25.
     */
    public float getProgressPercent() {
        if (total > 0) {
            return (float)moved / total;
        }
        return 0;
    }

    public long getTotal() {
        return total;
    }

    private float getCurrentCornerRadius() {
        if (!roundCornerEnabled) {
            return 0;
        }

        // With auto on, a height of 24 gives a radius of 12, making fully rounded ends.
        return autoCornerRadius ? getHeight() / 2f : cornerRadius;
    }

    public final void drawBar(Canvas canvas, RectF rect, float cornerRadius) {
        if (cornerRadius > 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        } else {
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        float cornerRadius = getCurrentCornerRadius();

        barRect.set(0, 0, width, height);
        // A total of 0 paints the whole bar in activeColor, which ProgressIndicator uses to mark
        // finished segments.
        paint.setColor(total == 0 ? activeColor : bgColor);
        drawBar(canvas, barRect, cornerRadius);

        if (total > 0 && moved > 0) {
            // width * moved is computed as a long before the division; width 300, moved 25 and
            // total 100 give an offset of 75.
            float offset = (float)(width * moved) / total;
            barRect.set(0, 0, offset, height);
            paint.setColor(activeColor);
            // The overlay uses the same radius, so its left end follows the background's rounding.
            drawBar(canvas, barRect, cornerRadius);
        }
    }

    public void setActiveColor(int activeColor) {
        if (this.activeColor != activeColor) {
            this.activeColor = activeColor;
            invalidate();
        }
    }

    public void setAutoCornerRadius(boolean autoCornerRadius) {
        // Radius settings have no visible effect while rounding is off, so the value is stored
        // without a redraw in that case.
        if (this.autoCornerRadius != autoCornerRadius) {
            this.autoCornerRadius = autoCornerRadius;
            if (roundCornerEnabled) {
                invalidate();
            }
        }
    }

    public void setBgColor(int bgColor) {
        if (this.bgColor != bgColor) {
            this.bgColor = bgColor;
            invalidate();
        }
    }

    public void setCornerRadius(float cornerRadius) {
        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
            // An explicit radius turns auto mode off so that the given value is used.
            this.autoCornerRadius = false;
            if (roundCornerEnabled) {
                invalidate();
            }
        }
    }

    public void setRoundCornerEnabled(boolean roundCornerEnabled) {
        if (this.roundCornerEnabled != roundCornerEnabled) {
            this.roundCornerEnabled = roundCornerEnabled;
            invalidate();
        }
    }
}
