/*
 * Binds a CardRow to a medal row layout: the icon string goes to the medal image through
 * loadImage, and the title goes to the text view. Setting the row through setCardRow or
 * setVariable marks a dirty bit and asks for a rebind. executeBindings later reads and clears the
 * bits under the object's lock, and it writes to the views only if the row bit or the
 * invalidate-all bit is set. The bindings array from mapBindings holds the views by index, and the
 * second constructor hands them to the parent in a fixed order.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BindingAdaptersKt;

public class ItemMedalCardRowLayoutBindingImpl extends ItemMedalCardRowLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view ids mapped to their index in the bindings array
    static {
        // These views carry ids but no expressions, so mapBindings puts each one at the given
        // index. Indices 0 to 2 hold the root, the medal image and the title text, which is why
        // seven slots are asked for.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.un_read_iv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.progress_ll, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.pb, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.progress_tv, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ItemMedalCardRowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemMedalCardRowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own parameter order, not in index order: medal icon 1,
        // progress bar 5, progress row 4, progress text 6, title text 2, unread image 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (cn.ixdalia.pianist.widget.SimpleProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the bound views, so they carry no leftover
        // binding tags.
        this.mboundView0.setTag(null);
        this.medalIcon.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of the flags with 0x2 and schedules the first pass, so
        // a new row shows empty values until a CardRow is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 51 is the same id setCardRow reports through notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false, so the caller knows the variable does
        // not belong here.
        if (51 == variableId) {
            setCardRow((cn.ixdalia.pianist.pojo.CardRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardRow(@Nullable cn.ixdalia.pianist.pojo.CardRow CardRow) {
        this.cardRow = CardRow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during the pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardRowIcon = null;
        cn.ixdalia.pianist.pojo.CardRow cardRow = this.cardRow;
        java.lang.String cardRowTitle = null;

        // Mask 0x3 covers the row bit and the invalidate-all bit. For example, after invalidateAll
        // alone the flags are 0x2, and 0x2 & 0x3 is nonzero. With no row set, both values stay
        // null and are still written to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (cardRow != null) {
                    // read CardRow.icon
                    cardRowIcon = cardRow.getIcon();
                    // read CardRow.title
                    cardRowTitle = cardRow.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.loadImage(this.medalIcon, cardRowIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, cardRowTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardRow
        flag 1 (0x2L): null
    flag mapping end*/
}
