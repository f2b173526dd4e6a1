/*
 * LinearLayoutManager whose vertical scrolling can be switched off; the constructor disables it,
 * so it stays off until setScrollEnabled(true) is called.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public boolean scrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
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
