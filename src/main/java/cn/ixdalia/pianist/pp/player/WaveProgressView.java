/*
 * Shows a progress value as a circle filled from the bottom by a wavy band, with the value printed
 * as a percentage in the middle. onMeasure fixes a square size of at least 110dp and derives
 * padding and radius from it. onDraw paints the circle, wave and text into a bitmap created on
 * first draw at that size, then copies it to the screen canvas. setProgress rounds to one decimal
 * and redraws, and the value survives save and restore through SavedState.
 */
package cn.ixdalia.pianist.pp.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.ixdalia.pianist.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WaveProgressView extends View {

    /**
     * Replaced by the styled attribute if present, and recomputed from the measured size in
     * onMeasure.
     */
    public int radius = dpToPx(55);
    public int padding;
    public int textColor;
    public int textSize;
    public int progressColor;
    public int circleColor;
    public float maxProgress;
    public float progress;
    public Paint textPaint;
    public Paint circlePaint;
    public Paint wavePaint;
    public Path wavePath = new Path();
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * US symbols keep the decimal separator a dot, so Float.parseFloat in setProgress can read the
     * formatted string back.
     */
    public DecimalFormat progressFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the styleable array. maxProgress defaults to 100, and
        // the colours and text size default to 0.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.WaveProgressView, defStyleAttr, 0);
        radius = (int) array.getDimension(4, radius);
        textColor = array.getColor(2, 0);
        textSize = array.getDimensionPixelSize(3, 0);
        progressColor = array.getColor(1, 0);
        circleColor = array.getColor(5, 0);
        progress = array.getFloat(6, 0.0f);
        maxProgress = array.getFloat(0, 100.0f);
        array.recycle();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setDither(true);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setDither(true);
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(progressColor);
        wavePaint.setDither(true);
        // SRC_IN keeps wave pixels only where the bitmap already has the circle, so the wave is
        // clipped to the circle.
        wavePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superSaveState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superSaveState);
        savedState.progress = progress;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setProgress(savedState.progress);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cache bitmap uses bitmapWidth and bitmapHeight from the measurement made before the
        // first draw.
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        }
        cacheCanvas.save();
        cacheCanvas.translate(padding, padding);
        cacheCanvas.drawCircle(radius, radius, radius, circlePaint);
        wavePath.reset();
        // Fraction of the circle that is still empty
        float radianPerWidth = 1.0f - progress * 1.0f / maxProgress;
        float waveY = radius * radianPerWidth * 2.0f;
        wavePath.moveTo(2 * radius, waveY);
        wavePath.lineTo(2 * radius, 2 * radius);
        wavePath.lineTo(0, 2 * radius);
        // The path closes along the bottom and right side, then starts the wave left of the circle
        // so the wave can run across it. In the example above, it starts at x -150.
        wavePath.lineTo(-radianPerWidth * 2 * radius, waveY);
        if (progress != 0) {
            // Each loop adds a full crest and trough 400 px wide, with an amplitude of 100 times
            // the empty fraction, so the waves flatten as the circle fills. Zero progress leaves a
            // flat edge.
            int count = 2 * radius / 10;
            float dWaveY = 100 * radianPerWidth;
            for (int i = 0; i < count; i++) {
                wavePath.rQuadTo(100, -dWaveY, 200, 0);
                wavePath.rQuadTo(100, dWaveY, 200, 0);
            }
        }
        wavePath.close();
        cacheCanvas.drawPath(wavePath, wavePaint);
        String progressStr = progress + "%";
        float textWitdth = textPaint.measureText(progressStr);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this puts the text's vertical centre on the circle's centre. The
        // x position subtracts half the measured width to centre the text horizontally.
        float yPos = radius - (metrics.ascent + metrics.descent) / 2;
        cacheCanvas.drawText(progressStr, radius - textWitdth / 2, yPos, textPaint);
        cacheCanvas.restore();
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int bitmapMinWidth = dpToPx(110);
        int bitmapMinHeight = bitmapMinWidth;
        // Non-exact modes fall back to 110dp, and the smaller side is then used for both, with
        // neither allowed below 110dp. For example, exact 400x300 gives 300x300 when 300 px is at
        // least 110dp.
        measureWidth = widthMode == MeasureSpec.EXACTLY ? measureWidth : bitmapMinWidth;
        measureHeight = heightMode == MeasureSpec.EXACTLY ? measureHeight : bitmapMinHeight;
        measureWidth = measureWidth < measureHeight ? measureWidth : measureHeight;
        measureHeight = measureWidth;
        measureWidth = measureWidth < bitmapMinWidth ? bitmapMinWidth : measureWidth;
        measureHeight = measureHeight < bitmapMinHeight ? bitmapMinHeight : measureHeight;
        bitmapWidth = measureWidth;
        bitmapHeight = measureHeight;
        // The smallest of the four paddings is used on all sides, which keeps the circle centred
        // in the square.
        padding = Math.min(Math.min(getPaddingLeft(), getPaddingRight()), Math.min(getPaddingTop(), getPaddingBottom()));
        radius = (measureWidth - padding * 2) / 2;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    public void setProgress(float progress) {
        try {
            // Rounds to one decimal by formatting and then parsing, so 33.333 becomes 33.3.
            this.progress = Float.parseFloat(progressFormat.format(progress));
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        wavePaint.setColor(progressColor);
        invalidate();
    }

    /**
     * Carries only progress across save and restore. The order written in writeToParcel must match
     * the reading constructor.
     */
    public static final class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public float progress;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            progress = source.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(progress);
        }
    }
}
