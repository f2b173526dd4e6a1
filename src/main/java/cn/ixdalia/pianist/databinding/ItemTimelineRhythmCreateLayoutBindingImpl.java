/*
 * Provides the concrete binding for the rhythm-create row. Its constructor maps the inflated tree
 * into nine slots, hands the eight id-carrying views to the base class, clears the root's tag,
 * records the binding on the root and requests a first bind through invalidateAll. mDirtyFlags,
 * guarded by the object's lock, tracks pending work. invalidateAll sets it to 0x2,
 * hasPendingBindings reports any nonzero value, and executeBindings resets it to 0.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTimelineRhythmCreateLayoutBindingImpl extends ItemTimelineRhythmCreateLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child view has an id and is mapped to slots 1 to 8; slot 0 is left for the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_rl, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_cover, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_star, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_title, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.rhythm_create_avatar, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tv_nickname, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.iv_create_published, 7);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sheet_play_iv, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Nine slots cover indices 0 to 8.
     */
    public ItemTimelineRhythmCreateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from parameter order (for example, slot 2 becomes ivCover and slot 7
     * becomes ivCreatePublished), so each index must stay paired with its parameter.
     */
    public ItemTimelineRhythmCreateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier value, including the all-ones initial value, with 0x2
                // before scheduling a rebind.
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
        // Only id 44 is handled; other ids return false without changing anything.
        if (44 == variableId) {
            setRhythm((cn.ixdalia.pianist.pojo.UserCreateRhythm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRhythm(@Nullable cn.ixdalia.pianist.pojo.UserCreateRhythm Rhythm) {
        this.mRhythm = Rhythm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Rhythm
        flag 1 (0x2L): null
      flag mapping end*/
}
