/*
 * View binding for the invite code verification success dialog. inflate expands the layout and
 * hands the root to bind. bind resolves the ok text view and the reward-days text view under the
 * root LinearLayout and holds them as final fields. If either is missing, bind throws instead of
 * returning a binding.
 */
package cn.ixdalia.pianist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixdalia.pianist.R;

public final class InviteCodeVerifySuccessDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView rewardDaysTv;

  public InviteCodeVerifySuccessDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView okTv, @NonNull TextView rewardDaysTv) {
    this.rootView = rootView;
    this.okTv = okTv;
    this.rewardDaysTv = rewardDaysTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeVerifySuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root still has to be placed in a dialog or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeVerifySuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually when asked, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.invite_code_verify_success_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeVerifySuccessDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The ok view is looked up first. If both views are missing, the exception names only the ok
    // ID.
    missingId: {
      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.reward_days_tv;
      TextView rewardDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardDaysTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new InviteCodeVerifySuccessDialogLayoutBinding((LinearLayout) rootView, okTv,
          rewardDaysTv);
    }
    // The ID still held in id after the break is the one turned into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
