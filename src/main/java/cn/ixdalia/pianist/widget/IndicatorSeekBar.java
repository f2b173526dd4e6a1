/*
 * A seek bar that paints its current progress number over the thumb and, on every draw, reports an
 * x position that centres a companion indicator of width mShowTextSize on the thumb. Horizontal
 * padding is half of mPadding at progress 0 and a quarter otherwise, updated by setProgress and by
 * the internal change listener installed in init. That internal listener forwards drag start and
 * stop to a ProgressListener registered through the overload of setOnSeekBarChangeListener.
 * setThumbOffsetX shifts the computed thumb x for both the text and the indicator.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import cn.ixdalia.pianist.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    public Paint mTextPaint;
    public Rect bounds = new Rect();
    public ProgressListener listener;
    /**
     * Base padding in pixels; updatePadding uses half or a quarter of it, and a progress of 0 is
     * drawn centred within it.
     */
    public int mPadding = dpToPx(50);
    /**
     * Width assumed for the external indicator when centring it on the thumb.
     */
    public int mShowTextSize = dpToPx(50);
    public float mThumbOffsetX = 0;  // 用于跟踪滑块偏移

    public interface ProgressListener {
        void onIndicatorDraw(SeekBar seekBar, int progress, float mLeftOffset);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int styleRes) {
        super(context, attrs, styleRes);
        init();
    }

    public final void init() {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(spToPx(12));
        updatePadding();

        // Passing a platform OnSeekBarChangeListener to the inherited setter replaces this one,
        // which ends both the padding updates here and the forwarding to listener.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updatePadding();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public final int spToPx(float sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                getResources().getDisplayMetrics()
        );
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    public final void updatePadding() {
        // On a 2x density screen mPadding is 100 px, giving 50 px per side at progress 0 and 25 px
        // otherwise; the padding is reset only when the left value differs.
        int paddingValue = getProgress() == 0 ? mPadding / 2 : mPadding / 4;
        if (getPaddingLeft() != paddingValue) {
            setPadding(paddingValue, 0, paddingValue, 0);
            invalidate();
        }
    }
    /**
     * Thumb centre in view pixels: half the thumb width, plus the progress fraction of the track
     * between the two half-widths, plus mThumbOffsetX. Width 500, thumb 40 and progress 30 of 100
     * give 20 + 0.3 × 460 = 158. Without a thumb drawable mPadding is used as its width, and a max
     * of 0 or less yields 0.
     */
    private float getThumbPositionX() {
        if (getMax() <= 0) return 0;
        float position = (float) getProgress() / getMax();
        int thumbWidth = getThumb() != null ? getThumb().getIntrinsicWidth() : mPadding;
        float thumbHalfWidth = thumbWidth / 2f;
        return thumbHalfWidth + (position * (getWidth() - thumbHalfWidth - thumbHalfWidth)) + mThumbOffsetX;
    }

    public final void drawProgressText(Canvas canvas) {
        String progress = String.valueOf(getProgress());
        mTextPaint.getTextBounds(progress, 0, progress.length(), bounds);

        // 获取滑块位置
        float thumbXPos = getThumbPositionX();

        // 计算文字位置
        float textOffset = thumbXPos - bounds.width() / 2f;
        // Baseline that vertically centres the number's bounds in the view height.
        float mLeftOffset = getHeight() / 2f + bounds.height() / 2f;
        // Numbers of two or more digits move 2 px left and single digits 3 px right; at progress 0
        // the x below ignores this and centres the text within mPadding.
        if (getProgress() > 9) {
            textOffset -= 2;
        } else {
            textOffset += 3;
        }
        // 绘制文字
        canvas.drawText(progress,
                getProgress() == 0 ? (mPadding - bounds.width()) / 2f : textOffset,
                mLeftOffset,
                mTextPaint);

        if (listener != null) {
            // 计算指示器位置，确保居中
            // 使用thumbXPos减去指示器宽度的一半来使指示器居中于滑块
            float indicatorXPos = thumbXPos - (mShowTextSize / 2f);
            // Called on every draw, so the listener can move its indicator along with the thumb.
            listener.onIndicatorDraw(this, getProgress(), indicatorXPos);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        updatePadding();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressText(canvas);
    }

    /**
     * This overload takes the custom interface and only stores it; the internal listener from init
     * reads it.
     */
    public void setOnSeekBarChangeListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setThumbOffsetX(float offset) {
        this.mThumbOffsetX = offset;
        invalidate();
    }

    public float getThumbOffsetX() {
        return this.mThumbOffsetX;
    }
}
