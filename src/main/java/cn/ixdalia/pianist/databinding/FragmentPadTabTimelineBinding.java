/*
 * Abstract binding for the pad timeline tab layout. It holds final references to 18 views, among
 * them a HeadZoomScrollView, two RecyclerViews with their title rows and a Space under the title.
 * It also holds a bindable HomeViewModel. A generated subclass supplies the views through the
 * constructor, and the static inflate and bind methods all resolve to
 * R.layout.fragment_pad_tab_timeline.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;
import cn.ixdalia.pianist.widget.BleImageView;
import cn.ixdalia.pianist.widget.HeadZoomScrollView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class FragmentPadTabTimelineBinding extends ViewDataBinding {

    @NonNull
    public final BleImageView bleBt;

    @NonNull
    public final POPEmptyView emptyView;

    @NonNull
    public final TextView excellentPlayerMoreTv;

    @NonNull
    public final RecyclerView excellentPlayerRv;

    @NonNull
    public final RelativeLayout excellentPlayerTitleRl;

    @NonNull
    public final TextView excellentPlayerTitleTv;

    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final TextView rhythmCreateMoreTv;

    @NonNull
    public final RecyclerView rhythmCreateRv;

    @NonNull
    public final RelativeLayout rhythmCreateTitleRl;

    @NonNull
    public final TextView rhythmCreateTitleTv;

    @NonNull
    public final HeadZoomScrollView timeSv;

    @NonNull
    public final ImageView timelineBgIv;

    @NonNull
    public final LinearLayout titleLl;

    @NonNull
    public final View titleShadow;

    @NonNull
    public final Space titleSpace;

    @NonNull
    public final TextView whisperSubTitleTv;

    @NonNull
    public final TextView whisperTitleTv;

    /**
     * Public so a subclass's setViewModel can write it. getViewModel returns it, and it is null
     * until set.
     */
    @Bindable
    public HomeViewModel mViewModel;

    /**
     * Parameters follow alphabetical field order. A caller must pass, for example, the
     * HeadZoomScrollView as timeSv and the Space as titleSpace in exactly these positions. A
     * mismatch in position fails only when types clash; views of the same type would be swapped
     * without error.
     */
    public FragmentPadTabTimelineBinding(Object _bindingComponent, View _root,
            int _localFieldCount, BleImageView bleBt, POPEmptyView emptyView,
            TextView excellentPlayerMoreTv, RecyclerView excellentPlayerRv,
            RelativeLayout excellentPlayerTitleRl, TextView excellentPlayerTitleTv,
            RelativeLayout layoutContent, TextView rhythmCreateMoreTv, RecyclerView rhythmCreateRv,
            RelativeLayout rhythmCreateTitleRl, TextView rhythmCreateTitleTv,
            HeadZoomScrollView timeSv, ImageView timelineBgIv, LinearLayout titleLl,
            View titleShadow, Space titleSpace, TextView whisperSubTitleTv,
            TextView whisperTitleTv) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields, and it must come
        // before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bleBt = bleBt;
        this.emptyView = emptyView;
        this.excellentPlayerMoreTv = excellentPlayerMoreTv;
        this.excellentPlayerRv = excellentPlayerRv;
        this.excellentPlayerTitleRl = excellentPlayerTitleRl;
        this.excellentPlayerTitleTv = excellentPlayerTitleTv;
        this.layoutContent = layoutContent;
        this.rhythmCreateMoreTv = rhythmCreateMoreTv;
        this.rhythmCreateRv = rhythmCreateRv;
        this.rhythmCreateTitleRl = rhythmCreateTitleRl;
        this.rhythmCreateTitleTv = rhythmCreateTitleTv;
        this.timeSv = timeSv;
        this.timelineBgIv = timelineBgIv;
        this.titleLl = titleLl;
        this.titleShadow = titleShadow;
        this.titleSpace = titleSpace;
        this.whisperSubTitleTv = whisperSubTitleTv;
        this.whisperTitleTv = whisperTitleTv;
    }

    /**
     * Left to the generated subclass, which decides whether a new model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPadTabTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component. It ends in inflateInternal with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPadTabTimelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
        // choice.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPadTabTimelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the timeline layout and builds its binding. When attachToParent
        // is true, the root is added to parent, and parent then supplies its layout parameters.
        return ViewDataBinding.<FragmentPadTabTimelineBinding>inflateInternal(inflater, R.layout.fragment_pad_tab_timeline, parent, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentPadTabTimelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Without a parent, the root's layout parameters stay unresolved until the caller adds the
        // view somewhere.
        return ViewDataBinding.<FragmentPadTabTimelineBinding>inflateInternal(inflater, R.layout.fragment_pad_tab_timeline, null, false, bindingComponent);
    }

    public static FragmentPadTabTimelineBinding bind(@NonNull View view) {
        // Binds a view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPadTabTimelineBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of fragment_pad_tab_timeline. The inherited bind's result is
        // cast to this type.
        return (FragmentPadTabTimelineBinding)bind(bindingComponent, view, R.layout.fragment_pad_tab_timeline);
    }
}
