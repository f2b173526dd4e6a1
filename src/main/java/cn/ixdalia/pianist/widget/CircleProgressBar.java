/*
 * Draws a ring made of a background circle and a progress arc that starts at the top and runs
 * clockwise, and animates the arc when setProgress is called. The two-argument constructor reads
 * styled attributes into fields. Every constructor ends with initPaints, which gives both paints
 * fixed 30px round-capped strokes. onDraw sizes the ring from the view's size and the stroke
 * width, and onMeasure uses 200px for any side measured in AT_MOST mode.
 */
package cn.ixdalia.pianist.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.ixdalia.pianist.R;

import app.log.PreferenceStore;

public class CircleProgressBar extends View {

    public Paint bgPaint = new Paint();
    public Paint progressPaint = new Paint();
    public Context context;
    public float sweepAngle = 0;
    public float radius;
    public int progressColor;
    public int bgColor;
    public float borderWidth;
    public float strokeWidth;
    public int animDuration;
    public int defaultWidth = 200;
    public int defaultHeight = 200;
    public int defaultMargin = 50;

    public CircleProgressBar(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read by their position in the styleable array, so these indexes must
        // match the order in which the attributes are declared.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        radius = typedArray.getFloat(6, 80);
        bgColor = typedArray.getColor(2, ContextCompat.getColor(context, R.color.rhythm_color_blank));
        strokeWidth = typedArray.getFloat(3, 30);
        progressColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.rhythm_high_note_line_color));
        borderWidth = typedArray.getFloat(1, 30);
        animDuration = typedArray.getInt(4, 10);

        typedArray.recycle();
        initPaints();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public final void initPaints() {
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.rhythm_color_blank));
        bgPaint.setStrokeWidth(30);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStyle(Paint.Style.STROKE);

        progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.rhythm_high_note_line_color));
        progressPaint.setStrokeWidth(30);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidthHalf = this.getWidth() / 2;
        int viewHeightHalf = this.getHeight() / 2;

        // The radius is half the shorter side minus the stroke width, e.g. 100 - 30 = 70 for a
        // 200x200 view, so the stroke stays inside the view.
        float rBagel = Math.min(viewWidthHalf, viewHeightHalf) - bgPaint.getStrokeWidth();
        canvas.drawCircle(viewWidthHalf, viewHeightHalf, rBagel, bgPaint);

        // A start angle of 270 is twelve o'clock and a positive sweep runs clockwise; useCenter
        // false draws an open arc rather than a wedge.
        canvas.drawArc(viewWidthHalf - rBagel, viewHeightHalf - rBagel, viewWidthHalf + rBagel, viewHeightHalf + rBagel, 270, sweepAngle, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Each side in AT_MOST mode is replaced by its default size; when neither side is AT_MOST,
        // the result of super.onMeasure stands.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, MeasureSpec.getSize(heightMeasureSpec));
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), defaultHeight);
        }

    }

    /**
     * Static setter that stores the angle and returns it; the animator listener calls it on each
     * frame.
     */
    public static float setSweepAngle(CircleProgressBar circleProgressBar, float f) {
        circleProgressBar.sweepAngle = f;
        return f;
    }

    public void setProgress(final int progress) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 100.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                // The animated value v runs from 0 to 100 and is scaled to the target, giving a
                // sweep of v/100 × 360 × progress/100; progress 50 therefore ends at 180 degrees.
                setSweepAngle(CircleProgressBar.this, ((floatValue / 100.0f) * 360.0f * ((float) progress)) / 100.0f);
                CircleProgressBar.this.invalidate();
            }
        });
        // The duration is read from the preference store on each call, with 0 as the default. The
        // stored value must be a Long.
        valueAnimator.setDuration(PreferenceStore.getInstance().get("per_rhythm_create_duration", 0L));
        // An accelerating interpolator makes the arc start slowly and speed up.
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.start();
    }

}
