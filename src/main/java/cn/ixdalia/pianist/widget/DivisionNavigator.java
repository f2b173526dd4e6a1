/*
 * Shows a row of page titles from a NavigatorAdapter, with an indicator layer and, for the default
 * style, gradient division lines after the first stages. setAdapter registers dataSetObserver, and
 * each data change, like onAttachToIndicator, calls rebuild, which inflates a scrolling or fixed
 * layout into this view, looks up the containers again and fills them through populateTitles. Each
 * onLayout then measures the titles into positions, hands that list to the indicator and, when the
 * scroll state is 0, reselects the current page. Pager callbacks go to scrollHelper, which has
 * this view as its listener, and to the indicator. onSelect, onDeselect, onEnter and onLeave
 * forward to the matching TitleView, and any scrolling reads positions, so it only works after a
 * layout pass.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.Stage;

import java.util.ArrayList;
import java.util.List;

import app.log.DensityUtils;
import app.log.ScrollHelper;

import app.dialog.ContentPositionProvider;
import app.dialog.NavigatorAdapter;
import app.dialog.PagerIndicator;
import app.dialog.PagerNavigator;
import app.dialog.TitleView;

import device.DeviceUtils;

import app.model.PositionData;

/**
 * 带阶段分隔线的标题导航器。
 */
