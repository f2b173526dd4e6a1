/*
 * Binds the calendar colour item layout to a CalendarColor and shows its label in a TextView.
 * setCalendarColor and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings snapshots and clears the bits and, if either is set, writes the label,
 * or null text when no colour is set. The rect view is mapped by id and exposed but receives no
 * bound value.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.pojo.CalendarColor;

public class ItemCalendarColorLayoutBindingImpl extends ItemCalendarColorLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // rect is located by id into slot 2; slots 0 and 1, the root and the label view, are found
        // by binding tag.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rect, 2);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public ItemCalendarColorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemCalendarColorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            );
        // Only the tag-located views have their binding tags cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the label is written on the first pass even if no colour is ever set.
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
        // 6 matches the id passed to notifyPropertyChanged in setCalendarColor; other ids return
        // false.
        if (6 == variableId) {
            setCalendarColor((cn.ixdalia.pianist.pojo.CalendarColor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCalendarColor(@Nullable CalendarColor CalendarColor) {
        this.mCalendarColor = CalendarColor;
        synchronized(this) {
            // Set under the lock so executeBindings' snapshot-and-clear cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
        cn.ixdalia.pianist.pojo.CalendarColor calendarColor = mCalendarColor;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxCalendarColorLabel = null;

        // Example: invalidateAll alone leaves 0x2, and 0x2 & 0x3 is nonzero, so a null
        // calendarColor still reaches the setText below with a null label.
        if ((dirtyFlags & 0x3L) != 0) {



                if (calendarColor != null) {
                    // read calendarColor.label
                    androidXDatabindingViewDataBindingSafeUnboxCalendarColorLabel = calendarColor.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidXDatabindingViewDataBindingSafeUnboxCalendarColorLabel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calendarColor
        flag 1 (0x2L): null
    flag mapping end*/
}
