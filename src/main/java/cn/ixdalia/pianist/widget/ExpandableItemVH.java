/*
 * Base view holder for the expandable list; subclasses report their item type and bind an
 * ExpandableItem to their views.
 */
package cn.ixdalia.pianist.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ExpandableItem;

public abstract class ExpandableItemVH extends RecyclerView.ViewHolder {
    public ExpandableItemVH(View v) {
        super(v);
    }
    public abstract int getItemType();
    public abstract void bindItem(ExpandableItem item);
}
