package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.dialog.ContentPositionProvider;
import app.dialog.TitleView;

/**
 * A navigator title that shows a view its adapter builds (setContentView). Its content bounds are
 * its own bounds in the title row; selection shows as the selected state of the content.
 */
public class CommonPagerTitleView extends FrameLayout implements TitleView, ContentPositionProvider {

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        removeAllViews();
        if (contentView != null) {
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelect(int index, int totalCount) {
        setSelected(true);
    }

    @Override
    public void onDeselect(int index, int totalCount) {
        setSelected(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }
}
