/*
 * Abstract binding for the pad sheet tab layout. It holds final references to 16 views and a
 * bindable view model. A generated subclass looks the views up and passes them to the constructor,
 * which only stores them. Every static inflate and bind entry point ends up on
 * R.layout.fragment_pad_tab_sheet, and the shorter overloads fill in the default binding
 * component.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;
import cn.ixdalia.pianist.widget.BleImageView;
import cn.ixdalia.pianist.widget.POPEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPadTabSheetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView aiIv;

    @NonNull
    public final RelativeLayout aiRl;

    @NonNull
    public final BleImageView bleStateIv;

    @NonNull
    public final RelativeLayout bleStateRl;

    @NonNull
    public final POPEmptyView emptyView;

    @NonNull
    public final LinearLayout layoutAiTip;

    @NonNull
    public final RelativeLayout llVoteAndUpload;

    @NonNull
    public final RecyclerView newSheetRv;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView scanIv;

    @NonNull
    public final ImageView searchIv;

    @NonNull
    public final RelativeLayout searchRl;

    @NonNull
    public final View statusHeightBar;

    @NonNull
    public final LinearLayout titleLl;

    @NonNull
    public final View titleShadow;

    @NonNull
    public final ImageView voteAndUploadIv;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel. It is null until a
     * model is set.
     */
    @Bindable
    public HomeViewModel mViewModel;

    /**
     * Parameters are in alphabetical order of field name, not layout order. A subclass must pass
     * each view in the matching position. _localFieldCount goes to ViewDataBinding to size its
     * table of observed fields.
     */
    public FragmentPadTabSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView aiIv, RelativeLayout aiRl, BleImageView bleStateIv, RelativeLayout bleStateRl,
            POPEmptyView emptyView, LinearLayout layoutAiTip, RelativeLayout llVoteAndUpload,
            RecyclerView newSheetRv, SmartRefreshLayout refreshLayout, ImageView scanIv,
            ImageView searchIv, RelativeLayout searchRl, View statusHeightBar, LinearLayout titleLl,
            View titleShadow, ImageView voteAndUploadIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aiIv = aiIv;
        this.aiRl = aiRl;
        this.bleStateIv = bleStateIv;
        this.bleStateRl = bleStateRl;
        this.emptyView = emptyView;
        this.layoutAiTip = layoutAiTip;
        this.llVoteAndUpload = llVoteAndUpload;
        this.newSheetRv = newSheetRv;
        this.refreshLayout = refreshLayout;
        this.scanIv = scanIv;
        this.searchIv = searchIv;
        this.searchRl = searchRl;
        this.statusHeightBar = statusHeightBar;
        this.titleLl = titleLl;
        this.titleShadow = titleShadow;
        this.voteAndUploadIv = voteAndUploadIv;
    }

    /**
     * Implemented by the generated subclass, which decides whether setting the model triggers a
     * rebind.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPadTabSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, so no parent is used
        // and nothing is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPadTabSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form, but it supplies DataBindingUtil's default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPadTabSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it. When
        // attachToParent is true, the new root is added to parent.
        return ViewDataBinding.<FragmentPadTabSheetBinding>inflateInternal(inflater, R.layout.fragment_pad_tab_sheet, parent, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentPadTabSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent, the root's layout parameters are not resolved against any container.
        // The caller must set them when adding the view.
        return ViewDataBinding.<FragmentPadTabSheetBinding>inflateInternal(inflater, R.layout.fragment_pad_tab_sheet, null, false, bindingComponent);
    }

    public static FragmentPadTabSheetBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPadTabSheetBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from fragment_pad_tab_sheet. The result of the inherited bind is cast
        // to this type.
        return (FragmentPadTabSheetBinding)bind(bindingComponent, view, R.layout.fragment_pad_tab_sheet);
    }
}
