package app.dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of an expandable list (widget.ExpandableItemAdapter): a group row holds its children, and
 * each child names its group by parentId.
 */
public abstract class ExpandableItem {
    public String id;
    public String parentId;
    public boolean expanded;
    public int difficulty;
    public final List<ExpandableItem> items = new ArrayList<>();

    public abstract int getItemType();

    public List<ExpandableItem> getChildren() {
        return items;
    }

    public void addChild(ExpandableItem child) {
        child.parentId = id;
        items.add(child);
    }
}
