/*
 * Shows a run of segments as PlayProgressBar children laid side by side with a fixed gap, driven
 * through the DrawCallback methods. onRangeUpdate rebuilds the bars so those before the active
 * index look full and the rest empty. onStateChanged moves the active index. onPosition stores the
 * latest elapsed time and pushes it to the active bar as progress between startTime and endTime.
 */
package cn.ixdalia.pianist.pp.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.ixdalia.pianist.R;

import render.DrawCallback;

public class ProgressIndicator extends ViewGroup implements DrawCallback {
    /**
     * Time range mapped onto the active bar, whose progress is movedTime - startTime out of
     * endTime - startTime.
     */
    public long startTime;
    public long endTime;

    public int activeIndex;
    /**
     * Last movedTime that onEnd wrote to a bar.
     */
    public long appliedMoved = 0;
    public long initialMoved = 0;

    public long movedTime = 0;

    public ProgressIndicator(Context context) {
        this(context, null);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPosition(long elapsed) {
        // Pushes the new time to the active bar at once through onEnd.
        movedTime = elapsed;

        onEnd();
    }

    public final void layoutBars(int width, int height) {
        int count = this.getChildCount();
        int offset = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_dp_10);

        // The gaps come out of the width first; width 330, a 10-pixel gap and 4 bars give bars 75
        // wide with left edges at 0, 85, 170 and 255.
        int barWidth = (width - offset * (count - 1)) / count;
        int left = 0;

        for (int i = 0; i < count;++i) {
            View view = getChildAt(i);
            view.layout(left, 0, left + barWidth, height);

            left += barWidth + offset;
        }
    }

    @Override
    public void onEnd() {
        // Returns without updating only when activeIndex equals initialMoved and the stored time
        // has already been applied.
        if (activeIndex == initialMoved && appliedMoved == movedTime) {
            return;
        }

        View activeView = getChildAt(activeIndex);

        if (activeView instanceof PlayProgressBar) {
            PlayProgressBar progressBar = (PlayProgressBar)activeView;

            progressBar.setProgress(movedTime - startTime, endTime - startTime);
        }

        appliedMoved = movedTime;
    }

    @Override
    public void onStateChanged(int state) {
        // Moving forward marks the previously active bar as full by giving it a total of 0.
        if (state > activeIndex) {
            View activeView = getChildAt(activeIndex);

            if (activeView instanceof PlayProgressBar) {
                PlayProgressBar progressBar = (PlayProgressBar) activeView;

                progressBar.setProgress(0, 0);
            }

        } else {
            int count = this.getChildCount();
            for (int i = 0; i < count; ++i) {
                // The cast needs every child to be a PlayProgressBar, as onRangeUpdate creates
                // them. Bars after the new index become empty; the rest, including the new one,
                // show full until onEnd next writes its progress.
                PlayProgressBar view = (PlayProgressBar)getChildAt(i);

                if (i > state) {
                    view.setProgress(0, 100);

                } else {
                    view.setProgress(0, 0);
                }
            }

        }

        activeIndex = state;
    }

    @Override
    public void onRangeUpdate(int index, int count, long start, long end, int activeColor) {
        // Replaces all bars: those before index start full, and the rest start empty out of 100.
        removeAllViews();

        for (int i = 0; i < count; ++i) {

            PlayProgressBar bar = new PlayProgressBar(getContext());

            if (i >= index) {
                bar.setProgress(0, 100);
            } else {
                bar.setProgress(0, 0);
            }

            // Set directly rather than through the setter, since the new bar has not been drawn
            // yet.
            bar.activeColor = activeColor;
            addView(bar);
        }

        activeIndex = index;
        startTime = start;
        endTime = end;

        int width = getWidth();
        // Lays the bars out at once if the view already has a width; otherwise onLayout does it
        // once the view is sized.
        if (width > 0) {
            layoutBars(width, getHeight());
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // layoutBars divides by the child count, so nothing is laid out when there are no
        // children.
        if (getChildCount() == 0) {
            return;
        }

        layoutBars(right - left, bottom - top);
    }
}
