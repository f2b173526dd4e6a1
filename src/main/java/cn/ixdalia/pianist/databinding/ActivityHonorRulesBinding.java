/*
 * Gives typed access to the honor-rules layout. The constructor keeps the back button, the empty
 * view, the RecyclerView and the title views in final fields, and a bindable HonorRuleBean field
 * holds the data object. Each inflate overload passes R.layout.activity_honor_rules to
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). setHonorRule is
 * abstract and is implemented by the subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.HonorRuleBean;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityHonorRulesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final RecyclerView honorRv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * getHonorRule returns this field unchanged. It stays null until the subclass setter assigns it.
   */
  @Bindable
  public HonorRuleBean mHonorRule;

  /**
   * View arguments map to fields by position, so swapping two views of the same type would compile
   * but bind the wrong view.
   */
  public ActivityHonorRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, POPEmptyView emptyView, RecyclerView honorRv, RelativeLayout titleRl,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emptyView = emptyView;
    this.honorRv = honorRv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  public abstract void setHonorRule(@Nullable HonorRuleBean HonorRule);

  @Nullable
  public HonorRuleBean getHonorRule() {
    return mHonorRule;
  }

  @NonNull
  public static ActivityHonorRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHonorRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHonorRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_honor_rules, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHonorRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root is returned detached and the caller
    // must add it to a view hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_honor_rules, null, false, component);
  }

  public static ActivityHonorRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHonorRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_honor_rules, since the layout id
    // decides which binding class is created.
    return (ActivityHonorRulesBinding)bind(component, view, R.layout.activity_honor_rules);
  }
}
