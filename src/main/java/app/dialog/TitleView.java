package app.dialog;

/**
 * One tab title of a navigator. It is told when its page is selected or deselected, and how far
 * its page has come into view (enter) or gone out of it (leave) while the pager scrolls, from 0 to 1.
 */
public interface TitleView {
    void onSelect(int index, int totalCount);

    void onDeselect(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
