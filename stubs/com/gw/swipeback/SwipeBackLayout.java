// Stand-in for com.gw.swipeback.SwipeBackLayout (com.gongwen:swipeback, not served on Maven Central).
// The code uses it only as the root view type of activity_gift_prompt; it lays out its child as a
// FrameLayout does and adds no swipe gesture.
package com.gw.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
