/*
 * Keeps parent items and their children in one flat list from getData: expanding inserts a
 * parent's children right after it, collapsing removes items by parentId. Both edit that list in
 * place and then tell the optional OnExpandListener.
 */
package cn.ixdalia.pianist.widget;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

import app.dialog.ExpandableItem;

public abstract class ExpandableItemAdapter extends AbsExpandableItemAdapter {

    public OnExpandListener listener = null;

    public interface OnExpandListener {
        void onItemCollapsed(ExpandableItem item);

        void onItemExpanded(ExpandableItem item);
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public abstract ExpandableItemVH onCreateViewHolder(@NonNull ViewGroup p, int vType);

    @Override
    public abstract void onBindViewHolder(@NonNull ExpandableItemVH holder, int i);

    // 切换展开状态，并据此展开或收起
    public void toggleItem(ExpandableItem parent) {
        // Flipping first chooses the branch; expandItem and collapseItem set the flag again
        // themselves.
        parent.expanded = !parent.expanded;
        if (parent.expanded) expandItem(parent);
        else collapseItem(parent);
    }

    public void expandItem(ExpandableItem parent) {
        int parentIdx = -1;
        List<ExpandableItem> items = getData();
        // Finds the parent by id, keeping the last match, and stores the passed object in that
        // slot.
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(getItem(i).id, parent.id)) parentIdx = i;
        }
        items.set(parentIdx, parent);

        // Old children are removed before inserting, so expanding twice does not duplicate them.
        for (Iterator<ExpandableItem> iter = items.iterator(); iter.hasNext(); ) {
            ExpandableItem item = iter.next();
            if (TextUtils.equals(item.parentId, parent.id)) iter.remove();
        }
        int start = parentIdx + 1;
        if (parent.getChildren().size() > 0)
            items.addAll(start, parent.getChildren());
        parent.expanded = true;
        if (listener != null) listener.onItemExpanded(parent);
    }

    public void collapseItem(ExpandableItem parent) {
        List<ExpandableItem> items = getData();

        // Removes only items whose parentId is this parent's id; deeper descendants stay in the
        // list.
        for (Iterator<ExpandableItem> iter = items.iterator(); iter.hasNext(); ) {
            ExpandableItem item = iter.next();
            if (TextUtils.equals(item.parentId, parent.id)) iter.remove();
        }
        parent.expanded = false;
        if (listener != null) listener.onItemCollapsed(parent);
    }
}
