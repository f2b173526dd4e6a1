/*
 * Declares the typed view fields and the bindable HomeViewModel slot for the about-us layout, and
 * leaves the wiring to a concrete subclass that implements setHomeViewModel. Every inflate and
 * bind overload resolves to one of two calls into ViewDataBinding, inflateInternal or bind, both
 * keyed on R.layout.activity_about_us, and casts the result back to this type. The two-argument
 * inflate and the one-argument bind fill in DataBindingUtil's default component before delegating.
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
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.model.HomeViewModel;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout agreementRl;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView ivSaveFile;

  @NonNull
  public final LinearLayout jdRl;

  @NonNull
  public final RelativeLayout llIcp;

  @NonNull
  public final RelativeLayout privacyRl;

  @NonNull
  public final RelativeLayout privacyRlPermission;

  @NonNull
  public final RelativeLayout qqRl;

  @NonNull
  public final LinearLayout reviewUpdateLogs;

  @NonNull
  public final RelativeLayout reviewUsRl;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout tmRl;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView updateTv;

  @NonNull
  public final TextView versionNameTv;

  @NonNull
  public final RelativeLayout wechatRl;

  /**
   * Read by getHomeViewModel and assigned only by the subclass's setHomeViewModel; it stays null
   * until then.
   */
  @Bindable
  public HomeViewModel mHomeViewModel;

  /**
   * Stores each view it receives in its final field; _localFieldCount is passed unchanged to
   * ViewDataBinding, which takes it as the number of observable fields the binding tracks.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout agreementRl, ImageView backIv, ImageView ivSaveFile, LinearLayout jdRl,
      RelativeLayout llIcp, RelativeLayout privacyRl, RelativeLayout privacyRlPermission,
      RelativeLayout qqRl, LinearLayout reviewUpdateLogs, RelativeLayout reviewUsRl,
      RelativeLayout titleRl, TextView titleTv, RelativeLayout tmRl, TextView tvIcp,
      TextView updateTv, TextView versionNameTv, RelativeLayout wechatRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementRl = agreementRl;
    this.backIv = backIv;
    this.ivSaveFile = ivSaveFile;
    this.jdRl = jdRl;
    this.llIcp = llIcp;
    this.privacyRl = privacyRl;
    this.privacyRlPermission = privacyRlPermission;
    this.qqRl = qqRl;
    this.reviewUpdateLogs = reviewUpdateLogs;
    this.reviewUsRl = reviewUsRl;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tmRl = tmRl;
    this.tvIcp = tvIcp;
    this.updateTv = updateTv;
    this.versionNameTv = versionNameTv;
    this.wechatRl = wechatRl;
  }

  public abstract void setHomeViewModel(@Nullable HomeViewModel homeViewModel);

  @Nullable
  public HomeViewModel getHomeViewModel() {
    return mHomeViewModel;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then goes through the four-argument overload, so both
    // non-deprecated inflate entry points share one path.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and builds the binding from the result; the
    // cast holds only while this layout id maps to an ActivityAboutUsBinding subtype.
    return (ActivityAboutUsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching, so the caller must place the
    // returned root in a hierarchy itself.
    return (ActivityAboutUsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view inflated elsewhere; the layout id tells ViewDataBinding which binding class to
    // build, so the view must come from activity_about_us.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
