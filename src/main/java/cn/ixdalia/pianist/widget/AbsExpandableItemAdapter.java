package cn.ixdalia.pianist.widget;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ExpandableItem;

/**
 * The rows of an expandable list in display order: groups, each followed by its children while
 * it is expanded. The view type of a row is its item's type.
 */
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

    public void addGroup(ExpandableItem group) {
        data.add(group);
        if (group.expanded) data.addAll(group.getChildren());
        notifyDataSetChanged();
    }
}
