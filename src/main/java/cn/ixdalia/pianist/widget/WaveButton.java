/*
 * Draws a circular button with a centred title and expanding, fading ripple rings. addRipple
 * queues ripples, and each one records its start time. onDraw works out every ring's radius and
 * alpha from the elapsed time, drops expired rings and schedules another frame while any remain.
 * setNormalColor, applyEnabledState, highlight and setStyle all write to the same Paint objects,
 * so the order of those calls decides the final look. Rings grow from initialRadius to maxRadius,
 * which onSizeChanged derives from the view size unless setMaxRadius has fixed it.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.ixdalia.pianist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveButton extends View {
  /**
   * Lifetime of each ripple in milliseconds; a ripple's growth and its removal in onDraw are both
   * measured against it.
   */
  public long duration = 2000;
  public float initialRadius;
  public boolean maxRadiusSet;
  public float maxRadius;
  /**
   * Minimum gap in milliseconds between ripples that addRipple accepts, not a growth rate.
   */
  public int speed = 500;
  public float maxRadiusRate = 1.3f;
  public List<Ripple> ripples = new ArrayList<>();
  public long lastRippleTime;
  public boolean animating;
  /**
   * Adds one ripple and then clears animating, so a single startRippleLoop call yields at most one
   * ripple and a later call can pass its guard again.
   */
  public Runnable rippleRunnable = new Runnable() {
    @Override
    public void run() {
      if (!animating) {
        return;
      }

      addRipple();
      animating = false;
    }
  };
  public boolean enabled = false;
  public boolean highlighted = false;
  public Interpolator interpolator = new LinearInterpolator();
  public Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public Paint enabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public int normalColor;
  public String title;

  public WaveButton(Context context) {
    super(context);
  }

  public WaveButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void applyEnabledState(boolean enabled) {
    this.enabled = enabled;
    this.highlighted = false;
    if (enabled) {
      enabledPaint.setAlpha(255);
      textPaint.setColor(Color.WHITE);
    } else {
      // An alpha of 0x66 out of 255 dims the fill; it is lost if setNormalColor runs afterwards,
      // because setColor also replaces the alpha.
      enabledPaint.setAlpha(0x66);
      textPaint.setColor(Color.parseColor("#7F7F7F"));
    }
    invalidate();
  }

  public final void addRipple() {
    long now = System.currentTimeMillis();
    // With speed 500, calls at 0 ms and 300 ms leave one ripple, and a call at 600 ms adds a
    // second.
    if (now - lastRippleTime < speed) {
      return;
    }

    Ripple ripple = new Ripple();
    ripples.add(ripple);
    invalidate();
    // The timestamp moves only when a ripple is accepted, so rejected calls do not push the
    // throttle window forward.
    lastRippleTime = now;
  }

  public void highlight() {
    this.highlighted = true;
    textPaint.setColor(Color.WHITE);
    invalidate();
  }

  public void startRippleLoop() {
    if (animating) {
      return;
    }

    animating = true;
    rippleRunnable.run();
  }

  public void stopRippleLoop() {
    this.animating = false;
  }

  public void reset() {
    animating = false;
    ripples.clear();
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, initialRadius, enabledPaint);
    // A translucent ring 20% larger than the fill is drawn over it when the button is enabled or
    // highlighted.
    if (enabled || highlighted) {
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, initialRadius + initialRadius * 0.2f,
          highlightPaint);
    }

    float textWidth = textPaint.measureText(title);
    Paint.FontMetrics fm = textPaint.getFontMetrics();
    float textHeight = fm.descent - fm.ascent;

    // Placing the baseline a quarter of the line height below the centre puts the text roughly in
    // the vertical middle.
    canvas.drawText(title, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textHeight / 4,
        textPaint);

    Iterator<Ripple> iterator = ripples.iterator();
    while (iterator.hasNext()) {
      Ripple ripple = iterator.next();
      float radius = ripple.getRadius();
      // Expired ripples are removed through the iterator, so the list can change while it is being
      // walked.
      if (System.currentTimeMillis() - ripple.startTime < duration) {
        ripplePaint.setAlpha(ripple.getAlpha());
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, ripplePaint);
      } else {
        iterator.remove();
      }
    }

    if (ripples.size() > 0) {
      // Requests another frame about every 10 ms while ripples remain; once the list empties,
      // redrawing stops on its own.
      postInvalidateDelayed(10);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (!maxRadiusSet) {
      // For example, a 200×300 px view with rate 1.3 gives maxRadius 130.
      maxRadius = Math.min(w, h) * maxRadiusRate / 2;
    }
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setInitialRadius(float initialRadius) {
    this.initialRadius = initialRadius;
  }

  public void setInterpolator(Interpolator interpolator) {
    this.interpolator = interpolator;
    if (interpolator == null) {
      this.interpolator = new LinearInterpolator();
    }
  }

  public void setMaxRadius(float maxRadius) {
    this.maxRadius = maxRadius;
    this.maxRadiusSet = true;
  }

  public void setMaxRadiusRate(float maxRadiusRate) {
    this.maxRadiusRate = maxRadiusRate;
  }

  public void setNormalColor(int color) {
    this.normalColor = color;
    // setColor replaces the alpha as well, so the 0x66 alpha on highlightPaint has to be set after
    // it.
    enabledPaint.setColor(normalColor);
    ripplePaint.setColor(normalColor);
    highlightPaint.setColor(normalColor);
    highlightPaint.setAlpha(0x66);
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }

  /**
   * Stroke: like air wave, FILL: color the circle.
   */
  public void setStyle(Paint.Style style) {
    // Also sets the stroke width, the fill styles, grey text and the text size, so it must run
    // before the title draws at its intended size.
    ripplePaint.setStyle(style);
    ripplePaint.setStrokeWidth(16);
    enabledPaint.setStyle(Paint.Style.FILL);
    highlightPaint.setStyle(Paint.Style.FILL);
    textPaint.setColor(Color.parseColor("#7F7F7F"));
    textPaint.setTextScaleX(1.2f);
    textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_text_28));
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public class Ripple {
    public long startTime = System.currentTimeMillis();

    public int getAlpha() {
      // The fade follows radius progress, not time, and passes through the interpolator a second
      // time. Example with a linear interpolator, duration 2000, initialRadius 100 and maxRadius
      // 260: at 1000 ms the radius is 180 and the alpha is 127.
      float normalizedTime =
          (getRadius() - initialRadius) / (maxRadius - initialRadius);
      return (int) (255 - 255 * interpolator.getInterpolation(normalizedTime));
    }

    public float getRadius() {
      // After duration has passed the ratio exceeds 1; onDraw removes such ripples before drawing
      // them.
      float normalizedTime = (((System.currentTimeMillis() - startTime) * 1.0f) / duration);
      return initialRadius + (interpolator.getInterpolation(normalizedTime)
          * (maxRadius - initialRadius));
    }
  }
}