public class DivisionNavigator extends FrameLayout implements
        PagerNavigator, ScrollHelper.NavigatorScrollListener {
    /**
     * Style names compared in rebuild: the default style or an empty type turns division lines on,
     * the other four named styles turn them off, and any other string leaves showDivisionLine
     * unchanged.
     */
    public static final String TYPE_DEFAULT = "default";
    public static final String TYPE_YAYA = "yaya";
    public static final String TYPE_GAME = "game";
    public static final String TYPE_LIZE = "lize";
    public static final String TYPE_BEYER = "beyer";

    /**
     * These are looked up again from the freshly inflated layout on every rebuild, so they are
     * null until the first rebuild, and references held elsewhere go stale after one.
     */
    public LinearLayout titleContainer;
    public LinearLayout indicatorContainer;
    public LinearLayout divisionContainer;
    public HorizontalScrollView scrollView;
    /**
     * Read only by rebuild and populateTitles, so a change shows after the next rebuild; when true
     * the no-scroll layout is used and titles get a fixed width.
     */
    public boolean adjustMode;

    public PagerIndicator pagerIndicator;

    /**
     * One entry per counted title in child order, cleared and refilled on each layout; a slot
     * whose child is missing keeps a default PositionData.
     */
    public List<PositionData> positions = new ArrayList<>();

    // Private, so that Kotlin's `navigator.adapter = ...` goes through setAdapter (observer and count).
    private NavigatorAdapter adapter;
    /**
     * Fired through the adapter's notifyDataSetChanged; the count is updated before rebuild
     * because populateTitles loops over the helper's count.
     */
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            scrollHelper.setTotalCount(adapter.getCount());
            rebuild();
        }

        @Override
        public void onInvalidated() {

        }
    };

    // 中心点X轴百分比，默认为0.5
    public float scrollPivotX = 0.5f;

    // 平滑滚动，默认为true
    public boolean smoothScroll = true;

    // 滚动tab标题，让选中标题在中间，默认为true
    public boolean followTouch = true;

    // 是否在onLayout时重新选中当前位置
    public boolean reselectWhenLayout = true;

    /**
     * Applied to titleContainer as horizontal padding during rebuild.
     */
    public int leftPadding;
    public int rightPadding;

    /**
     * Used by onSelect: true centres the selected title at scrollPivotX, false scrolls only as far
     * as needed to bring it into view.
     */
    public boolean enablePivotScroll;
    public boolean indicatorOnTop;
    public boolean skimOver;
    /**
     * rebuild overwrites this from indicatorType whenever the type is empty or one of the five
     * known styles, so for those types setShowDivisionLine only lasts until the next rebuild.
     */
    public boolean showDivisionLine = false;
    /**
     * Set once the lines for the current layout tree are done, so later layout passes skip adding
     * them; rebuild clears it.
     */
    public boolean divisionLineAdded = false;

    /**
     * 游标样式，为空或为 {@link #TYPE_DEFAULT} 时显示分隔线
     */
    public String indicatorType = TYPE_DEFAULT;

    /**
     * Holds the item count, current position and scroll state, and reports to this view as its
     * NavigatorScrollListener.
     */
    public ScrollHelper scrollHelper;

    /**
     * Read by computePositions to choose locked or unlocked line drawables; entry i + 1 decides
     * the line after title i, so it must be set before a layout that draws lines.
     */
    public List<Stage> stages;

    /**
     * Builds no child views; the layout appears only when rebuild runs, from onAttachToIndicator,
     * the observer or a null adapter.
     */
    public DivisionNavigator(Context context) {
        super(context);
        scrollHelper = new ScrollHelper();
        scrollHelper.setNavigatorScrollListener(this);
    }

    @Override
    public void onAttachToIndicator() {
        rebuild();
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public PagerIndicator getPagerIndicator() {
        return pagerIndicator;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public boolean isEnablePivotScroll() {
        return enablePivotScroll;
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    public boolean isIndicatorOnTop() {
        return indicatorOnTop;
    }

    public boolean isReselectWhenLayout() {
        return reselectWhenLayout;
    }

    /**
     * Moving the observer makes change notifications come from the new adapter. When
     * titleContainer already exists, the adapter's notify reaches the observer and so rebuild;
     * before that, views wait for onAttachToIndicator. Setting the same adapter again does
     * nothing, and a null adapter sets the count to 0 and rebuilds an empty row.
     */
    public void setAdapter(NavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
            scrollHelper.setTotalCount(this.adapter.getCount());
            if (titleContainer != null) {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            scrollHelper.setTotalCount(0);
            rebuild();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setIndicatorOnTop(boolean indicatorOnTop) {
        this.indicatorOnTop = indicatorOnTop;
    }

    public void setIndicatorType(String indicatorType) {
        this.indicatorType = indicatorType;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.reselectWhenLayout = reselectWhenLayout;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setShowDivisionLine(boolean showDivisionLine) {
        this.showDivisionLine = showDivisionLine;
    }

    /**
     * Unlike the other setters, this one also updates scrollHelper right away.
     */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
        scrollHelper.setSkimOver(skimOver);
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public List<Stage> getStageList() {
        return stages;
    }

    public void setStageList(List<Stage> stageList) {
        this.stages = stageList;
    }

    public boolean isSkimOver() {
        return skimOver;
    }

    public boolean isSmoothScroll() {
        return smoothScroll;
    }

    /**
     * Copies each title's frame and content bounds into positions for the indicator and scrolling;
     * titles that are not ContentPositionProvider use their frame as content bounds. As a side
     * effect it adds the stage division lines to divisionContainer once the titles have been laid
     * out.
     */
    public final void computePositions() {
        positions.clear();
        for (int i = 0, j = scrollHelper.getCount(); i < j; i++) {
            PositionData position = new PositionData();
            View itemView = titleContainer.getChildAt(i);
            if (itemView != null) {
                position.left = itemView.getLeft();
                position.top = itemView.getTop();
                position.right = itemView.getRight();
                position.bottom = itemView.getBottom();
                if (itemView instanceof ContentPositionProvider) {
                    ContentPositionProvider provider = (ContentPositionProvider) itemView;
                    position.contentLeft = provider.getContentLeft();
                    position.contentTop = provider.getContentTop();
                    position.contentRight = provider.getContentRight();
                    position.contentBottom = provider.getContentBottom();
                    // Lines need the title to be a ViewGroup whose first child is a ViewGroup
                    // holding the content view at index 1.
                    if (!divisionLineAdded && showDivisionLine && (itemView instanceof ViewGroup)) {
                        ViewGroup itemViewGroup = (ViewGroup) itemView;
                        ViewGroup contentContainer = (ViewGroup) itemViewGroup.getChildAt(0);
                        View contentView = contentContainer.getChildAt(1);

                        // Both edges above 0 means the content view has been laid out away from
                        // the left edge; otherwise this title is tried again on the next layout.
                        if (contentView.getRight() > 0 && contentView.getLeft() > 0) {
                            boolean isLocked = false;
                            // The line after title i shows whether stage i + 1 is locked; the last
                            // title has no next stage and counts as unlocked.
                            if (i < stages.size() - 1) {
                                isLocked = stages.get(i + 1).getLocked();
                            }
                            View divisionLine = new View(getContext());
                            // The first line uses the step1 drawables, later ones step2.
                            if (i == 0) {
                                if (isLocked) {
                                    divisionLine.setBackgroundResource(R.drawable.shape_stage_step1_locked_gradient_bg);
                                } else {
                                    divisionLine.setBackgroundResource(R.drawable.shape_stage_step1_gradient_bg);
                                }
                            } else if (isLocked) {
                                divisionLine.setBackgroundResource(R.drawable.shape_stage_step2_locked_gradient_bg);
                            } else {
                                divisionLine.setBackgroundResource(R.drawable.shape_stage_step2_gradient_bg);
                            }
                            // Width is twice the content view's left inset, height 5dp. Example:
                            // content left 30 and right 90 give a 60px line whose left margin is
                            // 90 for the first title and 60 for later ones.
                            LinearLayout.LayoutParams lineViewLp = new LinearLayout.LayoutParams(contentView.getLeft() * 2, DensityUtils.dpToPx(getContext(), 5.0));
                            if (i > 0) {
                                lineViewLp.leftMargin = contentView.getRight() - contentView.getLeft();
                            } else {
                                lineViewLp.leftMargin = contentView.getRight();
                            }
                            lineViewLp.topMargin = contentView.getTop()
                                    + DensityUtils.dpToPx(getContext(), 20.0);

                            divisionLine.setLayoutParams(lineViewLp);

                            // 最多添加两条分隔线
                            if (i < (scrollHelper.getCount() - 1) && i < 2) {
                                // Reached only for titles 0 and 1 that are not the last; the first
                                // index failing that test sets divisionLineAdded instead. Example:
                                // with five titles lines follow titles 0 and 1 and the flag is set
                                // at 2; with one title no line is added.
                                divisionContainer.addView(divisionLine);
                            } else {
                                divisionLineAdded = true;
                            }
                        }
                    }
                } else {
                    position.contentLeft = position.left;
                    position.contentTop = position.top;
                    position.contentRight = position.right;
                    position.contentBottom = position.bottom;
                }
            }
            // Added even when the child is missing, so positions keeps one entry per counted
            // title.
            positions.add(position);
        }
    }

    /**
     * Gives focus to the first child of the title at pos, run after the current message by post.
     * Titles must be ViewGroups; an index with no child does nothing.
     */
    public void focusTitle(int pos) {
        if (scrollHelper == null || scrollHelper.getCount() <= 0) return;
        //给指定位置的title容器聚焦
        ViewGroup titleContainer = (ViewGroup) this.titleContainer.getChildAt(pos);
        if (titleContainer != null) {
            ViewGroup titleView = (ViewGroup) titleContainer.getChildAt(0);

            titleView.post(() -> requestFocusInTouchMode(titleView));
        }
    }

    /**
     * In touch mode requestFocus only succeeds for views focusable in touch mode, so that flag is
     * set first.
     */
    public static void requestFocusInTouchMode(ViewGroup tlObject) {

        tlObject.setFocusableInTouchMode(true);
        tlObject.requestFocus();
    }

    /**
     * Goes through the adapter so dataSetObserver runs and the view rebuilds.
     */
    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachFromIndicator() {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (titleContainer == null) {
            return;
        }
        View enterView = titleContainer.getChildAt(index);
        if (enterView instanceof TitleView) {
            ((TitleView) enterView).onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onDeselect(int index, int totalCount) {
        if (titleContainer == null) {
            return;
        }
        View deselectView = titleContainer.getChildAt(index);
        if (deselectView instanceof TitleView) {
            ((TitleView) deselectView).onDeselect(index, totalCount);
        }
    }

    /**
     * Positions can only be read after children are laid out, so they are recomputed here and
     * handed to the indicator. With scroll state 0 the current page is sent again as selected with
     * zero offset, so titles, indicator and scroll match the new sizes.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter != null) {
            computePositions();

            if (pagerIndicator != null) {
                pagerIndicator.onPositionDataProvide(positions);
            }

            if (reselectWhenLayout && scrollHelper.getScrollState() == 0) {
                onPageSelected(scrollHelper.getCurrentPosition());
                onPageScrolled(scrollHelper.getCurrentPosition(), 0.0f, 0);
            }
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (titleContainer == null) {
            return;
        }
        View leaveView = titleContainer.getChildAt(index);
        if (leaveView instanceof TitleView) {
            ((TitleView) leaveView).onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter != null) {
            scrollHelper.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);

            if (pagerIndicator != null) {
                pagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Skips scrolling before the first layout fills positions and for positions outside
            // the list.
            if (scrollView != null && positions.size() > 0 && position >= 0 && position < positions.size()) {
                if (followTouch) {
                    // 按页面偏移在当前与下一个标题之间插值滚动
                    int currentPosition = Math.min(positions.size() - 1, position);
                    int nextPosition = Math.min(positions.size() - 1, position + 1);
                    PositionData current = positions.get(currentPosition);
                    PositionData next = positions.get(nextPosition);
                    // Moves the pivot point between the current and next title centres. Example:
                    // width 400, pivot 0.5, centres 300 and 500 give targets 100 and 300, and
                    // offset 0.25 scrolls to 150. On the last page next is clamped to current, so
                    // the target stays put.
                    float scrollTo = current.getCenterX() - scrollView.getWidth() * scrollPivotX;
                    float nextScrollTo = next.getCenterX() - scrollView.getWidth() * scrollPivotX;
                    scrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
                }
            }
        }
    }

    /**
     * Ignored until an adapter is set; the helper dispatches the selection and the indicator
     * follows.
     */
    @Override
    public void onPageSelected(int position) {
        if (adapter != null) {
            scrollHelper.dispatchPageSelected(position);

            if (pagerIndicator != null) {
                pagerIndicator.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adapter != null) {
            scrollHelper.dispatchScrollState(state);

            if (pagerIndicator != null) {
                pagerIndicator.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    public void onSelect(int index, int totalCount) { // 被选择
        if (titleContainer == null) {
            return;
        }
        View selectView = titleContainer.getChildAt(index);
        if (selectView instanceof TitleView) {
            ((TitleView) selectView).onSelect(index, totalCount);
        }
        // Select scrolls only in scrolling mode without followTouch. With followTouch,
        // onPageScrolled does the scrolling. The index is clamped to the last position.
        if (!adjustMode && !followTouch && scrollView != null && positions.size() > 0) {
            int currentIndex = Math.min(positions.size() - 1, index);
            PositionData current = positions.get(currentIndex);
            if (enablePivotScroll) {
                float scrollTo = current.getCenterX() - scrollView.getWidth() * scrollPivotX;
                if (smoothScroll) {
                    scrollView.smoothScrollTo((int) scrollTo, 0);
                } else {
                    scrollView.scrollTo((int) scrollTo, 0);
                }
            } else {
                // Scrolls minimally against this view's width. Example: scrollX 200 and title left
                // 150 scroll to 150; scrollX 0, width 360 and title right 420 scroll to 60.
                if (scrollView.getScrollX() > current.left) {
                    if (smoothScroll) {
                        scrollView.smoothScrollTo(current.left, 0);
                    } else {
                        scrollView.scrollTo(current.left, 0);
                    }
                } else if (scrollView.getScrollX() + getWidth() < current.right) {
                    if (smoothScroll) {
                        scrollView.smoothScrollTo(current.right - getWidth(), 0);
                    } else {
                        scrollView.scrollTo(current.right - getWidth(), 0);
                    }
                }
            }
        }
    }

    /**
     * Adds one title per count in adapter order; titles that are not Views are skipped, after
     * which child indices no longer match page indices. In adjust mode each title is 210dp wide on
     * tablets and 120dp otherwise, else it wraps its content; all fill the height. The adapter's
     * indicator, if it is a View, fills indicatorContainer.
     */
    public final void populateTitles() {
        for (int i = 0, j = scrollHelper.getCount(); i < j; i++) {
            TitleView v = adapter.getTitleView(getContext(), i);
            if (v instanceof View) {
                View view = (View) v;
                LinearLayout.LayoutParams lp;
                if (adjustMode) {
                    int w = (int) DensityUtils.dpToPxFloat(getContext(),
                                    DeviceUtils.isTablet(getContext()) ? 210 : 120);

                    lp = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView(view, lp);
            }
        }

        if (adapter != null) {
            pagerIndicator = adapter.getIndicator(getContext());
            if (pagerIndicator instanceof View) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                indicatorContainer.addView((View) pagerIndicator, lp);
            }
        }
    }

    /**
     * Null before the first rebuild; the cast expects every child to be a TitleView.
     */
    public TitleView getTitleView(int index) {
        return titleContainer == null ? null : (TitleView) titleContainer.getChildAt(index);
    }

    /**
     * 重新构建导航结构
     */
    public final void rebuild() {
        // 清空
        removeAllViews();

        // Inflating with this as parent attaches the layout and returns this view, so findViewById
        // searches the new tree; removeAllViews has already dropped the old titles, indicator and
        // lines.
        View root;
        if (adjustMode) {
            root = LayoutInflater.from(getContext()).inflate(R.layout.pager_navigator_layout_no_scroll, this);
        } else {
            root = LayoutInflater.from(getContext()).inflate(R.layout.pager_navigator_layout, this);
        }
        scrollView = root.findViewById(R.id.scroll_view);
        titleContainer = root.findViewById(R.id.title_container);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        indicatorContainer = root.findViewById(R.id.indicator_container);
        divisionContainer = root.findViewById(R.id.division_container);
        // The new divisionContainer is empty, so the next layout must add the lines again.
        divisionLineAdded = false;
        if (indicatorOnTop) {
            // Moving the indicator container to the front of its parent draws it above the titles.
            indicatorContainer.getParent().bringChildToFront(indicatorContainer);
        }

        if (!TextUtils.isEmpty(indicatorType)) {
            if (TYPE_DEFAULT.equals(indicatorType)) {
                showDivisionLine = true;
            } else if (TYPE_YAYA.equals(indicatorType)) {
                showDivisionLine = false;
            } else if (TYPE_GAME.equals(indicatorType)) {
                showDivisionLine = false;
            } else if (TYPE_LIZE.equals(indicatorType)) {
                showDivisionLine = false;
            } else if (TYPE_BEYER.equals(indicatorType)) {
                showDivisionLine = false;
            }
        } else {
            showDivisionLine = true;
        }


        // Runs last because it fills the containers just looked up.
        populateTitles();
    }
}
