package util;

import java.util.List;

import app.model.PositionData;

/** Looks up a title's position for an indicator that also moves toward a title past either end. */
public final class PositionHelper {
    private PositionHelper() {
    }

    /**
     * The position at index; for an index past either end of the list, the end title moved over by
     * its own width once per step, so an indicator scrolling past the last title keeps its size.
     * An empty or null list gives an all-zero position.
     */
    public static PositionData getPosition(List<PositionData> list, int index) {
        if (list == null || list.isEmpty()) return new PositionData();
        if (index >= 0 && index < list.size()) return list.get(index);
        PositionData end = index < 0 ? list.get(0) : list.get(list.size() - 1);
        int steps = index < 0 ? index : index - (list.size() - 1);
        int shift = steps * (end.right - end.left);
        PositionData p = new PositionData();
        p.left = end.left + shift;
        p.right = end.right + shift;
        p.top = end.top;
        p.bottom = end.bottom;
        p.contentLeft = end.contentLeft + shift;
        p.contentRight = end.contentRight + shift;
        p.contentTop = end.contentTop;
        p.contentBottom = end.contentBottom;
        return p;
    }
}
