/*
 * Binds the tone-setting dialog layout, which holds two tone lists, a double-tone switch with its
 * row, a scroll container and a title bar. inflate builds
 * R.layout.dialog_fragment_tone_setting_layout. bind resolves nine descendant views by id in
 * declaration order. It builds the binding only when every view exists; otherwise it throws,
 * naming the first missing view. Nothing here links the switch to the second list, so any such
 * behaviour belongs to the code holding the binding.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class DialogFragmentToneSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout doubleToneLayout;

  @NonNull
  public final SwitchCompat doubleToneSwitch;

  @NonNull
  public final RecyclerView mainTone;

  @NonNull
  public final LinearLayout secondToneLayout;

  @NonNull
  public final RecyclerView secondTone;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView title;

  /**
   * Takes the views in the order bind finds them. There are two RecyclerViews and two
   * RelativeLayouts, so argument order alone decides which list becomes mainTone and which becomes
   * secondTone.
   */
  public DialogFragmentToneSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull RelativeLayout doubleToneRl,
      @NonNull SwitchCompat doubleToneSw, @NonNull RecyclerView mainToneRv,
      @NonNull LinearLayout secondToneLl, @NonNull RecyclerView secondToneRv,
      @NonNull NestedScrollView sv, @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.back = backIv;
    this.doubleToneLayout = doubleToneRl;
    this.doubleToneSwitch = doubleToneSw;
    this.mainTone = mainToneRv;
    this.secondToneLayout = secondToneLl;
    this.secondTone = secondToneRv;
    this.scrollView = sv;
    this.titleLayout = titleRl;
    this.title = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentToneSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentToneSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_tone_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentToneSettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: the layout lacks second_tone_ll. The first four lookups succeed, id is set to
    // R.id.second_tone_ll, and the break skips the remaining four checks. The thrown message names
    // only second_tone_ll.
    missingId: {
      id = R.id.back_iv;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.double_tone_rl;
      RelativeLayout doubleToneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doubleToneLayout == null) {
        break missingId;
      }

      id = R.id.double_tone_sw;
      SwitchCompat doubleToneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doubleToneSwitch == null) {
        break missingId;
      }

      id = R.id.main_tone_rv;
      RecyclerView mainTone = ViewBindings.findChildViewById(rootView, id);
      if (mainTone == null) {
        break missingId;
      }

      id = R.id.second_tone_ll;
      LinearLayout secondToneLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondToneLayout == null) {
        break missingId;
      }

      id = R.id.second_tone_rv;
      RecyclerView secondTone = ViewBindings.findChildViewById(rootView, id);
      if (secondTone == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all nine views are non-null. Casting the root requires the layout's top
      // element to be a RelativeLayout.
      return new DialogFragmentToneSettingLayoutBinding((RelativeLayout) rootView, back,
          doubleToneLayout, doubleToneSwitch, mainTone, secondToneLayout, secondTone, scrollView,
          titleLayout, title);
    }
    // getResourceName returns the package:type/entry form, so a missing double_tone_sw is reported
    // with a name ending in id/double_tone_sw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
