/*
 * Supplies the concrete binding for the sing score result layout. mapBindings fills a 15-slot
 * array from the root and the slot table. Slots 1 to 14 go to the base class's fields, and slot 0,
 * the root RelativeLayout, is kept in mboundView0. Construction ends with invalidateAll, so a
 * rebind is pending from the start. executeBindings later only clears the dirty flags, and
 * setNotify just stores the StageItemNotify given under variable id 39.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class FragmentPlaySingScoreResultBindingImpl extends FragmentPlaySingScoreResultBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // Fourteen entries take slots 1 to 14, leaving slot 0 for the root, which matches the
        // array size of 15 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363824, 1);
        sViewsWithIds.put(2131362147, 2);
        sViewsWithIds.put(R.id.play_sing_tip_tv, 3);
        sViewsWithIds.put(R.id.player_info_rl, 4);
        sViewsWithIds.put(R.id.sheet_name_tv, 5);
        sViewsWithIds.put(2131363297, 6);
        sViewsWithIds.put(2131363300, 7);
        sViewsWithIds.put(2131363123, 8);
        sViewsWithIds.put(R.id.play_type_tv, 9);
        sViewsWithIds.put(R.id.hands_top_tv, 10);
        sViewsWithIds.put(2131363637, 11);
        sViewsWithIds.put(R.id.re_play_ll, 12);
        sViewsWithIds.put(R.id.re_play_pop_tv, 13);
        sViewsWithIds.put(R.id.re_play_iv, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentPlaySingScoreResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentPlaySingScoreResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // closeIv comes from slot 2, while stateBar, the last parameter, comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        // The base class has no field for the root, so this class keeps it. The cast throws if the
        // layout's root is not a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the flags from all ones, set by the field initializer after super returned, to 0x2
        // and requests a rebind.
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
        // Only id 39 is taken. Any other id returns false with nothing stored.
        if (39 == variableId) {
            setNotify((cn.ixdalia.pianist.pojo.StageItemNotify) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotify(@Nullable cn.ixdalia.pianist.pojo.StageItemNotify Notify) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mNotify = Notify;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags without touching any view, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
