/*
 * Concrete listen player binding. Its constructor has the library gather the root plus twenty ID'd
 * views into a 21-slot array, hands slots 1 to 20 to the base class and keeps slot 0 as
 * rootLayout. setVariable routes one variable ID to setListenUnit, which only stores the value. No
 * binding expression reads that value here, so executeBindings clears the dirty flags without
 * updating any view.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ListenUnitBean;

public class FragmentListenPlayerBindingImpl extends FragmentListenPlayerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers differ from the base constructor's alphabetical parameter order, so the
        // casts below index out of sequence. For example, closeTv, the first parameter, comes from
        // slot 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.fragment_cv, 2);
        sViewsWithIds.put(R.id.listen_tv, 3);
        sViewsWithIds.put(R.id.listen_rl, 4);
        sViewsWithIds.put(R.id.listen_pb, 5);
        sViewsWithIds.put(R.id.play_iv_rl, 6);
        sViewsWithIds.put(R.id.play_lef_iv, 7);
        sViewsWithIds.put(R.id.play_lef_small_iv, 8);
        sViewsWithIds.put(R.id.play_lef_big_iv, 9);
        sViewsWithIds.put(R.id.question_title_tv, 10);
        sViewsWithIds.put(R.id.question_bv, 11);
        sViewsWithIds.put(R.id.listen_hsv, 12);
        sViewsWithIds.put(R.id.listen_kv, 13);
        sViewsWithIds.put(R.id.key_block_rl, 14);
        sViewsWithIds.put(R.id.title_bar_rl, 15);
        sViewsWithIds.put(R.id.close_tv, 16);
        sViewsWithIds.put(R.id.question_total_rl, 17);
        sViewsWithIds.put(R.id.question_num_tv, 18);
        sViewsWithIds.put(R.id.question_total_tv, 19);
        sViewsWithIds.put(R.id.listen_rt, 20);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public FragmentListenPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 21 slots: one per entry in sViewsWithIds, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FragmentListenPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout for that ID. A mismatch throws
        // ClassCastException while the binding is being created.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (cn.ixdalia.pianist.widget.POPEmptyView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (cn.ixdalia.pianist.widget.DisableScrollview) bindings[12]
            , (cn.ixdalia.pianist.pp.player.ListenKeyboardView) bindings[13]
            , (cn.ixdalia.pianist.pp.player.ListenProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (cn.ixdalia.pianist.pp.player.ListenRemainTimes) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (cn.ixdalia.pianist.pp.player.QuestionBlockView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[15]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves this binding stored on the
        // root view for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x2 rather than 0x1. Any nonzero value makes
                // hasPendingBindings return true until executeBindings resets the flags to 0.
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
        // Only variableId 30 is accepted, and its value is cast to ListenUnitBean, so a different
        // type throws ClassCastException. Any other ID returns false without storing anything.
        if (30 == variableId) {
            setListenUnit((ListenUnitBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListenUnit(@Nullable ListenUnitBean ListenUnit) {
        // Only assigns the field. No dirty bit is set and no rebind is requested, so nothing is
        // notified of the change.
        this.mListenUnit = ListenUnit;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
