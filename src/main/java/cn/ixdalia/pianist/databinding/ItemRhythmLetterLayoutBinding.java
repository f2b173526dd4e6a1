/*
 * Abstract binding for the rhythm letter item. It holds the root LinearLayout llLetter and a
 * bindable String, mLetter. setLetter is left to a subclass, which decides how the letter reaches
 * the views. The static inflate and bind overloads resolve against item_rhythm_letter_layout, and
 * the shorter forms pass the default DataBindingComponent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;

public abstract class ItemRhythmLetterLayoutBinding extends ViewDataBinding {
    /**
     * Assigned once, in the constructor, from the value the subclass passes.
     */
    @NonNull
    public final LinearLayout llLetter;

    /**
     * A plain String rather than a bean. getLetter returns it as stored, and it is null until
     * setLetter runs.
     */
    @Bindable
    public String mLetter;

    public ItemRhythmLetterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llLetter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLetter = llLetter;
    }

    /**
     * Implementations must store the value in mLetter, because getLetter reads only that field.
     */
    public abstract void setLetter(@Nullable String letter);

    @Nullable
    public String getLetter() {
        return mLetter;
    }

    @NonNull
    public static ItemRhythmLetterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params and receives the root as a child when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRhythmLetterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRhythmLetterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false.
        return inflateInternal(inflater, R.layout.item_rhythm_letter_layout, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemRhythmLetterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_rhythm_letter_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemRhythmLetterLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRhythmLetterLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout for the cast to succeed.
        return (ItemRhythmLetterLayoutBinding)bind(bindingComponent, view, R.layout.item_rhythm_letter_layout);
    }
}
