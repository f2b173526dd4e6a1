/*
 * Concrete binding for fragment_custom_keyboard_color_layout that finds twenty views by slot index
 * and hands them to the base class in that class's parameter order. Construction maps the tree,
 * tags the root and calls invalidateAll, which sets a flag and requests a rebind. executeBindings
 * clears the flag, and hasPendingBindings reports whether any bit remains set. No variables or
 * observable fields are handled.
 */
package cn.ixdalia.pianist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

public class FragmentCustomKeyboardColorLayoutBindingImpl extends FragmentCustomKeyboardColorLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order in this map. The beam switch gets 1 and seek_opacity gets 20, leaving
     * slot 0 for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.switch_free_player_beam_anim, 1);
        sViewsWithIds.put(R.id.tv_beam_opacity, 2);
        sViewsWithIds.put(R.id.seek_beam_opacity, 3);
        sViewsWithIds.put(R.id.switch_free_player_keyboard_anim, 4);
        sViewsWithIds.put(R.id.rg_effect, 5);
        sViewsWithIds.put(R.id.rb_effect_smoke, 6);
        sViewsWithIds.put(R.id.rb_effect_bubble, 7);
        sViewsWithIds.put(R.id.rb_effect_explosion, 8);
        sViewsWithIds.put(R.id.rg_shape, 9);
        sViewsWithIds.put(R.id.rb_shape_circle, 10);
        sViewsWithIds.put(R.id.rb_shape_flower, 11);
        sViewsWithIds.put(R.id.rb_shape_leaf, 12);
        sViewsWithIds.put(R.id.rb_shape_star, 13);
        sViewsWithIds.put(R.id.rb_shape_heart, 14);
        sViewsWithIds.put(R.id.tv_quantity, 15);
        sViewsWithIds.put(R.id.seek_quantity, 16);
        sViewsWithIds.put(R.id.tv_size, 17);
        sViewsWithIds.put(R.id.seek_size, 18);
        sViewsWithIds.put(R.id.tv_opacity, 19);
        sViewsWithIds.put(R.id.seek_opacity, 20);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentCustomKeyboardColorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root plus the twenty mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FragmentCustomKeyboardColorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts read slots out of order because the base constructor takes views alphabetically.
        // For example, rbEffectBubble comes first but rb_effect_bubble was mapped to 7, so
        // bindings[7] is read first. Next comes bindings[8] for the explosion button.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 holds the root, which must be a NestedScrollView for this cast to succeed.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups of that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, which is enough to mark a rebind as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with the flag writes in invalidateAll and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports that nothing changed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes no view properties. Clearing the flags is the whole effect, so
            // hasPendingBindings turns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
