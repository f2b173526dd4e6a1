package app.model;

/**
 * Where one tab title sits in its navigator's title row, and where the part that shows (its
 * content) sits, in pixels of that row. DivisionNavigator fills one per title on each layout pass
 * and hands the list to its PagerIndicator.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int getCenterX() {
        return left + (right - left) / 2;
    }
}
