/*
 * Keeps a swipe-to-refresh container from taking horizontal drags away from its children.
 * ACTION_DOWN records where each gesture starts. On each ACTION_MOVE the offset from that point
 * decides whether the gesture is horizontal, and once it is, interception is refused until UP or
 * CANCEL ends the gesture. Every other case falls through to the parent's own interception logic.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 嵌套的SwipeRefreshLayout，防止冲突滑动
 */
public class NestSwipeRefreshLayout extends SwipeRefreshLayout {

    public int mTouchSlop;
    public float mPrevX;
    public float mPrevY;


    /**
     * True once the current gesture has been judged horizontal; reset on DOWN, UP and CANCEL.
     */
    public boolean mIsBeingDragged;

    public NestSwipeRefreshLayout(Context context) {
        super(context);
        initTouchSlop();
    }

    public NestSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public void initTouchSlop() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPrevY = event.getY();
                mPrevX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    //已判定为横向滑动，不拦截，交给子布局处理
                    return false;
                }
                final float eventY = event.getY(); //得到当前的值
                final float eventX = event.getX();
                // Offsets are measured from the DOWN point, not from the previous move. With a
                // slop of 8 px, 12 px across and 5 px down counts as horizontal, while 12 across
                // and 15 down is left to the parent logic.
                float xDiff = Math.abs(eventX - mPrevX); //计算拖动的X轴距离
                float yDiff = Math.abs(eventY - mPrevY);
                //X轴拖动距离大于最小滑动距离且大于Y轴距离,判定为横向滑动，不拦截事件
                if (xDiff > mTouchSlop && xDiff > yDiff) {
                    mIsBeingDragged = true;
                    return false;
                }
                break;
            //手势作用结束
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
