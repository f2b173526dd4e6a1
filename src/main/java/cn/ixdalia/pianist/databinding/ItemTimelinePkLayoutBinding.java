/*
 * Declares the binding for a timeline entry with a pk comparison. It keeps the head image, the
 * tag, title, subtitle and time text views, the star count, the pk container with its winner and
 * loser layouts, and the bound TimelineItem. setTimeline is left to a subclass, which stores
 * mTimeline and schedules a rebind. The static inflate and bind overloads all resolve
 * R.layout.item_timeline_pk_layout, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.TimelineItem;

public abstract class ItemTimelinePkLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView headIv;

    @NonNull
    public final LinearLayout loser;

    @NonNull
    public final RelativeLayout pkRl;

    @NonNull
    public final TextView starNumTv;

    @NonNull
    public final TextView tagSubTitleTv;

    @NonNull
    public final TextView tagTitleTv;

    @NonNull
    public final TextView tagTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final LinearLayout winner;

    /**
     * Current TimelineItem, null until setTimeline stores one; getTimeline returns it unchanged.
     */
    @Bindable
    public TimelineItem mTimeline;

    /**
     * The subclass passes the views from its bindings array in exactly this parameter order, so
     * any reordering here must be matched there.
     */
    public ItemTimelinePkLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView headIv, LinearLayout loser, RelativeLayout pkRl,
        TextView starNumTv, TextView tagSubTitleTv, TextView tagTitleTv, TextView tagTv,
        TextView timeTv, LinearLayout winner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headIv = headIv;
        this.loser = loser;
        this.pkRl = pkRl;
        this.starNumTv = starNumTv;
        this.tagSubTitleTv = tagSubTitleTv;
        this.tagTitleTv = tagTitleTv;
        this.tagTv = tagTv;
        this.timeTv = timeTv;
        this.winner = winner;
    }

    public abstract void setTimeline(@Nullable TimelineItem timeline);

    @Nullable
    public TimelineItem getTimeline() {
        return mTimeline;
    }

    @NonNull
    public static ItemTimelinePkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTimelinePkLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if not null, gives layout params; the view is added to it only when
        // attachToParent is true.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTimelinePkLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        return ViewDataBinding.<ItemTimelinePkLayoutBinding>inflateInternal(inflater, R.layout.item_timeline_pk_layout, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemTimelinePkLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemTimelinePkLayoutBinding>inflateInternal(inflater, R.layout.item_timeline_pk_layout, null, false, component);
    }

    public static ItemTimelinePkLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTimelinePkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast expects that view to come from
        // item_timeline_pk_layout.
        return (ItemTimelinePkLayoutBinding)bind(component, view, R.layout.item_timeline_pk_layout);
    }
}
