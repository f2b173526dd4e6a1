/*
 * Declares the typed view references and the bindable view model for the user-info editing layout,
 * along with factory methods that inflate or bind that layout. Every inflate overload ends in
 * inflateInternal with R.layout.activity_edit_user_info, filling in the default component when the
 * caller gives none. The bind overloads attach to a view that already exists, through the same
 * default-component path. A concrete subclass supplies setViewModel and the view instances passed
 * to the constructor.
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

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.SheetViewModel;

public abstract class ActivityEditUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText nicknameEt;

  @NonNull
  public final TextView nicknameLimitTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @Bindable
  public SheetViewModel mViewModel;

  /**
   * The local field count is passed to the base class; each view argument is stored once in a
   * final field and never reassigned.
   */
  public ActivityEditUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, EditText nicknameEt, TextView nicknameLimitTv, TextView saveTv,
      RelativeLayout titleRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.nicknameEt = nicknameEt;
    this.nicknameLimitTv = nicknameLimitTv;
    this.saveTv = saveTv;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  /**
   * Implementations decide whether setting the model triggers a rebind; getViewModel just returns
   * whatever was last stored.
   */
  public abstract void setViewModel(@Nullable SheetViewModel viewModel);

  @Nullable
  public SheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must add the root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root; root supplies the layout
    // parameters either way.
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, null, false, component);
  }

  /**
   * Binds a view already inflated from R.layout.activity_edit_user_info, using the default
   * component.
   */
  public static ActivityEditUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast assumes the view came
    // from this layout.
    return (ActivityEditUserInfoBinding)bind(component, view, R.layout.activity_edit_user_info);
  }
}
