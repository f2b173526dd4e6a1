/*
 * Declares the data-binding holder for the activity_zero_based_details layout. It has seventeen
 * final view fields, among them a VideoView player, a POPEmptyView, a NestedScrollView and several
 * text views, and one bindable ZeroBasedDetailsBean variable. Being abstract, it leaves the
 * variable setter and the filling of the fields to the generated subclass. The inflate and bind
 * overloads all pass R.layout.activity_zero_based_details to ViewDataBinding, which creates that
 * subclass and returns it under this type.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.pojo.ZeroBasedDetailsBean;
import cn.ixdalia.pianist.video.VideoView;
import cn.ixdalia.pianist.widget.POPEmptyView;

public abstract class ActivityZeroBasedDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final POPEmptyView emptyView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView reloadVideoIcon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView sheetPlayIcon;

  @NonNull
  public final View stateBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView knowledgeText;

  @NonNull
  public final TextView starText;

  @NonNull
  public final TextView mainTitleText;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final TextView videoTitleText;

  @Bindable
  public ZeroBasedDetailsBean mZeroBasedDetails;

  /**
   * Argument order matters: the subclass passes array slots positionally, so swapping two
   * parameters of the same type would silently bind the wrong views.
   */
  public ActivityZeroBasedDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIcon, RelativeLayout cardLayout,
      POPEmptyView emptyView, ImageView icon, ImageView reloadVideoIcon,
      RelativeLayout iconLayout, NestedScrollView scrollView, ImageView sheetPlayIcon,
      View stateBar, RelativeLayout titleLayout, TextView titleText, TextView authorText,
      TextView knowledgeText, TextView starText, TextView mainTitleText, VideoView videoPlayer,
      TextView videoTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.cardLayout = cardLayout;
    this.emptyView = emptyView;
    this.icon = icon;
    this.reloadVideoIcon = reloadVideoIcon;
    this.iconLayout = iconLayout;
    this.scrollView = scrollView;
    this.sheetPlayIcon = sheetPlayIcon;
    this.stateBar = stateBar;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.authorText = authorText;
    this.knowledgeText = knowledgeText;
    this.starText = starText;
    this.mainTitleText = mainTitleText;
    this.videoPlayer = videoPlayer;
    this.videoTitleText = videoTitleText;
  }

  /**
   * The concrete binding implements this and controls whether a new bean triggers a rebind.
   */
  public abstract void setZeroBasedDetails(@Nullable ZeroBasedDetailsBean zeroBasedDetails);

  @Nullable
  public ZeroBasedDetailsBean getZeroBasedDetails() {
    return mZeroBasedDetails;
  }

  @NonNull
  public static ActivityZeroBasedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZeroBasedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same attach rules as LayoutInflater: parent supplies layout params, and attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZeroBasedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the generated binding for it in one step.
    return ViewDataBinding.<ActivityZeroBasedDetailsBinding>inflateInternal(inflater, R.layout.activity_zero_based_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityZeroBasedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root carries no container layout params.
    return ViewDataBinding.<ActivityZeroBasedDetailsBinding>inflateInternal(inflater, R.layout.activity_zero_based_details, null, false, component);
  }

  public static ActivityZeroBasedDetailsBinding bind(@NonNull View view) {
    // Expects a view tree already inflated from activity_zero_based_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityZeroBasedDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the binding the library creates for this layout id is a subclass
    // of this type.
    return (ActivityZeroBasedDetailsBinding)bind(component, view, R.layout.activity_zero_based_details);
  }
}
