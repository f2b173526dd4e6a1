/*
 * Writes a MedalCard's title into timeText and its right title into the text view at slot 2, which
 * is not exposed as a field. setMedalCard and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings copies and clears those bits under the instance lock, then reads both
 * strings once and passes them to TextViewBindingAdapter. cardRowView is only looked up here and
 * never written.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.MedalCard;

public class ItemMedalCardLayoutBindingImpl extends ItemMedalCardLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list is located by id and placed in slot 3, after the three tagged views at 0 to 2.
        sViewsWithIds.put(R.id.card_row_rv, 3);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemMedalCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card root, 1 the time text, 2 the right-title text and 3 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemMedalCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The tag of each tagged view is cleared once mapped. The list in slot 3 is skipped
        // because it was found by id.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards a pending 0x1, which has no effect on the result because
                // both bits lead to the same full rebind.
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
        // 4 is the only accepted id and matches the id notified by setMedalCard. Other ids return
        // false.
        if (4 == variableId) {
            setMedalCard((MedalCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedalCard(@Nullable MedalCard Card) {
        this.medalCard = Card;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String time = null;
        java.lang.String rightTitle = null;
        MedalCard medalCard = this.medalCard;

        if ((dirtyFlags & 0x3L) != 0) {

                // title feeds the local named time, so timeText shows medalCard.getTitle(). A null
                // card leaves both texts null.
                if (medalCard != null) {
                    // read medalCard.title
                    time = medalCard.getTitle();
                    // read medalCard.rightTitle
                    rightTitle = medalCard.getRightTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, rightTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, time);
        }
    }
    // dirty flag: 0x1L medalCard changed, 0x2L invalidateAll
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
