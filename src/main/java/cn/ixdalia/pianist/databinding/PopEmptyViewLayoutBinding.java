/*
 * Binds the views of the pop_empty_view_layout resource. The root is a NestedScrollView, and
 * thirteen children are resolved by id into final fields. inflate builds the tree and passes its
 * root to bind, which checks each child in turn and gives up at the first id with no match. The
 * field names fall into groups: error views, loading views, and a RelativeLayout holding a
 * WaveView. The binding only holds references; which group is shown is left to its callers.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.widget.WaveView;

/**
 * Every field is final and non-null once constructed, so callers can switch between the groups of
 * views without null checks.
 */
public final class PopEmptyViewLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorReasonTv;

  @NonNull
  public final Button errorReloadBt;

  @NonNull
  public final TextView errorSubtitleTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final ImageView loadingCenterBgIv;

  @NonNull
  public final ImageView loadingCenterIv;

  @NonNull
  public final ImageView loadingRippleIv;

  @NonNull
  public final RelativeLayout loadingRl;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final RelativeLayout waveLoading;

  @NonNull
  public final WaveView waveView;

  /**
   * Thirteen child views plus the root are passed positionally, and several share a type. Swapping
   * two ImageView or TextView arguments would compile but bind the wrong views, so callers of the
   * constructor must keep this order.
   */
  public PopEmptyViewLayoutBinding(@NonNull NestedScrollView rootView, @NonNull ImageView errorIv,
      @NonNull LinearLayout errorLl, @NonNull TextView errorReasonTv,
      @NonNull Button errorReloadBt, @NonNull TextView errorSubtitleTv,
      @NonNull TextView errorTitleTv, @NonNull ImageView loadingCenterBgIv,
      @NonNull ImageView loadingCenterIv, @NonNull ImageView loadingRippleIv,
      @NonNull RelativeLayout loadingRl, @NonNull TextView loadingTv,
      @NonNull RelativeLayout waveLoading, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.errorIv = errorIv;
    this.errorLl = errorLl;
    this.errorReasonTv = errorReasonTv;
    this.errorReloadBt = errorReloadBt;
    this.errorSubtitleTv = errorSubtitleTv;
    this.errorTitleTv = errorTitleTv;
    this.loadingCenterBgIv = loadingCenterBgIv;
    this.loadingCenterIv = loadingCenterIv;
    this.loadingRippleIv = loadingRippleIv;
    this.loadingRl = loadingRl;
    this.loadingTv = loadingTv;
    this.waveLoading = waveLoading;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView makes bind receive the NestedScrollView root rather than the parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pop_empty_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEmptyViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Thirteen lookups run in a fixed order: the six error views, then the five loading views,
    // then wave_loading, then the WaveView. If loading_rl is missing, the nine lookups before it
    // succeed and the exception names loading_rl, even if later views are missing too.
    missingId: {
      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_ll;
      // The error container is typed as LinearLayout. A child with this id of another type fails
      // the cast inside the generic lookup rather than returning null.
      LinearLayout errorLl = ViewBindings.findChildViewById(rootView, id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.error_reason_tv;
      TextView errorReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (errorReasonTv == null) {
        break missingId;
      }

      id = R.id.error_reload_bt;
      Button errorReloadBt = ViewBindings.findChildViewById(rootView, id);
      if (errorReloadBt == null) {
        break missingId;
      }

      id = R.id.error_subtitle_tv;
      TextView errorSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitleTv == null) {
        break missingId;
      }

      id = R.id.error_title_tv;
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      id = R.id.loading_center_bg_iv;
      ImageView loadingCenterBgIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingCenterBgIv == null) {
        break missingId;
      }

      id = R.id.loading_center_iv;
      ImageView loadingCenterIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingCenterIv == null) {
        break missingId;
      }

      id = R.id.loading_ripple_iv;
      ImageView loadingRippleIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingRippleIv == null) {
        break missingId;
      }

      id = R.id.loading_rl;
      // Both RelativeLayout containers, loading_rl and wave_loading, are required. Neither may be
      // absent from the layout.
      RelativeLayout loadingRl = ViewBindings.findChildViewById(rootView, id);
      if (loadingRl == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.wave_loading;
      RelativeLayout waveLoading = ViewBindings.findChildViewById(rootView, id);
      if (waveLoading == null) {
        break missingId;
      }

      // The WaveView is looked up by a numeric id literal and checked last. It is reported only
      // when every other child was found.
      id = 2131364309;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws after all thirteen lookups have
      // already succeeded.
      return new PopEmptyViewLayoutBinding((NestedScrollView) rootView, errorIv, errorLl,
          errorReasonTv, errorReloadBt, errorSubtitleTv, errorTitleTv, loadingCenterBgIv,
          loadingCenterIv, loadingRippleIv, loadingRl, loadingTv, waveLoading, waveView);
    }
    // id holds the value from the failed step, which getResourceName converts into the resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
