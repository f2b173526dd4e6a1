package app.dialog;

import java.util.List;

import app.model.PositionData;

/**
 * What a navigator draws under (or over) its titles to mark the selected page: it is given the
 * titles' positions after each layout and the pager's page events.
 */
public interface PagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
