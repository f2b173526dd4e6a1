/*
 * Gives typed access to the two text views of a tip dialog layout. Both inflate methods funnel
 * into bind, which looks up each child by id and throws a NullPointerException naming the first id
 * it cannot find, so a constructed instance never holds a null view.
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

public final class AccountCancelVipTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountCancelTv;

  @NonNull
  public final TextView doneTv;

  public AccountCancelVipTipDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountCancelTv, @NonNull TextView doneTv) {
    this.rootView = rootView;
    this.accountCancelTv = accountCancelTv;
    this.doneTv = doneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCancelVipTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCancelVipTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards keeps the returned view the layout root itself;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_cancel_vip_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCancelVipTipDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    missingId:
    {
      id = R.id.account_cancel_tv;
      TextView accountCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (accountCancelTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new AccountCancelVipTipDialogLayoutBinding((LinearLayout) rootView, accountCancelTv,
          doneTv);
    }
    // Only reached through break, when a lookup returned null; getResourceName turns the numeric
    // id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
