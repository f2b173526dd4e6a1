/*
 * GridLayoutManager whose vertical scrolling can be switched off; the constructor disables it, so
 * scrolling stays off until setScrollEnabled(true) is called.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollGridLayoutManager extends GridLayoutManager {

    public boolean scrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setScrollEnabled(false);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }
}
