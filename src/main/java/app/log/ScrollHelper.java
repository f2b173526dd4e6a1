package app.log;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * Turns a pager's page events into per-title events for a navigator: which title is selected and
 * which are deselected, and how far each title's page has entered or left the view while the pager
 * scrolls (0 to 1). Scroll states are the pager's: 0 idle, 1 dragging, 2 settling.
 */
public class ScrollHelper {

    public interface NavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelect(int index, int totalCount);

        void onDeselect(int index, int totalCount);
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_SETTLING = 2;

    private NavigatorScrollListener listener;
    private int totalCount;
    private int currentIndex;
    private int lastIndex;
    private int scrollState = STATE_IDLE;
    private float lastOffsetSum;
    /** When false, pages that a settling scroll passes over on its way get no enter/leave events. */
    private boolean skimOver;
    private final SparseBooleanArray deselected = new SparseBooleanArray();
    private final SparseArray<Float> leavePercents = new SparseArray<>();

    public void setNavigatorScrollListener(NavigatorScrollListener listener) {
        this.listener = listener;
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        deselected.clear();
        leavePercents.clear();
    }

    public int getCount() {
        return totalCount;
    }

    public int getCurrentPosition() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void dispatchScrollState(int state) {
        scrollState = state;
    }

    /** The selected title gets onSelect; every other title not yet deselected gets onDeselect. */
    public void dispatchPageSelected(int position) {
        lastIndex = currentIndex;
        currentIndex = position;
        if (position >= 0 && position < totalCount) {
            deselected.put(position, false);
            if (listener != null) listener.onSelect(position, totalCount);
        }
        for (int i = 0; i < totalCount; i++) {
            if (i != currentIndex && !deselected.get(i)) {
                deselected.put(i, true);
                if (listener != null) listener.onDeselect(i, totalCount);
            }
        }
    }

    /**
     * While scrolling, page `position` shows 1 - positionOffset of itself and page `position + 1`
     * shows positionOffset: the first is leaving by positionOffset, the second entering by it. Every
     * other page is fully left. When idle, the current page is fully entered.
     */
    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float offsetSum = position + positionOffset;
        boolean leftToRight = offsetSum >= lastOffsetSum;
        lastOffsetSum = offsetSum;
        if (totalCount <= 0) return;
        if (scrollState == STATE_IDLE) {
            for (int i = 0; i < totalCount; i++) {
                if (i != currentIndex) leaveFully(i, leftToRight);
            }
            enter(currentIndex, 1f, leftToRight);
            return;
        }
        int next = position + 1;
        for (int i = 0; i < totalCount; i++) {
            if (i != position && i != next) leaveFully(i, leftToRight);
        }
        if (reported(position)) leave(position, positionOffset, leftToRight);
        if (next < totalCount && reported(next)) enter(next, positionOffset, leftToRight);
    }

    private boolean reported(int index) {
        return skimOver || scrollState != STATE_SETTLING || index == currentIndex || index == lastIndex;
    }

    private void enter(int index, float percent, boolean leftToRight) {
        if (index < 0 || index >= totalCount) return;
        leavePercents.put(index, 1f - percent);
        if (listener != null) listener.onEnter(index, totalCount, percent, leftToRight);
    }

    private void leave(int index, float percent, boolean leftToRight) {
        if (index < 0 || index >= totalCount) return;
        leavePercents.put(index, percent);
        if (listener != null) listener.onLeave(index, totalCount, percent, leftToRight);
    }

    private void leaveFully(int index, boolean leftToRight) {
        if (leavePercents.get(index, 0f) != 1f) leave(index, 1f, leftToRight);
    }
}
