/*
 * Scroll view that enlarges a header view when the user drags down while scrolled to the top, then
 * animates it back on release. The header defaults to the first child of the content group, and an
 * optional second view grows with it. onTouchEvent takes base sizes from measurement and turns
 * drag distance times scaleRatio into extra width for setZoom, which keeps each view's aspect
 * ratio and centring; up or cancel starts startResetAnimation. Scroll changes are passed to
 * onScrollListener.
 */
package cn.ixdalia.pianist.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

public class HeadZoomScrollView extends NestedScrollView {

    public OnScrollChangedListener onScrollListener;

    /**
     * Y where the current zoom drag started; reset on every move made at the top while not
     * zooming.
     */
    public float downY = 0f;
    public View zoomView;// 伸缩控件
    public int zoomViewBaseWidth = 0;// 伸缩控件原始宽度
    public int zoomViewBaseHeight = 0;// 伸缩控件原始高度
    public boolean zooming = false;

    public View zoomSecondView;// 第二伸缩控件
    public int zoomSecondBaseWidth = 0;// 第二伸缩控件原始宽度
    public int zoomSecondBaseHeight = 0;// 第二伸缩控件原始高度

    /**
     * Example: a 100px downward drag with 0.4 adds 40px of width; scaleTimes caps width at that
     * multiple of the base, and replyRatio gives the reset time in ms per extra pixel.
     */
    public float scaleRatio = 0.4f;// 下拉伸缩比率,越大伸缩效果越明显
    public float scaleTimes = 2;// 最多伸缩倍数
    public float replyRatio = 0.5f;// 恢复动画所需时间比率,越大动画时间越长

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        setOverScrollMode(OVER_SCROLL_NEVER);// 关闭系统自带的越界拉动效果

