/*
 * Abstract binding for the rhythm length item. It exposes the root LinearLayout llLength, a plain
 * View viewLength and a bindable RhythmLengthBean field, mMine. The subclass supplies both views
 * from its mapped slots and implements setMine. All inflate overloads go to inflateInternal with
 * item_rhythm_length_layout, and the bind overloads resolve the view with that same layout id.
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
import cn.ixdalia.pianist.pojo.RhythmLengthBean;

public abstract class ItemRhythmLengthLayoutBinding extends ViewDataBinding {
    /**
     * Root of the item; the subclass fills it from slot 0.
     */
    @NonNull
    public final LinearLayout llLength;

    /**
     * A view located by id; no binding in the subclass writes to it.
     */
    @NonNull
    public final View viewLength;

    /**
     * Set through setMine. getMine returns it as stored, and it is null before any call.
     */
    @Bindable
    public RhythmLengthBean mMine;

    /**
     * The subclass passes the views in this order: the root first, then viewLength.
     */
    public ItemRhythmLengthLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llLength, View viewLength) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLength = llLength;
        this.viewLength = viewLength;
    }

    public abstract void setMine(@Nullable RhythmLengthBean mine);

    @Nullable
    public RhythmLengthBean getMine() {
        return mMine;
    }

    @NonNull
    public static ItemRhythmLengthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRhythmLengthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRhythmLengthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach the result.
        return inflateInternal(inflater, R.layout.item_rhythm_length_layout, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemRhythmLengthLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_rhythm_length_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemRhythmLengthLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRhythmLengthLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout for the cast to succeed.
        return (ItemRhythmLengthLayoutBinding)bind(bindingComponent, view, R.layout.item_rhythm_length_layout);
    }
}
