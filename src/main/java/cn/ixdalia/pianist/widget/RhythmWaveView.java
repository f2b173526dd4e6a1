/*
 * Draws circular ripples centred in the view, each driven by its own ValueAnimator. start() runs
 * the ticker, which calls addWave() once and then clears running. addWave() enforces a minimum gap
 * set by speed, takes a Wave from the pool and appends it to waves. onDraw() paints every running
 * wave with the shared paint, drops finished ones, and keeps invalidating while any remain. Circle
 * and CirclePool compute radius and alpha from elapsed time, using the view's radius, duration and
 * interpolator fields.
 */
package cn.ixdalia.pianist.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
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
 * 音符波纹视图
 * 使用对象池复用波纹对象
 */
public class RhythmWaveView extends View {

    // 动画参数
    public long duration = 1600;
    /**
     * maxRadius is derived in onSizeChanged unless setMaxRadius has fixed it; initialRadius stays
     * 0 until it is set.
     */
    public float initialRadius, maxRadius;
    /**
     * Read only by Circle when it turns elapsed time into radius and alpha; Wave animators set
     * their own interpolators.
     */
    public Interpolator interpolator = new LinearInterpolator();
    /**
     * Shared by every wave drawn in onDraw; the colour comes from setNormalColor and the style
     * from setStyle.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 管理circles和waves的列表
    public List<Circle> circles = new ArrayList<>();
    /**
     * Waves currently animating; onDraw removes each one once its animator stops.
     */
    public List<Wave> waves = new ArrayList<>();