        // Fills zoomView only if none was set earlier.
        if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup && zoomView == null) {// 取得伸缩控件
            ViewGroup vg = (ViewGroup) getChildAt(0);
            if (vg.getChildCount() > 0) {
                zoomView = vg.getChildAt(0);
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 第一次按下时记录原始宽高
        if (zoomView != null && (zoomViewBaseWidth <= 0 || zoomViewBaseHeight <= 0)) {
            // Measured sizes are 0 until the view is measured, so they are read again on each
            // touch until positive.
            zoomViewBaseWidth = zoomView.getMeasuredWidth();
            zoomViewBaseHeight = zoomView.getMeasuredHeight();
        }
        if (zoomSecondView != null && (zoomSecondBaseWidth <= 0 || zoomSecondBaseHeight <= 0)) {
            zoomSecondBaseWidth = zoomSecondView.getMeasuredWidth();
            zoomSecondBaseHeight = zoomSecondView.getMeasuredHeight();
        }
        // Without a measured zoom view every event goes to normal scrolling.
        if (zoomView == null || zoomViewBaseWidth <= 0 || zoomViewBaseHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A drag only starts zooming when the content is at the top; that move resets
                // downY and yields a distance of 0, and later moves measure from it.
                if (!zooming) {
                    if (getScrollY() == 0) {
                        downY = event.getY();
                    } else {
                        break;
                    }
                }
                int distance = (int) ((event.getY() - downY) * scaleRatio);
                // Moving back above the start point hands the event to normal scrolling, but
                // zooming stays true, so the same downY is used if the finger comes back down.
                if (distance < 0) {
                    break;
                }
                zooming = true;
                setZoom(distance);

                // Consuming the move keeps the content from scrolling while zooming.
                return true;
            // Release or cancel ends the zoom and still passes the event to the normal scroll handling.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                zooming = false;
                startResetAnimation();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 按增加的宽度缩放伸缩控件，超过最多伸缩倍数时不再缩放
     */
    private void setZoom(float value) {
        // 宽度
        float valueW = zoomViewBaseWidth + value;
        // Example: base 300x200 and value 60 give 360x240 with a left margin of -30; above
        // scaleTimes the call returns and the view keeps its last size.
        float scaleW = (float) (valueW / (zoomViewBaseWidth * 1.0));
        if (scaleW > scaleTimes) {
            return;
        }
        // The margin cast below needs the view's layout params to be MarginLayoutParams.
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.width = (int) valueW;
        // 宽度变化时同时设置高度，保证图片不变形
        lp.height = (int) (zoomViewBaseHeight * (valueW / zoomViewBaseWidth));
        // 居中缩放：设置该view的左边距为放大的宽度的一半的相反数
        ((MarginLayoutParams) lp).setMargins(-(lp.width - zoomViewBaseWidth) / 2, 0, 0, 0);
        zoomView.setLayoutParams(lp);

        if (zoomSecondView == null) {
            return;
        }
        // 宽度
        valueW = zoomSecondBaseWidth + value;
        // The second view grows by the same pixel amount against its own base and cap; it is not
        // reached when the first view has hit its cap.
        scaleW = (float) (valueW / (zoomSecondBaseWidth * 1.0));
        if (scaleW > scaleTimes) {
            return;
        }
        ViewGroup.LayoutParams lp2 = zoomSecondView.getLayoutParams();
        lp2.width = (int) valueW;
        // 宽度变化时同时设置高度，保证图片不变形
        lp2.height = (int) (zoomSecondBaseHeight * (valueW / zoomSecondBaseWidth));
        // 居中缩放：设置该view的左边距为放大的宽度的一半的相反数
        ((MarginLayoutParams) lp2).setMargins(-(lp2.width - zoomSecondBaseWidth) / 2, 0, 0, 0);
        zoomSecondView.setLayoutParams(lp2);
    }

    /**
     * Both update handlers call setZoom, which resizes the first view and, if set, the second, so
     * each running animator drives both views.
     */
    private void onZoomAnimationUpdate(ValueAnimator valueAnimator) {
        final Float value = (Float) valueAnimator.getAnimatedValue();
        setZoom(value);
    }

    private void onSecondZoomAnimationUpdate(ValueAnimator valueAnimator) {
        final Float value = (Float) valueAnimator.getAnimatedValue();
        setZoom(value);
    }

    /**
     * 开始恢复控件原始宽高动画
     */
    public final void startResetAnimation() {
        // Animates the extra width from its measured value down to 0. Example: 60px extra with
        // replyRatio 0.5 lasts 30ms; with no extra width the duration is 0.
        float value = zoomView.getMeasuredWidth() - zoomViewBaseWidth;
        long duration = (long) (value * replyRatio);
        ValueAnimator anim = ValueAnimator.ofFloat(value, 0.0F).setDuration(duration);
        anim.addUpdateListener(valueAnimator -> onZoomAnimationUpdate(valueAnimator));

        anim.start();

        if (zoomSecondView == null) {
            return;
        }
        // Its duration comes from the second view's own extra width.
        float valueSecond = zoomSecondView.getMeasuredWidth() - zoomSecondBaseWidth;
        duration = (long) (valueSecond * replyRatio);
        ValueAnimator animSecond = ValueAnimator.ofFloat(valueSecond, 0.0F).setDuration(duration);
        animSecond.addUpdateListener(valueAnimator -> onSecondZoomAnimationUpdate(valueAnimator));

        animSecond.start();
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setReplyRatio(float mReplyRatio) {
        replyRatio = mReplyRatio;
    }

    public void setScaleRatio(float mScaleRatio) {
        scaleRatio = mScaleRatio;
    }

    /**
     * Takes an int though the field is a float, so only whole multiples can be set here.
     */
    public void setScaleTimes(int mScaleTimes) {
        scaleTimes = mScaleTimes;
    }

    public void setOnScrollListener(OnScrollChangedListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Receives every scroll change from onScrollChanged with the same arguments.
     */
    public interface OnScrollChangedListener {
        public void onScrollChanged2(int l, int t, int oldl, int oldt);
    }

    public void setZoomSecondView(View zoomSecondView) {
        this.zoomSecondView = zoomSecondView;
    }
}
