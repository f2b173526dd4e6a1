/*
 * Concrete binding for activity_search_pager. It collects the layout's id-bearing views into a
 * 29-slot array and casts each slot into its field on ActivitySearchPagerBinding. The root
 * RelativeLayout sits in slot 0 and is kept here. A long dirty-flag word tracks whether a binding
 * pass is pending: the constructor sets it and requests a rebind, and executeBindings only clears
 * it again without touching any view. setVariable accepts variable id 54 and forwards it to
 * setViewModel, which just stores the SheetViewModel. No observable fields are registered, so
 * onFieldChange never asks for a rebind.
 */
package cn.ixdalia.pianist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySearchPagerBindingImpl extends ActivitySearchPagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves none.
        sIncludes = null;
        // Gives each view id its slot in the bindings array. Numbering starts at 1 because slot 0
        // holds the root, which makes the array size below 29: 28 ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.search_rl, 1);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.back_iv, 2);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.search_iv, 3);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.search_tv, 4);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.search_clear_iv, 5);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.title_shadow, 6);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.tip_ll, 7);
        // The layout id sv lands at slot 8, which the constructor passes as the sv parameter and
        // the base class stores as scrollView.
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sv, 8);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.normal_content_ll, 9);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no_results_ll, 10);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.remark_tv, 11);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.no_results_action_tv, 12);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.ai_action_tv, 13);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.hot_word_rv, 14);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.history_title_rl, 15);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.history_clear_iv, 16);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.search_history_rv, 17);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.search_results_ll, 18);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sheets_title_rl, 19);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sheet_title_tv, 20);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sheet_sing_choose_tv, 21);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.sheets_rv, 22);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.edit_title_rl, 23);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.edit_title_tv, 24);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.edits_rv, 25);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.vote_title_tv, 26);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.voting_sheets_rv, 27);
        sViewsWithIds.put(cn.ixdalia.pianist.R.id.word_match_rv, 28);
    }
    /**
     * The root RelativeLayout from slot 0. It has no entry in sViewsWithIds and is reachable only
     * through the array.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivitySearchPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 29-element array, placing each
        // matched view at the index given in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public ActivitySearchPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, then each slot cast to its parameter's type, in the base
        // constructor's order rather than slot order. For example, ai_action_tv was put at 13, so
        // bindings[13] comes first and becomes aiActionTv, and search_tv at 4 is cast to EditText.
        // A wrong widget type throws ClassCastException here, but two same-typed slots swapped
        // would run and bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapBindings, now that mapping has finished.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind or getBinding on it returns
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and requests its first pass, once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true. It replaces the all-ones value
                // the field initializer set just after the super call.
                mDirtyFlags = 0x2L;
        }
        // Runs outside the synchronized block, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as invalidateAll and executeBindings, so the 64-bit read cannot
            // interleave with their writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Becomes false only for an id this layout does not declare, which tells the caller the
        // variable was not taken.
        boolean variableSet = true;
        // 54 is the binding variable id of the view model
        if (54 == variableId) {
            // A non-SheetViewModel object under this id throws ClassCastException. Null is stored
            // as is and clears the model.
            setViewModel((cn.ixdalia.pianist.model.SheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.ixdalia.pianist.model.SheetViewModel sheetVM) {
        // Just keeps the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = sheetVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered 0 local fields, so nothing observed can
        // change.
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
}
