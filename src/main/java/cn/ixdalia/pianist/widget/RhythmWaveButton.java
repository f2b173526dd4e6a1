/*
 * Draws a round button with a filled center circle, an optional translucent outer ring, and
 * ripples that each grow from the initial radius to the maximum and shrink back. Each ripple owns
 * a ValueAnimator. onDraw draws the ripples still running, drops finished ones and keeps
 * invalidating while any remain, so they advance frame by frame. New ripples come from addRipple,
 * which startRippling reaches through rippleRunnable, and are spaced at least speed milliseconds
 * apart. maxRadius follows the view size unless set directly.
 */
package cn.ixdalia.pianist.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 照谱拍节奏的气泡按钮
 */
public class RhythmWaveButton extends View {

    public static final long FRAME_INTERVAL = 16L; // 帧间隔（毫秒）

    public long duration = 3000; // 波纹动画时长（毫秒）
    public int speed = 200; // 波纹动画速度（毫秒）
    public float initialRadius; // 初始半径
    public float maxRadius; // 最大半径
    public float maxRadiusRate = 2.5f; // 最大半径比率
    /**
     * Set by setMaxRadius so that onSizeChanged stops recomputing maxRadius from the view size.
     */
    public boolean maxRadiusFixed;
    public boolean isRunning; // 波纹动画运行状态
    public long startTime; // 波纹动画开始时间
    public long lastRippleTime; // 上次波纹创建时间
    public Interpolator interpolator = new LinearInterpolator();
    public int normalColor; // 波纹颜色

    public Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Ripples currently shown, in creation order; onDraw removes each one whose animator has
     * stopped.
     */
    public List<Ripple> ripples = new ArrayList<>(); // 放大用的多个波纹对象，使用对象池管理
    public boolean highlighted = false; // 是否高亮状态
    public boolean pressed = false; // 按压状态

    public RadiusSamplePool radiusSamplePool = new RadiusSamplePool();

    // 波纹对象池
    public static class RipplePool {
        public static final int MAX_POOL_SIZE = 20;
        public final Queue<Ripple> pool = new LinkedList<>();

        /**
         * Reuses a queued ripple when one exists, restarting its animator with the new values.
         * Otherwise it builds a new one, which starts animating on construction.
         */
        public Ripple obtain(float initialRadius, float maxRadius, long duration) {
            Ripple ripple = pool.poll();
            if (ripple == null) {
                ripple = new Ripple(initialRadius, maxRadius, duration);
            } else {
                ripple.reset(initialRadius, maxRadius, duration);
            }
            return ripple;
        }

        public void recycle(Ripple ripple) {
            // Null ripples are ignored and at most 20 are kept in the queue.
            if (pool.size() < MAX_POOL_SIZE && ripple != null) {
                ripple.resetToZero();
                pool.offer(ripple);
            }
        }
    }

    public RipplePool ripplePool = new RipplePool();

