package cn.ixdalia.pianist.widget;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ExpandableItem;

/** Holds the rows of an expandable list; each row's type is its view type. */
public abstract class AbsExpandableItemAdapter extends RecyclerView.Adapter<ExpandableItemVH> {
    private final List<ExpandableItem> data = new ArrayList<>();

    public List<ExpandableItem> getData() {
        return data;
    }

    public ExpandableItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }
}
