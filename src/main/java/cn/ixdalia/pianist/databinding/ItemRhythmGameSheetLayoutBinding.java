/*
 * Abstract binding for the sheet item layout. It exposes five named views (a cover image, two
 * RelativeLayouts, and score and name TextViews) and the bound ActivitiesSheet. The subclass
 * passes the views into the constructor from its mapped slots and implements setSheet to schedule
 * the rebind. The static inflate and bind overloads all resolve to item_rhythm_game_sheet_layout,
 * and the short forms fill in the default DataBindingComponent.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ActivitiesSheet;

public abstract class ItemRhythmGameSheetLayoutBinding extends ViewDataBinding {
    /**
     * These final view references are assigned once in the constructor. They are non-null as long
     * as the layout keeps a view for each id.
     */
    @NonNull
    public final ImageView coverIv;

    @NonNull
    public final RelativeLayout ivRl;

    @NonNull
    public final TextView scoreTv;

    @NonNull
    public final RelativeLayout sheetInfoRl;

    @NonNull
    public final TextView sheetNameTv;

    /**
     * Null until setSheet runs; getSheet returns it as stored.
     */
    @Bindable
    public ActivitiesSheet mSheet;

    /**
     * The subclass passes the view arguments in this order, so reordering the parameters here
     * requires the same change at its super call.
     */
    public ItemRhythmGameSheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverIv, RelativeLayout ivRl, TextView scoreTv, RelativeLayout sheetInfoRl, TextView sheetNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverIv = coverIv;
        this.ivRl = ivRl;
        this.scoreTv = scoreTv;
        this.sheetInfoRl = sheetInfoRl;
        this.sheetNameTv = sheetNameTv;
    }

    public abstract void setSheet(@Nullable ActivitiesSheet sheet);

    @Nullable
    public ActivitiesSheet getSheet() {
        return mSheet;
    }

    @NonNull
    public static ItemRhythmGameSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params and, when attachToRoot is true, receives the inflated
        // root as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRhythmGameSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRhythmGameSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent.
        return inflateInternal(inflater, R.layout.item_rhythm_game_sheet_layout, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemRhythmGameSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.item_rhythm_game_sheet_layout, root, attachToRoot, bindingComponent);
    }
    public static ItemRhythmGameSheetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRhythmGameSheetLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout for the cast to the abstract type to succeed.
        return (ItemRhythmGameSheetLayoutBinding)bind(bindingComponent, view, R.layout.item_rhythm_game_sheet_layout);
    }
}
