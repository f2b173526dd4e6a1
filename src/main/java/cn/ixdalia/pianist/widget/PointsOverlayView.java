/*
 * Draws a filled circle of radius 10 px in a fixed color at each point of an array, on top of the
 * view's normal content; setPoints replaces the array and triggers a redraw.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带点的覆盖图
 */
public class PointsOverlayView extends View {

    public PointF[] points; // 采集点集合
    public Paint paint;

    public PointsOverlayView(Context context) {
        super(context);
        initPaint();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#5930E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super puts the dots above any background and content; a null array draws
        // none.
        super.draw(canvas);

        if (points != null) {
            for (PointF pointF : points) {
                canvas.drawCircle(pointF.x, pointF.y, 10, paint);
            }
        }
    }

    public void setPoints(PointF[] points) {
        // Keeps the given array, so later changes to its elements show at the next redraw.
        this.points = points;
        invalidate();
    }
}