    public Runnable rippleRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds one ripple, schedules this runnable again after speed milliseconds, then clears
            // isRunning. The scheduled run adds a ripple only if isRunning has been set again by
            // then.
            if (isRunning) {
                addRipple();
                postDelayed(this, speed);
                isRunning = false;
            }
        }
    };

    public RhythmWaveButton(Context context) {
        super(context);
    }

    public RhythmWaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlight(boolean activate) {
        this.highlighted = activate;
        // Any press highlight is cleared; activating also restores the center circle to full
        // opacity.
        this.pressed = false;
        if (activate) {
            centerPaint.setAlpha(255);
        }
        invalidate();
    }
    public final void addRipple() {
        long now = System.currentTimeMillis();
        // 防止创建过于频繁的波纹
        if (now - lastRippleTime < speed) {
            return;
        }

        Ripple ripple = ripplePool.obtain(initialRadius, maxRadius, duration);
        ripple.reset(initialRadius, maxRadius, duration);
        ripples.add(ripple);
        invalidate();
        lastRippleTime = now;
    }

    public void setPressedState() {
        pressed = true;
        invalidate();
    }

    // 启动波纹动画
    public void startRippling() {
        // Only a call made while isRunning is false starts the runnable.
        if (!isRunning) {
            isRunning = true;
            rippleRunnable.run();
        }
    }

    // 停止波纹动画 - 只停止新波纹创建，已存在的波纹保持运行
    public void stopRippling() {
        isRunning = false;
    }

    // 停止波纹动画并立即重绘
    public void stopRipplingAndRedraw() {
        isRunning = false;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 清理所有波纹动画
        for (Ripple ripple : ripples) {
            // cancel nulls each animator, so no ripple keeps animating after the view leaves the
            // window.
            ripple.cancel();
        }
        ripples.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, initialRadius, centerPaint);

        // 绘制高亮外圈
        if (highlighted || pressed) {
            // The outer ring is 1.95 times the center radius, for example 78 px for a 40 px
            // center.
            float highlightRadius = initialRadius + initialRadius * 0.95f;
            canvas.drawCircle(cx, cy, highlightRadius, outerPaint);
        }

        for (Iterator<Ripple> iterator = ripples.iterator(); iterator.hasNext();) {
            Ripple ripple = iterator.next();
            if (ripple.isAnimating()) {
                float radius = ripple.getRadius();
                canvas.drawCircle(cx, cy, radius, ripplePaint);
            } else {
                ripple.cancel();
                iterator.remove();
            }
        }
        if (ripples.size() > 0) {
            // Requesting another frame while ripples remain keeps them moving on screen, since
            // their radii change only through their own animators.
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusFixed) {
            // maxRadius is maxRadiusRate times half the shorter side. A 200 by 100 view with rate
            // 2.5 gives 100 * 2.5 / 2 = 125.
            this.maxRadius = Math.min(w, h) * maxRadiusRate / 2f;
        }
    }

    public void setColorShader(Shader shader) {
        centerPaint.setShader(shader);
        ripplePaint.setShader(shader);
        outerPaint.setShader(shader);
        outerPaint.setAlpha(102);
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
            // A null interpolator falls back to linear, so RadiusSample can call it without a null
            // check.
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusFixed = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        centerPaint.setColor(normalColor);
        ripplePaint.setColor(this.normalColor);
        outerPaint.setColor(normalColor);
        // setColor also replaces the paint's alpha, so the outer ring's alpha of 102 out of 255
        // has to be applied after it.
        outerPaint.setAlpha(102);
    }

    // 动画速度设置
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        ripplePaint.setStyle(style);
        // The 10 px stroke width matters only when the ripple style draws strokes; the center and
        // outer ring stay filled.
        ripplePaint.setStrokeWidth(10f);
        centerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setStyle(Paint.Style.FILL);
    }

    // 波纹采样点
    public class RadiusSample {
        public long startTime;
        public float radius;
        public long lastTime;

        public void reset() {
            startTime = System.currentTimeMillis();
            radius = initialRadius;
            lastTime = startTime;
        }

        public float getRadiusAt(long now) {
            // Repeated calls with the same timestamp return the cached radius without
            // interpolating again.
            if (now == lastTime) {
                return radius;
            }
            // progress is elapsed time over duration. With duration 3000 and 1500 ms since
            // startTime it is 0.5, which the default linear interpolator turns into the midpoint
            // between initialRadius and maxRadius.
            float progress = (now - startTime) * 1f / duration;
            radius = initialRadius + interpolator.getInterpolation(progress) * (maxRadius - initialRadius);
            lastTime = now;
            return radius;
        }
    }

    // 采样点池
    public class RadiusSamplePool {
        public static final int MAX_POOL_SIZE = 20;
        public final Queue<RadiusSample> pool = new LinkedList<>();

        public RadiusSample obtain() {
            RadiusSample sample = pool.poll();
            if (sample == null) {
                sample = new RadiusSample();
            }
            return sample;
        }

        public void recycle(RadiusSample sample) {
            if (pool.size() < MAX_POOL_SIZE) {
                sample.reset();
                pool.offer(sample);
            }
        }
    }

    // 内部类：表示一个波纹动画，使用ValueAnimator实现
    public static class Ripple {
        public ValueAnimator animator;
        public float radius;

        public Ripple(float startRadius, float endRadius, long duration) {
            // Rises from startRadius to endRadius and returns to startRadius within one duration,
            // easing in and out.
            animator = ValueAnimator.ofFloat(startRadius, endRadius, startRadius);
            animator.setDuration(duration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> onInitialRippleUpdate(animation));
            animator.start();
        }


        private void onInitialRippleUpdate(ValueAnimator animation) {
            radius = (Float) animation.getAnimatedValue();
        }

        public void cancel() {
            if (animator != null) {
                animator.cancel();
                // Nulling the animator makes isAnimating false, which is how onDraw spots ripples
                // to drop.
                animator = null;
            }
        }

        public float getRadius() {
            return radius;
        }

        public void reset(float startRadius, float endRadius, long duration) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(startRadius, endRadius, startRadius);
            animator.setDuration(duration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> onRippleUpdate(animation));
            animator.start();
        }
        private void onRippleUpdate(ValueAnimator animation) {
            radius = (Float) animation.getAnimatedValue();
        }
        public boolean isAnimating() {
            return animator != null && animator.isRunning();
        }

        public void resetToZero() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            // Leaves the ripple with no animator and a zero radius until reset is called.
            radius = 0;
        }
    }
}
