/*
 * Declares view references and a bindable sheet view model for the feedback chat screen layout.
 * The screen has a message list in a refresh layout, an empty-state view, and an input row with
 * pick and send controls. Static inflate and bind overloads route through inflateInternal or the
 * base bind with R.layout.activity_feedback_settings. They fall back to the default component when
 * none is passed. A subclass must implement setViewModel and supply the ten views to the
 * constructor.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityFeedbackSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView chatRv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RelativeLayout messageBottomRl;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final ImageView pickIv;

  @NonNull
  public final TextView sendTv;

  /**
   * The constructor fills this field from its parameter named sf, which matches the layout id sf
   * in the implementation's id table.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the model last given to setViewModel, and getViewModel returns it as-is; it stays null
   * until a model is set.
   */
  @Bindable
  public SheetViewModel mViewModel;

  /**
   * Views are taken in this fixed parameter order, and each is stored once in a final field.
   */
  public ActivityFeedbackSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, RecyclerView chatRv, POPEmptyView emptyView,
      RelativeLayout messageBottomRl, EditText messageEt, ImageView pickIv, TextView sendTv,
      SwipeRefreshLayout sf, RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.chatRv = chatRv;
    this.emptyView = emptyView;
    this.messageBottomRl = messageBottomRl;
    this.messageEt = messageEt;
    this.pickIv = pickIv;
    this.sendTv = sendTv;
    this.refreshLayout = sf;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable SheetViewModel viewModel);

  @Nullable
  public SheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, by way of the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass a parent and attachToRoot to control layout parameters and whether the root is added to
    // that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the sibling overload below, both naming the same layout
    // id.
    return ViewDataBinding.<ActivityFeedbackSettingsBinding>inflateInternal(inflater, R.layout.activity_feedback_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackSettingsBinding>inflateInternal(inflater, R.layout.activity_feedback_settings, null, false, component);
  }

  public static ActivityFeedbackSettingsBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the feedback settings layout.
    return (ActivityFeedbackSettingsBinding)bind(component, view, R.layout.activity_feedback_settings);
  }
}
