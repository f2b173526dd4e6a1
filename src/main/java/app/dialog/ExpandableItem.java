package app.dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of an expandable list: a parent shows its children right after it while expanded; a child
 * names its parent by parentId.
 */
public abstract class ExpandableItem {
    public String id;
    public String parentId;
    public boolean expanded;
    private final List<ExpandableItem> children = new ArrayList<>();

    public List<ExpandableItem> getChildren() {
        return children;
    }

    /** The row type, which the adapter also uses as its view type. */
    public abstract int getItemType();
}