    // 用于动画任务
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Adds at most one wave per start(), because running is cleared right after; another
            // wave needs another start() call.
            if (running) {
                addWave();
                running = false;
            }
        }
    };
    /**
     * Set by start() and cleared by the ticker, stop() or reset().
     */
    public boolean running;

    // 波纹设置
    public int speed = 400;
    public int normalColor;
    public float maxRadiusRate = 1.3f;
    public String title;
    /**
     * Wall-clock time in ms of the last accepted wave, compared against speed in addWave.
     */
    public long lastWaveTime;
    /**
     * True once setMaxRadius is called, which stops onSizeChanged from overwriting maxRadius.
     */
    public boolean maxRadiusSet;

    // 对象池，用于复用Wave对象
    public WavePool wavePool = new WavePool();

    public RhythmWaveView(Context context) {
        super(context);
    }

    public RhythmWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加一个新波纹
     */
    public final void addWave() {
        // speed is the minimum gap in milliseconds: with speed 400, a call 300 ms after the last
        // accepted wave returns without adding anything.
        long currentTime = System.currentTimeMillis();
        // 控制波纹产生频率
        if (currentTime - lastWaveTime < speed) { 
            return;
        }
        
        // 从对象池获取Wave对象
        Wave wave = wavePool.obtain(initialRadius, maxRadius, duration);
        // obtain has already started an animator, and restart cancels it and starts a pulse, so
        // every added wave ends up on the pulse animation.
        wave.restart(initialRadius, maxRadius, duration);
        waves.add(wave);
        
        // Starts the redraw loop; onDraw keeps invalidating while waves remain.
        invalidate();
        // Stored only on success, so rejected calls do not push back the next allowed time.
        lastWaveTime = currentTime;
    }

    /**
     * Wave动画对象 - 内部类
     */
    public static class Wave {
        public float radius;
        public ValueAnimator animator;

        /**
         * Starts a linear animation immediately, writing radius through onLinearUpdate.
         */
        public Wave(float initialRadius, float maxRadius, long duration) {
            // 构造时使用线性动画
            animator = ValueAnimator.ofFloat(initialRadius, maxRadius);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this::onLinearUpdate);
            animator.start();
        }
        
        // 脉冲动画更新
        private void onPulseUpdate(ValueAnimator animation) {
            radius = (float) animation.getAnimatedValue();
        }

        /**
         * Nulls the animator, so isRunning() returns false from then on.
         */
        public void cancel() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        public float getRadius() {
            return radius;
        }

        // 重置波纹对象，用于复用 - 半径先扩大再回到初始值的脉冲动画
        public void restart(float initialRadius, float maxRadius, long duration) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(initialRadius, maxRadius, initialRadius);
            animator.setDuration(duration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(this::onPulseUpdate);
            animator.start();
        }
        
        // 线性动画更新
        private void onLinearUpdate(ValueAnimator animation) {
            radius = (float) animation.getAnimatedValue();
        }
        
        // 判断动画是否在运行
        public boolean isRunning() {
            // False both after cancel or reset (animator null) and once the animator has finished;
            // onDraw uses this to drop the wave.
            return animator != null && animator.isRunning();
        }
        
        // 重置波纹状态
        public void reset() {
            // Leaves the wave with no animator and radius 0, the state in which WavePool stores
            // it.
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            radius = 0;
        }
    }

    /**
     * Wave对象池类，用于复用Wave对象
     */
    public static class WavePool {
        /**
         * Caps the stored waves; a wave recycled past 20 is simply not kept.
         */
        public static final int MAX_POOL_SIZE = 20;
        public final Queue<Wave> pool = new LinkedList<>();
        
        // 获取Wave对象
        public Wave obtain(float initialRadius, float maxRadius, long duration) {
            // Reuses the oldest pooled wave with a fresh pulse, or builds a new one with a linear
            // animation when the queue is empty.
            Wave wave = pool.poll();
            if (wave == null) {
                wave = new Wave(initialRadius, maxRadius, duration);
            } else {
                wave.restart(initialRadius, maxRadius, duration);
            }
            return wave;
        }
        
        // 回收Wave对象
        public void recycle(Wave wave) {
            // Null waves and waves beyond the cap are ignored.
            if (pool.size() < MAX_POOL_SIZE && wave != null) {
                wave.reset();
                pool.offer(wave);
            }
        }
    }
    
    /**
     * 按时间计算半径和透明度的圆形波纹
     */
    public class Circle {
        public float radius;
        public long timestamp;
        public long startTime = System.currentTimeMillis();

        /**
         * The radius fraction maps back to opacity: 255 at initialRadius, 0 at maxRadius. With
         * initial 0, max 100, radius 50 and a linear interpolator, 255 - 127.5 is truncated to
         * 127.
         */
        public int getAlpha() {
            float fraction = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            return (int) (255 - interpolator.getInterpolation(fraction) * 255);
        }

        public float getRadius() {
            // Elapsed time over duration: with duration 1600 and 800 ms elapsed the fraction is
            // 0.5, and a linear interpolator puts the radius halfway between initialRadius and
            // maxRadius.
            float fraction = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return initialRadius + interpolator.getInterpolation(fraction) * (maxRadius - initialRadius);
        }

        /**
         * Restarts the time base so a pooled circle grows again from initialRadius.
         */
        public void reset() {
            startTime = System.currentTimeMillis();
            radius = initialRadius;
            timestamp = startTime;
        }
    }
    
    /**
     * Circle对象池类，用于复用Circle对象
     */
    public class CirclePool {
        public static final int MAX_POOL_SIZE = 20;
        public final Queue<Circle> pool = new LinkedList<>();
        
        /**
         * A pooled circle is returned as it is; recycle has already reset it before storing.
         */
        public Circle obtain() {
            Circle circle = pool.poll();
            return circle != null ? circle : new Circle();
        }
        
        public void recycle(Circle circle) {
            // Beyond 20 stored circles, recycled ones are dropped.
            if (pool.size() < MAX_POOL_SIZE) {
                circle.reset();
                pool.offer(circle);
            }
        }
    }

    /**
     * Runs the ticker synchronously, so the wave is added, subject to speed, before start()
     * returns.
     */
    public void start() {
        if (!running) {
            running = true;
            ticker.run();
        }
    }

    /**
     * Only clears the flag; waves already added keep animating.
     */
    public void stop() {
        running = false;
    }

    /**
     * Clears circles but not waves, so running waves still finish their animation.
     */
    public void reset() {
        running = false;
        circles.clear();
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops the animators from updating radius after the view leaves the window.
        super.onDetachedFromWindow();
        // 清理所有波纹
        for (Wave wave : waves) {
            wave.cancel();
        }
        waves.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制波纹
        Iterator<Wave> waveIter = waves.iterator();
        // Removing through the iterator drops finished waves during the loop without a
        // ConcurrentModificationException.
        while (waveIter.hasNext()) {
            Wave wave = waveIter.next();
            if (wave.isRunning()) {
                // The centre uses integer division of width and height.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.getRadius(), paint);
            } else {
                wave.cancel();
                waveIter.remove();
            }
        }
        
        // 仍有波纹时继续重绘
        if (waves.size() > 0) {
            // Redraws every frame while waves remain, since the animator updates do not invalidate
            // the view themselves.
            invalidate(); // 保持动画
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // Scales from the shorter side: a 200×300 view with rate 1.3 gives 200 × 1.3 / 2 =
            // 130, more than half the side, so ripples can reach past the edge.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    /**
     * Read by waves added afterwards and, on each call, by Circle's timing.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // Null falls back to linear, so Circle always has an interpolator to call.
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    /**
     * Marks the radius as fixed so later size changes keep it.
     */
    public void setMaxRadius(float radius) {
        this.maxRadius = radius;
        this.maxRadiusSet = true;
    }

    /**
     * Takes effect at the next onSizeChanged, and only while no explicit max radius is set.
     */
    public void setMaxRadiusRate(float rate) {
        this.maxRadiusRate = rate;
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        paint.setColor(color);
    }

    /**
     * Milliseconds between waves, checked in addWave.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
        // The stroke width is fixed at 20 pixels whatever style is passed.
        paint.setStrokeWidth(20);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
